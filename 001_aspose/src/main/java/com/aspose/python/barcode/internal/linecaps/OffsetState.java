package com.aspose.python.barcode.internal.linecaps;

import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics2.GraphicsPath;
import com.aspose.python.barcode.internal.polynomial.PathSegment;

import java.util.List;

/**
 * Trace state that also holds the outline data of the cap shape.
 */
class OffsetState extends TraceState {
    public GraphicsPath shape;

    public List<GraphicsPath> shapes;

    public List<List<PathSegment>> subPaths;

    public List<Boolean> closedFlags;

    public boolean nearMiss = false;

    /**
     * Set from the miter limit, and doubled when the tolerance reaches the minimum width. It
     * scales offsetPoint.
     */
    public float halfWidth;

    /**
     * Set by arcAngle. While it is null, finish moves toward the first segment's end instead.
     */
    public FloatPoint intersection = null;
}
