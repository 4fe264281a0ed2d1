/*
 * Holds the parsed fields of a text-drawing EMF+ record: two int values, a declared text length, a
 * RectangleF and the string. The constructor passes only the header to the base class, and each
 * field is filled later by its own setter, so ints read 0 and the rectangle and text read null
 * until then.
 */
package com.aspose.python.pdf.internal.imaging.internal.records;

import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

/**
 * The EMF+ draw-string record (0x401C): brush and format ids, the text length, the layout rectangle
 * and the text.
 */
public class TextRecord extends EmfPlusRecord {
    private int firstValue;
    private int secondValue;
    /**
     * Kept apart from text; nothing here keeps it equal to text.length(), so a caller that sets
     * one must set the other.
     */
    private int textLength;
    private RectangleF bounds;
    private String text;

    public TextRecord(EmfPlusRecord header) {
        super(header);
    }

    public int getFirstValue() {
        return firstValue;
    }

    public void setFirstValue(int value) {
        this.firstValue = value;
    }

    public int getSecondValue() {
        return secondValue;
    }

    public void setSecondValue(int value) {
        this.secondValue = value;
    }

    public int getTextLength() {
        return textLength;
    }

    public void setTextLength(int value) {
        this.textLength = value;
    }

    public RectangleF getBounds() {
        return bounds;
    }

    public void setBounds(RectangleF value) {
        this.bounds = value;
    }

    public String getText() {
        return text;
    }

    public void setText(String value) {
        this.text = value;
    }
}
