package com.aspose.python.pdf.internal.apsrenderer;

import com.aspose.python.pdf.internal.font.FontDefinition2;
import com.aspose.python.pdf.internal.foundation.rendering.TextElement;
import com.aspose.python.pdf.internal.graphics.TextRun;

/**
 * A text run of apsrenderer.ContentRenderer (render mode 1): the run's glyphs, and the APS text
 * element that shows it (font, fill, outline, origin and text), which renderText places in the
 * scene. The element is reached by getTextElement: getText is the run's string.
 */
public class TextRunHolder implements TextRun {
    private final TextRun run;
    private final TextElement textElement;

    public TextRunHolder(TextRun run, TextElement textElement) {
        this.run = run;
        this.textElement = textElement;
    }

    public TextElement getTextElement() {
        return textElement;
    }

    @Override
    public FontDefinition2 getFont() {
        return run.getFont();
    }

    @Override
    public String getText() {
        return run.getText();
    }

    @Override
    public GlyphList getGlyphs() {
        return run.getGlyphs();
    }

    @Override
    public boolean isHorizontal() {
        return run.isHorizontal();
    }

    @Override
    public int getFlags() {
        return run.getFlags();
    }
}
