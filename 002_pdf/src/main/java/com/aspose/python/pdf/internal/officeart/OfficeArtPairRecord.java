package com.aspose.python.pdf.internal.officeart;

import com.aspose.python.pdf.internal.docbin.BitConverter;
import com.aspose.python.pdf.internal.docbin.XmlElementBase;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryReader;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryWriter;

/**
Represents a record which has two 32-bit unsigned integers.
*/
public class OfficeArtPairRecord extends XmlElementBase
{
	private long second;
	
	public long getSecond()
	{
		return second;
	}
	
	public void setSecond(long value)
	{
		second = value;
	}
	
	private long first;
	
	public long getFirst()
	{
		return first;
	}
	
	public void setFirst(long value)
	{
		first = value;
	}
	
	/**
	Reads element from recrods
	
	@param reader Records reader.
	*/
	@Override
	protected void writeContent(BinaryReader reader)
	{
		// First is read before second, although the fields are declared the other way round. The
		// record is 8 bytes in all, and the writer keeps the same order.
		setFirst(BitConverter.readUInt32(reader));
		setSecond(BitConverter.readUInt32(reader));
		
	}
	
	/**
	Writes element in records
	
	@param writer Records write.
	*/
	@Override
	protected void writeContent(BinaryWriter writer)
	{
		BitConverter.writeUInt32(writer, getFirst());
		BitConverter.writeUInt32(writer, getSecond());
	}
}
