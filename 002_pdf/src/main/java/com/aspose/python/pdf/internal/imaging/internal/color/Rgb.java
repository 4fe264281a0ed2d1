/*
 * Holds one color as three signed Java bytes, with value equality, copying and the CloneableBase
 * clone hooks all built on copyTo. copy, Clone and CloneTo all go through copyTo, and equals,
 * hashCode and areEqual all read the same three fields, so a new channel field must be added to
 * each.
 */
package com.aspose.python.pdf.internal.imaging.internal.color;

import com.aspose.python.pdf.internal.imaging.internal.common.CloneableBase;

public class Rgb extends com.aspose.python.pdf.internal.imaging.internal.common.CloneableBase
{

    public final byte getRed()
    {
        return red;
    }

    public final void setRed(byte value)
    {
        red = value;
    }

    private byte red;

    public final byte getGreen() 
    {
        return green;
    }

    public final void setGreen(byte value)
    {
        green = value;
    }

    private byte green;

    public final byte getBlue() 
    {
        return blue;
    }

    public final void setBlue(byte value)
    {
        blue = value;
    }

    private byte blue;

    /**
     * Overwrites all three channels of another; a null target throws NullPointerException.
     */
    public void copyTo(Rgb another)
    {
        another.red = red;
        another.green = green;
        another.blue = blue;
    }

    public Rgb copy()
    {
        Rgb rgb = new Rgb();
        this.copyTo(rgb);
        return rgb;
    }

    private boolean equalsRgb(Rgb another)
    {
        return this.green == another.green && this.red == another.red && this.blue == another.blue;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;

        if (!(obj instanceof Rgb))
            return false;

        return equalsRgb((Rgb)obj);
    }

    @Override
    public int hashCode()
    {
        // Shifts bind tighter than & and ^, so this is (blue & 0xFF) ^ (green << 8) ^ (red << 16);
        // red 1, green 2, blue 3 gives 0x010203.
        return (int)this.blue & 0xFF ^ (int)this.green << 8 ^ (int)this.red << 16;
    }

    public static boolean areEqual(Rgb a, Rgb b)
    {
        return a.equals(b);
    }

    @Override
    public java.lang.Object Clone()
    {
        return this.copy();
    }

    @Override
    public void CloneTo(java.lang.Object target)
    {
        this.copyTo(((com.aspose.python.pdf.internal.imaging.internal.color.Rgb) target));
    }

}
