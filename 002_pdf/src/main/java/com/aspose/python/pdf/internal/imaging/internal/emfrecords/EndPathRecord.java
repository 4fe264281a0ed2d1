package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

/**
 * The EMR_ENDPATH record (type 60).
 */
public class EndPathRecord extends PathRecord {
    public EndPathRecord() {
        super(60);
    }
}
