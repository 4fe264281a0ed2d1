/*
 * A segment stroker whose close does nothing, leaving direction and offset state as the last
 * segment set it.
 */
package com.aspose.python.barcode.internal.stroke2;

import com.aspose.python.barcode.internal.stroking.PathContext;

public class FlatStroker extends SegmentStroker {
  public FlatStroker(PathContext pathContext) {
    super(pathContext);
  }
  
  @Override
  public void close() {}
}
