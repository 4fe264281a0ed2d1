/*
 * A stroker where every segment opens a new piece. emitSegment always calls buildSegment, so each
 * line or curve starts with a move to the offset pen position, records its direction and offset,
 * and never asks for a join.
 */
package com.aspose.python.barcode.internal.stroke2;

import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.margins.MarginRect;
import com.aspose.python.barcode.internal.stroking.PathContext;
import com.aspose.python.barcode.internal.stroking.StrokeVertex;

public abstract class SegmentStroker extends PathStroker {
  public SegmentStroker(PathContext pathContext) {
    super(pathContext);
  }
  
  @Override
  protected void emitSegment(StrokeVertex vertex, FloatPoint direction, MarginRect boundRect) {
    buildSegment(vertex, direction, boundRect);
  }
}
