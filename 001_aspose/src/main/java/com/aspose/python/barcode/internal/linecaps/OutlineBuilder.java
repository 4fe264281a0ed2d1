/*
 * Runs the start-cap tracer and then the end-cap tracer and gathers their outputs into a
 * ShapeResult. The end tracer works on the start tracer's output segments, so the returned path
 * carries both trims. Each cap's style, point and tangent come from its own trace. Cap codes 17 to
 * 20, and 255 with a usable style, select a tracer; any other code passes the path through
 * unchanged.
 */
package com.aspose.python.barcode.internal.linecaps;

import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.graphics2.OutlinedPath;
import com.aspose.python.barcode.internal.outline.StrokeSpec;
import com.aspose.python.barcode.internal.path2.Path;
import com.aspose.python.barcode.internal.path2.ShapeResult;

/**
 * Builds start and end cap results for a StrokeSpec.
 */
public class OutlineBuilder {
    public ShapeResult traceOutline(StrokeSpec params, Path path) {
        var res = new ShapeResult();
        var startRes = traceStart(params, path);
        res.setStartCap(startRes.style);
        var endRes = traceEnd(params, startRes.segments);
        res.setEndCap(endRes.style);
        res.setPath(endRes.segments);
        res.setStartPoint(startRes.point);
        res.setEndPoint(endRes.point);
        res.setStartTangent(startRes.direction);
        res.setEndTangent(endRes.direction);
        return res;
    }

    private Tracer.Result traceStart(StrokeSpec params, Path path) {
        OutlinedPath wgt = null;
        // 255: custom cap
        if (params.getParams().getStartCap() == 255) {
            try {
                wgt = params.getParams().createStartStyle();
            } catch (ArgumentException ex) {
            }
        }
        return runTracer(params, params.getParams().getStartCap(), wgt, path);
    }

    private Tracer.Result traceEnd(StrokeSpec params, Path path) {
        // The path is made absolute before tracing and the result is made absolute again
        // afterwards, so the final path is absolute.
        Path absPath = path.toAbsolute();
        OutlinedPath wgt = null;
        // 255: custom cap
        if (params.getParams().getEndCap() == 255) {
            try {
                wgt = params.getParams().createEndStyle();
            } catch (ArgumentException ex) {
            }
        }
        Tracer.Result res = runTracer(params, params.getParams().getEndCap(), wgt, absPath);
        res.segments = res.segments.toAbsolute();
        // Negate the direction found on the end-cap path.
        if (res.direction != null) {
            res.direction.setX(-res.direction.getX());
            res.direction.setY(-res.direction.getY());
        }
        return res;
    }

    private Tracer.Result runTracer(StrokeSpec params, int cap,
                                    OutlinedPath wgt, Path path) {
        Tracer trc = createTracer(params, cap, wgt);
        // Without a tracer only segments is set; style, point and direction stay null.
        if (trc == null) {
            Tracer.Result res = new Tracer.Result();
            res.segments = path;
            return res;
        }
        return trc.trace(path);
    }

    private Tracer createTracer(StrokeSpec params, int cap, OutlinedPath wgt) {
        // 17 to 20: built-in cap shapes; 255: custom cap
        if (cap == 20 || cap == 19 || cap == 18 || cap == 17) {
            return new SegmentAlignment(params, cap);
        }
        if (cap == 255 && wgt != null) {
            // A custom cap with a stroke path uses LineAligner; one with only a fill path uses
            // LinearTracer.
            if (wgt.hasStrokePath()) {
                return new LineAligner(params, wgt);
            }
            return new LinearTracer(params, wgt);
        }
        return null;
    }
}
