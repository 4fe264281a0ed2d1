package com.aspose.python.pdf.internal.imaging.internal.records;

/**
 * The EMF+ reset-clip record (0x4031): no data.
 */
public class WrapEffect extends EmfPlusRecord {
    public WrapEffect(EmfPlusRecord header) {
        super(header);
    }
}
