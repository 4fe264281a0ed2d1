package com.aspose.python.pdf.internal.imaging4;

/**
 * One metadata property of an image frame (an EXIF/TIFF tag such as 274, the orientation): its
 * id, its value type code and its value bytes.
 */
public final class PropertyItem
{
	private final int id;
	private final short type;
	private byte[] value;

	public PropertyItem(int id, short type, byte[] value)
	{
		this.id = id;
		this.type = type;
		this.value = value;
	}

	public int getId()
	{
		return id;
	}

	public short getType()
	{
		return type;
	}

	public byte[] getValue()
	{
		return value;
	}

	public void setValue(byte[] value)
	{
		this.value = value;
	}
}
