package com.aspose.python.pdf.internal.imaging.internal.stroking;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.common.CloneableBase;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

import java.awt.Color;
import java.awt.Paint;

/**
 * A color as one 32-bit ARGB value: alpha in the top byte, blue in the low byte. The empty color
 * is 0 (transparent black) and has no name.
 */
@MarkerAnnotation
public class ArgbColor extends CloneableBase
{
    private static final int BLACK = 0xFF000000;
    private static final int WHITE = 0xFFFFFFFF;

    /**
     * The default color value (transparent black, the same as the empty color).
     */
    public static final ArgbColor DEFAULT = new ArgbColor(0);

    private int value;
    /**
     * The name shown by toString; null for a color made from its components.
     */
    String name;

    public ArgbColor()
    {
    }

    private ArgbColor(int argb)
    {
        this.value = argb;
    }

    public static ArgbColor fromArgb(int argb)
    {
        return new ArgbColor(argb);
    }

    /**
     * Each component must be in 0..255.
     */
    public static ArgbColor fromArgb(int alpha, int red, int green, int blue)
    {
        checkByte(alpha, "alpha");
        checkByte(red, "red");
        checkByte(green, "green");
        checkByte(blue, "blue");
        return new ArgbColor((alpha << 24) | (red << 16) | (green << 8) | blue);
    }

    public static ArgbColor fromArgb(int alpha, ArgbColor baseColor)
    {
        checkByte(alpha, "alpha");
        return new ArgbColor((alpha << 24) | (baseColor.value & 0xFFFFFF));
    }

    private static void checkByte(int value, String name)
    {
        if (value < 0 || value > 255)
            throw new ArgumentException(StringHelper.format("Value of '{0}' is not valid for '{1}'. '{1}' should be greater than or equal to 0 and less than or equal to 255.", value, name));
    }

    /**
     * Transparent black, the value of a color that was never set.
     */
    public static ArgbColor getEmpty()
    {
        return new ArgbColor(0);
    }

    public static ArgbColor emptyColor()
    {
        return getEmpty();
    }

    public static ArgbColor getWhite()
    {
        ArgbColor c = new ArgbColor(WHITE);
        c.name = "White";
        return c;
    }

    public static ArgbColor getBlack()
    {
        ArgbColor c = new ArgbColor(BLACK);
        c.name = "Black";
        return c;
    }

    /**
     * Opaque black, the color of a pen or brush made with no color given.
     */
    public static ArgbColor createDefault()
    {
        return getBlack();
    }

    /**
     * Opaque black, used where only the covered area matters (masks, widened outlines).
     */
    public static ArgbColor baseColor()
    {
        return getBlack();
    }

    public int getAlpha()
    {
        return (value >>> 24) & 0xFF;
    }

    public int getRed()
    {
        return (value >>> 16) & 0xFF;
    }

    public int getGreen()
    {
        return (value >>> 8) & 0xFF;
    }

    public int getBlue()
    {
        return value & 0xFF;
    }

    public int toArgb()
    {
        return value;
    }

    public int getArgb()
    {
        return value;
    }

    /**
     * The ARGB value as an unsigned 32-bit number.
     */
    public long getLongValue()
    {
        return value & 0xFFFFFFFFL;
    }

    public boolean isEmpty()
    {
        return value == 0 && name == null;
    }

    public String getName()
    {
        return name != null ? name : Integer.toHexString(value);
    }

    public Color toAwtColor()
    {
        return new Color(value, true);
    }

    public Paint toPaint()
    {
        return toAwtColor();
    }

    public void copyTo(ArgbColor target)
    {
        target.value = value;
        target.name = name;
    }

    public ArgbColor copy()
    {
        ArgbColor clone = new ArgbColor();
        copyTo(clone);
        return clone;
    }

    public ArgbColor build()
    {
        return copy();
    }

    @Override
    public Object clone()
    {
        return copy();
    }

    @Override
    public Object Clone()
    {
        return copy();
    }

    @Override
    public void CloneTo(Object o)
    {
        copyTo((ArgbColor)o);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof ArgbColor))
            return false;
        ArgbColor c = (ArgbColor)obj;
        return c.value == value && (c.name == null ? name == null : c.name.equals(name));
    }

    @Override
    public int hashCode()
    {
        return value;
    }

    @Override
    public String toString()
    {
        if (name != null)
            return "Color [" + name + "]";
        return StringHelper.format("Color [A={0}, R={1}, G={2}, B={3}]", getAlpha(), getRed(), getGreen(), getBlue());
    }
}
