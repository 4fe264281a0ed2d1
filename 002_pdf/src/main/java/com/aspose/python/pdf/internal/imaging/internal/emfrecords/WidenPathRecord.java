/*
 * Adds no fields; its only work is handing its record type to PathRecord.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

/**
 * The EMR_WIDENPATH record (type 66).
 */
public class WidenPathRecord extends PathRecord {
    public WidenPathRecord() {
        super(66);
    }
}
