package com.aspose.python.pdf.internal.imaging.internal.ccitt;

import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.RowBufferProcessor;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.faxcodec.BitWriter;
import com.aspose.python.barcode.internal.lzw2.CodeState;
import com.aspose.python.pdf.internal.imaging.internal.faxcodec.EncoderState;
import com.aspose.python.barcode.internal.ccitttables.CcittCodeTables;
import com.aspose.python.pdf.internal.imaging.internal.tiff.TiffDecoder;
import com.aspose.python.pdf.internal.tiff2.TiffOptions;

/**
 CCITT encoder: writes image rows using modified Huffman (1D), T.4 (Group 3) or T.6 (Group 4) coding.
*/
public class CcittEncoder extends TiffDecoder
{
	/**
	 * Built with the row width and whether photometric interpretation is 0 (WhiteIsZero in TIFF);
	 * it supplies the current color, its level and the per-row reset.
	 */
	private final EncoderState encoderState;
	// run lengths of the previous row, used as reference for 2D encoding
	private int[] referenceRow;
	// run lengths of the row being coded
	private int[] codingRow;
	/**
	 * Next slot to write in codingRow; kept across calls so a row split between calls continues
	 * where it stopped.
	 */
	private int referenceIndex;
	/**
	 * Index into referenceRow reached by encodeRun; set back to 0 at each row start.
	 */
	private int runCount;
	/**
	 * Pixels consumed over all calls; its remainders by width and by group size decide row starts
	 * and the coding mode.
	 */
	private int pixelPosition;
	/**
	 * Column of the next pixel in the current row, 0..width-1.
	 */
	private int columnPosition;
	private int pendingRun; // length of the run carried over between calls
	/**
	 * Position reached in the reference row by summing its run lengths, carried from one run to
	 * the next within a row.
	 */
	private int colorRunLength;
	// first run of a horizontal pair still to be written, and whether one is pending
	private int pendingDelta;
	private boolean pendingPair;
	private BitWriter bitWriter;

	public CcittEncoder(TiffOptions options, int width, int height)
	{
		super(options, width, height);
		this.encoderState = new EncoderState(this.getWidth(), this.getOptions().getPhotometric() == 0);
	}

	@Override
	public void encode(int[] pixels, Rectangle2 rectangle, RowBufferProcessor handler)
	{
		int eolPadding;
		int width = this.getWidth();
		// The writer is bound to the handler of the first call; handlers passed in later calls are
		// not used.
		if (this.bitWriter == null)
		{
			this.bitWriter = new BitWriter(handler, width);
		}

		switch (this.getCompression())
		{
			case 3: // CCITT T.4
				long options = this.getOptions().getT4Options();
				// T4Options bit 2 asks for fill bits, bit 0 for 2D coding and bit 1 for
				// uncompressed mode.
				eolPadding = (options & 4) == 4 ? 1 : 0; // fill bits before EOL

				// Without 2D coding every row is a one-row group, so each row is coded 1D.
				int rowsPerGroup = 1;
				if ((options & 1) == 1) // two-dimensional encoding
				{
					rowsPerGroup = this.getRowsPerStrip();
				}
				else if ((options & 2) == 2) // uncompressed mode
				{
					throw new NotSupportedException("The Uncompressed options are not supported by CCITT codec at the moment.");
				}

				for (int rowOffset = 0, count; rowOffset < pixels.length ; rowOffset = count)
				{
					// count is an end index into pixels, not a length: the end of the current row or
					// of the buffer.
					count = MathUtils.min(pixels.length, rowOffset + width - this.pixelPosition % width);

					// Every row starts with an EOL code.
					if (this.pixelPosition % width == 0)
					{
						if (eolPadding != 0)
						{
							// The fill is (4 minus bitsWritten mod 8) wrapped into 0..7, so the 12-bit
							// EOL ends on a byte boundary; 0 pending bits give 4 fill bits, 5 give 7.
							int bitsToFill = 4 - this.bitWriter.getBitsWritten() % 8;
							if (bitsToFill < 0)
							{
								bitsToFill += 8;
							}
							CodeState fillCode = new CodeState();
							fillCode.setSecondary(0);
							fillCode.setPrimary(bitsToFill);
							this.bitWriter.write(fillCode);
						}

						// The last argument is the index of the row about to be coded.
						writeRowMarker(bitWriter, options, rowsPerGroup, this.pixelPosition / width);
						this.runCount = 0;
					}

					// With rowsPerGroup 1 this test is always true.
					if (this.pixelPosition % (width * rowsPerGroup) < width) // first row of a group is coded one-dimensionally
					{
						if (this.pixelPosition % width == 0)
						{
							// A row whose first pixel changes color records a zero-length first
							// run, so a row can hold up to width+1 run lengths.
							this.referenceRow = new int[width + 1];
						}
						this.pixelPosition += encodeSimplePixels(pixels, rowOffset, count, width, bitWriter, this.referenceRow, this.runCount);
					}
					else if (this.pixelPosition % (width * rowsPerGroup) < width * (rowsPerGroup - 1)) // the coded row becomes the next reference
					{
						if (this.pixelPosition % width == 0)
						{
							this.codingRow = new int[width + 1];
							this.referenceIndex = 0;
						}

						int[] rc = new int[] {this.runCount};
						int[] ri = new int[] {this.referenceIndex};
						this.pixelPosition += encodePixels(pixels, rowOffset, count, width, bitWriter, this.referenceRow,
								rc, this.codingRow, ri, true);
						this.runCount = rc[0];
						this.referenceIndex = ri[0];
						if (this.pixelPosition % width == 0)
						{
							this.referenceRow = this.codingRow;
						}
					}
					else // last row of a group: no need to keep the coded row
					{
						int[] rc = new int[] {this.runCount};
						int[] ri = new int[] {this.referenceIndex};
						this.pixelPosition += encodePixels(pixels, rowOffset, count, width, bitWriter, this.referenceRow,
								rc, null, ri, true);
						this.runCount = rc[0];
						this.referenceIndex = ri[0];
					}
				}
				break;
			case 4: // CCITT T.6
				final int rows = this.getRowsPerStrip();
				int stripSize = width * rows;

				//the maximum bottom-most row
				int maxBottomRow = this.getHeight() - 1;
				//the maximum last row in coding block
				int maxCodingRow = width * (rows - 1);

				for (int rowOffset = 0, count; rowOffset < pixels.length ; rowOffset = count)
				{
					if (this.pixelPosition % width == 0)
					{
						// reset at the beginning of each row
						this.runCount = 0;
					}
					count = MathUtils.min(pixels.length, rowOffset + width - this.pixelPosition % width);

					if (this.pixelPosition % stripSize == 0) // the first row in a strip uses an imaginary white reference row
					{
						// A single run of width pixels stands for an all-white row.
						this.referenceRow = new int[1];
						this.referenceRow[0] = width;
					}
					// Only rows that are neither the image's last row nor the strip's last row
					// keep their runs; e.g. width 100 and 4 rows per strip: offsets 0, 100 and 200
					// keep them, 300 does not.
					if (this.pixelPosition < (maxBottomRow * width) && this.pixelPosition % stripSize < maxCodingRow)
					{
						if (this.pixelPosition % width == 0)
						{
							this.codingRow = new int[width + 1];
							this.referenceIndex = 0;
						}
						int[] rc = new int[] {this.runCount};
						int[] ri = new int[] {this.referenceIndex};
						this.pixelPosition += encodePixels(pixels, rowOffset, count, width, bitWriter, this.referenceRow,
								rc, this.codingRow, ri, false);
						this.runCount = rc[0];
						this.referenceIndex = ri[0];
						if (this.pixelPosition % width == 0)
						{
							this.referenceRow = this.codingRow;
						}
					}
					else // no need to keep coding row in 2D coding in the last row
					{
						int[] rc = new int[] {this.runCount};
						int[] ri = new int[] {this.referenceIndex};
						this.pixelPosition += encodePixels(pixels, rowOffset, count, width, bitWriter, this.referenceRow,
								rc, null, ri, true);
						this.runCount = rc[0];
						this.referenceIndex = ri[0];
					}
				}
				break;
			case 2: // CCITT modified Huffman
				// The whole buffer is coded 1D with no EOL and no reference row; pixelPosition is
				// not advanced in this mode.
				encodeSimplePixels(pixels, 0, pixels.length, width, bitWriter, null, 0);
				break;
			default:
				throw new ArgumentOutOfRangeException(StringHelper.format("Compression {0} is not supported",
						new Object[] {Integer.valueOf(this.getCompression())}));
		}
	}

	@Override
	public void encode(byte[] bytes, Rectangle2 rectangle, RowBufferProcessor handler,
			RawDataSettings originalSettings)
	{
		throw new NotImplementedException();
	}

	/**
	 Writes pass codes while the reference row's next change lies before the run end, then a vertical code
	 when the run end is within 3 pixels of the reference change. Returns true when horizontal mode is needed.
	*/
	private static boolean encodeRun(int from, int[] to, int[] color, int[] ref, int[] a0, BitWriter output)
	{
		boolean horizontal = false;
		// from is the run start and end its end; color[0] sums reference run lengths to reach the
		// changing element, and a0[0] is the index into ref.
		int end = from + to[0];
		boolean repeat = true;
		while (repeat)
		{
			repeat = false;
			if (a0[0] < ref.length)
			{
				color[0] += ref[a0[0]++];
			}
			// Stepping back or forward by two runs keeps the reference change on the same color
			// transition.
			while (color[0] > from && a0[0] > 2 && color[0] - ref[a0[0] - 1] - ref[a0[0] - 2] > from)
			{
				color[0] -= ref[a0[0] - 1] + ref[a0[0] - 2];
				a0[0] -= 2;
			}
			while (from > 0 && color[0] <= from && a0[0] < ref.length - 1)
			{
				color[0] += ref[a0[0]++];
				color[0] += ref[a0[0]++];
			}
			int b2 = color[0];
			if (a0[0] < ref.length)
			{
				b2 += ref[a0[0]]; // next changing point
			}
			// A pass code moves the run start to b2 and shortens the run; to[0] returns what is
			// left of it.
			if (b2 < end)
			{
				output.write(CodeState.make4());
				to[0] -= b2 - from;
				from = b2;
				color[0] = b2;
				a0[0]++;
				repeat = true;
			}
		}
		int delta = color[0] - end;
		if (delta >= -3 && delta <= 3)
		{
			output.write(CodeState.fromIndex(delta));
		}
		else
		{
			// Undo the last reference step so the next run starts from the same reference
			// position.
			color[0] -= ref[--a0[0]];
			horizontal = true;
		}
		return horizontal;
	}

	/**
	 Writes a horizontal mode code followed by two run lengths.
	*/
	private static void writeRowHeader(BitWriter output, EncoderState state, int a, int b)
	{
		CodeState codeword = CodeState.make3();
		output.write(codeword);
		writeRunLength(output, state.getOppositeColor(), a);
		writeRunLength(output, state.getCurrentColor(), b);
	}

	private int encodePixels(int [] buf, int offset, int count, int width, BitWriter output,
		int[] ref, int[] rc, int[] run, int[] ri, boolean alignToByte)
	{
		int current = this.encoderState.getColorLevel();
		int length = this.pendingRun;

		int existingDelta = this.pendingDelta;
		boolean extra2 = this.pendingPair;
		for (int i = offset; i < count; i++)
		{
			int color = buf[i];
			// Weighted luma 30R+59G+11B spans 0..25500; 0xFFFFFF gives 25500.
			int diff = (color >> 16 & 0xff) * 30 + (color >> 8 & 0xff) * 59 + (color & 0xff) * 11;
			diff -= current;
			int abs = MathUtils.abs(diff);
			// A run ends when a pixel differs from the current level by more than 12750, half of
			// that range.
			if (abs > 12750)
			{
				if (run != null)
				{
					run[ri[0]++] = length;
				}
				// The previous run needed horizontal mode; it is written together with this run in
				// one horizontal code.
				if (extra2)
				{
					writeRowHeader(output, this.encoderState, existingDelta, length);
					extra2 = false;
				}
				else
				{
					int[] ra0 = new int[] {this.colorRunLength};
					int[] ra1 = new int[] {length};

					// columnPosition still points at the changing pixel here, so subtracting
					// length gives the run start.
					extra2 = encodeRun(this.columnPosition - ra1[0], ra1, ra0, ref, rc, output);

					int remaining = ra1[0];
					this.colorRunLength = ra0[0];

					if (extra2)
					{
						existingDelta = remaining;
					}
				}
				this.encoderState.switchColor();
				current = this.encoderState.getColorLevel();
				length = 0;
			}

			length++;

			this.columnPosition++;
			if (this.columnPosition == width)
			{
				if (run != null)
				{
					run[ri[0]++] = length;
				}
				if (extra2)
				{
					writeRowHeader(output, this.encoderState, existingDelta, length);
					extra2 = false;
				}
				else
				{
					int[] ra0 = new int[] {this.colorRunLength};
					int[] ra1 = new int[] {length};

					extra2 = encodeRun(this.columnPosition - ra1[0], ra1, ra0, ref, rc, output);

					int remaining = ra1[0];
					this.colorRunLength = ra0[0];

					// At row end no run follows, so the pending horizontal run is written with a
					// zero-length second run.
					if (extra2)
					{
						this.encoderState.switchColor(); // switch the colors to repeat
						writeRowHeader(output, this.encoderState, remaining, 0);
						extra2 = false;
					}
				}

				// Color and reference position restart for the next row; runCount is reset by the
				// caller at the row start.
				this.encoderState.resetRow();
				current = this.encoderState.getColorLevel();

				if (alignToByte)
				{
					output.alignToByte();
				}
				output.endRow();
				length = 0;
				this.columnPosition = 0;
				this.colorRunLength = 0;
			}
		}
		// A run still open at the end of the buffer continues in the next call.
		this.pendingRun = length;
		this.pendingDelta = existingDelta;
		this.pendingPair = extra2;
		// The number of pixels consumed, which the caller adds to pixelPosition.
		return count - offset;
	}

	/**
	 * Codes runs 1D, each as codes of its own color, byte aligned at every row end; run lengths go
	 * into run from index start when run is not null.
	 */
	private int encodeSimplePixels(int [] buf, int offset, int count, int width, BitWriter output, int[] run, int start)
	{
		int current = this.encoderState.getColorLevel();
		int length = this.pendingRun;

		for (int i = offset; i < count; i++)
		{
			int color = buf[i];
			int diff = (color >> 16 & 0xff) * 30 + (color >> 8 & 0xff) * 59 + (color & 0xff) * 11;
			diff -= current;
			diff = diff < 0 ? -diff : diff;

			if (diff > 12750)
			{
				if (run != null)
				{
					run[start++] = length;
				}
				writeRunLength(output, this.encoderState.getCurrentColor(), length);
				this.encoderState.switchColor();
				current = this.encoderState.getColorLevel();
				length = 0;
			}

			length++;

			this.columnPosition++;
			if (this.columnPosition == width)
			{
				if (run != null)
				{
					run[start++] = length;
				}
				writeRunLength(output, this.encoderState.getCurrentColor(), length);
				output.alignToByte();
				output.endRow();
				this.encoderState.resetRow();
				current = this.encoderState.getColorLevel();
				length = 0;
				this.columnPosition = 0;
			}
		}
		this.pendingRun = length;
		if (run != null)
		{
			this.runCount = start;
		}
		return count - offset;
	}

	private void writeRowMarker(BitWriter output, long options, int rowsPerGroup, int position)
	{
		// 12-bit EOL, or in 2D mode 13 bits with a tag: the first row of a group gives code 3,
		// other rows code 2.
		CodeState codeword = new CodeState();

		// EOL code: eleven zero bits followed by a one
		codeword.setSecondary(1);
		codeword.setPrimary(12);
		if ((options & 1) == 1) // two-dimensional encoding
		{
			// append a tag bit to the EOL
			codeword.setSecondary(codeword.getSecondary() * 2);
			if (position % rowsPerGroup == 0)
			{
				// tag bit 1 signals one-dimensional coding
				codeword.setSecondary(codeword.getSecondary() + 1);
			}
			codeword.setPrimary(codeword.getPrimary() + 1);
		}
		output.write(codeword);
	}

	private static void writeRunLength(BitWriter output, int color, int runLength)
	{
		int[] table = null;
		// Color 0 selects the white table.
		if (color == 0)
		{
			table = CcittCodeTables.getWhiteRunCodes();
		}
		else
		{
			table = CcittCodeTables.getBlackRunCodes();
		}
		// Write the largest extended makeup code while the run is longer than it
		CodeState makeup = CodeState.fromTable(CcittCodeTables.getExtendedMakeUpCodes(), 12);
		while (runLength >= makeup.getTertiary())
		{
			runLength -= makeup.getTertiary();
			output.write(makeup);
		}
		// After the loop at most one more extended code is needed; (runLength >> 6) - 28 sends
		// 1792 to index 0, e.g. 2000 >> 6 = 31 gives index 3.
		if (runLength >= (CodeState.fromTable(CcittCodeTables.getExtendedMakeUpCodes(), 0).getTertiary()))
		{
			CodeState makeup1728 = CodeState.fromTable(CcittCodeTables.getExtendedMakeUpCodes(), (runLength >> 6) - 28);
			output.write(makeup1728);
			runLength -= makeup1728.getTertiary();
		}

		// Makeup code of the run's color table, then the terminating code
		if (runLength >= (CodeState.fromTable(table, 64).getTertiary()))
		{
			// (runLength >> 6) + 63 picks the makeup entry; e.g. 130 gives index 65, and the
			// remainder indexes the terminating code below.
			CodeState makeupWhite = CodeState.fromTable(table, (runLength >> 6) + 63);
			output.write(makeupWhite);
			runLength -= makeupWhite.getTertiary();
		}

		output.write(CodeState.fromTable(table, runLength));
	}
}
