package com.aspose.python.barcode.internal.rle;

import com.aspose.python.barcode.internal.io.ByteStream;

/**
 * Reflected CRC-32 with polynomial 0xEDB88320. The register starts as all ones and is complemented
 * on output, so "123456789" gives 0xCBF43926.
 */
class Crc32 {
    private static final int BUFFER_SIZE = 8192; // 8k
    private static final long[] TABLE;

    static {
		// Each entry is one input byte shifted through the polynomial eight times, least
		// significant bit first.
		long c;
		long polynomial = 0xEDB88320L;
		TABLE = new long[256];
		for (long n = 0; n < 256; n++) {
			c = n;
			for (long k = 8; k > 0; k--) {
				if ((c & 1) == 1)
					c = polynomial ^ (c >> 1);
				else
					c >>= 1;
			}
			TABLE[(int)n] = c;
		}
	}

    private long crc;
    private long length;

    /**
     * Initializes a new instance of the <see cref="Crc32"/> class.
     */
    public Crc32()
    {
        crc = 0xffffffffL;
    }

    /// <summary>
    /// Gets the 32-bit checksum for the bytes written so far.
    /// </summary>
    /// <returns>The 32-bit CRC value.</returns>
    public int getValue() { return (int)(~crc); }

    /// <summary>
    /// Gets the number of bytes that have been written so far.
    /// </summary>
    /// <returns>
    /// The number of bytes written so far.
    /// </returns>
    public long getLength() { return length; }

    /**
     * A single table step on the caller's value; it changes neither crc nor length.
     */
    public int updateWith(int temp, byte value)
    {
        return tableStep(temp & 0xffffffffL, value);
    }

    /**
     * Updates the checksum value by reading from the specified stream.
     * @param inputStream The input stream to be read.
     */
    public int updateFromStream(ByteStream inputStream)
    {
        return computeFrom(inputStream, null);
    }

    /**
     * Computes the checksum value by reading from the input stream,
     * optionally saving each byte read into the output stream.
     * @param inputStream The input stream to be read.
     * @param outputStream The output stream to save input to, or null.
     * @return the computed checksum.
     */
    public int computeFrom(ByteStream inputStream, ByteStream outputStream)
    {
        if (inputStream == null)
        {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentException("CompressorException: The input stream must not be null.");
        }

		byte[] buffer = new byte[BUFFER_SIZE];
		int bufSize = BUFFER_SIZE;

		// initialize
		length = 0L;

		int bytesRead = inputStream.read(buffer, 0, bufSize);
		if (outputStream != null) {
			outputStream.write(buffer, 0, bytesRead);
		}
		// The loop ends on the first read that returns 0 or less.
		while (bytesRead > 0) {
			update(buffer, 0, bytesRead);
			bytesRead = inputStream.read(buffer, 0, bufSize);
			if (outputStream != null) {
				outputStream.write(buffer, 0, bytesRead);
			}
		}

		return (int)~crc;
    }

    /**
     * Updates the crc32 checksum.
     *
     * @param buffer  The data buffer.
     * @param offset  The input offset.
     * @param count   The input count.
     */
    public void update(byte[] buffer, int offset, int count)
    {
        if (buffer == null)
        {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentException("CompressorException: The data buffer must not be null.");
        }

		// Works on a local copy and stores it once after the loop.
		long crc32Result = crc;
		for (int i = 0; i < count; i++) {
			int y = buffer[offset + i] & 0xff;
			// The low byte of the register XOR the input byte selects the entry, and the register
			// shifts right by 8.
			long index = (crc32Result & 0xffL) ^ y;
			crc32Result = (TABLE[(int)index] ^ (crc32Result >> 8));
		}
		crc = crc32Result;

        length += count;
    }

    /**
     * Same step as in update for one byte, on the caller's register, truncated to int.
     */
    int tableStep(long temp, byte value)
    {
        return (int)(TABLE[(int)((temp ^ (value & 0xFF)) & 0xff)] ^ (temp >> 8));
    }
}
