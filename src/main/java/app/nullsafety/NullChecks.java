package app.nullsafety;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's null checks under the names the feed's Java code calls them by; each hands on to
 * kotlin.jvm.internal.Intrinsics and throws as it does.
 */
public final class NullChecks {
    private NullChecks() {
    }

    public static void requireParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void requireValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void requireNonNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
