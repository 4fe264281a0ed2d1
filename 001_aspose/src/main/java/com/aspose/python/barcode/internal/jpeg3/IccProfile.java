/*
 * Splits an ICC profile stream into numbered marker segments when writing. When reading, it
 * appends each segment's profile bytes to a buffer that is kept across calls. Each call to
 * readIccProfile consumes one segment and adds its payload after a 14-byte header. The payloads
 * are appended in the order the segments are read, and the sequence byte is skipped.
 */
package com.aspose.python.barcode.internal.jpeg3;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.errors.ImageException;
import com.aspose.python.barcode.internal.errors.TruncatedException;
import com.aspose.python.barcode.internal.io.ByteBuffer2;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.ms.System.Text.Encoding;
import com.aspose.python.pdf.internal.imaging.internal.jpeg.IntMath;

/** 
 The Icc Profile.
 
*/
public class IccProfile
{	
	/**
	 * This is the largest payload in one segment. Adding the 12-byte signature, the 2 count bytes
	 * and the 2 length bytes gives 65531, which fits a 16-bit length.
	 */
	private static final int MAX_CHUNK_LENGTH = 65515;

	/** 
	 The buffer
	 
	*/
	private final ByteBuffer2 buffer = new ByteBuffer2();
    public final ByteBuffer2 getBuffer() {
        return buffer;
    }

	/** 
	 Writes icc chunks to the stream.
	 
	 <param name="istream">The input stream.</param>
	 <param name="ostream">The output stream.</param>
	*/
	public static void writeIccChunks(ByteStream istream, ByteStream ostream)
	{
		istream.seek(0L, 0);
		// For example, a profile of 100000 bytes gives 2 chunks, holding 65515 and 34485 bytes. A
		// profile of zero length gives 0 chunks, and nothing is written.
		long chunks = IntMath.ceilDivide((int) istream.getLength(), MAX_CHUNK_LENGTH);
		for (int i = 1; i <= chunks; i++)
		{
			ostream.writeByte((byte) 0xFF);
			ostream.writeByte((byte) 0xE2);
			ByteBuffer2 tmp = new ByteBuffer2();
			try
			{
				byte[] data = new byte[MAX_CHUNK_LENGTH];
				int count = istream.read(data, 0, data.length);
				byte[] ICCProfileSignature = new byte[] {(byte) 0x49, (byte) 0x43, (byte) 0x43, (byte) 0x5F, (byte) 0x50, (byte) 0x52, (byte) 0x4F, (byte) 0x46, (byte) 0x49, (byte) 0x4C, (byte) 0x45, (byte) 0};
				tmp.write(ICCProfileSignature, 0, ICCProfileSignature.length);
				// The 1-based chunk index and the total chunk count are each written as a single
				// byte.
				tmp.writeByte((byte) i);
				tmp.writeByte((byte) chunks);
				tmp.write(data, 0, count);
				// The length counts its own 2 bytes and is written high byte first. For example, a
				// full chunk gives 65515 + 14 + 2 = 65531.
				int total = (int) tmp.getLength() + 2;
				ostream.writeByte((byte) (total >> 8 & 0xff));
				ostream.writeByte((byte) (total & 0xff));
				ostream.write(tmp.toArray(), 0, (int)tmp.getLength());
			}
			finally
			{
				if (tmp != null)
				{
					tmp.dispose();
				}
			}
		}
	}

	/** 
	 Reads icc profile from the stream.
	 
	 <param name="jpegStream">The Jpeg stream.</param>
	*/
	public final void readIccProfile(JpegInputStream jpegStream)
	{
		int sl = 0;
		int[] slOut = new int[] {0};
		jpegStream.readUint16(slOut);
		sl = slOut[0];
		// Removes the 2 length bytes from the count, leaving the payload size.
		sl -= 2;

		ByteBuffer2 tmp = new ByteBuffer2();
		// Keeps reading until the whole payload is consumed, because read may return fewer bytes
		// than asked for. It throws once the stream reports no data left.
		for (int _left = sl, read; _left > 0; _left -= read) {
			byte[] data = new byte[sl];
			if (!jpegStream.hasData()) {
				throw new ImageException ("Cannot parse file.", new TruncatedException ("Not enough data in stream."));
			}

			read = jpegStream.read (data, 0, _left);
			tmp.write (data, 0, read);
		}

		tmp.seek(0L, 0);

		byte[] sig = new byte[12];
		tmp.read(sig, 0, sig.length);
		// A payload that does not start with the signature is read and dropped, and buffer is left
		// unchanged.
		if (StringHelper.startsWith(Encoding.getASCII().getString(sig, 0, sig.length), "ICC_PROFILE"))
		{
			// skip the chunk sequence number and the chunk count
			tmp.readByte();
			tmp.readByte();
			buffer.write(tmp.getBuffer(), (int)tmp.getPosition(), (int) (tmp.getLength() - tmp.getPosition()));
		}
	}
}
