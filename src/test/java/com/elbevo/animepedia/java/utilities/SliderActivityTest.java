/*
 * Walks SliderActivity's eight-page tutorial with its next and back buttons. page returns the
 * pager's current item, after checking dot by dot that only the dot at that index has the accent
 * colour, so every page check also covers the indicator. The activity is built and resumed fresh
 * for each test because it is an instance field.
 */
package com.elbevo.animepedia.java.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.elbevo.animepedia.R;
import com.elbevo.animepedia.kt.MainActivityKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SliderActivityTest {
    private final SliderActivity activity = Robolectric.buildActivity(SliderActivity.class).setup().get();

    /** The page shown, after checking that its dot is the only accented one. */
    private int page() {
        int accent = activity.getColor(R.color.colorAccent);
        for (int i = 0; i < activity.dots.length; i++) {
            // On page 3, for example, dots[3] must have the accent colour and each of the other
            // seven must not.
            assertEquals(i == activity.viewPager.getCurrentItem(), activity.dots[i].getCurrentTextColor() == accent);
        }
        return activity.viewPager.getCurrentItem();
    }

    @Test
    public void nextWalksTheEightScreensAndFinishOpensTheMainScreen() {
        assertEquals(8, activity.viewPager.getAdapter().getCount());
        // Seven clicks move from page 0 to page 7. The last page relabels the button Finish, and
        // the eighth click leaves the tutorial.
        for (int i = 1; i < 8; i++) {
            activity.nextButton.performClick();
            assertEquals(i, page());
        }
        assertEquals("Finish", activity.nextButton.getText().toString());

        activity.nextButton.performClick();
        assertEquals(MainActivityKt.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals("Tutorial Completed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backStopsAtTheFirstPageAndHidesThere() {
        // Back on the first page stays on page 0, where the back button is hidden.
        activity.backButton.performClick();
        assertEquals(0, page());
        assertEquals(View.INVISIBLE, activity.backButton.getVisibility());

        activity.viewPager.setCurrentItem(7);
        // Back from page 7 lands on page 6, and the button reads Next again instead of Finish.
        activity.backButton.performClick();
        assertEquals(6, page());
        assertEquals("Next", activity.nextButton.getText().toString());
        assertEquals(View.VISIBLE, activity.backButton.getVisibility());

        activity.viewPager.setCurrentItem(1);
        activity.backButton.performClick();
        assertEquals(0, page());
        assertEquals(View.INVISIBLE, activity.backButton.getVisibility());
    }
}
