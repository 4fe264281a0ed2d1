package com.aspose.python.barcode.internal.jpeg3;

import com.aspose.python.barcode.internal.io.ByteStream;

/**
 * Fields of a marker segment tagged with the ASCII text "Adobe": version, width, height and one
 * flag byte.
 */
public class ImageHeader
{
	private int width;
	private int height;
	private byte flags;
	private int version;
	
	/**
	 * Gets width of image
	 * 
	 * @return The width
	 */
	public final int getWidth()
	{
		return width;
	}
	
	/**
	 * Sets width of image
	 * 
	 * @param value The width parameter.
	 */
	public final void setWidth(int value)
	{
		width = value;
	}
	
	/**
	 * Gets height of image
	 * 
	 * @return The height
	 */
	public final int getHeight()
	{
		return height;
	}
	
	/**
	 * Sets height of image
	 * 
	 * @param value The Height
	 */
	public final void setHeight(int value)
	{
		height = value;
	}
	
	/**
	 * Gets additional flags
	 * 
	 * @return The flags
	 */
	public final byte getFlags()
	{
		return flags;
	}
	
	/**
	 * Sets additional flags
	 * 
	 * @param value The flags
	 */
	public final void setFlags(byte value)
	{
		flags = value;
	}
	
	/**
	 * Gets version
	 * 
	 * @return version
	 */
	public final int getVersion()
	{
		return version;
	}
	
	/**
	 * Sets version
	 * 
	 * @param value The version
	 */
	public final void setVersion(int value)
	{
		version = value;
	}
	
	/**
	 * Reads from just after the marker. The 16-bit length counts its own two bytes, so length 14
	 * gives a 12-byte payload. Returns null when the length is below 2, the payload is under 12
	 * bytes, or the tag differs.
	 */
	public static ImageHeader readHeader(JpegInputStream jpg)
	{
		ImageHeader header = new ImageHeader();
		int segLength = 0;
		final int[] t2 = { segLength };
		jpg.readUint16(t2);
		segLength = t2[0];
		if (segLength < 2)
			return null;
		byte[] segData = new byte[segLength - 2];
		jpg.read(segData, 0, segData.length);
		if (segData.length < 12)
			return null;
		if ((segData[0] & 0xff) != 'A' || (segData[1] & 0xff) != 'd' || (segData[2] & 0xff) != 'o' || (segData[3] & 0xff) != 'b' || (segData[4] & 0xff) != 'e')
			return null;
		// Values are big-endian: bytes 0x01 0x02 give 258.
		header.setVersion(((segData[5] & 0xff) << 8) + (segData[6] & 0xff));
		header.setWidth(((segData[7] & 0xff) << 8) + (segData[8] & 0xff));
		header.setHeight(((segData[9] & 0xff) << 8) + (segData[10] & 0xff));
		header.setFlags(segData[11]);
		return header;
	}
	
	public static void writeHeader(ByteStream stream, ImageHeader header)
	{
		// Writes the marker and length 14 (two length bytes plus the 12-byte payload). Values
		// above 0xFFFF lose their high bits.
		stream.writeByte((byte)0xff);
		// APP14 marker
		stream.writeByte((byte)0xee);
		stream.writeByte((byte)0);
		stream.writeByte((byte)14);
		byte[] segData = new byte[12];
		segData[0] = 'A';
		segData[1] = 'd';
		segData[2] = 'o';
		segData[3] = 'b';
		segData[4] = 'e';
		segData[5] = (byte)(header.version >> 8);
		segData[6] = (byte)(header.version & 0xFF);
		segData[7] = (byte)(header.width >> 8);
		segData[8] = (byte)(header.width & 0xFF);
		segData[9] = (byte)(header.height >> 8);
		segData[10] = (byte)(header.height & 0xFF);
		segData[11] = header.flags;
		stream.write(segData, 0, segData.length);
	}
}
