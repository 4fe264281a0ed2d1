/*
 * Samples a 30×33 hexagonal module grid out of an image and turns the samples into a bit matrix.
 * `sampleGrid` lays out cell centres in a fixed reference rectangle and maps them onto the
 * boundary quad with a homography. It then shifts them by `offset` and reads the image there with
 * a Gaussian kernel. `convertToMatrix` reads that 30×33 result and sets a bit wherever the sample
 * is zero.
 */
package com.aspose.python.barcode.internal.locator;

import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.bitmap.ElementBitmap;
import com.aspose.python.barcode.internal.filter2.BitMatrix;
import com.aspose.python.barcode.internal.geometry2.FloatQuad;
import com.aspose.python.barcode.internal.geometry2.ImageWarp;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.interpolation.GaussianKernel;

public class GridSampler {
	public static BitMatrix convertToMatrix(ByteBitmap bitmap) {
		BitMatrix matrix = new BitMatrix(30, 33);
		for (int y = 0; y < 33; y++) {
			for (int x = 0; x < 30; x++) {
				// `BitMatrix` is addressed as (row, column), hence `set(y, x)` while the bitmap is
				// read as (x, y).
				if ((bitmap.getValue(x, y) & 0xFF) == 0) {
					matrix.set(y, x);
				} else {
					matrix.unset(y, x);
				}
			}
		}
		return matrix;
	}

	public static ByteBitmap sampleGrid(ByteBitmap image, Quad boundary,
			FloatPoint offset) {
		if (boundary == null) {
			return null;
		}
		float width = 253.4f;
		float height = 237.6f;
		// For the reference size, cells are about 8.447 wide and 7.2 high.
		float cellWidth = width / 30;
		float cellHeight = height / 33;
		java.util.List<FloatPoint> cells = new java.util.ArrayList<FloatPoint>();
		for (int y = 0; y < 33; y++) {
			for (int x = 0; x < 30; x++) {
				// odd rows are shifted by half a cell
				if (y % 2 == 0) {
					// For example, cell (0,0) lands at (4.72, 4.1), and cell (0,1) on an odd row
					// at (8.95, 11.3), half a cell further right.
					cells.add(new FloatPoint(cellWidth / 2 + cellWidth * x
							+ .5f, cellHeight / 2 + y * cellHeight + .5f));
				} else {
					cells.add(new FloatPoint(cellWidth + cellWidth * x + .5f,
							cellHeight / 2 + y * cellHeight + .5f));
				}
			}
		}
		// Maps the reference rectangle's corners to the boundary's corners in order: top-left,
		// top-right, bottom-right, bottom-left.
		ImageWarp.Homography homography = new ImageWarp.Homography(new FloatQuad(
				new FloatPoint(0, 0), new FloatPoint(width, 0),
				new FloatPoint(width, height), new FloatPoint(0, height)),
				new FloatQuad(boundary));
		ElementBitmap matrix = new ElementBitmap(30, 33);
		matrix.cells = (homography.transformPointsOffset(cells)
				.toArray(new FloatPoint[] {}));
		// The offset is added after the transform, so it is in image coordinates.
		for (int i = 0; i < matrix.cells.length; i++) {
			matrix.cells[i].setX(matrix.cells[i].getX() + offset.getX());
			matrix.cells[i].setY(matrix.cells[i].getY() + offset.getY());
		}
		return GaussianKernel.sampleImage(image, matrix,
				(byte) -1);
	}
}
