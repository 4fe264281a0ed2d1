package com.aspose.python.pdf.internal.font5;

import com.aspose.python.pdf.internal.drawingfonts.DrawingFontFactory;
import com.aspose.python.pdf.internal.foundation.drawing.TextFragment2;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Hashtable;

/**
 * A wrapper for Font instance with some perfomance improvements
 * The instance should be accessible via getFont method
 */
public class CachedFont {

    /**
     * Stored value of Font instance
     */
    private final Font Font;

    /**
     * Stored value of line height
     */
    private final float LineHeight;

    /**
     * Stored value of ascent
     */
    private final float Ascent;

    /**
     * Stored value of descent
     */
    private final float Descent;

    /**
     * Family name, size and style the instance was requested with
     */
    private final String DeclaredName;
    private final float EmSize;
    private final int DeclaredStyle;

    /**
     * Shared by all threads. Entries are never removed, so every distinct family, size and style
     * stays in memory for the life of the class.
     */
    private static final Hashtable<Integer, CachedFont> cache = new Hashtable<Integer, CachedFont>();

    /**
     * Create a wrapped Font instance based on specific parameters
     */
    private CachedFont(String familyName, float emSize, int style) {
        this.Font = FontFactory.createFont(familyName, emSize, style);
        this.DeclaredName = familyName;
        this.EmSize = emSize;
        this.DeclaredStyle = style;

        // Get a Graphic Object from a mockup image to avoid instance or fake Graphics objects
        Font font = this.getFont();
        // The small image only supplies a Graphics2D and its font render context for measuring.
        Graphics2D g = new BufferedImage(2, 2, BufferedImage.TYPE_INT_ARGB).createGraphics();

        // Ratio of the maximum character bounds height to the em size
        float em = (float) font.getMaxCharBounds(g.getFontRenderContext()).getHeight() / emSize;

        // Get a FontMetrics object from the font instance
        FontMetrics metrics = g.getFontMetrics(font);

        // Get the Line Height of the actual font
        this.LineHeight = metrics.getHeight() / em;

        // Get the Ascent of the actual font
        this.Ascent = metrics.getAscent() / em;

        // Get the Descent of the actual font
        this.Descent = metrics.getDescent() / em;
    }

    /**
     * Accessor for font name
     *
     * @return The name of font
     */
    public String getName() {
        return this.Font.getName();
    }

    /**
     * Accessor for font size
     *
     * @return The Size
     */
    public float getSize() {
        return this.Font.getSize2D();
    }

    /**
     * Accessor for font style
     *
     * @return getStyle
     */
    public int getStyle() {
        return this.Font.getStyle();
    }

    /**
     * Return true if the current font style is Bold
     *
     * @return getBold
     */
    public boolean isBold() {
        return this.Font.isBold();
    }

    /**
     * Return true if the current font style is Italic
     *
     * @return getItalic
     */
    public boolean isItalic() {
        return this.Font.isItalic();
    }

    /**
     * Return line height
     *
     * @return line height
     */
    public float getLineHeight() {
        return this.LineHeight;
    }

    /**
     * Return ascent
     *
     * @return ascent
     */
    public float getAscent() {
        return this.Ascent;
    }

    public float getDescent() {
        return this.Descent;
    }

    /**
     * Returns the wrapped Font instance
     *
     * @return Font
     */
    public Font getFont() {
        return this.Font;
    }

    /**
     * Return a CachedFont instance
     *
     * @param familyName
     * @param emSize
     * @param style
     * @return CachedFont
     */
    public static CachedFont getInstance(String familyName, float emSize, int style) {
        CachedFont instance = null;

        // A null family name throws NullPointerException here, before the lock is taken.
        Integer key = hashKey(familyName, emSize, style);
        // Lookup and construction happen under one lock, so two threads never both build and store
        // an instance for one key. A slow font creation delays every other lookup.
        synchronized (cache) {
            instance = cache.get(key);
            while (instance != null && !instance.matches(familyName, emSize, style)) {
                key = key + 1;
                instance = cache.get(key);
            }
            if (instance == null) {
                instance = new CachedFont(familyName, emSize, style);
                cache.put(key, instance);
            }
        }

        return instance;
    }

    /**
     * Return a drawing font instance
     *
     * @param familyName
     * @param emSize
     * @param style
     * @return drawing font
     */
    public static TextFragment2 getDrawingFont (String familyName, float emSize, int style) {
        // Not cached: each call asks DrawingFontFactory for a new font.
        return DrawingFontFactory.getInstance().createFont(familyName, emSize, style);
    }

    /**
     * Return a CachedFont instance
     *
     * @param familyName
     * @param emSize
     * @param bold
     * @param italic
     * @return CachedFont
     */
    public static CachedFont getInstance(String familyName, float emSize, boolean bold, boolean italic) {
        // Bold and italic together give BOLD | ITALIC, which is 3.
        int style = 0;
        if (bold)
            style |= java.awt.Font.BOLD;

        if (italic)
            style |= java.awt.Font.ITALIC;

        return getInstance(familyName, emSize, style);
    }

    /**
     * Return a drawing font instance
     *
     * @param familyName
     * @param emSize
     * @param bold
     * @param italic
     * @return drawing font
     */
    public static TextFragment2 getDrawingFont (String familyName, float emSize, boolean bold, boolean italic) {
        int style = 0;
        if (bold)
            style |= java.awt.Font.BOLD;

        if (italic)
            style |= java.awt.Font.ITALIC;

        return getDrawingFont(familyName, emSize, style);
    }

    private boolean matches(String familyName, float emSize, int style) {
        return this.DeclaredName.equals(familyName) && Float.compare(this.EmSize, emSize) == 0
                && this.DeclaredStyle == style;
    }

    /**
     * Create hash key
     * @param declaredName
     * @param emSize
     * @param style
     * @return cache key
     */
    private static Integer hashKey(String declaredName, float emSize, int style) {
        // Combines the three hashes with XOR, so the style bits flip the low bits of the result.
        return declaredName.hashCode() ^ ((Float)emSize).hashCode() ^ style;
    }
}
