package com.aspose.python.pdf.internal.font;

import org.apache.fontbox.cff.CFFFont;
import org.apache.fontbox.cff.CFFType1Font;
import org.apache.fontbox.cff.Type2CharString;

import java.awt.geom.PathIterator;
import java.io.IOException;
import java.util.EnumSet;

/**
 * A CFF font program: a bare CFF font, or the 'CFF ' table of an OpenType font
 * (TrueTypeFont.getCffFont), read by FontBox's CFF parser. Glyph outlines and advances come from
 * the Type 2 charstrings in the program's font units, glyph names from its charset, the names and
 * the italic angle and underline position from its Top DICT.
 */
public class CffFontProgram extends FontFactory implements GlyphLookupFont {
    private final FontDefinition sourceData;
    private final CFFFont cff;
    private String postScriptName;
    private String familyName;
    private String styleName;
    private FontNameTable nameTable;
    private FontNameTable userNameTable;

    CffFontProgram(FontDefinition sourceData, CFFFont cff) {
        this.sourceData = sourceData;
        this.cff = cff;
        this.postScriptName = cff.getName();
        this.familyName = topDictText("FamilyName", cff.getName());
        this.styleName = topDictText("Weight", null);
    }

    private String topDictText(String key, String fallback) {
        Object value = cff.getTopDict().get(key);
        return value instanceof String ? (String) value : fallback;
    }

    private double topDictNumber(String key) {
        Object value = cff.getTopDict().get(key);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    /** Whether the program is CID-keyed (its glyphs are selected by CID through its charset). */
    public boolean isCidKeyed() {
        return cff.getCharset() != null && cff.getCharset().isCIDFont();
    }

    @Override
    public FontFormat getFormat() {
        return FontFormat.CFF;
    }

    @Override
    public FontDefinition getSourceData() {
        return sourceData;
    }

    @Override
    public String getPostScriptName() {
        return postScriptName;
    }

    @Override
    public void setPostScriptName(String value) {
        postScriptName = value;
    }

    @Override
    public String getStyleName() {
        return styleName;
    }

    @Override
    public void setStyleName(String value) {
        styleName = value;
    }

    @Override
    public EnumSet<FontStyle> getStyles() {
        return getStyles(styleName != null ? styleName : "");
    }

    @Override
    public String getFamilyName() {
        return familyName;
    }

    @Override
    public void setFamilyName(String value) {
        familyName = value;
    }

    @Override
    public int getGlyphCount() {
        return cff.getNumCharStrings();
    }

    @Override
    public FontNameTable getNameTable() {
        if (nameTable == null) {
            nameTable = new FontNameTable(getFamilyName());
        }
        return nameTable;
    }

    @Override
    void setNameTable(FontNameTable value) {
        nameTable = value;
    }

    @Override
    public FontNameTable getUserNameTable() {
        if (userNameTable == null) {
            userNameTable = new FontNameTable(getFamilyName());
        }
        return userNameTable;
    }

    @Override
    void setUserNameTable(FontNameTable value) {
        userNameTable = value;
    }

    @Override
    public IndexType getIndexType() {
        return IndexType.Int32Index;
    }

    @Override
    public GlyphCode[] getGlyphCodes() {
        GlyphCode[] codes = new GlyphCode[getGlyphCount()];
        for (int i = 0; i < codes.length; i++) {
            codes[i] = new GlyphIndex(i);
        }
        return codes;
    }

    @Override
    public GlyphMetrics getGlyph(GlyphCode code) {
        if (code instanceof GlyphIndex) {
            return getGlyph(((GlyphIndex) code).getValue());
        }
        return code instanceof GlyphName ? getGlyphByName(((GlyphName) code).getName()) : null;
    }

    /** The glyph of that index: its outline and advance; null past the glyph count. */
    @Override
    public GlyphMetrics getGlyph(long index) {
        if (index < 0 || index >= getGlyphCount()) {
            return null;
        }
        Type2CharString charString;
        try {
            charString = cff.getType2CharString((int) index);
        } catch (IOException e) {
            throw new FontParseException("Cannot read the glyph " + index + " of the CFF font " + cff.getName() + ": " + e.getMessage());
        }
        return toGlyph(charString.getPath(), charString.getWidth(), index);
    }

    /** A glyph of a PostScript-outline program (CFF or Type 1): its outline, advance and bounds. */
    static GlyphMetrics toGlyph(java.awt.Shape outline, double advance, long index) {
        GlyphMetrics glyph = new GlyphMetrics();
        glyph.setAdvanceWidth(advance);
        double[] points = new double[6];
        for (PathIterator path = outline.getPathIterator(null); !path.isDone(); path.next()) {
            switch (path.currentSegment(points)) {
                case PathIterator.SEG_MOVETO:
                    glyph.getPath().getSegments().add(new MoveSegment(points[0], points[1]));
                    break;
                case PathIterator.SEG_LINETO:
                    glyph.getPath().getSegments().add(new LineSegment(points[0], points[1]));
                    break;
                case PathIterator.SEG_CUBICTO:
                    glyph.getPath().getSegments().add(new CurveSegment(points[0], points[1], points[2], points[3], points[4], points[5]));
                    break;
                case PathIterator.SEG_CLOSE:
                    glyph.getPath().getSegments().add(new CloseSegment());
                    break;
                default:
                    break;
            }
        }
        GlyphBounds bounds = new GlyphBounds();
        glyph.computeBounds(bounds);
        glyph.setBounds(bounds);
        glyph.setLeftSideBearing(bounds.getXMin());
        glyph.setGlyphId(new GlyphIndex(index));
        return glyph;
    }

    /** The glyph of that name in the charset of a name-keyed program; null in a CID-keyed one. */
    @Override
    public GlyphMetrics getGlyphByName(String name) {
        if (!(cff instanceof CFFType1Font)) {
            return null;
        }
        int index = ((CFFType1Font) cff).nameToGID(name);
        return index == 0 && !".notdef".equals(name) ? null : getGlyph(index);
    }

    @Override
    public FontFactory convert(FontFormat format) {
        if (format != FontFormat.TTF) {
            throw new FontFormatException();
        }
        return FontConverter.getInstance().getFactory().create(this).build();
    }

    @Override
    FontDefinition2 createProgram() {
        return this;
    }

    /** A CFF program has no sfnt tables. */
    @Override
    public FontTables getTables() {
        return null;
    }

    @Override
    public GlyphSourceProvider getGlyphSource() {
        return new GlyphSourceProvider() {
            @Override
            public GlyphMetrics getGlyph(GlyphCode code) {
                return CffFontProgram.this.getGlyph(code);
            }
        };
    }

    /** CFF keeps no caret: the caret follows the italic angle (rise 1, run the angle's slant). */
    @Override
    public double getCaretSlopeRise() {
        return 1;
    }

    @Override
    public double getCaretSlopeRun() {
        return -Math.tan(Math.toRadians(getItalicAngle()));
    }

    /**
     * The lowest point of the font's glyphs (FontBBox's bottom, in 1000ths of an em: CidFont's
     * CIDFontType0 descent when the font dictionary has none); null without a FontBBox.
     */
    public com.aspose.python.barcode.internal.arrays.Nullable<Double> getDescent() {
        Object box = cff.getTopDict().get("FontBBox");
        if (!(box instanceof java.util.List) || ((java.util.List<?>) box).size() < 4) {
            return null;
        }
        return new com.aspose.python.barcode.internal.arrays.Nullable<Double>(((Number) ((java.util.List<?>) box).get(1)).doubleValue());
    }

    @Override
    public double getItalicAngle() {
        return topDictNumber("ItalicAngle");
    }

    @Override
    public double getUnderlinePosition() {
        return topDictNumber("UnderlinePosition");
    }
}
