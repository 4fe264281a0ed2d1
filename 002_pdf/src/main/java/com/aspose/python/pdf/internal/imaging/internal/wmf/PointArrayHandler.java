package com.aspose.python.pdf.internal.imaging.internal.wmf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmfrecords.PointArrayElement;
import com.aspose.python.pdf.internal.wmf.Record;

public class PointArrayHandler extends ObjectSerializer {
	@Override
	public void read(Element2 wmfObject, com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader reader,
	                 Record record) {
		PointArrayElement pointElement = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.tryCast(wmfObject,
				PointArrayElement.class);
		if (pointElement == null) {
			throw new ArgumentException(
					com.aspose.python.pdf.internal.ms.System.StringHelper.concat(new String[]{
							com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper.getType(this).getTypeName(), " don't read object ",
							com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper.getType(wmfObject).getTypeName()}));
		}

		pointElement.setCount(reader.readInt16());
		pointElement.setPoints(reader.readPoints(pointElement.getCount()));
	}

	@Override
	public void write(Element2 wmfObject, com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter writer) {
		PointArrayElement pointElement = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.tryCast(wmfObject,
				PointArrayElement.class);
		if (pointElement == null) {
			throw new ArgumentException(
					com.aspose.python.pdf.internal.ms.System.StringHelper.concat(new String[]{
							com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper.getType(this).getTypeName(), " don't write object ",
							com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper.getType(wmfObject).getTypeName()}));
		}

		writer.writeShort((short) pointElement.getPoints().length);
		writer.writePoints(pointElement.getPoints());
	}
}
