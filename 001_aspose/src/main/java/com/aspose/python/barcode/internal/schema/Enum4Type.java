/*
 * Fixes EnumFlagsType's flags to 4 and overrides the type id to 20.
 */
package com.aspose.python.barcode.internal.schema;

public class Enum4Type extends EnumFlagsType {
    @Override
    public int getTypeId() {
        return 20;
    }

    public Enum4Type() {
        super(4);
    }
}
