package com.aspose.python.pdf.internal.imaging.internal.dicom;

/**
 * A DICOM data element tag: group and element numbers, value representation and name.
 */
public final class TagDefinition {
    public final short group;
    public final short element;
    public final VrCode vr;
    public final String name;

    public TagDefinition(int group, int element, VrCode vr, String name) {
        this.group = (short) group;
        this.element = (short) element;
        this.vr = vr;
        this.name = name;
    }

    /**
     * The tag as one number: group in the high 16 bits, element in the low 16 bits.
     */
    public int getTag() {
        return ((group & 0xffff) << 16) | (element & 0xffff);
    }

    @Override
    public String toString() {
        return String.format("(%04X,%04X) %s", group & 0xffff, element & 0xffff, name);
    }
}
