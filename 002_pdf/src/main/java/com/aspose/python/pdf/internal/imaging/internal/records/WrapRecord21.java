package com.aspose.python.pdf.internal.imaging.internal.records;

/**
 * The EMF+ set-pixel-offset-mode record (0x4022): the mode is in the flags.
 */
public class WrapRecord21 extends EmfPlusRecord {
    public WrapRecord21(EmfPlusRecord header) {
        super(header);
    }
}
