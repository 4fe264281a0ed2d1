package com.aspose.python.pdf.internal.imaging.internal.records;

/**
 * The EMF+ set-text-rendering-hint record (0x401F): the hint is in the flags.
 */
public class WrapRecord24 extends EmfPlusRecord {
    public WrapRecord24(EmfPlusRecord header) {
        super(header);
    }
}
