package app.error;

import android.os.Build;

import app.suppression.ThrowableSuppressor;

/**
 * Adds suppressed exceptions through {@link Throwable#addSuppressed}, unless the reported SDK
 * version is below 19.
 */
public class SuppressionHandler extends ThrowableSuppressor {

    @Override
    public final void addSuppressed(Throwable cause, Throwable exception) {
        // A null version takes the addSuppressed path.
        Integer sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion != null && sdkVersion.intValue() < 19) {
            super.addSuppressed(cause, exception);
        } else {
            cause.addSuppressed(exception);
        }
    }
}
