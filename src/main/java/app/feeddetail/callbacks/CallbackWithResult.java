/*
 * Function type taking no arguments that produces an object when applied.
 */
package app.feeddetail.callbacks;

import functions.KFunctionBase;

public interface CallbackWithResult extends KFunctionBase {
    Object apply();
}
