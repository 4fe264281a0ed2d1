package com.aspose.python.pdf.internal.imaging.internal.hatch;

import com.aspose.python.pdf.internal.collections.ObjectList;

/**
 * One boundary of a hatch: its type flags (92; bit 2 marks a polyline boundary), its paths, the
 * number of source objects (97) and their handles (330). HatchBoundaryReader reads it; the DXF
 * writer writes it.
 */
public interface HatchBoundary
{
	ObjectList<BoundaryPath> getBoundaryPaths();

	void setBoundaryPaths(ObjectList<BoundaryPath> value);

	int getPathCount();

	void setPathCount(int value);

	ObjectList<String> getHandles();

	void setHandles(ObjectList<String> value);

	int getBoundaryTypeFlags();

	void setBoundaryTypeFlags(int value);
}
