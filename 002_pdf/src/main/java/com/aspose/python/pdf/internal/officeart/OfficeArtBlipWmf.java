/*
 * Reads and writes a WMF picture record using the OfficeArtBlip layout. It accepts instances 534
 * and 535, where 535 marks the compressed form that has the 16-byte data block.
 */
package com.aspose.python.pdf.internal.officeart;

import com.aspose.python.pdf.internal.ms.System.FormatException2;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryReader;

/**
 Represents a record which specifies a WMF picture.
*/
public class OfficeArtBlipWmf extends OfficeArtBlip 
{
	/**
	 Returns value indicating whether a BLIP is compressed.
	*/
	@Override
	protected boolean isCompressed()
	{
		return getHeader().getInstance() == 535;
	}

	/** Returns an expected header.*/
	public static OfficeArtRecordMatcher createWmfHeader()
	{
		OfficeArtRecordMatcher res = new OfficeArtRecordMatcher();
		res.setVersion((short)0);
		res.addInstance((short)534);
		res.addInstance((short)535);
		res.setType(OfficeArtRecordType.blipWmf);
		return res;
	}

	/** Returns an expected header.*/
	@Override
	protected OfficeArtRecordMatcher getRecordHeader()
	{
		// Gives the inherited read and write paths the WMF type and instances.
		return createWmfHeader();
	}

	@Override
	protected short getHeaderInstance()
	{
		// Uses 535 only when both uid2 and data are set, so the written record matches what
		// isCompressed expects on read.
		return (short)((getUid2() != null && getData() != null) ? 535 : 534);
	}

	@Override
	protected int getPrefixSize()
	{
		// 50 for 534 and 66 for 535; the difference is the 16-byte data block.
		return  getHeader().getInstance() == 534 ? 50 : 66;
	}

	@Override
	protected void readData( BinaryReader reader)
	{
		if (!OfficeArtRecordMatcher.matchesAt(getRecordHeader(), reader))
		{
			throw new FormatException2("'OfficeArtBlipWmf' structure is not valid");
		}
	}
}
