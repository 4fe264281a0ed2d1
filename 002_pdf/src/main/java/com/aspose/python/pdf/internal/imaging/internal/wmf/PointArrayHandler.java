/*
 * Serializes a PolygonOperation as a 16-bit point count followed by that many points. read stores
 * the count on the object before it reads the points with it. write takes the count from the array
 * length, so the count stored on the object is not what write uses.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.PolygonOperation;
import com.aspose.python.pdf.internal.wmf.Record;

public class PointArrayHandler extends ObjectSerializer {
	@Override
	public void read(Element2 wmfObject, com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader reader,
	                 Record record) {
		PolygonOperation pointElement = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.tryCast(wmfObject,
				PolygonOperation.class);
		if (pointElement == null) {
			throw new ArgumentException(
					com.aspose.python.pdf.internal.ms.System.StringHelper.concat(new String[]{
							com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper.getType(this).getName(), " don't read object ",
							com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper.getType(wmfObject).getName()}));
		}

		pointElement.setCount(reader.readInt16());
		// getCount is read back at once, so the number of points read equals the value just
		// stored.
		pointElement.setPoints(reader.readPoints(pointElement.getCount()));
	}

	@Override
	public void write(Element2 wmfObject, com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter writer) {
		PolygonOperation pointElement = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.tryCast(wmfObject,
				PolygonOperation.class);
		if (pointElement == null) {
			throw new ArgumentException(
					com.aspose.python.pdf.internal.ms.System.StringHelper.concat(new String[]{
							com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper.getType(this).getName(), " don't write object ",
							com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper.getType(wmfObject).getName()}));
		}

		// The array length is cast to a short to fill the 16-bit count field that read consumes;
		// lengths above 32767 change value when cast.
		writer.writeShort((short) pointElement.getPoints().length);
		writer.writePoints(pointElement.getPoints());
	}
}
