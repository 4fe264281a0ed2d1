/*
 * Sets up and finishes tracing for cap shapes given as an OutlinedPath. beginTrace clones and
 * flattens the shape and splits it into sub-paths with PathCollector. From the shape's lowest
 * crossing of the y axis it derives the distance limit kept in the state. setPoint then stops the
 * walk once a point lies beyond that distance from the move point. Subclasses handle line items
 * and use arcAngle to find where a line crosses that circle, while curved items are skipped.
 * finish computes the tangent anchor and prepends a move-to, shifted along the first segment by a
 * width-based interval.
 */
package com.aspose.python.barcode.internal.linecaps;

import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics2.GraphicsPath;
import com.aspose.python.barcode.internal.graphics2.OutlinedPath;
import com.aspose.python.barcode.internal.offset.OffsetFactory;
import com.aspose.python.barcode.internal.outline.PathReplayer;
import com.aspose.python.barcode.internal.outline.StrokeSpec;
import com.aspose.python.barcode.internal.path2.PathItem;
import com.aspose.python.barcode.internal.polynomial.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.polynomial.PathSegment;

import java.util.Iterator;

/**
 * Base for tracers that fit a custom cap shape onto a path.
 */
abstract class OffsetTracer<TCtx extends OffsetState> extends ShapeTracer<TCtx> {
    protected final OutlinedPath style;

    protected OffsetTracer(StrokeSpec source, OutlinedPath style) {
        super(source);
        this.style = style;
    }

    /**
     * beginTrace compares this with the stroke's minimum width; at or above it, the half width is
     * doubled.
     */
    protected float computeTolerance() {
        return source.getOriginalWidth() * style.getMiterLimit();
    }

    protected abstract GraphicsPath createInitialShape();

    protected abstract TCtx createState();

    /**
     * Order matters: sub-paths must be collected from the flattened clone before
     * computeNearestDistance reads them. Example: nearest distance 2, stroke width 3 and miter
     * limit 1.5 give limit 2 × 3 × 1.5 = 9.
     */
    protected TCtx beginTrace() {
        TCtx ctx = createState();
        var shape = createInitialShape();
        // The clone keeps flatten from changing the path returned by createInitialShape.
        ctx.shape = (GraphicsPath) shape.deepClone();
        ctx.shape.flatten();
        collectSubPaths(ctx);
        float minDist = computeNearestDistance(ctx);
        ctx.offset = -minDist;
        float width = computeWidth();
        float scaledStrokeW = minDist * graphics.getWidth();
        ctx.limit = scaledStrokeW * width;
        // halfWidth starts as the miter-based width and is doubled here; offsetPoint scales the
        // cap offset by it.
        if (computeTolerance() >= source.getMinWidth()) {
            width *= 2.0F;
        }
        ctx.halfWidth = width;
        return ctx;
    }

    /**
     * A zero or negative miter limit is treated as 1, so this factor never makes the limit or
     * interval zero.
     */
    protected float computeWidth() {
        float miterLimit = style.getMiterLimit();
        if (miterLimit <= 0.0F) miterLimit = 1.0F;
        return miterLimit;
    }

    /**
     * This is the distance finish shifts the start point; a zero result turns the shift off.
     */
    private float computeLimit() {
        float w3 = computeWidth();
        float w4 = style.getWidth4() * graphics.getWidth();
        return w4 * w3;
    }

    @Override
    protected void setPoint(TCtx ctx, float x, float y) {
        ctx.pointX = x;
        ctx.pointY = y;
        // Once finished, the point is still recorded. A zero limit turns the distance stop off.
        if (ctx.finished || ctx.limit == 0.0F) return;
        // Stop tracing once the point is farther from the start than the limit.
        double dist = GeometryUtil.distance(ctx.lastX, ctx.lastY, x, y);
        if (dist > ctx.limit) {
            ctx.finished = true;
        }
    }

    /**
     * Whether the start point is moved along the path; always true here.
     */
    protected boolean isOffsetEnabled(TCtx ctx) { return true; }

    /**
     * Prefers the circle crossing found by arcAngle. Without one, it shifts toward the end of the
     * first segment and drops that segment if the shift covers its whole length. The move-to is
     * prepended last, so it becomes the first item.
     */
    @Override
    protected void finish(TCtx ctx) {
        updateAnchor(ctx);
        // Without a shift, the new path starts at the last move point.
        FloatPoint harmonic = new FloatPoint(ctx.lastX, ctx.lastY);
        float interval = computeLimit();
        if (interval != 0.0F && isOffsetEnabled(ctx)) {
            if (ctx.intersection != null) {
                harmonic = offsetIntersection(interval, harmonic, ctx.intersection, null);
            } else {
                Iterator<PathItem> iter = ctx.segments.iterator();
                if (iter.hasNext()) {
                    var target = iter.next().getEndPoint();
                    harmonic = offsetIntersection(interval, harmonic, target, iter);
                }
            }
        }
        ctx.segments.prepend(PathItem.moveTo(harmonic.getX(), harmonic.getY()));
    }

    /**
     * With no segments, anchor is left unchanged, so the result direction can be null.
     */
    private void updateAnchor(TCtx ctx) {
        Iterator<PathItem> iter = ctx.segments.iterator();
        if (iter.hasNext()) {
            var next = iter.next().getEndPoint();
            var dir = solver.lineDirections(ctx.lastX, ctx.lastY, next.getX(), next.getY());
            ctx.anchor = new FloatPoint(dir[0], dir[1]);
        }
    }

    /**
     * The returned point comes from GeometryUtil.offsetAlong on the from–to line by dash. The
     * iterator must be the one that just returned the segment ending at to; by the Iterator
     * contract, remove deletes that segment. Example: dash 9 on a 5-unit segment removes it, and a
     * negative dash never removes anything.
     */
    private FloatPoint offsetIntersection(float dash, FloatPoint from, FloatPoint to, Iterator<PathItem> iterator) {
        Line baseline = new Line(from, to);
        FloatPoint result = GeometryUtil.offsetAlong(baseline, from, to, dash);
        if (dash > 0.0F) {
            double segLen = GeometryUtil.pointDistance(from, to);
            if (dash >= segLen && iterator != null) {
                iterator.remove();
            }
        }
        return result;
    }

    @Override
    protected abstract void lineTo(TCtx ctx);

    /**
     * Curved items of the traced path append nothing and leave the current point unchanged. Both
     * methods are final, so subclasses cannot change this.
     */
    @Override
    protected final void quadTo(TCtx ctx) {}

    @Override
    protected final void cubicTo(TCtx ctx) {}

    /**
     * The collector records segments only for line and close items, which is why it replays the
     * flattened clone.
     */
    private void collectSubPaths(OffsetState ctx) {
        var collector = new PathCollector();
        PathReplayer.replayShape(ctx.shape, collector);
        ctx.shapes = collector.toShapes();
        ctx.subPaths = collector.getSubPaths();
        ctx.closedFlags = collector.getClosedFlags();
    }

    /**
     * Intersects each segment's line with the y axis and keeps the lowest crossing below the
     * origin that lies on the segment within SEARCH_TOLERANCE. The gap between consecutive
     * sub-paths is tested as a synthetic segment too. Example: a segment from (-1,-3) to (1,-3)
     * crosses at (0,-3), giving 3. With no such crossing the result is 0, which makes the limit 0
     * and turns off the stop in setPoint.
     */
    private float computeNearestDistance(OffsetState ctx) {
        var yAxis = new Line(new FloatPoint(0.0F, 0.0F), new FloatPoint(0.0F, 1.0F));
        float minY = 0.0F;
        for (int s = 0; s < ctx.subPaths.size(); s++) {
            var shape = ctx.subPaths.get(s);
            for (var seg : shape) {
                var pt = yAxis.intersect(new Line(seg.startPoint(), seg.endPoint()));
                if (pt != null && GeometryUtil.isFinite(pt) && pt.getY() < minY
                        && seg.isOnSegment(pt, SEARCH_TOLERANCE)) {
                    minY = pt.getY();
                    // A crossing on a real segment takes the closed flag of the first sub-path; a
                    // crossing on a joining segment clears it.
                    ctx.nearMiss = ctx.closedFlags.get(0).booleanValue();
                }
            }
            if (s > 0) {
                var prev = ctx.subPaths.get(s - 1);
                if (!prev.isEmpty() && !shape.isEmpty()) {
                    var pi = prev.get(prev.size() - 1);
                    var cur = shape.get(0);
                    var synth = new PathSegment(pi.endPoint(), cur.startPoint());
                    var pt = yAxis.intersect(new Line(synth.startPoint(), synth.endPoint()));
                    if (pt != null && GeometryUtil.isFinite(pt) && pt.getY() < minY
                            && synth.isOnSegment(pt, SEARCH_TOLERANCE)) {
                        minY = pt.getY();
                        ctx.nearMiss = false;
                    }
                }
            }
        }
        return Math.abs(minY);
    }

    /**
     * Takes the direction from the move point to the target and gets the offset for it from
     * OffsetFactory. It scales that offset by -halfWidth and rotates it by dir, read as cosine and
     * sine, around the move point. Example: dir (0,1) and scaled offset (2,0) give (lastX, lastY +
     * 2).
     */
    protected FloatPoint offsetPoint(OffsetState ctx, float toX, float toY, FloatPoint dir) {
        float fromX = ctx.lastX;
        float fromY = ctx.lastY;
        var d = solver.lineDirections(fromX, fromY, toX, toY);
        var offset = OffsetFactory.buildOffset(source).directionOffset(d[0], d[1]);
        float ox = -offset.left * ctx.halfWidth;
        float oy = -offset.top * ctx.halfWidth;
        float rx = rotateX(fromX, ox, oy, dir.getX(), dir.getY());
        float ry = rotateY(fromY, ox, oy, dir.getX(), dir.getY());
        return new FloatPoint(rx, ry);
    }

    /** Rotates (dx, dy) by the unit cosine/sine components of dir, offset by base point. */
    private float rotateX(float baseX, float dx, float dy, float cos, float sin) {
        return baseX + cos * dx - sin * dy;
    }

    private float rotateY(float baseY, float dx, float dy, float cos, float sin) {
        return baseY + cos * dy + sin * dx;
    }

    /**
     * Finds where the segment (toX,toY)–(pX,pY) meets the circle of radius limit around the move
     * point by putting the line into the circle equation and solving the quadratic. Roots are
     * tried in order. The first root on the segment is stored in ctx.intersection, and the angle
     * from (p − origin) to (hit − origin) is returned. Returns 0 and leaves intersection alone
     * when no real root lies on the segment.
     */
    protected float arcAngle(OffsetState ctx, float toX, float toY, float pX, float pY) {
        var edge = new Line(new FloatPoint(toX, toY), new FloatPoint(pX, pY));
        PathSegment piece = new PathSegment(toX, toY, pX, pY);
        double ox = ctx.lastX;
        double oy = ctx.lastY;
        double R = ctx.limit;
        // A vertical line has x = pX, so the unknown is y. Example: origin (0,0), radius 5 and a
        // segment from (3,0) to (3,10) give y² − 16 = 0, so y = ±4, and only (3,4) lies on the
        // segment.
        if (edge.isVertical()) {
            double roots[] = GeometryUtil.solveQuadratic(1.0, -2.0 * oy, oy * oy + (double) pX * pX - 2.0 * pX * ox + ox * ox - R * R);
            if (roots == null) return 0.0F;
            double yHit = roots[0];
            if (piece.isOnSegment(new FloatPoint((float) pX, (float) yHit), SEARCH_TOLERANCE)) {
                ctx.intersection = new FloatPoint((float) pX, (float) yHit);
                return GeometryUtil.angleBetween((float) (pX - ox), (float) (pY - oy), (float) (pX - ox), (float) (yHit - oy));
            }
            if (roots.length < 2) return 0.0F;
            double y2 = roots[1];
            if (piece.isOnSegment(new FloatPoint((float) pX, (float) y2), SEARCH_TOLERANCE)) {
                ctx.intersection = new FloatPoint((float) pX, (float) y2);
                return GeometryUtil.angleBetween((float) (pX - ox), (float) (pY - oy), (float) (pX - ox), (float) (y2 - oy));
            }
            return 0.0F;
        }
        // The line is rewritten as y = slope·x + intercept. yInt subtracts the origin's y so the
        // equation becomes (1+m²)x² + (2m·yInt − 2ox)x + ox² + yInt² − R² = 0.
        double slope = -edge.coefA / edge.coefB;
        double yInt = -edge.coefC / edge.coefB - oy;
        double roots[] = GeometryUtil.solveQuadratic(1.0 + slope * slope, 2.0 * slope * yInt - 2.0 * ox, ox * ox + yInt * yInt - R * R);
        if (roots == null) return 0.0F;
        double xHit = roots[0];
        // Each root's y is taken from the line, not from the quadratic.
        double yAt = edge.yAt((float) xHit);
        if (piece.isOnSegment(new FloatPoint((float) xHit, (float) yAt), SEARCH_TOLERANCE)) {
            ctx.intersection = new FloatPoint((float) xHit, (float) yAt);
            return GeometryUtil.angleBetween((float) (pX - ox), (float) (pY - oy), (float) (xHit - ox), (float) (yAt - oy));
        }
        if (roots.length < 2) return 0.0F;
        double x2 = roots[1];
        double y2 = edge.yAt((float) x2);
        if (piece.isOnSegment(new FloatPoint((float) x2, (float) y2), SEARCH_TOLERANCE)) {
            ctx.intersection = new FloatPoint((float) x2, (float) y2);
            return GeometryUtil.angleBetween((float) (pX - ox), (float) (pY - oy), (float) (x2 - ox), (float) (y2 - oy));
        }
        return 0.0F;
    }

    /**
     * Fresh state, including a new clone of the cap shape, is built for each trace call.
     */
    @Override
    protected TCtx createContext() {
        return beginTrace();
    }
}
