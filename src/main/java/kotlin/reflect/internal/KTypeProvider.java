/*
 * Single-method interface whose getKotlinType returns a UnaryCallback.
 */
package kotlin.reflect.internal;

import app.feeddetail.callbacks.UnaryCallback;

public interface KTypeProvider {
    UnaryCallback getKotlinType();
}
