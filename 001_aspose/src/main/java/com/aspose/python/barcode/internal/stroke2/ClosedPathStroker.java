/*
 * Strokes subpaths that end closed. close draws a line back to the subpath start if needed, then
 * revisits each vertex's first segment so it joins with the final one. Segments join through each
 * vertex's joiner rather than each opening a new piece, and a vertex opens a piece only while its
 * head path is empty. Head and tail points set by the joiner decide whether stroke ends get join
 * points or cap items.
 */
package com.aspose.python.barcode.internal.stroke2;

import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.margins.MarginRect;
import com.aspose.python.barcode.internal.path2.PathItem;
import com.aspose.python.barcode.internal.polynomial.GeometryUtil;
import com.aspose.python.barcode.internal.stroking.PathContext;
import com.aspose.python.barcode.internal.stroking.StrokeVertex;

public class ClosedPathStroker extends PathStroker {
  public ClosedPathStroker(PathContext pathContext) {
    super(pathContext);
  }
  
  @Override
  public void moveTo(float x, float y) {
    // Clears the closed flag that finish set, before the next subpath starts.
    setClosed(false);
    super.moveTo(x, y);
  }
  
  @Override
  public void close() {
    // The closing line is skipped when the pen is within 1e-6 of the start.
    if (!GeometryUtil.nearlyEqual(this.state.position, this.state.startPoint, 1.0E-6F))
      lineTo2(this.state.startPoint.getX(), this.state.startPoint.getY()); 
    for (StrokeVertex vertex : this.strokes)
      strokeItem(vertex); 
  }
  
  private void strokeItem(StrokeVertex vertex) {
    vertex.headPoint = null;
    vertex.headEnd = null;
    vertex.tailPoint = null;
    vertex.tailEnd = null;
    // Re-emits with the subpath's first direction and this vertex's first offset, both stored by
    // buildSegment, so the joiner compares them against lastDirection from the closing segment.
    emitSegment(vertex, this.state.segmentDirection, vertex.leftOffset);
    addHead(vertex);
    addTail(vertex);
  }
  
  private void addHead(StrokeVertex vertex) {
    if (GeometryUtil.isPresent(vertex.headPoint)) {
      this.pathContext.addHeadPoint(vertex, vertex.headPoint);
      this.pathContext.moveToPoint(vertex, vertex.headEnd);
      if (GeometryUtil.nearlyEqual(vertex.headPoint, vertex.headEnd, 0.0F))
        vertex.headPath.newItem(); 
    } else {
      configureCap(vertex);
    } 
    startSegment(vertex);
  }
  
  private void configureCap(StrokeVertex vertex) {
    vertex.headPath.first().setType(4);
    PathItem para = vertex.headPath.newItem();
    para.setType(2);
    vertex.headPath.add(para);
  }
  
  private void addTail(StrokeVertex vertex) {
    if (GeometryUtil.isPresent(vertex.tailPoint)) {
      this.pathContext.addTailPoint(vertex, vertex.tailPoint);
      this.pathContext.lineToPoint(vertex, vertex.tailEnd);
      addMove(vertex, vertex.tailPoint.getX(), vertex.tailPoint.getY(), 0.0F, 0.0F);
    } else {
      configureTail(vertex);
    } 
  }
  
  private void configureTail(StrokeVertex vertex) {
    PathItem para = vertex.tailPath.newItem();
    vertex.tailPath.add(para);
    vertex.tailPath.last().setType(2);
  }
  
  @Override
  protected void emitSegment(StrokeVertex vertex, FloatPoint direction, MarginRect boundRect) {
    // Only a vertex with an empty head path opens a new piece; later segments are joined to the
    // previous one.
    if (vertex.headPath.size() == 0)
      buildSegment(vertex, direction, boundRect); 
    // sameDir tells the joiner whether the previous and new directions match.
    boolean sameDir = GeometryUtil.sameDirection(this.state.lastDirection.getX(), this.state.lastDirection.getY(), direction.getX(), direction.getY());
    vertex.joiner.applyJoin(this.pathContext, vertex, direction, boundRect, sameDir);
  }
}
