/*
 * Draws a custom cap by copying its path straight into the output sink: drawSegment scales the
 * axis vector by the StrokeScaler's factor, and emitTransformed replays the cap path with each
 * point rotated, scaled and moved to the center. No pen is built and no threshold check is made,
 * so each cap path reaches the output.
 */
package com.aspose.python.pdf.internal.imaging.internal.customcaps;

import com.aspose.python.pdf.internal.imaging.internal.capscaling.StrokeScaler;
import com.aspose.python.pdf.internal.imaging.internal.path2.CustomLineCap;
import com.aspose.python.pdf.internal.imaging.internal.path2.VectorPath;
import com.aspose.python.pdf.internal.imaging.internal.paths.PathSink;
import com.aspose.python.pdf.internal.imaging.internal.paths.ShapeFiller;
import com.aspose.python.pdf.internal.imaging.internal.paths.StrokeOutliner;

import java.awt.geom.AffineTransform;

public class TransformedPathRenderer extends AbstractPathRenderer {
    /**
     * Gives the per-cap factor that multiplies the axis vector.
     */
    private final StrokeScaler transformer;

    public TransformedPathRenderer(AffineTransform transform, StrokeOutliner outliner) {
        super(outliner);
        this.transformer = new StrokeScaler(transform, outliner);
    }

    @Override
    protected void drawSegment(PathSink output,
                               CustomLineCap cap,
                               float centerX,
                               float centerY,
                               float axisX,
                               float axisY) {
        // Example: scale 2 and axis (0,1) give an axis of (0,2), so a cap point (1,0) lands 2
        // units from the center along y.
        float scale = transformer.computeScale(cap);
        emitTransformed(cap.getPath(),
                output,
                centerX,
                centerY,
                scale * axisX,
                scale * axisY);
    }

    private void emitTransformed(VectorPath path,
                                 PathSink output,
                                 float centerX,
                                 float centerY,
                                 float axisX,
                                 float axisY) {
        // Each segment is forwarded to output with the same kind and its points mapped;
        // closeFigure is passed on, but end() is not forwarded, leaving the output sink's ending
        // to the caller.
        ShapeFiller.emit(path, new PathSink() {
            @Override
            public void moveTo(float x, float y) {
                output.moveTo(mapX(centerX, axisX, axisY, x, y),
                        mapY(centerY, axisX, axisY, x, y));
            }

            @Override
            public void lineTo(float x, float y) {
                output.lineTo(mapX(centerX, axisX, axisY, x, y),
                        mapY(centerY, axisX, axisY, x, y));
            }

            @Override
            public void quadTo(float x1, float y1, float x2, float y2) {
                output.quadTo(
                        mapX(centerX, axisX, axisY, x1, y1),
                        mapY(centerY, axisX, axisY, x1, y1),
                        mapX(centerX, axisX, axisY, x2, y2),
                        mapY(centerY, axisX, axisY, x2, y2));
            }

            @Override
            public void curveTo(float x1, float y1, float x2, float y2, float x3, float y3) {
                output.curveTo(
                        mapX(centerX, axisX, axisY, x1, y1),
                        mapY(centerY, axisX, axisY, x1, y1),
                        mapX(centerX, axisX, axisY, x2, y2),
                        mapY(centerY, axisX, axisY, x2, y2),
                        mapX(centerX, axisX, axisY, x3, y3),
                        mapY(centerY, axisX, axisY, x3, y3));
            }

            @Override
            public void closeFigure() {
                output.closeFigure();
            }

            @Override
            public void end() {
            }
        });
    }
}
