/*
 * Width measurements for one part of a layout, optionally chained to a next part. The span getters
 * add the next part's value to this one's but look only one link ahead, so any deeper link is
 * ignored.
 */
package com.aspose.python.barcode.internal.factory;

import com.aspose.barcode.generation.FontUnit;
import com.aspose.python.barcode.internal.arrays.MathHelper;

/**
 * Width metrics with an optional chained next part.
 */
public class Metrics {
    private float scale;
    private int baseWidth;
    private int leftMargin;
    private int rightMargin;
    private FontUnit font;
    private Metrics next;

    /**
     * Creates metrics with a scale of 1.
     */
    public Metrics() {
        // Scale defaults to 1 so the scaled width equals base plus margins until a scale is set.
        this.setScale(1f);
    }

    public Metrics(int baseWidthParam) {
        this();
        this.setBaseWidth(baseWidthParam);
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float value) {
        this.scale = value;
    }

    public int getBaseWidth() {
        return baseWidth;
    }

    public void setBaseWidth(int value) {
        this.baseWidth = value;
    }

    public int getLeftMargin() {
        return leftMargin;
    }

    public void setLeftMargin(int value) {
        this.leftMargin = value;
    }

    public int getRightMargin() {
        return rightMargin;
    }

    public void setRightMargin(int value) {
        this.rightMargin = value;
    }

    public int getMarginSum() {
        return this.getLeftMargin() + this.getRightMargin();
    }

    public int getScaledWidth() {
        // Rounds half to even after adding margins; base 5 at scale 0.5 with no margins gives 2.5,
        // which rounds to 2.
        return (int) (MathHelper.roundHalfEven(this.getBaseWidth() * this.getScale() + this.getMarginSum()));
    }

    public int getSpanWidth() {
        // Margins only: this part's sum plus the next part's, or 0 for the next when none is
        // linked.
        return this.getMarginSum() + (null == this.getNext() ? 0 : this.getNext().getMarginSum());
    }

    public int getSpanBaseWidth() {
        return this.getBaseWidth() + (null == this.getNext() ? 0 : this.getNext().getBaseWidth());
    }

    public int getSpanScaledWidth() {
        // Each part rounds on its own before the sum, so two 2.5 widths give 4, not 5.
        return this.getScaledWidth() + (null == this.getNext() ? 0 : this.getNext().getScaledWidth());
    }

    public FontUnit getFont() {
        return font;
    }

    public void setFont(FontUnit value) {
        this.font = value;
    }

    public Metrics getNext() {
        return next;
    }

    public void setNext(Metrics value) {
        this.next = value;
    }
}
