/*
 * Decompresses one payload from the CanvasProvider into dst, either as zlib data (a 2-byte header,
 * deflate data and an Adler-32 trailer) or as raw deflate. Every decode call builds a new
 * ImageStream and InflaterCore over the payload and disposes the stream in a finally block. The
 * result's count is the number of bytes produced and enabled marks success. A payload with a
 * nonzero count is not decoded; its label is passed back with enabled false.
 */
package com.aspose.python.barcode.internal.lzw;

import com.aspose.python.barcode.internal.compression.AdlerChecksum;
import com.aspose.python.barcode.internal.exceptions.EndOfStreamException;
import com.aspose.python.barcode.internal.exceptions.NotSupportedException;
import com.aspose.python.barcode.internal.imaging.Payload;
import com.aspose.python.barcode.internal.imaging.Settings;
import com.aspose.python.barcode.internal.io.ByteBuffer2;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageStream;
import com.aspose.python.barcode.internal.rle.InflaterCore;
import com.aspose.python.barcode.internal.pipeline.CanvasProvider;
import com.aspose.python.barcode.internal.wrappederrors.ParameterException;

// CHECKSTYLE IGNORE: MultipleStringLiteralsCheck FOR NEXT 7 LINES
// CHECKSTYLE IGNORE: MagicNumberCheck FOR NEXT 14 LINES
public class ZlibDecoder {
	private final CanvasProvider input;
	private final boolean withHeader;
	private ImageStream inputStream;
	private long adler;
	/**
	 * Reused for the 2 header bytes and then for the 4 checksum bytes.
	 */
	private byte[] headerBuf = new byte[4];

	// Internal inflater to decompress source byte array
	private InflaterCore inflater;

	private boolean hasDictionary;
	/**
	 * Nothing here sets this, so a header with the FDICT bit set throws NotSupportedException.
	 */
	private boolean dictionaryAllowed = false;

	public ZlibDecoder(CanvasProvider input, boolean withHeader) {
		this.input = input;
		this.withHeader = withHeader;
	}


	public final boolean getHasDictionary() {
		return hasDictionary;
	}

	public final boolean getDictionaryAllowed() {
		return dictionaryAllowed;
	}


	public final Settings decode(byte[] dst, int idx, int len) {
		Payload src = input.getCanvas();
		if (src.count != 0) {
			Settings r = new Settings();
			r.enabled = false;
			r.label = src.label;
			return r;
		}
		inputStream = new ImageStream(new ByteBuffer2(src.data, 0, src.offset));
		try {
			inflater = new InflaterCore(inputStream);
			inflater.start();
			return withHeader ? readHeader(dst, idx, len) : readRaw(dst, idx, len);
		} finally {
			if (inputStream != null) {
				inputStream.dispose();
			}
		}
	}

	private Settings readHeader(byte[] dst, int idx, int len) {
		// Adler-32 starts from 1.
		adler = 1;

		if (inputStream.read(headerBuf, 0, 2) != 2) {
			throw new EndOfStreamException("Can't read the header bytes.");
		}

		byte cm = (byte) (headerBuf[0] & 0x0F);
		byte cinfo = (byte) ((headerBuf[0] & 0xF0) >> 4);
		byte fdict = (byte) ((headerBuf[1] & 0x20) >> 5);

		// The two bytes read as a big-endian number must be divisible by 31. For example, 0x78
		// 0x9C gives 30876 = 31*996, which passes.
		if (((headerBuf[0] & 0xFF) << 8 | (headerBuf[1] & 0xFF)) % 31 != 0) {
			throw new ParameterException("Check bits for CMF and FLG error");
		}

		hasDictionary = (fdict & 0xFF) > 0;

		if (hasDictionary && !dictionaryAllowed) {
			throw new NotSupportedException("Preset dictionary not supported.");
		}

		Settings r = new Settings();

		switch (cm & 0xFF) {
			case CompressionMethod.DEFLATED:
				// CINFO is the base-2 log of the window size minus 8, so values above 7 would mean
				// a window larger than 32 KB.
				if ((cinfo & 0xFF) > 7) {
					throw new ParameterException("Window size value must be less than or equal to 7.");
				}

				// len - idx is passed as the count and end - idx becomes the result, so len and
				// end act as end indexes. With idx 10 and len 110, up to 100 bytes are inflated,
				// and end 60 yields count 50.
				int end = inflater.inflate(dst, idx, len - idx);
				if (inflater.isFinished()) {
					adler = AdlerChecksum.update(adler, dst, idx, end - idx);
					r.count = end - idx;

					// Reading Adler32 value (4 bytes, reverse byte order)
					if (inputStream.read(headerBuf, 0, 4) != 4) {
						throw new EndOfStreamException("Can't read the Adler-32 checksum bytes.");
					}

					// The trailer is stored big-endian, so headerBuf[0] becomes the top byte.
					int adlerFromHeader = (headerBuf[3] & 0xFF)
							| (headerBuf[2] & 0xFF) << 8
							| (headerBuf[1] & 0xFF) << 16
							| (headerBuf[0] & 0xFF) << 24;

					if ((adlerFromHeader & 0xFFFFFFFFL) != (adler & 0xFFFFFFFFL)) {
						throw new ParameterException("Incorrect checksum.");
					}
					r.enabled = true;
				} else {
					// When inflation has not finished, the trailer is not read, the checksum is
					// not verified and count stays unset.
					r.enabled = false;
				}

				break;
			case CompressionMethod.RESERVED:
				throw new NotSupportedException("CM (Compression method) = 15 is reserved.");
			default:
				throw new ParameterException("Unknown compression method.");
		}

		return r;
	}

	private Settings readRaw(byte[] dst, int idx, int len) {
		Settings r = new Settings();
		// The raw path has no checksum and always reports enabled. Count is inflate's return value
		// as is.
		r.count = inflater.inflate(dst, idx, len - idx);
		r.enabled = true;
		return r;
	}
}
