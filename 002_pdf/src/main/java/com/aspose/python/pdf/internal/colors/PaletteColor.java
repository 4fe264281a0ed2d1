package com.aspose.python.pdf.internal.colors;

/**
 * A color as a drawing's palette records it: the color model (the media code) and the packed
 * value, whose meaning depends on the model (channel bytes, or a palette index with a tint), and
 * the name the palette gives it, and the color resolved from them as an ARGB value.
 */
public class PaletteColor
{
    private int colorModel;
    private int value;
    private String name;
    private int color;

    public int getColorModel()
    {
        return colorModel;
    }

    public void setColorModel(int value)
    {
        this.colorModel = value;
    }

    public int getValue()
    {
        return value;
    }

    public void setValue(int value)
    {
        this.value = value;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String value)
    {
        this.name = value;
    }

    /**
     * The resolved color as an ARGB value.
     */
    public int getArgb()
    {
        return color;
    }

    public void setColor(int argb)
    {
        this.color = argb;
    }
}
