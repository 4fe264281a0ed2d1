package com.aspose.python.pdf.internal.font;

/**
 * A glyph of a font program: its outline, advance width and left side bearing, in the units of
 * the font's em (getUnitsPerEm). Its bounds are those set (a glyph read from a glyf table keeps
 * the box stored there), else those of its outline.
 */
public class GlyphMetrics {
    private final GlyphPath path = new GlyphPath();
    private double advanceWidth;
    private double leftSideBearing;
    private int unitsPerEm = 1000;
    private GlyphBounds bounds;
    private GlyphCode glyphId;

    /** The code the glyph was read under in its font (its index there); null for a glyph built anew. */
    public GlyphCode getGlyphId() {
        return glyphId;
    }

    public void setGlyphId(GlyphCode value) {
        glyphId = value;
    }

    public GlyphPath getPath() {
        return path;
    }

    public double getAdvanceWidth() {
        return advanceWidth;
    }

    public void setAdvanceWidth(double value) {
        advanceWidth = value;
    }

    public double getLeftSideBearing() {
        return leftSideBearing;
    }

    public void setLeftSideBearing(double value) {
        leftSideBearing = value;
    }

    public int getUnitsPerEm() {
        return unitsPerEm;
    }

    public void setUnitsPerEm(int value) {
        unitsPerEm = value;
    }

    /** The glyph's box: the one set, else its outline's (all zero for an empty outline). */
    public GlyphBounds getBounds() {
        if (bounds != null) {
            return bounds;
        }
        GlyphBounds computed = new GlyphBounds();
        computeBounds(computed);
        return computed;
    }

    public void setBounds(GlyphBounds value) {
        bounds = value;
    }

    /** Widens the box to hold the glyph's outline. */
    public void computeBounds(GlyphBounds box) {
        path.computeBounds(box);
    }
}
