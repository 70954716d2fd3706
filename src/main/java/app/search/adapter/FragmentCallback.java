package app.search.adapter;

import widget.WidgetCallback;

/**
 * Keeps an index and a fragment, both fixed at construction.
 */
public final class FragmentCallback implements WidgetCallback {
    public final int index;
    public final androidx.fragment.app.d_2 fragment;


    public FragmentCallback(int index, androidx.fragment.app.d_2 fragment) {
        this.index = index;
        this.fragment = fragment;
    }
}
