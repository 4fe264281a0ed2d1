package com.aspose.python.pdf.internal.imaging.internal.records;

/**
 * The EMF+ set-antialias-mode record (0x401E): the mode is in the flags.
 */
public class WrapRecord13 extends EmfPlusRecord {
    public WrapRecord13(EmfPlusRecord header) {
        super(header);
    }
}
