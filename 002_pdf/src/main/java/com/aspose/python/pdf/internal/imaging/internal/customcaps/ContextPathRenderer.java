/*
 * Draws a custom cap by stroking its outline: drawSegment builds a pen from the cap's settings,
 * maps the cap outline to the path end, and runs it through a StrokeBuilder on a per-call
 * PathCombiner, emitting the resulting pieces into the output sink. The renderer keeps its own
 * PathCombiner made from the one passed in, plus a StrokeScaler that gives the size factor for
 * each cap. Caps whose stroke is too thin for the outliner's threshold produce no output.
 */
package com.aspose.python.pdf.internal.imaging.internal.customcaps;

import com.aspose.python.pdf.internal.imaging.internal.capscaling.StrokeScaler;
import com.aspose.python.pdf.internal.imaging.internal.drawing.Pen;
import com.aspose.python.pdf.internal.imaging.internal.path2.CustomLineCap;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.path2.VectorPath;
import com.aspose.python.pdf.internal.imaging.internal.outlines.PathParts;
import com.aspose.python.pdf.internal.imaging.internal.paths.PathCombiner;
import com.aspose.python.pdf.internal.imaging.internal.paths.PathSink;
import com.aspose.python.pdf.internal.imaging.internal.paths.ShapeBuilder;
import com.aspose.python.pdf.internal.imaging.internal.paths.ShapeFiller;
import com.aspose.python.pdf.internal.imaging.internal.paths.StrokeBuilder;
import com.aspose.python.pdf.internal.imaging.internal.paths.StrokeOutliner;

import java.awt.Shape;
import java.awt.geom.AffineTransform;

public class ContextPathRenderer extends AbstractPathRenderer {
    /**
     * Template for each per-call combiner; drawSegment applies its setters to a local combiner,
     * not to this field.
     */
    private final PathCombiner context;
    /**
     * Computes the size factor applied to the cap's axis vector.
     */
    private final StrokeScaler transformer;

    public ContextPathRenderer(PathCombiner context) {
        super(context.getOutliner());
        // Stored as a new PathCombiner built from the argument, while the outliner and transform
        // are read from the argument itself.
        this.context = new PathCombiner(context);
        this.transformer = new StrokeScaler(context.getTransform(), context.getOutliner());
    }

    @Override
    protected void drawSegment(PathSink output,
                               CustomLineCap cap,
                               float centerX,
                               float centerY,
                               float axisX,
                               float axisY) {
        Pen pen = computeStyle(cap);
        // Twice the pen width is compared with the threshold; for example, with threshold 1 a pen
        // of width 0.4 gives 0.8 and the cap is skipped.
        if (2 * pen.getWidth() < outliner.getThreshold()) {
            return;
        }

        // The scale multiplies the axis vector, so it sizes and orients the cap outline together
        // with the direction.
        float scale = transformer.computeScale(cap);
        VectorPath path = VectorPath.fromShape(
                transformShape(cap.getOutline(),
                        centerX,
                        centerY,
                        scale * axisX,
                        scale * axisY));

        // A fresh combiner per call carries the path, outliner, transform and flatten settings
        // below; this local shadows the field.
        PathCombiner context = new PathCombiner(this.context);
        context.addPath(path);
        context.setOutliner(new StrokeOutliner(pen, context.getOutliner().getThreshold()));
        // The outline is already in output coordinates after transformShape, so the stroker is
        // given the identity transform.
        context.setTransform(Matrix2.IDENTITY.toAffineTransform());
        context.setFlatten(false);

        // Each part yields three pieces, emitted in the order first, second, third into the same
        // output.
        for (PathParts parts : new StrokeBuilder(context).build().getParts()) {
            ShapeFiller.emit(parts.first, output);
            ShapeFiller.emit(parts.second, output);
            ShapeFiller.emit(parts.third, output);
        }
    }

    private Pen computeStyle(CustomLineCap cap) {
        // Only the brush comes from the outliner's pen; transform, width, join and caps are set
        // below.
        Pen transformedPen = new Pen(outliner.getPen().getBrush());

        AffineTransform originalTransform = outliner.getPen().getTransform().toAffineTransform();
        double scaleX = Math.abs(originalTransform.getScaleX());
        double scaleY = Math.abs(originalTransform.getScaleY());
        double shearX = Math.abs(originalTransform.getShearX());
        double shearY = Math.abs(originalTransform.getShearY());

        // Each scale is folded to at least 1, so 0.5 becomes 2 and 3 stays 3 and the pen transform
        // only enlarges; a zero scale gives positive infinity.
        double scaleXInverse = scaleX < 1.0 ? 1.0 / scaleX : scaleX;
        double scaleYInverse = scaleY < 1.0 ? 1.0 / scaleY : scaleY;
        AffineTransform inverseScale = new AffineTransform(
                scaleXInverse, 0,
                0, scaleYInverse,
                0, 0);
        transformedPen.setTransform(Matrix2.fromTransform(inverseScale));

        // The width is set only when neither scale is below 1; otherwise the pen keeps the width
        // it was constructed with. Example: outliner width 4 and cap scale 1.5 give width 6.
        if (scaleX >= 1.0 && scaleY >= 1.0) {
            transformedPen.setWidth(outliner.getWidth() * cap.getScale());
        }

        transformedPen.setLineJoin(cap.getLineJoin());
        // getCaps fills these one-element arrays as out parameters for the start and end cap
        // values.
        int[] startCap = new int[1];
        int[] endCap = new int[1];
        cap.getCaps(startCap, endCap);
        transformedPen.setStartCap(startCap[0]);
        transformedPen.setEndCap(endCap[0]);
        return transformedPen;
    }

    /**
     * Maps every point of the path with mapX and mapY, rebuilds it in a ShapeBuilder and returns
     * that shape; segment kinds and figure closes are kept one to one, and end() is dropped.
     */
    private Shape transformShape(VectorPath path,
                                 float centerX,
                                 float centerY,
                                 float axisX,
                                 float axisY) {
        ShapeBuilder builder = new ShapeBuilder();
        ShapeFiller.emit(path, new PathSink() {
            @Override
            public void moveTo(float x, float y) {
                builder.moveTo(mapX(centerX, axisX, axisY, x, y),
                        mapY(centerY, axisX, axisY, x, y));
            }

            @Override
            public void lineTo(float x, float y) {
                builder.lineTo(mapX(centerX, axisX, axisY, x, y),
                        mapY(centerY, axisX, axisY, x, y));
            }

            @Override
            public void quadTo(float x1, float y1, float x2, float y2) {
                builder.quadTo(
                        mapX(centerX, axisX, axisY, x1, y1),
                        mapY(centerY, axisX, axisY, x1, y1),
                        mapX(centerX, axisX, axisY, x2, y2),
                        mapY(centerY, axisX, axisY, x2, y2));
            }

            @Override
            public void curveTo(float x1, float y1, float x2, float y2, float x3, float y3) {
                builder.curveTo(
                        mapX(centerX, axisX, axisY, x1, y1),
                        mapY(centerY, axisX, axisY, x1, y1),
                        mapX(centerX, axisX, axisY, x2, y2),
                        mapY(centerY, axisX, axisY, x2, y2),
                        mapX(centerX, axisX, axisY, x3, y3),
                        mapY(centerY, axisX, axisY, x3, y3));
            }

            @Override
            public void closeFigure() {
                builder.closeFigure();
            }

            @Override
            public void end() {
            }
        });
        return builder.getShape();
    }
}
