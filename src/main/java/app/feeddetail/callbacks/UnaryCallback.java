/*
 * Function type taking one arbitrary object argument and returning an object result.
 */
package app.feeddetail.callbacks;

import functions.KFunctionBase;

public interface UnaryCallback extends KFunctionBase {
    Object apply(Object x);
}
