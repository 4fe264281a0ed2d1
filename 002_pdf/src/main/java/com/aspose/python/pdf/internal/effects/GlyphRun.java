package com.aspose.python.pdf.internal.effects;

import com.aspose.python.pdf.internal.imaging.internal.stroking.FontLoader;
import com.aspose.python.pdf.internal.text.TextRun;

import java.awt.Shape;
import java.awt.geom.AffineTransform;

/**
 * The glyph outlines of one laid-out line, for building a path from text.
 */
public class GlyphRun {
    /**
     * The shear that imitates italic for a face without italic glyphs (as TextRenderer draws it).
     */
    private static final double ITALIC_SHEAR = -0.17;

    private final TextRun line;

    GlyphRun(TextRun line) {
        this.line = line;
    }

    /**
     * The outlines with the layout box at (x, y).
     */
    public Shape getOutline(float x, float y) {
        return line.getLayout().getOutline(AffineTransform.getTranslateInstance(x + line.getX(), y + line.getY()));
    }

    /**
     * As getOutline(x, y); an italic font whose face has no italic angle gets its glyphs sheared
     * about the baseline.
     */
    public Shape getOutline(float x, float y, FontLoader font) {
        AffineTransform t = AffineTransform.getTranslateInstance(x + line.getX(), y + line.getY());
        if (font.isItalic() && FontLoader.toAwtFont(font).getItalicAngle() == 0) {
            t.concatenate(AffineTransform.getShearInstance(ITALIC_SHEAR, 0));
        }
        return line.getLayout().getOutline(t);
    }
}
