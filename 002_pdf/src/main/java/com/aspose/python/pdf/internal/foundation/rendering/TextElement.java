package com.aspose.python.pdf.internal.foundation.rendering;

import com.aspose.python.pdf.internal.canvas.CanvasRenderer;
import com.aspose.python.pdf.internal.foundation.drawing.ColorNode;
import com.aspose.python.pdf.internal.foundation.drawing.DrFont;
import com.aspose.python.pdf.internal.foundation.drawing.DrPen;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

/**
 * Text node of the scene graph: a string in a font at an origin (its baseline start), filled with
 * the brush and outlined with the pen, under its own transform and clip. Its glyph run, when set,
 * lays the glyphs out; without one the font lays out the string.
 */
public class TextElement extends StateNode {
    private final DrFont font;
    private PointF origin;
    private final String text;
    private final ColorNode brush;
    private final DrPen outline;
    private GlyphRun glyphRun;
    private ListBoxModel listBox;

    public TextElement(DrFont font, ColorNode brush, DrPen outline, PointF origin, String text) {
        this.font = font;
        this.brush = brush;
        this.outline = outline;
        this.origin = origin;
        this.text = text;
    }

    public DrFont getFont() {
        return font;
    }

    /** The fill; null for text that is not filled. */
    public ColorNode getBrush() {
        return brush;
    }

    /** The outline pen; null for text that is not stroked. */
    public DrPen getOutline() {
        return outline;
    }

    public PointF getOrigin() {
        return origin;
    }

    public void setOrigin(PointF value) {
        origin = value;
    }

    public float getX() {
        return origin.getX();
    }

    public float getY() {
        return origin.getY();
    }

    public String getText() {
        return text;
    }

    public GlyphRun getGlyphRun() {
        return glyphRun;
    }

    /** Sets the glyph run that lays the text out. */
    public void setContent(GlyphRun value) {
        glyphRun = value;
    }

    /**
     * How the text is laid out: its glyph run, or null when the font lays it out (a run whose
     * glyphs carry no values is plain too).
     */
    public GlyphRun getStyle() {
        return glyphRun;
    }

    /**
     * The advance of each glyph along the baseline, from the glyph run; null when the font lays the
     * text out.
     */
    public float[] getAdvances() {
        if (glyphRun == null) {
            return null;
        }
        float[] advances = new float[glyphRun.getCount()];
        for (int i = 0; i < advances.length; i++) {
            advances[i] = glyphRun.getAdvance(i);
        }
        return advances;
    }

    /**
     * The text's box in its own space: from the origin along the advances (or the font's widths),
     * from the ascent above the baseline to the descent below it.
     */
    public RectangleF getBounds() {
        float width = 0;
        float[] advances = getAdvances();
        for (int i = 0; i < text.length(); i++) {
            width += advances != null && i < advances.length ? advances[i] : font.getCharWidth(text.charAt(i));
        }
        return new RectangleF(origin.getX(), origin.getY() - font.getAscent(), width, font.getAscent() + font.getDescent());
    }

    /** The pop-up menu the text opens (a widget's popUpMenu script); null for none. */
    public ListBoxModel getListBox() {
        return listBox;
    }

    public void setListBox(ListBoxModel value) {
        listBox = value;
    }

    @Override
    public void accept(NodeVisitor theVisitor) {
        theVisitor.visitGlyphs(this);
    }

    @Override
    public void accept(CanvasRenderer theVisitor) {
        theVisitor.visitGlyphs(this);
    }
}
