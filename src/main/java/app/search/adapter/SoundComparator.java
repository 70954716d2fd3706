/*
 * Comparator for sounds that orders first by the delegate comparator. On a tie, the sound with the
 * larger sum of alarm, ring and notification counts goes first. Both index values give the same
 * ordering.
 */
package app.search.adapter;

import com.elbevo.animepedia.kt.model.Sound;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

import ordering.BaseComparator;

public final class SoundComparator implements Comparator {
    public final int index;
    public final Comparator delegate;

    public SoundComparator(BaseComparator delegate, int index) {
        this.index = index;
        this.delegate = delegate;
    }


    @Override
    public final int compare(Object first, Object second) {

        switch (this.index){
            case 0:
                int result = delegate.compare(first, second);
                // Ties are broken by the total alarm, ring and notification count, highest first
                if (result == 0) {
                    Sound secondSound = (Sound) second;
                    Integer secondTotal = secondSound.getAlarmsCount() + secondSound.getRingsCount() + secondSound.getNotisCount();
                    Sound firstSound = (Sound) first;

                    // Example: on a tie, first totals 2+1+2 = 5 and second totals 4+3+2 = 9, so
                    // compareValues(9, 5) is positive and first sorts after second.
                    result = ComparisonsKt.compareValues(secondTotal, firstSound.getAlarmsCount() + firstSound.getRingsCount() + firstSound.getNotisCount());
                }

                return result;

                default:

                    // Same rule as index 0; the casts to Sound happen only on a tie, so the items
                    // must be Sound objects whenever the delegate returns 0.
                    int otherResult = delegate.compare(first, second);
                    if (otherResult == 0) {
                        Sound otherSecond = (Sound) second;
                        Integer otherSecondTotal = otherSecond.getAlarmsCount() + otherSecond.getRingsCount() + otherSecond.getNotisCount();
                        Sound otherFirst = (Sound) first;

                        otherResult = ComparisonsKt.compareValues(otherSecondTotal, otherFirst.getAlarmsCount() + otherFirst.getRingsCount() + otherFirst.getNotisCount());
                    }

                    return otherResult;
        }
    }
}
