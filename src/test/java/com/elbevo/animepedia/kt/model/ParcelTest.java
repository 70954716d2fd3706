/*
 * Writes a Quote and a Sound to a Parcel and reads each back through its CREATOR to check that
 * every field survives. roundTrip follows the order a Parcel needs: write, rewind to position 0,
 * read, then recycle.
 */
package com.elbevo.animepedia.kt.model;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.Timestamp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ParcelTest {
    private static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data, so without rewinding the read would
        // start past every field.
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        // The copy is fully built before the parcel goes back to the pool.
        parcel.recycle();
        return copy;
    }

    @Test
    public void quoteAndSoundReadBackEqual() {
        Quote quote = new Quote("q1", "a1", "Anime", "Char", "Words", "http://bg", 3, 4, new Timestamp(1700000000L, 5), true);
        // Equality covers every field, including the Timestamp's seconds and nanoseconds.
        assertEquals(quote, roundTrip(quote, Quote.CREATOR));

        Sound sound = new Sound("s1", "Name", "Anime", "http://u", "Char", "http://bg", "c1", "a1", 1, 2, 3, 4, 5, 6);
        Sound copy = roundTrip(sound, Sound.CREATOR);
        // Joining the getters into one string checks all eight string fields in order with a
        // single assertion.
        assertEquals("s1|Name|Anime|http://u|Char|http://bg|c1|a1", String.join("|", copy.getSoundId(), copy.getSoundName(),
                copy.getAnimeName(), copy.getSoundUrl(), copy.getCharName(), copy.getBgUrl(), copy.getCharId(), copy.getAnimeId()));
        assertEquals("1 2 3 4 5 6", copy.getRingsCount() + " " + copy.getDownsCount() + " " + copy.getNotisCount() + " "
                + copy.getAlarmsCount() + " " + copy.getPlaysCount() + " " + copy.getIndicator());
    }
}
