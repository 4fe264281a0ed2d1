/*
 * Strokes each segment as its own piece with no join line from the pen. On close it resets both
 * directions to (1,0) and clears each vertex's offsets instead of drawing a closing segment.
 */
package com.aspose.python.barcode.internal.stroke2;

import com.aspose.python.barcode.internal.stroking.PathContext;
import com.aspose.python.barcode.internal.stroking.StrokeVertex;

public class OpenPathStroker extends SegmentStroker {
  public OpenPathStroker(PathContext pathContext) {
    super(pathContext);
  }
  
  @Override
  protected boolean hasJoin() {
    return false;
  }
  
  @Override
  public void close() {
    this.state.segmentDirection.setX(1.0F);
    this.state.segmentDirection.setY(0.0F);
    this.state.lastDirection.setX(1.0F);
    this.state.lastDirection.setY(0.0F);
    for (StrokeVertex vertex : this.strokes) {
      vertex.leftOffset.reset();
      vertex.rightOffset.reset();
    } 
  }
}
