/*
 * Item covering an integer start and end, painted with an ImageFill.
 */
package com.aspose.python.barcode.internal.rendering2;

public final class Segment2 extends AbstractItem {
    /**
     * Nothing keeps start at most end; both are stored as given.
     */
    private int start;
    private int end;
    /**
     * Null until setPaint is called.
     */
    private ImageFill paint;

    public final int getStart() {
        return start;
    }

    public final void setStart(int value) {
        start = value;
    }

    public final int getEnd() {
        return end;
    }

    public final void setEnd(int value) {
        end = value;
    }

    public final ImageFill getPaint() {
        return paint;
    }

    public final void setPaint(ImageFill value) {
        paint = value;
    }
}
