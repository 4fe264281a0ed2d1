package com.aspose.python.pdf.internal.imaging.internal.reader;

import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

/**
 * The CMX chunk reader's data reader: the binary reads of pixels.DataReader plus the state the
 * file header sets (the coordinate mode and the unit, scale, byte order and container flags).
 */
public class DataReader extends com.aspose.python.pdf.internal.imaging.internal.pixels.DataReader {
	private int mode;
	private boolean topDown;
	private float ratio;
	private int bitsPerSample;
	private boolean flag;

	public DataReader(ByteStream stream) {
		super(stream);
	}

	/**
	 * The coordinate mode: 1 for 16-bit coordinates, 2 for 32-bit ones, 0 when the header gave
	 * neither.
	 */
	public int getMode() {
		return mode;
	}

	public void setMode(int value) {
		mode = value;
	}

	public void setTopDown(boolean value) {
		topDown = value;
	}

	/**
	 * The header's scale: the size of one coordinate step in the file's unit.
	 */
	public float getRatio() {
		return ratio;
	}

	public void setRatio(float value) {
		ratio = value;
	}

	/**
	 * 1 when the header's unit is 35 (the millimetre), else 0.
	 */
	public int getBitsPerSample() {
		return bitsPerSample;
	}

	public void setBitsPerSample(int value) {
		bitsPerSample = value;
	}

	public void setFlag(boolean value) {
		flag = value;
	}

	/**
	 * Reads a fixed-length ASCII field; the text ends at the first NUL byte.
	 */
	public String readString(int length) {
		byte[] buffer = readBytes(length);
		int end = 0;
		while (end < buffer.length && buffer[end] != 0) {
			end++;
		}
		return CodePageEncoding.getAscii().decode(buffer, 0, end);
	}

	/**
	 * Reads left, top, right and bottom as coordinates of the current mode (16 bits in mode 1,
	 * else 32) and gives the rectangle they span.
	 */
	public RectangleF readBounds() {
		float left = readCoordinate();
		float top = readCoordinate();
		float right = readCoordinate();
		float bottom = readCoordinate();
		return new RectangleF(Math.min(left, right), Math.min(top, bottom), Math.abs(right - left), Math.abs(bottom - top));
	}

	private int readCoordinate() {
		return mode == 1 ? readInt16() : readInt32();
	}

	/**
	 * Whether any byte is left to read.
	 */
	public boolean hasRemaining() {
		return getBaseStream().getPosition() < getBaseStream().getLength();
	}
}
