/*
 * Decodes a bar-parameters record into a BarParams built from the generic record in
 * recordParams[0], then writes the typed record back into that same slot for the caller. The body
 * is read in fixed order: one float, three 32-bit integers, then a point array. The third integer
 * sets that array's length, and the record's centered flag picks the point format.
 */
package com.aspose.python.barcode.internal.emf.records;

import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.metafile2.PointFReader;
import com.aspose.python.barcode.internal.metafile2.ShortPointReader;
import com.aspose.python.barcode.internal.params.BarParams;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.emf.parse.RecordParser;

/**
   The class implements BarParamsRecord reader.
 */
public class BarParamsParser extends RecordParser
{
	@Override
	public boolean parse(RecordBase[] recordParams, ByteStream baseStream)
	{
		BarParams record = new BarParams(recordParams[0]);

		BinaryReader reader = new BinaryReader(baseStream);

		// read ratio
		record.setRatio(reader.readFloat());
		// read narrow width
		record.setNarrowWidth(reader.readInt32());
		// read wide width
		record.setWideWidth(reader.readInt32());
		// read element count
		record.setQuietZone(reader.readInt32());

		// read bar values
		if (record.isCentered())
		{ // read short points
			// The integer stored as the quiet zone is also the point count, so a value of 3 reads
			// three short points here, or three floating points in the branch below.
			record.setLabel(SystemArray.wrap((Object) ShortPointReader.readArray(record.getQuietZone(), reader)));
		}
		else
		{
			record.setLabel(SystemArray.wrap((Object) PointFReader.readArray(record.getQuietZone(), reader)));
		}

		// Callers get the decoded record only through this array slot, since the method returns
		// only true.
		recordParams[0] = record;

		return true;
	}
}
