/*
 * Builds, for every pixel of a grayscale bitmap, the minimum and maximum over a square window
 * around it, stored row-major with one packed int per pixel. A window size of 3 is handled by a
 * direct 3x3 scan. Any other size uses two one-dimensional passes: first each image row is
 * replaced by its sliding extrema, then each column of that row result is, which together give the
 * square window. The constructor sizes the data array and runs the fill, after which get returns
 * the packed value for a pixel.
 */
package com.aspose.python.barcode.internal.geometry2;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;

// Each entry packs the local maximum in bits 8-15 and the local minimum in bits 0-7.
class ExtremaMap {
	protected int[] data;

	protected int width;

	protected int height;

	public int get(int x, int y) {
		// There is no check on x alone: an x equal to width reads the first pixel of the next row.
		return data[y * width + x];
	}

	public void set(int x, int y, int value) {
		data[y * width + x] = value;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public int[] getData() {
		return data;
	}

	/**
	 * Splits the series into blocks of k, builds running extrema from each block end backwards (l)
	 * and from each block start forwards (r), then for each i merges l[i] with r at i+k-1 and r[i]
	 * with l at i-k+1. The result covers positions i-k+1 to i+k-1, a window of 2k-1; with k=3,
	 * index 5 sees indices 3 to 7. It relies on callers padding the length to a multiple of k.
	 */
	protected static int[] slidingExtrema(int[] series, int k) {
		int[] l = new int[series.length];
		int[] r = new int[series.length];
		int blocks = series.length / k;
		for (int b = 0; b < blocks; b++) {
			int first = b * k;
			l[first + k - 1] = series[first + k - 1];
			int minmin = series[first + k - 1] & 0xFFFF & 0xFF;
			int maxmax = (series[first + k - 1] & 0xFFFF & 0xFF00) >> 8;
			for (int i = k - 2; 0 <= i; i--) {
				int curr = (series[first + i] & 0xFFFF & 0xFF);
				int currMax = (series[first + i] & 0xFFFF & 0xFF00) >> 8;
				if (curr < minmin) {
					minmin = curr;
				}
				if (maxmax < currMax) {
					maxmax = currMax;
				}
				l[first + i] = (maxmax << 8) + minmin;
			}
			r[first] = series[first];
			minmin = series[first] & 0xFFFF & 0xFF;
			maxmax = (series[first] & 0xFFFF & 0xFF00) >> 8;
			for (int i = 1; i < k; i++) {
				int curr = (series[first + i] & 0xFFFF & 0xFF);
				int currMax = (series[first + i] & 0xFFFF & 0xFF00) >> 8;
				if (curr < minmin) {
					minmin = curr;
				}
				if (maxmax < currMax) {
					maxmax = currMax;
				}
				r[first + i] = (maxmax << 8) + minmin;
			}
		}
		int[] s = new int[series.length];
		int sLen = s.length;
		for (int i = 0; i < sLen; i++) {
			// Clipping at either end shrinks the window rather than reading outside the series.
			int rangeFin = i + k - 1 >= sLen ? sLen - 1 : i + k - 1;
			int lHi = l[i];
			int rHi = r[rangeFin];
			int lMin = lHi & 0xFFFF & 0xFF;
			int rMin = rHi & 0xFFFF & 0xFF;
			int lMax = (lHi & 0xFFFF & 0xFF00) >> 8;
			int rMax = (rHi & 0xFFFF & 0xFF00) >> 8;
			int currMin = MathHelper.min(lMin, rMin);
			int currMax = MathHelper.max(lMax, rMax);
			int rangeStart = i - k + 1;
			rangeStart = rangeStart < 0 ? 0 : rangeStart;
			lHi = r[i];
			rHi = l[rangeStart];
			lMin = lHi & 0xFFFF & 0xFF;
			rMin = rHi & 0xFFFF & 0xFF;
			lMax = (lHi & 0xFFFF & 0xFF00) >> 8;
			rMax = (rHi & 0xFFFF & 0xFF00) >> 8;
			currMin = MathHelper.min(currMin, MathHelper.min(lMin, rMin));
			currMax = MathHelper.max(currMax, MathHelper.max(lMax, rMax));
			s[i] = (currMax << 8) + currMin;
		}
		return s;
	}

	protected int[] extractColumnPadded(int col, int seriesLength) {
		int imgHeight = height;
		int surplus = imgHeight % seriesLength;
		// Padding needed to reach a multiple of seriesLength; the outer modulo makes it 0 when the
		// height already divides evenly, so height 10 with length 3 gives 2 and height 9 gives 0.
		int residue = (seriesLength - surplus) % seriesLength;
		int[] result = new int[imgHeight + residue];
		for (int i = 0; i < imgHeight; i++) {
			// Reads the row-pass result already in data, not the bitmap, so the rows must be
			// stored before the columns are processed.
			result[i] = data[i * width + col];
		}
		if (0 < residue) {
			// Repeating the last value adds no new minimum or maximum, so the padding cannot
			// change the extrema of real pixels.
			int finalValue = result[imgHeight - 1];
			for (int i = imgHeight; i < result.length; i++) {
				result[i] = finalValue;
			}
		}
		return result;
	}

	protected void storeRow(int[] series, int rowNo) {
		int offset = rowNo * width;
		for (int i = 0; i < width; i++) {
			data[offset + i] = series[i];
		}
	}

	protected void storeColumn(int[] series, int colNo) {
		for (int i = 0; i < height; i++) {
			data[i * width + colNo] = series[i];
		}
	}

	protected void fillFromImage(ByteBitmap bmp, int k) {
		if (k == 3) {
			data = neighborhoodExtrema(bmp);
		} else {
			// l is half the window plus one so that the 2l-1 window of slidingExtrema matches k:
			// k=5 gives l=3 and a 5-wide window, while an even k behaves like k+1, so k=4 also
			// gives 5.
			int l = (k / 2) + 1;
			for (int i = 0; i < height; i++) {
				int[] series = extractRowPadded(bmp, i, l);
				series = slidingExtrema(series, l);
				// Only the first width entries are copied back, which drops the padding.
				storeRow(series, i);
			}
			for (int i = 0; i < width; i++) {
				int[] series = extractColumnPadded(i, l);
				series = slidingExtrema(series, l);
				storeColumn(series, i);
			}
		}
	}

	protected int[] extractRowPadded(ByteBitmap bmp, int rowNo, int seriesLength) {
		int imgWidth = bmp.width;
		int surplus = imgWidth % seriesLength;
		int residue = (seriesLength - surplus) % seriesLength;
		int[] result = new int[imgWidth + residue];
		byte[] imgData = bmp.data;
		int offset = rowNo * imgWidth;
		for (int i = 0; i < imgWidth; i++) {
			int lum = imgData[offset + i] & 0xFF;
			// A single pixel is its own minimum and maximum, so its luminance fills both bytes.
			result[i] = (lum << 8) + lum;
		}
		if (0 < residue) {
			int finalValue = result[imgWidth - 1];
			for (int i = imgWidth; i < result.length; i++) {
				result[i] = finalValue;
			}
		}
		return result;
	}

	/**
	 * Scans the 3x3 neighbourhood of each pixel and shrinks the offsets at the borders, so a
	 * corner pixel uses only its 2x2 block.
	 */
	protected static int[] neighborhoodExtrema(ByteBitmap image) {
		int imgWidth = image.width;
		int imgHeight = image.height;
		int[] resultData = new int[image.data.length];
		byte[] imageData = image.data;
		int resultIdx = 0;
		for (int y = 0; y < imgHeight; y++) {
			for (int x = 0; x < imgWidth; x++) {
				int xmin = -1;
				int xmax = 1;
				int ymin = -1;
				int ymax = 1;
				if (0 == x) {
					xmin = 0;
				}
				if (imgWidth - 1 == x) {
					xmax = 0;
				}
				if (0 == y) {
					ymin = 0;
				}
				if (imgHeight - 1 == y) {
					ymax = 0;
				}
				int minVal = imageData[y * imgWidth + x] & 0xFF;
				int maxVal = minVal;
				for (int yAdd = ymin; yAdd <= ymax; yAdd++) {
					int imgOfs = (y + yAdd) * imgWidth + x;
					for (int xAdd = xmin; xAdd <= xmax; xAdd++) {
						int imgPixel = imageData[imgOfs + xAdd] & 0xFF;
						if (imgPixel < minVal) {
							minVal = imgPixel;
						}
						if (maxVal < imgPixel) {
							maxVal = imgPixel;
						}
					}
				}
				maxVal <<= 8;
				resultData[resultIdx] = maxVal + minVal;
				resultIdx++;
			}
		}
		return resultData;
	}

	public ExtremaMap(ByteBitmap image, int windowSize) {
		width = image.width;
		height = image.height;
		data = new int[width * height];
		// The fill must run after width, height and data are set, because every path reads the
		// size and writes into data.
		fillFromImage(image, windowSize);
	}
}
