/*
 * Reads a fixed byte range of a seekable stream in chunks, using one buffer that is reused on
 * every call. The constructor fixes the start, the exclusive end and a buffer as large as the
 * whole range. Each read seeks to the current position, reads up to the rest of the range and
 * advances by the bytes actually read. Status 0 means data was read, 1 means the range is used up,
 * and 2 means the stream returned nothing.
 */
package com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.python.barcode.internal.imaging.ReadResult;

import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.alloc.AllocatorFactory;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.io.ByteStream;

public class ChunkReader {

	private final ByteStream stream;
	private final byte[] buffer;
	private final long end;

	private long position;
	private int count;

	public ChunkReader(ByteStream stream, long position, long bytesCount) {
		if (stream == null)
			throw new ArgumentNullException("stream");
		if (bytesCount < 0)
			throw new ArgumentOutOfRangeException("bytesCount", "Must be positive number.");

		this.stream = stream;
		this.position = position;
		// A zero-length range gets an empty array without calling the allocator, so the first read
		// then reports status 1.
		this.buffer = bytesCount == 0 ? new byte[0] : AllocatorFactory.shared(0).allocateBytes((int) bytesCount);

		this.end = this.position + bytesCount;
	}

	public ReadResult read() {
		String message = null;
		this.count = 0;

		// Seeking on every call puts the stream back at this reader's position, wherever the
		// stream was left. Example: with a range of 100, if the stream returns 60 the next call
		// asks for 40.
		var chunkSize = (int) MathHelper.min(this.buffer.length, this.end - this.position);
		int status;
		if (chunkSize > 0) {
			this.stream.seek(this.position, 0);
			var bytesRead = this.stream.read(this.buffer, 0, chunkSize);
			if (bytesRead > 0) {
				status = 0;
				this.position += bytesRead;
				this.count = bytesRead;
			} else {
				status = 2;
				message = StringHelper.concatAll("Cannot read ", DigitFormat.format(chunkSize), " bytes from stream.");
			}
		} else if (chunkSize == 0) {
			status = 1;
			message = "There is no more data to read.";
		} else {
			status = 0;
		}

		var result = new ReadResult();
		result.message = message;
		result.status = status;
		// Every result shares this one array, so its contents hold only until the next read.
		result.buffer = this.buffer;
		result.count = this.count;

		return result;
	}
}
