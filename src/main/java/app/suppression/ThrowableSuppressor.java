/*
 * Attaches one throwable to another as suppressed through the reflected method, and supplies a
 * FallbackThreadLocalRandom.
 */
package app.suppression;

import java.lang.reflect.Method;

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.FallbackThreadLocalRandom;
import kotlin.random.Random;

public class ThrowableSuppressor {
    public void addSuppressed(Throwable cause, Throwable exception) {
        try {
            Intrinsics.checkNotNullParameter(cause, "cause");
            Intrinsics.checkNotNullParameter(exception, "exception");
            Method addSuppressedMethod = SuppressionReflection.addSuppressedMethod;
            // If the lookup found nothing, the call is skipped silently.
            if (addSuppressedMethod != null) {
                addSuppressedMethod.invoke(cause, new Object[]{exception});
            }
        } catch (Throwable thrown) {
            // Anything thrown is passed on as it is, so a failure inside addSuppressed arrives as
            // an InvocationTargetException. The leading throw only tells the compiler this path
            // ends, since rethrow never returns.
            throw rethrow(thrown);
        }
    }

    public Random createStrategy() {
        return new FallbackThreadLocalRandom();
    }

    // Rethrows any throwable unchecked, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
