/*
 * Row-oriented helpers built on CodewordPatterns. columnMajority collapses a multi-row strip into
 * one row by majority vote, thresholdBytes forces quiet zones at both ends, and scanBytesRows
 * scans a single row for codewords without image coordinates.
 */
package com.aspose.python.barcode.internal.decoder2;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;

import java.util.Arrays;
import java.util.List;

class RowImageFilter extends CodewordPatterns {
	/**
	 * Bounds the eight-run total around the row length L; for L 170 the average is 10, which gives
	 * 155 to 180. The null line makes positions plain x values.
	 */
	protected static List<PatternCodeword> scanBytesRows(byte[] line, boolean isReversed, int[] offsets, int clusterIdx, float maxElementError, float maxTotalError) {
		int modules_per_codeword = MODULES_PER_CODEWORD;
		double row_average = line.length / (double) modules_per_codeword;
		double epsilon = row_average * 1.5D;
		int min_count = line.length - MathHelper.max((int) (epsilon), 3);
		int max_count = line.length + MathHelper.max((int) (row_average), 3);

		return RowImageFilter.scanBytes(null, line, isReversed, offsets, clusterIdx, maxElementError, maxTotalError, min_count, max_count, false);
	}

	/**
	 * A column becomes 255 only when more than half its rows are nonzero: in a 4-row strip, 2 hits
	 * stay 0 and 3 become 255. Zero height yields all zeros.
	 */
	protected static byte[] columnMajority(ByteBitmap line) {
		byte[] col = new byte[line.width];

		if (line.height <= 0) {
			return col;
		}

	       int[] avgs = new int[line.width];
	       byte[] buf = line.data;

			for (int y = 0; y < line.height; ++y) {
				for (int x = 0; x < line.width; ++x) {
					if (0 != ((int)buf[x + y * line.width]&0xFF)) {
						++avgs[x];
					}
				}
			}

			for (int x = 0; x < col.length; ++x) {
				int a = avgs[x];
				if (0.5 < a / (double) line.height) {
					col[x] = (byte) 255;
				}
			}

		return col;
	}

	/**
	 * The zone size is 0.9 × L / 17 plus 0.5, truncated and at least 1, e.g. 9.5 truncates to 9
	 * for L 170.
	 */
	protected static byte[] thresholdBytes(byte[] bytes, boolean isReversed) {
		int modules_per_codeword = MODULES_PER_CODEWORD;
		double modulesPerQuietZone = bytes.length / (double) modules_per_codeword * 0.9D;
		double extra = 0.5D;
		int zoneSize = MathHelper.max((int) (modulesPerQuietZone + extra), 1);

		return RowImageFilter.clearBorders(bytes, zoneSize, zoneSize, isReversed);
	}

	/**
	 * Zeroes indices 0 through lineable inclusive and sets the last rightable bytes to 255, both
	 * clamped to the array; it works on a copy only when change is true and otherwise writes into
	 * bytes.
	 */
	protected static byte[] clearBorders(byte[] bytes, int lineable, int rightable, boolean change) {
		byte[] buf = bytes;

		if (change) {
			buf = Arrays.copyOf(bytes, bytes.length);
		}

		int bound = 0;
		int border = 0;

		bound = lineable;
		if (buf.length <= bound) {
			bound = buf.length - 1;
		}

		border = buf.length - rightable;
		if (border < 0) {
			border = 0;
		}

		for (int x = 0; x <= bound; ++x) {
			buf[x] = 0x00;
		}

		for (int x = border; x < buf.length; ++x) {
			buf[x] = (byte) 255;
		}

		return buf;
	}

}
