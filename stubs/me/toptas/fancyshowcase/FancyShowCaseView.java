/*
 * Stand-in for fancyshowcase's FancyShowCaseView (the library is not served here): an overlay added to
 * the activity's decor view that dims the screen, leaves a circle clear around the view it focuses on and
 * shows its title; with closeOnTouch a touch dismisses it. It is built from the settings in showcase.*, which
 * the library's builder fills and the app fills directly.
 */
package me.toptas.fancyshowcase;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import showcase.ShowcaseAnimation;
import showcase.ShowcaseSettings;

/**
 * Adds itself straight to the activity's decor view and always clears a circle, scaled by
 * focusScale, around the focus view, with none of the library's other focus shapes.
 */
public class FancyShowCaseView extends FrameLayout {
    private final Activity activity;
    private final View focus;
    private final double focusCircleRadiusFactor;
    private final Animation enterAnimation;
    private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
    Runnable dismissListener;

    public FancyShowCaseView(Activity activity, ShowcaseSettings settings, ShowcaseAnimation animation) {
        super(activity);
        this.activity = activity;
        focus = settings.focus == null ? null : settings.focus.view;
        focusCircleRadiusFactor = settings.focusScale;
        enterAnimation = animation.enterAnimation;
        clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setWillNotDraw(false);
        setFitsSystemWindows(settings.fitsWindow);
        TextView title = new TextView(activity);
        title.setText(settings.title);
        title.setTextColor(Color.WHITE);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        title.setGravity(Gravity.CENTER);
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        title.setPadding(padding, padding, padding, padding);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setClickable(true);
        if (settings.closeOnTouch) setOnClickListener(v -> hide());
    }

    public void show() {
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (enterAnimation != null) startAnimation(enterAnimation);
    }

    /**
     * Removes the overlay at once and then calls the queue's listener, with no exit animation,
     * where the library's hide can play one first.
     */
    public void hide() {
        if (getParent() == null) return;
        ((ViewGroup) getParent()).removeView(this);
        if (dismissListener != null) dismissListener.run();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xB3000000);
        if (focus != null && focus.getWidth() > 0) {
            int[] focusAt = new int[2];
            int[] selfAt = new int[2];
            focus.getLocationInWindow(focusAt);
            getLocationInWindow(selfAt);
            float radius = (float) (Math.max(focus.getWidth(), focus.getHeight()) / 2.0 * focusCircleRadiusFactor);
            canvas.drawCircle(focusAt[0] - selfAt[0] + focus.getWidth() / 2f, focusAt[1] - selfAt[1] + focus.getHeight() / 2f, radius, clear);
        }
    }
}
