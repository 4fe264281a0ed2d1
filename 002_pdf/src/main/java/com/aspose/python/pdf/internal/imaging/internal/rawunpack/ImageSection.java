package com.aspose.python.pdf.internal.imaging.internal.rawunpack;

import com.aspose.python.pdf.internal.imaging.internal.rawdecoder.DecodeTable;

/**
 * One raw image section: its data layout and its input, its sample layout, limits and the decode
 * table (the histogram DngImage fills). getInput and getSource name the same input.
 */
public class ImageSection {
    private final SectionHeader header = new SectionHeader();
    private final SectionInput input = new SectionInput();
    private final SectionIdentity identity = new SectionIdentity();
    private final SectionLayout layout = new SectionLayout();
    private final SectionLimits limits = new SectionLimits();
    private final DecodeTable decodeTable = new DecodeTable();

    public SectionHeader getHeader() {
        return header;
    }

    public SectionInput getInput() {
        return input;
    }

    public SectionInput getSource() {
        return input;
    }

    public SectionIdentity getIdentity() {
        return identity;
    }

    public SectionLayout getLayout() {
        return layout;
    }

    public SectionLimits getLimits() {
        return limits;
    }

    public DecodeTable getDecodeTable() {
        return decodeTable;
    }
}
