package com.aspose.python.pdf.internal.imaging.internal.psd;

import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * One measured glyph of a text run: its text, its rasterized pixels and their bounds, the offset
 * before it (left, padding plus letter spacing), the part of a negative offset (extra left), its
 * baseline, the measured height and the fraction of the measured width lost to whole pixels. Line
 * layout places it at a location.
 */
public class TextBox {

    private final String text;
    private final int[] pixels;
    private final Rectangle2 bounds;
    private double left;
    private final double extraLeft;
    private final double baseline;
    private final double measuredHeight;
    private final float extraWidth;
    private Point2 location = new Point2();

    public TextBox(String text, int[] pixels, Rectangle2 bounds, double left, double extraLeft, double baseline,
                   double measuredHeight, float extraWidth) {
        this.text = text;
        this.pixels = pixels;
        this.bounds = bounds;
        this.left = left;
        this.extraLeft = extraLeft;
        this.baseline = baseline;
        this.measuredHeight = measuredHeight;
        this.extraWidth = extraWidth;
    }

    public String getText() {
        return this.text;
    }

    public int[] getPixels() {
        return this.pixels;
    }

    public Rectangle2 getBounds() {
        return this.bounds;
    }

    /**
     * The offset before the glyph.
     */
    public double getLeft() {
        return this.left;
    }

    public void setLeft(double value) {
        this.left = value;
    }

    public double getExtraLeft() {
        return this.extraLeft;
    }

    public double getBaseline() {
        return this.baseline;
    }

    public double getMeasuredHeight() {
        return this.measuredHeight;
    }

    /**
     * The measured width of the glyph: its whole pixels and the fraction lost to them.
     */
    public double getAdvance() {
        return this.bounds.getWidth() + this.extraWidth;
    }

    /**
     * The space kept before the glyph when a line is aligned.
     */
    public double getLeftSpacing() {
        return this.left;
    }

    /**
     * The space kept after the glyph's pixels when a line is aligned: the part of its measured
     * width past its whole pixels, so that left spacing, pixels and right spacing make up the
     * advance.
     */
    public double getRightSpacing() {
        return this.extraWidth;
    }

    /**
     * The width the glyph takes in a line: its pixels and the spacing around it.
     */
    public int getFlowWidth() {
        return (int) Math.round(this.bounds.getWidth() + getLeftSpacing() + getRightSpacing());
    }

    public Point2 getLocation() {
        return this.location;
    }

    public void setLocation(Point2 value) {
        this.location = value;
    }
}
