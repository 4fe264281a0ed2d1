/*
 * Reads and writes a PNG picture record with the JPEG layout. It accepts instances 1760 and 1761,
 * where 1761 is compressed and carries the extra 16-byte data block.
 */
package com.aspose.python.pdf.internal.officeart;

import com.aspose.python.pdf.internal.ms.System.FormatException2;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryReader;

/**
 Represents a record which specifies a PNG picture.
*/
public class OfficeArtBlipPng extends OfficeArtBlipJpeg 
{
	/** Returns an expected header.*/
	public static OfficeArtRecordMatcher createPngHeader()
	{
		OfficeArtRecordMatcher res = new OfficeArtRecordMatcher();
		res.setVersion((short)0);
		res.addInstance((short)1760);
		res.addInstance((short)1761);
		res.setType(OfficeArtRecordType.blipPng);
		return res;
	}

	/** Returns an expected header.*/
	@Override
	public OfficeArtRecordMatcher getRecordHeader()
	{
		// Used by the inherited write path to build the header with the PNG type.
		return createPngHeader();
	}

	/**
	 Returns value indicating whether a BLIP is compressed.
	*/
	@Override
	protected boolean isCompressed()
	{
		return getHeader().getInstance() == 1761;
	}

	@Override
	protected int getHeaderSize()
	{
		return getHeader().getInstance() == 1760 ? 17 : 33;
	}

	@Override
	protected short getHeaderInstance()
	{
		// Unlike the JPEG parent, the instance written here follows which optional fields are set.
		return (short)((getUid2() != null && getData() != null) ? 1761 : 1760);
	}

	@Override
	protected void readData( BinaryReader reader)
	{
		// Needed because the parent's readData accepts only the JPEG matcher.
		if (!OfficeArtRecordMatcher.matchesAt(createPngHeader(), reader))
		{
			throw new FormatException2("'OfficeArtBlipPNG' structure is not valid");
		}
	}
}
