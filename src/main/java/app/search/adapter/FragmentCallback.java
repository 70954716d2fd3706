package app.search.adapter;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import com.elbevo.animepedia.kt.ui.search.SearchFragmentKt;
import com.elbevo.animepedia.kt.ui.sound.SoundFragmentKt;

/**
 * Keeps an index and a fragment, both fixed at construction.
 * As a search view's query listener, index 0 filters the search screen's grid and index 1 the
 * sounds tab's list (SoundFragmentKt.selectCategory) by the text as it is
 * typed; submitting changes nothing more.
 */
public final class FragmentCallback implements SearchView.OnQueryTextListener {
    public final int index;
    public final Fragment fragment;


    public FragmentCallback(int index, Fragment fragment) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        switch (index) {
            case 0:
                ((SearchFragmentKt) fragment).filterAnimesByName(newText);
                return true;
            case 1:
                ((SoundFragmentKt) fragment).selectCategory(newText);
                return true;
        }
        return false;
    }
}
