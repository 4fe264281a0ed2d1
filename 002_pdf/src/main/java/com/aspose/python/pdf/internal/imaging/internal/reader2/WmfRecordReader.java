/*
 * Builds a MetaRecord from consecutive 32-bit fields and a matrix read by MatrixIo. It then reads
 * text whose byte length equals the distance from the record start, decoded with the default code
 * page.
 */
package com.aspose.python.pdf.internal.imaging.internal.reader2;

import com.aspose.python.pdf.internal.wmfrecords.MetaRecord;

public final class WmfRecordReader {
	private WmfRecordReader() {
	}

	public static MetaRecord readRecord(com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader reader) {
		// the record starts 8 bytes before the current stream position
		long recordStart = reader.getBaseStream().getPosition() - 8L;
		MetaRecord record = new MetaRecord();

		record.setType(reader.readInt32());

		record.setFlags(reader.readInt32());

		record.setCount(reader.readInt32());

		record.setOrigin(reader.readInt32());

		record.setTransform(MatrixIo.readMatrix(reader));

		record.setDimension(reader.readInt32());

		record.setColor(reader.readInt32());

		record.setStyle(reader.readInt32());

		// The count starts at recordStart, so it includes the 8 bytes before the call; a value of
		// zero or less skips the text.
		int consumed = (int) (reader.getBaseStream().getPosition() - recordStart);
		if (consumed > 0) {
			byte[] data = reader.readBytes(consumed);
			record.setText(com.aspose.python.pdf.internal.encoding.CodePageEncoding.getDefault().getString(data));
		}

		return record;
	}
}
