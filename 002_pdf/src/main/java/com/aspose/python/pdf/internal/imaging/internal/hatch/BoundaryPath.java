package com.aspose.python.pdf.internal.imaging.internal.hatch;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DxfEntity;

/**
 * A path of a hatch boundary: the edge list that holds its parts in order (the vertices of a
 * polyline path, the line, arc, ellipse and spline edges of an edge path).
 */
public abstract class BoundaryPath
{
	private final ObjectList<DxfEntity> edges = new ObjectList<DxfEntity>();

	public final ObjectList<DxfEntity> getEdges()
	{
		return this.edges;
	}
}
