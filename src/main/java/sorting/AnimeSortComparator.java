package sorting;

import com.elbevo.animepedia.kt.model.Sound;

import kotlin.comparisons.ComparisonsKt;

import ordering.BaseComparator;

/**
 * Orders sounds by their anime's name, as the sounds list is sorted.
 */
public final class AnimeSortComparator implements BaseComparator {
    @Override
    public int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((Sound) first).getAnimeName(), ((Sound) second).getAnimeName());
    }
}
