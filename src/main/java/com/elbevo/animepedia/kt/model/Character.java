/*
 * Holds one character record, with a mutable field for each value, and can be written to and read
 * back from a Parcel so it can be passed between Android components. writeToParcel writes seven
 * strings and then one int. Creator reads them back in the same order through the constructor.
 * Adding or moving a field means changing the constructor, writeToParcel and createFromParcel
 * together.
 */
package com.elbevo.animepedia.kt.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class Character implements Parcelable {
   private String animeId;
   private String animeName;
   private String charName;
   private String bgUrl;
   private String description;
   private String quoteExists;
   private String charId;
   private int size;
   /**
    * Android looks up a static field named CREATOR to rebuild instances from a Parcel.
    */
   public static final Parcelable.Creator<Character> CREATOR = new Creator();

   public final String getAnimeId() {
      return this.animeId;
   }

   public final void setAnimeId(String animeId) {
      this.animeId = animeId;
   }

   public final String getAnimeName() {
      return this.animeName;
   }

   public final void setAnimeName(String animeName) {
      this.animeName = animeName;
   }

   public final String getCharName() {
      return this.charName;
   }

   public final void setCharName(String charName) {
      this.charName = charName;
   }

   public final String getBgUrl() {
      return this.bgUrl;
   }

   public final void setBgUrl(String bgUrl) {
      this.bgUrl = bgUrl;
   }

   public final String getDescription() {
      return this.description;
   }

   public final void setDescription(String description) {
      this.description = description;
   }

   public final String getQuoteExists() {
      return this.quoteExists;
   }

   public final void setQuoteExists(String quoteExists) {
      this.quoteExists = quoteExists;
   }

   public final String getCharId() {
      return this.charId;
   }

   public final void setCharId(String charId) {
      this.charId = charId;
   }

   public final int getSize() {
      return this.size;
   }

   public final void setSize(int size) {
      this.size = size;
   }

   public Character(String animeId, String animeName, String charName, String bgUrl, String description, String quoteExists, String charId, int size) {
      super();
      this.animeId = animeId;
      this.animeName = animeName;
      this.charName = charName;
      this.bgUrl = bgUrl;
      this.description = description;
      this.quoteExists = quoteExists;
      this.charId = charId;
      this.size = size;
   }

   @Override
   public void writeToParcel(Parcel out, int flags) {
      // The write order must match the constructor's parameter order, because createFromParcel
      // passes the reads straight into it. writeString also carries null values through.
      out.writeString(this.animeId);
      out.writeString(this.animeName);
      out.writeString(this.charName);
      out.writeString(this.bgUrl);
      out.writeString(this.description);
      out.writeString(this.quoteExists);
      out.writeString(this.charId);
      out.writeInt(this.size);
   }

   @Override
   public int describeContents() {
      // Returns 0 because no file descriptors are included.
      return 0;
   }

   public static final class Creator implements Parcelable.Creator<Character> {
      @Override
      public Character createFromParcel(Parcel parcel) {
         // Java evaluates arguments from left to right, so the seven readString calls fill animeId
         // through charId in the order they were written, and readInt supplies size last.
         return new Character(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt());
      }

      @Override
      public Character[] newArray(int size) {
         // Used by the framework when unparceling arrays. The slots start out null.
         return new Character[size];
      }
   }
}
