/*
 * Stand-in for Firebase's com.google.firebase.Timestamp (Firebase is not served here): a point in time as
 * seconds and nanoseconds since the Unix epoch, Parcelable and comparable like the real one.
 */
package com.google.firebase;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Epoch seconds and nanoseconds, ordered seconds first; equal when that order ties.
 */
public final class Timestamp implements Parcelable, Comparable<Timestamp> {
    private final long seconds;
    private final int nanoseconds;

    /**
     * No range check here, unlike Firebase, which throws on nanoseconds outside 0 to 999,999,999.
     */
    public Timestamp(long seconds, int nanoseconds) {
        this.seconds = seconds;
        this.nanoseconds = nanoseconds;
    }

    public long getSeconds() {
        return seconds;
    }

    public int getNanoseconds() {
        return nanoseconds;
    }

    @Override
    public int compareTo(Timestamp other) {
        return seconds != other.seconds ? Long.compare(seconds, other.seconds) : Integer.compare(nanoseconds, other.nanoseconds);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Timestamp && compareTo((Timestamp) o) == 0;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(seconds) * 31 + nanoseconds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(seconds);
        dest.writeInt(nanoseconds);
    }

    public static final Creator<Timestamp> CREATOR = new Creator<Timestamp>() {
        @Override
        public Timestamp createFromParcel(Parcel in) {
            return new Timestamp(in.readLong(), in.readInt());
        }

        @Override
        public Timestamp[] newArray(int size) {
            return new Timestamp[size];
        }
    };
}
