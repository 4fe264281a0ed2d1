package com.aspose.python.pdf.internal.officeart;

import com.aspose.python.pdf.internal.docbin.BitConverter;
import com.aspose.python.pdf.internal.docbin.XmlElementBase;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryReader;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryWriter;

/**
Represents a record of four 32-bit unsigned values, stored in the order bottom, top, right, left.
*/
public class OfficeArtBoundsRecord extends XmlElementBase
{
	/**
	Left edge of bounding rectangle.
	*/
	private long left;
	
	public long getLeft()
	{
		return left;
	}
	
	public void setLeft(long value)
	{
		left = value;
	}
	
	/**
	Top edge of bounding rectangle.
	*/
	private long top;
	
	public long getTop()
	{
		return top;
	}
	
	public void setTop(long value)
	{
		top = value;
	}
	
	/**
	Right edge of bounding rectangle.
	*/
	private long right;
	
	public long getRight()
	{
		return right;
	}
	
	public void setRight(long value)
	{
		right = value;
	}
	
	/**
	Bottom edge of bounding rectangle.
	*/
	private long bottom;
	
	public long getBottom()
	{
		return bottom;
	}
	
	public void setBottom(long value)
	{
		bottom = value;
	}
	
	/**
	Reads element from recrods
	
	@param reader Records reader.
	*/
	@Override
	protected void writeContent(BinaryReader reader)
	{
		// The on-disk order is bottom, top, right, left, 16 bytes in all. Each value is held in a
		// long so it keeps the unsigned 32-bit range.
		setBottom(BitConverter.readUInt32(reader));
		setTop(BitConverter.readUInt32(reader));
		setRight(BitConverter.readUInt32(reader));
		setLeft(BitConverter.readUInt32(reader));
		
	}
	
	/**
	Writes element in records
	
	@param writer Records write.
	*/
	@Override
	protected void writeContent(BinaryWriter writer)
	{
		// Uses the same order as the reader, so a record that is read and written back keeps its
		// field positions.
		BitConverter.writeUInt32(writer, getBottom());
		BitConverter.writeUInt32(writer, getTop());
		BitConverter.writeUInt32(writer, getRight());
		BitConverter.writeUInt32(writer, getLeft());
	}
}
