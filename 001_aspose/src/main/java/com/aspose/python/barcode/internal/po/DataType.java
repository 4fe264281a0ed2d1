/*
 * Registers five integer data type codes, from Text (0) to Uri (4), with the EnumBase registry
 * under their display names; callers use the plain int constants, and the private constructor
 * blocks instances.
 */
package com.aspose.python.barcode.internal.po;

import com.aspose.python.barcode.internal.arrays.EnumBase;

final class DataType extends EnumBase
{
    private DataType(){}

    public static final int TEXT = 0;
    public static final int INTEGER = 1;
    public static final int REAL = 2;
    public static final int DATE = 3;
    public static final int URI = 4;

    static
    {
        register(new EnumBase.PlainInfo(DataType.class, Integer.class)
        {
            {
                addValue("Text", ( long ) TEXT);
                addValue("Integer", ( long ) INTEGER);
                addValue("Real", ( long ) REAL);
                addValue("Date", ( long ) DATE);
                addValue("Uri", ( long ) URI);
            }
        });
    }
}
