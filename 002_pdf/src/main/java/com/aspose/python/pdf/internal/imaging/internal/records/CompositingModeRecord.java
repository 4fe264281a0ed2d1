package com.aspose.python.pdf.internal.imaging.internal.records;

/**
 * The EMF+ set-compositing-mode record (0x4023): the mode is in the flags.
 */
public class CompositingModeRecord extends EmfPlusRecord {
    public CompositingModeRecord(EmfPlusRecord header) {
        super(header);
    }
}
