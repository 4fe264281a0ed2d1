/*
 * Packs variable-width codes, least significant bit first, into bytes. The bytes are gathered in a
 * buffer of headerLength plus 255 and emitted to the sink as blocks whose first byte holds the
 * data length. flush writes the end code, drains whole and partial bytes, then writes a one-byte
 * zero block and finally the code size byte.
 */
package com.aspose.python.barcode.internal.lzw;

import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.pipeline.Buffer;
import com.aspose.python.barcode.internal.pipeline.ByteSink;

public class LzwBitWriter extends LzwEncoder {
	private static final int MAX_BLOCK = 255;

	private int headerLength = 1;
	private int bitCount;
	private int bitBuffer;
	private final byte[] buffer;
	private int bufferPos;
	private final ByteSink sink;
	private final int maxBlock;

	public LzwBitWriter(ByteSink writer, int codeSize) {
		this(writer, codeSize, 1, 0, 0, null, -1);
	}

	protected LzwBitWriter(ByteSink writer, int codeSize, int headerLength, int flags, int minCode, Buffer table, int pixelCount) {
		super(codeSize, flags, minCode, table, pixelCount);
		if (writer == null) {
			throw new ArgumentNullException("bufferProcessor");
		}

		this.sink = writer;
		this.headerLength = headerLength;
		this.buffer = new byte[headerLength + MAX_BLOCK];
		this.bufferPos = headerLength;
		// A block is full when bufferPos reaches the whole buffer length.
		this.maxBlock = this.buffer.length;
	}

	protected final byte[] initTable() {
		return buffer;
	}

	protected final ByteSink getSink() {
		return this.sink;
	}

	@Override
	public void flush(int codeSize) {
		super.flush(codeSize);
		writeCode(getEndCode());

		if (bufferPos != headerLength) {
			// Leftover bits are padded into a final byte. If the block has no room, the block is
			// sent first and the bits go in a separate block.
			if (bitCount != 0) {
				if (bufferPos < maxBlock) {
					buffer[bufferPos++] = (byte) (bitBuffer & 0xFF);
					flushBlock(bufferPos - headerLength);
				} else {
					flushBlock(bufferPos - headerLength);
					flushBitBuffer();
				}
			} else {
				flushBlock(bufferPos - headerLength);
			}
		} else if (bitCount != 0) {
			flushBitBuffer();
		}

		flushEmpty();
		sink.writeByte(codeSize);
	}

	@Override
	protected void writeCode(int code) {
		// At width 9 with 3 bits pending, the code is shifted left by 3 and bitCount becomes 12.
		// One byte is emitted and 4 bits remain.
		int mask = code & getMask();
		bitBuffer |= (mask << bitCount);
		bitCount += getBitWidth();

		while (bitCount >= 8) {
			if (bufferPos < maxBlock) {
				buffer[bufferPos++] = (byte) (bitBuffer & 0xFF);
				bitBuffer >>= 8;
				bitCount -= 8;
			} else {
				flushBlock(bufferPos - headerLength);
				bufferPos = headerLength;
			}
		}
	}

	protected void flushBlock(int blockSize) {
		// The length is always stored at buffer[0], and blockSize + 1 bytes are sent.
		buffer[0] = (byte) blockSize;
		sink.writeBlock(buffer, blockSize + 1);
	}

	protected void flushEmpty() {
		sink.writeBlock(new byte[1], 1);
	}

	private void flushBitBuffer() {
		byte[] block;
		if (headerLength > 0) {
			block = new byte[2];
			block[0] = 1;
			block[1] = (byte) (bitBuffer & 0xFF);
		} else {
			block = new byte[1];
			block[0] = (byte) (bitBuffer & 0xFF);
		}

		sink.writeBlock(block, block.length);
	}
}
