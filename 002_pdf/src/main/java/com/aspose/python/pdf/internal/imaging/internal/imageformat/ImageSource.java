package com.aspose.python.pdf.internal.imaging.internal.imageformat;

import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

/**
 * The part of an image that a scene image element shows: the fractions of the image's width cut
 * off at the left and right and of its height cut off at the top and bottom (0 keeps that edge).
 */
public final class ImageSource {
    private final float left;
    private final float right;
    private final float top;
    private final float bottom;

    public ImageSource(float left, float right, float top, float bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    /**
     * Whether nothing is cut off, so the whole image shows.
     */
    public boolean isEmpty() {
        return left == 0 && right == 0 && top == 0 && bottom == 0;
    }

    /**
     * True for no source (null) and for one that cuts nothing off.
     */
    public static boolean isEmpty(ImageSource source) {
        return source == null || source.isEmpty();
    }

    /**
     * The part of the image's rectangle that shows: for a 200 x 100 rectangle at the origin with a
     * quarter cut off left and right, (50, 0, 100, 100).
     */
    public RectangleF transform(RectangleF bounds) {
        return new RectangleF(bounds.getX() + bounds.getWidth() * left, bounds.getY() + bounds.getHeight() * top,
                bounds.getWidth() * (1 - left - right), bounds.getHeight() * (1 - top - bottom));
    }
}
