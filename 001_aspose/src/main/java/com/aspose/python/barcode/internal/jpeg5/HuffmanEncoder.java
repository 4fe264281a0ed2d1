/*
 * Huffman-encodes the 8x8 blocks of one scan, with an optional counting pass that builds optimized
 * tables. initTables allocates per-table frequency arrays, and encodeOptimized fills them through
 * countBlock without writing anything. buildTables turns those counts into one DC and one AC table
 * per table id. collectStats binds tables from the frame's Huffman map to ids; encodeBlocks needs
 * these, since it writes each block's DC difference and its AC run/size codes to rawWriter. A
 * component's vertical factor is used as its DC table id and its horizontal factor as its AC table
 * id. Both passes count restart intervals the same way, so DC predictions reset at the same
 * blocks.
 */
package com.aspose.python.barcode.internal.jpeg5;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.exceptions.NotSupportedException;
import com.aspose.python.barcode.internal.jpeg2.StreamFormatException;
import com.aspose.python.barcode.internal.jpeg3.BitWriter2;
import com.aspose.python.barcode.internal.jpeg3.ComponentInfo;
import com.aspose.python.barcode.internal.jpeg3.FrameState;
import com.aspose.python.barcode.internal.jpeg3.HuffmanTable;
import com.aspose.python.barcode.internal.jpeg3.ScanHeader;
import com.aspose.python.barcode.internal.jpegcommon.ZigZag;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.Iterator;

/**
  Encoder for one scan.

 @see HuffmanEncoder
*/
public class HuffmanEncoder extends EncoderBase
{
	/**
	 * Last DC value written or counted, used as the prediction for the next block.
	 */
	private final int[] lastDc = new int[10];

	/**
	 * Indexed by AC table id (0 to 3), with 257 entries each once allocated by initTables.
	 */
	private final long[][] acFreq = new long[4][];

	private final HuffmanTable[] acTables = new HuffmanTable[4];

	private final long[][] dcFreq = new long[4][];

	private final HuffmanTable[] dcTables = new HuffmanTable[4];

	/**
	 * RST number for the next marker, cycling 0 to 7.
	 */
	private int restartMarker;

	/**
	 * Calls left before the next restart marker; it is only consulted when the scan count is
	 * nonzero.
	 */
	private int restartsLeft;

	/**
	 * The maximum magnitude category for DC differences (11 or 15), chosen by sample precision.
	 */
	private int dcMaxBits;

	private int acMaxBits;

	public HuffmanEncoder(FrameState state, BitWriter2 rawWriter)
	{
		super(state, rawWriter);

		int samplePrecision = 8;
		// Without an image header, 8-bit precision is assumed.
		if (state.getImageHeader() != null)
		{
			samplePrecision = state.getImageHeader().getBitDepth() & 0xFF;
		}

		if (samplePrecision == 8)
		{
			dcMaxBits = maxDcBits8;
			acMaxBits = maxAcBits8;
		}
		else if (samplePrecision == 12)
		{
			dcMaxBits = maxDcBits12;
			acMaxBits = maxAcBits12;
		}
		else
		{
			throw new NotSupportedException(
			"Jpeg DCT supports only 8 or 12 bits per sample.");
		}
	}

	/**
	 * Builds tables for the current frame.
	 * @see com.aspose.python.barcode.internal.jpeg3.HuffmanTable
	 * */
	@Override
	public HuffmanTable[] buildTables()
	{
		GenericList2<HuffmanTable> list = new GenericList2<HuffmanTable>();
		boolean[] dcDone = new boolean[4];
		boolean[] acDone = new boolean[4];

		ScanHeader section = this.getState().getCurrentScanInfo();
		for (int j = 0; j < section.componentIds.length; j++)
		{
			byte dcId = this.getState().getFrame().getSymbols()[section.componentIds[j]].getVerticalFactor();
			byte acId = this.getState().getFrame().getSymbols()[section.componentIds[j]].getHorizontalFactor();

			// The done flags keep components that share a table id from producing duplicate
			// tables. buildHuffmanTable merges and zeroes entries of the counts array, so the
			// frequencies can't be reused afterwards.
			if (!dcDone[dcId & 0xFF])
			{
				HuffmanTable table = buildHuffmanTable(dcFreq[dcId & 0xFF]);
				table.setClassId((byte) 0);
				table.setDestinationId(dcId);
				list.add3(table);
				dcDone[dcId & 0xFF] = true;
			}

			if (!acDone[acId & 0xFF])
			{
				HuffmanTable table = buildHuffmanTable(acFreq[acId & 0xFF]);
				table.setDestinationId(acId);
				table.setClassId((byte) 1);
				list.add3(table);
				acDone[acId & 0xFF] = true;
			}
		}

		return list.toArray(new HuffmanTable[0]);
	}

	/**
	 * Encodes blocks of specified source data.
	 * @param sourceData Source data.
	 * */
	@Override
	public void encodeBlocks(short[][] sourceData)
	{
		FrameState state = this.getState();
		// The number of blocks in this call, each paired with a component id from the scan's
		// coefficients array.
		int blocksToProcess = state.getWidth();
		int[] tids = state.getCurrentScanInfo().getCoefficients();
		ComponentInfo[] components = state.getFrame().getSymbols();

		// With a scan count of 2, collectStats sets the countdown to 2. The first two calls bring
		// it to 0, the third call writes RST0 and resets it to 2 (then 1), and the fifth writes
		// RST1.
		if (state.getScanCount() != 0 && restartsLeft == 0)
		{
			this.writeRestart(restartMarker);
		}

		for (int i = 0; i < blocksToProcess; i++)
		{
			int tid = tids[i];
			ComponentInfo c = components[tid];

			// Here the DC prediction is keyed by the component's own id; encodeOptimized keys it
			// by the scan-level id tid.
			this.encodeBlock(sourceData[i], lastDc[c.getComponentId() & 0xFF], dcTables[c.getVerticalFactor() & 0xFF],
					acTables[c.getHorizontalFactor() & 0xFF]);
			lastDc[c.getComponentId() & 0xFF] = sourceData[i][0];
		}

		if (state.getScanCount() != 0 && restartsLeft == 0)
		{
			restartsLeft = state.getScanCount();
			restartMarker++;
			restartMarker &= 7;
		}
		restartsLeft--;
	}

	/**
	 * Flushes the entropy data buffer.
	 * */
	@Override
	public void flush()
	{
		rawWriter.flush();
	}

	/**
	 * Encodes blocks of specified source data in optimize mode (does not write).
	 * @param sourceData Source data.
	 * */
	@Override
	public void encodeOptimized(short[][] sourceData)
	{
		FrameState state = this.getState();

		int blocksToProcess = state.getWidth();
		int[] tids = state.getCurrentScanInfo().getCoefficients();
		ComponentInfo[] components = state.getFrame().getSymbols();

		// The predictions are cleared where encodeBlocks writes a restart marker.
		if (state.getScanCount() != 0 && restartsLeft == 0)
		{
			SystemArray.clear(lastDc, 0, lastDc.length);
		}

		for (int i = 0; i < blocksToProcess; i++)
		{
			int tid = tids[i];
			countBlock(sourceData[i], lastDc[tid], dcFreq[components[tid].getVerticalFactor() & 0xFF],
					acFreq[components[tid].getHorizontalFactor() & 0xFF]);
			lastDc[tid] = sourceData[i][0];
		}

		if (state.getScanCount() != 0 && restartsLeft == 0)
		{
			// Mirrors encodeBlocks' countdown so the counting pass clears predictions at the same
			// calls.
			restartsLeft = state.getScanCount();
		}
		restartsLeft--;
	}

	/**
	 * Prepares the tables and state for encoding the current scan.
	 * */
	@Override
	public void collectStats()
	{
		for (int i = 0; i < this.getState().getWidth(); i++)
		{
			int cid = this.getState().getCurrentScanInfo().getCoefficients()[i];
			ComponentInfo c = this.getState().getFrame().getSymbols()[cid];

			Iterator iterator = this.getState().getHuffmanMap().getValues().iterator();
			try
			{
				while (iterator.hasNext())
				{
					HuffmanTable table = (HuffmanTable) iterator.next();
					// Class 1 tables are AC tables and the rest are DC; with no break, the last
					// matching table in iteration order is kept for each id.
					if ((table.getClassId() & 0xFF) == 1)
					{
						if (table.getDestinationId() == c.getHorizontalFactor())
						{
							acTables[c.getHorizontalFactor() & 0xFF] = table;
						}
					}
					else
					{
						if (table.getDestinationId() == c.getVerticalFactor())
						{
							dcTables[c.getVerticalFactor() & 0xFF] = table;
						}
					}
				}
			}
			finally
			{
				if (NumberUtil.isInstanceOf(iterator, CloseableIterator.class))
					((CloseableIterator) iterator).dispose();
			}
		}

		// Predictions start at zero for the scan, matching a decoder's start state.
		SystemArray.clear(lastDc, 0, lastDc.length);

		if (this.getState().getScanCount() > 0)
			restartsLeft = this.getState().getScanCount();
	}

	/**
	 * Initializes the frequency tables for optimized encoding.
	 * */
	@Override
	public void initTables()
	{
		ScanHeader section = this.getState().getCurrentScanInfo();

		for (int i = 0; i < section.componentIds.length; i++)
		{
			// Arrays are only allocated when null, so counts keep building across scans that share
			// a table id. The 257th entry is used by buildHuffmanTable for its extra symbol.
			if (dcFreq[this.getState().getFrame().getSymbols()[section.componentIds[i]].getVerticalFactor() & 0xFF] == null)
				dcFreq[this.getState().getFrame().getSymbols()[section.componentIds[i]].getVerticalFactor()
					& 0xFF] = new long[256 + 1];

			if (acFreq[this.getState().getFrame().getSymbols()[section.componentIds[i]].getHorizontalFactor() & 0xFF]
				== null)
				acFreq[this.getState().getFrame().getSymbols()[section.componentIds[i]].getHorizontalFactor()
					& 0xFF] = new long[256 + 1];

			// Resets the prediction for each component in the scan.
			lastDc[section.componentIds[i]] = 0;
		}

		if (this.getState().getScanCount() > 0)
			restartsLeft = this.getState().getScanCount();

		this.setOptimized(true);
	}

	public final void countBlock(short[] block, int dcPred, long[] dcFreq,
	long[] acFreq)
	{
		// The DC category is the bit length of the difference's magnitude: a difference of -5 has
		// magnitude 101, giving 3 bits, so dcFreq[3] is incremented.
		int dcDiff = block[0] - dcPred;
		if (dcDiff < 0)
			dcDiff = -dcDiff;

		// Calculate DC bits count
		int dcBits = 0;
		while (dcDiff != 0)
		{
			dcBits++;
			dcDiff >>= 1;
		}
		if (dcBits > dcMaxBits)
		{
			throw new StreamFormatException(StringHelper.concatAll(new String[] {
			"The DC coefficient is not valid. The maximum number of bits for DC coefficient is ",
			DigitFormat.format(dcMaxBits)}));
		}

		dcFreq[dcBits] += 1;

		int nZeroes = 0;
		for (int k = 1; k < 64; k++)
		{
			int ac = block[ZigZag.getOrder()[k]];
			if (ac == 0)
			{
				nZeroes++;
			}
			else
			{
				// Each full 16-zero run before a nonzero coefficient counts one ZRL symbol (0xF0).
				while (nZeroes > 15)
				{
					// ZRL
					acFreq[0xF0] += 1; 
					nZeroes -= 16;
				}

				int val = ac;
				if (val < 0)
					val = -val;

				// Calculate AC bits count
				int acBits = 1;
				while ((val >>= 1) != 0)
					acBits++;

				if (acBits > acMaxBits)
				{
					throw new StreamFormatException(StringHelper.concatAll(new String[] {
					"The AC coefficient is not valid. The maximum number of bits for AC coefficient is ",
					DigitFormat.format(acMaxBits)}));
				}

				// The symbol is the run in the high nibble plus the size: 3 zeros before a 2-bit
				// value gives 0x32.
				acFreq[(nZeroes << 4) + acBits] += 1;
				nZeroes = 0;
			}
		}

		// Trailing zeros, including a zero in the last position, count one end-of-block symbol.
		if (nZeroes > 0)
		{
			// EOB
			acFreq[0] += 1; 
		}
	}

	private void writeRestart(int restartMarker)
	{
		// The bit buffer is flushed before the marker bytes.
		rawWriter.flush();
		rawWriter.writeByte((byte) 0xFF);
		rawWriter.writeByte((byte) (0xD0 + restartMarker)); 
		// Clearing the predictions matches a decoder, which resets its DC predictions to zero on
		// each RST marker.
		SystemArray.clear(lastDc, 0, lastDc.length);
	}

	private void encodeBlock(short[] block, int dcPred,
	HuffmanTable dcTable, HuffmanTable acTable)
	{
		// DC coefficient
		int dcDiff = block[0] - dcPred;
		int dcDiffVal = dcDiff;
		if (dcDiff < 0)
		{
			dcDiff = -dcDiff;
			// Negative values are sent as value minus one. For -5, dcDiffVal becomes -6, whose low
			// 3 bits are 010; the decoder's extendSign(2, 3) turns that back into 2 - 7 = -5.
			dcDiffVal--;
		}

		// Calculate DC bits count
		int dcBits = 0;
		while (dcDiff != 0)
		{
			dcBits++;
			dcDiff >>= 1;
		}
		if (dcBits > dcMaxBits)
		{
			throw new StreamFormatException(StringHelper.concatAll(new String[] {
			"The DC coefficient is not valid. The maximum number of bits for DC coefficient is ",
			DigitFormat.format(dcMaxBits)}));
		}

		// Output code for number of bits and bits as is
		int[] dcCodeTable = dcTable.getCodeTable();
		int[] dcSizeTable = dcTable.getSizeTable();
		// The category's Huffman code is written first and then the raw bits; category 0 writes no
		// extra bits.
		rawWriter.writeBits(dcCodeTable[dcBits], dcSizeTable[dcBits]);
		if (dcBits != 0)
		{
			rawWriter.writeBits(dcDiffVal, dcBits);
		}

		int[] codeTable = acTable.getCodeTable();
		int[] sizeTable = acTable.getSizeTable();
		int nZeroes = 0;
		for (int k = 1; k < 64; k++)
		{
			int ac = block[ZigZag.getOrder()[k]];
			if (ac == 0)
			{
				nZeroes++;
			}
			else
			{
				while (nZeroes > 15)
				{
					// ZRL
					rawWriter.writeBits(codeTable[0xF0], sizeTable[0xF0]);
					nZeroes -= 16;
				}

				int val = ac;
				if (val < 0)
				{
					val = -val;
					// Same one's-complement treatment as the DC value, so the low acBits bits
					// carry the sign.
					ac--;
				}

				// Calculate AC bits count
				int acBits = 1;
				while ((val >>= 1) != 0)
					acBits++;

				if (acBits > acMaxBits)
				{
					throw new StreamFormatException(StringHelper.concatAll(new String[] {
					"The AC coefficient is not valid. The maximum number of bits for AC coefficient is ",
					DigitFormat.format(acMaxBits)}));
				}

				int pos = (nZeroes << 4) + acBits;

				rawWriter.writeBits(codeTable[pos], sizeTable[pos]);
				rawWriter.writeBits(ac, acBits);
				nZeroes = 0;
			}
		}

		// If the last coefficient is nonzero, no end-of-block code is written.
		if (nZeroes > 0)
		{
			// EOB
			rawWriter.writeBits(codeTable[0], sizeTable[0]);
		}
	}
}
