/*
 * Gathers the fields an extended text-out record is read into: flags, a point, a rectangle, the
 * text with a separate length and padding byte, and a short array of values. Each field is set on
 * its own, so nothing here ties length to the text or the size of values to the text; the reader
 * that fills them must keep them in step.
 */
package com.aspose.python.pdf.internal.wmf;

import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * The META_EXTTEXTOUT record (function 0x0A32).
 */
public class ExtTextOutOperation extends Element2 {
    private int flags;
    private short length;
    private byte padding;
    private Point2 point;
    private Rectangle2 rectangle;
    private String text;
    private short[] values;

    public int getFlags() {
        return flags;
    }

    public void setFlags(int value) {
        this.flags = value;
    }

    public short getLength() {
        return length;
    }

    public void setLength(short value) {
        this.length = value;
    }

    public byte getPadding() {
        return padding;
    }

    public void setPadding(byte value) {
        this.padding = value;
    }

    public Point2 getPoint() {
        return point;
    }

    public void setPoint(Point2 value) {
        this.point = value;
    }

    public Rectangle2 getRectangle() {
        return rectangle;
    }

    public void setRectangle(Rectangle2 value) {
        this.rectangle = value;
    }

    public String getText() {
        return text;
    }

    public void setText(String value) {
        this.text = value;
    }

    /**
     * Returns the array itself, not a copy, so writes through it change this record.
     */
    public short[] getValues() {
        return values;
    }

    public void setValues(short[] value) {
        this.values = value;
    }
}
