/*
 * Holds a text-out record: the string, its separate short length, a pad byte and the position.
 * Each field has one accessor name for both uses: padByte() reads and padByte(value) writes, and
 * so on. stringLength is set apart from text, so the reader must keep them in step.
 */
package com.aspose.python.pdf.internal.wmf;

import com.aspose.python.pdf.internal.graphics.Point2;

/**
 * The META_TEXTOUT record (function 0x0521).
 */
public class TextOutOperation extends Element2 {
    private byte padByte;
    private Point2 position;
    private String text;
    private short stringLength;

    public byte padByte() {
        return padByte;
    }

    public void padByte(byte value) {
        this.padByte = value;
    }

    public Point2 position() {
        return position;
    }

    public void position(Point2 value) {
        this.position = value;
    }

    public String text() {
        return text;
    }

    public void text(String value) {
        this.text = value;
    }

    public short stringLength() {
        return stringLength;
    }

    public void stringLength(short value) {
        this.stringLength = value;
    }
}
