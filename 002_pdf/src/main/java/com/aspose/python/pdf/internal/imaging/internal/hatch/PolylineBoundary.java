/*
 * Describes one polyline hatch boundary through bulge and closed flags plus a vertex count.
 * readPolylineBoundaries sets these values and uses the bulge flag to decide whether each vertex
 * carries a bulge value.
 */
package com.aspose.python.pdf.internal.imaging.internal.hatch;

public class PolylineBoundary extends BoundaryPath
{
	private boolean __hasBulge;
	private boolean __closed;
	private int __pointCount;

	public final boolean getHasBulge()
	{
		return this.__hasBulge;
	}

	public final void setHasBulge(boolean value)
	{
		this.__hasBulge = value;
	}

	public final boolean isClosed()
	{
		return this.__closed;
	}

	public final void setClosed(boolean value)
	{
		this.__closed = value;
	}

	public final int getPointCount()
	{
		return this.__pointCount;
	}

	public final void setPointCount(int value)
	{
		this.__pointCount = value;
	}
}
