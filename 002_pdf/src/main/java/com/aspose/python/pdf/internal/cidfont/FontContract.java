package com.aspose.python.pdf.internal.cidfont;

import com.aspose.python.pdf.internal.font.GlyphName;
import com.aspose.python.pdf.internal.dashing.PdfName;
import com.aspose.python.pdf.internal.dashing.PdfString;
import com.aspose.python.pdf.internal.encoding.FontEncoding;
import com.aspose.python.pdf.internal.font.FontDefinition;
import com.aspose.python.pdf.internal.font.FontDefinition2;

/**
 * A font resource of a PDF document as the text layer uses it: its dictionary entries, its font
 * program, text measuring and encoding, glyph lookup and embedding. FontBase implements it.
 */
public interface FontContract {
    PdfName getType();
    PdfName getSubtype();
    PdfName getBaseFont();
    FontDescriptor getFontDescriptor();
    FontDefinition2 loadFontProgram();
    FontDefinition getFontDefinition();
    FontDefinition2 getOriginalFontProgram();
    FontDefinition getOriginalFontDefinition();
    String getUniqueKey();
    double getStringWidth(String text, double fontSize);
    double getCharWidth(char ch, double fontSize);
    double getStringWidth(String text, double fontSize, GlyphInfo[][] glyphInfo);
    double getTextWidth(PdfString code, double fontSize);
    double getTextWidth(PdfString code, double fontSize, GlyphInfo[][] glyphInfo);
    void layoutText(PdfString code, double width, double[] x, double[] y, GlyphInfo[][] glyphInfo, boolean[] rtl, boolean fill);
    double getRunWidth(PdfString code, int start, int length, double fontSize);
    double getRunWidth(PdfString code, int start, int length, double fontSize, GlyphInfo[][] glyphInfo);
    double getRunWidth(PdfString code, int start, int length, double fontSize, GlyphInfo[][] glyphInfo, boolean vertical);
    double getMissingWidth();
    String encodeText(PdfString text, boolean encode);
    String encodeText(PdfString text);
    /** The text as a string of this font's character codes; encoded[0] receives it. */
    void encodeText(String text, PdfString[] encoded);
    double getBoldOffset(double fontSize);
    double getUnderlineOffset(double fontSize);
    double getAscent(double fontSize);
    double getDescent(double fontSize);
    boolean tryResolveGlyph(GlyphName ch, PdfString[] glyphName);
    boolean tryResolveGlyph(GlyphName ch, PdfString[] glyphName, GlyphLookupOptions options);
    boolean tryResolveGlyph(String name, PdfString[] glyphName);
    boolean tryResolveGlyph(String name, PdfString[] glyphName, GlyphLookupOptions options);
    FontEncoding getEncoding();

    /**
     * The text as a string of this font's character codes (each code one char a byte; two,
     * high byte first, in a CID-keyed font); encoded[0] receives it as a name's value. False,
     * and nothing received, when the font has no encoding or no glyph for a character.
     */
    default boolean tryEncode(String text, PdfName[] encoded) {
        FontEncoding encoding = getEncoding();
        if (encoding == null) {
            return false;
        }
        boolean wide = isCidKeyed();
        StringBuilder codes = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (encoding.getGlyph(ch) == null) {
                return false;
            }
            char code = encoding.toCode(ch);
            if (wide) {
                codes.append((char) (code >> 8));
            }
            codes.append((char) (code & 0xFF));
        }
        encoded[0] = new com.aspose.python.pdf.internal.dashing.PdfName2(codes.toString());
        return true;
    }

    /** As tryEncode(text, encoded); the glyph lookup options are a CFF font's, which override this. */
    default boolean tryEncode(String text, PdfName[] encoded, GlyphLookupOptions options) {
        return tryEncode(text, encoded);
    }
    void updateBaseFontName();
    void embedCffFile();
    void embedFontFile2();
    boolean hasOpenTypeProgram();
    boolean isBuiltIn();
    boolean isCidKeyed();
    boolean hasSubstitution();
    boolean isEmbedded();
    boolean isTrueTypeBased();
    String getBaseFontName();
    String getSubsetPrefix();
    boolean isUsable();
    boolean isLoaded();
    void setLoaded(boolean value);
    boolean hasFontFileEntry();
    /** The font's change state (its pending-changes handler). */
    FontState getState();

    /** The Symbolic flag (bit 3, value 4) of the font descriptor's Flags; false without a descriptor. */
    default boolean isSymbolic() {
        FontDescriptor descriptor = getFontDescriptor();
        return descriptor != null && (descriptor.getFlags() & 4) != 0;
    }

    /** The Italic flag (bit 7, value 64) of the font descriptor's Flags; false without a descriptor. */
    default boolean isItalic() {
        FontDescriptor descriptor = getFontDescriptor();
        return descriptor != null && (descriptor.getFlags() & 64) != 0;
    }

    /** The FixedPitch flag (bit 1, value 1) of the font descriptor's Flags; false without a descriptor. */
    default boolean isFixedPitch() {
        FontDescriptor descriptor = getFontDescriptor();
        return descriptor != null && (descriptor.getFlags() & 1) != 0;
    }

    /** The object number of the font dictionary (fonts are told apart by it). */
    int getObjectNumber();

    /** Whether the font is a subset (its BaseFont carries a subset tag). */
    default boolean isSubset() {
        return getSubsetPrefix() != null && !getSubsetPrefix().isEmpty();
    }

    /** Callers' names for getStringWidth / getCharWidth. */
    default double measureText(String text, double fontSize) {
        return getStringWidth(text, fontSize);
    }

    default double measureString(String text, double fontSize) {
        return getStringWidth(text, fontSize);
    }

    default double measureChar(char ch, double fontSize) {
        return getCharWidth(ch, fontSize);
    }
}
