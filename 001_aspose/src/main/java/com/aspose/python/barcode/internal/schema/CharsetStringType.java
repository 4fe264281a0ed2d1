/*
 * An EnumFlagsType built with the value 128 that reports type code 25.
 */
package com.aspose.python.barcode.internal.schema;

public class CharsetStringType extends EnumFlagsType {
    @Override
    public int getTypeCode()
    {
        return 25;
    }

    public CharsetStringType()
    {
        super(128);
    }
}
