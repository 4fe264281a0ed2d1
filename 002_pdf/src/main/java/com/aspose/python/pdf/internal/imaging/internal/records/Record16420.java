package com.aspose.python.pdf.internal.imaging.internal.records;

/**
 * The EMF+ set-compositing-quality record (0x4024): the quality is in the flags.
 */
public class Record16420 extends EmfPlusRecord {
    public Record16420(EmfPlusRecord header) {
        super(header);
    }
}
