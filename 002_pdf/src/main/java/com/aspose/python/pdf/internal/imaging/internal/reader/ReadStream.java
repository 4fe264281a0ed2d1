package com.aspose.python.pdf.internal.imaging.internal.reader;

import com.aspose.python.pdf.internal.imaging.internal.palettes.PaletteCache;
import com.aspose.python.pdf.internal.imaging.internal.memory.ArrayAllocator;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.graphics.DisposableBase;
import com.aspose.python.pdf.internal.colors.PaletteColor;
import com.aspose.python.pdf.internal.fileio.ByteStream;

/**
 Reads little-endian values and colors from a byte stream.
*/
public class ReadStream extends DisposableBase
{
	private final ByteStream stream;
	private boolean ownsStream;
	private long startOffset;
	private int limit;
	
	public ReadStream(ByteStream stream)
	{
		this.stream = stream;
	}
	
	public ReadStream(ByteStream stream, boolean ownsStream)
	{
		this(stream);

		this.ownsStream = ownsStream;
	}

	/**
	 Gets the data stream.

	 @return The data stream.
	*/
	public final ByteStream getStream()
	{
		return this.stream;
	}
	
	public final int getLimit()
	{
		return this.limit;
	}

	public final byte readByte()
	{
		return (byte)stream.readByte();
	}
	
	public final int readInt32()
	{
		byte[] data = new byte[4];		
		stream.read(data, 0, data.length);
		
		// Little-endian: the bytes 01 02 03 04 give 0x04030201.
		return
			((data[3] & 0xFF) << 0x18) |
			((data[2] & 0xFF) << 0x10) | 
			((data[1] & 0xFF) << 0x08) |
			(data[0] & 0xFF);			
	}
	
	public final short readInt16()
	{
		byte[] data = new byte[2]; 		
		stream.read(data, 0, data.length);
		
		// The short cast restores the sign, so the bytes FF FF give -1.
		int value = (((data[1] & 0xFF) << 0x08) | (data[0] & 0xFF));
		
		return (short)value;
	}	
	
	public final double readDouble()
	{
		byte[] data = new byte[8];		
		stream.read(data, 0, data.length);
		
		return ByteConverter.toDouble(data, 0); 
	}
	
	public final byte[] readBytes(int count)
	{
		byte[] data = (byte[])ArrayAllocator.getAllocator(0).allocate(byte.class, count);
		stream.read(data, 0, data.length);
		
		return data;
	}
	
	public final int readInto(byte[] buffer, int offset, int count)
	{
		return stream.read(buffer, offset, count);
	}
	
	public final long readInt64()
	{
		byte[] data = new byte[8];		
		stream.read(data, 0, data.length);
		
		return ByteConverter.toInt64(data, 0);
	}
	
	public final long readUInt64()
	{
		byte[] data = new byte[8];		
		stream.read(data, 0, data.length);

		return ByteConverter.toInt64(data, 0); 
	}
	
	public final int readInt24()
	{
		byte[] data = readBytes(3);	
		
		// No sign extension is applied, so the bytes FF FF FF give 16777215.
		return
			((data[2] & 0xFF) << 0x10) |
			((data[1] & 0xFF) << 0x08) | 
			(data[0] & 0xFF);
	}
	
	public final int readSizedInt(int depth)
	{
		if (depth == 0)
		{
			throw new ArgumentException();
		}
		
		// Depth 16 reads 2 sign-extended bytes. Every other nonzero depth reads 4 bytes, and 0
		// throws.
		return depth == 16 ? (int)readInt16() : readInt32();
	}
	
	public final int readSizedValue(int depth)
	{
		return readSizedInt(depth);
	}
	
	public final double readFixed()
	{
		long value = (long)readInt32();
		// The high half is taken as a signed short and the low half is added as a fraction. For
		// example, 0x00030000 gives 3.0 and 0xFFFF0000 gives -1.0.
		int integerPart = (int)((value & 0xFFFF0000L & 0xFFFFFFFFL) >> 16);

		return (short)integerPart + (double)(value & 65535) / 65535.0;
	}
	
	public final double readMeasure(int depth)
	{
		if (depth == 0)
		{
			throw new ArgumentException();
		}
		
		// At depth 16, a raw value of 1000 gives 1.0. At any other nonzero depth, a raw 254000
		// gives 1.0.
		return depth == 16 ? (double)readInt16() / 1000.0 : (double)readInt32() / 254000.0;
	}	

	public final double readDimension(int length, int depth)
	{
		// Below a length of 1500 (0x5dc), the value depends on depth. From 1500 upward, an 8-byte
		// double is read whatever the depth.
		if (length < 0x5dc)
		{
			return readMeasure(depth);
		}
		return readDouble() / 254000.0;
	}
	
	public final double readAngle(int depth)
	{
		if (depth == 0)
		{
			throw new ArgumentException();
		}
		// At depth 16, a raw 1800 gives PI. At other depths, a raw 180000000 gives PI.
		return Math.PI * (depth == 16 ? (double)readInt16() / 1800.0 : (double)readInt32() / 1.8E8);
	}
	
	/**
	 Reads a color.

	 @param version Data version.
	 @return Color.
	*/
	public final PaletteColor readHeader(int version)
	{
		int media;
		short color_space = 0;
		int a;

		if (version >= 500)
		{
			media = readInt16();
			// In version 1300 and later, a media of 1 is read as media 25. The color space is
			// still read from the stream in that case.
			if (media == 1 && version >= 1300)
			{
				media = 25;
			}
			// Media 30 has no color space field. It is mapped to media 25 with color space 30, so
			// only 6 bytes are consumed here instead of 12.
			if (media == 30)
			{
				media = 25;
				color_space = 30;
			}
			else
			{
				color_space = readInt16();
				// After the color space, 4 further bytes are skipped with a seek rather than read.
				stream.seek(4L, 1);
			}
			a = readInt32();
		}
		else if (version >= 400)
		{
			media = readInt16();
			// From version 400 up to 499, each channel is stored as an int16. Only its low byte is
			// kept when the value is packed.
			short byte0 = readInt16();
			short byte1 = readInt16();
			short byte2 = readInt16();
			// The fifth int16 goes into the top byte. Media, the five channels and the 6 skipped
			// bytes make 16 bytes in all.
			a = ((readInt16() & 0xFF) << 0x18) |
					((byte2 & 0xFF) << 0x10) |
					((byte1 & 0xFF) << 0x08) |
					((byte0 & 0xFF));
			stream.seek(6L, 1);
		}
		else
		{
			// Before version 400, media is a single unsigned byte followed by a 4-byte value, 5
			// bytes in all.
			media = readByte() & 0xFF;
			a = readInt32();
		}

		return createColor(a, media, color_space);
	}
	
	/**
	 Creates the color from header data.

	 @param color Packed color data: palette index in the low 16 bits, tint in the high 16 bits.
	 @param media Color type/media.
	 @param color_space Color space.
	 @return Color.
	*/
	public static PaletteColor createColor(int color, int media, int color_space)
	{
		byte r = 0, g = 0, b = 0, a = 100, p1 = 0, p2 = 0, p3 = 0;
		int idx = color & 0xFFFF;
		// The tint is the high 16 bits cast to short, so it is sign-extended: 0xFFFF0000 gives
		// tint -1. The palette index is the low 16 bits and is never negative.
		short tint = (short)(color >> 16 & 0xFFFF);
		
		// For media values other than 25 and 14, and for color spaces not listed under 25 or 14,
		// the media and the packed value are stored exactly as given.
		if (media == 25)
		{
			switch (color_space)
			{
				case 3:
					// When idx is out of range for any of the four tables, r, g, b and a keep
					// their defaults and none of the tables is read.
					if (idx > 0 && idx <= PaletteCache.getPalette1903C().length && idx <= PaletteCache.getPalette1903M().length && idx <= PaletteCache.getPalette1903Y().length && idx <= PaletteCache.getPalette1903K().length)
					{
						r = PaletteCache.getPalette1903C()[idx - 1];
						g = PaletteCache.getPalette1903M()[idx - 1];
						b = PaletteCache.getPalette1903Y()[idx - 1];
						a = PaletteCache.getPalette1903K()[idx - 1];
					}
					break;
				case 8:
					if (idx > 0 && idx <= PaletteCache.getPalette1908C().length && idx <= PaletteCache.getPalette1908M().length && idx <= PaletteCache.getPalette1908Y().length && idx <= PaletteCache.getPalette1908K().length)
					{
						r = PaletteCache.getPalette1908C()[idx - 1];
						g = PaletteCache.getPalette1908M()[idx - 1];
						b = PaletteCache.getPalette1908Y()[idx - 1];
						a = PaletteCache.getPalette1908K()[idx - 1];
					}
					break;
				case 9:
					if (idx > 0 && idx <= PaletteCache.getPalette1909L().length && idx <= PaletteCache.getPalette1909A().length && idx <= PaletteCache.getPalette1909B().length)
					{
						// Space 9 and the media 14 spaces replace color with packed RGB, with
						// channel 2 in bits 16 to 23. If idx misses the tables, the original
						// packed value, tint included, is passed through unchanged.
						color = ((PaletteCache.getPalette1909B()[idx - 1] & 0xFF) << 0x10) |
								((PaletteCache.getPalette1909A()[idx - 1] & 0xFF) << 0x08) |
								(PaletteCache.getPalette1909L()[idx - 1] & 0xFF);
					}
					break;
				case 10:
					if (idx > 0 && idx <= PaletteCache.getPalette190AC().length && idx <= PaletteCache.getPalette190AM().length && idx <= PaletteCache.getPalette190AY().length && idx <= PaletteCache.getPalette190AK().length)
					{
						r = PaletteCache.getPalette190AC()[idx - 1];
						g = PaletteCache.getPalette190AM()[idx - 1];
						b = PaletteCache.getPalette190AY()[idx - 1];
						a = PaletteCache.getPalette190AK()[idx - 1];
					}
					break;
				case 11:
					if (idx > 0 && idx <= PaletteCache.getPalette190BC().length && idx <= PaletteCache.getPalette190BM().length && idx <= PaletteCache.getPalette190BY().length && idx <= PaletteCache.getPalette190BK().length)
					{
						r = PaletteCache.getPalette190BC()[idx - 1];
						g = PaletteCache.getPalette190BM()[idx - 1];
						b = PaletteCache.getPalette190BY()[idx - 1];
						a = PaletteCache.getPalette190BK()[idx - 1];
					}
					break;
				case 17:
					if (idx > 0 && idx <= PaletteCache.getPalette1911C().length && idx <= PaletteCache.getPalette1911M().length && idx <= PaletteCache.getPalette1911Y().length && idx <= PaletteCache.getPalette1911K().length)
					{
						r = PaletteCache.getPalette1911C()[idx - 1];
						g = PaletteCache.getPalette1911M()[idx - 1];
						b = PaletteCache.getPalette1911Y()[idx - 1];
						a = PaletteCache.getPalette1911K()[idx - 1];
					}
					break;
				case 18:
					if (idx > 0 && idx <= PaletteCache.getPalette1912C().length && idx <= PaletteCache.getPalette1912M().length && idx <= PaletteCache.getPalette1912Y().length && idx <= PaletteCache.getPalette1912K().length)
					{
						r = PaletteCache.getPalette1912C()[idx - 1];
						g = PaletteCache.getPalette1912M()[idx - 1];
						b = PaletteCache.getPalette1912Y()[idx - 1];
						a = PaletteCache.getPalette1912K()[idx - 1];
					}
					break;
				case 20:
					if (idx > 0 && idx <= PaletteCache.getPalette1914C().length && idx <= PaletteCache.getPalette1914M().length && idx <= PaletteCache.getPalette1914Y().length && idx <= PaletteCache.getPalette1914K().length)
					{
						r = PaletteCache.getPalette1914C()[idx - 1];
						g = PaletteCache.getPalette1914M()[idx - 1];
						b = PaletteCache.getPalette1914Y()[idx - 1];
						a = PaletteCache.getPalette1914K()[idx - 1];
					}
					break;
				case 21:
					if (idx > 0 && idx <= PaletteCache.getPalette1915C().length && idx <= PaletteCache.getPalette1915M().length && idx <= PaletteCache.getPalette1915Y().length && idx <= PaletteCache.getPalette1915K().length)
					{
						r = PaletteCache.getPalette1915C()[idx - 1];
						g = PaletteCache.getPalette1915M()[idx - 1];
						b = PaletteCache.getPalette1915Y()[idx - 1];
						a = PaletteCache.getPalette1915K()[idx - 1];
					}
					break;
				case 22:
					if (idx > 0 && idx <= PaletteCache.getPalette1916C().length && idx <= PaletteCache.getPalette1916M().length && idx <= PaletteCache.getPalette1916Y().length && idx <= PaletteCache.getPalette1916K().length)
					{
						r = PaletteCache.getPalette1916C()[idx - 1];
						g = PaletteCache.getPalette1916M()[idx - 1];
						b = PaletteCache.getPalette1916Y()[idx - 1];
						a = PaletteCache.getPalette1916K()[idx - 1];
					}
					break;
				case 23:
					if (idx > 0 && idx <= PaletteCache.getPalette1917C().length && idx <= PaletteCache.getPalette1917M().length && idx <= PaletteCache.getPalette1917Y().length && idx <= PaletteCache.getPalette1917K().length)
					{
						r = PaletteCache.getPalette1917C()[idx - 1];
						g = PaletteCache.getPalette1917M()[idx - 1];
						b = PaletteCache.getPalette1917Y()[idx - 1];
						a = PaletteCache.getPalette1917K()[idx - 1];
					}
					break;
				case 26:
					// Spaces 26 to 29 index their tables from 0, so idx 0 is a valid entry. The
					// other spaces index from 1, and for them idx 0 leaves the defaults.
					if (idx < PaletteCache.getPalette191AC().length && idx < PaletteCache.getPalette191AM().length && idx < PaletteCache.getPalette191AY().length && idx < PaletteCache.getPalette191AK().length)
					{
						r = PaletteCache.getPalette191AC()[idx];
						g = PaletteCache.getPalette191AM()[idx];
						b = PaletteCache.getPalette191AY()[idx];
						a = PaletteCache.getPalette191AK()[idx];
					}
					break;
				case 27:
					if (idx < PaletteCache.getPalette191BC().length && idx < PaletteCache.getPalette191BM().length && idx < PaletteCache.getPalette191BY().length && idx < PaletteCache.getPalette191BK().length)
					{
						r = PaletteCache.getPalette191BC()[idx];
						g = PaletteCache.getPalette191BM()[idx];
						b = PaletteCache.getPalette191BY()[idx];
						a = PaletteCache.getPalette191BK()[idx];
					}
					break;
				case 28:
					if (idx < PaletteCache.getPalette191CC().length && idx < PaletteCache.getPalette191CM().length && idx < PaletteCache.getPalette191CY().length && idx < PaletteCache.getPalette191CK().length)
					{
						r = PaletteCache.getPalette191CC()[idx];
						g = PaletteCache.getPalette191CM()[idx];
						b = PaletteCache.getPalette191CY()[idx];
						a = PaletteCache.getPalette191CK()[idx];
					}
					break;
				case 29:
					if (idx < PaletteCache.getPalette191DC().length && idx < PaletteCache.getPalette191DM().length && idx < PaletteCache.getPalette191DY().length && idx < PaletteCache.getPalette191DK().length)
					{
						r = PaletteCache.getPalette191DC()[idx];
						g = PaletteCache.getPalette191DM()[idx];
						b = PaletteCache.getPalette191DY()[idx];
						a = PaletteCache.getPalette191DK()[idx];
					}
					break;
				case 30:
					if (idx > 0 && idx <= PaletteCache.getPalette191EB().length && idx <= PaletteCache.getPalette191EG().length && idx <= PaletteCache.getPalette191ER().length)
					{
						p1 = PaletteCache.getPalette191EB()[idx - 1];
						p2 = PaletteCache.getPalette191EG()[idx - 1];
						p3 = PaletteCache.getPalette191ER()[idx - 1];
					}
					break;
				case 31:
					if (idx > 0 && idx <= PaletteCache.getPalette191FB().length && idx <= PaletteCache.getPalette191FG().length && idx <= PaletteCache.getPalette191FR().length)
					{
						p1 = PaletteCache.getPalette191FB()[idx - 1];
						p2 = PaletteCache.getPalette191FG()[idx - 1];
						p3 = PaletteCache.getPalette191FR()[idx - 1];
					}
					break;
				case 32:
					if (idx > 0 && idx <= PaletteCache.getPalette1920B().length && idx <= PaletteCache.getPalette1920G().length && idx <= PaletteCache.getPalette1920R().length)
					{
						p1 = PaletteCache.getPalette1920B()[idx - 1];
						p2 = PaletteCache.getPalette1920G()[idx - 1];
						p3 = PaletteCache.getPalette1920R()[idx - 1];
					}
					break;
				case 35:
					if (idx > 0 && idx <= PaletteCache.getPalette1923C().length && idx <= PaletteCache.getPalette1923M().length && idx <= PaletteCache.getPalette1923Y().length && idx <= PaletteCache.getPalette1923K().length)
					{
						r = PaletteCache.getPalette1923C()[idx - 1];
						g = PaletteCache.getPalette1923M()[idx - 1];
						b = PaletteCache.getPalette1923Y()[idx - 1];
						a = PaletteCache.getPalette1923K()[idx - 1];
					}
					break;
				case 36:
					if (idx > 0 && idx <= PaletteCache.getPalette1924C().length && idx <= PaletteCache.getPalette1924M().length && idx <= PaletteCache.getPalette1924Y().length && idx <= PaletteCache.getPalette1924K().length)
					{
						r = PaletteCache.getPalette1924C()[idx - 1];
						g = PaletteCache.getPalette1924M()[idx - 1];
						b = PaletteCache.getPalette1924Y()[idx - 1];
						a = PaletteCache.getPalette1924K()[idx - 1];
					}
					break;
				case 37:
					if (idx > 0 && idx <= PaletteCache.getPalette1925C().length && idx <= PaletteCache.getPalette1925M().length && idx <= PaletteCache.getPalette1925Y().length && idx <= PaletteCache.getPalette1925K().length)
					{
						r = PaletteCache.getPalette1925C()[idx - 1];
						g = PaletteCache.getPalette1925M()[idx - 1];
						b = PaletteCache.getPalette1925Y()[idx - 1];
						a = PaletteCache.getPalette1925K()[idx - 1];
					}
					break;
			}

			switch (color_space)
			{
				case 3:
				case 8:
				case 10:
				case 11:
				case 17:
				case 18:
				case 20:
				case 21:
				case 22:
				case 23:
				case 26:
				case 27:
				case 28:
				case 29:
				case 35:
				case 36:
				case 37:
					media = 2;
					// These color spaces scale each channel by tint as a percentage. For example,
					// tint 50 and r 200 give 100. When no table entry was found, r, g and b stay 0
					// and a stays 100, so tint 100 leaves a at 100. Results above 255 wrap in the
					// byte cast: tint 200 and r 200 give 400, which becomes 144.
					r = (byte)(tint * (r & 0xFF) / 100);
					g = (byte)(tint * (g & 0xFF) / 100);
					b = (byte)(tint * (b & 0xFF) / 100);
					a = (byte)(tint * (a & 0xFF) / 100);
					// The channels are packed with a in the top byte and r in the low byte, and
					// the color model changes to 2.
					color = ((a & 0xFF) << 0x18) | ((b & 0xFF) << 0x10) | ((g & 0xFF) << 0x08) | (r & 0xFF);
					break;
				case 9:
					media = 18;
					break;
				case 30:
				case 31:
				case 32:
					// Each channel becomes (tint * value + 255 * (100 - tint)) / 100. Tint 40 and
					// value 100 give 193. Tint 0 gives 255, and tint 100 keeps the value. p1 comes
					// from channel 2 and fills the high byte.
					media = 5;
					// Blend the palette color toward white by the tint percentage
					p1 = (byte)((tint * (p1 & 0xFF) + 255 * (100 - tint)) / 100);
					p2 = (byte)((tint * (p2 & 0xFF) + 255 * (100 - tint)) / 100);
					p3 = (byte)((tint * (p3 & 0xFF) + 255 * (100 - tint)) / 100);
					color = ((p1 & 0xFF) << 0x10) | ((p2 & 0xFF) << 0x08) | (p3 & 0xFF);
					break;
			}
		}
		else if (media == 14)
		{
			switch (color_space)
			{
				case 12:
					if (idx > 0 && idx <= PaletteCache.getPalette0E0CL().length && idx <= PaletteCache.getPalette0E0CA().length && idx <= PaletteCache.getPalette0E0CB().length)
					{
						color = ((PaletteCache.getPalette0E0CB()[idx - 1] & 0xff) << 0x10) |
								((PaletteCache.getPalette0E0CA()[idx - 1] & 0xff) << 0x8) |
								(PaletteCache.getPalette0E0CL()[idx - 1] & 0xff);
					}
					break;
				case 24:
					if (idx > 0 && idx <= PaletteCache.getPalette0E18L().length && idx <= PaletteCache.getPalette0E18A().length && idx <= PaletteCache.getPalette0E18B().length)
					{
						color = ((PaletteCache.getPalette0E18B()[idx - 1] & 0xff) << 0x10) |
								((PaletteCache.getPalette0E18A()[idx - 1] & 0xff) << 0x8) |
								(PaletteCache.getPalette0E18L()[idx - 1] & 0xff);
					}
					break;
				case 33:
					if (idx > 0 && idx <= PaletteCache.getPalette0E21L().length && idx <= PaletteCache.getPalette0E21A().length && idx <= PaletteCache.getPalette0E21B().length)
					{
						color = ((PaletteCache.getPalette0E21B()[idx - 1] & 0xff) << 0x10) |
								((PaletteCache.getPalette0E21A()[idx - 1] & 0xff) << 0x8) |
								(PaletteCache.getPalette0E21L()[idx - 1] & 0xff);
					}
					break;
				case 34:
					if (idx > 0 && idx <= PaletteCache.getPalette0E22L().length && idx <= PaletteCache.getPalette0E22A().length && idx <= PaletteCache.getPalette0E22B().length)
					{
						color = ((PaletteCache.getPalette0E22B()[idx - 1] & 0xff) << 0x10) |
								((PaletteCache.getPalette0E22A()[idx - 1] & 0xff) << 0x8) |
								(PaletteCache.getPalette0E22L()[idx - 1] & 0xff);
					}
					break;
			}

			switch (color_space)
			{
				case 12:
				case 24:
				case 33:
				case 34:
					media = 18;
					break;
			}
		}

		PaletteColor result = new PaletteColor();
		// The final media value, after any remapping above, becomes the color model.
		result.setColorModel(media);
		result.setValue(color);
		return result;
	}
	
	
	public final long getRemaining()
	{
		// A limit of 0, which is the value until setLimit is called, means no window. The
		// remainder is then measured to the end of the stream.
		if (this.limit > 0)
		{
			return remainingFrom(this.startOffset, this.limit);
		}
		
		return this.stream.getLength() - this.stream.getPosition(); 
	}
	
	public final long remainingFrom(long off, int count)
	{
		// d is the number of bytes consumed since off. For example, with off 100 and count 10,
		// position 104 gives 6 and position 112 gives 0.
		long d = (this.stream.getPosition() - off);
		
		if (d > count)
		{
			return 0;
		}
		
		return (long)count - d;
	}

	public final void setLimit(int count)
	{
		// The window is clamped to the bytes left in the stream and starts at the current
		// position.
		this.limit = MathUtils.min(count, (int)(this.stream.getLength() - this.stream.getPosition()));
		this.startOffset = this.stream.getPosition();
	}
	
	/**
	 Returns a value indicating whether the end of the data has been reached.

	 @return True if the position is at or past the last byte. Otherwise - false.
	*/
	public final boolean isAtEnd()
	{
		return this.stream.getPosition() >= this.stream.getLength() - 1;
	}
	
	/**
	 Disposes the parser resources.
	*/
	@Override
	protected void releaseManagedResources()
	{
		// The stream is disposed only when ownership was passed in. The one-argument constructor
		// leaves ownsStream false, so the caller keeps the stream.
		if (this.ownsStream)
		{
			this.stream.dispose();
		}
	}
}
