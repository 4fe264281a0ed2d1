/*
 * Token bundling a FunctionSet, a RectangleF held under the transform accessors, and four ints:
 * opacity, mode, gapX and gapY.
 */
package com.aspose.python.pdf.internal.drawing3;

import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

public final class ExtendedState extends Token {
    private FunctionSet functions;

    public final FunctionSet getFunctions() {
        return functions;
    }

    public final void setFunctions(FunctionSet value) {
        functions = value;
    }

    /**
     * Final and created up front, so getTransform never returns null; setTransform runs CloneTo on
     * the argument into this instance instead of swapping the reference.
     */
    private final RectangleF rawTransform = new RectangleF();

    public final RectangleF getTransform() {
        return rawTransform;
    }

    /**
     * A null argument throws NullPointerException because CloneTo is called on it.
     */
    public final void setTransform(RectangleF value) {
        value.CloneTo(rawTransform);
    }

    private int opacity;

    public final int getOpacity() {
        return opacity;
    }

    public final void setOpacity(int value) {
        opacity = value;
    }

    private int mode;

    public final int getMode() {
        return mode;
    }

    public final void setMode(int value) {
        mode = value;
    }

    private int gapX;

    public final int getGapX() {
        return gapX;
    }

    public final void setGapX(int value) {
        gapX = value;
    }

    private int gapY;

    public final int getGapY() {
        return gapY;
    }

    public final void setGapY(int value) {
        gapY = value;
    }
}
