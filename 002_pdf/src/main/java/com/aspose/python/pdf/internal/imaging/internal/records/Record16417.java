package com.aspose.python.pdf.internal.imaging.internal.records;

/**
 * The EMF+ set-interpolation-mode record (0x4021): the mode is in the flags.
 */
public class Record16417 extends EmfPlusRecord {
    public Record16417(EmfPlusRecord header) {
        super(header);
    }
}
