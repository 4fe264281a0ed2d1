/*
 * Base for text-carrying records. It holds a position, the decoded text and its raw bytes, a flag
 * word, a bounding rectangle and an optional array of per-character values. Subclasses fill these
 * fields when reading a buffer and use them when writing one.
 */
package com.aspose.python.pdf.internal.imaging.internal.bmp2;

import com.aspose.python.pdf.internal.imaging.internal.errors.FormatException2;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * A data carrying record with location, text, flags, bounds and per-character values.
 */

public abstract class DataRecord {

    Point location;
    String text = null;
    byte[] textBytes = null;
    int flags;
    java.awt.Rectangle bounds;
    int[] values;

    /**
     * Copies length bytes starting at offset into a new array; for example, offset 4 and length 3
     * give source[4], source[5] and source[6]. Reading past the end of source raises an index
     * exception from the array access.
     */
    public static byte[] copyRange(byte[] source, int offset, int length) throws FormatException2 {
        byte[] dest = new byte[length];
        for (int i = 0; i < length; i++, offset++) {
            dest[i] = source[offset];
        }
        return dest;
    }

    public void setLocation(Point location) {
        this.location = location;
    }

    public Point getLocation() {
        return location;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setBounds(java.awt.Rectangle bounds) {
        this.bounds = bounds;
    }

    public java.awt.Rectangle getBounds() {
        return bounds;
    }

    public void setTextBytes(byte[] bytes) {
        textBytes = bytes;
    }

    public byte[] getTextBytes() {
        return textBytes;
    }

    public int getFlags() {
        return flags;
    }

    /**
     * Returns the stored array itself, so changes made by the caller show up in the record.
     */
    public int[] getValues() {
        return values;
    }
}
