/*
 * Reads and writes a LayerRecord laid out as four bytes, three 16-bit values, two more bytes, a
 * matrix and an optional palette. encode writes the same fields in the same order through
 * writer.write overloads, then the matrix through MatrixCodec and the palette through
 * PaletteRecordCodec. Field order must match exactly between the two methods, because nothing in
 * the stream marks where one field ends.
 */
package com.aspose.python.pdf.internal.imaging.internal.codecs;

import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordHandlerBase;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.serialization3.MatrixCodec;
import com.aspose.python.pdf.internal.imaging.internal.serialization3.PaletteRecordCodec;
import com.aspose.python.pdf.internal.imaging.internal.records.LayerRecord;

public class LayerRecordCodec extends RecordHandlerBase
{
	@Override
	public boolean decode(EmfPlusRecord[] record, BinaryReader reader, ReadContext
			context)
	{
		LayerRecord layer = new LayerRecord(record[0]);
		// The bytes are read one at a time in a fixed order. The fifth and sixth bytes come after
		// the three shorts, not straight after the fourth byte.
		layer.setFirstByte(reader.readByte());
		layer.setSecondByte(reader.readByte());
		layer.setThirdByte(reader.readByte());
		layer.setFourthByte(reader.readByte());
		layer.setFirstShort(reader.readInt16());
		layer.setSecondShort(reader.readInt16());
		layer.setThirdShort(reader.readInt16());
		layer.setFifthByte(reader.readByte());
		layer.setSixthByte(reader.readByte());
		layer.setMatrix(MatrixCodec.readMatrix(reader));
		// The palette is read only after the matrix and only when hasPalette() is true. encode
		// runs the same test, so a layer without a palette writes nothing after the matrix.
		if (layer.hasPalette())
		{
			layer.setPalette(PaletteRecordCodec.readPalette(reader));
		}
		record[0] = layer;
		return true;
	}

	@Override
	public void encode(EmfPlusRecord record, BinaryWriter writer, WriteContext
			context)
	{
		LayerRecord layer = TypeChecks.<LayerRecord>cast(record, LayerRecord.class);
		// Each getter's declared type selects the write overload. Changing a getter's type would
		// change the written width without any change here.
		writer.write(layer.getFirstByte());
		writer.write(layer.getSecondByte());
		writer.write(layer.getThirdByte());
		writer.write(layer.getFourthByte());
		writer.write(layer.getFirstShort());
		writer.write(layer.getSecondShort());
		writer.write(layer.getThirdShort());
		writer.write(layer.getFifthByte());
		writer.write(layer.getSixthByte());
		MatrixCodec.writeMatrix(layer.getMatrix(), writer);
		if (layer.hasPalette())
		{
			PaletteRecordCodec.writePalette(layer.getPalette(), writer);
		}
	}
}
