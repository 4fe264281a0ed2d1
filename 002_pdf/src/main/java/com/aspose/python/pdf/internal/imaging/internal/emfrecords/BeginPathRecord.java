/*
 * Has no data of its own; it only passes type 59 to PathRecord.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

/**
 * The EMR_BEGINPATH record (type 59).
 */
public class BeginPathRecord extends PathRecord {
    public BeginPathRecord() {
        super(59);
    }
}
