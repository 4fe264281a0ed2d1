/*
 * A StringType2 that reports type code 31 and marks itself as ranged.
 */
package com.aspose.python.barcode.internal.schema;

public class NonEmptyTextType extends StringType2 {
    @Override
    public int getTypeCode()
    {
        return 31;
    }

    @Override
    public boolean isRanged()
    {
        return true;
    }
}
