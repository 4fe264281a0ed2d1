package com.aspose.python.pdf.internal.imaging.internal.textdrawing;

import com.aspose.python.pdf.internal.imaging.internal.font.FontInfo;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FontFamily;

import java.awt.Font;

/**
 * A source of fonts: the families it offers and, per family name, the faces for the four styles
 * (regular, bold, italic, bold italic). The registry of a source is the source itself.
 */
public abstract class FontScanner {
    /**
     * The faces of the family for the styles regular, bold, italic and bold italic (a missing
     * style is null), or null when the source does not have the family.
     */
    public abstract Font[] getFonts(String familyName);

    /**
     * The families the source offers.
     */
    public abstract FontFamily[] getFontFamilies();

    public FontFamily[] scan() {
        return getFontFamilies();
    }

    public FontScanner getRegistry() {
        return this;
    }

    /**
     * The font tables of a face, or null when the source has no table data for it (the family
     * then measures with the face's own metrics).
     */
    public FontInfo getMetrics(String familyName, int style) {
        return null;
    }

    /**
     * The face list of the family from the font tables, or null when the source has none.
     */
    public com.aspose.python.pdf.internal.imaging.internal.font.FontFamily getFamily(String familyName) {
        return null;
    }
}
