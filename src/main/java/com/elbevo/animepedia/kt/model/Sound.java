/*
 * Holds one sound record, with descriptive strings and five usage counters plus an indicator, and
 * can be written to and read back from a Parcel. writeToParcel and Creator must keep the same
 * order: eight strings, then six ints. getSoundHashMapWithIncrement turns the record into a map
 * for a Realtime Database write. The descriptive values are copied as they are, and every counter
 * becomes a server-side increment.
 */
package com.elbevo.animepedia.kt.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.database.ServerValue;

import java.util.HashMap;
import java.util.Map;

public final class Sound implements Parcelable {
   private String soundId;
   private String soundName;
   private String animeName;
   private String soundUrl;
   private String charName;
   private String bgUrl;
   private String charId;
   private String animeId;
   /**
    * ringsCount through playsCount are the five counters. In the database map they are replaced by
    * increments rather than copied.
    */
   private int ringsCount;
   private int downsCount;
   private int notisCount;
   private int alarmsCount;
   private int playsCount;
   /**
    * Copied into the database map as a plain value, unlike the counters.
    */
   private int indicator;
   public static final Parcelable.Creator<Sound> CREATOR = new Creator();

   public final String getSoundId() {
      return this.soundId;
   }

   public final void setSoundId(String soundId) {
      this.soundId = soundId;
   }

   public final String getSoundName() {
      return this.soundName;
   }

   public final void setSoundName(String soundName) {
      this.soundName = soundName;
   }

   public final String getAnimeName() {
      return this.animeName;
   }

   public final void setAnimeName(String animeName) {
      this.animeName = animeName;
   }

   public final String getSoundUrl() {
      return this.soundUrl;
   }

   public final void setSoundUrl(String soundUrl) {
      this.soundUrl = soundUrl;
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

   public final String getCharId() {
      return this.charId;
   }

   public final void setCharId(String charId) {
      this.charId = charId;
   }

   public final String getAnimeId() {
      return this.animeId;
   }

   public final void setAnimeId(String animeId) {
      this.animeId = animeId;
   }

   public final int getRingsCount() {
      return this.ringsCount;
   }

   public final void setRingsCount(int ringsCount) {
      this.ringsCount = ringsCount;
   }

   public final int getDownsCount() {
      return this.downsCount;
   }

   public final void setDownsCount(int downsCount) {
      this.downsCount = downsCount;
   }

   public final int getNotisCount() {
      return this.notisCount;
   }

   public final void setNotisCount(int notisCount) {
      this.notisCount = notisCount;
   }

   public final int getAlarmsCount() {
      return this.alarmsCount;
   }

   public final void setAlarmsCount(int alarmsCount) {
      this.alarmsCount = alarmsCount;
   }

   public final int getPlaysCount() {
      return this.playsCount;
   }

   public final void setPlaysCount(int playsCount) {
      this.playsCount = playsCount;
   }

   public final int getIndicator() {
      return this.indicator;
   }

   public final void setIndicator(int indicator) {
      this.indicator = indicator;
   }

   public Sound(String soundId, String soundName, String animeName, String soundUrl, String charName, String bgUrl, String charId, String animeId, int ringsCount, int downsCount, int notisCount, int alarmsCount, int playsCount, int indicator) {
      super();
      this.soundId = soundId;
      this.soundName = soundName;
      this.animeName = animeName;
      this.soundUrl = soundUrl;
      this.charName = charName;
      this.bgUrl = bgUrl;
      this.charId = charId;
      this.animeId = animeId;
      this.ringsCount = ringsCount;
      this.downsCount = downsCount;
      this.notisCount = notisCount;
      this.alarmsCount = alarmsCount;
      this.playsCount = playsCount;
      this.indicator = indicator;
   }

   /**
    * The counter fields of this object are not written. Each counter key gets a
    * ServerValue.increment placeholder, which makes the database add the delta to whatever value
    * is stored when the write is applied. For example, with ringsToAdd 1 and the other deltas 0, a
    * stored ringsCount of 5 becomes 6 and the other counters stay as they are. A new HashMap is
    * returned on every call.
    */
   public final HashMap<String, Object> getSoundHashMapWithIncrement(int ringsToAdd, int alarmsToAdd, int downsToAdd, int notisToAdd, int playsToAdd) {
      HashMap<String, Object> map = new HashMap<>();
      map.put("soundId", this.soundId);
      map.put("soundName", this.soundName);
      map.put("animeName", this.animeName);
      map.put("soundUrl", this.soundUrl);
      map.put("charName", this.charName);
      map.put("bgUrl", this.bgUrl);
      map.put("charId", this.charId);
      map.put("animeId", this.animeId);
      map.put("indicator", this.indicator);
      // Each int delta is widened to long. A negative argument lowers the stored counter.
      Map<String, Object> increment = ServerValue.increment((long) ringsToAdd);
      map.put("ringsCount", increment);
      increment = ServerValue.increment((long) alarmsToAdd);
      map.put("alarmsCount", increment);
      increment = ServerValue.increment((long) downsToAdd);
      map.put("downsCount", increment);
      increment = ServerValue.increment((long) notisToAdd);
      map.put("notisCount", increment);
      increment = ServerValue.increment((long) playsToAdd);
      map.put("playsCount", increment);
      return map;
   }

   @Override
   public void writeToParcel(Parcel out, int flags) {
      out.writeString(this.soundId);
      out.writeString(this.soundName);
      out.writeString(this.animeName);
      out.writeString(this.soundUrl);
      out.writeString(this.charName);
      out.writeString(this.bgUrl);
      out.writeString(this.charId);
      out.writeString(this.animeId);
      // The int order here is rings, downs, notis, alarms, plays, indicator, the same as the
      // constructor's. The map above uses a different key order, which does not matter for a map.
      out.writeInt(this.ringsCount);
      out.writeInt(this.downsCount);
      out.writeInt(this.notisCount);
      out.writeInt(this.alarmsCount);
      out.writeInt(this.playsCount);
      out.writeInt(this.indicator);
   }

   @Override
   public int describeContents() {
      return 0;
   }

   public static final class Creator implements Parcelable.Creator<Sound> {
      @Override
      public Sound createFromParcel(Parcel parcel) {
         // Reads eight strings and then six ints, left to right, mirroring writeToParcel, so each
         // value lands in the constructor parameter it was written from.
         return new Sound(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt());
      }

      @Override
      public Sound[] newArray(int size) {
         // Used by the framework when unparceling arrays. The slots start out null.
         return new Sound[size];
      }
   }
}
