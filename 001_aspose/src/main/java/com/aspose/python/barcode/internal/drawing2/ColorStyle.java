/*
 * Holds a fill style as a kind code, a color and an integer parameter, and turns it into a paint
 * object for drawing. It serializes itself in two fixed layouts, each with a 4-byte color in the
 * middle. The compact layout is 8 bytes, with a 2-byte kind and parameter; the legacy layout is 12
 * bytes, with 4-byte fields. The read methods return the number of bytes consumed, while the write
 * methods return the offset just past what they wrote.
 */
package com.aspose.python.barcode.internal.drawing2;

import com.aspose.python.barcode.internal.util4.ByteUtils;
import com.aspose.python.barcode.internal.bitmap2.PenPaint;
import com.aspose.python.barcode.internal.bitmap2.ScaledColorPaint;
import com.aspose.python.barcode.internal.bitmap2.SolidPaint;

import java.awt.Color;

public class ColorStyle {
    public static final int SOLID = 0;
    public static final int NONE = 1;
    public static final int EMPTY = NONE;

    public static final int HATCH = 2;

    public static final int GRADIENT_3 = 3;
    public static final int GRADIENT_4 = 4;
    public static final int GRADIENT_5 = 5;
    public static final int GRADIENT_6 = 6;
    public static final int GRADIENT_7 = 7;
    public static final int GRADIENT_8 = 8;
    public static final int GRADIENT_9 = 9;

    public static final int ALIGN_0 = 0;
    public static final int ALIGN_1 = 1;
    public static final int ALIGN_2 = 2;
    public static final int ALIGN_3 = 3;
    public static final int ALIGN_4 = 4;
    public static final int ALIGN_5 = 5;

    int kind;
    Color color;
    int param;

    /**
     * One shared instance, set up by the static block below as kind NONE, black and ALIGN_0.
     * Setters called on it affect every holder of DEFAULT.
     */
    public static final ColorStyle DEFAULT = new ColorStyle();
    static  {
        DEFAULT.kind = NONE;
        DEFAULT.color = Color.black;
        DEFAULT.param = ALIGN_0;
    }

    public ColorStyle() {
    }

    protected ColorStyle(ColorStyle source) {
        this.kind = source.kind;
        this.color = source.color;
        this.param = source.param;
    }

    public ColorStyle(int param, Color color, int kind) {
        this.param = param;
        this.color = color;
        this.kind = kind;
    }

    /**
     * SOLID paints with the stored color and NONE with a null color. Every other kind, hatch and
     * the gradients included, goes to ScaledColorPaint with param and color.
     */
    public PenPaint createBrush() {
        if (kind == SOLID)
            return new SolidPaint(color);
        else if (kind == NONE)
            return new SolidPaint(null);

        return new ScaledColorPaint(param, color);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof ColorStyle))
            return false;

        ColorStyle other = (ColorStyle) obj;
        if (kind != other.kind)
            return false;

        // The same reference or both null counts as equal; otherwise Color.equals decides.
        if (color != other.color && (color == null || !color.equals(other.color)))
            return false;

        return param == other.param;
    }

    @Override
    public int hashCode() {
        // Combines the same three fields that equals compares. For kind 0, a null color and param
        // 2, the result is (0 * 31 + 0) * 13 + 2 = 2.
        return (kind * 31 + (color != null ? color.hashCode() : 0)) * 13 + param;
    }

    public ColorStyle(Color color) {
        this.color = color;
        this.kind = SOLID;
        this.param = 0;
    }

    /**
     * Kind is at offset, color at offset + 2 and param at offset + 6; the method always reports 8
     * bytes, whatever the data holds.
     */
    public int readCompact(byte[] data, int offset) {
        kind = ByteUtils.readShort(data, offset);
        offset += 2;
        color = ByteUtils.readColor(data, offset);
        offset += 4;
        param = ByteUtils.readShort(data, offset);
        offset += 2;
        return 8;
    }

    public int compactSize() {
        return 8;
    }

    public int writeCompact(byte[] data, int offset) {
        // The cast through byte keeps only the low 8 bits, sign-extended, and those are written as
        // two bytes; kind 2 writes 2.
        ByteUtils.writeShort(data, offset, (short)(byte) kind);
        offset += 2;
        ByteUtils.writeColor(data, offset, color);
        offset += 4;
        ByteUtils.writeShort(data, offset, (short)(byte) param);
        offset += 2;
        return offset;
    }

    public int legacySize() {
        return 12;
    }

    /**
     * Same field order as readCompact but with a 4-byte kind and param, so the three fields start
     * 0, 4 and 8 bytes after offset.
     */
    public int readLegacy(byte[] data, int offset) {
        kind = ByteUtils.readInt(data, offset);
        offset += 4;
        color = ByteUtils.readColor(data, offset);
        offset += 4;
        param = ByteUtils.readInt(data, offset);
        offset += 4;
        return 12;
    }

    public int writeLegacy(byte[] data, int offset) {
        ByteUtils.writeInt(data, offset, kind);
        offset += 4;
        ByteUtils.writeColor(data, offset, color);
        offset += 4;
        ByteUtils.writeInt(data, offset, param);
        offset += 4;
        return offset;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public Color getColor() {
        return color;
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setParam(int param) {
        this.param = param;
    }
}
