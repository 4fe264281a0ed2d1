package com.aspose.python.pdf.internal.imaging.internal.stroking;

import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.ms.System.DeepCloneable;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;

/**
 * Base of the brushes. A brush paints through the AWT Paint that getPaint builds, and keeps its
 * own transform, which the renderer applies to that paint. The transform operations take a matrix
 * order: 0 prepends, 1 appends.
 */
public abstract class Brush2 implements Paint, DeepCloneable, Disposable, Cloneable
{
    private Matrix2 transform = new Matrix2();
    private boolean disposed;

    /**
     * The AWT paint this brush fills with.
     */
    protected abstract Paint getPaint();

    public abstract Object deepClone();

    /**
     * The kind of brush: 0 solid, 1 hatch, 2 image (texture), 3 linear gradient, 4 path gradient.
     */
    public abstract int getType();

    public PaintContext createContext(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds,
                                      AffineTransform xform, RenderingHints hints)
    {
        return getPaint().createContext(cm, deviceBounds, userBounds, xform, hints);
    }

    public int getTransparency()
    {
        return getPaint().getTransparency();
    }

    /**
     * A copy of the brush transform.
     */
    public Matrix2 getTransform()
    {
        return transform.copy();
    }

    public void setTransform(Matrix2 matrix)
    {
        replaceTransform(matrix);
    }

    /**
     * Sets the transform to a copy of the given graphics transform.
     */
    public void setTransformMatrix(Matrix2 matrix)
    {
        replaceTransform(matrix);
    }

    /**
     * The brush's own transform object (not a copy).
     */
    protected Matrix2 currentTransform()
    {
        return transform;
    }

    protected void replaceTransform(Matrix2 matrix)
    {
        transform = matrix.copy();
    }

    protected void prependTransform(Matrix2 matrix)
    {
        transform.multiply(matrix, 0);
    }

    protected void appendTransform(Matrix2 matrix, int order)
    {
        transform.multiply(matrix, order);
    }

    protected void resetTransform()
    {
        transform.reset();
    }

    protected void rotate(float angle)
    {
        transform.rotate(angle);
    }

    protected void rotateWithOrder(float angle, int order)
    {
        transform.rotate(angle, order);
    }

    protected void translate(float dx, float dy)
    {
        transform.translate(dx, dy);
    }

    protected void translateWithOrder(float dx, float dy, int order)
    {
        transform.translate(dx, dy, order);
    }

    protected void scale(float sx, float sy)
    {
        transform.scale(sx, sy);
    }

    protected void scaleWithOrder(float sx, float sy, int order)
    {
        transform.scale(sx, sy, order);
    }

    /**
     * A field-by-field copy that gets its own transform; subclasses copy their other state.
     */
    protected Object cloneShallow()
    {
        try
        {
            Brush2 copy = (Brush2)super.clone();
            copy.transform = transform.copy();
            return copy;
        }
        catch (CloneNotSupportedException e)
        {
            throw new IllegalStateException(e);
        }
    }

    public boolean isDisposed()
    {
        return disposed;
    }

    protected void setDisposed(boolean value)
    {
        disposed = value;
    }

    /**
     * Marks the brush as disposed; deepClone and getPaint then refuse to work.
     */
    protected void releaseResources()
    {
        disposed = true;
    }

    public void dispose()
    {
        releaseResources();
    }
}
