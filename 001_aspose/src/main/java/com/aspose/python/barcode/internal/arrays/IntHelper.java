package com.aspose.python.barcode.internal.arrays;

/**
 * The Int32 helpers under the name some callers use; all of them are DigitFormat's.
 */
public final class IntHelper extends DigitFormat {
    private IntHelper() {
    }
}
