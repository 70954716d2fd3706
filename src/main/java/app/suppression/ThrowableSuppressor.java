package app.suppression;

import java.lang.reflect.Method;

public class ThrowableSuppressor {
    /**
     * Records exception as suppressed on cause. Does nothing if the reflective lookup found no
     * method.
     */
    public void addSuppressed(Throwable cause, Throwable exception) {
        try {
            ld.a_2.i(cause, "cause");
            ld.a_2.i(exception, "exception");
            Method addSuppressedMethod = SuppressionReflection.addSuppressedMethod;
            if (addSuppressedMethod != null) {
                addSuppressedMethod.invoke(cause, new Object[]{exception});
            }
        } catch (Throwable thrown) {
            // rethrow never returns. The throw keyword only tells the compiler this path ends, and
            // any failure escapes unchecked and unwrapped.
            throw rethrow(thrown);
        }
    }

    public ie.c_2 createStrategy() {
        return new ie.b_2();
    }

    // Rethrows any throwable unchecked, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
