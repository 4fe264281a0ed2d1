/*
 * Builds a data-free EMR_FLATTENPATH record, with type 65 and size 8.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

/**
 * The EMR_FLATTENPATH record (type 65).
 */
public class FlattenPathRecord extends PathRecord {
    public FlattenPathRecord() {
        super(65);
    }
}
