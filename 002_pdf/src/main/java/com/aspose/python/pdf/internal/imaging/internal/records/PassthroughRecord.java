package com.aspose.python.pdf.internal.imaging.internal.records;

/**
 * The EMF+ get-DC record (0x4004): no data; the EMF records that follow draw.
 */
public class PassthroughRecord extends EmfPlusRecord {
    public PassthroughRecord(EmfPlusRecord header) {
        super(header);
    }
}
