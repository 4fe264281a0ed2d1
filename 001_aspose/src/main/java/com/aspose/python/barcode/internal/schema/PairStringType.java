/*
 * An EnumFlagsType constructed with the value 2 and nothing more.
 */
package com.aspose.python.barcode.internal.schema;

public class PairStringType extends EnumFlagsType {
    public PairStringType()
    {
        super(2);
    }
}
