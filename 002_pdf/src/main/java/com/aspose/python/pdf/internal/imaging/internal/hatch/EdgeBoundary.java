package com.aspose.python.pdf.internal.imaging.internal.hatch;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag;

/**
 * A boundary path made of edges: the declared edge count (93), the edges in the path's edge list
 * and, at the same index, each edge's type tag (72: 1 line, 2 circular arc, 3 elliptic arc,
 * 4 spline).
 */
public class EdgeBoundary extends BoundaryPath
{
	private int edgeCount;
	private final ObjectList<ShortTag> types = new ObjectList<ShortTag>();

	public final int getEdgeCount()
	{
		return this.edgeCount;
	}

	public final void setEdgeCount(int value)
	{
		this.edgeCount = value;
	}

	public final ObjectList<ShortTag> getTypes()
	{
		return this.types;
	}
}
