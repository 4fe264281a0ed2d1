package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordSequenceReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordWriter;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.process.Preconditions;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.emf.EmfRecord;
import com.aspose.python.pdf.internal.emfplus.CommentBlock;
import com.aspose.python.pdf.internal.emfplus.ImageBlock;

public final class EmfPlusCommentRecord {

	/* *
	 * Reads EMF+ comment record.
	 *
	 * @param records The record that contains this comment record.
	 * @param reader  The reader.
	 * @return Whether any records were read.
	 */

	public static boolean readComment(ImageBlock[] records, BinaryReader reader, int flags, int size, ReadContext context)
	{
		CommentBlock cb = new CommentBlock(records[0]);
		cb.setFlags(flags);
		cb.setSize(size); //The size of this record object
		Preconditions.check(cb.getRecords() == null, "Emf+ comment record is not empty.");
		EmfRecord[] records2 = new RecordSequenceReader(context, reader).readRecords(cb.getDataSize());
		if (records2 == null)
		{
			records2 = new EmfRecord[0];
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
