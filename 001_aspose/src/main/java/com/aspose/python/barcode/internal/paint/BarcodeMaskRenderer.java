/*
 * Converts a gradient brush into a texture brush by rasterizing it into a small bitmap. render
 * builds a clip shape from the brush path and sizes the raster from the clip's bounds before and
 * after the device transform. It then maps path, center and clip into raster coordinates through
 * one matrix and paints the gradient and an opaque mask of the clip at that size. Only the
 * gradient under the mask is kept, and the result is wrapped in a texture brush whose transform
 * leads back to device space. The combined transform field is fixed in the constructor and read by
 * the sizing, flattening and finishing steps.
 */
package com.aspose.python.barcode.internal.paint;

import com.aspose.python.barcode.internal.geometry3.GeometryUtils;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.Graphics2;
import com.aspose.python.barcode.internal.graphics.IntSize;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.graphics.TextureBrush;
import com.aspose.python.barcode.internal.graphics2.GradientBrush;
import com.aspose.python.barcode.internal.graphics2.GraphicsPath;
import com.aspose.python.barcode.internal.graphics2.Matrix;
import com.aspose.python.barcode.internal.imaging.GeometryUtil;
import com.aspose.python.barcode.internal.shaping.ShapeMapper;
import com.aspose.python.barcode.internal.path.ShapeSplitter;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;
import java.util.List;

public class BarcodeMaskRenderer
{
    private static final int SIZE = 256;

    private final GradientBrush source;
    /**
     * Device transform combined with the brush's own transformation, giving the brush-to-device
     * mapping.
     */
    private final Matrix transform;
    private final ShapeMapper lookup;
    private final RenderingHints renderingHints;

    BarcodeMaskRenderer(GradientBrush source, ShapeMapper lookup, AffineTransform transform, RenderingHints renderingHints)
    {
        this.source = source;
        this.lookup = lookup;
        // The caller's AffineTransform is copied first, so the append below cannot alter it.
        this.transform = Matrix.fromTransform(new AffineTransform(transform));
        this.transform.append(source.getTransformation());
        this.renderingHints = renderingHints;
    }

    public TextureBrush render()
    {
        GraphicsPath origPath = source.getPath();
        FloatPoint origCenter = source.getCenter();

        Shape clipTriangles = getClipShape(origPath);
        Rectangle2D origClipBounds = clipTriangles.getBounds2D();
        Rectangle2D clipBoundsInRaster = getBoundsInRaster(clipTriangles);

        IntSize rasterSize = computeSize(origClipBounds, clipBoundsInRaster, transform);

        // Path, center and clip all pass through this one matrix, so they stay aligned in the
        // raster.
        Matrix taskTransform = computeTransform(origClipBounds, rasterSize);
        GraphicsPath path = ShapeHelper.transformPath(origPath, taskTransform);

        FloatPoint center = GeometryUtil.transformPoint(origCenter, taskTransform);
        Shape clip = GeometryUtils.transformShape(taskTransform, clipTriangles);

        GradientBrush brush = (GradientBrush) source.deepClone();

        // The clone's path and center are already in raster coordinates, so its transformation is
        // reset to identity rather than applied again.
        brush.setTransformation(new Matrix());
        brush.setCenter(center);

        RasterBitmap pathRasterization = paintGradient(rasterSize, brush, path, renderingHints);

        RasterBitmap clippedRasterization = paintMask(rasterSize, clip, renderingHints);

        applyMask(pathRasterization, clippedRasterization);

        // taskTransform maps brush space to raster pixels and transform maps brush space to device
        // space; finish joins the inverse of the first with the second.
        return finish(pathRasterization, taskTransform, transform);
    }

    /**
     * Clip shape in brush space: the shape from buildShape, further cut to the path's bounding box
     * for every wrap mode except 4.
     */
    private Shape getClipShape(GraphicsPath origPath)
    {
        Shape clir = buildShape();

        if (source.getWrapMode() != 4)
        {
            Rectangle2D pathBounds = origPath.getNativePath().getBounds2D();
            Area area = new Area(clir);
            area.intersect(new Area(pathBounds));
            clir = area;
        }

        return clir;
    }

    private Rectangle2D getBoundsInRaster(Shape clippedShape)
    {
        return GeometryUtils.transformShape(transform, clippedShape).getBounds2D();
    }

    // Keeps the gradient pixels only where the mask is opaque.
    private void applyMask(RasterBitmap pathRasterization, RasterBitmap clippedRasterization)
    {
        Graphics2 g = Graphics2.fromImage(pathRasterization);
        try {g.getGraphics2().setComposite(AlphaComposite.DstIn);
        g.getGraphics2().drawImage(clippedRasterization.getBufferedImage(), 0, 0, null);}finally{g.dispose();}
    }

    // Picks a raster size no larger than SIZE that keeps the aspect ratio and does not exceed the painted area.
    private IntSize computeSize(Rectangle2D rectangle, Rectangle2D clipBoundsInRaster, Matrix transform)
    {
        double sizeX = SIZE;
        double sizeY = SIZE;

        // Example: bounds 100 by 50 give relation 2 and a start of 256 by 128; bounds 40 by 80
        // give relation 0.5 and a start of 128 by 256.
        double relation = rectangle.getWidth() / rectangle.getHeight();
        if (relation > 1)
            sizeY /= relation;
        else
            sizeX *= relation;

        double areaEnough = sizeX * sizeY;
        double areaSupposed = 0;
        // With shear, three corners are transformed and the lengths of the two edges meeting at
        // (minX, maxY) are multiplied instead of taking the bounding box area.
        if (transform.getTransform().getShearX() == 0 && transform.getTransform().getShearY() == 0)
        {
            areaSupposed = clipBoundsInRaster.getWidth() * clipBoundsInRaster.getHeight();
        }
        else
        {
            FloatPoint boundsPoint1 = new FloatPoint((float)rectangle.getMinX(), (float)rectangle.getMaxY());
            FloatPoint boundsPoint2 = new FloatPoint((float)rectangle.getMaxX(), (float)rectangle.getMaxY());
            FloatPoint boundsPoint3 = new FloatPoint((float)rectangle.getMinX(), (float)rectangle.getMinY());

            boundsPoint1 = GeometryUtil.transformPoint(boundsPoint1, transform);
            boundsPoint2 = GeometryUtil.transformPoint(boundsPoint2, transform);
            boundsPoint3 = GeometryUtil.transformPoint(boundsPoint3, transform);

            areaSupposed = GeometryUtil.distance(boundsPoint1, boundsPoint2) * GeometryUtil.distance(boundsPoint1, boundsPoint3);
        }

        // Shrinks both sides by the square root of the area ratio, keeping the aspect ratio: 256
        // by 128 (32768) against device bounds 80 by 40 (3200) gives ratio 10.24, root 3.2, and a
        // result of 80 by 40. A device area of 0 makes the ratio infinite and both sides 0.
        if (areaEnough > areaSupposed)
        {
            double amplifyingCoeff = areaEnough / areaSupposed;

            sizeX /= Math.sqrt(amplifyingCoeff);
            sizeY /= Math.sqrt(amplifyingCoeff);
        }

        // Rounding with a floor of 1 keeps even a zero-area clip at a 1 by 1 raster.
        return new IntSize(Math.max(1, (int)Math.round(sizeX)), Math.max(1, (int)Math.round(sizeY)));
    }

    private Matrix computeTransform(Rectangle2D pathBoundingBox, IntSize size)
    {
        // Uniform scale of the longer raster side over the longer bounds side, e.g. 80 / 100 = 0.8
        // for a 100 by 50 box on an 80 by 40 raster; the offsets are the negated bounds origin.
        double widthIndex = Math.max(size.getWidth(), size.getHeight()) / Math.max(pathBoundingBox.getWidth(), pathBoundingBox.getHeight());
        double offsetX = -pathBoundingBox.getX();
        double offsetY = -pathBoundingBox.getY();

        Matrix abstractToTexturePattern = new Matrix();
        abstractToTexturePattern.scale((float)widthIndex, (float)widthIndex);
        abstractToTexturePattern.translate((float)offsetX, (float)offsetY);
        return abstractToTexturePattern;
    }

    private RasterBitmap paintGradient(IntSize size, GradientBrush source, GraphicsPath path, RenderingHints renderingHints)
    {
        RasterBitmap bitmap = new RasterBitmap(size.getWidth(), size.getHeight(), 2498570);

        Graphics2 graphics = Graphics2.fromImage(bitmap);

        // SourcePaint ignores the Graphics2D transform, so filling the full rectangle evaluates
        // the gradient at each pixel in raster coordinates.
        graphics.getGraphics2().setPaint(new SourcePaint(source, path));
        graphics.getGraphics2().fill(new Rectangle(0, 0, size.getWidth(), size.getHeight()));
        graphics.dispose();

        return bitmap;
    }

    private RasterBitmap paintMask(IntSize size, Shape clippedShape, RenderingHints renderingHints)
    {
        RasterBitmap bitmap = new RasterBitmap(size.getWidth(), size.getHeight(), 2498570);

        Graphics2 graphics = Graphics2.fromImage(bitmap);
        graphics.getGraphics2().setRenderingHints(renderingHints);
        // Only alpha matters here: the DstIn step in applyMask keeps each gradient pixel in
        // proportion to this alpha.
        graphics.getGraphics2().setPaint(new Color(0, 0, 0, 255));

        Shape clipTrianglesRasterized = lookup.mapShape(null, clippedShape);

        graphics.getGraphics2().fill(clipTrianglesRasterized);
        graphics.dispose();

        return bitmap;
    }

    private TextureBrush finish(RasterBitmap bitmap, Matrix textureMatrix, Matrix rasterMatrix)
    {
        Matrix transform = textureMatrix.copy();
        transform.invert();
        transform.multiply(rasterMatrix, 1);

        TextureBrush textureBrush = new TextureBrush(bitmap, source.getWrapMode());
        textureBrush.setTransform3(transform);

        return textureBrush;
    }

    /**
     * Flattening tolerance of a quarter unit divided by the larger scale: scale 2 gives 0.125, and
     * a non-positive scale falls back to 1, giving 0.25.
     */
    private float computeScale()
    {
        float scale = (float)Math.max(transform.getTransform().getScaleX(), transform.getTransform().getScaleY());

        if (scale <= 0)
            scale = 1f;

        return 1f / 4 / scale;
    }

    /**
     * Flattens the path at computeScale's tolerance and, when needsExclusion reports true,
     * replaces it with the union of the triangles ShapeSplitter builds around the brush center.
     */
    private Shape buildShape()
    {
        GraphicsPath path = source.getPath();
        FloatPoint center = source.getCenter().copy();
        boolean isProblematic = needsExclusion(path, center);
        GraphicsPath brick = ShapeHelper.transformPath(path, null, computeScale());

        if (isProblematic)
        {
            List<Shape> shpae = ShapeSplitter.triangulate(brick, center);
            Area joinedTriangles = new Area();
            for (Shape triangle : shpae)
                joinedTriangles.add(new Area(triangle));
            return joinedTriangles;
        }

        return brick.getNativePath();
    }

    /**
     * True when the center lies outside the path, or when XOR-ing the path with each contour split
     * around the center leaves a non-degenerate area; false only for an inside center whose XOR
     * result is empty or thinner than 1e-5.
     */
    private boolean needsExclusion(GraphicsPath path, FloatPoint origin)
    {
        if (!path.getNativePath().contains(origin.getX(), origin.getY()))
            return true;

        Area area = new java.awt.geom.Area(path.getNativePath());
        for (Shape shape : ShapeSplitter.splitContours(path, origin))
            area.exclusiveOr(new Area(shape));

        if (!isDegenerate(area))
            return true;

        return false;
    }

    private boolean isDegenerate(Area area)
    {
        double epsilon = 1e-5;
        Rectangle2D bounds2D = area.getBounds2D();
        return area.isEmpty() || bounds2D.getWidth() < epsilon || bounds2D.getHeight() < epsilon;
    }

    /**
     * Paint that always hands out a RasterPaintContext with an identity matrix, whatever transform
     * or bounds Graphics2D passes.
     */
    private static class SourcePaint implements Paint
    {
        private GradientBrush source;
        private GraphicsPath path;

        SourcePaint(GradientBrush source, GraphicsPath path)
        {
            this.source = source;
            this.path = path;
        }

        @Override
        public PaintContext createContext(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds, AffineTransform xform, RenderingHints hints)
        {
            return new RasterPaintContext(source, new Matrix(), path);
        }

        @Override
        public int getTransparency()
        {
            return TRANSLUCENT;
        }
    }
}
