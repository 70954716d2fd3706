/*
 * Inflates activity_main_kt once and keeps direct references to the bottom navigation, the button
 * and the notification banner's layout and text. Callers then reach these views through the fields
 * instead of calling findViewById again.
 */
package com.elbevo.animepedia.databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevo.animepedia.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The views of layout activity_main_kt, looked up once when the layout is inflated.
 */
public final class ActivityMainKtBinding {
    public final LinearLayout root;
    public final BottomNavigationView bottomNav;
    public final Button button;
    public final LinearLayout messageLayout;
    public final TextView messageText;

    private ActivityMainKtBinding(LinearLayout root) {
        this.root = root;
        this.bottomNav = root.findViewById(R.id.bottom_nav);
        this.button = root.findViewById(R.id.button);
        this.messageLayout = root.findViewById(R.id.message_layout);
        this.messageText = root.findViewById(R.id.message_text);
    }

    public static ActivityMainKtBinding inflate(LayoutInflater inflater) {
        // With a null parent no layout params come from a container. The layout's root must be a
        // LinearLayout, or the cast throws.
        return new ActivityMainKtBinding((LinearLayout) inflater.inflate(R.layout.activity_main_kt, null, false));
    }
}
