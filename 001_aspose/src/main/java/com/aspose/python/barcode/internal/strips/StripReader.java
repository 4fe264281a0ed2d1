/*
 * Each readChunk call refills the same buffer from the current position, never past the range end,
 * and reports the outcome as a Payload, so callers must use the data before the next call. Status
 * 0 means bytes were read, 1 that the range is used up, and 2 that the read failed. On a failed
 * read, the truncated flag is set when the range runs past the stream's length.
 */
package com.aspose.python.barcode.internal.strips;

import com.aspose.python.barcode.internal.alloc.AllocatorFactory;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.imaging.Payload;
import com.aspose.python.barcode.internal.tiffio.TiffDataStream;

/**
 * Reads one byte range of a TiffDataStream in chunks no larger than the buffer allocated at
 * construction.
 */
public class StripReader
{
	private final TiffDataStream stream;
	private final long end;
	private final byte[] buffer;
	private long bytesRead;
	private long position;

	public StripReader(TiffDataStream stream, long offset, long length)
	{
		if (stream == null)
		{
			throw new ArgumentNullException("stream");
		}

		if (length < 0)
		{
			throw new ArgumentOutOfRangeException("bytesCount", "Must be positive number.");
		}

		this.stream = stream;
		this.position = offset;

		if (length == 0)
		{
			buffer = new byte[0];
		}
		else
		{
			long available = stream.getLength() - offset;
			// The range length is bounded by the bytes left in the stream and by
			// Integer.MAX_VALUE, but kept at least 1, so a range starting at or past the stream
			// end still gets a buffer; length 100 with 40 bytes left gives 40.
			long size = Math.max(1L, Math.min(length, Math.min(available, (long)Integer.MAX_VALUE)));
			buffer = AllocatorFactory.shared(0).allocateBytes((int)size);
		}

		end = position + length;
	}

	public final Payload readChunk()
	{
		int status = 0;
		int truncated = 0;
		String message = null;

		// Reset on each call, so a failed or empty read reports an offset of zero.
		bytesRead = 0;
		int bytesToReadCount = (int)MathHelper.min(SystemArray.wrap(buffer).longLength(), end - position);

		if (bytesToReadCount > 0)
		{
			long numRead = stream.read(buffer, 0, position, bytesToReadCount);
			if (numRead > 0)
			{
				position += numRead;
				bytesRead = numRead;
			}
			else if (end > stream.getLength())
			{
				status = 2;
				truncated = 1;
				message = StringHelper.concatAll(new String[] {"Cannot read ", DigitFormat.format(bytesToReadCount), " bytes from stream."});
			}
			else
			{
				status = 2;
				message = StringHelper.concatAll(new String[] {"Cannot read ", DigitFormat.format(bytesToReadCount), " bytes from stream."});
			}
		}
		else if (bytesToReadCount == 0)
		{
			status = 1;
			message = "There is no more data to read.";
		}

		Payload payload = new Payload();
		// The payload fields as the other chunk readers fill them: count is the status, offset
		// the bytes read, label the message and kind the truncated flag.
		payload.label = message;
		payload.count = status;
		payload.data = buffer;
		payload.offset = (int)bytesRead;
		payload.kind = truncated;
		return payload;
	}
}
