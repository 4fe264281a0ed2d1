/*
 * Decodes a layout-parameters record in a fixed order: four single bytes, three 16-bit integers,
 * two more bytes, then a matrix. A clip region follows only when the record is enabled. Every
 * single byte is passed through NumberUtil.lowBits with 6 before it is stored.
 */
package com.aspose.python.barcode.internal.emf.records;

import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.metafile2.ClipReader;
import com.aspose.python.barcode.internal.metafile2.MatrixReader;
import com.aspose.python.barcode.internal.params.LayoutParams;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.emf.parse.RecordParser;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/**
 The class implements LayoutParamsRecord reader.
 */
public class LayoutParamsParser extends RecordParser
{
	@Override
	public boolean parse(RecordBase[] recordParams, ByteStream baseStream)
	{
		LayoutParams record = new LayoutParams(recordParams[0]);

		BinaryReader reader = new BinaryReader(baseStream);

		// These reads follow the byte order of the body, so reordering any setter call would shift
		// every later field.
		record.setAlignment(NumberUtil.lowBits(Byte.valueOf(reader.readByte()), 6));
		record.setMargin(NumberUtil.lowBits(Byte.valueOf(reader.readByte()), 6));
		record.setPadding(NumberUtil.lowBits(Byte.valueOf(reader.readByte()), 6));
		record.setRotation(NumberUtil.lowBits(Byte.valueOf(reader.readByte()), 6));

		record.setBarWidth(reader.readInt16());
		record.setBarHeight(reader.readInt16());
		record.setGap(reader.readInt16());

		record.setFontSize(NumberUtil.lowBits(Byte.valueOf(reader.readByte()), 6));
		record.setFontStyle(NumberUtil.lowBits(Byte.valueOf(reader.readByte()), 6));

		record.setBackground(MatrixReader.read(reader));

		// Nothing read in this method sets the enabled flag. When it is false, the clip is left
		// unread and the method stops after the matrix.
		if (record.isEnabled())
		{
			record.setBorder(ClipReader.read(reader));
		}

		recordParams[0] = record;

		return true;
	}
}
