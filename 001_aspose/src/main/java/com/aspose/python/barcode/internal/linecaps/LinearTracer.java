/*
 * Fits a custom cap shape that has no stroke path onto a path of straight lines. Only the line at
 * or beyond the cap's reach is kept. The cap's fill path is rotated to match that line's crossing
 * of the reach circle. OffsetTracer supplies the setup, the distance stop and the final move-to.
 */
package com.aspose.python.barcode.internal.linecaps;

import com.aspose.python.barcode.internal.graphics2.GraphicsPath;
import com.aspose.python.barcode.internal.graphics2.Matrix;
import com.aspose.python.barcode.internal.graphics2.OutlinedPath;
import com.aspose.python.barcode.internal.outline.StrokeSpec;
import com.aspose.python.barcode.internal.path2.Path;
import com.aspose.python.barcode.internal.path2.PathItem;
import com.aspose.python.barcode.internal.polynomial.GeometryUtil;

public class LinearTracer extends OffsetTracer<OffsetState> {
    public LinearTracer(StrokeSpec source, OutlinedPath style) {
        super(source, style);
    }

    @Override
    protected GraphicsPath createInitialShape() {
        // beginTrace deep-clones this path before flattening it, so the flattening does not touch
        // the style's own fill path.
        return style.getFillPath();
    }

    @Override
    protected OffsetState createState() {
        return new OffsetState();
    }

    @Override
    protected void lineTo(OffsetState ctx) {
        float px = ctx.coords[0];
        float py = ctx.coords[1];
        // The previous point is read before setPoint below overwrites it; it is where this line
        // starts.
        float prevX = ctx.pointX;
        float prevY = ctx.pointY;
        double dist = GeometryUtil.distance(ctx.lastX, ctx.lastY, px, py);
        // Distances are measured from the last move point. This test runs first, so a point nearer
        // than miter limit times stroke width appends nothing, even if it passes the limit.
        if (dist < style.getMiterLimit() * graphics.getWidth()) {
        } else if (dist == ctx.limit) {
            // A point exactly on the limit replaces the gathered segments with a single line to
            // it.
            ctx.segments.clear();
            ctx.segments.append(PathItem.lineTo(px, py));
            ctx.finished = true;
        } else if (dist > ctx.limit) {
            ctx.segments.append(PathItem.lineTo(px, py));
            ctx.finished = true;
            // When the line starts away from the move point, arcAngle finds where it crosses the
            // limit circle and stores that point in ctx.intersection for finish.
            if (ctx.lastX != prevX || ctx.lastY != prevY) {
                float angDeg = arcAngle(ctx, prevX, prevY, px, py);
                if (angDeg != 0.0F) {
                    Matrix rotation = new Matrix();
                    rotation.rotate6((float) Math.toDegrees(angDeg));
                    style.getFillPath().transform(rotation);
                    // Storing the style makes buildResult return it as the result's cap style.
                    ctx.style = style;
                }
            }
        }
        // Runs for every line, so the next call sees this point as its start.
        setPoint(ctx, px, py);
    }

    @Override
    public Tracer.Result trace(Path path) {
        return super.trace(path);
    }
}
