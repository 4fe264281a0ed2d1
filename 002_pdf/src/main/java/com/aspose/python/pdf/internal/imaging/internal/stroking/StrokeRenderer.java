/*
 * Strokes a Shape with a Pen onto a Graphics2D-backed context in one of three ways: a direct
 * Graphics2D draw for thin lines with a solid brush, a per-pixel masked copy for thin lines with a
 * pattern brush, or building stroke outlines with StrokeOutliner, PathCombiner and StrokeBuilder
 * and filling the resulting PathParts. draw2 snapshots graphics and brush state in SavedState,
 * folds the graphics transform into the device transform and resets the graphics transform to
 * identity. It restores the snapshot in a finally block, so the graphics settings and brush
 * transform are put back afterwards. The static renderTo instead turns a VectorPath into its
 * stroke outline in place, and the debug helpers draw part outlines with vertex dots.
 */
package com.aspose.python.pdf.internal.imaging.internal.stroking;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.path2.GraphicsState;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.path2.VectorPath;
import com.aspose.python.pdf.internal.imaging.internal.pathparts.PathParts;
import com.aspose.python.pdf.internal.imaging.internal.paths.PathCombiner;
import com.aspose.python.pdf.internal.imaging.internal.paths.StrokeBuilder;
import com.aspose.python.pdf.internal.imaging.internal.paths.StrokeOutliner;

import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.PathIterator;
import java.util.List;

public class StrokeRenderer {
    /**
     * Target whose Graphics2D, device transform, text mode, interpolation and image the drawing
     * methods read.
     */
    private final Graphics2DGraphics context;
    /**
     * Applied only when needsTransformedShape holds; it moves device coordinates by half a pixel,
     * so a point at (3,4) is drawn at (3.5,4.5).
     */
    private final AffineTransform halfPixelOffset = AffineTransform.getTranslateInstance(0.5, 0.5);
    private final boolean disabled = false;

    public StrokeRenderer(Graphics2DGraphics context) {
        this.context = context;
    }

    /**
     * A null pen is checked before a null path, so with both null the message names 'pen'.
     */
    private void validateArguments(Pen pen, Shape path) {
        if (pen == null) {
            throw new ArgumentNullException("Value of 'pen' cannot be null");
        }

        if (path == null) {
            throw new ArgumentNullException("Value of 'path' cannot be null");
        }
    }

    public void draw2(final Pen pen, Shape path) {
        validateArguments(pen, path);

        final Graphics2D graphics = context.getGraphics2D();
        final Brush2 brush = pen.getBrush();

        // Taken before any change below so the finally block can undo the transform, paint and
        // brush edits, even when a step throws or the segment guard returns early.
        SavedState saved = new SavedState(context, graphics, pen);
        try {
            context.getAdjustedTransform();

            // The device transform is applied after the current graphics transform, and the
            // graphics transform then becomes identity, so every shape drawn below must already be
            // in device coordinates.
            AffineTransform deviceTransform = context.getDeviceTransform();
            deviceTransform.preConcatenate(graphics.getTransform());
            graphics.setTransform(Matrix2.IDENTITY_HINTS.toAffineTransform());

            // Pattern brushes keep their own transform; other brushes get the device transform
            // multiplied in so the paint follows the transformed geometry.
            if (!(brush instanceof PatternBrush)) {
                Matrix2 matrix = brush.getTransform();
                matrix.multiply(Matrix2.fromAffineTransform(deviceTransform), 1);
                brush.setTransform(matrix);
            }

            // A solid brush is set through its own Paint; any other brush is passed as the Paint
            // itself.
            if (brush instanceof SolidBrush) {
                graphics.setPaint(brush.getPaint());
            } else {
                graphics.setPaint(brush);
            }

            boolean thinLine = isThinLine(pen, deviceTransform);
            // The two shortcut paths apply only to thin lines with no compound array, dash style
            // 0, start and end cap 0 and an identity pen transform; everything else gets a full
            // outline.
            if (isPlainSolidStroke(pen, thinLine)) {
                drawTransformed(graphics, pen, deviceTransform, path);

            } else if (isPlainTexturedStroke(pen, thinLine)) {
                rasterizeShape(pen, path);

            } else {
                // The outliner gets the scale factor of 1 unit under the device transform, and the
                // combiner strokes the original shape under that transform, flagged as thin or
                // not.
                StrokeOutliner outliner = new StrokeOutliner(pen, scaleFactor(deviceTransform, 1f));
                PathCombiner driver = new PathCombiner();
                driver.addShape(path);
                driver.setOutliner(outliner);
                driver.setTransform(deviceTransform);
                driver.setFlag(thinLine);

                final Pen tempPen = outliner.getPen();
                boolean stopProcessing = false;
                // Line join 2 or 3 together with dash style 5 turns on the segment count guard
                // below.
                if ((tempPen.getLineJoin() == 2 || tempPen.getLineJoin() == 3) && tempPen.getDashStyle() == 5) {
                    stopProcessing = true;
                }

                List<PathParts> parts = new StrokeBuilder(driver).build().getParts();
                if (stopProcessing) {
                    // guard against outlines with too many segments
                    int counter = 0;

                    // Counts segments across all parts; the inner break ends only the current
                    // part, so once past the limit each later part adds one more before breaking.
                    for (final PathParts part : parts) {
                        PathIterator iterator = part.main.getPathIterator(null);
                        while (!iterator.isDone()) {
                            counter++;

                            if (counter > 150000)
                                break;

                            iterator.next();
                        }
                    }

                    // Past 150000 segments the outline is dropped and the original path is drawn
                    // with the brush's paint and the current graphics stroke; the return still
                    // runs the finally block.
                    if (counter > 150000) {
                        graphics.setPaint(brush.getPaint());
                        drawTransformed(graphics, pen, deviceTransform, path);
                        return;
                    }
                }

                for (final PathParts part : parts) {
                    drawPathParts(part, thinLine);
                }
            }
        } finally {
            saved.restore(context, graphics, pen);
        }
    }

    /**
     * Thin lines draw the main part as an outline and fill the other two; otherwise main alone is
     * filled when the others are empty, a union is filled in transformed modes, or all three are
     * filled in turn.
     */
    private void drawPathParts(PathParts parts, boolean thinLine) {
        if (thinLine) {
            drawOutline(parts.main);
            fillShape(parts.secondary);
            fillShape(parts.tertiary);
        } else if (isEmpty(parts.secondary) && isEmpty(parts.tertiary)) {
            fillShape(parts.main);
        } else if (needsTransformedShape()) {
            fillShape(toArea(parts));
        } else {
            fillShape(parts.main);
            fillShape(parts.secondary);
            fillShape(parts.tertiary);
        }
    }

    /**
     * The Area union resolves overlaps between the three parts, so the result covers each region
     * once.
     */
    private Area toArea(PathParts parts) {
        Area area = new Area(parts.main);
        area.add(new Area(parts.secondary));
        area.add(new Area(parts.tertiary));

        return area;
    }

    /**
     * Uses the context's current Graphics2D, whose transform draw2 has set to identity, so the
     * shape must be in device space.
     */
    private void drawOutline(final Shape shape) {
        Shape m = transformShape(shape);
        context.getGraphics2D().draw(m);
    }

    private void fillShape(final Shape shape) {
        Shape m = transformShape(shape);
        context.getGraphics2D().fill(m);
    }

    /**
     * The same condition that chooses the Area union in drawPathParts and the half-pixel shift in
     * transformShape.
     */
    private boolean needsTransformedShape() {
        return isDeviceMode() && isSupportedMode();
    }

    private Shape transformShape(Shape shape) {
        if (needsTransformedShape()) {
            return halfPixelOffset.createTransformedShape(shape);
        }

        return shape;
    }

    /**
     * Example: pen width 1, identity pen transform, uniform device scale 2: the threshold becomes
     * 1.5/2 = 0.75 and 1 <= 0.75 fails, so not thin; width 0.5 with dash style 0 would be thin.
     */
    private boolean isThinLine(Pen pen, AffineTransform deviceTransform) {
        if (isDeviceMode()) {
            return false;
        }

        // Points go through the device transform first, then the pen transform.
        AffineTransform matrix = new AffineTransform(pen.getTransform().toAffineTransform());
        matrix.concatenate(deviceTransform);

        float threshold = 1.5f;
        float scale = scaleFactor(matrix, threshold);
        // A NaN scale also counts as thin.
        boolean result = pen.getWidth() <= scale || Float.isNaN(scale);

        // Any dash style other than 0 rules out a thin line.
        result = result && pen.getDashStyle() == 0;
        return result;
    }

    /**
     * Text mode 4 or 2; in these modes isThinLine is always false.
     */
    private boolean isDeviceMode() {
        return context.getTextMode() == 4 || context.getTextMode() == 2;
    }

    /**
     * Interpolation 0, 3 or 1.
     */
    private boolean isSupportedMode() {
        return context.getInterpolation() == 0 ||
                context.getInterpolation() == 3 ||
                context.getInterpolation() == 1;
    }

    private boolean isPlainSolidStroke(Pen pen, boolean thinLine) {
        if (!thinLine)
            return false;
        return pen.getBrush() instanceof SolidBrush && !pen.hasCompoundArray()
                && pen.getDashStyle() == 0
                && pen.getStartCap() == 0
                && pen.getEndCap() == 0
                && pen.getTransform().isIdentity();
    }

    /**
     * Skips creating a new shape when the transform is identity; the draw uses the Graphics2D's
     * current stroke.
     */
    private void drawTransformed(final Graphics2D g, Pen pen, AffineTransform deviceTransform, final Shape path) {
        Shape shape = path;
        if (!deviceTransform.isIdentity()) {
            shape = deviceTransform.createTransformedShape(path);
        }
        g.draw(shape);
    }

    private boolean isPlainTexturedStroke(Pen pen, boolean thinLine) {
        if (!thinLine)
            return false;
        Brush2 brush = pen.getBrush();
        return (brush instanceof PatternBrush) && !pen.hasCompoundArray()
                && pen.getDashStyle() == 0
                && pen.getStartCap() == 0
                && pen.getEndCap() == 0
                && pen.getTransform().isIdentity();
    }

    /**
     * Draws the shape into a mask the size of the target image, fills a second bitmap with the
     * pen's brush, then copies the brush pixel wherever the mask has nonzero alpha.
     */
    private void rasterizeShape(final Pen pen, Shape shape) {
        VectorPath vectorPath = VectorPath.fromShape(shape);
        // The brush fill starts at the rounded top-left of the shape bounds, e.g. bounds starting
        // at (10.4, 7.6) give an origin of (10, 8).
        float x = (float) vectorPath.getBounds2D().getMinX();
        float y = (float) vectorPath.getBounds2D().getMinY();
        int w = context.image.getWidth();
        int h = context.image.getHeight();
        // The mask covers the whole target image, so the loop below visits w*h pixels whatever the
        // shape's size.
        final Bitmap mask = new Bitmap(w, h);

        final GraphicsContext maskContext = GraphicsContext.create(mask);
        final GraphicsState maskGs = new GraphicsState(context, null, false);
        maskGs.applyTo(maskContext);
        final Pen onColor = new Pen(ArgbColor.createDefault());
        maskContext.drawShapeObject(onColor, vectorPath);

        final Bitmap testBitmap = new Bitmap(w, h);
        final GraphicsContext testContext = GraphicsContext.create(testBitmap);
        final GraphicsState gs = new GraphicsState(context, null, false);
        gs.applyTo(testContext);
        testContext.fillTextShape(pen.getBrush(), new RectI(Math.round(x), Math.round(y), w + Math.round(x) + 1, h + Math.round(y) + 1));

        // Covered pixels go straight into a Bitmap target; any other target receives them as 1x1
        // image copies.
        for (int c = 0; c < w; c++) {
            for (int r = 0; r < h; r++) {
                if (mask.getPixel(c, r).getAlpha() != 0) {
                    if (context.image instanceof Bitmap) {
                        final Bitmap bitmap = (Bitmap) context.image;
                        bitmap.setPixel(c, r, testBitmap.getPixel(c, r));
                    } else {
                        context.drawImage(testBitmap, new RectangleF(c, r, 1, 1), new RectangleF(c, r, 1, 1), testContext.getRenderHint());
                    }
                }
            }
        }
    }

    /**
     * Returns the threshold divided by how much the transform stretches one unit; the threshold is
     * returned unchanged unless both scale entries differ from 1.
     */
    private float scaleFactor(AffineTransform transform, float thinLineWidth) {
        // calculate the amount to scale the line by based on the transform matrix
        double sx = transform.getScaleX();
        double sy = transform.getScaleY();

        // If either scale entry is exactly 1 nothing is computed, e.g. scale (1,3) yields 1.5 for
        // a 1.5 threshold.
        if (sx != 1f && sy != 1f) {
            final double determinant = transform.getDeterminant();
            double scale;
            // A general scale or general transform with a non-negative determinant uses the square
            // root of the determinant, e.g. scale (2,3) gives about 2.449 and 1.5/2.449 is about
            // 0.612.
            if ((transform.getType() & (AffineTransform.TYPE_GENERAL_TRANSFORM | AffineTransform.TYPE_GENERAL_SCALE)) != 0 && determinant >= 0) {
                scale = Math.sqrt(determinant);
            } else {
                // Otherwise the largest singular value of the 2x2 part is used: for uniform scale
                // 2, EG=4, FH=4, EGFH=0, KL=0, so scale=sqrt(4)=2 and 1.5 becomes 0.75.
                double A = transform.getScaleX();    // m00
                double B = transform.getShearX();    // m01
                double C = transform.getShearY();    // m10
                double D = transform.getScaleY();    // m11

                double EG = A * A + C * C;           // = m00 * m00 + m10 * m10;
                double EGFH = 2 * (A * B + C * D);   // = 2 * (m00 * m01 + m10 * m11);
                double FH = B * B + D * D;           // = m01 * m01 + m11 * m11;
                double KL = Math.sqrt((EG - FH) * (EG - FH) + EGFH * EGFH);
                scale = Math.sqrt((EG + FH + KL) / 2.0);
            }

            return (float) (thinLineWidth / scale);
        }

        return thinLineWidth;
    }

    /**
     * A shape with no segments yields an iterator that is already done.
     */
    private boolean isEmpty(Shape shape) {
        return shape.getPathIterator(null).isDone(); // Need to skip empty paths
    }

    /**
     * Replaces the given path with its stroke outline; a null device transform means no transform
     * is applied.
     */
    public static void renderTo(VectorPath path, Pen pen, Matrix2 deviceTransform, float flatness) {
        if (deviceTransform != null) {
            path.applyTransform(deviceTransform);
        }

        // Flattening happens in device space so curve accuracy follows device units; the inverse
        // then returns the flat path to its own coordinates.
        path.flatten((Matrix2) null, flatness);

        if (deviceTransform != null) {
            Matrix2 inverse = deviceTransform.copy();
            inverse.invert();
            path.applyTransform(inverse);
        }

        // Uses scale 1 and flag false, so there is no thin-line handling here.
        StrokeOutliner outliner = new StrokeOutliner(pen, 1f);
        PathCombiner driver = new PathCombiner();
        driver.addPath(path);
        driver.setOutliner(outliner);
        driver.setTransform(deviceTransform != null ? deviceTransform.toAffineTransform() : new AffineTransform());
        driver.setFlag(false);

        List<PathParts> parts = new StrokeBuilder(driver).build().getParts();
        VectorPath temp = new VectorPath();
        // All parts of all strokes are appended into one path without connecting segments; null
        // secondary and tertiary parts are skipped.
        for (final PathParts pathParts : parts) {
            temp.getPath().append(pathParts.main, false);
            if (pathParts.secondary != null)
                temp.getPath().append(pathParts.secondary, false);
            if (pathParts.tertiary != null)
                temp.getPath().append(pathParts.tertiary, false);
        }
        // The input path is changed in place and its winding rule set to 1.
        path.setShape(temp.getPath());
        path.setWindingRule(1);
    }

    private void drawDebugParts(Graphics2D graphics, PathParts parts) {
        drawDebugOutline(graphics, parts.main);
        drawDebugOutline(graphics, parts.secondary);
        drawDebugOutline(graphics, parts.tertiary);
    }

    /**
     * Draws the outline in blue and the vertices in black, then puts the previous paint back; a
     * null shape draws nothing.
     */
    private void drawDebugOutline(Graphics2D graphics, Shape shape) {
        if (shape == null)
            return;

        Paint originalPaint = graphics.getPaint();
        graphics.setPaint(java.awt.Color.BLUE);
        graphics.draw(shape);
        graphics.setPaint(java.awt.Color.BLACK);
        drawVertices(shape);

        graphics.setPaint(originalPaint);
    }

    /**
     * Marks every end point and control point with a 1x1 rectangle at the truncated integer
     * position; close segments carry no point.
     */
    private void drawVertices(java.awt.Shape shape) {
        // Get the path iterator to traverse the shape
        PathIterator iterator = shape.getPathIterator(null);

        // Array to hold the coordinates
        float[] coords = new float[6];
        int moveToCounter = 1;
        int vertexCounter = 1;
        while (!iterator.isDone()) {
            int segmentType = iterator.currentSegment(coords);
            switch (segmentType) {
                case PathIterator.SEG_MOVETO:
                    context.getGraphics2D().fillRect((int) coords[0], (int) coords[1], 1, 1);
                    break;
                case PathIterator.SEG_LINETO:
                    context.getGraphics2D().fillRect((int) coords[0], (int) coords[1], 1, 1);
                    break;
                case PathIterator.SEG_QUADTO:
                    context.getGraphics2D().fillRect((int) coords[0], (int) coords[1], 1, 1);
                    context.getGraphics2D().fillRect((int) coords[2], (int) coords[3], 1, 1);
                    break;
                case PathIterator.SEG_CUBICTO:
                    context.getGraphics2D().fillRect((int) coords[0], (int) coords[1], 1, 1);
                    context.getGraphics2D().fillRect((int) coords[2], (int) coords[3], 1, 1);
                    context.getGraphics2D().fillRect((int) coords[4], (int) coords[5], 1, 1);
                    break;
                case PathIterator.SEG_CLOSE:
                    break;
            }
            iterator.next();
        }
    }

    /**
     * Snapshot of everything draw2 changes: graphics transform, paint, clip and stroke, the
     * context's transform2 and the pen brush's transform.
     */
    static class SavedState {
        AffineTransform transform;
        Paint paint;
        Shape clip;
        Stroke stroke;
        Matrix2 savedCanvasState;
        Matrix2 savedPenState;

        SavedState(GraphicsContext context, Graphics2D g1, Pen pen) {
            this.transform = g1.getTransform();
            this.paint = g1.getPaint();
            this.clip = g1.getClip();
            this.stroke = g1.getStroke();
            this.savedCanvasState = context.getTransform2();
            this.savedPenState = pen.getBrush().getTransform();
        }

        /**
         * Must be given the same context, graphics and pen used to build the snapshot, or the
         * wrong objects get the saved values.
         */
        public void restore(GraphicsContext context, final Graphics2D g1, Pen pen) {
            g1.setTransform(transform);
            g1.setPaint(paint);
            g1.setClip(clip);
            g1.setStroke(stroke);
            context.setTransform2(savedCanvasState);
            pen.getBrush().setTransform(savedPenState);
        }
    }
}
