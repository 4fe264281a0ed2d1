package com.aspose.python.pdf.internal.imaging.internal.encoder;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.graphics.OffsetStream;

/**
 * The stream JPEG segments are read from and written to: an offset stream over the base stream
 * with the big-endian 16-bit writes the segment lengths need.
 */
public class IccStreamReader extends OffsetStream {
	public IccStreamReader(ByteStream stream) {
		super(stream);
	}

	public IccStreamReader(ByteStream stream, boolean disposeStreamOnClose) {
		super(stream, disposeStreamOnClose);
	}

	/**
	 * Writes the low 16 bits of the value, high byte first.
	 */
	public void writeUInt16(int value) {
		writeByte((byte) (value >> 8));
		writeByte((byte) value);
	}

	/**
	 * Releases the stream; the base stream too when the stream was made to dispose it on close.
	 */
	public void close() {
		dispose();
	}
}
