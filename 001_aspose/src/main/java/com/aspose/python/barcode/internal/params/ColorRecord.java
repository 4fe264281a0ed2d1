/*
 * Record with no members of its own, built from an existing record.
 */
package com.aspose.python.barcode.internal.params;

public class ColorRecord extends BitFieldBase {
    public ColorRecord(RecordBase record) {
        super(record);
    }
}
