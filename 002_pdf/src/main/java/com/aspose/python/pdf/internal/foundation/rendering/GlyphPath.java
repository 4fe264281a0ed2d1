package com.aspose.python.pdf.internal.foundation.rendering;

/**
 * The outline of one glyph of a glyph run: a path node of its figures, in the run's glyph units
 * (the renderer scales them to the font size).
 */
public class GlyphPath {
    private final Outline outline;

    public GlyphPath(GraphicElement path) {
        outline = new Outline(path);
    }

    public Outline getGlyphOutline() {
        return outline;
    }

    /** The glyph's figures. */
    public static final class Outline {
        private final GraphicElement path;

        Outline(GraphicElement path) {
            this.path = path;
        }

        public GraphicElement getPath() {
            return path;
        }
    }
}
