package com.aspose.python.pdf.internal.imaging.internal.transform;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * A rectangle transformed with the image around a centre point: a rotate/flip about the centre (as
 * OffsetCalculator turns points), or the image's resize by old-over-new ratios, under which the
 * centre moves with the image, so the rectangle comes out as it lies in the resized image.
 */
public class TransformState {
    private final int centerX;
    private final int centerY;
    private Rectangle2 bounds = Rectangle2.getEmpty();

    public TransformState(int centerX, int centerY) {
        this.centerX = centerX;
        this.centerY = centerY;
    }

    public Rectangle2 getBounds() {
        return this.bounds.Clone();
    }

    public void setBounds(Rectangle2 value) {
        this.bounds = value.Clone();
    }

    /**
     * The image is resized from w to w / scaleX (and h to h / scaleY); the centre scales with it,
     * so the rectangle scales as about the origin.
     */
    public void scale(double scaleX, double scaleY, int resampleMode) {
        int left = (int) Math.round(this.bounds.getLeft() / scaleX);
        int top = (int) Math.round(this.bounds.getTop() / scaleY);
        int right = (int) Math.round(this.bounds.getRight() / scaleX);
        int bottom = (int) Math.round(this.bounds.getBottom() / scaleY);
        this.bounds = new Rectangle2(left, top, right - left, bottom - top);
    }

    /**
     * Turns the rectangle about the centre: (type & 3) quarter turns clockwise, then a mirror when
     * bit 4 is set.
     */
    public void applyRotateFlip(int rotateFlipType) {
        float[] a = OffsetCalculator.apply(this.bounds.getLeft() - this.centerX, this.bounds.getTop() - this.centerY, rotateFlipType);
        float[] b = OffsetCalculator.apply(this.bounds.getRight() - this.centerX, this.bounds.getBottom() - this.centerY, rotateFlipType);
        int left = Math.round(Math.min(a[0], b[0])) + this.centerX;
        int top = Math.round(Math.min(a[1], b[1])) + this.centerY;
        int right = Math.round(Math.max(a[0], b[0])) + this.centerX;
        int bottom = Math.round(Math.max(a[1], b[1])) + this.centerY;
        this.bounds = new Rectangle2(left, top, right - left, bottom - top);
    }
}
