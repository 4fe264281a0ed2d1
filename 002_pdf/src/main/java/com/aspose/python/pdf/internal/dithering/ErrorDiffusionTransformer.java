/*
 * Dithers image rows that arrive in blocks and sends the results on to another callback. Rows are
 * copied into two padded row arrays; once two are present, diffuse spreads each pixel's error into
 * its right neighbour and the row below. processRow then either stacks the finished top row in
 * buffer until flush sends a batch, or sends it at once in pieces, and the lower row moves up to
 * become the next top row.
 */
package com.aspose.python.pdf.internal.dithering;

import com.aspose.python.pdf.internal.color.Palette;
import com.aspose.python.pdf.internal.color.PixelCallback;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;
import com.aspose.python.pdf.internal.imaging5.ColorConversionResult;
import com.aspose.python.pdf.internal.imaging5.ColorConverter;
import com.aspose.python.pdf.internal.imaging5.IntPair;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.SystemArray;

public class ErrorDiffusionTransformer extends ColorTransformer {
	/**
	 * errorsA holds the row being finished and errorsB the row below it; slots 0 and width + 1 pad
	 * columns 1 to width.
	 */
	private final int[] errorsA;
	private final int[] errorsB;
	private final PixelCallback callback;
	private final int[] buffer;
	private final int[] paletteColors;
	/**
	 * Rectangle of output rows waiting in buffer; it moves down as rows are sent.
	 */
	private Rectangle2 pending = new Rectangle2();
	private int rowCounter;
	private int bufferedRows;

	public ErrorDiffusionTransformer(int width, int height, Rectangle2 bounds, int bits, Palette palette,
			PixelCallback callback, boolean skipTransparent, int initialTransparent, int fillValue) {
		super(width, height, bits, bounds.copy(), callback, skipTransparent, initialTransparent, fillValue, palette);
		this.callback = callback;
		this.errorsA = new int[width + 2];
		this.errorsB = new int[width + 2];
		ColorConversionResult result = ColorConverter.convert(bounds.copy());
		// An empty result rectangle leaves no room for output rows, so construction fails with
		// ImageException.
		if (result.getBounds().getHeight() < 1 || result.getBounds().getWidth() < 1) {
			throw new ImageException("Cannot allocate buffer. Fatal exception.");
		} else {
			this.buffer = result.getPalette();
		}
		result.getBounds().copyTo(pending);
		this.paletteColors = new int[this.palette.size()];
		// offsets and lengths of the block copy are in bytes
		SystemArray.blockCopy(SystemArray.wrap(this.palette.getEntries()), 0, SystemArray.wrap(this.paletteColors), 0,
				this.palette.size() << 2);
	}

	public PixelCallback getCallback() {
		return callback;
	}

	@Override
	public void transform(Rectangle2 bounds, int[] data, IntPair source, IntPair destination) {
		boolean last = false;
		int i = 0;
		int width = bounds.getWidth();
		int count = width * bounds.getHeight();
		int startY = bounds.getTop();
		int startX = bounds.getLeft();
		// Rows are only counted and processed when the block reaches the right edge of the image.
		boolean eof = bounds.getRight() == getWidth();
		while ((i < count) || last) {
			int n = MathHelper.min(getWidth(), width);
			int[] errors = this.errorsB;
			// The first row goes into errorsA; every later row lands in errorsB, below the row
			// being finished.
			if (this.rowCounter == 0) {
				errors = this.errorsA;
			}

			if (last) {
				// Once the second-to-last image row has been emitted, the loop runs again without
				// new data and fills the lower row with replacementValue, so the final row can
				// still be diffused and emitted.
				for (int j = 0; j < errors.length; j++) {
					errors[j] = this.replacementValue;
				}
			} else {
				errors[0] = this.replacementValue;
				errors[getWidth() + 1] = this.replacementValue;
				// startX + 1 << 2 parses as (startX + 1) << 2, the byte offset of column startX
				// just past the left padding slot.
				SystemArray.blockCopy(SystemArray.wrap(data), i << 2, SystemArray.wrap(errors), startX + 1 << 2,
						n << 2);
			}
			i += n;

			if (eof) {
				this.rowCounter++;
				if (this.rowCounter >= 2) {
					diffuse(this.errorsA, this.errorsB);
					// i now counts pixels through the row just placed in errorsB, so the finished
					// row is two rows up: with width 10, startY 0 and i 20, row is 0.
					int row = (i / width) - 2 + startY;
					processRow(row);
					if (row == this.bounds.getBottom() - 1 || row == getHeight() - 1) {
						break;
					}
					SystemArray.copy(SystemArray.wrap(this.errorsB), SystemArray.wrap(this.errorsA),
							this.errorsA.length);
					last = (row == getHeight() - 1 - 1);
				}
			}
		}
		flush();
	}

	private void processRow(int row) {
		Rectangle2 area = new Rectangle2(0, row, this.getWidth(), 1);
		Rectangle2 selection = Rectangle2.intersect(this.bounds.copy(), area.copy()).copy();

		if (selection.getWidth() > 0 && selection.getHeight() > 0) {
			// When pending spans the full bounds width, rows are stacked in buffer and sent in
			// batches by flush; otherwise each row is cut into pieces no wider than pending,
			// copied to the start of buffer and sent one by one.
			if (this.pending.getWidth() == this.bounds.getWidth()) {
				flush();
				// Start of the next free row in buffer, measured as bufferedRows rows of pending
				// width.
				int sourceY = this.bufferedRows * this.pending.getWidth();
				SystemArray.blockCopy(SystemArray.wrap(this.errorsA), this.bounds.getLeft() + 1 << 2,
						SystemArray.wrap(this.buffer), sourceY << 2, this.pending.getWidth() << 2);
				this.bufferedRows++;
			} else {
				int startX = this.bounds.getLeft();
				int endX = this.bounds.getRight();
				int n = MathHelper.min(endX - startX, this.pending.getWidth());
				while (n > 0) {
					SystemArray.blockCopy(SystemArray.wrap(this.errorsA), startX + 1 << 2, SystemArray.wrap(this.buffer),
							0, n << 2);
					Rectangle2 rect = new Rectangle2(startX, this.pending.getTop(), n, 1);
					this.callback.transform(rect.copy(), this.buffer, rect.getLocation().copy(),
							new IntPair(rect.getRight(), rect.getBottom()));
					startX += n;
					n = MathHelper.min(endX - startX, this.pending.getWidth());
				}

				this.pending.offset(0, 1);
			}
		}
	}

	private void flush() {
		// Does nothing until pending.getHeight() rows are stored; with height 4 and 4 rows
		// buffered, rows top to top + 3 are sent and pending moves down 4.
		if (this.bufferedRows >= this.pending.getHeight()) {
			Rectangle2 rect = new Rectangle2(this.bounds.getLeft(), this.pending.getTop(), this.pending.getWidth(),
					this.pending.getHeight());
			this.callback.transform(rect.copy(), this.buffer, rect.getLocation().copy(),
					new IntPair(this.pending.getRight(), this.pending.getBottom()));
			this.pending.offset(0, this.bufferedRows);
			// Clips the next batch so it never reaches below bounds.
			if (this.pending.getBottom() > this.bounds.getBottom()) {
				Rectangle2.fromLTRB(this.pending.getLeft(), this.pending.getTop(), this.pending.getRight(),
						this.bounds.getBottom()).copyTo(this.pending);
			}
			this.bufferedRows = 0;
		}
	}

	// Floyd-Steinberg: the error goes 7/16 to the right, 3/16, 5/16 and 1/16 to the next row
	private void diffuse(int[] rowA, int[] rowB) {
		// Columns run from 1 to width, so index - 1 and index + 1 stay inside the padded arrays.
		for (int index = 1; index < getWidth() + 1; index++) {
			int c = rowA[index];
			int cr = rowA[index + 1];
			int ar = rowB[index - 1];
			int ac = rowB[index];
			int sr = rowB[index + 1];

			// If any of the five pixels is transparent, none of them is changed at this column,
			// not even the current one.
			if (this.skipTransparent && ((c == this.transparentIndex) || (cr == this.transparentIndex)
					|| (ar == this.transparentIndex) || (ac == this.transparentIndex)
					|| (sr == this.transparentIndex))) {
				continue;
			}

			int nearest = mapIndex(this.paletteColors[colorMap.map(c)]);

			int r = (nearest >> 16 & 255);
			int g = (nearest >> 8 & 255);
			int b = (nearest & 255);
			int x1 = (c >> 16 & 255);
			int x2 = (c >> 8 & 255);
			int x3 = (c & 255);
			// Error per channel in sixteenths: a red of 200 mapped to 255 gives dr = -55 / 16 =
			// -3.4375, so a right-hand red of 100 becomes about 75.9 before integer conversion and
			// clamping.
			double dr = (x1 - r) / 16.;
			double dg = (x2 - g) / 16.;
			double db = (x3 - b) / 16.;

			// Each neighbour is rebuilt with alpha 0xFF and passed through mapIndex.
			rowA[index] = nearest;
			rowA[index + 1] = mapIndex(0xFF000000
					| clamp(TypeHelper.castToInt32(Double.valueOf((cr >> 16 & 255) + 7 * dr), 14)) << 16
					| clamp(TypeHelper.castToInt32(Double.valueOf((cr >> 8 & 255) + 7 * dg), 14)) << 8
					| clamp(TypeHelper.castToInt32(Double.valueOf((cr & 255) + 7 * db), 14)));
			rowB[index - 1] = mapIndex(0xFF000000
					| clamp(TypeHelper.castToInt32(Double.valueOf((ar >> 16 & 255) + 3 * dr), 14)) << 16
					| clamp(TypeHelper.castToInt32(Double.valueOf((ar >> 8 & 255) + 3 * dg), 14)) << 8
					| clamp(TypeHelper.castToInt32(Double.valueOf((ar & 255) + 3 * db), 14)));
			rowB[index] = mapIndex(0xFF000000
					| clamp(TypeHelper.castToInt32(Double.valueOf((ac >> 16 & 255) + 5 * dr), 14)) << 16
					| clamp(TypeHelper.castToInt32(Double.valueOf((ac >> 8 & 255) + 5 * dg), 14)) << 8
					| clamp(TypeHelper.castToInt32(Double.valueOf((ac & 255) + 5 * db), 14)));
			rowB[index + 1] = mapIndex(0xFF000000
					| clamp(TypeHelper.castToInt32(Double.valueOf((sr >> 16 & 255) + dr), 14)) << 16
					| clamp(TypeHelper.castToInt32(Double.valueOf((sr >> 8 & 255) + dg), 14)) << 8
					| clamp(TypeHelper.castToInt32(Double.valueOf((sr & 255) + db), 14)));
		}
	}

	/**
	 * Keeps a channel within 0 to 255, so -12 becomes 0 and 300 becomes 255.
	 */
	private int clamp(int value) {
		return MathHelper.max(0, MathHelper.min(255, value));
	}
}
