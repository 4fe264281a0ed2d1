package com.aspose.python.pdf.internal.officeart;

import com.aspose.python.pdf.internal.docbin.BitConverter;
import com.aspose.python.pdf.internal.docbin.XmlElementBase;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryReader;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryWriter;

/**
Represents a record which has two sixteen-bit integers.
*/
public class OfficeArtIntPairRecord extends XmlElementBase
{
	private int width;
	
	public int getWidth()
	{
		return width;
	}
	
	public void setWidth(int value)
	{
		width = value;
	}
	
	private int height;
	
	public int getHeight()
	{
		return height;
	}
	
	public void setHeight(int value)
	{
		height = value;
	}
	
	/**
	Reads element from recrods
	
	@param reader Records reader.
	*/
	@Override
	protected void writeContent(BinaryReader reader)
	{
		// Two unsigned 16-bit values, width then height, 4 bytes in all. Ints hold the full 0 to
		// 65535 range, and the writer uses the same order.
		setWidth(BitConverter.readUInt16(reader));
		setHeight(BitConverter.readUInt16(reader));
		
	}
	
	/**
	Writes element in records
	
	@param writer Records write.
	*/
	@Override
	protected void writeContent(BinaryWriter writer)
	{
		BitConverter.writeUInt16(writer, getWidth());
		BitConverter.writeUInt16(writer, getHeight());
	}
}
