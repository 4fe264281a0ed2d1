/*
 * Builds two text styles that differ in font, size, fill colour and underline, and checks that
 * they do not match. It then copies one style into the other and checks that they match and that
 * the copied values read back. style gives each style a value for every property with the given
 * font, size and fill colour.
 */
package com.aspose.python.pdf.internal.imaging.internal.paragraph;

import com.aspose.python.pdf.internal.brushes.Color2;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class TextProperties2Test {
    private static TextProperties2 style(int font, double size, int rgb) {
        // The getters throw on keys that were never set, so every compared property gets a value.
        TextProperties2 s = new TextProperties2(false);
        s.setFontId(font);
        s.setFontSize(size);
        // Only the low 24 bits come from rgb and alpha is forced to 0xFF, so 0x0A141E reads back
        // as 0xFF0A141E.
        s.setFillColor(Color2.fromArgb(0xFF000000 | rgb));
        s.setStrokeColor(Color2.fromArgb(0xFF000000));
        s.setLeading(0);
        s.setTracking(0);
        s.setAutoKerning(0);
        s.setFauxBold(false);
        s.setFauxItalic(false);
        s.setUnderline(false);
        s.setStrikethrough(false);
        s.setFontBaseline(0);
        s.setBaselineShift(0);
        s.setFontCaps(0);
        s.setDLigatures(false);
        s.setFractions(false);
        s.setContextualAlternates(false);
        return s;
    }

    @Test
    void copyFromTakesTheOtherStylesValuesAndThenMatchesIt() {
        TextProperties2 source = style(3, 24, 0x0A141E);
        source.setUnderline(true);
        TextProperties2 copy = style(0, 12, 0);
        // The styles differ before copying, so the later match shows copyFrom changed the copy.
        assertFalse(copy.matches(source));

        copy.copyFrom(source);

        assertTrue(copy.matches(source));
        // getFont returns the value set through setFontId.
        assertEquals(3, copy.getFont());
        assertEquals(24.0, copy.getFontSize());
        assertTrue(copy.getUnderline());
        assertEquals(0xFF0A141E, copy.getFillColor().toArgb());
        // the source is left as it was
        assertEquals(3, source.getFont());
    }
}
