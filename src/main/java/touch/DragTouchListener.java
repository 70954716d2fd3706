package touch;

import android.view.MotionEvent;
import android.view.View;

import com.elbevo.animepedia.kt.ui.feedDetail.FeedDetailFragment;

/**
 * Drags FeedDetailFragment's text (kind 2): a press keeps the offset between the view and the
 * finger in touchStartX/touchStartY, and each move puts the view at the finger plus that offset.
 */
public final class DragTouchListener implements View.OnTouchListener {
    public final FeedDetailFragment fragment;
    public final int kind;

    public DragTouchListener(FeedDetailFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                fragment.touchStartX = view.getX() - event.getRawX();
                fragment.touchStartY = view.getY() - event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                view.setX(event.getRawX() + fragment.touchStartX);
                view.setY(event.getRawY() + fragment.touchStartY);
                return true;
            default:
                return false;
        }
    }
}
