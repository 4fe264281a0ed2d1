/*
 * A StringType2 text type that reports variety 1, reports itself as ranged and has type code 31.
 */
package com.aspose.python.barcode.internal.schema;

public class BoundedTextType extends StringType2 {
    @Override
    public int getTypeCode()
    {
        return 31;
    }

    @Override
    public int getVariety()
    {
        return 1;
    }

    @Override
    public boolean isRanged()
    {
        return true;
    }
}
