package com.aspose.python.pdf.internal.foundation.rendering;

/**
 * Walks a text element's glyph run: each glyph with the character it stands for (glyph i for
 * character i; glyphs beyond the text go with its last character), then each character no glyph
 * covers.
 */
public abstract class GlyphRunVisitor {
    private final TextElement element;

    protected GlyphRunVisitor(TextElement element) {
        this.element = element;
    }

    public String getText() {
        return element.getText();
    }

    public GlyphRun getGlyphRun() {
        return element.getGlyphRun();
    }

    public void visitRun() {
        String text = getText();
        int chars = text == null ? 0 : text.length();
        GlyphRun run = getGlyphRun();
        int glyphs = run == null ? 0 : run.getCount();
        for (int i = 0; i < glyphs; i++) {
            visitGlyph(chars == 0 ? 0 : Math.min(i, chars - 1), i);
        }
        for (int i = glyphs; i < chars; i++) {
            visitChar(i);
        }
    }

    protected abstract void visitGlyph(int charIndex, int glyphIndex);

    protected abstract void visitChar(int charIndex);
}
