package com.aspose.python.pdf.internal.imaging.internal.records;

/**
 * The EMF+ set-clip-path record (0x4033): the path id and combine mode are in the flags.
 */
public class SetClipPathRecord extends EmfPlusRecord {
    public SetClipPathRecord(EmfPlusRecord header) {
        super(header);
    }
}
