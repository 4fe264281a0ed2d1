/*
 * Plain holder of one vertex: int x and y and four short colour channels, all 0 until set.
 */
package com.aspose.python.pdf.internal.emfobjects;

/**
 * A vertex of a gradient fill (TRIVERTEX): its position and its colour, 16 bits a channel.
 */
public class GradientVertex {
    private int x;
    private int y;
    /**
     * Channels are Java shorts, so a 16-bit value above 0x7FFF, such as 0xFF00, reads back as
     * -256; mask it with 0xFFFF to get the unsigned value.
     */
    private short red;
    private short green;
    private short blue;
    private short alpha;

    public GradientVertex() {
    }

    public int getX() {
        return x;
    }

    public void setX(int value) {
        this.x = value;
    }

    public int getY() {
        return y;
    }

    public void setY(int value) {
        this.y = value;
    }

    public short getRed() {
        return red;
    }

    public void setRed(short value) {
        this.red = value;
    }

    public short getGreen() {
        return green;
    }

    public void setGreen(short value) {
        this.green = value;
    }

    public short getBlue() {
        return blue;
    }

    public void setBlue(short value) {
        this.blue = value;
    }

    public short getAlpha() {
        return alpha;
    }

    public void setAlpha(short value) {
        this.alpha = value;
    }
}
