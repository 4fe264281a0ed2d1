package com.aspose.python.barcode.internal.jpeg5;

import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.jpeg3.BitWriter2;
import com.aspose.python.barcode.internal.jpeg3.FrameState;
import com.aspose.python.barcode.internal.jpeg3.HuffmanTable;

/**
  Encoder for one scan.
*/
public abstract class EncoderBase
{
	/**
	 * Code lengths can exceed 16 before limiting, so bitsCount is indexed by length up to 32.
	 */
	private static final int maxCodeBits = 32;

	/**
	 * Largest magnitude sizes allowed for 8-bit samples. The 12-bit pair below plays the same
	 * role.
	 */
	protected static int maxDcBits8 = 11;

	protected static int maxAcBits8 = 10;

	protected static int maxDcBits12 = 15;

	protected static int maxAcBits12 = 14;
	/**
	 * The state of the encoder.
	 */
	private FrameState state;
	/**
	 * Writer for writting raw data.
	 */
	protected BitWriter2 rawWriter;
	/**
	 * Whether it is optimized or not.
	 */
	private boolean optimized = false;

	protected EncoderBase(FrameState encoderState, BitWriter2 rawWriter)
	{
		if (encoderState == null)
			throw new ArgumentNullException("encoderState");

		if (rawWriter == null)
			throw new ArgumentNullException("rawDataWriter");

		this.setState(encoderState);
		this.rawWriter = rawWriter;
	}

	/**
	 * Gets whether it is optimized or not.
	 * @return <b>true</b> if the <see cref="EncoderBase"/> is optimized; otherwise, <b>false</b>.
	 * */
	public final boolean isOptimized()
	{
		return this.optimized;
	}

	/**
	 * Sets whether it is optimized or not.
	 * @param value <b>true</b> if the <see cref="EncoderBase"/> is optimized; otherwise, <b>false</b>.
	 * */
	public final void setOptimized(boolean value)
	{
		this.optimized = value;
	}

	/**
	 * Gets the state of the encoder.
	 * @return The <see cref="FrameState"/>.
	 * */
	public final FrameState getState()
	{
		return state;
	}

	/**
	 * Sets the state of the encoder.
	 * @param value The <see cref="FrameState"/>.
	 * */
	public final void setState(FrameState value)
	{
		this.state = value;
	}

	/**
	 * Builds tables for the current frame.
	 * @see com.aspose.python.barcode.internal.jpeg3.HuffmanTable
	 * */
	public abstract HuffmanTable[] buildTables();

	/**
	 * Encodes blocks of specified source data.
	 * @param sourceData Source data.
	 * */
	public abstract void encodeBlocks(short[][] sourceData);

	/**
	 * Flushes the entropy data buffer.
	 * */
	public abstract void flush();

	/**
	 * Encodes blocks of specified source data in optimize mode (does not write).
	 * @param sourceData Source data.
	 * */
	public abstract void encodeOptimized(short[][] sourceData);

	/**
	 * Prepares the tables and state for encoding the current scan.
	 * */
	public abstract void collectStats();

	/**
	 * Initializes the frequency tables for optimized encoding.
	 * */
	public abstract void initTables();

	/**
	 * Builds huffman table.
	 * @param counts Frequencies table.
	 * @return The <see cref="HuffmanTable"/>.
	 * @see com.aspose.python.barcode.internal.jpeg3.HuffmanTable
	 * */
	static HuffmanTable buildHuffmanTable(long[] counts)
	{
		// counts needs 257 entries and at least one non-zero entry among 0..255. It is changed in
		// place (entry 256 set, merged counts summed), so it cannot serve another table
		// afterwards.
		HuffmanTable table = new HuffmanTable();

		byte[] bitsCount = new byte[maxCodeBits + 1];
		int[] codesize = new int[256 + 1];
		int[] others = new int[256 + 1];
		for (int i = 0; i < (256 + 1); i++)
		{
			others[i] = -1;
			codesize[i] = 0;
		}

		// add a completely bogus symbol with no value so that no real symbol
		// can have codeword of all ones:
		counts[256] = 1; 
		// Each pass merges the two least frequent live nodes, with ties going to the higher index
		// because of <=. It stops when a single node remains.
		while (true)
		{
			long v = Long.MAX_VALUE;
			int c1 = -1;
			for (int i = 0; i <= 256; i++)
			{
				if (counts[i] != 0 && counts[i] <= v)
				{
					v = counts[i];
					c1 = i;
				}
			}

			v = Long.MAX_VALUE;
			int c2 = -1;
			for (int i = 0; i <= 256; i++)
			{
				if (counts[i] != 0 && counts[i] <= v && i != c1)
				{
					v = counts[i];
					c2 = i;
				}
			}

			if (c2 < 0)
			{
				// no more tree merging to do
				break;
			}

			// join c1 and c2
			counts[c1] += counts[c2];
			counts[c2] = 0;
			// Every symbol in c1's chain, then in c2's, gains one bit of length. c2's chain is
			// linked onto the end of c1's, so the merged node lists all its symbols.
			codesize[c1]++;
			while (others[c1] >= 0)
			{
				c1 = others[c1];
				codesize[c1]++;
			}

			others[c1] = c2; // chain
			codesize[c2]++;
			while (others[c2] >= 0)
			{
				c2 = others[c2];
				codesize[c2]++;
			}
		}

		// Fill bits array
		for (int i = 0; i <= 256; i++)
		{
			if (codesize[i] != 0)
			{
				// bitsCount holds bytes; counts above 127 are read back through & 0xFF.
				bitsCount[codesize[i]]++; 
			}
		}

		// Adjust codes bit count
		for (int i = maxCodeBits; i > 16; i--)
		{
			// Shortens codes longer than 16. Two codes at length i become one at i-1, and one code
			// at a shorter length j becomes two at j+1, which keeps the code set complete.
			while ((bitsCount[i] & 0xFF) > 0)
			{
				int j = i - 2;               // find space
				while ((bitsCount[j] & 0xFF) == 0)
				{
					j--;
				}

				bitsCount[i] -= 2;           // remove two from length i
				bitsCount[i - 1]++;          // and add one to i-1
				bitsCount[j + 1] += 2;       // add two to j+1
				bitsCount[j]--;
			}
		}

		// remove the bogus code!
		int ii = maxCodeBits;
		// The bogus symbol has one of the longest codes. Taking one from the longest non-empty
		// length removes it, so no real code is all ones.
		while ((bitsCount[ii] & 0xFF) == 0)
		{
			ii--;
		}

		bitsCount[ii]--;  // remove extraneous code
		table.setBits(bitsCount);
		int p = 0;

		// Fill values array
		for (int i = 1; i <= maxCodeBits; i++)
		{
			// Symbols are listed by code length, then by symbol number. Symbol 256 is left out.
			for (ii = 0; ii <= 255; ii++)
			{
				if (codesize[ii] == i)
				{
					table.getValues()[p] = (byte) ii;
					p++;
				}
			}
		}

		// Build tables
		table.buildTables();

		return table;
	}
}
