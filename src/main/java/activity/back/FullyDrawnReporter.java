package activity.back;

import app.feeddetail.callbacks.CallbackWithResult;

import fragmenthost.FragmentActivityBase;

public final class FullyDrawnReporter implements CallbackWithResult {
    public final HostActivity activity;
    
    public FullyDrawnReporter(FragmentActivityBase activity) {
        this.activity = activity;
    }
    
    /**
     * Reports the activity as fully drawn. It always returns null, since there is no result.
     */
    @Override
    public Object invoke() {
        activity.reportFullyDrawn();
        return null;
    }
}
