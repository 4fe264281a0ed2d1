/*
 * Decodes a display-parameters record in a fixed order: four 32-bit integers, a run of 16-bit
 * codes, optional text, a point array and an optional matrix. Bit flags in the rows value and the
 * exact value of the index decide which optional parts are read. So the bytes consumed depend on
 * those earlier fields.
 */
package com.aspose.python.barcode.internal.emf.records;

import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.metafile2.MatrixReader;
import com.aspose.python.barcode.internal.metafile2.PointFReader;
import com.aspose.python.barcode.internal.params.DisplayParams;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.emf.parse.RecordParser;
import com.aspose.python.barcode.internal.codec.BinaryHelper;

/**
   The class implements DisplayParamsRecord reader.
 */
public class DisplayParamsParser extends RecordParser
{
	@Override
	public boolean parse(RecordBase[] recordParams, ByteStream baseStream)
	{
		DisplayParams record = new DisplayParams(recordParams[0]);

		BinaryReader reader = new BinaryReader(baseStream);

		// read columns
		record.setColumns(reader.readInt32());
		// read rows
		record.setRows(reader.readInt32());
		// read index
		record.setIndex(reader.readInt32());
		// read code count
		record.setSpacing(reader.readInt32());

		// read codes
		record.setCodes(BinaryHelper.readShortArray(record.getSpacing(), reader));

		// Bit 0 of rows set means the codes are also kept as UTF-16 text. For example rows 5 sets
		// both this bit and bit 2.
		if ((record.getRows() & 0x01) == 0x01)
		{ // convert codes to text
			record.setText(BinaryHelper.encodeUtf16(record.getCodes()));
		}

		// read points
		int count = 1;
		// With bit 2 of rows set, only one point is read. Otherwise one point is read per code, so
		// a spacing of 4 reads four points.
		if ((record.getRows() & 0x04) != 0x04)
		{
			count = record.getSpacing();
		}
		record.setCells(PointFReader.readArray(count, reader));

		// The matrix follows only when index equals exactly 1, so an index of 3 reads no matrix
		// even though its low bit is set.
		if (record.getIndex() == 0x01)
		{ // read transform
			record.setBrush(MatrixReader.read(reader));
		}

		recordParams[0] = record;

		return true;
	}
}
