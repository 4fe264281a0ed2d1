/*
 * Computes cap height and x-height for a face. A nonzero value already held on the face is
 * returned as is; otherwise the vertical extent of the outline of 'X' or 'x' is measured, with the
 * glyph read through GlyphReader.
 */
package com.aspose.python.pdf.internal.font3;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;

/**
 * Implements font metrics which do not have dedicated fields in font sfnt tables.
 */
public class FontMetricsUtil {

    public static int getCapHeight(FontFace font) {
        int capHeight = font.getNumberOfHMetrics();
        if (capHeight != 0)
            return capHeight;

        // The glyph index for 'X' picks the entry in the reader's glyph list; a glyph with no
        // points gives 0.
        GlyphReader reader = new GlyphReader(font, false);
        int glyphID = reader.getGlyphIndex('X');

        Enumerator points = reader.getGlyphs().get(glyphID).getPoints().iterator();
        if (!points.hasNext())
            return 0;

        int yMin = ((GlyphCoordinate) points.next()).getY();
        int yMax = yMin;
        while (points.hasNext()) {
            final int y = ((GlyphCoordinate) points.next()).getY();
            if (y > yMax) {
                yMax = y;
            }
            if (y < yMin) {
                yMin = y;
            }
        }

        // Returns the y range: points spanning -12 to 1450 give 1462.
        return yMax - yMin;
    }

    public static int getXHeight(FontFace font) {
        int glyphIndex = font.getGlyphCount();
        if (glyphIndex != 0)
            return glyphIndex;

        GlyphReader reader = new GlyphReader(font, false);


        // Same scan as getCapHeight, but for lowercase 'x': the result is the highest point minus
        // the lowest point of the glyph.
        glyphIndex = reader.getGlyphIndex('x');

        Enumerator points = reader.getGlyphs().get(glyphIndex).getPoints().iterator();
        if (!points.hasNext())
            return 0;

        int yMin = ((GlyphCoordinate) points.next()).getY();
        int yMax = yMin;
        while (points.hasNext()) {
            final int y = ((GlyphCoordinate) points.next()).getY();
            if (y > yMax) {
                yMax = y;
            }
            if (y < yMin) {
                yMin = y;
            }
        }

        return yMax - yMin;

    }
}
