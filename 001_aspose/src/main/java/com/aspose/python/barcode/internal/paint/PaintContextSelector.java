/*
 * Chooses the PaintContext for a gradient brush. When the hints hold a path adjuster, it
 * transforms the brush path to device space and samples it directly if the clipped painted area is
 * at most 1048576 pixels (checked only when a graphics hint exists) or the path has at most 512
 * points. In all other cases it renders the brush into a mask texture through BarcodeMaskRenderer
 * and returns that texture's context.
 */
package com.aspose.python.barcode.internal.paint;

import com.aspose.python.barcode.internal.graphics.Graphics2;
import com.aspose.python.barcode.internal.graphics2.GradientBrush;
import com.aspose.python.barcode.internal.graphics2.GraphicsPath;
import com.aspose.python.barcode.internal.graphics2.Matrix;
import com.aspose.python.barcode.internal.rendering.RenderingHintKeys;
import com.aspose.python.barcode.internal.shaping.ShapeMapper;

import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;

public class PaintContextSelector
{
    /**
     * 1024 by 1024 pixels, compared with the area of the graphics clip intersected with the device
     * bounds.
     */
    private static final int MAX_AREA = 1048576;
    private static final int MAX_PATH_SEGMENTS = 512;

    private final GradientBrush source;

    public PaintContextSelector(GradientBrush source)
    {
        this.source = source;
    }

    public PaintContext createContext2(ColorModel colorModel, Rectangle deviceBounds,
                                       Rectangle2D userBounds, AffineTransform xform,
                                       RenderingHints hints)
    {
        if (hints.containsKey(RenderingHintKeys.pathAdjusterKey))
            return createPathContext(colorModel, deviceBounds, userBounds, xform, hints);

        return createMaskContext(colorModel, deviceBounds, userBounds, xform, hints);
    }

    private PaintContext createPathContext(ColorModel colorModel, Rectangle deviceBounds,
                                           Rectangle2D userBounds, AffineTransform xform,
                                           RenderingHints hints)
    {
        // A copy of xform combined with the brush transformation, so the path and the direct
        // context work in device coordinates.
        Matrix matrix = Matrix.fromTransform(new AffineTransform(xform));
        matrix.append(source.getTransformation());

        GraphicsPath path = ShapeHelper.transformPath(source.getPath(), matrix);

        // Small painted areas and simple paths are sampled directly; anything else goes through a mask texture.
        if (hints.containsKey(RenderingHintKeys.graphicsKey))
        {
            Graphics2 g = (Graphics2) hints.get(RenderingHintKeys.graphicsKey);
            // The hint value is cast to Graphics2 and its clip bounds are read, so the hint must
            // hold a Graphics2 with a clip set.
            java.awt.Rectangle r = g.getClip().getBounds().intersection(deviceBounds);

            if (r.getWidth() * r.getHeight() <= MAX_AREA)
                return new RasterPaintContext(source, matrix, path);
        }

        if (path.getPoints().length <= MAX_PATH_SEGMENTS)
            return new RasterPaintContext(source, matrix, path);

        return createMaskContext(colorModel, deviceBounds, userBounds, xform, hints);
    }

    private PaintContext createMaskContext(ColorModel colorModel, Rectangle deviceBounds,
                                           Rectangle2D userBounds, AffineTransform xform,
                                           RenderingHints hints)
    {
        Graphics2 graphics = null;

        if (hints.containsKey(RenderingHintKeys.graphicsKey))
            graphics = (Graphics2) hints.get(RenderingHintKeys.graphicsKey);

        ShapeMapper lookup = null;

        // A path adjuster hint, when present, also serves as the shape mapper for the mask;
        // otherwise a new mapper is built from the graphics hint, which may be null here.
        if (hints.containsKey(RenderingHintKeys.pathAdjusterKey))
            lookup = (ShapeMapper) hints.get(RenderingHintKeys.pathAdjusterKey);
        else
            lookup = new ShapeMapper(graphics);

        // The texture's context gets an identity transform because the renderer already folded
        // xform into the texture brush's own transform.
        return new BarcodeMaskRenderer(source, lookup, xform, hints)
                .render()
                .createContext(colorModel, deviceBounds, userBounds, new AffineTransform(), hints);
    }
}
