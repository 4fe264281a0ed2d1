/*
 * Produces the mask bitmap for a fill whose paint must be a GradientBrush with a path. With wrap
 * mode 4 it fills the intersection of the transformed brush path and the fill shape. In any other
 * mode it rasterises the path region into an offscreen bitmap whose longer side is at most 512
 * pixels, then fills the shape with a TextureBrush that maps that bitmap back into place. Both
 * branches use isOutside: when the brush centre is outside the path, or the centre-to-segment
 * wedges don't exactly cover it, the path is replaced by a union of triangles fanned from the
 * centre.
 */
package com.aspose.python.barcode.internal.render3;

import com.aspose.python.barcode.internal.geometry3.GeometryUtils;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.Graphics2;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.IntSize;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.graphics.TextureBrush;
import com.aspose.python.barcode.internal.graphics2.GradientBrush;
import com.aspose.python.barcode.internal.graphics2.GraphicsPath;
import com.aspose.python.barcode.internal.graphics2.Matrix;
import com.aspose.python.barcode.internal.paint.ShapeHelper;
import com.aspose.python.barcode.internal.path.ShapeSplitter;
import com.aspose.python.barcode.internal.imaging.GeometryUtil;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;
import java.util.List;

public class BarcodeRenderer extends DefaultRenderStrategy {

    /**
     * Upper bound, in pixels, on the longer side of the bitmap sized by computeTargetSize.
     */
    private static final int MAX_DIMENSION = 512;

    @Override
    protected RasterBitmap renderShapeMask(RenderContext2 context, IntRect bounds) {
        RasterBitmap paintImage = createBuffer(bounds);
        Graphics2 g = Graphics2.fromImage(paintImage);
        try {
            Graphics2D g2d = g.getGraphics2();
            g2d.setRenderingHints(context.graphics.getRenderingHints());
            g2d.setPaint(new Color(0, 0, 0, 255));

            // Wrap mode 4 takes the geometric-clip branch instead of building a texture.
            if (((GradientBrush) context.paint).getWrapMode() == 4) {
                Shape shape = getClippedShape(context);
                // Area gives an exact geometric intersection of the clipped brush region with the
                // fill shape.
                Area clipArea = new Area(shape);
                clipArea.intersect(new Area(context.fillShape));

                g2d.fill(clipArea);
            } else {
                g2d.setPaint(renderDirect(context));
                g2d.fill(context.fillShape);
            }
            return paintImage;
        } finally {
            g.dispose();
        }
    }

    /**
     * Works in path space: the clip region is cut to the path's bounding box, and only its
     * transformed bounds are used to size the bitmap. The bitmap is then drawn with a scale that
     * fits the path bounds, and wrapPaint maps it back through the brush transformation.
     */
    private TextureBrush renderDirect(RenderContext2 context) {
        GradientBrush brush = (GradientBrush) context.paint;
        Matrix matrix = brush.getTransformation();
        GraphicsPath path = brush.getPath();

        Shape fillShape = renderWithClip(context);
        Rectangle2D pathBounds = path.getNativePath().getBounds2D();
        Area pathArea = new Area(pathBounds);
        pathArea.intersect(new Area(fillShape));
        Rectangle2D clipBounds = GeometryUtils.transform(matrix, pathArea).getBounds2D();

        IntSize size = computeTargetSize(pathBounds, clipBounds, matrix);
        Matrix txtMatrix = createScaleTransform(pathBounds, size);

        Shape transformed = GeometryUtils.transform(txtMatrix, fillShape);

        RasterBitmap paintImage = drawShapeImage(context, size, transformed);
        return wrapPaint(brush.getWrapMode(), paintImage, txtMatrix, matrix);
    }

    /**
     * Inverting pathTxt undoes the scale-and-offset used to draw the bitmap; combining the result
     * with renderTxt places texture pixels where the path lies after the brush transformation.
     */
    private TextureBrush wrapPaint(int wrapMode, RasterBitmap image, Matrix pathTxt, Matrix renderTxt) {
        Matrix tx = pathTxt.copy();
        tx.invert();
        tx.multiply(renderTxt, 1);

        TextureBrush txtBrush = new TextureBrush(image, wrapMode);
        txtBrush.setTransform3(tx);
        return txtBrush;
    }

    /**
     * Starts from a 512-pixel box with the path's aspect ratio and only shrinks it to the rendered
     * area. For example, path bounds of 200×100 give 512×256, so requiredArea is 131072; a
     * rendered area of 100×50 = 5000 gives scale 26.2144 and sqrt 5.12, so the result is 100×50.
     * Each side is at least 1 pixel.
     */
    private IntSize computeTargetSize(Rectangle2D pathBounds, Rectangle2D clipBounds, Matrix matrix) {
        double width = MAX_DIMENSION;
        double height = MAX_DIMENSION;
        double aspectRatio = pathBounds.getWidth() / pathBounds.getHeight();
        if (aspectRatio > 1) {
            height = height / aspectRatio;
        } else {
            width = width * aspectRatio;
        }

        double requiredArea = width * height;
        double shapeArea = 0;
        // Under shear the axis-aligned clip box overstates the area. Instead, the transformed
        // path-bounds corners give two edge lengths, and their product is the parallelogram-like
        // area.
        if (matrix.getTransform().getShearX() == 0.0 && matrix.getTransform().getShearY() == 0.0) {
            shapeArea = clipBounds.getWidth() * clipBounds.getHeight();
        } else {
            FloatPoint tp1 = GeometryUtil.transformPoint(new FloatPoint((float) pathBounds.getMinX(), (float) pathBounds.getMaxY()), matrix);
            FloatPoint tp2 = GeometryUtil.transformPoint(new FloatPoint((float) pathBounds.getMaxX(), (float) pathBounds.getMaxY()), matrix);
            FloatPoint tp3 = GeometryUtil.transformPoint(new FloatPoint((float) pathBounds.getMinX(), (float) pathBounds.getMinY()), matrix);

            double w = GeometryUtil.distance(tp1, tp2);
            double h = GeometryUtil.distance(tp1, tp3);
            shapeArea = w * h;
        }

        // The size is reduced only when the rendered area is smaller, so the bitmap never exceeds
        // the 512-based box.
        if (requiredArea > shapeArea) {
            double scale = requiredArea / shapeArea;
            width = width / (Math.sqrt(scale));
            height = height / Math.sqrt(scale);
        }

        return new IntSize(Math.max(1, (int) Math.round(width)), Math.max(1, (int) Math.round(height)));
    }

    /**
     * Uses one uniform scale, the bitmap's longer side over the bounds' longer side, and
     * translates by the negated bounds origin so the top-left of the bounds lands at the bitmap
     * origin. For example, bounds 200×100 and a 100×50 size give scale 0.5.
     */
    private Matrix createScaleTransform(Rectangle2D bounds, IntSize size) {
        double scaleX = Math.max(size.getWidth(), size.getHeight()) / Math.max(bounds.getWidth(), bounds.getHeight());
        double offsetX = -bounds.getX();
        double offsetY = -bounds.getY();

        Matrix matr = new Matrix();
        matr.scale((float) scaleX, (float) scaleX);
        matr.translate((float) offsetX, (float) offsetY);

        return matr;
    }

    private RasterBitmap drawShapeImage(RenderContext2 context, IntSize size, Shape shape) {
        RasterBitmap image = new RasterBitmap(size.getWidth(), size.getHeight(), 0x0026200A);
        Graphics2 g = Graphics2.fromImage(image);
        try {
            g.getGraphics2().setRenderingHints(context.graphics.getRenderingHints());
            g.getGraphics2().setPaint(new Color(0, 0, 0, 255));
            g.getGraphics2().fill(context.mapper.mapShape(null, shape));
        } finally {
            g.dispose();
        }

        return image;
    }

    /**
     * Returns the brush region in untransformed path space. The path is passed to ShapeHelper with
     * a factor that shrinks as the brush scale grows.
     */
    private Shape renderWithClip(RenderContext2 context) {
        GradientBrush brush = (GradientBrush) context.paint;
        Matrix matrix = brush.getTransformation();
        GraphicsPath path = brush.getPath();

        boolean outside = isOutside(path, brush.getCenter());

        // Takes the larger of the two axis scales, so one uniform factor covers both directions.
        float scaleX = (float) Math.max(matrix.getTransform().getScaleX(), matrix.getTransform().getScaleY());
        // Guard against a non-positive scale
        if (scaleX <= 0) {
            scaleX = 1.0f;
        }

        GraphicsPath wrappingPath = ShapeHelper.transformPath(path, null, 0.25f / scaleX);

        // When the centre is not inside the path, the fan triangles from the centre to consecutive
        // points are unioned into one Area.
        if (outside) {
            List<Shape> triangles = ShapeSplitter.triangulate(wrappingPath, brush.getCenter());
            Area borderArea = new Area();
            for (Shape t : triangles) {
                borderArea.add(new Area(t));
            }
            return borderArea;
        } else {
            return wrappingPath.getNativePath();
        }
    }

    /**
     * Same outside test as renderWithClip, but the path and centre are moved by the brush
     * transformation first, and every resulting shape is passed through context.mapper.
     */
    private Shape getClippedShape(RenderContext2 context) {
        GradientBrush brush = (GradientBrush) context.paint;
        Matrix matrix = brush.getTransformation();
        GraphicsPath path = brush.getPath();
        boolean outside = isOutside(path, brush.getCenter());

        GraphicsPath transformedPath = ShapeHelper.transformPath(path, matrix);
        FloatPoint transformedCenter = GeometryUtil.transformPoint(brush.getCenter(), matrix);

        if (outside) {
            List<Shape> triangles = ShapeSplitter.triangulate(transformedPath, transformedCenter);

            Area clearArea = new Area();
            for (Shape t : triangles) {
                Shape trShape = context.mapper.mapShape(null, t);
                // A single triangle is returned as soon as it is mapped, skipping Area
                // construction.
                if (triangles.size() == 1) {
                    return trShape;
                } else {
                    clearArea.add(new Area(trShape));
                }
            }
            return clearArea;
        } else {
            return context.mapper.mapShape(null, transformedPath.getNativePath());
        }
    }

    /**
     * Returns true when the centre lies outside the path. Otherwise it XORs the path area with
     * each centre-to-segment wedge. If the wedges tile the path exactly, as for a convex polygon
     * around its centre, nothing remains and the result is false. Any wedge reaching outside the
     * path, or any gap, leaves a remainder and makes the result true.
     */
    private boolean isOutside(GraphicsPath path, FloatPoint center) {
        if (!path.getNativePath().contains(center.getX(), center.getY())) {
            return true;
        }

        Area pathArea = new Area(path.getNativePath());
        List<Shape> contours = ShapeSplitter.splitContours(path, center);
        for (Shape contour : contours) {
            pathArea.exclusiveOr(new Area(contour));
        }

        // Contours that do not cover the whole path leave a non-empty remainder
        if (!isEmptyArea(pathArea)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Treats slivers thinner than 1e-5 in either direction as empty, absorbing floating-point
     * residue left by the XOR steps.
     */
    private boolean isEmptyArea(Area area) {
        double epsilon = 0.00001d;
        Rectangle2D bounds = area.getBounds2D();
        if (area.isEmpty() || bounds.getWidth() < epsilon || bounds.getHeight() < epsilon) {
            return true;
        } else {
            return false;
        }
    }
}
