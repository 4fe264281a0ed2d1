package com.aspose.python.barcode.internal.interpolation;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.bitmap.ElementBitmap;
import com.aspose.python.barcode.internal.bitmap.ObjectBitmap;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.IntSize;
import com.aspose.python.barcode.internal.tuples.Pair;

/**
 * Module cells as image rectangles: built from sampling grids, and read as the mean intensity of
 * each cell (widened by an aperture), which gives one pixel per module.
 */
public class ImageTransform {

	/**
	 * For each grid point the square window of the given size (odd sizes centre on the point's
	 * pixel) within an image of the given size; a point outside the image takes the nearest pixel.
	 */
	public static ObjectBitmap resample(ElementBitmap grid, double window, IntSize size) {
		ObjectBitmap cells = new ObjectBitmap(grid.width, grid.height, false);
		int half = (int) (window / 2);
		for (int i = 0; i < grid.cells.length; i++) {
			int x = clamp((int) Math.floor(grid.cells[i].getX()), size.getWidth());
			int y = clamp((int) Math.floor(grid.cells[i].getY()), size.getHeight());
			cells.cells[i] = clip(new IntRect(x - half, y - half, 2 * half + 1, 2 * half + 1), size.getWidth(), size.getHeight());
		}
		return cells;
	}

	/** The grid with each point moved (when needed) so that its window of the given size lies in the image. */
	public static ElementBitmap resize(ElementBitmap grid, double window, IntSize size) {
		ElementBitmap moved = new ElementBitmap(grid);
		float half = (float) (int) (window / 2);
		for (FloatPoint p : moved.cells) {
			p.setX(Math.max(half, Math.min(size.getWidth() - 1 - half, p.getX())));
			p.setY(Math.max(half, Math.min(size.getHeight() - 1 - half, p.getY())));
		}
		return moved;
	}

	/** The image read through windows of the given size at the grid points (see render). */
	public static ByteBitmap embed(ElementBitmap grid, ByteBitmap image, int aperture, double window) {
		return render(resample(grid, window, new IntSize(image.width, image.height)), image, aperture);
	}

	/** One pixel per cell: the mean intensity of the cell widened by aperture pixels, rounded half to even. */
	public static ByteBitmap render(ObjectBitmap cells, ByteBitmap image, int aperture) {
		ByteBitmap result = new ByteBitmap(cells.width, cells.height);
		for (int i = 0; i < cells.cells.length; i++) {
			result.data[i] = (byte) MathHelper.roundHalfEven(meanIntensity(expand(cells.cells[i], image, aperture), image));
		}
		return result;
	}

	/** The rectangle widened by aperture pixels on every side, within the image. */
	public static IntRect expand(IntRect rect, ByteBitmap image, int aperture) {
		return clip(new IntRect(rect.getX() - aperture, rect.getY() - aperture, rect.getWidth() + 2 * aperture,
				rect.getHeight() + 2 * aperture), image.width, image.height);
	}

	/** Mean of the pixels in the rectangle; 0 for an empty one. */
	public static double meanIntensity(IntRect rect, ByteBitmap image) {
		long sum = 0;
		for (int y = rect.getTop(); y < rect.getBottom(); y++) {
			for (int x = rect.getLeft(); x < rect.getRight(); x++) {
				sum += image.getValue(x, y) & 0xFF;
			}
		}
		int count = rect.getWidth() * rect.getHeight();
		return count <= 0 ? 0 : (double) sum / count;
	}

	/** The dark (0) and the other pixels in the rectangle, counted. */
	public static Pair<Integer, Integer> countPixels(IntRect rect, ByteBitmap image) {
		int dark = 0, light = 0;
		for (int y = rect.getTop(); y < rect.getBottom(); y++) {
			for (int x = rect.getLeft(); x < rect.getRight(); x++) {
				if (image.getValue(x, y) == 0) {
					dark++;
				} else {
					light++;
				}
			}
		}
		return new Pair<Integer, Integer>(dark, light);
	}

	/**
	 * The cells of a rows x cols grid of units-pixel modules laid from the image's top left corner,
	 * within the image.
	 */
	public static ObjectBitmap labelRegions(int rows, int cols, int units, ByteBitmap image) {
		ObjectBitmap cells = new ObjectBitmap(cols, rows, false);
		for (int r = 0; r < rows; r++) {
			for (int c = 0; c < cols; c++) {
				cells.set(c, r, clip(new IntRect(c * units, r * units, units, units), image.width, image.height));
			}
		}
		return cells;
	}

	private static int clamp(int v, int size) {
		return Math.max(0, Math.min(size - 1, v));
	}

	private static IntRect clip(IntRect r, int width, int height) {
		int left = Math.max(0, r.getLeft()), top = Math.max(0, r.getTop());
		int right = Math.min(width, r.getRight()), bottom = Math.min(height, r.getBottom());
		return new IntRect(left, top, Math.max(0, right - left), Math.max(0, bottom - top));
	}
}
