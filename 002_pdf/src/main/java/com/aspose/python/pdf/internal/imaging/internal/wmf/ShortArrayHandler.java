/*
 * Serializes a PolylineOperation as a 16-bit point count followed by its points, the same layout
 * PointArrayHandler uses for polygons. The count that read takes is kept on the object and sets
 * how many points are read. write recomputes the count from the array length instead of using the
 * stored count. Any other object type makes either method throw an ArgumentException.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.Record;
import com.aspose.python.pdf.internal.wmf.PolylineOperation;

public class ShortArrayHandler extends ObjectSerializer {
	@Override
	public void read(Element2 wmfObject, com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader reader,
	                 Record record) {
		PolylineOperation shortArray = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks
				.tryCast(wmfObject, PolylineOperation.class);
		if (shortArray == null) {
			throw new ArgumentException(
					com.aspose.python.pdf.internal.ms.System.StringHelper.concat(new String[]{
							com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper.getType(this).getName(), " don't read object ",
							com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper.getType(wmfObject).getName()}));
		}

		shortArray.setCount(reader.readInt16());
		// The stored count is read back at once, so the number of points read equals the value
		// just taken from the stream.
		shortArray.setValues(reader.readPoints(shortArray.getCount()));
	}

	@Override
	public void write(Element2 wmfObject, com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter writer) {
		PolylineOperation shortArray = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks
				.tryCast(wmfObject, PolylineOperation.class);
		if (shortArray == null) {
			throw new ArgumentException(
					com.aspose.python.pdf.internal.ms.System.StringHelper.concat(new String[]{
							com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper.getType(this).getName(), " don't write object ",
							com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper.getType(wmfObject).getName()}));
		}

		// The array length is cast to a short to fill the same 16-bit field that read consumes.
		writer.writeShort((short) shortArray.getValues().length);
		writer.writePoints(shortArray.getValues());
	}
}
