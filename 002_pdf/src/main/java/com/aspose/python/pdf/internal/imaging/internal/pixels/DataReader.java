/*
 * Extends BinaryReader with 24-bit, byte-swapped and string reads over a stream that is wrapped in
 * OffsetStream unless it already is one. Several methods hand out new readers: ensureCapacity and
 * subStreamAt copy bytes into an in-memory ImageStream, duplicate wraps the base stream in a
 * ByteStreamDecoder, and viewAt shares the base stream itself. subStreamAt leaves this reader's
 * position unchanged, while viewAt seeks the shared stream.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixels;

import com.aspose.python.pdf.internal.imaging.internal.streams2.OffsetStream;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.codec.ByteStreamDecoder;
import com.aspose.python.pdf.internal.xmlio.BitOps;
import com.aspose.python.pdf.internal.imaging.internal.buffers.ByteArrayBuffer;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.fileio.ImageStream;

public class DataReader extends BinaryReader implements Disposable {
	public DataReader(ByteStream stream) {
		// A static helper is used because no statement may come before the super call.
		super(ensureSeekable(stream));
	}

	private static com.aspose.python.pdf.internal.fileio.ByteStream ensureSeekable(ByteStream stream) {
		// An existing OffsetStream is passed through unchanged; subStreamAt casts the base stream
		// to OffsetStream and relies on this wrapping.
		if (TypeChecks.isInstanceOf(stream, OffsetStream.class)) {
			return stream;
		}
		return new OffsetStream(stream);
	}

	public long getPosition2() {
		return getBaseStream().getPosition();
	}

	public void setPosition2(long value) {
		// The seek is skipped when the stream is already at the requested position.
		if (getPosition2() != value) {
			getBaseStream().setPosition(value);
		}
	}

	public DataReader ensureCapacity(int count) {
		// Reads count bytes from this reader now, advancing it, and returns a reader over that
		// copy.
		ImageStream adapted = new ImageStream(this.readBytes(count));
		return new DataReader(new ByteStreamDecoder(adapted));
	}

	public DataReader duplicate() {
		return new DataReader(new ByteStreamDecoder(getBaseStream()));
	}

	public String readNullTerminatedString() {
		TextBuilder2 builder = new TextBuilder2();
		// Reads until a zero byte, which is consumed but not added; a leading zero gives an empty
		// string. Each byte is cast to char after sign extension, so 0xC3 becomes U+FFC3.
		do {
			byte c;
			if ((c = this.readSByte()) == 0) {
				break;
			}
			builder.append((char) c);
		} while (true);
		return builder.toString();
	}

	public long readUInt24() {
		// Big-endian; Java evaluates the three reads left to right, so bytes 01 02 03 give
		// 0x010203.
		return ((readByte() & 0xFFL) << 16) | ((readByte() & 0xFFL) << 8) | (readByte() & 0xFFL);
	}

	public int readInt24() {
		// Same byte order as readUInt24; the result is always between 0 and 0xFFFFFF.
		return ((readByte() & 0xFF) << 16) | ((readByte() & 0xFF) << 8) | (readByte() & 0xFF);
	}

	public long readUInt24LE() {
		// The bytes are read into locals first to fix their order; bytes 01 02 03 give 0x030201.
		final byte b0 = readByte();
		final byte b1 = readByte();
		final byte b2 = readByte();
		return ((b2 & 0xFFL) << 16) | ((b1 & 0xFFL) << 8) | (b0 & 0xFFL);
	}

	public int readInt24LE() {
		final byte b0 = readByte();
		final byte b1 = readByte();
		final byte b2 = readByte();
		return ((b2 & 0xFF) << 16) | ((b1 & 0xFF) << 8) | (b0 & 0xFF);
	}

	public short readInt16LE() {
		final short beValue = readInt16();
		// Swaps the two bytes of the value readInt16 returned, so 0x1234 becomes 0x3412; the mask
		// removes sign bits that >>> brings in after promotion to int.
		return (short) (((beValue >>> 8) & 0xFF) | ((beValue & 0xFF) << 8));
	}

	public int readInt32LE() {
		final int beValue = readInt32();
		// Reverses all four bytes, so 0x11223344 becomes 0x44332211.
		return (((beValue >> 24) & 0xFF)
			| (((beValue >> 16) & 0xFF) << 8)
			| (((beValue >> 8) & 0xFF) << 16)
			| ((beValue & 0xFF) << 24));
	}

	public long readInt642() {
		return this.readInt64();
	}

	public int readUInt162() {
		// Swaps the bytes of readUInt16's result and masks it to the range 0 to 65535.
		return ((int) BitOps.reverseBytesShort((short) this.readUInt16())) & 0xFFFF;
	}

	public long readUInt322() {
		return this.readUInt32();
	}

	public long readUInt642() {
		return this.readUInt64();
	}

	public String readUtf8String(int strlen) {
		final byte[] buffer = this.readBytes(strlen);
		return CodePageEncoding.getUtf8().decode(buffer, 0, buffer.length);
	}

	public String readAsciiString(int strlen) {
		final byte[] buffer = this.readBytes(strlen);
		return CodePageEncoding.getAscii().decode(buffer, 0, buffer.length);
	}

	public String readRemainingString() {
		byte[] buffer;
		ByteArrayBuffer data = new ByteArrayBuffer(0x1000);
		// Reads 4096-byte chunks until one comes back shorter; 5000 remaining bytes give chunks of
		// 4096 and 904, and an exact multiple ends on an empty chunk.
		do {
			buffer = this.readBytes(0x1000);
			data.append(buffer);
		} while (buffer.length == 0x1000);
		buffer = data.toArray();
		return CodePageEncoding.getUtf8().decode(buffer, 0, buffer.length);
	}

	public DataReader viewAt(long position) {
		// The base stream is already an OffsetStream, so the new reader shares it, and this seek
		// also moves this reader's position.
		DataReader subreader = new DataReader(getBaseStream());
		subreader.setPosition2(position);
		return subreader;
	}

	public DataReader subStreamAt(long position, int length) {
		OffsetStream baseStream = ((OffsetStream) getBaseStream());
		// Holding the stream's sync root keeps other code that locks it from moving the position
		// between the seek, the read and the restore.
		synchronized (baseStream.getSyncRoot()) {
			final long currentPosition = getPosition2();
			this.setPosition2(position);
			ImageStream subStream = new ImageStream(this.readBytes(length));
			// The returned reader holds copied bytes, so it is independent of this stream.
			this.setPosition2(currentPosition);
			return new DataReader(subStream);
		}
	}

	@Override
	public void releaseResources(boolean disposing) {
		super.releaseResources(disposing);
	}
}
