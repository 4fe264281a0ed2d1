/*
 * Reads and writes 16- and 32-bit integers with the most significant byte first, on top of the
 * inherited ImageStream over a ByteStream. Each read fills a fixed-size buffer through the
 * inherited read and throws if fewer bytes arrive. Each write builds the bytes from high to low
 * and passes them to the inherited write.
 */
package com.aspose.python.barcode.internal.png;

import com.aspose.python.barcode.internal.exceptions.data.StreamException;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageStream;
import com.aspose.python.barcode.internal.util3.NumberUtil;

///
/// bigendian stream
/// 
public class PngDataStream extends ImageStream
{

	public PngDataStream(ByteStream baseStream)
	{
		super(baseStream);
	}

	/**
	 * Package-private variant that forwards the ownership flag unchanged to ImageStream.
	 */
	PngDataStream(ByteStream baseStream, boolean ownsStream)
	{
		super(baseStream, ownsStream);
	}

///#region PUBLIC

	///
	/// reads big endian short
	/// 
	public int readShort()
	{
		byte[] b = new byte[2];

		// A short read, including end of stream, is treated as a failure and is not retried.
		if (read(b, 0, b.length) < b.length)
		{
			throw new StreamException("Could not read data.");
		}

		// The first byte is the high byte, so 0x12 followed by 0x34 gives 0x1234.
		return NumberUtil.normalize(Integer.valueOf((NumberUtil.toInt(Byte.valueOf(b[0]), 6) << 8) + NumberUtil.toInt(Byte.valueOf(b[1]), 6)), 9);
	}

	///
	/// reads big endian int
	/// 
	public int readInt()
	{
		byte[] b = new byte[4];

		if (read(b, 0, b.length) < b.length)
		{
			throw new StreamException("Could not read data.");
		}

		// The bytes 0x00, 0x00, 0x01, 0x00 give 256.
		return ((NumberUtil.toInt(b[0], 6) << 24) + (NumberUtil.toInt(b[1], 6) << 16) + (NumberUtil.toInt(b[2], 6) << 8) + NumberUtil.toInt(b[3], 6));
	}

	///
	/// writes big endian short
	/// 
	public void writeShort(int value)
	{
		byte[] b = new byte[2];

		// The value 0x1234 writes 0x12 here and 0x34 next.
		b[0] = NumberUtil.toByte(Integer.valueOf((NumberUtil.normalize(Integer.valueOf(value), 8) >> 8) & 0xFF), 9);
		b[1] = NumberUtil.toByte(Integer.valueOf(NumberUtil.toInt(Integer.valueOf(value), 8) & 0xFF), 9);

		write(b, 0, b.length);
	}

	///
	/// writes big endian int
	/// 
	public void writeInt(long value)
	{
		byte[] b = new byte[4];

		// Bytes are taken from shifts of 24, 16, 8 and 0, each masked to 8 bits, so 13 writes 00
		// 00 00 0D.
		b[0] = NumberUtil.toByte(Long.valueOf(NumberUtil.wrap(Long.valueOf(NumberUtil.wrap(Long.valueOf(NumberUtil.wrap(Long.valueOf(value),
				10) >> 24), 10) & 0xFFL), 10)), 10);
		b[1] = NumberUtil.toByte(Long.valueOf(NumberUtil.wrap(Long.valueOf(NumberUtil.wrap(Long.valueOf(NumberUtil.wrap(Long.valueOf(value),
				10) >> 16), 10) & 0xFFL), 10)), 10);
		b[2] = NumberUtil.toByte(Long.valueOf(NumberUtil.wrap(Long.valueOf(NumberUtil.wrap(Long.valueOf(NumberUtil.wrap(Long.valueOf(value),
				10) >> 8), 10) & 0xFFL), 10)), 10);
		b[3] = NumberUtil.toByte(Long.valueOf(NumberUtil.wrap(Long.valueOf(NumberUtil.wrap(Long.valueOf(value),
				10) & 0xFFL), 10)), 10);

		write(b, 0, b.length);
	}

///#endregion
}
