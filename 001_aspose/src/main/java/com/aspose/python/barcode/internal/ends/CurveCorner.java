package com.aspose.python.barcode.internal.ends;

import com.aspose.python.barcode.internal.segments2.LinePainter;

/**
 * Triangle cap: the triangle of LinePainter, its apex half a pen width out of the line end.
 */
public class CurveCorner extends LinePainter {
}
