/*
 * Wraps java.awt.LinearGradientPaint so the gradient paints' wrap mode and axis scaling reach AWT:
 * the constructor maps the wrap mode to a cycle method and passes a scale as the gradient
 * transform, and both Paint methods forward to the wrapped paint.
 */
package com.aspose.python.pdf.internal.paint;

import java.awt.Color;
import java.awt.MultipleGradientPaint;
import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;

/**
 * A linear gradient between two points whose gradient space is scaled by (scaleX, scaleY); the
 * colours are interpolated by java.awt.LinearGradientPaint.
 */
public class LinearGradientPaint implements Paint {
    private final java.awt.LinearGradientPaint paint;

    public LinearGradientPaint(float startX, float startY, float endX, float endY, float[] fractions, Color[] colors,
            Gradients.WrapMode mode, float scaleX, float scaleY) {
        // AWT requires strictly increasing fractions, one per colour, at least two colours and
        // distinct end points, or it throws; the scale maps gradient space to user space, so start
        // 0,0 and end 10,0 with scaleX 2 span 0 to 20.
        paint = new java.awt.LinearGradientPaint(new Point2D.Float(startX, startY), new Point2D.Float(endX, endY),
                fractions, colors, toCycleMethod(mode), MultipleGradientPaint.ColorSpaceType.SRGB,
                AffineTransform.getScaleInstance(scaleX, scaleY));
    }

    private static MultipleGradientPaint.CycleMethod toCycleMethod(Gradients.WrapMode mode) {
        switch (mode) {
            case REFLECT:
                return MultipleGradientPaint.CycleMethod.REFLECT;
            case NO_CYCLE:
                return MultipleGradientPaint.CycleMethod.NO_CYCLE;
            // REPEAT is also the default branch, and a null mode throws NullPointerException at
            // the switch.
            default:
                return MultipleGradientPaint.CycleMethod.REPEAT;
        }
    }

    @Override
    public PaintContext createContext(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds,
            AffineTransform xform, RenderingHints hints) {
        return paint.createContext(cm, deviceBounds, userBounds, xform, hints);
    }

    @Override
    public int getTransparency() {
        return paint.getTransparency();
    }
}
