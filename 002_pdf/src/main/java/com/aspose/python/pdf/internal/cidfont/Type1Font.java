package com.aspose.python.pdf.internal.cidfont;

import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.dashing.PdfString;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.internal.font.FontDefinition2;
import com.aspose.python.pdf.internal.font.FontFormat;
import com.aspose.python.pdf.internal.fontcleanup.CjkNameDetector;

/**
 * A simple font read from its font dictionary: Type1, and the TrueType, MMType1 and Type3 fonts
 * that extend it. Text is one byte a character code; a code's width (in 1/1000 em) is its entry in
 * Widths, counted from FirstChar, and the descriptor's MissingWidth for a code outside them.
 * Simple fonts are written horizontally.
 */
public class Type1Font extends FontBase {
    public Type1Font(PdfObjectRef fontRef) {
        super(fontRef);
        refreshLoadedStatus();
    }

    /**
     * A new standard font (index as CjkNameDetector numbers the 14, 0 Times-Roman to 13
     * Courier-BoldOblique): a Type1 font dictionary with its BaseFont, WinAnsiEncoding for all but
     * Symbol and ZapfDingbats (their built-in encodings), added to the document of the catalog.
     */
    public Type1Font(PdfCatalog catalog, int index) {
        this(createStandardFont(catalog, index));
    }

    private static PdfObjectRef createStandardFont(PdfCatalog catalog, int index) {
        String baseFont = CjkNameDetector.getStandardFontName(index);
        PdfDictionary font = PdfObjectFactory.createDictionary(catalog);
        font.set("Type", new PdfName2("Font"));
        font.set("Subtype", new PdfName2("Type1"));
        font.set("BaseFont", new PdfName2(baseFont));
        if (!"Symbol".equals(baseFont) && !"ZapfDingbats".equals(baseFont)) {
            font.set("Encoding", new PdfName2("WinAnsiEncoding"));
        }
        return PdfObjectFactory.createIndirectObject(catalog, catalog.getRegistry().nextObjectNumber(), 0, font);
    }

    /** The Widths array; null when the font has none. */
    public ContentArray getWidths() {
        ContentItem widths = getFontDictionary().find("Widths");
        return widths == null ? null : widths.toArray();
    }

    /** The first code of Widths (FirstChar); 0 when it is missing. */
    public int getFirstChar() {
        ContentItem firstChar = getFontDictionary().find("FirstChar");
        return firstChar != null && firstChar.isNumber() ? firstChar.toNumber().toInt() : 0;
    }

    /** The last code of Widths (LastChar); 0 when it is missing. */
    public int getLastChar() {
        ContentItem lastChar = getFontDictionary().find("LastChar");
        return lastChar != null && lastChar.isNumber() ? lastChar.toNumber().toInt() : 0;
    }

    /**
     * Whether the font holds each of the codes (one a char): an embedded font whose Widths are
     * given holds the codes from FirstChar to LastChar only (a subset lists the codes of its
     * glyphs), and of those the codes with a width (a subset gives the codes between its glyphs'
     * none); a font shown with a program of the reader's holds every code.
     */
    public boolean holdsCodes(String codes) {
        if (!isEmbedded() || getWidths() == null) {
            return true;
        }
        for (int i = 0; i < codes.length(); i++) {
            if (codes.charAt(i) < getFirstChar() || codes.charAt(i) > getLastChar() || getCodeWidth(codes.charAt(i)) == 0) {
                return false;
            }
        }
        return true;
    }

    /** As FontContract's, and false (nothing received) where the font does not hold a code (holdsCodes). */
    @Override
    public boolean tryEncode(String text, PdfName[] encoded) {
        if (!super.tryEncode(text, encoded)) {
            return false;
        }
        if (!holdsCodes(encoded[0].getValue())) {
            encoded[0] = null;
            return false;
        }
        return true;
    }

    /** The width of the code in 1/1000 em. */
    protected double getCodeWidth(int code) {
        PdfDictionary dictionary = getFontDictionary();
        ContentItem firstChar = dictionary.find("FirstChar");
        ContentItem widths = dictionary.find("Widths");
        ContentArray widthArray = widths == null ? null : widths.toArray();
        if (firstChar != null && firstChar.isNumber() && widthArray != null) {
            int index = code - firstChar.toNumber().toInt();
            if (index >= 0 && index < widthArray.size()) {
                ContentItem width = widthArray.get(index);
                if (width != null && width.isIndirect()) {
                    width = width.asIndirect().getValue();
                }
                if (width != null && width.isNumber()) {
                    return width.toNumber().toDouble();
                }
            }
        } else if (widthArray == null) {
            // A standard font may leave its widths out: they are the font's own (its standard
            // metrics), else the program it is shown with measures the code's character.
            org.apache.fontbox.afm.FontMetrics metrics = getStandardMetrics();
            com.aspose.python.pdf.internal.font.GlyphCode glyph = metrics == null ? null : getEncoding().getGlyphCode(code);
            if (glyph instanceof com.aspose.python.pdf.internal.font.GlyphName) {
                return metrics.getCharacterWidth(((com.aspose.python.pdf.internal.font.GlyphName) glyph).getName());
            }
            FontDefinition2 program = getMetricsProgram();
            String character = program == null ? null : getEncoding().decode(code);
            if (character != null && character.length() > 0) {
                return program.measure(character, 1000);
            }
        }
        return getMissingWidth();
    }

    /**
     * The program the font is shown with, when the font dictionary leaves metrics out (a standard
     * font's built-in widths, ascent and descent); null when it has no program with metrics.
     */
    private FontDefinition2 getMetricsProgram() {
        if (getBaseFont() == null) {
            return null;
        }
        FontDefinition2 program = getFontProgram() != null ? getFontProgram() : loadFontProgram();
        return program != null && program.getDefinition() != null && program.getDefinition().getFace() != null
                ? program : null;
    }

    /** The standard metrics of a standard font that is not embedded; null for any other font. */
    private org.apache.fontbox.afm.FontMetrics getStandardMetrics() {
        String name = getBaseFont() == null || isLoaded() ? null : getBaseFont().getName();
        return name != null && org.apache.pdfbox.pdmodel.font.Standard14Fonts.containsName(name)
                ? org.apache.pdfbox.pdmodel.font.Standard14Fonts.getAFM(name) : null;
    }

    /**
     * The descriptor's Ascent; without one (a standard font), the standard metrics' (their FontBBox
     * top where they have no Ascender, as Symbol and ZapfDingbats), else the program's.
     */
    @Override
    public double getAscent(double fontSize) {
        org.apache.fontbox.afm.FontMetrics metrics = getFontDescriptor() == null ? getStandardMetrics() : null;
        if (metrics != null) {
            float ascender = metrics.getAscender() != 0 ? metrics.getAscender() : metrics.getFontBBox().getUpperRightY();
            return ascender * fontSize / 1000;
        }
        FontDefinition2 program = getFontDescriptor() == null ? getMetricsProgram() : null;
        return program != null ? program.getAscent(fontSize) : super.getAscent(fontSize);
    }

    /**
     * The descriptor's Descent; without one (a standard font), the standard metrics' (their FontBBox
     * bottom where they have no Descender), else the program's.
     */
    @Override
    public double getDescent(double fontSize) {
        org.apache.fontbox.afm.FontMetrics metrics = getFontDescriptor() == null ? getStandardMetrics() : null;
        if (metrics != null) {
            float descender = metrics.getDescender() != 0 ? metrics.getDescender() : metrics.getFontBBox().getLowerLeftY();
            return Math.min(descender, 0) * fontSize / 1000;
        }
        FontDefinition2 program = getFontDescriptor() == null ? getMetricsProgram() : null;
        return program != null ? Math.min(program.getDescent(fontSize), 0) : super.getDescent(fontSize);
    }

    /**
     * The width of the codes from start to end (both included) at the font size; each code's
     * glyph info (its width, and the font size as height) goes to segments when it is given.
     */
    private double measureCodes(PdfString code, int start, int end, double fontSize, GlyphInfo[] segments) {
        byte[] codes = code.getBytes();
        double total = 0;
        for (int i = start; i <= end && i < codes.length; i++) {
            double width = getCodeWidth(codes[i] & 0xFF) * fontSize / 1000.0;
            if (segments != null) {
                segments[i - start] = new GlyphInfo(width, fontSize);
            }
            total += width;
        }
        return total;
    }

    private PdfString encode(String text) {
        PdfString[] encoded = new PdfString[]{null};
        encodeText(text, encoded);
        return encoded[0];
    }

    @Override
    public double getStringWidth(String text, double fontSize) {
        return getTextWidth(encode(text), fontSize);
    }

    @Override
    public double getStringWidth(String text, double fontSize, GlyphInfo[][] glyphInfo) {
        return getTextWidth(encode(text), fontSize, glyphInfo);
    }

    @Override
    public double getTextWidth(PdfString code, double fontSize) {
        return measureCodes(code, 0, code.getBytes().length - 1, fontSize, null);
    }

    @Override
    public double getTextWidth(PdfString code, double fontSize, GlyphInfo[][] glyphInfo) {
        glyphInfo[0] = new GlyphInfo[code.getBytes().length];
        return measureCodes(code, 0, glyphInfo[0].length - 1, fontSize, glyphInfo[0]);
    }

    /**
     * As CidFont: x receives the width of the text, y the font size (the vertical measure), rtl
     * whether the text is written vertically (never, for a simple font).
     */
    @Override
    public void layoutText(PdfString code, double fontSize, double[] x, double[] y, GlyphInfo[][] glyphInfo,
                           boolean[] rtl, boolean fill) {
        x[0] = getTextWidth(code, fontSize, glyphInfo);
        y[0] = fontSize;
        rtl[0] = false;
    }

    /** The width of the codes from start to end, both included (as CidFont counts them). */
    @Override
    public double getRunWidth(PdfString code, int start, int length, double fontSize) {
        return measureCodes(code, start, length, fontSize, null);
    }

    @Override
    public double getRunWidth(PdfString code, int start, int length, double fontSize, GlyphInfo[][] glyphInfo) {
        return getRunWidth(code, start, length, fontSize, glyphInfo, false);
    }

    @Override
    public double getRunWidth(PdfString code, int start, int length, double fontSize, GlyphInfo[][] glyphInfo,
                              boolean vertical) {
        glyphInfo[0] = new GlyphInfo[Math.max(Math.min(length, code.getBytes().length - 1) - start + 1, 0)];
        return measureCodes(code, start, length, fontSize, glyphInfo[0]);
    }

    /** The descriptor's MissingWidth; 0 when there is none. */
    @Override
    public double getMissingWidth() {
        FontDescriptor descriptor = getFontDescriptor();
        ContentItem missingWidth = descriptor == null ? null : descriptor.getDictionary().find("MissingWidth");
        return missingWidth != null && missingWidth.isNumber() ? missingWidth.toNumber().toDouble() : 0;
    }

    /** The embedded program goes to the descriptor: FontFile3 for a CFF program, else FontFile. */
    @Override
    public void setFontStream(PdfObjectRef value) {
        getFontDescriptor().getDictionary().set(getFontProgram() != null
                && getFontProgram().getFormat() == FontFormat.CFF ? "FontFile3" : "FontFile", value);
    }
}
