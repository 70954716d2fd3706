/*
 * Function type taking two arbitrary objects and returning an object result.
 */
package app.feeddetail.callbacks;

import functions.KFunctionBase;

public interface BinaryCallback extends KFunctionBase {
    Object apply(Object x,Object y);
}
