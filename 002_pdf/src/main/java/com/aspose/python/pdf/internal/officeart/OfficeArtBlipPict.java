package com.aspose.python.pdf.internal.officeart;

import com.aspose.python.pdf.internal.ms.System.FormatException2;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryReader;

/**
 Represents a record which specifies a Macintosh PICT (PICT).
*/
public class OfficeArtBlipPict extends OfficeArtBlip 
{
	/** Returns an expected header.*/
	public static OfficeArtRecordMatcher createPictHeader()
	{
		OfficeArtRecordMatcher res = new OfficeArtRecordMatcher();
		res.setVersion((short)0);
		// Accepts instance 1346 or 1347. 1347 carries the extra 16-byte Data block.
		res.addInstance((short)1346);
		res.addInstance((short)1347);
		res.setType(OfficeArtRecordType.blipPict);
		return res;
	}

	/**
	 Returns value indicating whether a BLIP is compressed.
	*/
	@Override
	protected boolean isCompressed()
	{
		return getHeader().getInstance() == 1347;
	}

	@Override
	protected short getHeaderInstance()
	{
		// 1347 only when both Uid2 and Data are set, matching isCompressed on read.
		return (short)((getUid2() != null && getData() != null) ? 1347 : 1346);
	}

	@Override
	protected int getPrefixSize()
	{
		// The prefixes differ by 16, the size of the Data block. A 100-byte payload under 1346
		// gives length 150.
		return getHeader().getInstance() == 1346 ? 50 : 66;
	}

	/** Returns an expected header.*/
	@Override
	protected OfficeArtRecordMatcher getRecordHeader()
	{
		return createPictHeader();
	}

	@Override
	protected void readData( BinaryReader reader)
	{
		if (!OfficeArtRecordMatcher.matchesAt(getRecordHeader(), reader))
		{
			throw new FormatException2("'OfficeArtBlipPICT' structure is not valid");
		}
	}
}
