/*
 * Declares an abstract pair of int bounds, read through getMinimum and getMaximum.
 */
package com.aspose.python.barcode.internal.network;

public abstract class IntRange {

    protected IntRange() {
    }

    public abstract int getMinimum();

    public abstract int getMaximum();
}
