package com.aspose.python.pdf.internal.officeart;

import com.aspose.python.pdf.internal.docbin.XmlElementBase;
import com.aspose.python.pdf.internal.ms.System.FormatException2;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryReader;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryWriter;

public class OfficeArtFdggBlock extends XmlElementBase
{
	private OfficeArtPairRecord clusterInfo = new OfficeArtPairRecord();
	
	public OfficeArtPairRecord getClusterInfo()
	{
		return clusterInfo;
	}
	
	/**
	BoundsRecord whose Top value gives the entry count used to compute the record length.
	*/
	private OfficeArtBoundsRecord bounds = new OfficeArtBoundsRecord();
	
	public OfficeArtBoundsRecord getBounds()
	{
		return bounds;
	}
	
	/**
	Office art record header which contains type, length, version and instance.
	*/
	private OfficeArtRecordHeader header = new OfficeArtRecordHeader();
	
	public OfficeArtRecordHeader getHeader()
	{
		return header;
	}
	
	public void setHeader(OfficeArtRecordHeader value)
	{
		header = value;
	}
	
	public static OfficeArtRecordMatcher createMatcher()
	{
		OfficeArtRecordMatcher result = new OfficeArtRecordMatcher();
		result.setVersion((short)0);
		result.setInstance((short)0);
		result.setType(0xf006);
		return result;
	}
	
	/**
	Reads element from recrods
	
	@param reader Records reader.
	*/
	@Override
	protected void writeContent(BinaryReader reader)
	{
		if (!OfficeArtRecordMatcher.matchesAt(createMatcher(),reader))
		{
			throw new FormatException2("'OfficeArtFdggBlock' structure is not valid");
		}
		// After the header, a fixed 24 bytes are read, 16 of bounds and then 8 of cluster info,
		// whatever the header length says.
		getHeader().write(reader);
		getBounds().write(reader);
		getClusterInfo().write(reader);
		
	}
	
	/**
	Writes element in records
	
	@param writer Records write.
	*/
	@Override
	protected void writeContent(BinaryWriter writer)
	{
		// Any header set through setHeader is replaced before writing.
		header = OfficeArtFdggBlock.createMatcher().toHeader();
		// 16 bytes plus 8 bytes for each entry beyond the first
		getHeader().setLength(16L + (getBounds().getTop() - 1L) * 8L);
		// For example, a Top of 3 gives a length of 16 + 2 * 8 = 32, and a Top of 1 gives 16.
		getHeader().write(writer);
		getBounds().write(writer);
		getClusterInfo().write(writer);
	}
}
