/*
 * Holds one 32-bit color in the public int argb, with alpha, red, green and blue bytes packed from
 * high to low. It offers channel getters and setters, static packing helpers, conversion to and
 * from Color2, and a luminance value. Every channel write masks its input to 8 bits and shifts it
 * into place, so an out-of-range value wraps and never spills into another channel. Equality and
 * the hash use only argb, and copying that one int fully copies a color.
 */
package com.aspose.python.barcode.internal.bitmap;

public class ArgbColor extends com.aspose.python.barcode.internal.util3.TypedBase {
    /**
     * Each factory call returns a new instance, so a caller may change the result's public argb
     * without affecting any other caller.
     */
    public static ArgbColor white() { return new ArgbColor(0xFFFFFFFF); }
    public static ArgbColor black() {
        return new ArgbColor(0xFF000000);
    }

    public static ArgbColor transparentWhite() {
        return new ArgbColor(0x00FFFFFF);
    }

    public int argb;

    public final com.aspose.python.barcode.internal.graphics.Color2 getColor() {
        return com.aspose.python.barcode.internal.graphics.Color2.fromArgb(this.argb);
    }

    public final void setColor(com.aspose.python.barcode.internal.graphics.Color2 value) {
        this.argb = value.toArgb();
    }

    /**
     * The cast keeps only the low 8 bits, so the sign bits from the arithmetic shift are dropped;
     * values above 127 come back negative and must be read with & 0xFF to get 0..255.
     */
    public final byte getAlpha() {
        return (byte)(this.argb >> 24);
    }

    public final void setAlpha(byte value) {
        this.argb = ((this.argb & 0x00FFFFFF) | ((value & 0xFF) << 24));
    }

    public final byte getRed() {
        return (byte)(this.argb >> 16);
    }

    public final void setRed(byte value) {
        // Clears the red byte by XOR-ing argb with its own red bits, then ORs in the new value;
        // for example 0xFF123456 with value 0x7F becomes 0xFF7F3456.
        this.argb = (this.argb & 0x00FF0000 ^ this.argb) | ((value & 0xFF) << 16);
    }

    public final byte getGreen() {
        return (byte)(this.argb >> 8);
    }

    public final void setGreen(byte value) {
        this.argb = (this.argb & 0x0000FF00 ^ this.argb) | ((value & 0xFF) << 8);
    }

    public final byte getBlue() {
        return (byte)this.argb;
    }

    public final void setBlue(byte value) {
        this.argb = (this.argb & 0x000000FF ^ this.argb) | (value & 0xFF);
    }

    /**
     * Averages R, G and B, then scales that value's distance from 255 by alpha/255, so
     * transparency pulls the result toward 255: opaque black gives 0, alpha-128 black gives 255 -
     * 255*128/255 = 127, and any fully transparent color gives 255.
     */
    public final byte getLuminance() {
        // gray level blended by alpha over a white background
        int l1 = 255 - ((255 - ((((this.argb >> 16) & 0xFF) + ((this.argb >> 8) & 0xFF) + (this.argb & 0xFF)) / 3)) * ((this.argb >> 24) & 0xFF) / 255);
        return (byte)l1;
    }

    /**
     * Forces alpha to 0xFF and masks each channel, returning a packed int rather than an
     * ArgbColor.
     */
    public static int rgb(int r, int g, int b) {
        return 0xFF000000 | ((r & 0xFF) << 16) | ((g & 0xFF) << 8) | (b & 0xFF);
    }

    public static int argb(int a, int r, int g, int b) {
        return ((a & 0xFF) << 24) | ((r & 0xFF) << 16) | ((g & 0xFF) << 8) | (b & 0xFF);
    }

    public static int rgbOfBytes(byte r, byte g, byte b) {
        return 0xFF000000 | ((r & 0xFF) << 16) | ((g & 0xFF) << 8) | (b & 0xFF);
    }

    public static int argbOfBytes(byte a, byte r, byte g, byte b) {
        return ((a & 0xFF) << 24) | ((r & 0xFF) << 16) | ((g & 0xFF) << 8) | (b & 0xFF);
    }

    public ArgbColor() {
    }

    public ArgbColor(int arg) {
        this.argb = arg;
    }

    public ArgbColor(byte a, byte r, byte g, byte b) {
        this.argb = (a & 0xFF) << 24 | (r & 0xFF) << 16 | (g & 0xFF) << 8 | b & 0xFF;
    }

    public ArgbColor(byte r, byte g, byte b) {
        this.argb = 0xFF000000 | (r & 0xFF) << 16 | (g & 0xFF) << 8 | b & 0xFF;
    }

    /**
     * Each int argument is masked to its low byte, so new ArgbColor(255, 300, 0, 0) stores red as
     * 300 & 0xFF = 44.
     */
    public ArgbColor(int a, int r, int g, int b) {
        this.argb = (a & 0xFF) << 24 | (r & 0xFF) << 16 | (g & 0xFF) << 8 | b & 0xFF;
    }

    public ArgbColor(int r, int g, int b) {
        this.argb = 0xFF000000 | (r & 0xFF) << 16 | (g & 0xFF) << 8 | b & 0xFF;
    }

    public ArgbColor(com.aspose.python.barcode.internal.graphics.Color2 input) {
        this.argb = input.toArgb();
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.argb);
    }

    public void copyTo(ArgbColor obj) {
        obj.argb = this.argb;
    }

    public ArgbColor copy() {
        ArgbColor dest = new ArgbColor();
        this.copyTo(dest);
        return dest;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    public static boolean areEqual(ArgbColor left, ArgbColor right) {
        return left.equals(right);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ArgbColor) {
            return this.argb == ((ArgbColor)obj).argb;
        } else {
            return false;
        }
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object output) {
        // Throws ClassCastException when output is not an ArgbColor.
        this.copyTo((ArgbColor)output);
    }
}
