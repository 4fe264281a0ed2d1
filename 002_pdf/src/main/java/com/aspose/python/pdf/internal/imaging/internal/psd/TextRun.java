package com.aspose.python.pdf.internal.imaging.internal.psd;

import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.graphics.FontDetails;

/**
 * A piece of a text layer's line drawn in one style: its text, the line it stands on (index), its
 * font and colour, the spacing added between its glyphs, its horizontal offset, whether it is
 * hidden, the padding before each glyph, the line spacing and alignment of its paragraph and its
 * baseline offset (positive raises it). Layout gives it its rasterized pixels and their size, its
 * ascent, its measured glyphs and its right edge.
 */
public class TextRun {

    private final String text;
    private int index;
    private final FontDetails font;
    private final Color2 color;
    private final int spacing;
    private final double xOffset;
    private final int hidden;
    private final int padding;
    private final float lineSpacing;
    private final double offset;
    private final int alignment;

    private int ascent;
    private int[] pixels = new int[0];
    private int width;
    private int height;
    private double textWidth;
    private double right;
    private ObjectList<TextBox> boxes;

    public TextRun(String text, int index, FontDetails font, Color2 color, int spacing, double xOffset, int hidden,
                   int padding, float lineSpacing, double offset, int alignment) {
        this.text = text;
        this.index = index;
        this.font = font;
        this.color = color;
        this.spacing = spacing;
        this.xOffset = xOffset;
        this.hidden = hidden;
        this.padding = padding;
        this.lineSpacing = lineSpacing;
        this.offset = offset;
        this.alignment = alignment;
    }

    /**
     * A run of the same style with another text, on the given line; nothing measured yet.
     */
    public TextRun(TextRun run, int index, String text) {
        this(text, index, run.font, run.color.Clone(), run.spacing, run.xOffset, run.hidden, run.padding,
                run.lineSpacing, run.offset, run.alignment);
    }

    public String getText() {
        return this.text;
    }

    /**
     * The line the run stands on.
     */
    public int getIndex() {
        return this.index;
    }

    public void setIndex(int value) {
        this.index = value;
    }

    public FontDetails getFont() {
        return this.font;
    }

    public Color2 getColor() {
        return this.color.Clone();
    }

    /**
     * The space added before each glyph but the first.
     */
    public int getSpacing() {
        return this.spacing;
    }

    /**
     * The shift of the run along its line from where the runs before it end.
     */
    public double getXOffset() {
        return this.xOffset;
    }

    /**
     * The space added before each glyph.
     */
    public int getPadding() {
        return this.padding;
    }

    public float getLineSpacing() {
        return this.lineSpacing;
    }

    /**
     * The baseline offset: positive raises the run, negative lowers it.
     */
    public double getOffset() {
        return this.offset;
    }

    /**
     * The line alignment: 0 left, 1 centred, 2 right.
     */
    public int getAlignment() {
        return this.alignment;
    }

    /**
     * The height from the run's top to its baseline.
     */
    public int getAscent() {
        return this.ascent;
    }

    public void setAscent(int value) {
        this.ascent = value;
    }

    /**
     * The same height, from the run's top to its baseline: the name line layout reads it by (a
     * run is drawn that far above its line's baseline, and the rest of its height lies below).
     */
    public int getDescent() {
        return this.ascent;
    }

    /**
     * The rasterized run, width times height ARGB pixels.
     */
    public int[] getPixels() {
        return this.pixels;
    }

    public void setPixels(int[] value) {
        this.pixels = value;
    }

    public int getWidth() {
        return this.width;
    }

    public void setWidth(int value) {
        this.width = value;
    }

    public int getHeight() {
        return this.height;
    }

    public void setHeight(int value) {
        this.height = value;
    }

    /**
     * The bottom edge of the run's pixels, its top at 0.
     */
    public int getBottom() {
        return this.height;
    }

    /**
     * Keeps the pen position after the measured glyphs.
     */
    public void setTextWidth(double value) {
        this.textWidth = value;
    }

    /**
     * The right edge of the drawn glyphs.
     */
    public double getRight() {
        return this.right;
    }

    public void setRight(double value) {
        this.right = value;
    }

    /**
     * How far the next run starts after this one: the right edge of its glyphs.
     */
    public double getAdvance() {
        return this.right;
    }

    /**
     * The measured glyphs, or null before the run is rasterized.
     */
    public ObjectList<TextBox> getBoxes() {
        return this.boxes;
    }

    public void setBoxes(ObjectList<TextBox> value) {
        this.boxes = value;
    }
}
