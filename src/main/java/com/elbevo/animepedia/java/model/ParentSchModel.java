/*
 * Pairs a title with a list of schedule entries so that a whole group can be passed between
 * Android components as one Parcelable. Schedule builds one of these for each day key.
 */
package com.elbevo.animepedia.java.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ParentSchModel implements Parcelable {
    String title;
    ArrayList<ScheduleJSModel> scheduleJSModelArrayList;

    public ParentSchModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        // writeTypedList writes each entry through ScheduleJSModel's own writeToParcel, and the
        // constructor below rebuilds them with ScheduleJSModel.CREATOR; a null list comes back as
        // null.
        dest.writeTypedList(this.scheduleJSModelArrayList);
    }

    public ParentSchModel(Parcel in) {
        this.title = in.readString();
        this.scheduleJSModelArrayList = in.createTypedArrayList(ScheduleJSModel.CREATOR);
    }

    public static final Creator<ParentSchModel> CREATOR = new Creator<ParentSchModel>() {
        @Override
        public ParentSchModel createFromParcel(Parcel source) {
            return new ParentSchModel(source);
        }

        @Override
        public ParentSchModel[] newArray(int size) {
            return new ParentSchModel[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the stored list itself, so a caller's changes also show in any Schedule dayMap that
     * shares this list.
     */
    public ArrayList<ScheduleJSModel> getScheduleJSModelArrayList() {
        return scheduleJSModelArrayList;
    }

    public void setScheduleJSModelArrayList(ArrayList<ScheduleJSModel> scheduleJSModelArrayList) {
        this.scheduleJSModelArrayList = scheduleJSModelArrayList;
    }
}
