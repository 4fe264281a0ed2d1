/*
 * Abstract layer over RecordBase whose constructor takes over an existing record's fields.
 */
package com.aspose.python.barcode.internal.params;

public abstract class FlagRecord extends RecordBase {

    protected FlagRecord(RecordBase record) {
        super(record);
    }
}
