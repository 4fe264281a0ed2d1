package com.aspose.python.pdf.internal.imaging.internal.processing;

import com.aspose.python.pdf.internal.graphics.Paint2;
import com.aspose.python.pdf.internal.graphics.Region;
import com.aspose.python.pdf.internal.paints.BrushBase;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Brush2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.GraphicsContext;

/**
 * One drawing call recorded by graphics.ImageGraphics: the figure and the drawing state it was
 * submitted with (quality, interpolation, text and smoothing settings, transform, clip).
 * EffectBatch sets that state on a graphics context over the image's pixels and calls draw.
 */
public abstract class Effect {
    private int compositingQuality;
    private int interpolationMode;
    private int textRenderingHint;
    private int smoothingMode;
    private Matrix2 transform;
    private Region clip;

    public int getCompositingQuality() {
        return compositingQuality;
    }

    public void setCompositingQuality(int value) {
        compositingQuality = value;
    }

    public int getInterpolationMode() {
        return interpolationMode;
    }

    public void setInterpolationMode(int value) {
        interpolationMode = value;
    }

    public int getTextRenderingHint() {
        return textRenderingHint;
    }

    public void setTextRenderingHint(int value) {
        textRenderingHint = value;
    }

    public int getSmoothingMode() {
        return smoothingMode;
    }

    public void setSmoothingMode(int value) {
        smoothingMode = value;
    }

    /**
     * Null means no transform beyond the image's own coordinates.
     */
    public Matrix2 getTransform() {
        return transform;
    }

    public void setTransform(Matrix2 value) {
        transform = value;
    }

    /**
     * Null means no clip.
     */
    public Region getClip() {
        return clip;
    }

    public void setClip(Region value) {
        clip = value;
    }

    /**
     * Draws the figure in the context's current coordinates.
     */
    public abstract void draw(GraphicsContext context);

    protected static FloatPoint toPoint(PointF point) {
        return new FloatPoint(point.getX(), point.getY());
    }

    protected static FloatPoint[] toPoints(PointF[] points) {
        FloatPoint[] result = new FloatPoint[points.length];
        for (int i = 0; i < points.length; i++) {
            result[i] = toPoint(points[i]);
        }
        return result;
    }

    /**
     * The stroking brush a fill paints with: the one the paint (a paints.BrushBase, as
     * brushes.BrushConverter makes them) describes.
     */
    protected static Brush2 toBrush(Paint2 brush) {
        return ((BrushBase) brush).toStrokingBrush();
    }
}
