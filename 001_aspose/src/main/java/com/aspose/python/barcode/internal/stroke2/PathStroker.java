/*
 * Turns path commands into stroke outlines: each line, quadratic and cubic call offsets the
 * segment for every vertex and writes both offset edges through the PathContext. The vertices, the
 * shared StrokeState (start point, pen position, segment and last direction, scratch coordinates,
 * curve fitter) and the width all come from one PathContext. Calls must therefore arrive in path
 * order: moveTo, then segments, then close and finish. Subclasses decide through emitSegment and
 * hasJoin whether a segment opens a fresh piece or joins the previous one. Curves are split by a
 * CurveFitter and CurveSolver before each piece is offset.
 */
package com.aspose.python.barcode.internal.stroke2;

import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.margins.MarginRect;
import com.aspose.python.barcode.internal.margins.PathSegment;
import com.aspose.python.barcode.internal.margins.StepResult;
import com.aspose.python.barcode.internal.polynomial.GeometryUtil;
import com.aspose.python.barcode.internal.polynomial.PointSide;
import com.aspose.python.barcode.internal.polynomial.PointSide.RenderOptions;
import com.aspose.python.barcode.internal.stroking.CurveFitter;
import com.aspose.python.barcode.internal.stroking.CurveSolver;
import com.aspose.python.barcode.internal.stroking.PathContext;
import com.aspose.python.barcode.internal.stroking.StrokeState;
import com.aspose.python.barcode.internal.stroking.StrokeVertex;

import java.util.List;

public abstract class PathStroker
  implements StrokeSink
{
  protected final PathContext pathContext;
  
  protected final StrokeState state;
  
  /**
   * The context's vertex list; every segment method loops over it, so each vertex gets its own
   * outline.
   */
  protected final List<StrokeVertex> strokes;
  
  /**
   * Half the context width, computed once; fitOutline passes it to fitTail when curves are split.
   */
  protected final float halfWidth;
  
  protected PathStroker(PathContext pathContext) {
    this.halfWidth = pathContext.getWidth() / 2.0F;
    this.pathContext = pathContext;
    this.state = pathContext.getState();
    this.strokes = pathContext.getVertices();
  }
  
  @Override
  public void moveTo(float x, float y) {
    this.state.startPoint.setX(x);
    this.state.startPoint.setY(y);
    this.state.position.setX(x);
    this.state.position.setY(y);
    this.state.segmentDirection.setX(1.0F);
    this.state.segmentDirection.setY(0.0F);
    this.state.lastDirection.setX(1.0F);
    this.state.lastDirection.setY(0.0F);
  }
  
  @Override
  public void lineTo2(float x, float y) {
    // Targets within 1e-6 of the pen are dropped, so repeated points add nothing and leave the
    // directions unchanged.
    if (GeometryUtil.nearlyEqual(this.state.position, new FloatPoint(x, y), 1.0E-6F))
      return; 
    float dx = x - this.state.position.getX();
    float dy = y - this.state.position.getY();
    if (dx == 0.0F && dy == 0.0F)
      dx = 1.0F; 
    FloatPoint direction = new FloatPoint(dx, dy);
    for (StrokeVertex vertex : this.strokes) {
      MarginRect join = computeJoin(vertex, direction);
      float left = join.left, top = join.top, right = join.right, bottom = join.bottom;
      // Head and tail points are cleared so that only the ones set by this call's emitSegment are
      // seen below.
      vertex.headPoint = null;
      vertex.headEnd = null;
      vertex.tailPoint = null;
      vertex.tailEnd = null;
      emitSegment(vertex, direction, join);
      // When a join supplied a head point, the edge starts there and continues to headEnd unless
      // the two coincide.
      if (GeometryUtil.isPresent(vertex.headPoint)) {
        this.pathContext.addHeadPoint(vertex, vertex.headPoint);
        if (!GeometryUtil.nearlyEqual(vertex.headPoint, vertex.headEnd, 0.0F))
          addLine(vertex, vertex.headEnd.getX(), vertex.headEnd.getY(), 0.0F, 0.0F); 
      } else if (hasJoin()) {
        addLine(vertex, this.state.position.getX(), this.state.position.getY(), left, top);
      } 
      addLine(vertex, x, y, left, top);
      if (GeometryUtil.isPresent(vertex.tailPoint)) {
        this.pathContext.addTailPoint(vertex, vertex.tailPoint);
        if (!GeometryUtil.nearlyEqual(vertex.tailPoint, vertex.tailEnd, 0.0F))
          addControl(vertex, vertex.tailEnd.getX(), vertex.tailEnd.getY(), 0.0F, 0.0F); 
      } else {
        addControl(vertex, this.state.position.getX(), this.state.position.getY(), right, bottom);
      } 
      addControl(vertex, x, y, right, bottom);
      // The vertex keeps this as its right offset, which OpenPathStroker.close resets.
      join.copyTo(vertex.rightOffset);
    } 
    // Direction and position advance only after all vertices are done, because computeJoin and the
    // edge calls read the old pen position.
    this.state.lastDirection.setX(dx);
    this.state.lastDirection.setY(dy);
    this.state.position.setX(x);
    this.state.position.setY(y);
  }
  
  @Override
  public void quadTo2(float x1, float y1, float x2, float y2) {
    float endX, endY;
    // Shared scratch buffer filled with start, control and end; the fitter and each offsetter read
    // it again.
    float[] coords = this.state.coords;
    coords[0] = this.state.position.getX();
    coords[1] = this.state.position.getY();
    coords[2] = x1;
    coords[3] = y1;
    coords[4] = x2;
    coords[5] = y2;
    endX = coords[4];
    endY = coords[5];
    float dx1 = coords[2] - coords[0];
    float dy1 = coords[3] - coords[1];
    float dx2 = coords[4] - coords[2];
    float dy2 = coords[5] - coords[3];
    // A degenerate control leg falls back to the chord direction
    if ((dx1 == 0.0F && dy1 == 0.0F) || (dx2 == 0.0F && dy2 == 0.0F)) {
      dx1 = dx2 = coords[4] - coords[0];
      dy1 = dy2 = coords[5] - coords[1];
    } 
    // Start, control and end all coincide, so the call becomes a lineTo2 to the pen's own
    // position.
    if (dx1 == 0.0F && dy1 == 0.0F) {
      lineTo2(coords[0], coords[1]);
      return;
    } 
    // Tiny tangents are scaled to unit length only when both components are under 0.1. For
    // example, (0.03, 0.04) has length 0.05 and becomes (0.6, 0.8).
    if (Math.abs(dx1) < 0.1F && Math.abs(dy1) < 0.1F) {
      float len = (float)Math.sqrt((dx1 * dx1 + dy1 * dy1));
      dx1 /= len;
      dy1 /= len;
    } 
    if (Math.abs(dx2) < 0.1F && Math.abs(dy2) < 0.1F) {
      float len = (float)Math.sqrt((dx2 * dx2 + dy2 * dy2));
      dx2 /= len;
      dy2 /= len;
    } 
    FloatPoint direction = new FloatPoint(dx1, dy1);
    // Every vertex is opened or joined with the start tangent before any curve piece is written.
    for (StrokeVertex vertex : this.strokes) {
      MarginRect co = computeJoin(vertex, direction);
      emitSegment(vertex, direction, co);
    } 
    // count is the number of entries in state.results that the iterator below walks.
    int count = fitOutline(this.state.fitter, coords, this.state.results, 6, this.halfWidth);
    CurveFitter.FitIterator iter = this.state.fitter.iterate(coords, 6, this.state.results, count);
    Object prev = null, curr = null;
    int components = 0;
    while (iter.hasNext()) {
      int kind = iter.next();
      for (StrokeVertex vertex : this.strokes) {
        // xCoords holds one offset edge and yCoords the other. A LINE result fills four values of
        // each and a QUAD six; the last pair of yCoords is that edge's end point.
        StepResult result = vertex.offsetter.stepAt(coords, kind);
        float[] xCoords = result.xCoords, yCoords = result.yCoords;
        this.pathContext.lineTo(vertex, xCoords[0], xCoords[1]);
        switch (result.type) {
          case LINE:
            this.pathContext.lineTo(vertex, xCoords[2], xCoords[3]);
            this.pathContext.addPoint(vertex, yCoords[0], yCoords[1]);
            components = 4;
            break;
          case QUAD:
            this.pathContext.quadTo(vertex, xCoords[2], xCoords[3], xCoords[4], xCoords[5]);
            this.pathContext.quadControls(vertex, yCoords[0], yCoords[1], yCoords[2], yCoords[3]);
            components = 6;
            break;
        } 
        this.pathContext.addPoint(vertex, yCoords[components - 2], yCoords[components - 1]);
      } 
    } 
    // The end tangent sets each vertex's right offset and becomes lastDirection for the next join.
    for (StrokeVertex vertex : this.strokes) {
      MarginRect co = vertex.offsetter.offsetAt(dx2, dy2);
      co.copyTo(vertex.rightOffset);
    } 
    this.state.lastDirection.setX(dx2);
    this.state.lastDirection.setY(dy2);
    this.state.position.setX(endX);
    this.state.position.setY(endY);
  }
  
  @Override
  public void curveTo2(float x1, float y1, float x2, float y2, float x3, float y3) {
    float endX, endY;
    float[] coords = this.state.coords;
    coords[0] = this.state.position.getX();
    coords[1] = this.state.position.getY();
    coords[2] = x1;
    coords[3] = y1;
    coords[4] = x2;
    coords[5] = y2;
    coords[6] = x3;
    coords[7] = y3;
    endX = coords[6];
    endY = coords[7];
    float dx1 = coords[2] - coords[0];
    float dy1 = coords[3] - coords[1];
    float dx2 = coords[6] - coords[4];
    float dy2 = coords[7] - coords[5];
    // A start control on the start point falls back to the second control, then the end point. An
    // end control on the end point falls back to the first control, then the start. For example,
    // start (0,0), controls (0,0) and (5,0), end (10,0) give a start tangent of (5,0) and an end
    // tangent of (5,0).
    boolean afterStart = (dx1 == 0.0F && dy1 == 0.0F);
    boolean afterEnd = (dx2 == 0.0F && dy2 == 0.0F);
    if (afterStart) {
      dx1 = coords[4] - coords[0];
      dy1 = coords[5] - coords[1];
      if (dx1 == 0.0F && dy1 == 0.0F) {
        dx1 = coords[6] - coords[0];
        dy1 = coords[7] - coords[1];
      } 
    } 
    if (afterEnd) {
      dx2 = coords[6] - coords[2];
      dy2 = coords[7] - coords[3];
      if (dx2 == 0.0F && dy2 == 0.0F) {
        dx2 = coords[6] - coords[0];
        dy2 = coords[7] - coords[1];
      } 
    } 
    // Reached only when all four points coincide.
    if (dx1 == 0.0F && dy1 == 0.0F) {
      lineTo2(coords[0], coords[1]);
      return;
    } 
    if (Math.abs(dx1) < 0.1F && Math.abs(dy1) < 0.1F) {
      float len = (float)Math.sqrt((dx1 * dx1 + dy1 * dy1));
      dx1 /= len;
      dy1 /= len;
    } 
    if (Math.abs(dx2) < 0.1F && Math.abs(dy2) < 0.1F) {
      float len = (float)Math.sqrt((dx2 * dx2 + dy2 * dy2));
      dx2 /= len;
      dy2 /= len;
    } 
    FloatPoint direction = new FloatPoint(dx1, dy1);
    for (StrokeVertex vertex : this.strokes) {
      MarginRect co = computeJoin(vertex, direction);
      emitSegment(vertex, direction, co);
    } 
    int count = fitOutline(this.state.fitter, coords, this.state.results, 8, this.halfWidth);
    int components = 0;
    Object prev = null, curr = null;
    CurveFitter.FitIterator iter = this.state.fitter.iterate(coords, 8, this.state.results, count);
    while (iter.hasNext()) {
      int kind = iter.next();
      for (StrokeVertex vertex : this.strokes) {
        // Cubic pieces come from segmentAt; a CURVE result carries eight values per edge and a
        // LINE four.
        PathSegment segment = vertex.offsetter.segmentAt(coords, kind);
        float[] xCoords = segment.xCoords, yCoords = segment.yCoords;
        // For curves the first y point is added inside the switch, once per piece.
        this.pathContext.lineTo(vertex, xCoords[0], xCoords[1]);
        switch (segment.type) {
          case LINE:
            this.pathContext.lineTo(vertex, xCoords[2], xCoords[3]);
            this.pathContext.addPoint(vertex, yCoords[0], yCoords[1]);
            components = 4;
            break;
          case CURVE:
            this.pathContext.cubicTo(vertex, xCoords[2], xCoords[3], xCoords[4], xCoords[5], xCoords[6], xCoords[7]);
            this.pathContext.cubicControls(vertex, yCoords[0], yCoords[1], yCoords[2], yCoords[3], yCoords[4], yCoords[5]);
            components = 8;
            break;
        } 
        this.pathContext.addPoint(vertex, yCoords[components - 2], yCoords[components - 1]);
      } 
    } 
    for (StrokeVertex vertex : this.strokes) {
      MarginRect co = vertex.offsetter.offsetAt(dx2, dy2);
      co.copyTo(vertex.rightOffset);
    } 
    this.state.lastDirection.setX(dx2);
    this.state.lastDirection.setY(dy2);
    this.state.position.setX(endX);
    this.state.position.setY(endY);
  }
  
  @Override
  public void finish() {
    setClosed(true);
    this.pathContext.finish();
  }
  
  @Override
  public abstract void close();
  
  protected void setClosed(boolean value) {
    this.pathContext.setClosed(value);
  }
  
  protected abstract void emitSegment(StrokeVertex vertex, FloatPoint direction, MarginRect boundRect);
  
  /**
   * Opens a piece by moving to the pen offset by left/top. It records the direction in state and
   * the offset on the vertex; ClosedPathStroker.close reuses both to join the last segment to the
   * first.
   */
  protected void buildSegment(StrokeVertex vertex, FloatPoint direction, MarginRect boundRect) {
    addMove(vertex, this.state.position.getX(), this.state.position.getY(), boundRect.left, boundRect.top);
    direction.copyTo(this.state.segmentDirection);
    boundRect.copyTo(vertex.leftOffset);
  }
  
  /**
   * When true, lineTo2 adds a line to the offset pen position if no head point was set.
   */
  protected boolean hasJoin() {
    return true;
  }
  
  /**
   * In a collapsed context a fresh MarginRect is returned. Otherwise the side found by the state
   * offsetter is compared with the first side recorded in state. A switch between LEFT and RIGHT
   * uses the vertex's joinAt. Failing that, the state's offset is reused when the vertex shares
   * that offsetter, or the vertex's own offsetAt is used.
   */
  private MarginRect computeJoin(StrokeVertex vertex, FloatPoint direction) {
    MarginRect join = null;
    if (this.pathContext.isCollapsed()) {
      join = new MarginRect();
    } else {
      MarginRect offset = this.state.offsetter.offsetAt(direction.getX(), direction.getY());
      RenderOptions side = offset.toQuad(this.state.position.getX(), this.state.position.getY(), direction.getX(), direction.getY());
      if (this.state.startSide == null)
        this.state.startSide = side; 
      if (this.state.startSide != side && (this.state.startSide == RenderOptions.LEFT || this.state.startSide == RenderOptions.RIGHT) && (side == RenderOptions.LEFT || side == RenderOptions.RIGHT)) {
        join = vertex.offsetter.joinAt(direction.getX(), direction.getY());
      } else if (this.state.offsetter == vertex.offsetter) {
        join = offset;
      } else {
        join = vertex.offsetter.offsetAt(direction.getX(), direction.getY());
      } 
    } 
    // A vertex's start and end sides are computed once, on its first segment.
    if (vertex.startSide == null) {
      RenderOptions[] sides = computeSides(this.state.position, direction, join);
      vertex.startSide = sides[0];
      vertex.endSide = sides[1];
    } 
    return join;
  }
  
  /**
   * Places the offset points at from+(left,top) and from+(right,bottom) and asks PointSide which
   * side of the line from the pen to pen+delta each lies on. Index 0 holds the left/top result and
   * index 1 the right/bottom result.
   */
  private RenderOptions[] computeSides(FloatPoint from, FloatPoint delta, MarginRect offset) {
    float leftX = from.getX() + offset.left;
    float leftY = from.getY() + offset.top;
    float rightX = from.getX() + offset.right;
    float rightY = from.getY() + offset.bottom;
    FloatPoint origin = from;
    FloatPoint to = new FloatPoint(from.getX() + delta.getX(), from.getY() + delta.getY());
    FloatPoint leftPoint = new FloatPoint(leftX, leftY);
    FloatPoint rightPoint = new FloatPoint(rightX, rightY);
    RenderOptions leftSide = PointSide.sideOf(origin, to, leftPoint);
    RenderOptions rightSide = PointSide.sideOf(origin, to, rightPoint);
    return new RenderOptions[] { leftSide, rightSide };
  }
  
  /**
   * The three emit helpers drop the offset in a collapsed context, so points land on the path
   * itself.
   */
  protected void addMove(StrokeVertex vertex, float x, float y, float dx, float dy) {
    if (this.pathContext.isCollapsed())
      dx = dy = 0.0F; 
    this.pathContext.moveTo(vertex, x + dx, y + dy);
  }
  
  protected void addLine(StrokeVertex vertex, float x, float y, float dx, float dy) {
    if (this.pathContext.isCollapsed())
      dx = dy = 0.0F; 
    this.pathContext.lineTo(vertex, x + dx, y + dy);
  }
  
  /**
   * Adds the point through addPoint; lineTo2 uses this helper for the right/bottom edge.
   */
  protected void addControl(StrokeVertex vertex, float x, float y, float dx, float dy) {
    if (this.pathContext.isCollapsed())
      dx = dy = 0.0F; 
    this.pathContext.addPoint(vertex, x + dx, y + dy);
  }
  
  protected void startSegment(StrokeVertex vertex) {
    this.pathContext.beginStroke(vertex);
  }
  
  protected void endSegment(StrokeVertex vertex) {
    this.pathContext.endStroke(vertex);
  }
  
  /**
   * Loads the curve into the fitter, then appends the start, body, control (cubic only) and tail
   * values to results. Each write returns how many entries it used. CurveSolver.solve runs over
   * the first pos entries to give the count, and compact runs over that many.
   */
  private static int fitOutline(CurveFitter fitter, float[] coords, float[] results, int components, float width) {
    float dx = coords[2] - coords[0];
    float dy = coords[3] - coords[1];
    // An axis-aligned first leg needs no rotation, so the raw coordinates go in.
    if (dy == 0.0F || dx == 0.0F) {
      fitter.setCoords(coords, components);
    } else {
      // Rotate the control points so the first leg lies along the x axis
      float len = (float)Math.sqrt((dx * dx + dy * dy));
      // Each point maps to (ux*x + uy*y, ux*y - uy*x). For example, with a first leg of (3,4), ux
      // is 0.6 and uy is 0.8, and the point (3,4) maps to (5,0).
      float ux = dx / len, uy = dy / len;
      float rx0 = ux * coords[0] + uy * coords[1];
      float ry0 = ux * coords[1] - uy * coords[0];
      float rx1 = ux * coords[2] + uy * coords[3];
      float ry1 = ux * coords[3] - uy * coords[2];
      float rx2 = ux * coords[4] + uy * coords[5];
      float ry2 = ux * coords[5] - uy * coords[4];
      // The callers pass only 6 (quadratic) or 8 (cubic).
      switch (components) {
        case 6:
          fitter.setQuad(rx0, ry0, rx1, ry1, rx2, ry2);
          break;
        case 8:
          fitter.setCubic(rx0, ry0, rx1, ry1, rx2, ry2, ux * coords[6] + uy * coords[7], ux * coords[7] - uy * coords[6]);
          break;
      } 
    } 
    int pos = 0;
    pos += fitter.writeStart(results, pos);
    pos += fitter.writeBody(results, pos);
    if (components == 8)
      pos += fitter.writeControl(results, pos); 
    pos += fitter.fitTail(results, pos, width, 1.0E-4F);
    int count = CurveSolver.solve(results, 0, pos, 1.0E-4F, 0.9999F);
    CurveSolver.compact(results, 0, count);
    return count;
  }
}
