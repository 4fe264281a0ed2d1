/*
 * Has no data of its own; it only passes type 68 to PathRecord.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

/**
 * The EMR_ABORTPATH record (type 68).
 */
public class AbortPathRecord extends PathRecord {
    public AbortPathRecord() {
        super(68);
    }
}
