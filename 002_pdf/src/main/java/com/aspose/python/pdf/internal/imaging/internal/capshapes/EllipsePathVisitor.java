/*
 * Emits a rounded closed figure at a given center into a PathSink from two cubic Bézier curves,
 * with control points offset along the axis vectors of the PathGeometry. drawForward passes the
 * axes negated and drawReverse passes them unchanged, both to the same private helper; the
 * PathContext is not read.
 */
package com.aspose.python.pdf.internal.imaging.internal.capshapes;

import com.aspose.python.pdf.internal.imaging.internal.geometry.PathGeometry;
import com.aspose.python.pdf.internal.imaging.internal.paths.PathSink;
import com.aspose.python.pdf.internal.imaging.internal.strokes.StrokeContext.PathContext;

public class EllipsePathVisitor implements PathVisitor {
    /**
     * Standard factor for placing cubic Bézier control points so that one curve approximates a
     * quarter circle; each handle is this fraction of the axis length.
     */
    private static final float BEZIER_KAPPA = 0.5522848f;

    @Override
    public void drawForward(PathSink sink, PathGeometry geometry, PathContext context) {
        emitEllipse(sink,
                geometry.center.getX(),
                geometry.center.getY(),
                -geometry.axes.xAxisX,
                -geometry.axes.xAxisY,
                -geometry.axes.yAxisX,
                -geometry.axes.yAxisY);
    }

    @Override
    public void drawReverse(PathSink sink, PathGeometry geometry, PathContext context) {
        emitEllipse(sink,
                geometry.center.getX(),
                geometry.center.getY(),
                geometry.axes.xAxisX,
                geometry.axes.xAxisY,
                geometry.axes.yAxisX,
                geometry.axes.yAxisY);
    }

    private void emitEllipse(PathSink sink,
                             float centerX,
                             float centerY,
                             float xAxisX,
                             float xAxisY,
                             float yAxisX,
                             float yAxisY) {
        sink.moveTo(centerX + xAxisX, centerY + xAxisY);
        // First quarter runs from center plus xAxis to center plus xAxis turned as (-y, x), with
        // handles along the turned axis at the start and along xAxis at the end. Example: center
        // (0,0), xAxis (1,0) ends at (0,1) via handles (1, 0.552) and (0.552, 1).
        sink.curveTo(centerX + xAxisX - BEZIER_KAPPA * xAxisY,
                centerY + xAxisY + BEZIER_KAPPA * xAxisX,
                centerX - xAxisY + BEZIER_KAPPA * xAxisX,
                centerY + xAxisX + BEZIER_KAPPA * xAxisY,
                centerX - xAxisY,
                centerY + xAxisX);
        // Second quarter ends at center plus yAxis; its first handle is measured from center minus
        // the turned yAxis, so it lines up with the first curve's end only when yAxis is the
        // negated xAxis, and then the two quarters form a half disc.
        sink.curveTo(centerX + yAxisY + BEZIER_KAPPA * yAxisX,
                centerY - yAxisX + BEZIER_KAPPA * yAxisY,
                centerX + yAxisX + BEZIER_KAPPA * yAxisY,
                centerY + yAxisY - BEZIER_KAPPA * yAxisX,
                centerX + yAxisX,
                centerY + yAxisY);
        // Closes with a straight line back to center plus xAxis.
        sink.closeFigure();
    }
}
