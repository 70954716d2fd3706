/*
 * Snapshots a platform BackEvent into four final public fields by reading each value through the
 * shared BackEventHelper instance. Once built, the values cannot change, and toString prints all
 * four.
 */
package activity.back;

import android.window.BackEvent;

/**
 * Copies the touch position, progress and swipe edge of a platform BackEvent.
 */
public final class BackEventCompat {
    public final float touchX;
    public final float touchY;
    public final float progress;
    public final int swipeEdge;
    
    /**
     * Every field is read exactly once, here, so later changes to the source event are not seen.
     */
    public BackEventCompat(BackEvent backEvent) {
        float touchX;
        float touchY;
        float progress;
        int swipeEdge;
        touchX = BackEventHelper.INSTANCE.getTouchX(backEvent);
        touchY = BackEventHelper.INSTANCE.getTouchY(backEvent);
        progress = BackEventHelper.INSTANCE.getProgress(backEvent);
        swipeEdge = BackEventHelper.INSTANCE.getSwipeEdge(backEvent);
        
        this.touchX = touchX;
        this.touchY = touchY;
        this.progress = progress;
        this.swipeEdge = swipeEdge;
    }
    
    @Override
    public String toString() {
        var str = "";
        str = "BackEventCompat{touchX=" + touchX + ", touchY=" + touchY + ", progress=" + progress + ", swipeEdge=" + swipeEdge + "}";
        return str;
    }
}
