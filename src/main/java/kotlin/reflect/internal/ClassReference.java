/*
 * Wraps a Java Class as a minimal class reference whose equality, hash and text all come from that
 * Class.
 */
package kotlin.reflect.internal;

import kotlin.jvm.internal.Intrinsics;

public final class ClassReference implements ClassProvider {
    public final Class jClass;

    public ClassReference(Class jClass) {
        // A null class is rejected here, so later methods can use jClass without checks.
        Intrinsics.checkNotNullParameter(jClass, "jClass");
        this.jClass = jClass;
    }

    @Override
    public final Class getJavaClass() {
        return this.jClass;
    }

    /**
     * Only another ClassReference can be equal.
     */
    public final boolean equals(Object object) {
        if (object instanceof ClassReference) {
            return Intrinsics.areEqual(this.jClass, ((ClassReference)object).jClass);
        }
        return false;
    }

    public final int hashCode() {
        return this.jClass.hashCode();
    }

    public final String toString() {
        return this.jClass.toString() + " (Kotlin reflection is not available)";
    }
}
