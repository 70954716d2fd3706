/*
 * Runs a tutorial of eight screenshots in a ViewPager, with a row of dot indicators and Next/Back
 * buttons. Button taps go to SliderNavListener, and page changes go to PageChangeListener. Both
 * helpers receive this activity, and the pager, dots, buttons and currentPage are public fields
 * that they can reach. Each dot is a TextView whose color marks the current page.
 */
package com.elbevo.animepedia.java.utilities;

import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.elbevo.animepedia.R;

import app.common.PageChangeListener;
import app.common.SliderNavListener;
import slider.SliderAdapter;

public class SliderActivity extends AppCompatActivity {

    public ViewPager viewPager;
    LinearLayout dotsLayout;
    public TextView[] dots;
    public Button backButton, nextButton;
    public int currentPage = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slider);

        viewPager = findViewById(R.id.slide_vp);
        dotsLayout = findViewById(R.id.dotsLayout);
        backButton = findViewById(R.id.back_btn);
        nextButton = findViewById(R.id.next_btn);




        // currentPage is updated only in onPageSelected. Stepping past the first or last page is
        // handled by SliderNavListener: Back stops at the first, Next on the last ends the tutorial.
        nextButton.setOnClickListener(new SliderNavListener(this, 0));
        backButton.setOnClickListener(new SliderNavListener(this, 1));

        SliderAdapter sliderAdapter = new SliderAdapter();
        // Eight images, matching the eight dots created below. Changing one count without the
        // other makes a dot index go out of range.
        sliderAdapter.images = new int[]{R.drawable.screen_a, R.drawable.screen_b, R.drawable.screen_c,
                R.drawable.screen_d, R.drawable.screen_e, R.drawable.screen_f, R.drawable.screen_g,
                R.drawable.screen_h};
        sliderAdapter.context = this;
        viewPager.setAdapter(sliderAdapter);

        // Fixed at 8 to match the image array above.
        dots = new TextView[8];
        for (int i = 0; i < dots.length; i++) {

            dots[i] = new TextView(this);
            dots[i].setTextSize(35);
            // Each dot is a single character rendered from an HTML entity at size 35.
            dots[i].setText(Html.fromHtml("&#8226"));
            dots[i].setTextColor(getResources().getColor(R.color.transparentWhite));

            dotsLayout.addView(dots[i]);

        }

        if (dots.length > 0) {
            // The pager opens on page 0, so the first dot starts highlighted.
            dots[0].setTextColor(getResources().getColor(R.color.colorAccent));
        }

        viewPager.addOnPageChangeListener(new PageChangeListener(this));

    }

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

            currentPage = position;
            updateDots(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Resets every dot to the dim color, then highlights only the one at index. index must be from
     * 0 to 7, or the array access throws.
     */
    private void updateDots(int index) {
        for (int i = 0; i < dots.length; i++){
            dots[i].setTextColor(getResources().getColor(R.color.transparentWhite));
        }

        dots[index].setTextColor(getResources().getColor(R.color.colorAccent));
    }
}
