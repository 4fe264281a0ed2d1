package com.aspose.python.barcode.internal.lzw2;

import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.imaging.Payload;
import com.aspose.python.barcode.internal.jpeg2.CodedDecodeException;
import com.aspose.python.barcode.internal.pipeline.CanvasProvider;
import com.aspose.python.barcode.internal.tiffio.TiffDataStream;
import com.aspose.python.barcode.internal.strips.StepTable;
import com.aspose.python.barcode.internal.strips.StripReader;
import com.aspose.python.barcode.internal.imageoptions.TiffOptions;
import com.aspose.python.barcode.internal.tiff4.TiffColorConverter;

/**
 * Reads strip or tile data through a StripReader, either bit by bit via readBits or one chunk at a
 * time via getCanvas.
 */
public class TileDecoder extends BitReader implements CanvasProvider
{
	private final StepTable stripTable;
	private final int fillOrder;
	private final TiffDataStream source;
	private final long[] offsets;
	private final long[] stripBytes;
	private StripReader reader;
	private int currentIndex;
	private byte[] buffer;
	private int bufferLength;

	public TileDecoder(TiffDataStream stream, TiffOptions options, int lastOffset, int rowsPerStrip)
	{
		// 273 = StripOffsets, 279 = StripByteCounts
		this(stream, options, lastOffset, options.getLongTagValues(273), options.getLongTagValues(279), rowsPerStrip);
	}

	public TileDecoder(TiffDataStream stream, TiffOptions options, int lastOffset, long[] stripOffsets, long[] stripByteCounts, int rowsPerStrip)
	{
		source = stream;
		fillOrder = options.getFillOrder();

		offsets = stripOffsets;
		stripBytes = stripByteCounts;

		// container for strip positions
		stripTable = new StepTable(lastOffset, offsets.length, rowsPerStrip);
	}

	/** 
	 Gets the current strip index.
	*/
	public final int getIndex()
	{
		return currentIndex;
	}

	/** 
	 Gets an offset for the strip following the current one.
	 
	 @return The offset of the next strip.
	*/
	public final int nextOffset()
	{
		return offsetAfter(stripTable.valueAt(currentIndex));
	}

	/** 
	 Gets an offset for the strip following the specified offset.
	 
	 @param offset The offset.
	 @return The offset of the next strip.
	*/
	public final int offsetAfter(int offset)
	{
		// An offset of 0 or less maps to entry 0. The result is the following entry, clamped to
		// the last one. With {0, 16, 32, 40}, offset 20 gives 32 and offset 40 gives 40.
		int index = 0;

		if (offset > 0)
		{
			index = stripTable.indexOf(offset);
		}

		index++;

		if (index >= stripTable.size())
		{
			index--;
		}

		int nextIndex = index;
		return stripTable.valueAt(nextIndex);
	}

	/** 
	 Seeks the strip/tile by its offset.
	 
	 @param offset The offset of the strip.
	 @return The offset of the strip found.
	*/
	public final int seekIndex(int offset)
	{
		int index = 0;

		if (offset > 0)
		{
			// indexOf can return the final entry, which has no strip behind it; loadStrip then
			// throws.
			index = stripTable.indexOf(offset);
			currentIndex = index;
		}
		else
		{
			currentIndex = 0; // the first strip
		}

		// Loading resets the bit buffer, so bits still pending from the previous strip are
		// dropped.
		loadStrip();

		return stripTable.valueAt(currentIndex);
	}

	/** 
	 Seeks the strip/tile by its index.
	 
	 @param index The index of the strip.
	 @return The offset of the strip.
	*/
	public final int seekStrip(int index)
	{
		if (index >= 0 && index < offsets.length)
		{
			currentIndex = index;
			loadStrip();

			return stripTable.valueAt(currentIndex);
		}

		throw new CodedDecodeException(StringHelper.concatAll(new String[] {"The strip/tile index=", DigitFormat.format(index), " not included in the range from 0 to ", DigitFormat.format(offsets.length - 1)}));
	}

	/** 
	 Reads the bits of specified count.
	 
	 @param bitCount Count of bits to read.
	 @param masked Whether to keep only the requested number of low bits.
	 @return Bits value.
	*/
	public final DecodeResult readBits(int bitCount, boolean masked)
	{
		int token = 0;
		int status = 0;
		int truncated = 0;
		String message = null;
		boolean success = true;

		// Each new byte is placed above the bits already held, so the oldest bit stays at bit 0.
		while (count < bitCount)
		{
			if ((byteIndex >= bufferLength))
			{
				Payload buff = reader.readChunk().duplicate();

				status = buff.count;
				truncated = buff.kind;

				if (buff.count != 0)
				{
					// at the end of data, return the bits gathered so far
					if (buff.count == 1 && count != 0)
					{
						count = bitCount;
						token = (int)bits;
						status = 0;
					}

					message = buff.label;
					success = false;
					break;
				}

				buffer = buff.data;
				bufferLength = buff.offset;
				byteIndex = 0;

				if (fillOrder == 1)
				{
					// The bit buffer consumes low bits first, so data in fill order 1 is
					// bit-reversed here. getCanvas reverses for fill order 2 instead.
					TiffColorConverter.reverseFillOrder(buffer, 0, bufferLength);
				}
			}

			bits = (bits | (buffer[byteIndex++] & 0xFF) << (count & 0x1F)) & 0xFFFFFFFFL;
			count += 8;
		}

		if (success)
		{
			token = (int)bits;

			if (masked)
			{
				// With masked false, every buffered bit is returned, which may be more than
				// bitCount.
				token &= (1 << bitCount) - 1;
			}
		}
		DecodeResult res = new DecodeResult();
		res.message = message;
		res.code = token;
		res.status = status;
		res.truncated = truncated;
		return res;
	}

	/** 
	 Gets the payload for codec.
	 
	 @return The payload.
	*/
	@Override
	public final Payload getCanvas()
	{
		Payload buff = reader.readChunk().duplicate();

		if (buff.count == 0)
		{
			// The chunk's array also becomes the bit buffer.
			buffer = buff.data;
			bufferLength = buff.offset;

			if (fillOrder == 2)
			{
				TiffColorConverter.reverseFillOrder(buff.data, 0, buff.offset);
			}
		}
		else
		{
			buffer = null;
			bufferLength = 0;
		}

		return buff;
	}

	private void loadStrip()
	{
		// Both arrays are checked because their lengths may differ.
		if (currentIndex < 0 || currentIndex >= offsets.length || currentIndex >= stripBytes.length)
		{
			throw new CodedDecodeException(StringHelper.concatAll(new String[] {"The strip/tile index=", DigitFormat.format(currentIndex), " not included in the range from 0 to ", DigitFormat.format(Math.min(offsets.length, stripBytes.length) - 1)}));
		}

		long stripOffset = offsets[currentIndex];
		long stripLength = stripBytes[currentIndex];
		// Masking reads the stored values as unsigned 32-bit; for example, -1 becomes 4294967295.
		reader = new StripReader(source, stripOffset/* 4G */ & 0xFFFFFFFFL, stripLength/* 4G */ & 0xFFFFFFFFL);
		reset();
		// Cleared so that the first readBits fetches from the new reader.
		buffer = null;
		bufferLength = 0;
	}
}
