package com.aspose.python.barcode.internal.arrays;

/**
 * The object comparison helpers under the name some callers use; all of them are TypeHelper's.
 */
public final class ObjectHelper extends TypeHelper {
    private ObjectHelper() {
    }
}
