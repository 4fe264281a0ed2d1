package com.aspose.python.pdf.internal.imaging.internal.records;

/**
 * The EMF+ set-clip-region record (0x4034): the region id and combine mode are in the flags.
 */
public class Record16436 extends EmfPlusRecord {
    public Record16436(EmfPlusRecord header) {
        super(header);
    }
}
