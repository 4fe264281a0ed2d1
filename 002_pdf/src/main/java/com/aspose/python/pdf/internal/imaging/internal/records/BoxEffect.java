package com.aspose.python.pdf.internal.imaging.internal.records;

/**
 * The EMF+ reset-world-transform record (0x402B): no data.
 */
public class BoxEffect extends EmfPlusRecord {
    public BoxEffect(EmfPlusRecord header) {
        super(header);
    }
}
