package com.aspose.python.barcode.internal.rendering4;

import com.aspose.python.barcode.internal.graphics.BaseBrush;
import com.aspose.python.barcode.internal.graphics.Graphics2;
import com.aspose.python.barcode.internal.graphics2.Matrix;

import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;

/**
 * Captures Java2D state plus the wrapper and brush matrices so a render can be undone in full.
 */
public class GraphicsStateSnapshot
{
    private final AffineTransform transform;
    private final Paint paint;
    private final Shape clip;
    private final Stroke stroke;
    private final RenderingHints renderingHints;
    private final Matrix originalMatrix;
    private final Matrix targetMatrix;

    /**
     * Saves the current state of the graphics context
     * 
     * @param graphics
     * The Graphics2 object to wrap
     * @param java2dGraphics
     * The underlying Java2D Graphics2D
     * @param target
     * The target brush being used
     */
    public GraphicsStateSnapshot(Graphics2 graphics, Graphics2D java2dGraphics, BaseBrush target)
    {
        transform = java2dGraphics.getTransform();
        paint = java2dGraphics.getPaint();
        clip = java2dGraphics.getClip();
        stroke = java2dGraphics.getStroke();
        // Cloned so later hint changes on the graphics do not alter the saved set.
        renderingHints = (RenderingHints)java2dGraphics.getRenderingHints().clone();
        originalMatrix = graphics.getTransform();
        targetMatrix = target.getTransform();
    }

    /**
     * Restores the previously saved state of the graphics context
     * 
     * @param graphics
     * The Graphics2 object to restore to
     * @param java2dGraphics
     * The underlying Java2D Graphics2D
     * @param target
     * The target brush to restore
     */
    public void restore(Graphics2 graphics, Graphics2D java2dGraphics, BaseBrush target)
    {
        java2dGraphics.setTransform(transform);
        java2dGraphics.setPaint(paint);
        java2dGraphics.setClip(clip);
        java2dGraphics.setStroke(stroke);
        java2dGraphics.setRenderingHints(renderingHints);
        // Non-invertible saved matrices are not written back; the current one then stays in place.
        if (originalMatrix.isInvertible())
        {
            graphics.setTransform(originalMatrix);
        }

        if (targetMatrix.isInvertible())
        {
            target.setTransform2(targetMatrix);
        }

    }

}
