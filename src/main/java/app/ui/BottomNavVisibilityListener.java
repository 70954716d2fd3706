/*
 * Shows or hides the main activity's bottom navigation bar each time the NavController reports a
 * new destination. The bar is visible on the feed, profile, search and sound fragments and hidden
 * everywhere else, so any new top-level destination must be added to the cases.
 */
package app.ui;

import android.view.View;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.elbevo.animepedia.R;
import com.elbevo.animepedia.kt.MainActivityKt;

public final class BottomNavVisibilityListener implements NavController.OnDestinationChangedListener {

    public final MainActivityKt activity;

    public BottomNavVisibilityListener(MainActivityKt activity) {
        this.activity = activity;
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        int unsetValue = MainActivityKt.UNSET_VALUE;
        MainActivityKt activity = this.activity;
        // The bottom navigation is shown only on these destinations
        switch (destination.getId()) {
            case R.id.feedFragmentKt:
            case R.id.profileFragmentKt:
            case R.id.searchFragmentKt:
            case R.id.soundFragmentKt:
                ((BottomNavigationView) activity.getBinding().bottomNav).setVisibility(View.VISIBLE);
                break;
            // GONE rather than INVISIBLE also releases the bar's layout space, so content can fill
            // the screen on these destinations.
            default:
                ((BottomNavigationView) activity.getBinding().bottomNav).setVisibility(View.GONE);
                break;
        }
    }
}
