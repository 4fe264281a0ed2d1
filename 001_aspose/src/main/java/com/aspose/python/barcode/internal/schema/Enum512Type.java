/*
 * Fixes EnumFlagsType's flags to 512 and keeps the inherited type id 18.
 */
package com.aspose.python.barcode.internal.schema;

public class Enum512Type extends EnumFlagsType {
    public Enum512Type() {
        super(512);
    }
}
