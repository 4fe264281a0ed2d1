/*
 * Record with no members of its own, built from an existing record.
 */
package com.aspose.python.barcode.internal.params;

public class PaletteRecord extends ElementBase {

    public PaletteRecord(RecordBase record) {
        super(record);
    }
}
