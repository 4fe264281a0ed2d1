package com.aspose.python.pdf.internal.officeart;

import com.aspose.python.pdf.internal.docbin.BitConverter;
import com.aspose.python.pdf.internal.docbin.XmlElementBase;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryReader;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryWriter;

/**
Represents the header of an office art record that specifies its type, length, version, and instance.
*/
public class OfficeArtRecordHeader extends XmlElementBase
{
	/**
	<p>The record instance (12 bits).</p>
	*/
	private short instance;
	
	public short getInstance()
	{
		return instance;
	}
	
	public void setInstance(short value)
	{
		instance = value;
	}
	
	/**
	<p>An unsigned integer that specifies the length, in bytes, of the record contents.</p>
	*/
	private long length;
	
	public long getLength()
	{
		return length;
	}
	
	public void setLength(long value)
	{
		length = value;
	}
	
	/**
	<p>The record type (upper 16 bits).</p>
	*/
	private int type;
	
	public int getType()
	{
		return type;
	}
	
	public void setType(int value)
	{
		type = value;
	}
	
	/**
	<p>The record version (lowest 4 bits).</p>
	*/
	private short version;
	
	public short getVersion()
	{
		return version;
	}
	
	public void setVersion(short value)
	{
		version = value;
	}
	
	/**
	Reads element from recrods
	
	@param reader Records reader.
	*/
	@Override
	protected void writeContent(BinaryReader reader)
	{
		// The first word packs the version in bits 0 to 3, the instance in bits 4 to 15 and the
		// type in bits 16 to 31. For example, 0xF000000F gives version 0xF, instance 0 and type
		// 0xF000.
		long status = BitConverter.readUInt32(reader);
		setVersion((short)(status & 0xf));
		setInstance((short)((status >> 4) & 0xfff));
		setType((int)(status >> 16));
		setLength(BitConverter.readUInt32(reader));
	}
	
	/**
	Writes element in records
	
	@param writer Records write.
	*/
	@Override
	protected void writeContent(BinaryWriter writer)
	{
		// Fields are not masked, so the version must fit in 4 bits and the instance in 12, or they
		// spill into the next field. The header always takes 8 bytes.
		BitConverter.writeUInt32(writer, (long)((getType() << 16) | (getInstance() << 4) | getVersion()));
		BitConverter.writeUInt32(writer, getLength());
	}
}
