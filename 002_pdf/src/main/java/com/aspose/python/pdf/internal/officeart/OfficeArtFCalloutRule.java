/*
 * Reads and writes a fixed record made of a header and two 32-bit unsigned values, validating the
 * header only on read.
 */
package com.aspose.python.pdf.internal.officeart;

import com.aspose.python.pdf.internal.docbin.BitConverter;
import com.aspose.python.pdf.internal.docbin.XmlElementBase;
import com.aspose.python.pdf.internal.ms.System.FormatException2;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryReader;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryWriter;

public class OfficeArtFCalloutRule extends XmlElementBase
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
	
	private long ruleId;
	
	public long getRuleId()
	{
		return ruleId;
	}
	
	public void setRuleId(long value)
	{
		ruleId = value;
	}
	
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
	 * Accepts only version 0, type 0xF014, instance 0 and length 8, the size of the two 4-byte
	 * values that follow.
	 */
	protected void validateHeader()
	{
		if (!((getHeader().getVersion() == 0x0)
					&& ((getHeader().getType() == 0xf014)
					&& ((getHeader().getInstance() == 0x0)
					&& (getHeader().getLength() == 0x8)))))
			throw new FormatException2("'OfficeArtFCalloutRule' structure is not valid");
	}
	
	/**
	Reads element from recrods
	
	@param reader Records reader.
	*/
	@Override
	protected void writeContent(BinaryReader reader)
	{
		getHeader().write(reader);
		// The header is consumed before it is checked, so on failure the reader has already moved
		// 8 bytes past the record start.
		validateHeader();
		setRuleId(BitConverter.readUInt32(reader));
		setShapeId(BitConverter.readUInt32(reader));
		
	}
	
	/**
	Writes element in records
	
	@param writer Records write.
	*/
	@Override
	protected void writeContent(BinaryWriter writer)
	{
		// The header is written as held, not rebuilt, so the output passes validateHeader only if
		// the caller has set those four values.
		getHeader().write(writer);
		BitConverter.writeUInt32(writer, getRuleId());
		BitConverter.writeUInt32(writer, getShapeId());
	}
}
