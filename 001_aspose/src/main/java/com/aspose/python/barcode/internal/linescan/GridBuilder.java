package com.aspose.python.barcode.internal.linescan;

import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.datamatrix.ScanOptions;
import com.aspose.python.barcode.internal.spatial.SpatialIndex;

/**
 * Builds the grid of a Data Matrix candidate from its corner region: the two finder sides are
 * refined on the binary bitmap, the outer corners are traced, the opposite sides are found and
 * the module counts located. Null when a stage fails.
 */
public class GridBuilder
{
	public static Grid build(Region region, ByteBitmap binary, ScanOptions options, int symbology)
	{
		return finish(CornerDetector.computeFourthCorner(new Grid(region)), binary, options, symbology);
	}

	/**
	 * As build, with the sides first grown along the edge segments of the index (narrow: the
	 * tighter gaps for thin symbols).
	 */
	public static Grid build(Region region, ByteBitmap binary, SpatialIndex<ScanEdge> hits, boolean narrow, ScanOptions options, int symbology)
	{
		Grid grid = CornerDetector.computeFourthCorner(new Grid(region));
		grid = CornerDetector.traceOutline(grid, hits, narrow);
		return finish(CornerDetector.computeFourthCorner(grid), binary, options, symbology);
	}

	private static Grid finish(Grid grid, ByteBitmap binary, ScanOptions options, int symbology)
	{
		if (grid == null)
		{
			return null;
		}
		grid = CornerDetector.refineCorners(grid);
		CornerDetector.alignModules(grid, binary);
		grid = CornerDetector.refineEdges(CornerDetector.computeFourthCorner(grid), binary);
		grid = CornerDetector.scanEdges(grid, binary, options);
		grid = CornerDetector.detectSides(binary, CornerDetector.computeFourthCorner(grid), options);
		return CornerDetector.sampleModules(binary, grid, options, symbology);
	}
}
