package com.aspose.python.barcode.internal.jpeg5;

import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.jpeg3.DecoderState;
import com.aspose.python.barcode.internal.jpeg3.HuffmanTable;
import com.aspose.python.barcode.internal.jpeg3.JpegInputStream;
import com.aspose.python.barcode.internal.util3.TypedBase;

/**
 Interface for performing a scan.
*/
public abstract class ScanDecoderBase
{
	/**
	 * Added to a below-threshold value to make it negative. Entry n equals 1 - 2^n, so index 3
	 * holds -7. Only sizes 0 to 15 are covered.
	 */
	private static final int[] negMasks =
	{
		0, -1, -3, -7, -15, -31, -63, -127, -255, -511, -1023, -2047, -4095,
		-8191,
		-16383, -32767
	};

	/**
	 * Entry n is 2^(n-1), the smallest n-bit value that stays positive. Entry 0 is 0, so size 0 is
	 * never extended.
	 */
	private static final int[] powersOfTwo =
	{
		0, 1, 2, 4, 8, 16, 32, 64, 128, 256, 512, 1024, 2048, 4096, 8192, 16384
	};

	/**
	 * 32 bits, the width of BitState.bits.
	 */
	protected static final int windowSize = 8 * (Integer.SIZE / 8);

	/**
	 * Filling stops once 25 or more bits are buffered. Each step adds 8, so count never exceeds 32
	 * and the buffered bits fit in an int.
	 */
	protected static final int refillBits = windowSize - 7;
	protected DecoderState scanState;

	protected final JpegInputStream bitReader;

	protected int[] dcPred;

	/** 
	 Initializes the decoder.
	*/
	protected ScanDecoderBase(DecoderState scanState)
	{
		this.scanState = scanState;
		bitReader = scanState.getDecoder();
		dcPred = new int[10];
	}


	/** 
	 Returns current scan state.
	 @return The {@link DecoderState}
	*/
	public final DecoderState getScanState()
	{
		return this.scanState;
	}


	/** 
	 Decodes a huffman value.
	 @param table Huffman table to use.
	 @param value Decoded huffman value.
	 @return <code>true</code> if the value was decoded, otherwise - <code>false</code>.
	*/
	public final boolean decodeValue(HuffmanTable table, int[] value,
	BitState[] bitPosition)
	{
		// Fast path: peek 8 bits and look them up in the table's lookup arrays. Otherwise the code
		// is searched for bit by bit.
		boolean huffLength = true;
		int index = 0;

		if (bitPosition[0].count < 8)
		{
			if (!fillBits(bitPosition, 0))
			{
				value[0] = -1;
				return false;
			}

			// Fewer than 8 bits after a fill means input stopped at a marker, so the search starts
			// at code length 1.
			if (bitPosition[0].count < 8)
			{
				index = 1;
				huffLength = false;
			}
		}

		if (huffLength)
		{
			// Peeks the top 8 buffered bits without consuming them. Only the hl bits of a matched
			// short code are removed from count.
			index = ((bitPosition[0].bits >> (bitPosition[0].count - 8)) & 0xFF);
			int hl = table.getLookupLength()[index];
			if (hl != 0)
			{
				bitPosition[0].count = bitPosition[0].count - hl;
				value[0] = table.getLookupValue()[index];
				return true;
			}

			// Huffman code is longer than 8:
			index = 8 + 1;
		}

		// decodeHuffman gives -1 when bits run out, which becomes false here.
		value[0] = decodeHuffman(bitPosition, table, index);
		if (value[0] < 0)
			return false;

		return true;
	}


	/** 
	 Decodes some blocks of the scan into the specified destination.
	 @param destinationData Destination data buffer.
	 @return The number of decoded blocks.
	*/
	public abstract int decodeBlocks(short[][] destinationData);


	/** 
	 Prepares the decoder for the current scan state.
	*/
	public abstract void prepare();

	protected static int decodeUnsupported(HuffmanTable table)
	{
		throw new com.aspose.python.barcode.internal.exceptions.NotImplementedException();
	}

	/// <summary>
	/// 		Extends the received value's sign according to the number of bits in huffman code
	/// 		as described in JPEG specification.
	/// </summary>
	/// <param name="value"> Decoded value. </param>
	/// <param name="bits"> Bits received from stream. </param>
	/// <returns> A signed value. </returns>
	protected static int extendSign(int value, int bits)
	{
		// Example: size 3 and received 2, which is below 4, gives 2 + (-7) = -5. Received 6 stays
		// 6.
		return value < powersOfTwo[bits] ? value + negMasks[bits] : value;
	}


	/** 
	 Reads specified number of bits from BitState.
	*/
	protected static int readBits(int numBits, BitState[] bitState)
	{
		// Consumes bits: count is lowered first, then the numBits just below it are taken. The
		// caller must have ensured numBits are buffered.
		bitState[0].count -= numBits;
		return (bitState[0].bits >> bitState[0].count) &
		((1 << numBits) - 1);
	}

	protected static int readBitsFrom(int bits, BitState bitState)
	{
		// Same extraction as readBits, but count is left unchanged.
		return (bitState.bits >> (bitState.count - bits)) & ((1 << bits) - 1);
	}

	/** 
	 Ensures the specified number of bits in BitState.
	*/
	protected final boolean ensureBits(int bits, BitState[] bitState)
	{
		if (bitState[0].count >= bits)
			return true;
		return fillBits(bitState, bits);
	}

	private int decodeHuffman(BitState[] bitState, HuffmanTable table,
	int startLen)
	{
		int bits = startLen;
		if (!ensureBits(bits, bitState))
			return -1;

		int code = readBits(bits, bitState);
		// Grows the code one bit at a time until it is no larger than the largest code of its
		// length.
		while (code > table.getMaxCode()[bits])
		{
			// There is no such code, read bit by bit:
			int newBits = code << 1;
			if (!ensureBits(1, bitState))
				return -1;
			code = newBits | readBits(1, bitState);
			bits++;
		}

		// A code that runs past 16 bits yields 0, not -1.
		if (bits > 16)
			return 0;

		// valPointers turns a code of this length into an index into values. The & 0xff keeps the
		// symbol in 0..255.
		code = code + table.getValPointers()[bits];
		int val = table.getValues()[code];
		return val & 0xff;
	}

	/** 
	 Fill BitState.
 @see #refillBits
*/
	protected final boolean fillBits(BitState[] bitState, int len)
	{
		boolean lastMarker = false;
		// A pending pushback means a marker was already reached. No further bytes are read while
		// it is set.
		if (bitReader.getPushback() != 0)
			return true;

		while (bitState[0].count < refillBits)
		{
			int b = 0;
			int[] b_0 = new int[]{b};
			bitReader.readUint8(b_0);
			b = b_0[0];
			// 0xFF followed by 0x00 is a stuffed data byte 0xFF. Repeated 0xFF bytes are skipped.
			// Any other byte after them is a marker: it is kept as pushback and ends the fill.
			if (b == 0xFF)
			{
				do
				{
					b_0[0] = b;
					bitReader.readUint8(b_0);
					b = b_0[0];
				} while (b == 0xFF);

				if (b == 0x00)
				{
					// Do not push back, the zero can be skipped safely.
					b = 0xFF;
				}
				else
				{
					bitReader.setPushback(b);
					lastMarker = true;
					break;
				}
			}

			bitState[0].bits = (bitState[0].bits << 8) + b;
			bitState[0].count += 8;
		}

		// When a marker cut the fill short and the caller needs more bits than are buffered, zero
		// bits are padded in up to 25. Example: count 5 and len 9 shift bits left by 20 and set
		// count to 25.
		if (lastMarker && len > bitState[0].count)
		{
			bitState[0].bits <<= refillBits - bitState[0].count;
			bitState[0].count = refillBits;
		}

		return true;
	}

	/** 
	 State of the bit input stream.
	*/
	public static class BitState extends TypedBase
	{
		/**
		 * Data bits.
		 */
		public int bits;
		/**
		 * Number of buffered bits.
		 */
		public int count;

		public BitState()
		{
		}

		/** 
		 Copies the value of this instance to the specified instance.

		 @param copy A {@link BitState} that receives the value of this instance.
		*/
		public void copyTo(BitState copy)
		{
			BitState dest = copy != null ? copy : new BitState();
			dest.bits = this.bits;
			dest.count = this.count;
		}

		public BitState copy()
		{
			final BitState copy = new BitState();
			this.copyTo(copy);
			return copy;
		}

		@Override
		public Object clone()
		{
			return this.copy();
		}

		private boolean sameAs(BitState other)
		{
			return (((other.bits == this.bits) &&
			(other.count == this.count)));
		}

		@Override
		public boolean equals(Object obj)
		{
			if (TypeHelper.isSameReference(null, obj))
				return false;
			if (TypeHelper.isSameReference(this, obj))
				return true;
			if (!(obj instanceof BitState))
				return false;
			return this.sameAs((BitState) obj);
		}

		public static boolean areEqual(BitState obj1, BitState obj2)
		{
			return obj1.equals(obj2);
		}

		@Override
		public Object Clone()
		{
			return this.copy();
		}

		/** 
		 Sets the value of copy parameter with the copy of this object.
		*/
		@Override
		public void CloneTo(Object objectToCopy)
		{
			this.copyTo((BitState) objectToCopy);
		}
	}
}
