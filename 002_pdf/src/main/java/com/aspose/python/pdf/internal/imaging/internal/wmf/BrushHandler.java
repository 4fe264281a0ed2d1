/*
 * Serializes a PatBltOperation in a fixed field order: a 32-bit raster operation, a 16-bit height,
 * a 16-bit width, then the location as a 16-bit point. read and write keep the same order, so a
 * written object reads back field for field. Both reject any other object type with an
 * ArgumentException naming the handler and the object's class.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.wmf.PatBltOperation;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.Record;

public class BrushHandler extends ObjectSerializer {
	@Override
	public void read(Element2 wmfObject, com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader reader,
	                 Record record) {
		PatBltOperation brush = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks
				.tryCast(wmfObject, PatBltOperation.class);
		if (brush == null) {
			throw new ArgumentException(
					com.aspose.python.pdf.internal.ms.System.StringHelper.concat(new String[]{
							com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper.getType(this).getName(), " don't read object ",
							com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper.getType(wmfObject).getName()}));
		}

		// The raster operation takes 32 bits and each dimension 16 bits, so eight bytes come
		// before the location.
		brush.setRasterOp(reader.readInt32());
		brush.setHeight(reader.readInt16());
		brush.setWidth(reader.readInt16());
		brush.setLocation(reader.readPointInt16().Clone());
	}

	@Override
	public void write(Element2 wmfObject, com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter writer) {
		PatBltOperation brush = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks
				.tryCast(wmfObject, PatBltOperation.class);
		if (brush == null) {
			throw new ArgumentException(
					com.aspose.python.pdf.internal.ms.System.StringHelper.concat(new String[]{
							com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper.getType(this).getName(), " don't write object ",
							com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper.getType(wmfObject).getName()}));
		}

		writer.writeInt32(brush.getRasterOp());
		writer.writeShort(brush.getHeight());
		writer.writeShort(brush.getWidth());
		// writePointYX is the write counterpart used here for points that are read with
		// readPointInt16, as in the chord handler.
		writer.writePointYX(brush.getLocation().Clone());
	}
}
