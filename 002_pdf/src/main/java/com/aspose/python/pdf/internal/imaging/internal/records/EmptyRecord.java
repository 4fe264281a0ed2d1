package com.aspose.python.pdf.internal.imaging.internal.records;

/**
 * The EMF+ end-of-file record (0x4002): no data.
 */
public class EmptyRecord extends EmfPlusRecord {
    public EmptyRecord(EmfPlusRecord header) {
        super(header);
    }
}
