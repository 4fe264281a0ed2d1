package com.aspose.python.pdf.internal.cidfont;

import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.font.FontDefinition2;
import com.aspose.python.pdf.internal.shaping.ResizeSettings;

/**
 * A CID font (a descendant of a composite font): its character collection, its glyph metrics (the
 * widths W and DW, the vertical metrics W2 and DW2), its CID to glyph map and the composite font
 * whose encoding maps codes to its CIDs.
 */
public interface CidSystemInfo extends FontContract {
    /** The composite (Type0) font over this CID font. */
    CompositeFont getFontEngine();

    void setFontEngine(CompositeFont value);

    /** The widths of the W array, by CID. */
    FontMetrics getGlyphMetrics();

    CidSystemInfoObject getCIDSystemInfo();

    /** The default width (DW). */
    PdfNumber getFontWidths();

    /** The widths array (W). */
    ContentArray getFontFileStream();

    /** The default vertical metrics (DW2), made on first use. */
    ContentArray readFontBytes();

    /** The vertical metrics array (W2); null without one. */
    ContentArray refreshFontFileCache();

    /** The CID to glyph map (CIDToGIDMap). */
    CmapHolder ensureFontLoaded();

    void setCharMap(CmapHolder value);

    void measureGlyphs(FontDefinition2 sourceFont, ResizeSettings items, double fontSize, double[] totalWidth,
            double[] width, GlyphInfo[][] segments, boolean[] vertical);

    void measureGlyphs(FontDefinition2 sourceFont, ResizeSettings items, double fontSize, double[] totalWidth,
            double[] width, GlyphInfo[][] segments, boolean[] vertical, boolean unwantedGlyphsRemoved);
}
