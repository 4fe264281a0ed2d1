package com.aspose.python.barcode.internal.lzw2;

import com.aspose.python.barcode.internal.alloc.AllocatorFactory;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.pipeline.ByteSink;

/**
 * Packs codes most significant bit first into a byte buffer and passes only whole bytes to a
 * ByteSink.
 */
public class BitWriter extends BitReader
{
	private final ByteSink sink;
	private final byte[] buffer;
	private final int capacity;
	private int freeBits;

	public BitWriter(ByteSink target, int bufferSize)
	{
		freeBits = 8;
		sink = target;
		buffer = AllocatorFactory.shared(0).allocateBytes(bufferSize);
		capacity = buffer.length;
	}

	/**
	 * The bits written into the buffer; modulo 8 it is the bit offset in the current byte.
	 */
	public final int bitPosition()
	{
		return byteIndex * 8 + 8 - freeBits;
	}

	/** 
	 Moves to the next byte if the current one is partly written.
	*/
	public final void finishByte()
	{
		// finish writes only whole bytes, so call this first or a last partial byte is never
		// written. The unused low bits are left as they are.
		if ((freeBits != 8))
		{
			byteIndex++;
			freeBits = 8;
		}
	}

	/** 
	 Finish the writing.
	*/
	public final void finish()
	{
		/**  
		 Flush buffered data to output.
		 */
		flushBuffer();

		/**  
		 Flush underlying stream.
		 */
		sink.flush();
	}

	/** 
	 Writes bits value.
	 
	 @param data The bits data.
	*/
	public final void writeBits(CodeState data)
	{
		int bitLength = data.getPrimary();
		int code = data.getSecondary();

		// The top part of the code fills the free low bits of the current byte. For example, with
		// 3 free bits, code 1 of length 4 puts 0 in this byte and 1 in the next byte's top bit.
		// The code must fit in its bit length.
		while (bitLength > freeBits)
		{
			buffer[byteIndex] = (byte)(buffer[byteIndex] & 0xFF | code >> (bitLength - freeBits));
			bitLength -= freeBits;
			byteIndex++;
			freeBits = 8;
		}

		buffer[byteIndex] = (byte)(buffer[byteIndex] & 0xFF | (byte)((code & ((1 << bitLength) - 1)) << (freeBits - bitLength)) & 0xFF);

		freeBits -= bitLength;

		if (freeBits == 0)
		{
			byteIndex++;
			freeBits = 8;
		}

		// Flushing at three bytes from the end leaves room for a next code of up to 17 bits.
		if ((byteIndex + 3 > capacity))
		{
			/**  
			 Flush buffered data to output.
			 */
			flushBuffer();
		}
	}

	/**
	 * Writes bytes 0 to byteIndex-1 only. A partial byte is moved to index 0 so later codes keep
	 * filling it, and nothing is written while byteIndex is 0.
	 */
	private void flushBuffer()
	{
		if ((byteIndex > 0))
		{
			/**  
			 Flush buffered data to output.
			 */
			sink.writeBlock(buffer, byteIndex);

			/**  
			 Handle unfinished byte.
			 */
			if ((freeBits == 8))
			{
				/**  
				 No unfinished bytes, cleanup whole buffer.
				 */
				SystemArray.clear(buffer, 0, buffer.length);
			}
			else
			{
				/**  
				 Move the last unfinished byte to the beginning of buffer.
				 */
				buffer[0] = buffer[byteIndex];

				/**  
				 Cleanup rest of buffer.
				 */
				SystemArray.clear(buffer, 1, buffer.length - 1);
			}

			/**  
			 Set index of unfinished byte.
			 */
			byteIndex = 0;
		}
	}
}
