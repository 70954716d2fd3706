/*
 * Describes one scheduled airing, with its time, date, anime name, background image URL, day key
 * and a combined dateTime string, and carries it through Android parcels. Schedule fills in
 * dateTime and day after creation and groups entries by day. TimeComparator orders entries by
 * their dateTime text.
 */
package com.elbevo.animepedia.java.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Comparator;

public class ScheduleJSModel implements Parcelable {
    String time,animeName,bgUrl,date,day,dateTime;

    /**
     * Leaves dateTime null, so TimeComparator cannot compare this entry until setDateTime has been
     * called.
     */
    public ScheduleJSModel(String time, String animeName, String bgUrl, String date, String day) {
        this.time = time;
        this.animeName = animeName;
        this.bgUrl = bgUrl;
        this.date = date;
        this.day = day;
    }

    public ScheduleJSModel(String time, String animeName, String bgUrl, String date, String day, String dateTime) {
        this.time = time;
        this.animeName = animeName;
        this.bgUrl = bgUrl;
        this.date = date;
        this.day = day;
        this.dateTime = dateTime;
    }

    /**
     * Creates an entry with every field null.
     */
    public ScheduleJSModel() {
    }

    /**
     * Compares the upper-cased dateTime strings character by character, which matches time order
     * only when all dateTime strings share one fixed-width layout. A null dateTime on either side
     * throws NullPointerException.
     */
    public static Comparator<ScheduleJSModel> TimeComparator = new Comparator<ScheduleJSModel>() {

        public int compare(ScheduleJSModel s1, ScheduleJSModel s2) {
            // Despite the variable names, these hold the upper-cased dateTime values, not anime
            // names.
            String animeName1 = s1.getDateTime().toUpperCase();
            String animeName2 = s2.getDateTime().toUpperCase();

            //ascending order
            return animeName1.compareTo(animeName2);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.time);
        dest.writeString(this.animeName);
        dest.writeString(this.bgUrl);
        dest.writeString(this.date);
        dest.writeString(this.day);
        dest.writeString(this.dateTime);
    }

    public ScheduleJSModel(Parcel in) {
        this.time = in.readString();
        this.animeName = in.readString();
        this.bgUrl = in.readString();
        this.date = in.readString();
        this.day = in.readString();
        this.dateTime = in.readString();
    }

    public static final Creator<ScheduleJSModel> CREATOR = new Creator<ScheduleJSModel>() {
        @Override
        public ScheduleJSModel createFromParcel(Parcel source) {
            return new ScheduleJSModel(source);
        }

        @Override
        public ScheduleJSModel[] newArray(int size) {
            return new ScheduleJSModel[size];
        }
    };

    /**
     * Static accessor that returns the same CREATOR instance ParentSchModel uses to read lists
     * back.
     */
    public static Parcelable.Creator<ScheduleJSModel> getCREATOR() {
        return CREATOR;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAnimeName() {
        return animeName;
    }

    public void setAnimeName(String animeName) {
        this.animeName = animeName;
    }

    public String getBgUrl() {
        return bgUrl;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDay() {
        return day;
    }

    /**
     * Schedule uses this value as the grouping key, so it must equal the decimal text of a day
     * number for getScheduleOfDay to find the entry.
     */
    public void setDay(String day) {
        this.day = day;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    @Override
    public String toString() {
        return "ScheduleJSModel{" +
                "time='" + time + '\'' +
                ", animeName='" + animeName + '\'' +
                ", bgUrl='" + bgUrl + '\'' +
                ", date='" + date + '\'' +
                ", day='" + day + '\'' +
                ", dateTime='" + dateTime + '\'' +
                '}';
    }
}
