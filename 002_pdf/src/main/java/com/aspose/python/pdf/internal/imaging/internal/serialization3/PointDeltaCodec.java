package com.aspose.python.pdf.internal.imaging.internal.serialization3;

import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;

/**
 * Codec for point-delta point blocks.
 */
public final class PointDeltaCodec {

	private PointDeltaCodec() {
	}

	/**
	 * Reads {@code count} point-delta encoded points from the specified reader.
	 * A coordinate byte with the high bit clear is a delta to the previous point;
	 * with the high bit set it starts a 15 bit absolute value.
	 *
	 * @param count  the number of points
	 * @param reader the source reader
	 * @return the decoded points
	 */
	public static PointF[] readDeltaPoints(int count, BinaryReader reader) {
		final PointF[] points = new PointF[count];
		for (int i = 0; i < points.length; i++) {
			final float x;
			int v0 = reader.readByte() & 0xFF;
			if ((v0 & 0x80) == 0) {
				if (i > 0) {
					x = points[i - 1].getX() + v0;
				} else {
					x = v0;
				}
			} else {
				x = (v0 & 0x7F) << 8 | reader.readByte() & 0xFF;
			}

			final float y;
			v0 = reader.readByte() & 0xFF;
			if ((v0 & 0x80) == 0) {
				if (i > 0) {
					y = points[i - 1].getY() + v0;
				} else {
					y = v0;
				}
			} else {
				y = (v0 & 0x7F) << 8 | reader.readByte() & 0xFF;
			}

			points[i] = new PointF(x, y);
		}

		return points;
	}

	/**
	 * Writes a point-delta encoded point block to the specified writer.
	 *
	 * @param point  the point to write
	 * @param writer the target writer
	 */
	public static void writeDeltaPoints(PointF[] point, BinaryWriter writer) {
		throw new NotImplementedException();
	}
}
