package com.aspose.python.pdf.internal.imaging.internal.records;

/**
 * The EMF+ set-text-contrast record (0x4020): the contrast is in the flags.
 */
public class TextContrastRecord extends EmfPlusRecord {
    public TextContrastRecord(EmfPlusRecord header) {
        super(header);
    }
}
