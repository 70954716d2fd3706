package ordering;

import java.util.Comparator;

/**
 * The first ordering that SoundComparator refines: SoundComparator only breaks its ties.
 */
public interface BaseComparator extends Comparator {
}
