/*
 * Has no data of its own; it only passes type 61 to PathRecord.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

/**
 * The EMR_CLOSEFIGURE record (type 61).
 */
public class CloseFigureRecord extends PathRecord {
    public CloseFigureRecord() {
        super(61);
    }
}
