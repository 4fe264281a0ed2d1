package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordSequenceReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordWriter;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.process.Preconditions;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;

public final class EmfPlusCommentRecord {

	/* *
	 * Reads EMF+ comment record.
	 *
	 * @param records The record that contains this comment record.
	 * @param reader  The reader.
	 * @return Whether any records were read.
	 */

	public static boolean readComment(ImageBlock[] records, BinaryReader reader, int dataSize, int identifier, ReadContext context)
	{
		CommentBlock cb = new CommentBlock(records[0]);
		cb.setDataSize(dataSize);
		cb.setIdentifier(identifier);
		Preconditions.check(cb.getRecords() == null, "Emf+ comment record is not empty.");
		// The EMF+ records follow the identifier; their bytes are kept for the player, which
		// parses them again as it draws.
		byte[] data = reader.readBytes(cb.getDataSize() - 4);
		cb.setData(data);
		EmfPlusRecord[] records2 = new RecordSequenceReader(context, new BinaryReader(new ImageStream(data))).readRecords(data.length);
		if (records2 == null)
		{
			records2 = new EmfPlusRecord[0];
		}
		cb.setRecords(records2);
		records[0] = cb;
		return cb.getRecords().length > 0;
	}

	/* *
	 * Writes EMF+ comment record.
	 *
	 * @param records The record to write.
	 * @param writer  The writer to use.
	 */

	public static void writeComment(ImageBlock records, BinaryWriter writer, WriteContext context)
	{
		CommentBlock cb = TypeChecks.cast(records, CommentBlock.class);
		RecordWriter rw = new RecordWriter(writer, context);
		rw.writeRecords(cb.getRecords());
	}

	private EmfPlusCommentRecord() {
	}
}
