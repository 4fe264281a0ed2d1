package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

/**
 * One block attribute of a multileader's block content: the attribute definition's handle (330),
 * its index (177), its width (44) and its text (302).
 */
public class LeaderLine {
    private String handle;
    private int index;
    private double length;
    private String text;

    public final String getHandle() {
        return handle;
    }

    public final void setHandle(String value) {
        handle = value;
    }

    public final int getIndex() {
        return index;
    }

    public final void setIndex(int value) {
        index = value;
    }

    public final double getLength() {
        return length;
    }

    public final void setLength(double value) {
        length = value;
    }

    public final String getText() {
        return text;
    }

    public final void setText(String value) {
        text = value;
    }
}
