/*
 * Function type taking a CallbackReceiver plus two objects and returning an object.
 */
package app.feeddetail.callbacks;

import functions.KFunctionBase;
import receivers.CallbackReceiver;

public interface TernaryCallback extends KFunctionBase {
    Object apply(CallbackReceiver x, Object y, Object z);
}
