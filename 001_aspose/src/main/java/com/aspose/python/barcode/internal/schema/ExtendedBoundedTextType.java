/*
 * Narrows BoundedTextType to report type code 32 and variety 2, keeping its ranged flag.
 */
package com.aspose.python.barcode.internal.schema;

public class ExtendedBoundedTextType extends BoundedTextType {
    @Override
    public int getTypeCode()
    {
        return 32;
    }

    @Override
    public int getVariety()
    {
        return 2;
    }
}
