package com.aspose.python.pdf.internal.imaging.internal.rawunpack;

/**
 * One raw image section: its data layout and its input. getInput and getSource name the same input.
 */
public class ImageSection {
    private final SectionHeader header = new SectionHeader();
    private final SectionInput input = new SectionInput();
    private final SectionIdentity identity = new SectionIdentity();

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
}
