/*
 * Reads and writes a record made of a header and one 32-bit unsigned shape id. On read it is
 * checked against a matcher that also fixes the length at 4.
 */
package com.aspose.python.pdf.internal.officeart;

import com.aspose.python.pdf.internal.docbin.BitConverter;
import com.aspose.python.pdf.internal.docbin.XmlElementBase;
import com.aspose.python.pdf.internal.ms.System.FormatException2;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryReader;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryWriter;

public class OfficeArtFPSPL extends XmlElementBase
{
	private OfficeArtRecordHeader header = new OfficeArtRecordHeader();
	
	public OfficeArtRecordHeader getHeader()
	{
		return header;
	}
	
	public void setHeader(OfficeArtRecordHeader value)
	{
		header = value;
	}
	
	/**
	 * Held in a long so the unsigned 32-bit value stays non-negative.
	 */
	private long shapeId;
	
	public long getShapeId()
	{
		return shapeId;
	}
	
	public void setShapeId(long value)
	{
		shapeId = value;
	}
	
	/**
	 * Matches only a header with version 0, instance 0, type 0xF014 and a length of exactly 4.
	 */
	public static OfficeArtRecordMatcher createMatcher()
	{
		OfficeArtRecordMatcher result = new OfficeArtRecordMatcher();
		result.setVersion((short)0);
		result.setInstance((short)0);
		result.setType(0xf014);
		result.setLength(0x4);
		return result;
	}
	
	/**
	Reads element from recrods
	
	@param reader Records reader.
	*/
	@Override
	protected void writeContent(BinaryReader reader)
	{
		// matchesAt only peeks and rewinds, so the header is consumed by the next step.
		if (!OfficeArtRecordMatcher.matchesAt(createMatcher(),reader))
		{
			throw new FormatException2("'OfficeArtFPSPL' structure is not valid");
		}
		getHeader().write(reader);
		setShapeId(BitConverter.readUInt32(reader));
		
	}
	
	/**
	Writes element in records
	
	@param writer Records write.
	*/
	@Override
	protected void writeContent(BinaryWriter writer)
	{
		// Rebuilding the header from the matcher gives length 4, equal to the one value written,
		// so the output matches createMatcher when read back.
		setHeader(OfficeArtFPSPL.createMatcher().toHeader());
		getHeader().write(writer);
		BitConverter.writeUInt32(writer, getShapeId());
	}
}
