/*
 * Base for renderers that place a custom line cap at a path end: the two draw methods pick the
 * pen's custom start or end cap from the shared StrokeOutliner and hand it, with the center and
 * one axis vector, to a subclass's drawSegment. mapX and mapY turn cap-local points into output
 * coordinates for those subclasses.
 */
package com.aspose.python.pdf.internal.imaging.internal.customcaps;

import com.aspose.python.pdf.internal.imaging.internal.path2.CustomLineCap;
import com.aspose.python.pdf.internal.imaging.internal.geometry.PathGeometry;
import com.aspose.python.pdf.internal.imaging.internal.linecaps.PathRenderer;
import com.aspose.python.pdf.internal.imaging.internal.paths.PathSink;
import com.aspose.python.pdf.internal.imaging.internal.paths.StrokeOutliner;
import com.aspose.python.pdf.internal.imaging.internal.strokes.StrokeContext.PathContext;

public abstract class AbstractPathRenderer implements PathRenderer {
    /**
     * Supplies the pen whose custom caps are drawn; subclasses also read its width and threshold.
     */
    protected final StrokeOutliner outliner;

    protected AbstractPathRenderer(StrokeOutliner outliner) {
        this.outliner = outliner;
    }

    @Override
    public void drawForward(PathSink output, PathGeometry geometry, PathContext context) {
        // Only the x axis reaches drawSegment, negated here so start caps are mapped with the
        // opposite direction to end caps; the geometry's y axis is not used.
        drawSegment(output,
                outliner.getPen().getCustomStartCap(),
                geometry.center.getX(),
                geometry.center.getY(),
                -geometry.axes.xAxisX,
                -geometry.axes.xAxisY);
    }

    @Override
    public void drawReverse(PathSink output, PathGeometry geometry, PathContext context) {
        drawSegment(output,
                outliner.getPen().getCustomEndCap(),
                geometry.center.getX(),
                geometry.center.getY(),
                geometry.axes.xAxisX,
                geometry.axes.xAxisY);
    }

    protected abstract void drawSegment(PathSink output,
                                        CustomLineCap cap,
                                        float centerX,
                                        float centerY,
                                        float axisX,
                                        float axisY);

    // Rotates and scales the point by the axis direction, then offsets it by the center.
    protected float mapX(float centerX,
                         float xAxisX,
                         float yAxisX,
                         float pointX,
                         float pointY) {
        // As subclasses call it, one direction vector (ax, ay) fills both axis slots, so the
        // result is cx + px*ax - py*ay. Example: point (0,1), axis (0,2), center (5,5) gives x =
        // 3.
        return centerX + pointX * xAxisX - pointY * yAxisX;
    }

    /**
     * Pairs with mapX as the complex product (px + i*py)(ax + i*ay) plus the center, giving y = cy
     * + px*ay + py*ax; point (1,0), axis (0,2), center (5,5) gives y = 7. Both calls must receive
     * the same arguments.
     */
    protected float mapY(float centerY,
                         float xAxisY,
                         float yAxisY,
                         float pointX,
                         float pointY) {
        return centerY + pointX * yAxisY + pointY * xAxisY;
    }
}
