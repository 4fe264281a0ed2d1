/*
 * DA strings are parsed into a font name, a size and a java.awt colour, and toString writes them
 * back. The font and colour operators are read in any order. Gray (g) and CMYK (k) colours come
 * back as RGB.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.PdfString;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

/** The default appearance (DA) of fields and free text annotations: read from its string and written back. */
public class DefaultAppearanceTest {
    @Test
    public void readsFontSizeAndColourAndWritesThemBack() {
        DefaultAppearance appearance = new DefaultAppearance(new PdfString(null, "/Helv 10 Tf 0 0 1 rg"));
        assertEquals("Helv", appearance.getFontName());
        assertEquals(10.0, appearance.getFontSize());
        assertEquals(java.awt.Color.BLUE, appearance.getTextColor());
        // The string written back matches the one read, operator for operator.
        assertEquals("/Helv 10 Tf 0 0 1 rg", appearance.toString());
    }

    @Test
    public void readsGrayAndCmykOperatorsWhereverTheyStand() {
        // Gray 0 is black, and here the colour operator comes before the font.
        assertEquals(java.awt.Color.BLACK, new DefaultAppearance(new PdfString(null, "0 g /TiRo 12 Tf")).getTextColor());
        // CMYK 0 1 1 0 means no cyan or black and full magenta and yellow, which gives pure red.
        DefaultAppearance cmyk = new DefaultAppearance(new PdfString(null, "/Cour 9 Tf 0 1 1 0 k"));
        assertEquals("Cour", cmyk.getFontName());
        assertEquals(java.awt.Color.RED, cmyk.getTextColor());
    }

    @Test
    public void absentAppearanceHasNoFontAndSizeZero() {
        DefaultAppearance appearance = new DefaultAppearance((com.aspose.python.pdf.internal.dashing.ContentItem) null);
        assertNull(appearance.getFontName());
        assertEquals(0.0, appearance.getFontSize());
        // With no source, toString writes no font operator, only a black fill colour.
        assertEquals("0 0 0 rg", appearance.toString());
    }
}
