package com.aspose.python.pdf.internal.imaging.internal.wmf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.imaging.internal.dicom2.RegionProcessor;
import com.aspose.python.pdf.internal.wmf.Record;

public class DibHandler extends ObjectSerializer {
	@Override
	public void read(Element2 wmfObject, com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader reader,
	                 Record record) {
		RegionProcessor destinationElement = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks
				.tryCast(wmfObject, RegionProcessor.class);
		if (destinationElement == null) {
			throw new ArgumentException(
					com.aspose.python.pdf.internal.ms.System.StringHelper.concat(new String[]{
							com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper.getType(this).getTypeName(), " don't read object ",
							com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper.getType(wmfObject).getTypeName()}));
		}

		destinationElement.setHeader(reader.readPointInt16().Clone());
		destinationElement.setBits(reader.readPointInt16().Clone());
		destinationElement.setSourceRect(reader.readFlippedRectangle().Clone());
	}

	@Override
	public void write(Element2 wmfObject, com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter writer) {
		RegionProcessor destinationElement = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks
				.tryCast(wmfObject, RegionProcessor.class);
		if (destinationElement == null) {
			throw new ArgumentException(
					com.aspose.python.pdf.internal.ms.System.StringHelper.concat(new String[]{
							com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper.getType(this).getTypeName(), " don't write object ",
							com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper.getType(wmfObject).getTypeName()}));
		}

		writer.writeBytes(destinationElement.getHeader().Clone());
		writer.writeBytes(destinationElement.getBits().Clone());
		writer.writeRectangleReversed(destinationElement.getSourceRect().Clone());
	}
}
