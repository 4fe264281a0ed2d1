package com.aspose.python.barcode.internal.jpeg3;

/**
 * Header for a segment identified by its format byte. It holds bit depth, pitch, tile size, origin
 * and three bytes per component.
 */
public class SymbolHeader
{
	private byte bitDepth = 8;
	private ComponentInfo[] symbols;
	private byte format;
	private int originX;
	private int originY;
	private int tileWidth;
	private int tileHeight;
	private int pitch;
	
	public SymbolHeader(byte format, ComponentInfo[] symbols)
	{
		this.format = format;
		this.symbols = symbols;
	}
	
	/**
	 * Gets bit per component
	 * 
	 * @return The bit per component
	 */
	public final byte getBitDepth()
	{
		return bitDepth;
	}
	
	/**
	 * Sets bit per component
	 * 
	 * @param value The bit per component
	 */
	public final void setBitDepth(byte value)
	{
		bitDepth = value;
	}
	
	/**
	 * Gets symbols
	 * 
	 * @return The symbols
	 */
	public final ComponentInfo[] getSymbols()
	{
		return symbols;
	}
	
	/**
	 * Sets image symbols
	 * 
	 * @param value Image symbols
	 */
	final void setSymbols(ComponentInfo[] value)
	{
		symbols = value;
	}
	
	/**
	 * Gets symbol format (segment markers)
	 * 
	 * @return The symbol format
	 */
	public final byte getFormat()
	{
		return format;
	}
	
	/**
	 * Sets Symbol format (segment markers)
	 * 
	 * @param value The image format
	 */
	public final void setFormat(byte value)
	{
		format = value;
	}
	
	/**
	 * Gets X of image origin
	 * 
	 * @return Image origin
	 */
	public final int getOriginX()
	{
		return originX;
	}
	
	/**
	 * Sets x image origin
	 * 
	 * @param value x Image origin
	 */
	public final void setOriginX(int value)
	{
		originX = value;
	}
	
	public final boolean isPacked()
	{
		// getFormat is a signed byte, so these format values are compared as negatives.
		return this.getFormat() == -62 || this.getFormat() == -58 || this.getFormat() == -54 || this.getFormat() == -50;
	}
	
	/**
	 * Gets Y image origin
	 * 
	 * @return The Y image origin
	 */
	public final int getOriginY()
	{
		return originY;
	}
	
	/**
	 * Sets Y image origin
	 * 
	 * @param value The Y image origin
	 */
	public final void setOriginY(int value)
	{
		originY = value;
	}
	
	/**
	 * Gets tile width
	 * 
	 * @return The tile width
	 */
	public final int getTileWidth()
	{
		return tileWidth;
	}
	
	/**
	 * Sets tile width
	 * 
	 * @param value The tile width
	 */
	public final void setTileWidth(int value)
	{
		tileWidth = value;
	}
	
	/**
	 * Gets tile height
	 * 
	 * @return The tile height
	 */
	public final int getTileHeight()
	{
		return tileHeight;
	}
	
	/**
	 * Sets tile height
	 * 
	 * @param value The tile height
	 */
	public final void setTileHeight(int value)
	{
		tileHeight = value;
	}
	
	/**
	 * Gets pitch
	 * 
	 * @return The pitch
	 */
	public final int getPitch()
	{
		return pitch;
	}
	
	/**
	 * Sets pitch
	 * 
	 * @param value The pitch
	 */
	public final void setPitch(int value)
	{
		pitch = value;
	}
	
	/**
	 * Layout after the marker: 2-byte length (skipped), 1-byte depth, 16-bit pitch, 16-bit tile
	 * height, 1-byte count, then 3 bytes per component. Origin and tile width are not read and
	 * stay 0.
	 */
	public static SymbolHeader readSymbolHeader(JpegInputStream jpg, byte format)
	{
		jpg.skip(2);
		int bitDepth = 0;
		final int[] temp = { 0 };
		jpg.readUint8(temp);
		bitDepth = temp[0];
		int pitch = 0;
		int tileHeight = 0;
		int symbolCount = 0;
		final int[] t0 = { 0 };
		jpg.readUint16(t0);
		pitch = t0[0];
		final int[] t1 = { 0 };
		jpg.readUint16(t1);
		tileHeight = t1[0];
		final int[] t2 = { symbolCount };
		jpg.readUint8(t2);
		symbolCount = t2[0];
		// The count is one byte, 0..255; zero gives an empty array.
		ComponentInfo[] symbolsArray = new ComponentInfo[symbolCount];
		for (int i = 0; i < symbolCount; ++i)
		{
			ComponentInfo info = new ComponentInfo();
			int componentID = 0;
			int data = 0;
			int predictor = 0;
			final int[] t3 = { componentID };
			jpg.readUint8(t3);
			componentID = t3[0];
			final int[] t4 = { data };
			jpg.readUint8(t4);
			data = t4[0];
			final int[] t5 = { predictor };
			jpg.readUint8(t5);
			predictor = t5[0];
			info.setComponentId((byte)componentID);
			info.tableSelectors = (byte)data;
			info.setPredictor((byte)predictor);
			symbolsArray[i] = info;
		}
		SymbolHeader header = new SymbolHeader(format, symbolsArray);
		header.setBitDepth((byte)bitDepth);
		// Masking keeps the 16-bit values unsigned.
		header.setTileHeight(tileHeight & 0xffff);
		header.setPitch(pitch & 0xffff);
		header.setSymbols(symbolsArray);
		return header;
	}
	
	static void writeSymbolHeader(JpegOutputStream stream, SymbolHeader header)
	{
		stream.writeByte((byte)0xff);
		stream.writeByte(header.getFormat());
		// Length is 8 fixed bytes (length 2, depth 1, pitch 2, tile height 2, count 1) plus 3 per
		// component; 3 components give 17. The count byte truncates above 255.
		stream.writeUInt16(header.getSymbols().length * 3 + 8 & 0xffff);
		stream.writeByte(header.bitDepth);
		stream.writeUInt16(header.getPitch());
		stream.writeUInt16(header.getTileHeight());
		stream.writeByte((byte)header.getSymbols().length);
		for (ComponentInfo info : header.getSymbols())
		{
			stream.writeByte(info.getComponentId());
			stream.writeByte(info.tableSelectors);
			stream.writeByte(info.getPredictor());
		}
	}
}
