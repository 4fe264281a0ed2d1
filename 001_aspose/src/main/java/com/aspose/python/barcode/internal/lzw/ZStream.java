/*
 * Holds the input and output windows and byte counters for a DeflateState, and forwards deflate,
 * end and reset to it. The state calls back into two helpers. flushPending moves compressed bytes
 * from the state's pending buffer into the output window. readOutput copies input bytes into the
 * state's buffer and updates the Adler-32 value when the state wants it. Construction sets up a
 * zlib-header state at level 6, and the init methods replace it.
 */
package com.aspose.python.barcode.internal.lzw;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.compression.AdlerChecksum;
import com.aspose.python.barcode.internal.errors.DecodeException;

final class ZStream {
	public byte[] inputBuffer; /* next input byte */
	public int nextIn; /* next input byte index */
	public int availIn; /* number of bytes available at next_in */
	public long totalIn; /* total nb of input bytes read so far */

	public byte[] outputBuffer; /* next output byte should be put there */
	public int nextOut; /* next output byte should be put there */
	public int availOut; /* remaining free space at next_out */
	public long totalOut; /* total nb of bytes output so far */

	DeflateState state;

	/**
	 * Updated only in readOutput, and only when the state was created with wantAdler.
	 */
	private long adler;

	public final long getAdler() {
		return adler;
	}

	public final void setAdler(long value) {
		adler = value;
	}

	private int level = 6; /* compression level */

	public final int getLevel() {
		return level;
	}

	public final void setLevel(int value) {
		level = value;
	}

	public int windowBits = 15;

	public int dataType = 0;

	public ZStream() {
		if (initDefault() != 0) {
			throw new DecodeException("Cannot initialize for deflate.");
		}
	}

	private int initDefault() {
		// initialize for default (zlib) header
		return initState(true);
	}

	public final int initDeflate(int level) {
		setLevel(level);

		// initialize for default (zlib) header
		return initState(true);
	}

	/**
	 * header false builds a state without Adler-32 tracking.
	 */
	public final int initDeflateWith(int level, boolean header) {
		setLevel(level);

		return initState(header);
	}

	private int initState(boolean wantAdler) {
		state = new DeflateState();
		state.setWantAdler(wantAdler);
		return state.initialize(this, getLevel());
	}

	public final int deflate(boolean flush) {
		if (state == null) {
			throw new DecodeException("No Deflate State!");
		}

		return state.deflate(flush);
	}

	public final int end() {
		if (state == null) {
			throw new DecodeException("No Deflate State!");
		}

		int ret;
		ret = state.end();
		// After end the state is cleared, so deflate, end and reset throw until an init method
		// runs again.
		state = null;
		return ret;
	}

	public final void reset() {
		if (state == null) {
			throw new DecodeException("No Deflate State!");
		}

		state.reset();
	}

	final void flushPending() {
		int len = state.getPendingCount();

		// With 100 bytes pending and 40 free, 40 are copied and nextPending advances by 40,
		// leaving 60 for the next call.
		if (len > availOut) {
			len = availOut;
		}

		if (len == 0) {
			return;
		}

		// Bounds are checked before arraycopy so that an inconsistent state raises DecodeException
		// with the pending sizes.
		if (state.getPending().length <= state.getNextPending() ||
				outputBuffer.length <= nextOut ||
				state.getPending().length < (state.getNextPending()) + len ||
				outputBuffer.length < (nextOut) + len) {
			throw new DecodeException(StringHelper.format("Invalid State. (pending.Length={0}, pendingCount={1})", state.getPending().length, state.getPendingCount()));
		}

		System.arraycopy(state.getPending(), state.getNextPending(), outputBuffer, nextOut, len);

		nextOut += len;
		totalOut += len;
		availOut -= len;
		state.setPendingCount(state.getPendingCount() - len);
		// When pending is drained, nextPending returns to 0 so the pending buffer refills from its
		// start.
		if (state.getPendingCount() == 0) {
			state.setNextPending(0);
		} else {
			state.setNextPending(state.getNextPending() + len);
		}
	}

	final int readOutput(byte[] outbuf, int startIndex, int length) {
		// With availIn 10 and length 4, 4 bytes are copied, availIn drops to 6 and nextIn advances
		// by 4.
		int len = availIn;

		if (len > length) {
			len = length;
		}

		if (len == 0) {
			return 0;
		}

		availIn -= len;

		if (state.getWantAdler()) {
			// The checksum covers the bytes before they are copied, and masking keeps it to 32
			// bits.
			setAdler(AdlerChecksum.update(getAdler() & 0xFFFFFFFFL, inputBuffer, nextIn, len) & 0xFFFFFFFFL);
		}

		System.arraycopy(inputBuffer, nextIn, outbuf, startIndex, len);
		nextIn += len;
		totalIn += len;
		return len;
	}
}
