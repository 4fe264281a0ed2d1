package com.aspose.python.pdf.internal.officeart;

import com.aspose.python.pdf.internal.docbin.XmlElementBase;
import com.aspose.python.pdf.internal.ms.System.FormatException2;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryReader;

/** 
Container whose child records are IntPairRecord items.
*/
public class OfficeArtFritContainer extends RecordListContainer
{
	/**
	 * Instance and length are left open because both depend on the child records.
	 */
	public static OfficeArtRecordMatcher createMatcher()
	{
		OfficeArtRecordMatcher result = new OfficeArtRecordMatcher();
		result.setVersion((short)0);
		result.setType(0xf118);
		return result;
	}
	/**
	Checks that the reader is positioned at the header of this container.
	@param reader Records reader.
	*/
	@Override
	protected void readHeader(BinaryReader reader)
	{
		// This only checks the header. Because matchesAt restores the stream position, nothing is
		// consumed here.
		if (!OfficeArtRecordMatcher.matchesAt(createMatcher(), reader))
			throw new FormatException2("'OfficeArtFritContainer' structure is not valid");
	}

	@Override
	protected OfficeArtRecordHeader createHeaderData()
	{
		OfficeArtRecordHeader header = createMatcher().toHeader();
		// The instance records the child count, which must fit in the 12-bit instance field.
		header.setInstance((short)getChildren().size());
		return header;
	}

	/**
	Creates an empty child record.
	*/
	@Override
	protected XmlElementBase createChild()
	{
		return new OfficeArtIntPairRecord();
	}
}
