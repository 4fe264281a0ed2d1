package com.aspose.python.pdf.internal.imaging.internal.psd2;

/**
 * The header of a large document (PSB, version 2), whose sides may reach 300,000 pixels.
 */
public class PsdHeaderWriterV2 extends PsdHeader {
    public PsdHeaderWriterV2() {
    }

    public PsdHeaderWriterV2(PsdHeader source) {
        super(source);
    }

    @Override
    public short getVersion() {
        return 2;
    }

    @Override
    public int getMaxSize() {
        return 300000;
    }

    @Override
    public PsdHeader copy() {
        return new PsdHeaderWriterV2(this);
    }
}
