/*
 * Carries one liked quote with its anime, character, background image, the liking user and the
 * like time, so it can be stored in Firestore and passed through Android parcels. The empty
 * constructor and the setters serve Firestore, and the parcel methods mirror each other field for
 * field.
 */
package com.elbevo.animepedia.java.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.Timestamp;

import com.google.firebase.firestore.ServerTimestamp;

public class LikeModel implements Parcelable {
    /**
     * Plain string fields; null values survive a parcel round trip as null.
     */
    String quoteId,animeId,animeName,charName,quote,bgUrl,userId;
    /**
     * Firestore replaces a null value with the server time on write, so the value is only known
     * after the saved document is read.
     */
    @ServerTimestamp
    com.google.firebase.Timestamp timeLiked;

    /**
     * Firestore needs this no-argument constructor to create the object while mapping a document.
     */
    public LikeModel() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.quoteId);
        dest.writeString(this.animeId);
        dest.writeString(this.animeName);
        dest.writeString(this.charName);
        dest.writeString(this.quote);
        dest.writeString(this.bgUrl);
        dest.writeString(this.userId);
        dest.writeParcelable(this.timeLiked, flags);
    }

    public LikeModel(Parcel in) {
        this.quoteId = in.readString();
        this.animeId = in.readString();
        this.animeName = in.readString();
        this.charName = in.readString();
        this.quote = in.readString();
        this.bgUrl = in.readString();
        this.userId = in.readString();
        // Uses Timestamp's class loader so the nested Firebase Timestamp can be rebuilt, and a
        // null timestamp stays null.
        this.timeLiked = in.readParcelable(com.google.firebase.Timestamp.class.getClassLoader());
    }

    public static final Creator<LikeModel> CREATOR = new Creator<LikeModel>() {
        @Override
        public LikeModel createFromParcel(Parcel source) {
            return new LikeModel(source);
        }

        @Override
        public LikeModel[] newArray(int size) {
            return new LikeModel[size];
        }
    };

    public String getQuoteId() {
        return quoteId;
    }

    public void setQuoteId(String quoteId) {
        this.quoteId = quoteId;
    }

    public String getAnimeId() {
        return animeId;
    }

    public void setAnimeId(String animeId) {
        this.animeId = animeId;
    }

    public String getAnimeName() {
        return animeName;
    }

    public void setAnimeName(String animeName) {
        this.animeName = animeName;
    }

    public String getCharName() {
        return charName;
    }

    public void setCharName(String charName) {
        this.charName = charName;
    }

    public String getQuote() {
        return quote;
    }

    public void setQuote(String quote) {
        this.quote = quote;
    }

    public String getBgUrl() {
        return bgUrl;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Timestamp getTimeLiked() {
        return timeLiked;
    }

    public void setTimeLiked(Timestamp timeLiked) {
        this.timeLiked = timeLiked;
    }
}
