/*
 * Contract for cap tracers: trace turns a path into a Result of rewritten segments, optional cap
 * style, start point and tangent direction.
 */
package com.aspose.python.barcode.internal.linecaps;

import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics2.OutlinedPath;
import com.aspose.python.barcode.internal.path2.Path;

public interface Tracer {
    public static class Result {
        public Path segments;
        public OutlinedPath style;
        public FloatPoint point;
        public FloatPoint direction;
    }

    Tracer.Result trace(Path path);
}
