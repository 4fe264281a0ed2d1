package com.aspose.python.barcode.internal.ends;

import com.aspose.python.barcode.internal.segments2.ArcPainter;

/**
 * Round cap: the half disc of ArcPainter, out of the line end.
 */
public class CurveEdge extends ArcPainter {
}
