package com.aspose.python.pdf.internal.imaging.internal.serialization3;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;

/**
 * Codec for point and point-block primitives.
 */
public final class PointCodec {

	private PointCodec() {
	}

	/**
	 * Reads a single point from the specified reader.
	 *
	 * @param reader the source reader
	 * @return the decoded point
	 */
	public static PointF readPoint(BinaryReader reader) {
		return new PointF(reader.readFloat(), reader.readFloat());
	}

	/**
	 * Writes a single point to the specified writer.
	 *
	 * @param point  the point to write
	 * @param writer the target writer
	 */
	public static void writePoint(PointF point, BinaryWriter writer) {
		writer.write(point.getX());
		writer.write(point.getY());
	}

	/**
	 * Reads {@code count} {@link PointF} literals from the specified reader.
	 *
	 * @param count  the number of points
	 * @param reader the source reader
	 * @return the decoded points
	 */
	public static PointF[] readPoints(int count, BinaryReader reader) {
		final PointF[] points = new PointF[count];
		for (int i = 0; i < points.length; i++) {
			points[i] = new PointF(reader.readFloat(), reader.readFloat());
		}

		return points;
	}

	/**
	 * Writes a {@link PointF} collection to the specified writer.
	 *
	 * @param points the points to write
	 * @param writer the target writer
	 */
	public static void writePoints(PointF[] points, BinaryWriter writer) {
		for (final PointF p : points) {
			writer.write(p.getX());
			writer.write(p.getY());
		}
	}

	/**
	 * Reads a [start, end) range of {@link PointF} literals from the specified reader.
	 *
	 * @param start  the first element index to read
	 * @param end    the exclusive end element index
	 * @param reader the source reader
	 * @return the decoded points
	 */
	public static PointF[] readPointRange(int start, int end, BinaryReader reader) {
		final PointF[] points = new PointF[end - start];
		if (start > 0) {
			reader.getBaseStream().seek((long)start << 3, 1);
		}

		for (int i = 0; i < points.length; i++) {
			points[i] = new PointF(reader.readFloat(), reader.readFloat());
		}

		return points;
	}

}
