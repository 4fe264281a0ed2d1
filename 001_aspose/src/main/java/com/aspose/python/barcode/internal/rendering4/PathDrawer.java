/*
 * Strokes a path with a pen entry and a brush by choosing between three routes. drawWith first
 * checks whether the pen, after its own and the page transform, is at most 1.5 units wide on a
 * non-antialiased canvas; a thin solid pen with caps 0, no compound array and an identity pen
 * transform is filled as the path itself. Otherwise ShapeRenderer builds a TriangleSet whose parts
 * each hold a center and left and right shapes, and drawGroup fills or draws them, sending drawn
 * shapes through ClipPathRenderer.drawWithClip with one of two ShapeMappers. emitStroke turns a
 * path into its stroke outline in place, and the debugging region outlines shapes or dumps a call
 * as source.
 */
package com.aspose.python.barcode.internal.rendering4;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.geometry3.GeometryUtils;
import com.aspose.python.barcode.internal.graphics.BaseBrush;
import com.aspose.python.barcode.internal.graphics.CacheEntry;
import com.aspose.python.barcode.internal.graphics.Region;
import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.Graphics2;
import com.aspose.python.barcode.internal.graphics.GraphicsUnit;
import com.aspose.python.barcode.internal.graphics.SolidBrush;
import com.aspose.python.barcode.internal.graphics2.DashStyle;
import com.aspose.python.barcode.internal.graphics2.GraphicsPath;
import com.aspose.python.barcode.internal.graphics2.GraphicsState;
import com.aspose.python.barcode.internal.graphics2.InterpolationMode;
import com.aspose.python.barcode.internal.graphics2.LineCap;
import com.aspose.python.barcode.internal.graphics2.LineCapStyle;
import com.aspose.python.barcode.internal.graphics2.LineJoin;
import com.aspose.python.barcode.internal.graphics2.Matrix;
import com.aspose.python.barcode.internal.graphics2.PathData;
import com.aspose.python.barcode.internal.graphics2.RenderQuality;
import com.aspose.python.barcode.internal.graphics2.SmoothingMode;
import com.aspose.python.barcode.internal.masking.Renderer;
import com.aspose.python.barcode.internal.outline.RenderParams;
import com.aspose.python.barcode.internal.outline.ShapeRenderer;
import com.aspose.python.barcode.internal.outline.StrokeSpec;
import com.aspose.python.barcode.internal.shaping.ShapeMapper;
import com.aspose.python.barcode.internal.rendering.GraphicsCanvas;
import com.aspose.python.barcode.internal.strokeparts.Triangle;
import com.aspose.python.barcode.internal.strokeparts.TriangleSet;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.PathIterator;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PathDrawer extends RenderOperation {
    private final boolean debugEnabled = false;
    /**
     * Every drawShape call goes through this renderer's drawWithClip, so clip handling is shared
     * with plain path drawing.
     */
    private final ClipPathRenderer clipDrawer;
    /**
     * Used by fillShape and, for thin dashed pens, for the drawn parts.
     */
    private final ShapeMapper primaryShaper;
    /**
     * Used for the side shapes in fill mode and for drawn parts whenever the pen is not both thin
     * and dashed.
     */
    private final ShapeMapper secondaryShaper;

    public PathDrawer(GraphicsCanvas target, ClipPathRenderer clipDrawer) {
        super(target);
        this.clipDrawer = clipDrawer;
        primaryShaper = new ShapeMapper(target);
        secondaryShaper = new ShapeMapper(target);
    }

    public void draw(final CacheEntry entry, final GraphicsPath path) {
        render(new SourceRenderOperation(entry, path));
    }

    @Override
    protected void drawWith(final DrawState state, final Matrix cumulative, final Matrix worldMatrix) {
        // The cast needs the state built by draw, since only SourceRenderOperation carries the
        // cache entry; a plain DrawState here throws ClassCastException.
        final CacheEntry entry = ((SourceRenderOperation) state).source;
        final BaseBrush brush = state.target;
        final GraphicsPath path = state.state;
        final AffineTransform userToPage = cumulative.getTransform();

        // Worked case: non-antialiased canvas, pen width 0.5, identity pen transform, page
        // scale(2,2): the limit is 1.5 / 2 = 0.75, so fitsScale is true, and with dash style 0
        // needFill is true and canSample false.
        boolean fitsScale = fitsScale(entry, userToPage);
        boolean hasDash   = entry.getDashStyle() != 0;  // dash style 0 is solid
        boolean canSample = fitsScale && hasDash;    // === we can simulate dashes
        boolean needFill  = fitsScale && !hasDash;   // === we can just fill shape

        // Thin solid pens skip stroke building: the path is moved to page space and filled
        // directly.
        if (isSimpleLine(entry, needFill)) {
            Shape ds = path.getNativePath();
            // The identity check avoids building a transformed copy when no transform is needed.
            if (!userToPage.isIdentity()) {
                ds = userToPage.createTransformedShape(ds);
            }
            fillShape(brush, ds);
            return;
        }

        final TriangleSet outline = createPathGroup(entry, path.getNativePath(), userToPage, needFill);
        drawGroup(brush, outline, cumulative, worldMatrix, needFill, canSample);
    }

    /**
     * Builds the stroke parts for the path: the shape, pen style and userToPage transform go into
     * RenderParams, and ShapeRenderer returns the resulting TriangleSet.
     */
    private TriangleSet createPathGroup(
            CacheEntry entry,
            Shape source,
            AffineTransform userToPage,
            boolean needFill)
    {
        final RenderParams params = new RenderParams();
        params.setShape(source);
        // Passing 1 makes the StrokeSpec scale the inverse of the transform's stretch, e.g. 0.5
        // for scale(2,2).
        StrokeSpec spec = new StrokeSpec(entry, computeScale(userToPage, 1));
        params.setStyle(spec);
        params.setTransform(userToPage);
        params.setClipped(needFill);
        params.setStrokeOnly(true);

        ShapeRenderer builder = new ShapeRenderer(params);
        return builder.getPaths();
    }

    private void drawGroup(final BaseBrush brush, TriangleSet group, Matrix cumulative, Matrix worldMatrix, boolean needFill, boolean canSample) {
        // An empty set draws nothing, so no shaper is selected or reset.
        if (group.getTriangles().isEmpty()) {
            return;
        }
        // Thin solid pens fill each center and draw only the sides; in the other branches the
        // shaper depends on whether the pen is thin and dashed.
        if (needFill) {
            drawEachPart(brush, group, cumulative, worldMatrix);
        } else if (isComplex(group)) {
            drawCombined(brush, group, cumulative, worldMatrix, selectShaper(canSample));
        } else {
            drawSeparately(brush, group, cumulative, worldMatrix, selectShaper(canSample));
        }
    }

    /**
     * Centers go through fillShape, which renders straight onto the canvas with reset page
     * settings rather than through drawWithClip.
     */
    private void drawEachPart(final BaseBrush brush, TriangleSet group, Matrix cumulative, Matrix worldMatrix) {
        for (Triangle part: group.getTriangles()) {
            fillShape(brush, part.center);
            // === the caps are drawn through the secondary shaper.
            drawShape(brush, part.left,  cumulative, worldMatrix, this.secondaryShaper);
            drawShape(brush, part.right, cumulative, worldMatrix, this.secondaryShaper);
        }
    }

    /**
     * Merges every part's three shapes into one Area and draws it once, so overlaps between parts
     * are painted a single time.
     */
    private void drawCombined(
            final BaseBrush brush,
            TriangleSet group,
            Matrix cumulative,
            Matrix worldMatrix,
            ShapeMapper shaper)
    {
        Area union = new Area();
        for (Triangle part: group.getTriangles()) {
            union.add(unionArea(part));
        }
        drawShape(brush, union, cumulative, worldMatrix, shaper);
    }

    /**
     * Parts accepted by isTooLarge are merged into one area first; the others draw left, center
     * and right as separate shapes, skipping sides with no segments.
     */
    private void drawSeparately(
            final BaseBrush brush,
            TriangleSet group,
            Matrix cumulative,
            Matrix worldMatrix,
            ShapeMapper shaper)
    {
        for (Triangle part: group.getTriangles()) {
            if (isTooLarge(part)) {
                drawShape(brush, unionArea(part), cumulative, worldMatrix, shaper);
            } else {
                if (!isEmpty3(part.left)) drawShape(brush, part.left,     cumulative, worldMatrix, shaper);
                                          drawShape(brush, part.center,   cumulative, worldMatrix, shaper);
                if (!isEmpty3(part.right))drawShape(brush, part.right,    cumulative, worldMatrix, shaper);
            }
        }
    }

    /**
     * Returns false for every set whatever its size, so drawGroup takes drawSeparately whenever
     * needFill is false.
     */
    private boolean isComplex(final TriangleSet s) {
        // parts are never combined
        if (s.getTriangles().size() > 1) {
        }
        return false;
    }

    /**
     * True only when at least one side has segments and none of the three shapes has more than
     * 500; e.g. a 10-segment left, empty right and 600-segment center give false. Only such parts
     * reach the Area union in drawSeparately.
     */
    private boolean isTooLarge(final Triangle part) {
        if (!isEmpty3(part.left) || !isEmpty3(part.right)) {
            final int SEG_THRESHOLD = 500;
            return !exceedsSegments(part.left, SEG_THRESHOLD) &&
                   !exceedsSegments(part.right, SEG_THRESHOLD) &&
                   !exceedsSegments(part.center, SEG_THRESHOLD);
        }
        return false;
    }

    private ShapeMapper selectShaper(boolean canSample) {
        if (canSample) {
            return this.primaryShaper;
        }
        return this.secondaryShaper;
    }

    /**
     * Area treats each shape as a filled region, so center and sides become a single outline
     * without overlaps.
     */
    private Area unionArea(final Triangle part) {
        Area unc = new Area(part.center);
        unc.add(new Area(part.left));
        unc.add(new Area(part.right));
        return unc;
    }

    private void fillShape(final BaseBrush brush, Shape shape) {
        // The canvas state is captured before applyDefaultPen replaces the page settings and is
        // restored in finally, even if rendering throws.
        GraphicsState gs = new GraphicsState(target, null, false);
        try {
            applyDefaultPen(target);

            this.primaryShaper.reset();
            shape = this.primaryShaper.map(null, shape);
            Renderer rb = selectRenderer(brush);
            rb.render(shape);
        } finally {
            gs.applyTo(target);
        }
    }

    /**
     * Solid brushes get a painter; every other brush type gets a masker.
     */
    private Renderer selectRenderer(final BaseBrush cacheBrush) {
        if (cacheBrush instanceof SolidBrush) {
            return Renderer.createPainter(target, cacheBrush);
        }
        return Renderer.createMasker(target, cacheBrush);
    }

    /**
     * Hands two forms of the shape to drawWithClip: the shape transformed by the cumulative matrix
     * as the sample, and the untransformed shape mapped by the given shaper with no matrix.
     * drawWithClip resets that shaper again before building its context.
     */
    private void drawShape(
            final BaseBrush brush,
            final Shape sample,
            Matrix cumulative,
            Matrix worldMatrix,
            ShapeMapper shaper)
    {
        Shape transformed = GeometryUtils.transformShape(GeometryUtils.toAffine(cumulative), sample);
        shaper.reset();
        Shape shape = shaper.map(null, sample);

        this.clipDrawer.drawWithClip(brush, cumulative, worldMatrix, transformed, shape, shaper);
    }

    /**
     * Page scale 1 and an identity transform mean the canvas adds no scaling or transform of its
     * own while fillShape renders; the earlier values come back through GraphicsState.
     */
    private void applyDefaultPen(final Graphics2 target) {
        target.setPageScale(1);
        target.setPageUnit(2);
        target.setTransform(Matrix.identity);
    }

    /**
     * Antialiased canvases always fail. Otherwise the pen passes when its width times the combined
     * stretch is at most 1.5, since computeScale(pen, 1.5) is 1.5 divided by that stretch; a NaN
     * limit also passes because width <= NaN is false.
     */
    private boolean fitsScale(CacheEntry entry, AffineTransform cumulative) {
        if (this.target.isAntialiased()) {
            return false;
        }
        // Copying keeps concatenate from altering the transform the entry returned.
        AffineTransform pen = new AffineTransform(entry.getTransform().getTransform());
        pen.concatenate(cumulative);
        return entry.getWidth() <= computeScale(pen, 1.5f) || Float.isNaN(computeScale(pen, 1.5f));
    }

    /**
     * Can be true only when needFill is true; needFill already implies dash style 0, so the
     * remaining checks that matter are the compound array, both caps and the pen transform.
     */
    private boolean isSimpleLine(CacheEntry entry, boolean isNotFit) {
        if (!isNotFit) {
            return false;
        }
        // solid dash style, both caps 0
        return !entry.hasCompoundArray() && entry.getDashStyle() == 0
                && entry.getStartCap() == 0
                && entry.getEndCap() == 0
                && entry.getTransform().isIdentity();
    }

    /**
     * Returns width divided by the largest stretch of the transform, or width unchanged when
     * both diagonal scales are exactly 1. Example: scale(2,2) gives 1.5 / 2 = 0.75.
     */
    private float computeScale(AffineTransform cumulative, float width) {
        double scale1 = cumulative.getScaleX();
        double scale2 = cumulative.getScaleY();
        // A transform with both diagonal entries exactly 1 returns width unchanged, even if it has
        // shear.
        if (scale1 != 1 || scale2 != 1) {
            final double det = cumulative.getDeterminant();
            // For a general scale or general transform with non-negative determinant the stretch
            // is sqrt(det); e.g. scale(2,8) gives det 16 and stretch 4, so width 1 becomes 0.25.
            if ((cumulative.getType() & (AffineTransform.TYPE_GENERAL_SCALE | AffineTransform.TYPE_GENERAL_TRANSFORM)) != 0
                    && det >= 0.0) {
                scale1 = Math.sqrt(det);
            } else {
                // Otherwise the stretch is the larger singular value: I1 and I2 are the squared
                // column lengths and q is twice their dot product. For scale(-2,2), det is -4, I1
                // = I2 = 4, q = 0, s12 = 0, stretch 2.
                double m00 = cumulative.getScaleX();
                double m01 = cumulative.getShearX();
                double m10 = cumulative.getShearY();
                double m11 = cumulative.getScaleY();

                double I1 = m00 * m00 + m10 * m10;
                double q  = 2 * (m00 * m01 + m10 * m11);
                double I2 = m01 * m01 + m11 * m11;
                double s12 = Math.sqrt(q * q + (I1 - I2) * (I1 - I2));
                scale1 = Math.sqrt((I1 + I2 + s12) / 2);
            }
            return (float) (width / scale1);
        }
        return width;
    }

    private boolean isEmpty3(final Shape shape) {
        return shape.getPathIterator(null).isDone();
    }

    /**
     * Counts every segment, close segments included, and stops as soon as the count passes lim;
     * with lim 500 the 501st segment returns true.
     */
    private boolean exceedsSegments(Shape shape, int lim) {
        PathIterator it = shape.getPathIterator(null);
        int i = 0;
        while (!it.isDone()) {
            if (++i > lim) return true;
            it.next();
        }

        return false;
    }

    /**
     * Replaces path in place with its full stroke outline. Curves are flattened with the given
     * width while the path is in transformed space, then the inverse maps it back, so the
     * flattening follows the transformed size while the coordinates stay in the path's own space.
     */
    public static void emitStroke(
            GraphicsPath path,
            CacheEntry entry,
            Matrix transform,
            float width)
    {
        if (transform != null) {
            path.transform(transform);
        }
        path.flatten((Matrix) null, width);
        if (transform != null) {
            Matrix inverse = transform.copy();
            inverse.invert();
            path.transform(inverse);
        }

        // Unlike createPathGroup, the scale is 1 and the outline is neither clipped nor
        // stroke-only; a null transform becomes the identity.
        StrokeSpec spec = new StrokeSpec(entry, 1);
        final RenderParams params = new RenderParams();
        params.setShape(path.getNativePath());
        params.setStyle(spec);

        AffineTransform arg = transform != null ? transform.getTransform() : new AffineTransform();
        params.setTransform(arg);
        params.setClipped(false);
        params.setStrokeOnly(false);

        ShapeRenderer builder = new ShapeRenderer(params);
        TriangleSet fStrokePath = builder.getPaths();
        GraphicsPath vec = new GraphicsPath();
        // The center and any non-null sides of each part are appended unconnected into a new path,
        // which then replaces the original native path.
        for (Triangle part: fStrokePath.getTriangles()) {
            vec.getNativePath().addPath(part.center, false);

            if (part.left != null) {
                vec.getNativePath().addPath(part.left, false);
            }
            if (part.right != null) {
                vec.getNativePath().addPath(part.right, false);
            }
        }

        path.setNativePath(vec.getNativePath());
        path.setMode(1);
    }

    //region Debugging
    private void debugDrawPart(Graphics2D g2d, Triangle part) {
        // Null sides are skipped by debugDrawShape.
        debugDrawShape(g2d, part.center);
        debugDrawShape(g2d, part.left);
        debugDrawShape(g2d, part.right);
    }

    /**
     * Outlines the shape in blue, marks its points in black, then restores the previous paint.
     */
    private void debugDrawShape(Graphics2D g2d, Shape part) {
        if (part == null) return;
        java.awt.Paint old = g2d.getPaint();
        g2d.setPaint(Color.BLUE);
        g2d.draw(part);
        g2d.setPaint(Color.BLACK);

        markPoints(part);

        g2d.setPaint(old);
    }

    /**
     * Fills a 1x1 rectangle on the canvas graphics at every end and control point, truncated to
     * int; close segments carry no coordinates and match no case.
     */
    private void markPoints(Shape shape) {
        PathIterator it = shape.getPathIterator(null);

        float[] coords = new float[6];
        int px=1;
        int py=1;
        while (!it.isDone()) {
            int seg = it.currentSegment(coords);
            switch (seg) {
                case PathIterator.SEG_MOVETO:
                    target.getGraphics2().fillRect((int)coords[0], (int)coords[1], px, py);
                    break;
                case PathIterator.SEG_LINETO:
                    target.getGraphics2().fillRect((int)coords[0], (int)coords[1], px, py);
                    break;
                case PathIterator.SEG_QUADTO:
                    target.getGraphics2().fillRect((int)coords[0], (int)coords[1], px, py);
                    target.getGraphics2().fillRect((int)coords[2], (int)coords[3], px, py);
                    break;
                case PathIterator.SEG_CUBICTO:
                    target.getGraphics2().fillRect((int)coords[0], (int)coords[1], px, py);
                    target.getGraphics2().fillRect((int)coords[2], (int)coords[3], px, py);
                    target.getGraphics2().fillRect((int)coords[4], (int)coords[5], px, py);
                    break;
            }
            it.next();
        }
    }

    /**
     * Counts calls across all instances; the number names each dumped method.
     */
    private static int debugCounter = 0;
    private static String debugFilePath = "c:/tmp/drawPath-debug.java";

    /**
     * Appends to the file named by debugFilePath Java-like source that recreates the canvas size,
     * pixel offset, interpolation, smoothing, page unit, transform, clip, pen and path, followed
     * by a drawPath call.
     */
    private void debugDumpSource(final Graphics2 g2, final CacheEntry entry, final GraphicsPath path) {
        debugCounter++;

        // An empty filter dumps every call; listing counter values limits the dump to those calls.
        List<Integer> filter = new ArrayList<Integer>();

        if (!filter.isEmpty() && !filter.contains(debugCounter)) {
            return;
        }

        // The cast requires g2 to be a GraphicsCanvas; its shape bounds give the size line.
        Rectangle r = ((GraphicsCanvas) g2).getShape().getBounds();
        StringBuilder strBuilder = new StringBuilder();
        strBuilder.append(String.format("//%d, %d\n", (int)r.getWidth(), (int)r.getHeight()));
        strBuilder.append(String.format("void drawPath_%d(Graphics g) {\n", debugCounter));
        strBuilder.append(String.format("g.setPixelOffsetMode(PixelOffsetMode.%s);\n", EnumBase.getName(RenderQuality.class, g2.getPixelOffsetMode())));
        strBuilder.append(String.format("g.setInterpolationMode(InterpolationMode.%s);\n", EnumBase.getName(InterpolationMode.class, g2.getInterpolationMode())));
        strBuilder.append(String.format("g.setSmoothingMode(SmoothingMode.%s);\n", EnumBase.getName(SmoothingMode.class, g2.getSmoothingMode())));
        strBuilder.append(String.format("g.setPageUnit(GraphicsUnit.%s);\n", EnumBase.getName(GraphicsUnit.class, g2.getPageUnit())));
        Matrix transform = g2.getTransform();
        // Matrix arguments are written as scaleX, shearY, shearX, scaleY, translateX, translateY;
        // Locale.ENGLISH keeps the decimal separator a dot.
        strBuilder.append(String.format(Locale.ENGLISH, "g.setTransform(new Matrix(%ff, %ff, %ff, %ff, %ff, %ff));\n",
                transform.getTransform().getScaleX(), transform.getTransform().getShearY(), transform.getTransform().getShearX(),
                transform.getTransform().getScaleY(), transform.getTransform().getTranslateX(), transform.getTransform().getTranslateY()));


        Region refClip = target.getClip();
        // A missing or infinite clip is written as resetClip; otherwise the clip region is turned
        // into a path and emitted.
        if (refClip != null && !refClip.isInfinite(g2)) {
            GraphicsPath clipPath = GraphicsPath.fromObject(refClip);
            strBuilder.append(formatPath(clipPath, "clipPath"));
            strBuilder.append("g.setClip(clipPath);\n");
        } else {
            strBuilder.append("g.resetClip();\n");
        }
        strBuilder.append(formatPen(entry));
        strBuilder.append(formatPath(path, "path"));
        strBuilder.append("g.drawPath(pen, path);\n");
        strBuilder.append("}\n");

        try {
            // The writer appends, so repeated dumps accumulate; an IOException only prints its
            // stack trace.
            PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(debugFilePath, true)));
            out.println("\n//================================================================\n");
            out.print(strBuilder.toString());
            out.close();
        } catch (IOException e) {
            e.printStackTrace(System.err);
        }
    }

    private static String formatFloatArray(final float[] array) {
        StringBuilder builder = new StringBuilder("new float[] { ");
        for (float f: array) {
            builder.append(String.format(Locale.ENGLISH, "%ff, ", f));
        }
        builder.append(" } ");
        return builder.toString();
    }

    private static String formatPen(final CacheEntry pen) {
        StringBuilder strBuilder = new StringBuilder();

        Color2 c = pen.getColor();

        // Each colour component is masked to 0 to 255 before formatting.
        strBuilder.append(String.format(Locale.ENGLISH, "Pen pen = new Pen(Color.fromArgb(%d, %d, %d, %d), %ff);\n",
                c.getAlpha() & 0xFF, c.getRed() & 0xFF, c.getGreen() & 0xFF, c.getBlue() & 0xFF, pen.getWidth()));
        strBuilder.append(String.format("pen.setDashCap(DashCap.%s);\n", EnumBase.getName(LineCapStyle.class, pen.getDashCap())));
        strBuilder.append(String.format(Locale.ENGLISH, "pen.setDashOffset(%ff);\n", pen.getDashOffset()));
        // dash style 5 is a custom pattern
        if (pen.getDashStyle() == 5) {
            strBuilder.append(String.format("pen.setDashPattern(%s);\n", formatFloatArray(pen.getDashPattern())));
        }
        strBuilder.append(String.format("pen.setDashStyle(DashStyle.%s);\n", EnumBase.getName(DashStyle.class, pen.getDashStyle())));
        strBuilder.append(String.format(Locale.ENGLISH, "pen.setMiterLimit(%ff);\n", pen.getMiterLimit()));
        strBuilder.append(String.format("pen.setStartCap(LineCap.%s);\n", EnumBase.getName(LineCap.class, pen.getStartCap())));
        strBuilder.append(String.format("pen.setEndCap(LineCap.%s);\n", EnumBase.getName(LineCap.class, pen.getEndCap())));
        strBuilder.append(String.format("pen.setLineJoin(LineJoin.%s);\n", EnumBase.getName(LineJoin.class, pen.getLineJoin())));
        Matrix transform = pen.getTransform();
        strBuilder.append(String.format(Locale.ENGLISH, "pen.setTransform(new Matrix(%ff, %ff, %ff, %ff, %ff, %ff));\n",
                transform.getTransform().getScaleX(), transform.getTransform().getShearY(), transform.getTransform().getShearX(),
                transform.getTransform().getScaleY(), transform.getTransform().getTranslateX(), transform.getTransform().getTranslateY()));
        float[] compound = pen.getCompoundArray();
        // The compound array is written only when present and non-empty.
        if (compound != null && compound.length > 0) {
            strBuilder.append(String.format("pen.setCompoundArray(%s);\n", formatFloatArray(compound)));
        }

        return strBuilder.toString();
    }

    /**
     * Writes the path's points and type bytes as constructor arguments; each type byte is printed
     * signed and masked in the emitted code.
     */
    private static String formatPath(final GraphicsPath gPath, String name) {
        PathData pathData = gPath.getPathData();
        FloatPoint[] points = pathData.getPoints();
        byte[] types = pathData.getTypes();
        StringBuilder builder = new StringBuilder();
        builder.append(String.format("GraphicsPath %s = new GraphicsPath(new PointF[] { \n", name));
        for (FloatPoint p: points) {
            builder.append(String.format(Locale.ENGLISH, "new PointF(%ff, %ff), ", p.getX(), p.getY()));
        }
        builder.append("\n}, new byte[] {");
        for (byte type: types) {
            builder.append(String.format("(byte)(%d & 0xFF), ", type));
        }
        builder.append("}\n");
        builder.append(");\n");

        return builder.toString();
    }
    //endregion
}
