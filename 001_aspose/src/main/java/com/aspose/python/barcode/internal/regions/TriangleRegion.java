/*
 * Describes the triangle between an apex and two edge points, with a colour for each edge point.
 * The constructor precomputes, once, its medians, its side lines and the coefficients of a
 * barycentric point test taken relative to vertexC. contains runs that test on the point itself.
 * touches runs it on the four corners of the unit pixel around the point, so a pixel that only
 * partly overlaps the triangle still counts.
 */
package com.aspose.python.barcode.internal.regions;

import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.imaging.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.FloatLine;

public class TriangleRegion implements Region {
  public FloatPoint apex;

  public FloatPoint vertexB;

  public FloatPoint vertexC;

  public Color2 tangentA;

  public Color2 tangentB;

  public FloatLine medianA;

  public FloatLine medianB;

  public FloatLine medianC;

  public double distA;

  public double distB;

  public double distC;

  public FloatLine sideAB;

  public FloatLine sideAC;

  public FloatLine sideBC;

  public double edgeA;

  public double edgeB;

  public double edgeC;

  public double edgeD;

  public double determinant;

  public double minDet;

  public double maxDet;

  /**
   * Derived fields are filled only here. Assigning new vertices to the public fields later leaves
   * the medians, sides and test coefficients describing the old triangle.
   */
  public TriangleRegion(FloatPoint apex, FloatPoint vertexB, FloatPoint vertexC, Color2 tangentA, Color2 tangentB) {
    this.apex = apex;
    this.vertexB = vertexB;
    this.vertexC = vertexC;
    this.tangentA = tangentA;
    this.tangentB = tangentB;
    this.medianA = new FloatLine(this.apex, GeometryUtil.midpoint(this.vertexB, this.vertexC));
    this.medianB = new FloatLine(this.vertexB, GeometryUtil.midpoint(this.apex, this.vertexC));
    this.medianC = new FloatLine(this.vertexC, GeometryUtil.midpoint(this.apex, this.vertexB));
    this.distA = GeometryUtil.distance(this.apex, GeometryUtil.midpoint(this.vertexB, this.vertexC));
    this.distB = GeometryUtil.distance(this.vertexB, GeometryUtil.midpoint(this.apex, this.vertexC));
    this.distC = GeometryUtil.distance(this.vertexC, GeometryUtil.midpoint(this.apex, this.vertexB));
    this.sideAB = new FloatLine(this.apex, this.vertexB);
    this.sideAC = new FloatLine(this.apex, this.vertexC);
    this.sideBC = new FloatLine(this.vertexB, this.vertexC);
    this.edgeA = this.vertexB.getY() - this.vertexC.getY();
    this.edgeB = this.vertexC.getX() - this.vertexB.getX();
    this.edgeC = this.vertexC.getY() - this.apex.getY();
    this.edgeD = this.apex.getX() - this.vertexC.getX();
    // Example: apex (0, 0), vertexB (1, 0) and vertexC (0, 1) give edgeA -1, edgeB -1, edgeC 1,
    // edgeD 0 and determinant 1. Swapping vertexB and vertexC gives determinant -1.
    this.determinant = this.edgeA * this.edgeD - this.edgeB * this.edgeC;
    // One of minDet and maxDet is always zero and the other is the determinant, whatever its sign.
    this.minDet = Math.min(this.determinant, 0.0D);
    this.maxDet = Math.max(this.determinant, 0.0D);
  }

  @Override
  public boolean contains(double x, double y) {
    if (GeometryUtil.isPointInTriangleBarycentric(this.edgeA, this.edgeB, this.edgeC, this.edgeD, this.determinant, this.minDet, this.maxDet, this.vertexC, x, y))
      return true;
    return false;
  }

  // Tests the four corners of the pixel centred at (x, y).
  @Override
  public boolean touches(double x, double y) {
    float f = 0.5F;
    // For (10, 10) the corners tested are (9.5, 9.5), (10.5, 9.5), (10.5, 10.5) and (9.5, 10.5).
    // The first hit returns, and the centre itself is not tested.
    if (GeometryUtil.isPointInTriangleBarycentric(this.edgeA, this.edgeB, this.edgeC, this.edgeD, this.determinant, this.minDet, this.maxDet, this.vertexC, x - f, y - f))
      return true;
    if (GeometryUtil.isPointInTriangleBarycentric(this.edgeA, this.edgeB, this.edgeC, this.edgeD, this.determinant, this.minDet, this.maxDet, this.vertexC, x + f, y - f))
      return true;
    if (GeometryUtil.isPointInTriangleBarycentric(this.edgeA, this.edgeB, this.edgeC, this.edgeD, this.determinant, this.minDet, this.maxDet, this.vertexC, x + f, y + f))
      return true;
    if (GeometryUtil.isPointInTriangleBarycentric(this.edgeA, this.edgeB, this.edgeC, this.edgeD, this.determinant, this.minDet, this.maxDet, this.vertexC, x - f, y + f))
      return true;
    return false;
  }
}
