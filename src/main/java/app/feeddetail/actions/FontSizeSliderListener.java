/*
 * Reacts to slider moves on the feed detail fragment by changing either the opacity of its pager
 * or the size of its quote text, as chosen by the mode fixed at construction.
 */
package app.feeddetail.actions;

import com.google.android.material.slider.Slider;
import com.elbevo.animepedia.kt.ui.feedDetail.FeedDetailFragment;

public final class FontSizeSliderListener implements Slider.OnChangeListener {
    public final int mode;
    public final FeedDetailFragment fragment;

    public FontSizeSliderListener(FeedDetailFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onValueChange(Slider value, float newValue, boolean fromUser)
    {
        // Mode 0 controls opacity and every other mode controls text size; each branch reads the
        // slider's current value rather than the newValue argument.
        switch (mode) {
            case 0:
                fragment.viewPager.setAlpha(value.getValue());
                fragment.opacityDisplayTv.setText("" + fragment.viewPager.getAlpha());
                break;
            default:
                fragment.quoteText.setTextSize(value.getValue());
                fragment.sizeDisplayTv.setText(value.getValue() + "");
                // The character name tracks two units under the quote below 20 and is capped at 16
                // from there on, so a value of 14 gives 12 while 24 gives 16.
                if (value.getValue() < 20.0f)
                    fragment.quoteCharNameText.setTextSize(value.getValue() - 2f);
                else fragment.quoteCharNameText.setTextSize(16f);
                break;
        }
    }

}
