package com.aspose.python.pdf.internal.linebreak;

/**
 * The font size a run of text segments is shown at. Segments set by one font operator share
 * one state, so that a size change reaches all of them.
 */
public class FontSizeState {
    private float size;

    public FontSizeState(float size) {
        this.size = size;
    }

    public float getSize() {
        return size;
    }

    public void setSize(float value) {
        size = value;
    }
}
