/*
 * Reads an entire ByteStream into this in-memory buffer in 4096-byte chunks, stops when read
 * returns zero or less, rewinds to position 0, and closes the source stream even when reading
 * fails.
 */
package com.aspose.python.barcode.internal.xmlwriter;

import com.aspose.python.barcode.internal.arrays.ParsedUri;
import com.aspose.python.barcode.internal.io.ByteBuffer2;
import com.aspose.python.barcode.internal.io.ByteStream;

public class StreamCopyWriter extends ByteBuffer2
{
	private static final int BUFFER_SIZE = 4096;
	private ParsedUri target;

	public StreamCopyWriter(ParsedUri target, ByteStream stream)
	{
		this.target = target;

		try
		{
			byte[] buffer = new byte[BUFFER_SIZE];
			int len;

			while ((len = stream.read(buffer, 0, BUFFER_SIZE)) > 0)
			{
				this.write(buffer, 0, len);
			}

			super.setPosition(0L);
		}
		finally
		{
			stream.close();
		}
	}
}
