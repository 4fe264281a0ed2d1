package com.aspose.python.barcode.internal.util2;

/**
 * Characters and their glyph indices in ascending character order, the input from which a cmap
 * format 4 subtable is rebuilt (one segment per character, the last one 0xFFFF to glyph 0).
 */
public final class GlyphSequence {
    private final int[] codes;
    private final int[] glyphIndices;

    public GlyphSequence(int[] codes, int[] glyphIndices) {
        if (codes.length != glyphIndices.length) {
            throw new IllegalArgumentException("codes and glyphIndices differ in length");
        }
        this.codes = codes.clone();
        this.glyphIndices = glyphIndices.clone();
    }

    public int size() {
        return codes.length;
    }

    public int getCode(int index) {
        return codes[index];
    }

    public Integer getGlyphIndex(int index) {
        return glyphIndices[index];
    }
}
