/*
 * Fixes EnumFlagsType's flags to 1 and keeps the inherited type id 18.
 */
package com.aspose.python.barcode.internal.schema;

public class Enum1Type extends EnumFlagsType {
    public Enum1Type() {
        super(1);
    }
}
