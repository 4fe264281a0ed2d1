/*
 * Converts Point2 values to and from a binary stream as pairs of 32-bit integers, X before Y, for
 * single points, flat arrays and jagged grids. Readers and writers use the same byte order, but
 * neither array writer stores a length, so callers must record the counts themselves and pass them
 * back to readPoints or readPointGrid.
 */
package com.aspose.python.pdf.internal.imaging.internal.reader2;

import com.aspose.python.pdf.internal.graphics.Point2;

public final class IntPointIo {
	private IntPointIo() {
	}

	public static Point2 readPoint(com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader reader) {
		return new Point2(reader.readInt32(), reader.readInt32());
	}

	public static void writePoint(com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter writer,
	                              Point2 point) {
		writer.writeInt32(point.getX());
		writer.writeInt32(point.getY());
	}

	public static Point2[] readPoints(int count, com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader reader) {
		Point2[] points = new Point2[count];
		for (int index = 0; index < count; index++) {
			points[index] = new Point2(reader.readInt32(), reader.readInt32());
		}

		return points;
	}

	/**
	 * Row i holds counts[i] points read in sequence, so counts {2, 3} consumes five points, which
	 * is ten 32-bit values.
	 */
	public static Point2[][] readPointGrid(int[] counts,
	                                       com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader reader) {
		Point2[][] points = new Point2[counts.length][];
		for (int index = 0; index < points.length; index++) {
			Point2[] p = new Point2[counts[index]];
			for (int i = 0; i < p.length; i++) {
				p[i] = new Point2(reader.readInt32(), reader.readInt32());
			}

			points[index] = p;
		}

		return points;
	}

	public static void writePoints(com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter writer,
	                               Point2[] point) {
		for (Point2 p : point) {
			writer.writeInt32(p.getX());
			writer.writeInt32(p.getY());
		}
	}

	/**
	 * Rows are written back to back with no row lengths, which is the layout readPointGrid expects
	 * once the counts come from elsewhere.
	 */
	public static void writePointGrid(com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter writer,
	                                  Point2[][] point) {
		for (Point2[] points1 : point) {
			for (Point2 p : points1) {
				writer.writeInt32(p.getX());
				writer.writeInt32(p.getY());
			}
		}
	}
}
