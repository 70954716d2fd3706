/*
 * Looks up Throwable's public addSuppressed(Throwable) method once, when the class loads, and
 * stores it for ThrowableSuppressor. The field stays null if no such method is found.
 */
package app.suppression;

import java.lang.reflect.Method;

import kotlin.jvm.internal.Intrinsics;

public abstract class SuppressionReflection {
    public static final Method addSuppressedMethod;

    static {
        Method method = null;
        Method[] methods = Throwable.class.getMethods();
        // checkNotNullExpressionValue throws if the reflected array is null.
        Intrinsics.checkNotNullExpressionValue(methods, "throwableMethods");
        int length = methods.length;
        for (int i = 0; i < length; i++) {
            Method candidate = methods[i];
            if (Intrinsics.areEqual(candidate.getName(), "addSuppressed")) {
                Class<?>[] parameterTypes = candidate.getParameterTypes();
                Intrinsics.checkNotNullExpressionValue(parameterTypes, "it.parameterTypes");
                // Only the overload taking exactly one Throwable is accepted, and the search stops
                // at the first match.
                if (parameterTypes.length == 1 && Intrinsics.areEqual(parameterTypes[0], Throwable.class)) {
                    method = candidate;
                    break;
                }
            }
        }
        addSuppressedMethod = method;
        // the result of this lookup is not kept
        for (int i2 = 0; i2 < length; i2++) {
            if (Intrinsics.areEqual(methods[i2].getName(), "getSuppressed")) {
                break;
            }
        }
    }
}
