/*
 * Reads variable-width codes, least significant bit first, from a stream of sub-blocks. Each
 * sub-block is one length byte followed by that many data bytes. The shared StreamContainer is
 * locked on its value object. Its position is saved in streamPos and restored before each block
 * read, so other users moving the stream do not disturb this reader.
 */
package com.aspose.python.barcode.internal.lzw;

import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.imaging.Settings;
import com.aspose.python.barcode.internal.imaging.StreamContainer;

// CHECKSTYLE IGNORE: MultipleStringLiteralsCheck FOR NEXT 4 LINES
class DeflateBitReader extends LzwDecoder {
	private final StreamContainer stream;
	private final int headerSize;
	private byte[] buffer;

	private int bitBuffer;
	private int bitCount;

	private int bufferPos;
	private int bufferLimit;

	private long streamPos = 0;

	public DeflateBitReader(StreamContainer streamContainer, int codeSize) {
		// A header size of 1 reserves buffer[0] for the block length byte.
		this(streamContainer, codeSize, 0, 1);
	}

	protected DeflateBitReader(StreamContainer streamContainer, int codeSize, int flags, int headerSize) {
		super(codeSize, flags);
		if (streamContainer == null) {
			throw new ArgumentNullException("streamContainer");
		}

		synchronized (streamContainer.getValue()) {
			this.stream = streamContainer;
			this.streamPos = this.stream.getPosition();
		}

		this.headerSize = headerSize;
		// One length byte allows at most 255 data bytes per block, hence the extra 255.
		buffer = new byte[headerSize + 255];
		// Starting with bufferPos equal to bufferLimit makes the first readCode call fetch a
		// block.
		bufferLimit = this.headerSize;
		bufferPos = this.headerSize;
	}

	protected final byte[] getBuffer() {
		return this.buffer;
	}

	protected final void setBuffer(byte[] value) {
		this.buffer = value;
	}

	protected final StreamContainer getStream() {
		return stream;
	}

	@Override
	protected Settings readCode() {
		Settings settings = new Settings();

		settings.enabled = true;
		int code = getEndCode();
		// At width 9 with no bits held, two bytes are loaded (bitCount 16). The code is the low 9
		// bits, and 7 bits carry over to the next call.
		while (bitCount < getBitWidth()) {
			if (bufferPos < bufferLimit) {
				bitBuffer |= ((((int) buffer[bufferPos++] & 0xFF)) << bitCount);
				bitCount += 8;
			} else {
				Settings result = readBlock().copy();
				if (!result.enabled) {
					return result;
				}

				bufferLimit = result.count;
				// A zero-length block ends the data: the loop stops and the end code is returned
				// instead of buffered bits.
				if (bufferLimit <= 0) {
					break;
				}

				bufferLimit += headerSize;
				bufferPos = headerSize;
			}
		}

		if (bufferLimit > 0) {
			code = bitBuffer & getMask();
			bitBuffer >>= getBitWidth();
			bitCount -= getBitWidth();
		}

		settings.count = code;
		return settings;
	}

	protected Settings readBlock() {
		Settings resultToSet = new Settings();
		resultToSet.enabled = false;

		synchronized (stream.getValue()) {
			try {
				// The stream is repositioned because other readers may have moved it. The finally
				// block records the new position even when the read fails.
				stream.setPosition(streamPos);
				if (stream.readInto(buffer, 0, 1) != 1) {
					resultToSet.label = "Unexpected end of stream. Cannot decompress data.";
				} else {
					int blockLength = buffer[0] & 0xFF;
					if (stream.readInto(buffer, 1, blockLength) == blockLength) {
						resultToSet.enabled = true;
						resultToSet.count = blockLength;
					} else {
						resultToSet.label = "Unexpected end of stream. Cannot decompress data.";
					}
				}
			} finally {
				streamPos = stream.getPosition();
			}
		}

		return resultToSet;
	}
}
