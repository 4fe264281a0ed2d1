/*
 * Mutable per-trace state shared by ShapeTracer and its subclasses: the move point, current point,
 * distance limit, output segments and the finished flag that stops item handling.
 */
package com.aspose.python.barcode.internal.linecaps;

import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics2.OutlinedPath;
import com.aspose.python.barcode.internal.path2.Path;

/**
 * Trace-variables block.
 */
class TraceState {
    float offset;

    float limit;

    float lastX = 0.0F;

    float lastY = 0.0F;

    float pointX = 0.0F;

    float pointY = 0.0F;

    float[] coords;

    FloatPoint anchor;

    Path segments = new Path();

    OutlinedPath style = null;

    public boolean finished = false;
}
