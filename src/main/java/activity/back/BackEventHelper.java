/*
 * Wraps BackEvent construction and its four getters in instance methods, reached through the
 * single static INSTANCE, which BackEventCompat uses to read an event.
 */
package activity.back;

import android.window.BackEvent;

public final class BackEventHelper {
    /**
     * Builds a platform event from the same four values the getters return.
     */
    public BackEvent createBackEvent(float touchX, float touchY, float progress, int swipeEdge) {
        return new BackEvent(touchX, touchY, progress, swipeEdge);
    }
    
    public float getProgress(BackEvent backEvent) {
        return backEvent.getProgress();
    }
    
    public int getSwipeEdge(BackEvent backEvent) {
        return backEvent.getSwipeEdge();
    }
    
    public float getTouchX(BackEvent backEvent) {
        return backEvent.getTouchX();
    }
    
    public float getTouchY(BackEvent backEvent) {
        return backEvent.getTouchY();
    }
    
    public static final BackEventHelper INSTANCE = new BackEventHelper();
}
