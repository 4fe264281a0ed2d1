/*
 * Fixes EnumFlagsType's flags to 64 and overrides the type id to 24.
 */
package com.aspose.python.barcode.internal.schema;

public class Enum64Type extends EnumFlagsType {
    @Override
    public int getTypeId() {
        return 24;
    }

    public Enum64Type() {
        super(64);
    }
}
