package com.aspose.python.pdf.internal.imaging.internal.descriptors;

import com.aspose.python.pdf.internal.imaging.internal.layers2.GraphicsState;

/**
 * The style of a text segment: its character style (font size, fill colour and the rest of the
 * shape style), the font it is drawn with (its index in the engine data's font set and its name)
 * and the line alignment (the engine data's justification) and line spacing of its paragraph.
 */
public class SegmentStyle extends GraphicsState {
    private int fontId;
    private String fontName;
    private int alignment;
    private double lineSpacing;

    public int getFontId() {
        return this.fontId;
    }

    public void setFontId(int value) {
        this.fontId = value;
    }

    public String getFontName() {
        return this.fontName;
    }

    public void setFontName(String value) {
        this.fontName = value;
    }

    /**
     * The justification: 0 left, 1 right, 2 centre.
     */
    public int getAlignment() {
        return this.alignment;
    }

    public void setAlignment(int value) {
        this.alignment = value;
    }

    /**
     * The distance from one baseline to the next.
     */
    public double getLineSpacing() {
        return this.lineSpacing;
    }

    public void setLineSpacing(double value) {
        this.lineSpacing = value;
    }
}
