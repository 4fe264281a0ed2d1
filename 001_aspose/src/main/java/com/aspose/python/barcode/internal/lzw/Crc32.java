package com.aspose.python.barcode.internal.lzw;

import com.aspose.python.barcode.internal.errors.DecodeException;
import com.aspose.python.barcode.internal.io.ByteStream;

// CHECKSTYLE IGNORE: MultipleStringLiteralsCheck FOR NEXT 2 LINE
/**
 * Represents the CRC32 algorithm for cyclical redundancy checking.
 */
public class Crc32 {
	private static final long[] crcTable;
	private static final int bufferSize = 8192;

	/**
	 * Starts at 0xFFFFFFFF (1 shifted left 32, minus 1), and the value is inverted on output, so
	 * no input at all gives 0.
	 */
	private long crc = ((long) (1 & 0xFF) << 32) - 1;
	private long totalLength;

	static {
		long crc;
		// The reflected CRC-32 polynomial, 0xEDB88320 in hex; the table below is built low bit
		// first to match it.
		long polynomial = 3988292384L;
		crcTable = new long[256];

		// Each entry is one byte value run through eight shift steps; the masks keep every value
		// within 32 bits of the long.
		for (long i = 0; (i & 0xFFFFFFFFL) < 256; i++) {
			crc = i;
			for (long j = 8; (j & 0xFFFFFFFFL) > 0; j--) {
				if ((crc & 0xFFFFFFFFL & 1L) == 1) {
					crc = (((crc & 0xFFFFFFFFL) >> 1) ^ polynomial) & 0xFFFFFFFFL;
				} else {
					crc = ((crc & 0xFFFFFFFFL) >> 1) & 0xFFFFFFFFL;
				}
			}
			crcTable[(int) i] = crc;
		}
	}

	/**
	 * Gets the current CRC value.
	 *
	 * @return An integer representing the CRC value.
	 */
	public final int getValue() {
		return (int) (~(crc & 0xFFFFFFFFL) & 0xFFFFFFFFL);
	}

	/**
	 * Gets the total length of the stream for which the CRC is computed.
	 *
	 * @return A Long representing the total length of the stream.
	 */
	public final long getTotalLength() {
		return totalLength;
	}

	/**
	 * Updates the checksum with the input byte.
	 *
	 * @param inputByte Byte to use to update the checksum.
	 */
	public final int updateByte(int crc, byte inputByte) {
		// Works on the passed value only; neither the crc field nor totalLength changes.
		return updateCrc((crc & 0xFFFFFFFFL), inputByte);
	}

	/**
	 * Updates the checksum with the bytes from the input stream.
	 *
	 * @param input The input stream from which bytes are read
	 *                        to update the checksum.
	 */
	public final int checksumStream(ByteStream input) {
		return checksumStreamAndCopy(input, null);
	}

	/**
	 * Calculates the checksum with the bytes taken from the given stream and
	 * copies all bytes read from input to {@code output} stream.
	 *
	 * @param input The stream from which bytes are read
	 *              to update the checksum.
	 * @param outputStream   The stream that all bytes are copied to.
	 */
	public final int checksumStreamAndCopy(ByteStream input, ByteStream outputStream) {
		if (input == null) {
			throw new DecodeException("The input stream must not be null.");
		}

		byte[] buffer = new byte[bufferSize];
		int bufferCount = bufferSize;

		// Only the length is reset; crc keeps any value from earlier update calls.
		totalLength = 0;
		int readed = input.read(buffer, 0, bufferCount);

		if (outputStream != null) {
			outputStream.write(buffer, 0, readed);
		}

		while (readed > 0) {
			update(buffer, 0, readed);
			readed = input.read(buffer, 0, bufferCount);
			if (outputStream != null) {
				outputStream.write(buffer, 0, readed);
			}
		}

		return (int) (~(crc & 0xFFFFFFFFL) & 0xFFFFFFFFL);
	}

	/**
	 * Static and independent of instance state; length must not exceed buf.length. Starts at
	 * 0xFFFFFFFF and inverts at the end, like a fresh instance.
	 */
	public static int computeChecksum(byte[] buf, int length) {
		long value = 0xFFFFFFFFL;
		for (int i = 0; i < length; ++i) {
			value = (((value & 0xFFFFFFFFL) >> 8) ^ crcTable[(int) ((buf[i] & 0xFF) ^ (value & 0xFF) & 0xFF)] & 0xFFFFFFFFL) & 0xFFFFFFFFL;
		}

		return (int) ~value;
	}

	/**
	 * Updates the checksum with the input buffer.
	 *
	 * @param data   The buffer that will be used to update the checksum.
	 * @param offset The offset within the buffer to begin reading bytes.
	 * @param length The length of the data or number of bytes to read from the buffer.
	 */
	public final void update(byte[] data, int offset, int length) {
		if (data == null) {
			throw new DecodeException("The data buffer must not be null.");
		}

		// Works on a local copy and stores it once, after the loop.
		long tmpCrc = crc;
		for (int index = 0; index < length; index++) {
			tmpCrc = ((((tmpCrc & 0xFFFFFFFFL) >> 8)) ^ crcTable[(int) (long) (((byte) (tmpCrc ^ data[offset + index])) & 0xFF)] & 0xFFFFFFFFL) & 0xFFFFFFFFL;
		}
		crc = tmpCrc;
		totalLength += length;
	}

	/**
	 * One table step with no final inversion; the caller keeps the running, uninverted value.
	 */
	final int updateCrc(long crc, byte inputByte) {
		return (int) (crcTable[(int) (((crc & 0xFFFFFFFFL) ^ (inputByte & 0xFF)) & 0xFF)] ^ ((crc & 0xFFFFFFFFL) >> 8));
	}
}
