package com.aspose.python.barcode.internal.rendering4;

import com.aspose.python.barcode.internal.graphics.BaseBrush;
import com.aspose.python.barcode.internal.graphics.TextureBrush;
import com.aspose.python.barcode.internal.graphics2.BarcodePaint;
import com.aspose.python.barcode.internal.graphics2.Matrix;
import com.aspose.python.barcode.internal.rendering.GraphicsCanvas;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

/**
 * Base class for operations that result in rendering of a Brush.
 */
abstract class RenderOperation
{
    /**
     * Graphics to draw on.
     */
    protected final GraphicsCanvas target;

    RenderOperation(GraphicsCanvas canvas)
    {
        target = canvas;
    }

    /**
     * Set up the target graphics and call drawWith.
     */
    protected void render(DrawState state)
    {
        // The snapshot is taken before any state changes and restored in finally, so graphics and
        // brush come back even when drawWith throws.
        Graphics2D graphics = target.getGraphics2();
        BaseBrush brush = state.target;
        // Captured before applyTransform changes the brush, so drawWith gets the untouched
        // transform.
        Matrix originalTransform = brush.getTransform();
        GraphicsStateSnapshot snapshot = new GraphicsStateSnapshot(target, graphics, brush);
        try
        {
            Matrix baseTransform = applyBaseTransform(graphics);
            applyTransform(brush, baseTransform);
            if (brush instanceof TextureBrush)
            {
                TextureBrush texture = (TextureBrush)brush;
                texture.setFlags(target.getPixelOffsetMode());
            }

            drawWith(state, baseTransform, originalTransform);
        }
        finally
        {
            snapshot.restore(target, graphics, brush);
        }

    }

    /**
     * Overriden in derived classes to draw into the target.
     */
    protected abstract void drawWith(DrawState state, Matrix baseTransform, Matrix originalTransform);

    /**
     * Set up the transform relative to the top level on the target we are
     * drawing into.
     */
    private Matrix applyBaseTransform(Graphics2D graphics)
    {
        target.getScaledTransform();
        Matrix transform = Matrix.fromTransform(target.getDeviceTransform());
        transform.multiply(Matrix.fromTransform(graphics.getTransform()), 1);
        // The combined matrix travels in the returned value and the brush; the graphics itself is
        // reset to identity.
        graphics.setTransform(Matrix.toTransform(Matrix.identity));
        return transform;
    }

    /**
     * Transform the target relative to the top-level.
     */
    private void applyTransform(BaseBrush brush, Matrix baseTransform)
    {
        normalizeScale(brush);
        // A BarcodePaint target keeps its own transform
        if (!(brush instanceof BarcodePaint))
        {
            Matrix transform = brush.getTransform();
            transform.multiply(baseTransform, 1);
            // A non-invertible product falls back to baseTransform alone; if that is also
            // non-invertible the brush keeps its transform.
            if (transform.isInvertible())
            {
                brush.setTransform2(transform);
            }
            else
            if (baseTransform.isInvertible())
            {
                brush.setTransform2(baseTransform);
            }

        }

    }

    /**
     * Replaces infinite scale factors of the brush transform with a unit scale
     * of the same sign, when both of them are infinite.
     */
    private void normalizeScale(BaseBrush brush)
    {
        Matrix transform = brush.getTransform();
        float scaleX = (float)transform.getTransform().getScaleX();
        float scaleY = (float)transform.getTransform().getScaleY();
        // E.g. scales +inf and -inf become 1 and -1; shear and translation are kept. A single
        // infinite scale is left alone.
        if (Float.isInfinite(scaleX) && Float.isInfinite(scaleY))
        {
            scaleX = scaleX < 0.0F ? -1f : 1f;
            scaleY = scaleY < 0.0F ? -1f : 1f;
            AffineTransform affine = transform.getTransform();
            brush.setTransform2(Matrix.fromTransform(new AffineTransform(scaleX, affine.getShearY(), affine.getShearX(), scaleY, affine.getTranslateX(), affine.getTranslateY())));
        }

    }

}
