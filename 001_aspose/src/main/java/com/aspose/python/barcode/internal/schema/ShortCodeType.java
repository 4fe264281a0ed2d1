/*
 * An EnumFlagsType constructed with 2 that reports type code 19.
 */
package com.aspose.python.barcode.internal.schema;

public class ShortCodeType extends EnumFlagsType {
    @Override
    public int getTypeCode()
    {
        return 19;
    }

    public ShortCodeType()
    {
        super(2);
    }
}
