package com.aspose.python.pdf.internal.imaging.internal.encoder;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.imaging.internal.sync.SyncRootProvider;
import com.aspose.python.pdf.internal.imaging.internal.jpeg.JpegMarkers;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Buffered byte source for the JPEG reader.
 * <p>
 * Only the stream access inside the constructor, {@link #fillBuffer()} and
 * {@link #rewind()} is synchronized on the stream's sync root; the buffer
 * state itself is not synchronized.
 */
public class BufferedByteSource implements SyncRootProvider {

	private final OffsetStream source;
	private final Object lock = new Object();

	public OffsetStream getSource() {
		return source;
	}

	// region fields

	private static final int BUFFER_SIZE = 4096;

	protected byte[] buffer;
	protected int bufferPos;
	protected int bytesLeft;
	private int pushedBack;
	private boolean endOfStream;
	/** Stream position of the start of the buffer. */
	private int streamBase;
	/** How many bytes fillBuffer() last filled into the array. */
	private int lastRead;

	// endregion

	// region constructors

	/**
	 * Initializes a new instance of the {@link BufferedByteSource} class.
	 *
	 * @param arg The source.
	 */
	public BufferedByteSource(OffsetStream arg) {
		synchronized (arg.getSyncRoot()) {
			source = arg;
			// streamBase starts at the stream's current position, so reported positions are
			// absolute stream offsets.
			streamBase = (int) arg.getPosition();
			lastRead = 0;
		}
		buffer = new byte[BUFFER_SIZE];
	}

	// endregion

	// region ISyncRootProvider

	@Override
	public Object getSyncRoot() {
		return source != null ? source.getSyncRoot() : lock;
	}

	// endregion

	// region public properties

	public int getStreamPosition() {
		// For example, streamBase 4096 with bufferPos 10 gives 4106.
		return streamBase + bufferPos;
	}

	public boolean isEndOfStream() {
		return endOfStream;
	}

	public void setEndOfStream(boolean value) {
		endOfStream = value;
	}

	public int getPushedBack() {
		return pushedBack;
	}

	public void setPushedBack(int value) {
		pushedBack = value;
	}

	// endregion

	// region public methods

	public void skipBytes(int count) {
		if (count > 0) {
			while (count > bytesLeft) {
				count -= bytesLeft;
				// When the stream ends, the rest of the skip is dropped and the buffer stays
				// empty.
				if (!fillBuffer()) {
					return;
				}
			}
		}
		bufferPos += count;
		bytesLeft -= count;
	}

	public boolean hasBytes() {
		return bytesLeft != 0 || fillBuffer();
	}

	/**
	 * Reads the next block of the stream into the buffer.
	 *
	 * @return False if no more bytes could be read.
	 */
	public boolean fillBuffer() {
		synchronized (source.getSyncRoot()) {
			// The position is set explicitly before every read because other users of the sync
			// root may have moved the stream.
			streamBase += lastRead;
			source.setPosition(streamBase);
			lastRead = source.read(buffer, 0, BUFFER_SIZE);
		}
		// On end of stream the buffer is empty and bufferPos is reset, so getStreamPosition
		// reports the end of the stream.
		if (lastRead <= 0) {
			lastRead = 0;
			bytesLeft = 0;
			bufferPos = 0;
			return false;
		}
		bytesLeft = lastRead;
		bufferPos = 0;
		return true;
	}

	public boolean readUInt16(int[] result) {
		if (!hasBytes()) {
			result[0] = 0;
			return false;
		}
		bytesLeft--;
		result[0] = (buffer[bufferPos++] & 0xff) << 8;

		// When the second byte is missing, result holds only the high byte shifted left by 8.
		if (!hasBytes()) {
			return false;
		}
		bytesLeft--;
		result[0] |= (buffer[bufferPos++] & 0xff);
		return true;
	}

	public boolean readUByte(int[] result) {
		if (!hasBytes()) {
			result[0] = 0;
			return false;
		}
		bytesLeft--;
		result[0] = (buffer[bufferPos++] & 0xff);
		return true;
	}

	public int read(byte[] o, int arg, int count) {
		if (bytesLeft == 0 && !fillBuffer()) {
			return 0;
		}
		int readed = count;
		while (readed > bytesLeft) {
			System.arraycopy(buffer, bufferPos, o, arg, bytesLeft);

			arg += bytesLeft;
			readed -= bytesLeft;

			if (!fillBuffer()) {
				// When the stream ends mid-copy, only the bytes actually copied are counted.
				return count - readed;
			}
		}
		System.arraycopy(buffer, bufferPos, o, arg, readed);
		bufferPos += readed;
		bytesLeft -= readed;
		return count;
	}

	public byte readMarker() {
		// Return a pushed back marker first and clear it.
		if (pushedBack != 0) {
			byte r = (byte) pushedBack;
			pushedBack = 0;
			return r;
		}

		if (!hasBytes()) {
			return -39;
		}

		int[] o1 = new int[1];
		boolean o = !readUByte(o1);
		int marker = o1[0];

		if (o) {
			// A read failure and an unknown marker both return 1.
			return 1;
		}

		while (marker != 0xFF) {
			o = !readUByte(o1);
			marker = o1[0];

			if (o) {
				return 1;
			}
		}

		// Runs of 0xFF fill bytes before the marker code are skipped.
		do {
			o = !readUByte(o1);
			marker = o1[0];
			if (o) {
				return 1;
			}
		} while (marker == 0xFF);

		if (EnumBase.isDefined(JpegMarkers.class, (byte) marker)) {
			return (byte) marker;
		}

		// Unknown marker
		return 1;
	}

	/**
	 * Rewinds the underlying stream to its start and resets the read buffer.
	 */
	public void rewind() {
		synchronized (source.getSyncRoot()) {
			source.seekBegin();
			streamBase = 0;
			lastRead = 0;
		}
		// With lastRead reset to 0, the next fillBuffer reads from position 0.
		bytesLeft = 0; // force fillBuffer on next read
		bufferPos = 0;
	}

	// endregion

}
