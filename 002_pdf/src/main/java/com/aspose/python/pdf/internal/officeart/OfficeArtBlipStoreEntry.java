/*
 * Serializes a fixed-layout record: an OfficeArtRecordHeader followed by six 32-bit unsigned
 * values, read and written through the XmlElementBase writeContent overloads. Both overloads visit
 * the fields in the same order, so a read followed by a write reproduces the same 32 bytes. No
 * header field is checked or recomputed on either path.
 */
package com.aspose.python.pdf.internal.officeart;

import com.aspose.python.pdf.internal.docbin.BitConverter;
import com.aspose.python.pdf.internal.docbin.XmlElementBase;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryReader;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryWriter;

public class OfficeArtBlipStoreEntry extends XmlElementBase
{
	/**
	 * Created up front so the reading overload can fill it in place. There is no setter, so
	 * callers change the header only through its own setters.
	 */
	private OfficeArtRecordHeader header = new OfficeArtRecordHeader();
	
	public OfficeArtRecordHeader getHeader()
	{
		return header;
	}
	
	/**
	 * Each 32-bit unsigned field is held in a long, so values above 2^31 - 1 stay positive.
	 */
	private long blipSize;
	
	public long getBlipSize()
	{
		return blipSize;
	}
	
	public void setBlipSize(long value)
	{
		blipSize = value;
	}
	
	private long referenceCount;
	
	public long getReferenceCount()
	{
		return referenceCount;
	}
	
	public void setReferenceCount(long value)
	{
		referenceCount = value;
	}
	
	private long delayOffset;
	
	public long getDelayOffset()
	{
		return delayOffset;
	}
	
	public void setDelayOffset(long value)
	{
		delayOffset = value;
	}
	
	private long blipOffset;
	
	public long getBlipOffset()
	{
		return blipOffset;
	}
	
	public void setBlipOffset(long value)
	{
		blipOffset = value;
	}
	
	private long uncompressedSize;
	
	public long getUncompressedSize()
	{
		return uncompressedSize;
	}
	
	public void setUncompressedSize(long value)
	{
		uncompressedSize = value;
	}
	
	private long nameSize;
	
	public long getNameSize()
	{
		return nameSize;
	}
	
	public void setNameSize(long value)
	{
		nameSize = value;
	}
	
	
	/**
	Reads element from recrods
	
	@param reader Records reader.
	*/
	@Override
	protected void writeContent(BinaryReader reader)
	{
		// The header's 8 bytes come first, then the six values in the same sequence the writing
		// overload uses.
		getHeader().write(reader);
		setBlipSize(BitConverter.readUInt32(reader));
		setReferenceCount(BitConverter.readUInt32(reader));
		setDelayOffset(BitConverter.readUInt32(reader));
		setBlipOffset(BitConverter.readUInt32(reader));
		setUncompressedSize(BitConverter.readUInt32(reader));
		setNameSize(BitConverter.readUInt32(reader));
		
	}
	
	/**
	Writes element in records
	
	@param writer Records write.
	*/
	@Override
	protected void writeContent(BinaryWriter writer)
	{
		getHeader().write(writer);
		BitConverter.writeUInt32(writer, getBlipSize());
		BitConverter.writeUInt32(writer, getReferenceCount());
		BitConverter.writeUInt32(writer, getDelayOffset());
		BitConverter.writeUInt32(writer, getBlipOffset());
		BitConverter.writeUInt32(writer, getUncompressedSize());
		BitConverter.writeUInt32(writer, getNameSize());
	}
}
