package com.aspose.python.pdf.internal.imaging.internal.render4;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FontFamilyProvider;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FontFamily;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FontLoader;
import com.aspose.python.pdf.internal.graphics.FontDetails;

public final class FontConverter {
    /**
     * A null source gives null; constructor errors propagate here, unlike in toFontWithUnit.
     */
    public static FontLoader toFont(FontDetails source) {
        FontLoader destination = null;
        if (source != null) {
            destination = new FontLoader(source.getName(), source.getSize(), source.getStyle(), source.getUnit(), (byte) source.getCharacterSet());
        }

        return destination;
    }

    public static FontLoader toFontDefaultUnit(FontDetails source) {
        FontLoader destination = null;
        if (source != null) {
            destination = toFontWithUnit(source, source.getUnit());
        }

        return destination;
    }

    /**
     * @param source the font details
     * @param unit   the unit
     * @return the font, or the default font if it cannot be created
     */
    public static FontLoader toFontWithUnit(FontDetails source, int unit) {
        FontLoader destination = null;

        if (source != null) {
            try {
                destination = new FontLoader(source.getName(), source.getSize(), source.getStyle(), unit, (byte) source.getCharacterSet());
            } catch (ArgumentException e) {
                // An ArgumentException from the constructor is replaced by the default font
                // instead of failing.
                destination = FontFamilyProvider.getDefaultFont();
            }
        }

        return destination;
    }

    /**
     * Gets the line spacing.
     *
     * @param font from which the line spacing is to get.
     * @return The line spacing.
     */
    public static float getLineSpacing(FontDetails font) {
        // Uses toFont, so invalid font details throw here rather than falling back to the default
        // font.
        FontLoader sourceFont = toFont(font);

        if (sourceFont == null) {
            throw new ArgumentNullException("font");
        }

        try {
            FontFamily d = sourceFont.getFamily();
            float lineHeight = d.getLineHeight(sourceFont.getStyle());
            float ascent = d.getAscentOrFallback(sourceFont.getStyle());
            // Scales the ascent by size over line height: ascent 1800, line height 2400 and size
            // 12 give 9.
            return ascent * sourceFont.getSize() / lineHeight;
        } finally {
            // The font is disposed even when the metric calls throw.
            sourceFont.dispose();
        }
    }

    /**
     * Gets the size of the font.
     *
     * @param font The font.
     * @return The size of the font.
     */
    public static float getFontSize(FontDetails font) {
        // Uses the fallback path, so invalid details return the default font's size instead of
        // throwing.
        FontLoader sourceFont = toFontDefaultUnit(font);

        if (sourceFont == null) {
            throw new ArgumentNullException("font");
        }

        try {
            return sourceFont.getSize();
        } finally {
            sourceFont.dispose();
        }
    }

    private FontConverter() {
    }
}
