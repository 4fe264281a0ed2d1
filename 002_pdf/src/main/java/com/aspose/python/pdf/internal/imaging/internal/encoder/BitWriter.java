package com.aspose.python.pdf.internal.imaging.internal.encoder;

/**
 * Writes bit fields most significant bit first, stuffing a zero byte after
 * each 0xFF byte as JPEG requires.
 */
public class BitWriter {

	private final IccStreamReader output;
	private int bitBuffer;
	private int bitCount;

	// region constructors

	public BitWriter(IccStreamReader output) {
		this.output = output;
		bitCount = 0;
		bitBuffer = 0;
	}

	// endregion

	// region public properties

	public IccStreamReader getOutput() {
		return output;
	}

	// endregion

	// region public methods

	public void writeBits(int bits, int count) {
		if (count == 0) {
			throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception("Attempt to write 0 bits");
		}

		int z = bits;
		/* push bits */
		int n = bitCount + count;
		// n must stay within 24. Since fewer than 8 bits are ever pending, any count up to 16
		// fits.
		z &= (1 << count) - 1;       /* mask only the valid bits */
		z <<= 24 - n;     /* place them after the pending bits */
		z |= bitBuffer;

		/* output */
		while (n >= 8) {
			// Bits 16..23 hold the next complete output byte.
			int outByte = z >> 16 & 0xFF;
			writeByte((byte) outByte);         /* output the top byte */

			if (outByte == 0xFF) {
				writeByte((byte) 0);
			}
			n -= 8;
			z <<= 8;
		}

		bitBuffer = z;
		bitCount = n;
	}

	public void writeByte(byte value) {
		output.writeByte(value);
	}

	/**
	 * Pads the current byte with 1-bits and resets the bit buffer.
	 */
	public void flush() {
		// Any pad bits past the byte boundary are discarded by the reset. For example, with 3 bits
		// pending, one byte is written and 2 pad bits are dropped.
		writeBits(0x7F, 7);
		bitBuffer = 0;
		bitCount = 0;
	}

	// endregion
}
