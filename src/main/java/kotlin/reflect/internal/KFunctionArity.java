/*
 * Extends KFunctionBase with getArity, an integer accessor and its only declared member.
 */
package kotlin.reflect.internal;

import functions.KFunctionBase;

public interface KFunctionArity extends KFunctionBase {
    int getArity();
}
