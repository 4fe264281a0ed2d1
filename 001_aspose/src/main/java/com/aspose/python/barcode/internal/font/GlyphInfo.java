package com.aspose.python.barcode.internal.font;

/**
 * One character of a font's character map: its code, glyph index and horizontal metrics in font
 * design units. The reference count tells how many characters added before this one to the same
 * FontMetrics2 map to the same glyph.
 */
public class GlyphInfo {
    private final char code;
    private final int glyphIndex;
    private final int advanceWidth;
    private final short leftSideBearing;
    private int refCount;

    public GlyphInfo(char code, int glyphIndex, int advanceWidth, short leftSideBearing) {
        this.code = code;
        this.glyphIndex = glyphIndex;
        this.advanceWidth = advanceWidth;
        this.leftSideBearing = leftSideBearing;
    }

    public final char getCode() {
        return code;
    }

    public final int getGlyphIndex() {
        return glyphIndex;
    }

    public final int getAdvanceWidth() {
        return advanceWidth;
    }

    public final int getRefCount() {
        return refCount;
    }

    final void setRefCount(int value) {
        refCount = value;
    }
}
