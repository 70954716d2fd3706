/*
 * Holds one bookmarked quote with its anime, character, background image and owning user, plus the
 * time it was bookmarked. It can travel between Android components as a Parcelable. Firestore
 * builds it through the empty constructor and the setters, while writeToParcel and the Parcel
 * constructor copy the same eight fields in one fixed order.
 */
package com.elbevo.animepedia.java.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.Timestamp;

import com.google.firebase.firestore.ServerTimestamp;

public class BookmarkModel implements Parcelable {
    /**
     * Package-private string fields; any of them may be null, because writeString and readString
     * carry null through a parcel unchanged.
     */
    String quoteId,animeId,animeName,charName,quote,bgUrl,userId;
    /**
     * If this is null when the object is saved, Firestore fills it with the server's write time,
     * so a new local object has no timestamp until it is read back.
     */
    @ServerTimestamp
    com.google.firebase.Timestamp timeBookMarked;

    /**
     * Firestore needs this public no-argument constructor to create the object before it fills the
     * fields from a document.
     */
    public BookmarkModel() {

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
        dest.writeParcelable(this.timeBookMarked, flags);
    }

    public BookmarkModel(Parcel in) {
        this.quoteId = in.readString();
        this.animeId = in.readString();
        this.animeName = in.readString();
        this.charName = in.readString();
        this.quote = in.readString();
        this.bgUrl = in.readString();
        this.userId = in.readString();
        // The Timestamp class loader lets the parcel rebuild the Firebase Timestamp, and a null
        // written above comes back as null.
        this.timeBookMarked = in.readParcelable(com.google.firebase.Timestamp.class.getClassLoader());
    }

    public static final Creator<BookmarkModel> CREATOR = new Creator<BookmarkModel>() {
        @Override
        public BookmarkModel createFromParcel(Parcel source) {
            return new BookmarkModel(source);
        }

        @Override
        public BookmarkModel[] newArray(int size) {
            return new BookmarkModel[size];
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

    public Timestamp getTimeBookMarked() {
        return timeBookMarked;
    }

    public void setTimeBookMarked(Timestamp timeBookMarked) {
        this.timeBookMarked = timeBookMarked;
    }
}
