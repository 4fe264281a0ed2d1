/*
 * An EnumFlagsType constructed with 32 that reports type code 23.
 */
package com.aspose.python.barcode.internal.schema;

public class ShortStringType extends EnumFlagsType {
    @Override
    public int getTypeCode()
    {
        return 23;
    }

    public ShortStringType()
    {
        super(32);
    }
}
