/*
 * Handles the slider's Next and Back buttons, moving the ViewPager one page from the currentPage
 * that PageChangeListener records. Each page change made here fires that listener, which then
 * updates currentPage and the buttons.
 */
package app.common;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.elbevo.animepedia.java.utilities.SliderActivity;
import com.elbevo.animepedia.kt.MainActivityKt;

public final class SliderNavListener implements View.OnClickListener {
    public final int action;
    public final SliderActivity activity;

    public SliderNavListener(SliderActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        SliderActivity sliderActivity = this.activity;
        // An action of 0 means Next, and any other value acts as Back.
        switch (action) {
            case 0:
                int page = sliderActivity.currentPage;
                if (page != sliderActivity.dots.length - 1) {
                    ViewPager pager = sliderActivity.viewPager;
                    pager.setCurrentItem(page + 1);
                    return;
                }
                // On the last page, Next ends the tutorial. It shows a short toast (0 is
                // Toast.LENGTH_SHORT), starts MainActivityKt, and finishes the slider so that it
                // leaves the back stack.
                Toast.makeText(sliderActivity.getApplicationContext(), "Tutorial Completed", 0).show();
                sliderActivity.startActivity(new Intent(sliderActivity, MainActivityKt.class));
                sliderActivity.finish();
                return;
            default:
                int currentPage = sliderActivity.currentPage;
                if (currentPage == 0) {
                    return;
                }
                sliderActivity.viewPager.setCurrentItem(currentPage - 1);
                return;
        }
    }
}
