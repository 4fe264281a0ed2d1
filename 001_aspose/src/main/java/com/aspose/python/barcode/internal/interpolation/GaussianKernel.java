package com.aspose.python.barcode.internal.interpolation;

import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.bitmap.ElementBitmap;
import com.aspose.python.barcode.internal.bitmap.ObjectBitmap;
import com.aspose.python.barcode.internal.geometry2.FloatQuad;
import com.aspose.python.barcode.internal.geometry2.ImageWarp;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;

/**
 * Sampling grids of a symbol's modules and the reading of an image at them.
 * A grid of rows x cols modules is laid out with units pixels per module: the point of module
 * (c, r) lies at (c * units + units / 2 + offsetX, r * units + units / 2 + offsetY), the module
 * centre when both offsets are 0. Offsets of -units / 2 put the points on the module corners.
 */
public class GaussianKernel {

	/** The grid in a straightened image that holds units pixels per module. */
	public static ElementBitmap create(int rows, int cols, double units, double offsetX, double offsetY) {
		ElementBitmap grid = new ElementBitmap(cols, rows);
		for (int r = 0; r < rows; r++) {
			for (int c = 0; c < cols; c++) {
				grid.set(c, r, new FloatPoint((float) (c * units + units / 2 + offsetX), (float) (r * units + units / 2 + offsetY)));
			}
		}
		return grid;
	}

	/**
	 * The grid of a symbol whose corners in the image are the quad's corners: the straightened grid
	 * (of cols * units by rows * units pixels) carried into the quad by the perspective transform.
	 */
	public static ElementBitmap fromQuad(FloatQuad quad, int rows, int cols, double units, double offsetX, double offsetY) {
		float w = (float) (cols * units), h = (float) (rows * units);
		FloatQuad straight = new FloatQuad(new FloatPoint(0, 0), new FloatPoint(w, 0), new FloatPoint(w, h), new FloatPoint(0, h));
		ImageWarp.Homography toImage = new ImageWarp.Homography(straight, quad);
		ElementBitmap grid = create(rows, cols, units, offsetX, offsetY);
		for (int i = 0; i < grid.cells.length; i++) {
			grid.cells[i] = toImage.transformPoint(grid.cells[i]);
		}
		return grid;
	}

	/** The centres of the cells. */
	public static ElementBitmap toElementBitmap(ObjectBitmap cells) {
		ElementBitmap grid = new ElementBitmap(cells.width, cells.height);
		for (int i = 0; i < cells.cells.length; i++) {
			IntRect r = cells.cells[i];
			grid.cells[i] = new FloatPoint(r.getX() + r.getWidth() / 2f, r.getY() + r.getHeight() / 2f);
		}
		return grid;
	}

	/**
	 * One pixel per grid point: the image read at the point with bilinear interpolation; points
	 * outside the image get fill.
	 */
	public static ByteBitmap sampleImage(ByteBitmap image, ElementBitmap grid, byte fill) {
		ByteBitmap result = new ByteBitmap(grid.width, grid.height);
		for (int i = 0; i < grid.cells.length; i++) {
			result.data[i] = sample(image, grid.cells[i].getX(), grid.cells[i].getY(), fill);
		}
		return result;
	}

	/**
	 * As sampleImage, each value the mean of the nine samples one pixel apart around the point
	 * (those outside the image count as fill).
	 */
	public static ByteBitmap sampleSmoothed(ByteBitmap image, ElementBitmap grid, byte fill) {
		ByteBitmap result = new ByteBitmap(grid.width, grid.height);
		for (int i = 0; i < grid.cells.length; i++) {
			float x = grid.cells[i].getX(), y = grid.cells[i].getY();
			int sum = 0;
			for (int dy = -1; dy <= 1; dy++) {
				for (int dx = -1; dx <= 1; dx++) {
					sum += sample(image, x + dx, y + dy, fill) & 0xFF;
				}
			}
			result.data[i] = (byte) ((sum + 4) / 9);
		}
		return result;
	}

	private static byte sample(ByteBitmap image, float x, float y, byte fill) {
		if (!(x >= 0 && y >= 0 && x <= image.width - 1 && y <= image.height - 1)) {
			return fill;
		}
		int x0 = (int) x, y0 = (int) y;
		int x1 = Math.min(x0 + 1, image.width - 1), y1 = Math.min(y0 + 1, image.height - 1);
		float fx = x - x0, fy = y - y0;
		float top = (image.getValue(x0, y0) & 0xFF) * (1 - fx) + (image.getValue(x1, y0) & 0xFF) * fx;
		float bottom = (image.getValue(x0, y1) & 0xFF) * (1 - fx) + (image.getValue(x1, y1) & 0xFF) * fx;
		return (byte) (int) (top * (1 - fy) + bottom * fy + 0.5f);
	}
}
