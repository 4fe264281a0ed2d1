package com.aspose.python.pdf.internal.paints;

import com.aspose.python.pdf.internal.graphics.Paint2;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Brush2;

/**
 * Base of the paints brushes.BrushConverter makes from the scene's brushes for graphics.ImageGraphics.
 * Each describes a stroking brush and draws through it (toStrokingBrush), with the paint's own
 * transform; the wrap mode and the centre point apply to the paints that have them.
 */
public abstract class BrushBase extends Paint2 {
    private Matrix2 transform;
    private int wrapMode;
    private PointF center;

    public Matrix2 getTransform() {
        return transform;
    }

    public void setTransform(Matrix2 value) {
        transform = value == null ? null : value.copy();
    }

    /**
     * How a gradient or texture continues outside its area (0 tile .. 4 clamp).
     */
    public void setWrapMode(int value) {
        wrapMode = value;
    }

    public int getWrapMode() {
        return wrapMode;
    }

    /**
     * The centre point of a path gradient (null: the centre of its path).
     */
    public void setCenter(PointF value) {
        center = value;
    }

    public PointF getCenter() {
        return center;
    }

    public void close() {
        dispose();
    }

    /**
     * A new stroking brush that paints as this paint does; the caller owns it.
     */
    public Brush2 toStrokingBrush() {
        Brush2 brush = createBrush();
        if (transform != null) {
            brush.setTransform(transform);
        }
        return brush;
    }

    protected abstract Brush2 createBrush();
}
