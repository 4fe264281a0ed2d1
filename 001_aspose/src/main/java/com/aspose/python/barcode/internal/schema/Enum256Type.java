/*
 * Fixes EnumFlagsType's flags to 256 and keeps the inherited type id 18.
 */
package com.aspose.python.barcode.internal.schema;

public class Enum256Type extends EnumFlagsType {
    public Enum256Type() {
        super(256);
    }
}
