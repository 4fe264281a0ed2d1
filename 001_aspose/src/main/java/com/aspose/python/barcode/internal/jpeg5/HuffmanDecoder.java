/*
 * Decodes baseline Huffman-coded 8x8 blocks of one scan, one block per destination slot on each
 * call. prepare binds a DC and an AC table to each block slot and resets the bit buffer and the
 * restart countdown. decodeBlocks then reads each block's DC difference and its AC run/size codes
 * through the shared bitState, and adds the running DC prediction of each component. When the
 * countdown has reached zero, the next call first consumes an RST marker and clears the
 * predictions.
 */
package com.aspose.python.barcode.internal.jpeg5;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.exceptions.BaseException;
import com.aspose.python.barcode.internal.jpeg3.ComponentInfo;
import com.aspose.python.barcode.internal.jpeg3.DecoderState;
import com.aspose.python.barcode.internal.jpeg3.HuffmanTable;
import com.aspose.python.barcode.internal.jpegcommon.ZigZag;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.Iterator;

public class HuffmanDecoder extends ScanDecoderBase
{
	/**
	 * Indexed by block slot within a call, not by table id; filled by prepare.
	 */
	private final HuffmanTable[] acTables;
	private final HuffmanTable[] dcTables;
	/**
	 * Calls left before a restart marker is due; a scan count of zero turns the check off.
	 */
	private int restartsLeft;

	private BitState bitState = new BitState();

	/** 
	 Initializes the decoder.
	*/
	public HuffmanDecoder(DecoderState scanState)
	{
		super(scanState);
		this.scanState = scanState;
		dcTables = new HuffmanTable[10];
		acTables = new HuffmanTable[10];
		restartsLeft = this.scanState.getScanCount();
		bitState = new BitState();
	}


	/** 
	 Decodes some blocks of the scan into the specified destination.

	 @param destinationData Destination data buffer.
	 @return The number of decoded blocks.
	*/
	@Override
	public int decodeBlocks(short[][] destinationData)
	{
		if (scanState.getScanCount() != 0 && restartsLeft == 0)
			resetDc();

		int[] tids = scanState.getScanInfo().getCoefficients();
		int numBlocks = scanState.getScanInfo().getEobRun();

		int[] za = ZigZag.getOrder();
		BitState[] bitPosition = new BitState[1];
		// Each call works on a copy of the bit buffer and writes it back to bitState on success
		// and on failure alike.
		bitPosition[0] = bitState.copy();

		for (int i = 0; i < numBlocks; i++)
		{
			short[] block = destinationData[i];
			int t = 0;
			int[] t_0 = new int[]{t};
			BitState[] bitPosition_0 = new BitState[] {bitPosition[0]};
			// A false result means the input ran out; the partial position is kept and -1 is
			// returned.
			boolean errDc = !decodeValue(dcTables[i], t_0, bitPosition_0);
			t = t_0[0];
			bitPosition = bitPosition_0;

			if (errDc)
			{
				bitPosition[0].copyTo(bitState);
				return -1;
			}

			int v = 0;
			if (t != 0)
			{
				BitState[] dcEnsuredPosition = new BitState[] {bitPosition[0]};
				boolean errDcVal = !ensureBits(t, dcEnsuredPosition);
				bitPosition = dcEnsuredPosition;
				if (errDcVal)
				{
					bitPosition[0].copyTo(bitState);
					return -1;
				}

				BitState[] dcReadPosition = new BitState[] {bitPosition[0]};
				int bits = readBits(t, dcReadPosition);
				bitPosition = dcReadPosition;
				v = extendSign(bits, t);
			}

			int ti = tids[i];
			// The decoded DC is a difference; the sum becomes the prediction for the next block of
			// the same component.
			v += dcPred[ti];
			dcPred[ti] = v;
			block[0] = (short) v;

			for (int k = 1; k < 64; k++)
			{
				int rs = 0;
				int[] rs_0 = new int[] {rs};
				BitState[] bitPosition_1 = new BitState[] {bitPosition[0]};
				boolean errAc = !decodeValue(acTables[i], rs_0, bitPosition_1);
				rs = rs_0[0];
				bitPosition = bitPosition_1;
				if (errAc)
				{
					bitPosition[0].copyTo(bitState);
					return -1;
				}

				// High nibble is the count of zeros before this coefficient, low nibble its bit
				// size: rs 0x32 skips three zeros and reads 2 bits.
				int r = rs >> 4;
				t = rs & 0x0F;

				if (t != 0)
				{
					k += r;
					BitState[] acEnsuredPosition = new BitState[] {bitPosition[0]};
					boolean errAcVal = !ensureBits(t, acEnsuredPosition);
					bitPosition = acEnsuredPosition;
					if (errAcVal)
					{
						bitPosition[0].copyTo(bitState);
						return -1;
					}

					BitState[] acReadPosition = new BitState[] {bitPosition[0]};
					int bits = readBits(t, acReadPosition);
					bitPosition = acReadPosition;
					// For example, t 3 with bits 2 gives 2 - 7 = -5, while bits 5 stays 5.
					v = extendSign(bits, t);
					block[za[k]] = (short) v;
				}
				else
				{
					// Run 15 with size 0 skips 16 positions (15 here plus the loop step); any
					// other size-0 code ends the block.
					if (r != 15)
						break;
					k += 15;
				}
			}
		}

		bitPosition[0].copyTo(bitState);
		restartsLeft--;
		return numBlocks;
	}


	@Override
	public void prepare()
	{
		for (int i = 0; i < scanState.getScanInfo().getEobRun(); i++)
		{
			int cid = getScanState().getScanInfo().getCoefficients()[i];
			ComponentInfo c = scanState.getFrame().getSymbols()[cid];

			Iterator iterator = scanState.getBlockMap().getValues().iterator();
			try
			{
				while (iterator.hasNext())
				{
					HuffmanTable table = (HuffmanTable) iterator.next();
					if ((table.getClassId() & 0xFF) == 1)
					{
						// With no break in this loop, the last matching table in iteration order
						// wins for each slot.
						if (table.getDestinationId() == c.getHorizontalFactor())
							acTables[i] = table;
					}
					else
					{
						if (table.getDestinationId() == c.getVerticalFactor())
							dcTables[i] = table;
					}
				}
			}
			finally
			{
				if (NumberUtil.isInstanceOf(iterator, CloseableIterator.class))
					((CloseableIterator) iterator).dispose();
			}
		}

		restartsLeft = scanState.getScanCount();
		bitState = new BitState();
	}

	private void resetDc()
	{
		// Bits buffered before the marker are discarded.
		bitState.count = 0;
		restartsLeft = scanState.getScanCount();

		byte b = bitReader.readMarker();
		// Only RST0 to RST7 are accepted, and they reset every DC prediction to zero.
		if ((b & 0xFF) >= 0xD0 && (b & 0xFF) <= 0xD7)
		{
			for (int i = 0; i < dcPred.length; i++)
				dcPred[i] = 0;
		}
		else
		{
			throw new BaseException("Invalid jpeg marker");
		}
	}
}
