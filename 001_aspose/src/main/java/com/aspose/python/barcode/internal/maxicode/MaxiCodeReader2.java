/*
 * Decodes one symbol region by fitting a hexagonal module grid to detected module centres. Points
 * are detected and filtered by distance, then diagonal lines are fitted. Points on even-numbered
 * diagonals are used to fit the edge lines. The intersections of diagonals and edges give a 30×33
 * grid of sample positions. The image is sampled with a Gaussian kernel and binarised with
 * Sauvola. The grid corners are mapped back through the inverse of the region mapping and decoded
 * with that quad. Null is returned when line fitting gives no diagonals or edges.
 */
package com.aspose.python.barcode.internal.maxicode;

import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.bitmap.ElementBitmap;
import com.aspose.python.barcode.internal.decoderesult.PlainResult;
import com.aspose.python.barcode.internal.detection4.LineFitter;
import com.aspose.python.barcode.internal.detection4.PointDetector;
import com.aspose.python.barcode.internal.geometry2.Direction;
import com.aspose.python.barcode.internal.geometry2.FloatQuad;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.geometry2.Thresholder2;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.interpolation.GaussianKernel;

class MaxiCodeReader2 {
	static PlainResult decode(SymbolRegion region) {
		java.util.List<IntPoint> centers = PointDetector.detectPoints(region,
				region.scale);
		java.util.List<IntPoint> filteredCenters1 = PointDetector
				.filterByDistance(centers, region.scale,
						region.transform, 17.0, 17.0);
		java.util.List<Direction> diagonals = LineFitter.detectLines(
				region.transform, filteredCenters1, centers, region.scale,
				false);
		java.util.List<IntPoint> filteredCenters2 = selectPoints(centers,
				diagonals);
		java.util.List<Direction> edges = LineFitter.detectLines(
				region.transform, filteredCenters1, filteredCenters2,
				region.scale, true);
		ElementBitmap matrix = buildMatrix(diagonals, edges);
		if (matrix == null) {
			return null;
		}
		ByteBitmap bitmap = GaussianKernel.sampleImage(region.image, matrix,
				(byte) -1);
		ByteBitmap binBitmap = Thresholder2
				.sauvolaBinarize(bitmap, .05f, 8);
		// Row 32 is even and so has 30 modules, which makes (29, 32) a filled corner.
		Quad barcodeQuad = new Quad(new FloatQuad(matrix.get(0, 0), matrix
				.get(29, 0), matrix.get(29, 32), matrix.get(0, 32)));
		Quad quad = region.mapping.inverse().transformQuad(barcodeQuad);
		return MaxiCodeDecoder.decodeSymbol(binBitmap, quad);
	}

	/**
	 * Row y uses diagonal y and column x uses edge 2x + y%2, so odd rows fall between the edges of
	 * even rows. For example, (3, 1) intersects diagonal 1 with edge 7. This needs at least 33
	 * diagonals and 59 edges.
	 */
	private static ElementBitmap buildMatrix(java.util.List<Direction> diagonals,
			java.util.List<Direction> edges) {
		if (diagonals == null || edges == null) {
			return null;
		}
		ElementBitmap matrix = new ElementBitmap(30, 33);
		// odd rows of the hexagonal grid hold one module less
		for (int y = 0; y < 33; y++) {
			for (int x = 0; x < ((y % 2 == 0) ? 30 : 29); x++) {
				matrix.set(x, y,
						GeometryUtil
								.intersect(diagonals.get(y),
										edges.get(x * 2 + y % 2))
								.getPoint());
			}
		}
		return matrix;
	}

	/**
	 * Sorts the caller's list by y in place, then walks it assigning each point to the current
	 * diagonal or to the next one when that is nearer, so the index advances at most one step per
	 * point. At the last diagonal, both references point to it, so no further advance happens.
	 * Only copies of points on even-indexed diagonals are returned. At least two diagonals are
	 * required.
	 */
	private static java.util.List<IntPoint> selectPoints(
			java.util.List<IntPoint> centers, java.util.List<Direction> diagonals) {
		if (diagonals == null) {
			return null;
		}
		// Sort by Y coordinate
		centers.sort(new java.util.Comparator() {

					@Override
					public int compare(Object o1, Object o2) {
						return ((IntPoint) o1).getY() - ((IntPoint) o2).getY();
					}
				});
		java.util.List<IntPoint> filteredCenters = new java.util.ArrayList<IntPoint>();
		int[] diagIndex = new int[centers.size()];
		int index = 0;
		Direction diag1 = diagonals.get(index);
		Direction diag2 = diagonals.get(index + 1);
		for (int y = 0; y < centers.size(); y++) {
			if (GeometryUtil.distanceToLine(centers.get(y), diag1) <= GeometryUtil.distanceToLine(
					centers.get(y), diag2)) {
				diagIndex[y] = index;
			} else {
				diagIndex[y] = ++index;
				diag1 = diagonals.get(index);
				if (index < diagonals.size() - 1)
					diag2 = diagonals.get(index + 1);
			}
		}
		for (int y = 0; y < centers.size(); y++) {
			if (diagIndex[y] % 2 == 0) {
				filteredCenters.add(centers.get(y).copy());
			}
		}
		return filteredCenters;
	}
}
