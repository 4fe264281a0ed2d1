/*
 * Reads an array of glyph boxes into a GlyphRecord built from the generic record in
 * recordParams[0]. Each box holds an x, y, width and height. The array length comes from the
 * record's glyph count, and its compressed flag picks between one byte and two bytes per field.
 */
package com.aspose.python.barcode.internal.emf.records;

import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.params.GlyphRecord;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.emf.parse.RecordParser;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/**
 The class implements GlyphRecordReader.
 */
public class GlyphRecordParser extends RecordParser
{
	@Override
	public boolean parse(RecordBase[] recordParams, ByteStream baseStream)
	{
		GlyphRecord record = new GlyphRecord(recordParams[0]);

		BinaryReader reader = new BinaryReader(baseStream);

		// Sized from the record's glyph count rather than from the stream, so a count of 0 reads
		// no bytes and stores a zero-length array.
		PixelContext[] glyphs = (PixelContext[]) SystemArray.unwrap(SystemArray.createInstance(NumberUtil.classOf(PixelContext.class), record.getGlyphCount()));

		// read pixel context array

		if (record.isCompressed())
		{
			for (int i = 0; i < glyphs.length; i++)
			{
				// In compressed form each glyph takes four bytes, each passed through
				// NumberUtil.highBits with 6. The loop below instead reads four 16-bit integers,
				// eight bytes per glyph.
				glyphs[i].setX(NumberUtil.highBits(Byte.valueOf(reader.readByte()), 6));
				glyphs[i].setY(NumberUtil.highBits(Byte.valueOf(reader.readByte()), 6));
				glyphs[i].setWidth(NumberUtil.highBits(Byte.valueOf(reader.readByte()), 6));
				glyphs[i].setHeight(NumberUtil.highBits(Byte.valueOf(reader.readByte()), 6));
			}
		}
		else
		{
			for (int i = 0; i < glyphs.length; i++)
			{
				// The field order x, y, width, height must match the compressed loop above so both
				// forms fill the same fields.
				glyphs[i].setX(reader.readInt16());
				glyphs[i].setY(reader.readInt16());
				glyphs[i].setWidth(reader.readInt16());
				glyphs[i].setHeight(reader.readInt16());
			}
		}

		record.setGlyphs(glyphs);
		recordParams[0] = record;

		return true;
	}

}
