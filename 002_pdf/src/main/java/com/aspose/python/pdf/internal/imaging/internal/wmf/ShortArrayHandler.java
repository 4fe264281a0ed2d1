package com.aspose.python.pdf.internal.imaging.internal.wmf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.Record;
import com.aspose.python.pdf.internal.wmfrecords.ShortArrayElement;

public class ShortArrayHandler extends ObjectSerializer {
	@Override
	public void read(Element2 wmfObject, com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader reader,
	                 Record record) {
		ShortArrayElement shortArray = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks
				.tryCast(wmfObject, ShortArrayElement.class);
		if (shortArray == null) {
			throw new ArgumentException(
					com.aspose.python.pdf.internal.ms.System.StringHelper.concat(new String[]{
							com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper.getType(this).getTypeName(), " don't read object ",
							com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper.getType(wmfObject).getTypeName()}));
		}

		shortArray.setCount(reader.readInt16());
		shortArray.setValues(reader.readPoints(shortArray.getCount()));
	}

	@Override
	public void write(Element2 wmfObject, com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter writer) {
		ShortArrayElement shortArray = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks
				.tryCast(wmfObject, ShortArrayElement.class);
		if (shortArray == null) {
			throw new ArgumentException(
					com.aspose.python.pdf.internal.ms.System.StringHelper.concat(new String[]{
							com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper.getType(this).getTypeName(), " don't write object ",
							com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper.getType(wmfObject).getTypeName()}));
		}

		writer.writeShort((short) shortArray.getValues().length);
		writer.writePoints(shortArray.getValues());
	}
}
