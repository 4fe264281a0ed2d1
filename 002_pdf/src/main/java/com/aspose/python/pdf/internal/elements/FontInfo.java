package com.aspose.python.pdf.internal.elements;

/**
 * A CDR text style: font name, charset, size, weight, alignment, fill and outline, built from the
 * object table (keyed by the object's index) and copied and amended per run by the text reader.
 */
public class FontInfo extends Element2 {
    private int key;
    private String fontName;
    private short charset;
    private double size;
    private int weight;
    private int alignment;
    private int flags;
    private int extra;
    private double extra1;
    private double extra2;
    private double extra3;
    private GroupRecord group;
    private ShapeRecord fill;
    private ColorElement outline;

    /** The object-table index the style is filed under. */
    public int getKey() {
        return key;
    }

    public void setKey(int value) {
        key = value;
    }

    public String getFontName() {
        return fontName;
    }

    public short getCharset() {
        return charset;
    }

    public double getSize() {
        return size;
    }

    public int getWeight() {
        return weight;
    }

    public int getAlignment() {
        return alignment;
    }

    public void setAlignment(int value) {
        alignment = value;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int value) {
        flags = value;
    }

    /** The value of the flag table the object refers to. */
    public int getExtra() {
        return extra;
    }

    public void setExtra(int value) {
        extra = value;
    }

    /** The pen table's three measures (x, y, z) of the object. */
    public double getExtra1() {
        return extra1;
    }

    public void setExtra(double value) {
        extra1 = value;
    }

    public double getExtra2() {
        return extra2;
    }

    public void setExtra2(double value) {
        extra2 = value;
    }

    public double getExtra3() {
        return extra3;
    }

    public void setExtra3(double value) {
        extra3 = value;
    }

    public GroupRecord getGroup() {
        return group;
    }

    public ShapeRecord getFill() {
        return fill;
    }

    public ColorElement getOutline() {
        return outline;
    }

    public void set(String value) {
        fontName = value;
    }

    public void set(short value) {
        charset = value;
    }

    public void set(double value) {
        size = value;
    }

    public void set(float value) {
        size = value;
    }

    public void set(int value) {
        weight = value;
    }

    public void set(GroupRecord value) {
        group = value;
    }

    public void set(ShapeRecord value) {
        fill = value;
    }

    public void set(ColorElement value) {
        outline = value;
    }

    /**
     * A copy to amend for one run; the fill and outline records stay shared.
     */
    public FontInfo copy() {
        FontInfo c = new FontInfo();
        c.key = key;
        c.fontName = fontName;
        c.charset = charset;
        c.size = size;
        c.weight = weight;
        c.alignment = alignment;
        c.flags = flags;
        c.extra = extra;
        c.extra1 = extra1;
        c.extra2 = extra2;
        c.extra3 = extra3;
        c.group = group;
        c.fill = fill;
        c.outline = outline;
        return c;
    }
}
