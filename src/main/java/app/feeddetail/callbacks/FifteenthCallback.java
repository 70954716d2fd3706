/*
 * Adds nothing beyond KFunctionBase; it declares no methods of its own.
 */
package app.feeddetail.callbacks;

import functions.KFunctionBase;

public interface FifteenthCallback extends KFunctionBase {
}
