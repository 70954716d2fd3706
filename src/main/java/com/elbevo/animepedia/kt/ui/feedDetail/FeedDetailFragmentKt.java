/*
 * Inflates the fragment_feed_detail_kt layout and does nothing else; Intrinsics throws if the
 * inflater is null, while container and saved state pass through unchecked.
 */
package com.elbevo.animepedia.kt.ui.feedDetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.elbevo.animepedia.R;

import kotlin.jvm.internal.Intrinsics;

public final class FeedDetailFragmentKt extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_feed_detail_kt, container, false);
    }
}
