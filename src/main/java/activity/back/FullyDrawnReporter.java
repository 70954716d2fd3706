/*
 * Callback whose apply reports the held activity as fully drawn and returns null, so the report
 * can run wherever a CallbackWithResult is accepted.
 */
package activity.back;

import app.feeddetail.callbacks.CallbackWithResult;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;

public final class FullyDrawnReporter implements CallbackWithResult {
    public final ComponentActivity activity;
    
    public FullyDrawnReporter(FragmentActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public Object apply() {
        activity.reportFullyDrawn();
        return null;
    }
}
