/*
 * Emits a closed three-point figure at a given center into a PathSink, built from the two axis
 * vectors of the PathGeometry. Both public methods call one private helper and differ only in the
 * sign of the axes; the PathContext is not read.
 */
package com.aspose.python.pdf.internal.imaging.internal.capshapes;

import com.aspose.python.pdf.internal.imaging.internal.geometry.PathGeometry;
import com.aspose.python.pdf.internal.imaging.internal.paths.PathSink;
import com.aspose.python.pdf.internal.imaging.internal.strokes.StrokeContext.PathContext;

public class CornerPathVisitor implements PathVisitor {
    @Override
    public void drawForward(PathSink sink, PathGeometry geometry, PathContext context) {
        // Negating both axes mirrors the figure through the center, so forward and reverse output
        // point opposite ways.
        emitCorners(sink,
                geometry.center.getX(),
                geometry.center.getY(),
                -geometry.axes.xAxisX,
                -geometry.axes.xAxisY,
                -geometry.axes.yAxisX,
                -geometry.axes.yAxisY);
    }

    @Override
    public void drawReverse(PathSink sink, PathGeometry geometry, PathContext context) {
        emitCorners(sink,
                geometry.center.getX(),
                geometry.center.getY(),
                geometry.axes.xAxisX,
                geometry.axes.xAxisY,
                geometry.axes.yAxisX,
                geometry.axes.yAxisY);
    }

    private void emitCorners(PathSink sink,
                             float centerX,
                             float centerY,
                             float xAxisX,
                             float xAxisY,
                             float yAxisX,
                             float yAxisY) {
        // Vertices are center plus xAxis, then center plus xAxis turned as (-y, x), then center
        // plus yAxis. Example: center (10,10), xAxis (2,0), yAxis (-2,0) in reverse gives (12,10),
        // (10,12), (8,10); forward gives (8,10), (10,8), (12,10).
        sink.moveTo(centerX + xAxisX, centerY + xAxisY);
        sink.lineTo(centerX - xAxisY, centerY + xAxisX);
        sink.lineTo(centerX + yAxisX, centerY + yAxisY);
        sink.closeFigure();
    }
}
