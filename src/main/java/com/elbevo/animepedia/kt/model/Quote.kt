/*
 * A quote record that is mostly mutable, so fields such as isBookMarked can be changed after
 * creation. It is Parcelable so it can be passed in Bundles or arguments. The CREATOR reads fields
 * in the order writeToParcel writes them: six strings, two counts, the timestamp and then the
 * bookmark flag.
 */
package com.elbevo.animepedia.kt.model

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.Timestamp

data class Quote(
    var quoteId: String = "",
    var animeId: String = "",
    var animeName: String = "",
    var charName: String = "",
    var quote: String = "",
    var bgUrl: String = "",
    val dCount: Int = 0,
    val bkCount: Int = 0,
    val timeAdded: Timestamp = Timestamp(100, 0),
    var isBookMarked: Boolean = false
): Parcelable {
    companion object CREATOR : Parcelable.Creator<Quote> {
        /**
         * Quote's class loader is passed so readParcelable can find Timestamp's creator. The !!
         * throws if the Timestamp slot holds null.
         */
        override fun createFromParcel(parcel: Parcel): Quote {
            // Create the Quote object from the Parcel
            val quote = Quote(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readParcelable<Timestamp>(Quote::class.java.classLoader)!!,
                parcel.readInt() != 0
            )
            return quote
        }

        override fun newArray(size: Int): Array<Quote?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Write the Quote object to the Parcel
        parcel.writeString(quoteId)
        parcel.writeString(animeId)
        parcel.writeString(animeName)
        parcel.writeString(charName)
        parcel.writeString(quote)
        parcel.writeString(bgUrl)
        parcel.writeInt(dCount)
        parcel.writeInt(bkCount)
        parcel.writeParcelable(timeAdded, flags)
        // The boolean is stored as the int 1 or 0, and createFromParcel reads it back with != 0,
        // so any nonzero value becomes true.
        parcel.writeInt(if (isBookMarked) 1 else 0)
    }
}
