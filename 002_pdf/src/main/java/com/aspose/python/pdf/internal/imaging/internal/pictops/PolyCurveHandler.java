/*
 * Reads a curve record whose parts are found by offsets from its start. The header gives the
 * offset past the record, a point count, and the offset of a table of point offsets. Each point
 * offset is visited, and only entries whose 16-bit tag is 8 become a Matrix2 of six coordinates in
 * the shape's point list. Afterwards the stream is left at pos + start.
 */
package com.aspose.python.pdf.internal.imaging.internal.pictops;

import com.aspose.python.pdf.internal.imaging.internal.reader.CdrReader;
import com.aspose.python.pdf.internal.imaging.internal.reader.ReadStream;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.elements.ShapeElement;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.fileio.ByteStream;

public class PolyCurveHandler extends PictOpcodeHandler
{
	@Override
	protected void execute(ReadStream reader, CdrReader cdrReader, Element2 args, int length)
	{
		ShapeElement el = TypeChecks.asType(args, ShapeElement.class);
		if (el == null)
		{
			return;
		}
		ByteStream r = reader.getStream();

		// pos anchors every offset below, while remaining holds the whole stream length.
		long pos = r.getPosition();
		long remaining = r.getLength();
		if (pos >= remaining)
		{
			return;
		}
		// Length is trimmed so that pos + length never passes the stream end; for example, pos
		// 100, a stream of 150 and length 80 give 50.
		if ((length > remaining) || (remaining - length < pos))
		{
			length = (int) (remaining - pos);
		}
		int start = reader.readSizedValue(cdrReader.getBitsPerPixel());
		int count = reader.readSizedValue(cdrReader.getBitsPerPixel());
		int pointIndexStart = reader.readSizedValue(cdrReader.getBitsPerPixel());
		if (pointIndexStart >= length)
		{
			return;
		}
		// The count is capped at 4 bytes per entry between the table and the record end; for
		// example, length 100 with the table at 60 allows 10. A negative count becomes 0.
		if (count > (length - pointIndexStart) / 4)
		{
			count = (length - pointIndexStart) / 4;
		}
		if (count < 0)
		{
			count = 0;
		}
		int[] offsets = new int[count];
		r.seek(pos + pointIndexStart, 0);
		for (int n = 0; n < offsets.length; n++)
		{
			offsets[n] = reader.readSizedValue(cdrReader.getBitsPerPixel());
		}
		ObjectList points = new ObjectList();

		for (int i = 0; i < offsets.length; i++)
		{
			r.seek(pos + offsets[i], 0);
			// From 1300 each entry has 8 leading bytes before its tag.
			if (cdrReader.getVersion() >= 1300)
			{
				r.seek(8L, 1);
			}
			if (reader.readInt16() == 8)
			{
				if (cdrReader.getVersion() >= 600)
				{
					r.seek(6L, 1);
				}
				double x1;
				double y1;
				double x2;
				double y2;
				double x3;
				double y3;
				// From 500 six doubles are read; the third and sixth are divided by 1000 below 600
				// and by 254000 from 600. Before 500 the values are fixed-point, with two int32s
				// divided by 1000.
				if (cdrReader.getVersion() >= 500)
				{
					x1 = reader.readDouble();
					y1 = reader.readDouble();
					x2 = reader.readDouble() / (cdrReader.getVersion() < 600 ? 1000.0D : 254000.0D);
					x3 = reader.readDouble();
					y2 = reader.readDouble();
					y3 = reader.readDouble() / (cdrReader.getVersion() < 600 ? 1000.0D : 254000.0D);
				}
				else
				{
					x1 = reader.readFixed();
					y1 = reader.readFixed();
					x2 = reader.readInt32() / 1000.0D;
					x3 = reader.readFixed();
					y2 = reader.readFixed();
					y3 = reader.readInt32() / 1000.0D;
				}
				// Matrix2 receives the values in the order x1, y1, x3, y2, x2, y3, which differs
				// from the order they are read.
				points.addItem(new Matrix2((float) x1, (float) y1, (float) x3, (float) y2, (float) x2, (float) y3));
			}
		}

		el.setPoints(points);
		// The stream moves to the end offset from the header, whichever point offsets were
		// visited.
		r.seek(pos + start, 0);
	}
}
