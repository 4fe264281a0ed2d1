package com.aspose.python.barcode.internal.arrays;

/**
 * An object that can copy itself with everything it owns, the .NET ICloneable.
 */
public interface DeepCloneable {
    Object deepClone();
}
