/*
 * A NonEmptyTextType that differs only by reporting type code 32.
 */
package com.aspose.python.barcode.internal.schema;

public class ExtendedNonEmptyTextType extends NonEmptyTextType {
    @Override
    public int getTypeCode()
    {
        return 32;
    }
}
