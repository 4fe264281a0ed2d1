/*
 * Reads the next 32-bit identifier of a comment record and hands the rest of the body to the
 * matching creator. The block that creator returns replaces slot 0 of the caller's array.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;

public final class EmfPlusRecordDispatcher {

	/* *
	 * Read an emf+ record.
	 *
	 * @param records The record that contains this emf+ record.
	 * @param reader  The reader.
	 * @return Whether a record was created.
	 */

	public static boolean read(ImageBlock[] records, BinaryReader reader, int dataSize, int identifier)
	{
		// The identifier argument reaches each creator as its size, while dataSize is set on the
		// result afterward.
		int recordSize = identifier;
		RecordBlock eb;
		// Read as a signed int and widened to long, so the negative case label still matches.
		long publicCommentIdentifier = reader.readInt32();
		switch ((int) publicCommentIdentifier)
		{
		case -2147483647:
			eb = BlockHeaderReader.readBlockHeader(records[0], reader, recordSize, publicCommentIdentifier);

			break;
		case 2:
			eb = EmfPlusHeaderRecord.create(records[0], reader, recordSize, publicCommentIdentifier);

			break;
		case 3:
			eb = EmfPlusGenericRecord.create(records[0], reader, recordSize, publicCommentIdentifier);

			break;
		case 64:
		case 128:
			throw new ArgumentOutOfRangeException("This comment record is reserved and MUST NOT be used in an EMF metafile.");
		case 1073741828:
			eb = EmfPlusObjectsRecord.create(records[0], reader, recordSize, publicCommentIdentifier);

			break;
		default:
			throw new ArgumentOutOfRangeException("PublicCommentIdentifier");
		}

		// False only when a creator returns null; unknown and reserved identifiers throw instead.
		if (eb != null)
		{
			records[0] = eb;
			eb.setDataSize(dataSize);
			return true;
		}

		return false;
	}

	private EmfPlusRecordDispatcher() {
	}
}
