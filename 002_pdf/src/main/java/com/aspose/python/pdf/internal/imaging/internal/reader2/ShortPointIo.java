/*
 * Works like the 32-bit point helpers but with 16-bit coordinates: each point is two 16-bit
 * integers, X then Y, read into a Point2 and written back from its getters. Arrays and grids carry
 * no stored lengths, so the caller supplies counts on read and must write them separately to
 * round-trip.
 */
package com.aspose.python.pdf.internal.imaging.internal.reader2;

import com.aspose.python.pdf.internal.graphics.Point2;

public final class ShortPointIo {
	private ShortPointIo() {
	}

	public static Point2 readShortPoint(com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader reader) {
		return new Point2(reader.readInt16(), reader.readInt16());
	}

	public static Point2[] readShortPoints(int count,
	                                       com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader reader) {
		Point2[] points = new Point2[count];
		for (int index = 0; index < points.length; index++) {
			points[index] = new Point2(reader.readInt16(), reader.readInt16());
		}

		return points;
	}

	/**
	 * counts gives the length of each row, so counts {1, 4} reads five points, which is ten 16-bit
	 * values, in one pass.
	 */
	public static Point2[][] readShortPointGrid(int[] counts,
	                                            com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader reader) {
		Point2[][] points = new Point2[counts.length][];

		for (int index = 0; index < points.length; index++) {
			Point2[] p = new Point2[counts[index]];
			for (int i = 0; i < p.length; i++) {
				p[i] = new Point2(reader.readInt16(), reader.readInt16());
			}

			points[index] = p;
		}

		return points;
	}

	public static void writeShortPoints(com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter writer,
	                                    Point2[] point) {
		for (Point2 value : point) {
			writer.writeInt16(value.getX());
			writer.writeInt16(value.getY());
		}
	}

	/**
	 * Writes the points of each row one after another and leaves the row boundaries to the counts
	 * the caller stores separately.
	 */
	public static void writeShortPointGrid(com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter writer,
	                                       Point2[][] point) {
		for (Point2[] points1 : point) {
			for (Point2 value : points1) {
				writer.writeInt16(value.getX());
				writer.writeInt16(value.getY());
			}
		}
	}
}
