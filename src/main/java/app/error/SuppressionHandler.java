package app.error;

/**
 * Adds suppressed exceptions through {@link Throwable#addSuppressed}, unless the reported SDK
 * version is below 19.
 */
public class SuppressionHandler extends ce.b_2 {

    @Override
    public final void a(Throwable cause, Throwable exception) {
        // A null version takes the addSuppressed path.
        Integer sdkVersion = de.a_2.a;
        if (sdkVersion != null && sdkVersion.intValue() < 19) {
            super.a(cause, exception);
        } else {
            cause.addSuppressed(exception);
        }
    }
}
