package character;

import android.os.Bundle;

/**
 * The click target of AnimeListAdapter's character rows (type 2): the screen that shows the
 * characters, which opens the search feed with the arguments a row puts together.
 */
public interface CharacterClickListener {
    void navigateToSearchFeed(Bundle bundle);
}
