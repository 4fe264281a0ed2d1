/*
 * Holds one font entry's eight values and writes them through ByteConverter in the order the class
 * comment gives. The scale and offset values are kept as doubles and become 16.16 fixed-point ints
 * only when written, through writeFixed. getLength reports a constant size and never measures the
 * values.
 */
package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;

/**
 * One font entry of the legacy type tool block (PathResource), as FieldsResourceReader reads it: a
 * 16-bit id and a 32-bit code, three 16.16 fixed values (scale x, scale y, offset x), then width
 * (16-bit), height and left bearing (32-bit); 28 bytes.
 */
public class FontGlyphEntry {
    /**
     * Matches what write emits: 2 + 4 + 3 × 4 + 2 + 4 + 4 = 28. If a field is added or resized,
     * this constant must change with it.
     */
    private static final int LENGTH = 28;

    private short glyphId;
    private int code;
    private double scaleX;
    private double scaleY;
    private double offsetX;
    private short width;
    private int height;
    private int leftBearing;

    public short getGlyphId() {
        return glyphId;
    }

    public void setGlyphId(short value) {
        glyphId = value;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int value) {
        code = value;
    }

    public double getScaleX() {
        return scaleX;
    }

    public void setScaleX(double value) {
        scaleX = value;
    }

    public double getScaleY() {
        return scaleY;
    }

    public void setScaleY(double value) {
        scaleY = value;
    }

    public double getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(double value) {
        offsetX = value;
    }

    public short getWidth() {
        return width;
    }

    public void setWidth(short value) {
        width = value;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int value) {
        height = value;
    }

    public int getLeftBearing() {
        return leftBearing;
    }

    public void setLeftBearing(int value) {
        leftBearing = value;
    }

    public int getLength() {
        return LENGTH;
    }

    /**
     * The order of these writes is the layout a reader expects, so swapping any two of them shifts
     * every later field.
     */
    public void write(OffsetStream stream) {
        stream.write(ByteConverter.toBytes(glyphId));
        stream.write(ByteConverter.toBytes(code));
        writeFixed(stream, scaleX);
        writeFixed(stream, scaleY);
        writeFixed(stream, offsetX);
        stream.write(ByteConverter.toBytes(width));
        stream.write(ByteConverter.toBytes(height));
        stream.write(ByteConverter.toBytes(leftBearing));
    }

    /**
     * Scales by 65536 and rounds to the nearest integer. For example, 1.5 becomes 98304
     * (0x00018000), -0.25 becomes -16384, and 0.1 becomes 6554.
     */
    private static void writeFixed(OffsetStream stream, double value) {
        stream.write(ByteConverter.toBytes((int) Math.round(value * 65536.0)));
    }
}
