/*
 * Serializes a PolyPolygonOperation as an unsigned 16-bit polygon count, one count per polygon,
 * and then the points of each polygon in order. read checks the point counts against the bytes
 * left in the record before allocating any point rows. write takes all counts from the point
 * arrays and rejects a null array.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.PolyPolygonOperation;
import com.aspose.python.pdf.internal.wmf.Record;

public class PolyPolygonHandler extends ObjectSerializer {
	@Override
	public void read(Element2 wmfObject, com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader reader,
	                 Record record) {
		PolyPolygonOperation polyPolygon = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks
				.tryCast(wmfObject, PolyPolygonOperation.class);
		if (polyPolygon == null) {
			throw new ArgumentException(
					com.aspose.python.pdf.internal.ms.System.StringHelper.concat(new String[]{
							com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper.getType(this).getName(), " don't read object ",
							com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper.getType(wmfObject).getName()}));
		}

		polyPolygon.setPolygonCount(reader.readUInt16());
		polyPolygon.setPointCounts(reader.readInt32List((long) polyPolygon.getPolygonCount()));

		// Bytes still available in this record: the declared record length minus what has been
		// read since the offset that readNextObject marked at the record start.
		long remaining = com.aspose.python.pdf.internal.imaging.internal.reader2.RecordLengthCalculator
				.getRecordLength(record) - (reader.getPosition() - reader.getOffset());
		long totalBytes = 0;
		for (int i = 0; i < polyPolygon.getPolygonCount(); i++) {
			long count = polyPolygon.getPointCounts()[i];
			// Each point is budgeted at 4 bytes. With 20 bytes left, counts {3, 3} give a running
			// total of 12 and then 24, so the second polygon fails the check and no points are
			// read.
			totalBytes += count * 4L;
			if (count < 0 || totalBytes > remaining) {
				throw new ArgumentException("wmfPolyPolygon point counts exceed the record length");
			}
		}

		// Rows are allocated only after every count has passed the check, one row per polygon.
		polyPolygon.setPoints(new Point2[polyPolygon.getPolygonCount()][]);
		for (int i = 0; i < polyPolygon.getPoints().length; i++) {
			polyPolygon.getPoints()[i] = reader.readPoints(polyPolygon.getPointCounts()[i]);
		}
	}

	@Override
	public void write(Element2 wmfObject, com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter writer) {
		PolyPolygonOperation polyPolygon = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks
				.tryCast(wmfObject, PolyPolygonOperation.class);
		if (polyPolygon == null) {
			throw new ArgumentException(
					com.aspose.python.pdf.internal.ms.System.StringHelper.concat(new String[]{
							com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper.getType(this).getName(), " don't write object ",
							com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper.getType(wmfObject).getName()}));
		}

		if (polyPolygon.getPoints() != null) {
			// Counts are written before any point so the layout follows read's order: the polygon
			// count, the per-polygon counts, then the points.
			writer.writeWord(polyPolygon.getPoints().length);

			for (int i = 0; i < polyPolygon.getPoints().length; i++) {
				writer.writeWord(polyPolygon.getPoints()[i].length);
			}

			for (int i = 0; i < polyPolygon.getPoints().length; i++) {
				writer.writePoints(polyPolygon.getPoints()[i]);
			}
		} else {
			throw new ArgumentException(
					"wmfPolyPolygon APoints can not be null");
		}
	}
}
