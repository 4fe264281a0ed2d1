package com.aspose.python.barcode.internal.rle;

import com.aspose.python.barcode.internal.util3.NumberUtil;

/**
 * The caller sets nextIn/availIn and nextOut/availOut before each deflate call. flushPending and
 * read advance these fields in place.
 */
public final class Deflater {

	public long getAdler() {
		return adler;
	}
	
	public void setAdler(long value) {
		adler = value;
	}

	DeflateState state;

	// Adler-32 checksum of the input read so far
	private long adler;
	// The compression level.
	private int level = 6;

	public int getLevel() {
		return level;
	}
	public void setLevel(int value) {
		this.level = value;
	}

	/**
	 * Initializes at the default level 6 with nowrap true; a nonzero init result is turned into an
	 * exception.
	 */
	public Deflater() {
		if (initialize() != 0) {
			throw new com.aspose.python.barcode.internal.exceptions.InvalidOperationException("CompressorException: Cannot initialize for deflate.");
		}
	}

	/**
	 * Initializes deflater with default compression level.
	 */
	private int initialize() {
		return initInternal(true);
	}
	/**
	 * Initializes deflater with the given compression level.
	 */
	public int deflateInit(int level) {
		setLevel(level);
		return initInternal(true);
	}
	/**
	 * Initializes deflater with the given compression level and wrapping mode.
	 */
	public int deflateInit2(int level, boolean nowrap) {
		setLevel(level);
		return initInternal(nowrap);
	}

	/**
	 * Each call replaces any previous DeflateState with a fresh one. A nonzero return means
	 * initialization failed.
	 */
	private int initInternal(boolean nowrap) {
		state = new DeflateState();
		state.init(nowrap);
		return state.init(this, getLevel());
	}
	
	public int deflate(boolean flush) {
		if (state == null) {
			throw new com.aspose.python.barcode.internal.exceptions.InvalidOperationException("CompressorException: No Deflate State!");
		}
		return state.deflate(flush);
	}

	/**
	 * Clears state after ending it, so deflate, end and reset throw until it is initialized again.
	 */
	public int end() {
		if (state == null) {
			throw new com.aspose.python.barcode.internal.exceptions.InvalidOperationException("CompressorException: No Deflate State!");
		}
		int value = state.end();
		state = null;
		return value;
	}

	public void reset() {
		if (state == null) {
			throw new com.aspose.python.barcode.internal.exceptions.InvalidOperationException("CompressorException: No Deflate State!");
		}
		state.reset();
	}

	// Deflate Properties
	/** next input byte */
	public byte[] nextIn;
	public int nextInOffset; // index of next input byte
	/** number of bytes available at input */
	public int availIn;
	/** total nb of input bytes read so far */
	public long totalIn;
	/** next output byte should be put there */
	public byte[] nextOut;
	public int nextOutOffset; // index of next byte to write to
	/** remaining free space at nextOut */
	public int availOut;
	/** total nb of bytes output so far */
	public long totalOut;
	/** size of window */
	public int windowBits = 15;
	public int strategy = 0;

	/**
	 * Flush as much pending output as possible. 
	 */
	void flushPending() {
		int len = state.pendingCount;

		// At most availOut bytes are copied; the rest stay pending for a later call.
		if (len > availOut)
			len = availOut;
		if (len == 0)
			return;

		// Checks both ranges before arraycopy so a bad state raises a descriptive exception.
		if (state.pending.length <= state.pendingOffset || nextOut.length <= nextOutOffset || state.pending.length < (state.pendingOffset + len)
				|| nextOut.length < (nextOutOffset + len)) {
			throw new com.aspose.python.barcode.internal.exceptions.InvalidOperationException(
					com.aspose.python.barcode.internal.arrays.StringHelper.format("CompressorException: Invalid State. (pending.Length={0}, pendingCount={1})",
							new Object[]{NumberUtil.box(state.pending.length), NumberUtil.box(state.pendingCount)}));
		}
		System.arraycopy(state.pending, state.pendingOffset, nextOut, nextOutOffset, len);

		nextOutOffset += len;
		state.pendingOffset += len;
		totalOut += len;
		availOut -= len;
		state.pendingCount -= len;
		// Once pending is drained, the next pending data starts again at index 0.
		if (state.pendingCount == 0) {
			state.pendingOffset = 0;
		}
	}
	
	/**
	 * Copies available input into the buffer, updating the adler32 checksum when needed
	 * and the total number of bytes read.
	 */
	int read(byte[] buf, int offset, int size) {
		int len = availIn;

		if (len > size)
			len = size;
		// Returns 0 when no input is available or size is 0, leaving the checksum and totals
		// untouched.
		if (len == 0)
			return 0;

		availIn -= len;

		// The checksum covers exactly the len bytes copied below and is kept within 32 bits.
		if (state.needsChecksum()) {
			setAdler(Adler32.update(getAdler() & 0xffffffffL, nextIn, nextInOffset, len) & 0xffffffffL);
		}
		System.arraycopy(nextIn, nextInOffset, buf, offset, len);
		nextInOffset += len;
		totalIn += len;
		return len;
	}
}
