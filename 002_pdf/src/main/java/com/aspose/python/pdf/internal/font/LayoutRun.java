package com.aspose.python.pdf.internal.font;

/** One glyph of a Layout and the index of the first character (code point) it stands for. */
class LayoutRun {
    private final GlyphCode glyphCode;
    private final int charIndex;

    LayoutRun(GlyphCode glyphCode, int charIndex) {
        this.glyphCode = glyphCode;
        this.charIndex = charIndex;
    }

    GlyphCode getGlyphCode() {
        return glyphCode;
    }

    int getCharIndex() {
        return charIndex;
    }
}
