/*
 * Reads and writes a TIFF picture record with the JPEG layout. It accepts instances 1764 and 1765,
 * where 1765 is compressed and adds the 16-byte data block.
 */
package com.aspose.python.pdf.internal.officeart;

import com.aspose.python.pdf.internal.ms.System.FormatException2;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryReader;

/**
 Represents a record which specifies a TIFF image.
*/
public class OfficeArtBlipTiff extends OfficeArtBlipJpeg 
{
	/** Returns an expected header.*/
	public static OfficeArtRecordMatcher createTiffHeader()
	{
		OfficeArtRecordMatcher res = new OfficeArtRecordMatcher();
		res.setVersion((short)0);
		res.addInstance((short)1764);
		res.addInstance((short)1765);
		// This is the same value as OfficeArtRecordType.blipTiff.
		res.setType(61481);
		return res;
	}

	/** Returns an expected header.*/
	@Override
	public OfficeArtRecordMatcher getRecordHeader()
	{
		return createTiffHeader();
	}

	/**
	 Returns value indicating whether a BLIP is compressed.
	*/
	@Override
	protected boolean isCompressed()
	{
		return getHeader().getInstance() == 1765;
	}

	@Override
	protected int getHeaderSize()
	{
		// 17 without the data block and 33 with it, so 1017 bytes of header length under 1764
		// leave 1000 for uid1.
		return getHeader().getInstance() == 1764 ? 17 : 33;
	}

	@Override
	protected short getHeaderInstance()
	{
		// Picks the compressed instance only when both optional fields are present.
		return (short)((getUid2() != null && getData() != null) ? 1765 : 1764);
	}

	@Override
	protected void readData( BinaryReader reader)
	{
		// Overridden because the parent checks only the JPEG matcher.
		if (!OfficeArtRecordMatcher.matchesAt(createTiffHeader(), reader))
		{
			throw new FormatException2("'OfficeArtBlipTIFF' structure is not valid");
		}
	}
}
