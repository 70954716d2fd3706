/*
 * An immutable anime record that can be passed between Android components as a Parcelable. Because
 * every property has a default, a no-argument constructor also exists. writeToParcel and the
 * private Parcel constructor must keep the same field order.
 */
package com.elbevo.animepedia.kt.model

import android.os.Parcel
import android.os.Parcelable

data class Anime(
    val animeName: String = "",
    val bgUrl: String = "",
    val animeId: String = "",
    val description: String = "",
    val size: Int = 0,
    val soundSize: Int = 0,
    val indicator: Int = 0
): Parcelable {
    companion object CREATOR : Parcelable.Creator<Anime> {
        override fun createFromParcel(parcel: Parcel): Anime {
            return Anime(parcel)
        }

        override fun newArray(size: Int): Array<Anime?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads must mirror writeToParcel exactly: four strings and then three ints. Reordering either
     * side shifts every later field, and the !! throws if a string comes back null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(animeName)
        parcel.writeString(bgUrl)
        parcel.writeString(animeId)
        parcel.writeString(description)
        parcel.writeInt(size)
        parcel.writeInt(soundSize)
        parcel.writeInt(indicator)
    }
}
