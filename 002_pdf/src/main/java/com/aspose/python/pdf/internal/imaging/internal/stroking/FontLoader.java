package com.aspose.python.pdf.internal.imaging.internal.stroking;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

import com.aspose.python.pdf.internal.drawing2.Graphics2;

import java.awt.Container;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GraphicsEnvironment;
import java.awt.font.FontRenderContext;
import java.awt.font.TextAttribute;
import java.awt.geom.Rectangle2D;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A font: a family, an em size in a graphics unit, and style flags (1 bold, 2 italic, 4
 * underline, 8 strikeout). The AWT font is taken from the family's face for the style and derived
 * to the em size; underline and strikeout become text attributes.
 */
public final class FontLoader implements Disposable, Cloneable
{
    /**
     * GraphicsUnit.Point, the unit of a font made without one.
     */
    private static final int DEFAULT_UNIT = 3;
    private static final Container metricsContainer = new Container();
    private static final FontRenderContext RENDER_CONTEXT = new FontRenderContext(null, true, true);
    private static Set<String> installedFamilies;

    private final FontFamily family;
    private final float size;
    private final int style;
    private final int unit;
    private final byte gdiCharSet;
    private final boolean gdiVerticalFont;
    private Font awtFont;

    public FontLoader(FontFamily family, float emSize)
    {
        this(family, emSize, 0, DEFAULT_UNIT, (byte)1, false);
    }

    public FontLoader(FontFamily family, float emSize, int style)
    {
        this(family, emSize, style, DEFAULT_UNIT, (byte)1, false);
    }

    public FontLoader(FontFamily family, float emSize, int style, int unit)
    {
        this(family, emSize, style, unit, (byte)1, false);
    }

    public FontLoader(FontFamily family, float emSize, int style, int unit, byte gdiCharSet)
    {
        this(family, emSize, style, unit, gdiCharSet, false);
    }

    public FontLoader(FontFamily family, float emSize, int style, int unit, byte gdiCharSet, boolean gdiVerticalFont)
    {
        if (family == null)
            throw new ArgumentNullException("family");
        this.family = family;
        this.size = emSize;
        this.style = style;
        this.unit = unit;
        this.gdiCharSet = gdiCharSet;
        this.gdiVerticalFont = gdiVerticalFont;
    }

    public FontLoader(String familyName, float emSize)
    {
        this(new FontFamily(familyName), emSize);
    }

    public FontLoader(String familyName, float emSize, int style, int unit)
    {
        this(new FontFamily(familyName), emSize, style, unit);
    }

    public FontLoader(String familyName, float emSize, int style, int unit, byte gdiCharSet)
    {
        this(new FontFamily(familyName), emSize, style, unit, gdiCharSet);
    }

    public FontLoader(String familyName, float emSize, int style, int unit, byte gdiCharSet, boolean gdiVerticalFont)
    {
        this(new FontFamily(familyName), emSize, style, unit, gdiCharSet, gdiVerticalFont);
    }

    /**
     * A font of the named family in points.
     */
    public static FontLoader create(String familyName, int size, int style)
    {
        return new FontLoader(new FontFamily(familyName), size, style, DEFAULT_UNIT);
    }

    public static FontLoader createFont(String familyName, int size, int style)
    {
        return create(familyName, size, style);
    }

    /**
     * The font at another size and unit, drawn with the given AWT font (a face the text layout
     * derived with text attributes such as tracking).
     */
    public static FontLoader derive(FontLoader font, float emSize, int unit, Font awtFont)
    {
        FontLoader result = new FontLoader(font.family, emSize, font.style, unit, font.gdiCharSet, font.gdiVerticalFont);
        result.awtFont = awtFont;
        return result;
    }

    public FontFamily getFamily()
    {
        return family;
    }

    public FontFamily getFontFamily()
    {
        return family;
    }

    public String getFamilyName()
    {
        return family.getFamilyName();
    }

    public String getName()
    {
        return family.getFamilyName();
    }

    public String getFontName()
    {
        return family.getFamilyName();
    }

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

    public int getUnit()
    {
        return unit;
    }

    public byte getGdiCharSet()
    {
        return gdiCharSet;
    }

    public byte getSpacing()
    {
        return gdiCharSet;
    }

    public boolean getGdiVerticalFont()
    {
        return gdiVerticalFont;
    }

    public boolean getRenderFlags()
    {
        return gdiVerticalFont;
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
     * True when italic is asked for; the renderer then shears the glyphs unless the AWT face
     * already slants.
     */
    public boolean needsItalicShear()
    {
        return isItalic();
    }

    /**
     * True when the family has a face of its own for this style.
     */
    public boolean hasFontData()
    {
        return family.hasFont(style);
    }

    /**
     * The AWT font of the family's face for the style, at the em size.
     */
    public Font getFont()
    {
        if (awtFont == null)
            awtFont = createFont();
        return awtFont;
    }

    public Font getNativeFont()
    {
        return getFont();
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public Font createFont()
    {
        Font face = family.getFontForStyle(style);
        Map attrs = new HashMap(face.getAttributes());
        attrs.put(TextAttribute.SIZE, Float.valueOf(size));
        if (isBold())
            attrs.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_BOLD);
        if (isItalic())
            attrs.put(TextAttribute.POSTURE, TextAttribute.POSTURE_OBLIQUE);
        if ((style & 4) != 0)
            attrs.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
        if ((style & 8) != 0)
            attrs.put(TextAttribute.STRIKETHROUGH, TextAttribute.STRIKETHROUGH_ON);
        return face.deriveFont(attrs);
    }

    public static Font toAwtFont(FontLoader font)
    {
        return font.getFont();
    }

    public static Font toNativeFont(FontLoader font)
    {
        return font.getFont();
    }

    /**
     * How many font units make an inch: GraphicsUnit Point 72, Inch 1, Document 300, Millimeter
     * 25.4; World, Display and Pixel are device pixels, dpi of them.
     */
    private static double unitsPerInch(int unit, float dpi)
    {
        switch (unit)
        {
            case 3:
                return 72;
            case 4:
                return 1;
            case 5:
                return 300;
            case 6:
                return 25.4;
            default:
                return dpi;
        }
    }

    /**
     * The same font with its size converted from its unit to the page unit, at dpi device pixels
     * per inch.
     */
    public static FontLoader toPageUnit(FontLoader font, int pageUnit, float dpi)
    {
        float converted = (float)(font.size / unitsPerInch(font.unit, dpi) * unitsPerInch(pageUnit, dpi));
        return new FontLoader(font.family, converted, font.style, pageUnit, font.gdiCharSet, font.gdiVerticalFont);
    }

    /**
     * The font as the graphics measures it: its size in the graphics' page unit at the graphics'
     * vertical resolution (Graphics2 keeps these as getLineJoin and getMiterLimit).
     */
    public static FontLoader forGraphics(Graphics2 graphics, FontLoader font)
    {
        return toPageUnit(font, graphics.getLineJoin(), graphics.getMiterLimit());
    }

    /**
     * The line spacing of the font in pixels at 96 dpi, rounded up.
     */
    public int getHeight()
    {
        float emPixels = (float)(size / unitsPerInch(unit, 96f) * 96);
        return (int)Math.ceil(getFont().deriveFont(emPixels).getLineMetrics("", RENDER_CONTEXT).getHeight());
    }

    /**
     * True when the font was loaded from font data rather than being installed in the system.
     */
    public boolean isEmbedded()
    {
        synchronized (RENDER_CONTEXT)
        {
            if (installedFamilies == null)
            {
                installedFamilies = new HashSet<String>(Arrays.asList(
                    GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames()));
            }
        }
        return !installedFamilies.contains(getFont().getFamily());
    }

    /**
     * The size of the text in this font, in the font's unit.
     */
    public SizeF measureString(String text)
    {
        Rectangle2D bounds = getFont().getStringBounds(text, RENDER_CONTEXT);
        float height = getFont().getLineMetrics(text, RENDER_CONTEXT).getHeight();
        return new SizeF((float)bounds.getWidth(), height);
    }

    public FontMetrics getMetrics()
    {
        return metricsContainer.getFontMetrics(getFont());
    }

    /**
     * A font holds no native resources; only the cached AWT font is dropped.
     */
    public void dispose()
    {
        awtFont = null;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof FontLoader))
            return false;
        FontLoader f = (FontLoader)obj;
        return f.family.equals(family) && f.size == size && f.style == style && f.unit == unit
            && f.gdiCharSet == gdiCharSet && f.gdiVerticalFont == gdiVerticalFont;
    }

    @Override
    public int hashCode()
    {
        return family.hashCode() ^ Float.floatToIntBits(size) ^ (style << 24) ^ (unit << 28);
    }

    @Override
    public String toString()
    {
        return StringHelper.format("[Font: Name={0}, Size={1}, Units={2}, GdiCharSet={3}, GdiVerticalFont={4}]",
            getName(), size, unit, gdiCharSet, gdiVerticalFont);
    }
}
