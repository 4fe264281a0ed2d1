/*
 * An ExtendedBoundedTextType that changes only its type code, to 33.
 */
package com.aspose.python.barcode.internal.schema;

public class ReservedType extends ExtendedBoundedTextType {
    @Override
    public int getTypeCode()
    {
        return 33;
    }
}
