/*
 * Drives a cap tracer over a path one item at a time. trace builds fresh state through
 * createContext and dispatches each item by type code to moveTo, lineTo, quadTo or cubicTo. Once
 * the state is marked finished, it copies every remaining item unchanged, then calls finish and
 * packages the state into a Result. Helpers search a quadratic or cubic curve for the parameter at
 * a given distance from a point, or pick the nearer of two curve crossings.
 */
package com.aspose.python.barcode.internal.linecaps;

import com.aspose.python.barcode.internal.graphics.CacheEntry;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.margins.DirectionCalculator;
import com.aspose.python.barcode.internal.outline.StrokeSpec;
import com.aspose.python.barcode.internal.path2.Path;
import com.aspose.python.barcode.internal.path2.PathItem;
import com.aspose.python.barcode.internal.polynomial.GeometryUtil;

import java.util.Iterator;

/**
 * Base class for line-cap tracers that walk a path item by item.
 */
abstract class ShapeTracer<TCtx extends TraceState> implements Tracer {
    protected final StrokeSpec source;
    protected final CacheEntry graphics;
    protected final DirectionCalculator solver;
    /**
     * Serves both as the on-segment tolerance and as the smallest bisection interval width.
     */
    protected static final float SEARCH_TOLERANCE = 0.01F;
    /**
     * The allowed gap between a curve point's distance and the target distance.
     */
    protected static final float DISTANCE_TOLERANCE = 0.01F;
    protected static final float FINE_TOLERANCE = 0.0001F;
    protected static final float ANGLE_TOLERANCE = 0.01F;

    protected ShapeTracer(StrokeSpec source) {
        this.source = source;
        this.graphics = source.getParams();
        this.solver = new DirectionCalculator();
    }

    @Override
    public Result trace(Path path) {
        TCtx ctx = createContext();
        Iterator<PathItem> iterator = path.iterator();
        while (iterator.hasNext()) {
            PathItem item = iterator.next();
            // After finishing, items are copied as they are, so the part of the path past the cap
            // is kept.
            if (ctx.finished) {
                ctx.segments.append(item);
                continue;
            }
            ctx.coords = item.getCoords();
            // item type codes: 2 move, 4 line, 6 quadratic, 8 cubic, 10 close
            switch (item.getType()) {
                case 2 -> moveTo(ctx);
                case 4 -> lineTo(ctx);
                case 6 -> quadTo(ctx);
                case 8 -> cubicTo(ctx);
                // A close item ends the walk and is not copied itself; other type codes are
                // ignored.
                case 10 -> ctx.finished = true;
            }
        }
        finish(ctx);
        return buildResult(ctx);
    }

    protected abstract TCtx createContext();

    private Result buildResult(TCtx ctx) {
        var res = new Result();
        res.segments = ctx.segments;
        res.style = ctx.style;
        // point is the last move point, not the last visited point; direction is null unless a
        // subclass set anchor.
        res.point = new FloatPoint(ctx.lastX, ctx.lastY);
        res.direction = ctx.anchor;
        return res;
    }

    protected void moveTo(TCtx ctx) {
        // The move point is the origin from which subclasses measure distances.
        ctx.lastX = ctx.coords[0];
        ctx.lastY = ctx.coords[1];
        setPoint(ctx, ctx.coords[0], ctx.coords[1]);
    }

    protected abstract void lineTo(TCtx ctx);
    protected abstract void quadTo(TCtx ctx);
    protected abstract void cubicTo(TCtx ctx);
    protected void finish(TCtx ctx) {}

    protected void setPoint(TCtx ctx, float x, float y) {
        ctx.pointX = x;
        ctx.pointY = y;
    }

    /**
     * A single crossing is returned as is; otherwise the first two are compared and the one nearer
     * (q, r) wins.
     */
    protected FloatPoint intersectCurve(float n, float o, float p, float h, float k, float q, float r) {
        var crossings = GeometryUtil.intersectCurve(n, o, p, h, k, q, r);
        if (crossings.length == 1) {
            return crossings[0];
        }
        double near0 = GeometryUtil.distance(
                crossings[0].getX(), crossings[0].getY(), q, r);
        double near1 = GeometryUtil.distance(
                crossings[1].getX(), crossings[1].getY(), q, r);
        return near0 < near1 ? crossings[0] : crossings[1];
    }

    /**
     * Assumes the distance from (px,py) grows with t on [0,1]. Each step halves the interval, so
     * after at most seven evaluations the width drops below 0.01 and the midpoint is returned.
     * Example: target 5 and distance 3 at t = 0.5 move the search to [0.5, 1].
     */
    protected float bisectParameter(float targetDist, float px, float py,
            float x0, float y0, float x1, float y1, float x2, float y2) {
        float lo = 0.0F, hi = 1.0F;
        while (true) {
            float t = (lo + hi) / 2.0F;
            if (Math.abs(lo - hi) < SEARCH_TOLERANCE) return t;
            FloatPoint pt = GeometryUtil.quadPointAt(t, x0, y0, x1, y1, x2, y2);
            double dist = GeometryUtil.distance(px, py, pt.getX(), pt.getY());
            if (Math.abs(dist - targetDist) < DISTANCE_TOLERANCE) return t;
            if (dist < targetDist) lo = t;
            else hi = t;
        }
    }

    protected float bracketParameter(float targetDist, float px, float py,
            float x0, float y0, float x1, float y1,
            float x2, float y2, float x3, float y3) {
        // Samples t at 0.1, 0.2, … until the cubic point is at least targetDist away, which
        // brackets the answer before bisection. Example: a first reach at 0.3 gives [0.2, 0.3]. If
        // no sample reaches it, lo and hi both end at 1 and 1 is returned at once.
        float step = 0.1F;
        float lo = 0.0F, hi = 1.0F;
        for (int i = 1; i <= 10; i++) {
            hi = Math.min(1.0F, i * step);
            FloatPoint pt = GeometryUtil.cubicPointAt(hi, x0, y0, x1, y1, x2, y2, x3, y3);
            if (GeometryUtil.distance(px, py, pt.getX(), pt.getY()) >= targetDist) break;
            lo = hi;
        }
        while (true) {
            float t = (lo + hi) / 2.0F;
            if (Math.abs(lo - hi) < SEARCH_TOLERANCE) return t;
            FloatPoint pt = GeometryUtil.cubicPointAt(t, x0, y0, x1, y1, x2, y2, x3, y3);
            double dist = GeometryUtil.distance(px, py, pt.getX(), pt.getY());
            if (Math.abs(dist - targetDist) < DISTANCE_TOLERANCE) return t;
            if (dist < targetDist) lo = t;
            else hi = t;
        }
    }
}
