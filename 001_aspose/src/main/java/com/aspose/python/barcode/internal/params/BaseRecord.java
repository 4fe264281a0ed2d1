/*
 * Abstract layer over RecordBase whose constructor takes over an existing record's fields.
 */
package com.aspose.python.barcode.internal.params;

public abstract class BaseRecord extends RecordBase {

    protected BaseRecord(RecordBase record) {
        super(record);
    }
}
