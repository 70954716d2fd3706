package com.elbevo.animepedia.java.model;

/**
 * The Realtime Database node "notification": the banner's message and whether it is shown.
 */
public class Noti {
    String msg;
    boolean show;

    public Noti() {
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
