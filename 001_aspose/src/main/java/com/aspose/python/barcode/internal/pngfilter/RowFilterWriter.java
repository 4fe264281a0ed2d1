/*
 * Applies PNG row filters to a block of raw rows and forwards each filtered row, one at a time, to
 * the wrapped ScanlineWriter. writeRows reads rows of rowBytes bytes from a flat array. For each
 * row it builds a new array of rowBytes + 1 bytes with the filter-type byte first, and tags it
 * with a one-row PixelContext at that row's index. filterType picks a fixed filter 0..4, or 5 to
 * choose, per row, the candidate with the smallest byte sum. Every filter reads only the raw
 * input, never an earlier filtered row.
 */
package com.aspose.python.barcode.internal.pngfilter;

import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.codecs.ScanlineWriter;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSettings;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSink;

public class RowFilterWriter implements ScanlineWriter {

	private final ScanlineWriter sink;
	/**
	 * Data bytes per row, excluding the filter byte; also the step between rows in the input
	 * array.
	 */
	private final int rowBytes;
	/**
	 * Compared with the context height to decide whether the first row is forced to filter None.
	 */
	private final int passRows;
	private final int bytesPerPixel;
	/**
	 * 0 None, 1 Sub, 2 Up, 3 Average, 4 Paeth, 5 adaptive; any other value throws once a row is
	 * filtered.
	 */
	private final int filterType;

	public RowFilterWriter(ScanlineWriter sink, int rowBytes, int passRows, int bytesPerPixel, int filterType) {
		this.sink = sink;
		this.rowBytes = rowBytes;
		this.passRows = passRows;
		this.bytesPerPixel = bytesPerPixel;
		this.filterType = filterType;
	}

	public ScanlineWriter getSink() {
		return sink;
	}

	@Override
	public void writeRows(PixelContext context, byte[] bytes, PixelSink input, PixelSink output) {
		// When the context height differs from passRows, row 0 is sent with filter None and rows
		// from 1 on use filterType; when they match, every row uses filterType.
		if (passRows != context.getHeight()) {
			// the first row is written unfiltered
			byte[] filterRow = filterNone(bytes, 0);
			// Each call gets fresh sink copies and a context of width rowBytes and height 1 at the
			// row's y.
			sink.writeRows(new PixelContext(0, 0, rowBytes, 1), filterRow, input.copy(), output.copy());
			for (int i = 1; i < context.getHeight(); i++) {
				filterRow = applyFilter(bytes, i);
				sink.writeRows(new PixelContext(0, i, rowBytes, 1), filterRow, input.copy(), output.copy());
			}
		} else {
			for (int i = 0; i < context.getHeight(); i++) {
				byte[] filterRow = applyFilter(bytes, i);
				sink.writeRows(new PixelContext(0, i, rowBytes, 1), filterRow, input.copy(), output.copy());
			}
		}
	}

	@Override
	public void writeRowsUnsupported(PixelContext context, byte[] colors, PixelSink input,
			PixelSink sinkTwo, PixelSettings settings) {
		throw new NotImplementedException();
	}

	// picks the filtered row with the smallest byte sum
	private byte[] chooseFilter(byte[] bytes, int row) {
		byte[][] filters = new byte[5][];
		filters[0] = filterNone(bytes, row);
		filters[1] = filterSub(bytes, row);
		filters[2] = filterUp(bytes, row);
		filters[3] = filterAverage(bytes, row);
		filters[4] = filterPaeth(bytes, row);

		int sum = 0;
		int currentSum = 0;
		int filterIndex = 0;
		// Sums start at index 1 to skip the type byte and treat bytes as unsigned, so 0xff counts
		// as 255. A later filter wins only with a strictly smaller sum, so ties keep the lower
		// type.
		for (int i = 1; i < filters[0].length; i++) {
			sum += filters[0][i] & 0xff;
		}

		for (int j = 1; j < 5; j++) {
			currentSum = 0;
			for (int i = 1; i < filters[j].length; i++) {
				currentSum += filters[j][i] & 0xff;
			}
			if (currentSum < sum) {
				sum = currentSum;
				filterIndex = j;
			}
		}

		return filters[filterIndex];
	}

	private byte[] filterAverage(byte[] bytes, int row) {
		int width = rowBytes;
		int bpp = bytesPerPixel;
		byte[] filterRow = new byte[width + 1];
		filterRow[0] = 3;

		if (row == 0) {
			// In row 0 both neighbours of the first pixel are zero, so its bytes are copied as
			// they are. Later bytes subtract half of left; for example, 100 with left 51 gives 100
			// - 25 = 75.
			System.arraycopy(bytes, 0, filterRow, 1, bpp);
			for (int i = bpp; i < width; i++) {
				filterRow[i + 1] = (byte) ((bytes[i] & 0xff) - ((bytes[i - bpp] & 0xff) / 2));
			}
		} else {
			for (int i = 0; i < bpp; i++) {
				filterRow[i + 1] = (byte) ((bytes[width * row + i] & 0xff) - ((bytes[width * (row - 1) + i] & 0xff) / 2));
			}
			for (int i = bpp; i < width; i++) {
				// Integer division floors the average, which matches the floor in PngUnfilter; for
				// example, left 10 and up 21 predict 15.
				filterRow[i + 1] = (byte) ((bytes[width * row + i] & 0xff) - ((bytes[width * row + i - bpp] & 0xff) + (bytes[width * (row - 1) + i] & 0xff)) / 2);
			}
		}
		return filterRow;
	}

	private byte[] applyFilter(byte[] bytes, int row) {
		switch (filterType) {
		case 0:
			return filterNone(bytes, row);
		case 1:
			return filterSub(bytes, row);
		case 2:
			return filterUp(bytes, row);
		case 3:
			return filterAverage(bytes, row);
		case 4:
			return filterPaeth(bytes, row);
		case 5:
			return chooseFilter(bytes, row);
		default:
			// filterType is checked only here, so a bad value passes the constructor and fails
			// only when applyFilter first runs.
			throw new ArgumentOutOfRangeException();
		}
	}

	private byte[] filterNone(byte[] bytes, int row) {
		int width = rowBytes;
		byte[] filterRow = new byte[width + 1];
		// Copies the row unchanged after type byte 0.
		System.arraycopy(bytes, width * row, filterRow, 1, width);
		filterRow[0] = 0;
		return filterRow;
	}

	private byte[] filterPaeth(byte[] bytes, int row) {
		int width = rowBytes;
		int bpp = bytesPerPixel;
		byte[] filterRow = new byte[width + 1];
		filterRow[0] = 4;
		byte left;
		byte up;
		byte upLeft;

		if (row == 0) {
			for (int i = 0; i < bpp; i++) {
				// Row 0 treats up and upLeft as zero, so the first pixel predicts 0 and later
				// bytes predict left.
				filterRow[i + 1] = (byte) ((bytes[i] & 0xff) - (PaethPredictor.predict((byte) 0, (byte) 0, (byte) 0) & 0xff));
			}
			for (int i = bpp; i < width; i++) {
				left = bytes[row * width + i - bpp];
				filterRow[i + 1] = (byte) ((bytes[i] & 0xff) - (PaethPredictor.predict(left, (byte) 0, (byte) 0) & 0xff));
			}
		} else {
			for (int i = 0; i < bpp; i++) {
				up = bytes[(row - 1) * width + i];
				// For the first pixel of later rows, left and upLeft are zero, so the predictor
				// yields up.
				filterRow[i + 1] = (byte) ((bytes[width * row + i] & 0xff) - (PaethPredictor.predict((byte) 0, up, (byte) 0) & 0xff));
			}
			for (int i = bpp; i < width; i++) {
				left = bytes[row * width + i - bpp];
				up = bytes[(row - 1) * width + i];
				upLeft = bytes[(row - 1) * width + i - bpp];
				// The byte cast wraps the difference mod 256; for example, 10 minus a prediction
				// of 20 stores 246.
				filterRow[i + 1] = (byte) ((bytes[width * row + i] & 0xff) - (PaethPredictor.predict(left, up, upLeft) & 0xff));
			}
		}

		return filterRow;
	}

	private byte[] filterSub(byte[] bytes, int row) {
		int width = rowBytes;
		int bpp = bytesPerPixel;
		byte[] filterRow = new byte[width + 1];

		for (int i = 0; i < bpp; i++) {
			// The first pixel has no left neighbour, so Sub stores its bytes raw.
			filterRow[i + 1] = bytes[width * row + i];
		}

		for (int i = bpp; i < width; i++) {
			filterRow[i + 1] = (byte) ((bytes[width * row + i] & 0xff) - (bytes[width * row + i - bpp] & 0xff));
		}

		filterRow[0] = 1;

		return filterRow;
	}

	private byte[] filterUp(byte[] bytes, int row) {
		int width = rowBytes;
		byte[] filterRow = new byte[width + 1];
		filterRow[0] = 2;

		if (row == 0) {
			// Row 0 has no row above, so Up matches None except for the type byte.
			System.arraycopy(bytes, width * row, filterRow, 1, width);
		} else {
			for (int i = 0; i < width; i++) {
				filterRow[i + 1] = (byte) ((bytes[i + width * row] & 0xff) - (bytes[i + width * (row - 1)] & 0xff));
			}
		}

		return filterRow;
	}

}
