/*
 * Holds one eagerly created static instance; the private constructor allows no others.
 */
package com.aspose.python.barcode.internal.reflect;

public final class SharedInstance {
    public static final SharedInstance instance = new SharedInstance();

    private SharedInstance() {
    }
}
