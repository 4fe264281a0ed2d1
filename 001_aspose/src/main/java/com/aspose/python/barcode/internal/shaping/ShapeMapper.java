package com.aspose.python.barcode.internal.shaping;

import com.aspose.python.barcode.internal.graphics.Graphics2;
import com.aspose.python.barcode.internal.graphics2.Matrix;

import java.awt.Shape;
import java.awt.geom.AffineTransform;

/**
 * Maps a shape to the device pixel grid of a canvas (the path adjuster of the rendering hints): the shape goes
 * through the given matrix, and, unless the canvas's pixel offset mode is Half or HighQuality, is moved by half a
 * pixel, since there pixel centres lie on whole coordinates while Java2D samples pixels at their centres (x + 0.5).
 */
public class ShapeMapper
{
    private final Graphics2 canvas;

    public ShapeMapper(Graphics2 canvas)
    {
        this.canvas = canvas;
    }

    /**
     * Nothing is kept from one shape to the next, so there is nothing to clear.
     */
    public void reset()
    {
    }

    public Shape map(Shape shape)
    {
        return map(null, shape);
    }

    /**
     * The shape through transform (none when null), on the device pixel grid.
     */
    public Shape map(Matrix transform, Shape shape)
    {
        AffineTransform t = transform == null ? new AffineTransform() : new AffineTransform(transform.getTransform());
        if (isPixelOffsetDisabled())
        {
            t.preConcatenate(AffineTransform.getTranslateInstance(0.5, 0.5));
        }
        return t.isIdentity() ? shape : t.createTransformedShape(shape);
    }

    public Shape mapShape(Matrix transform, Shape shape)
    {
        return map(transform, shape);
    }

    private boolean isPixelOffsetDisabled()
    {
        if (canvas == null)
        {
            return false;
        }
        int mode = canvas.getPixelOffsetMode();
        return mode != 4 && mode != 2;
    }
}
