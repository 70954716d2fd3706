/*
 * Keeps the slider's indicator dots and nav buttons in step with the page the ViewPager shows,
 * writing straight into SliderActivity's public fields. The currentPage it records is what
 * SliderNavListener reads to decide where Next and Back go.
 */
package app.common;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.elbevo.animepedia.R;
import com.elbevo.animepedia.java.utilities.SliderActivity;

public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final SliderActivity activity;

    public PageChangeListener(SliderActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageSelected(int position) {
        SliderActivity sliderActivity = this.activity;
        int index = 0;
        // The loop first resets every dot to transparentWhite. Once index reaches dots.length, the
        // else branch runs once, highlights the selected dot, and every path then returns.
        // position must be a valid index into dots.
        while (true) {
            TextView[] dots = sliderActivity.dots;
            if (index < dots.length) {
                dots[index].setTextColor(sliderActivity.getResources().getColor(R.color.transparentWhite));
                index++;
            } else {
                sliderActivity.dots[position].setTextColor(sliderActivity.getResources().getColor(R.color.colorAccent));
                sliderActivity.currentPage = position;
                if (position == 0) {
                    sliderActivity.nextButton.setEnabled(true);
                    sliderActivity.backButton.setEnabled(false);
                    // 4 is View.INVISIBLE and 0 below is View.VISIBLE, so the hidden back button
                    // still keeps its layout space.
                    sliderActivity.backButton.setVisibility(4);
                    return;
                }
                sliderActivity.backButton.setEnabled(true);
                sliderActivity.backButton.setVisibility(0);
                // On the last page the next button reads "Finish"; with four dots, that is index
                // 3.
                if (sliderActivity.currentPage == sliderActivity.dots.length - 1) {
                    sliderActivity.nextButton.setText("Finish");
                    return;
                } else {
                    sliderActivity.nextButton.setText("Next");
                    return;
                }
            }
        }
    }
}
