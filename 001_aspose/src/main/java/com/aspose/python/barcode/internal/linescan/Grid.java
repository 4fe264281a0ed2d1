package com.aspose.python.barcode.internal.linescan;

import com.aspose.python.barcode.internal.am.Geometry;
import com.aspose.python.barcode.internal.geometry2.FloatCandidate;
import com.aspose.python.barcode.internal.geometry2.FloatQuad;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.graphics.FloatPoint;

/**
 * The grid of a Data Matrix candidate: the two finder sides sideA (bottomLeft to topLeft) and sideB
 * (bottomLeft to bottomRight), the four corners, the module sizes (-1 while unknown), the located
 * geometry and the sampling cells (one cell over the whole symbol until GridSampler refines them).
 */
public class Grid
{
	public FloatPoint topLeft;
	public FloatPoint topRight;
	public FloatPoint bottomRight;
	public FloatPoint bottomLeft;
	public FloatCandidate sideA;
	public FloatCandidate sideB;
	public double moduleX = -1;
	public double moduleY = -1;
	public Geometry geometry;
	public boolean refined;
	public FloatQuad[][] cells;

	/**
	 * A grid over the quad, with no finder sides.
	 */
	public Grid(FloatQuad quad)
	{
		topLeft = quad.topLeft.copy();
		topRight = quad.topRight.copy();
		bottomRight = quad.bottomRight.copy();
		bottomLeft = quad.bottomLeft.copy();
		cells = new FloatQuad[][] { { getBits() } };
	}

	/**
	 * A grid from a corner region: pointA is the corner, pointB ends edgeA and pointC ends edgeB.
	 */
	public Grid(Region region)
	{
		bottomLeft = GeometryUtil.toFloatPoint(region.pointA);
		topLeft = GeometryUtil.toFloatPoint(region.pointB);
		bottomRight = GeometryUtil.toFloatPoint(region.pointC);
		topRight = new FloatPoint(topLeft.getX() + bottomRight.getX() - bottomLeft.getX(), topLeft.getY() + bottomRight.getY() - bottomLeft.getY());
		sideA = new FloatCandidate(region.edgeA);
		sideB = new FloatCandidate(region.edgeB);
		cells = new FloatQuad[][] { { getBits() } };
	}

	public Grid(Grid other)
	{
		topLeft = other.topLeft.copy();
		topRight = other.topRight.copy();
		bottomRight = other.bottomRight.copy();
		bottomLeft = other.bottomLeft.copy();
		sideA = other.sideA == null ? null : new FloatCandidate(other.sideA);
		sideB = other.sideB == null ? null : new FloatCandidate(other.sideB);
		moduleX = other.moduleX;
		moduleY = other.moduleY;
		geometry = other.geometry == null ? null : new Geometry(other.geometry);
		refined = other.refined;
		cells = other.cells;
	}

	/**
	 * The corners rounded to pixels.
	 */
	public Quad getQuad()
	{
		return new Quad(getBits());
	}

	/**
	 * The corners: topLeft maps to the first module row and column of the sampled matrix.
	 */
	public FloatQuad getBits()
	{
		return new FloatQuad(topLeft, topRight, bottomRight, bottomLeft);
	}

	public FloatQuad getBounds()
	{
		return getBits();
	}
}
