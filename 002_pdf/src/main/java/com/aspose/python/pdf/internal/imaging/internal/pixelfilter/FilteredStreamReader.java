package com.aspose.python.pdf.internal.imaging.internal.pixelfilter;

import com.aspose.python.pdf.internal.imaging.internal.pngheader.ImageHeader;
import com.aspose.python.pdf.internal.imaging.internal.predictor.PngPredictorDecoder;
import com.aspose.python.pdf.internal.imaging.internal.zip.DeflateFilterStream;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.ms.System.Disposable;

/**
 * Reads predictor-filtered rows from a wrapped raw stream and exposes the stream position.
 */
public class FilteredStreamReader implements Disposable {
	private final ByteStream source;
	private final DeflateFilterStream rawStream;
	private PngPredictorDecoder filter;
	/**
	 * Set after the first decodeRows call. From then on, the skip-ahead branch never runs.
	 */
	private boolean finished;

	public final long getStreamPosition() {
		return rawStream.getPosition();
	}

	/**
	 * Initializes a new instance of the {@link FilteredStreamReader} class.
	 *
	 * @param input  The input stream.
	 * @param header The png header.
	 */
	public FilteredStreamReader(ByteStream input, ImageHeader header) {
		this.source = input;
		rawStream = new DeflateFilterStream(input, 1, true);
		// With a null header the filter stays unset, so initFilter must run before any decode or
		// readRow.
		if (header != null) {
			initFilter(
					header.getChannelCount((int) (header.getColorType() & 0xFFFFFFFFL)),
					header.getBitDepth() & 0xFF,
					(int) header.getWidth()
			);
		}
	}

	public byte[] decodeRows(int stride, Rectangle2 rect, int bufSize, int defaultLen) {
		if (!finished) {
			// Rows above the rect are decoded one by one so each has its predecessor. The first
			// half of inBuffer holds the previous row, the second half the current one.
			if (rect.getTop() > 0) {
				byte[] inBuffer = new byte[stride * 2];
				for (int i = 0, end = rect.getTop(); i < end; i++) {
					readInto(inBuffer, stride, stride);
					filter.decodeRow(inBuffer, i);
					// The decoded row moves to the first half and becomes the previous row for the
					// next pass.
					System.arraycopy(inBuffer, stride, inBuffer, 0, stride);
				}

				// Holds one extra leading row, the last skipped one, which is passed to decode as
				// the single extra row.
				byte[] buffer = new byte[stride * (rect.getHeight() + 1)];
				System.arraycopy(inBuffer, 0, buffer, 0, stride);
				buffer[0] = (byte) 0xFF;
				readInto(buffer, stride, buffer.length - stride);
				finished = true;
				return filter.decode(buffer, 1, 0);
			}

			// Only reached when top is 0 or less. A top above 0 sets this flag above before
			// returning.
			finished = true;
		}

		byte[] buffer;
		if (defaultLen == bufSize && rect.getTop() == 0) {
			buffer = readRaw(defaultLen);
		} else {
			// prepend the remainder left from the previous read
			byte[] remainder = filter.getRemainder();
			if (remainder == null) {
				buffer = readRaw(defaultLen);
			} else {
				// The layout is one lead byte, then the remainder, then defaultLen fresh bytes.
				buffer = new byte[defaultLen + remainder.length + 1];
				buffer[0] = (byte) 0xFF;
				System.arraycopy(remainder, 0, buffer, 1, remainder.length);
				rawStream.read(buffer, remainder.length + 1, defaultLen);
			}
		}

		if (buffer == null) {
			return null;
		}

		// rows in the buffer beyond the requested height
		int difference = (buffer.length / stride) - rect.getHeight();
		return filter.decode(buffer, difference, 0);
	}

	public byte[] readRow(int stride) {
		byte[] remainder = filter.getRemainder();
		byte[] buffer;
		if (remainder == null) {
			buffer = readRaw(stride);
		} else {
			buffer = new byte[stride + remainder.length + 1];
			buffer[0] = (byte) 0xFF;
			System.arraycopy(remainder, 0, buffer, 1, remainder.length);
			readInto(buffer, remainder.length + 1, stride);
		}

		// An offset of 1 applies only when a remainder was prepended.
		return filter.decode(buffer, remainder == null ? 0 : 1, 0);
	}

	public byte[] readRaw(int length) {
		byte[] buffer = new byte[length];
		rawStream.read(buffer, 0, length);
		return buffer;
	}

	public void readInto(byte[] buffer, int offset, int length) {
		rawStream.read(buffer, offset, length);
	}

	public void initFilter(int colors, int bpc, int columns) {
		filter = new PngPredictorDecoder(colors, bpc, columns);
	}

	@Override
	public void dispose() {
		// Disposing this reader also disposes the input passed to the constructor.
		source.dispose();
		rawStream.dispose();
	}
}
