/*
 * Abstract random-access list base whose subclasses must implement addFloat.
 */
package com.google.protobuf;

import java.util.RandomAccess;

public abstract class y_2 extends c_2 implements RandomAccess, e1_2 {
    public abstract void addFloat(float f);
}
