package com.aspose.python.pdf.internal.imaging.internal.drawing;

import com.aspose.python.pdf.internal.imaging.internal.cff.FontDescriptor;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SizeF;

/**
 * A font of the scene: a face (its descriptor, with the face's metrics and glyph advances) at an
 * em size, with the style bits 1 bold, 2 italic, 4 underline, 8 strikeout and a capitals mode.
 * Metrics and measures are the face's, scaled from font units to the size.
 */
public class Font2
{
    private final float size;
    private final int style;
    private final FontDescriptor descriptor;
    private final int capitals;

    public Font2(float size, int style, FontDescriptor descriptor)
    {
        this(size, style, descriptor, 0);
    }

    public Font2(float size, int style, FontDescriptor descriptor, int capitals)
    {
        this.size = size;
        this.style = style;
        this.descriptor = descriptor;
        this.capitals = capitals;
    }

    public FontDescriptor getDescriptor()
    {
        return descriptor;
    }

    /**
     * The em size.
     */
    public float getSize()
    {
        return size;
    }

    public int getStyle()
    {
        return style;
    }

    public int getStyleFlags()
    {
        return style;
    }

    public int getCapitals()
    {
        return capitals;
    }

    public boolean isBold()
    {
        return (style & 1) != 0;
    }

    public boolean isItalic()
    {
        return (style & 2) != 0;
    }

    /**
     * The face's family name.
     */
    public String getName()
    {
        return descriptor.getFamilyName();
    }

    public String getFamilyName()
    {
        return descriptor.getFamilyName();
    }

    public String getFamily()
    {
        return descriptor.getFamilyName();
    }

    /**
     * The distance from the baseline up to the top of the face's tallest glyphs.
     */
    public float getAscent()
    {
        return descriptor.scaleToSize(descriptor.getAscent(), size);
    }

    /**
     * The distance from the baseline down to the bottom of the face's deepest glyphs (positive).
     */
    public float getDescent()
    {
        return descriptor.scaleToSize(descriptor.getDescent(), size);
    }

    /**
     * The offset of the baseline below the top of a line: the ascent.
     */
    public float getBaseline()
    {
        return getAscent();
    }

    /**
     * Ascent plus descent.
     */
    public float getLineHeight()
    {
        return descriptor.scaleToSize(descriptor.getLineHeight(), size);
    }

    /**
     * The line spacing: ascent, descent and the face's line gap.
     */
    public float getHeight()
    {
        return descriptor.scaleToSize(descriptor.getLineHeight() + descriptor.getLineGap(), size);
    }

    /**
     * The advance width of the text on one line.
     */
    public float measureWidth(String text)
    {
        return descriptor.measureString(text, size);
    }

    /**
     * The size of the text on one line: its advance width and the line height.
     */
    public SizeF measureString(String text)
    {
        return new SizeF(measureWidth(text), getLineHeight());
    }

    public SizeF measure(String text)
    {
        return measureString(text);
    }
}
