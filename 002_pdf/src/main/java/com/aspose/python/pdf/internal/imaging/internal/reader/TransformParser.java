package com.aspose.python.pdf.internal.imaging.internal.reader;

import com.aspose.python.pdf.internal.imaging.internal.palettes.PaletteCache;
import com.aspose.python.pdf.internal.imaging.internal.memory.ArrayAllocator;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.exceptions.InvalidArgumentException;
import com.aspose.python.pdf.internal.graphics.DisposableBase;
import com.aspose.python.pdf.internal.colors.PaletteColor;
import com.aspose.python.pdf.internal.fileio.ByteStream;

/**
 Reads little-endian values and colors from a byte stream.
*/
public class TransformParser extends DisposableBase
{
	private final ByteStream stream;
	private boolean ownsStream;
	private long startOffset;
	private int limit;
	
	public TransformParser(ByteStream stream)
	{
		this.stream = stream;
	}
	
	public TransformParser(ByteStream stream, boolean ownsStream)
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
			throw new InvalidArgumentException();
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
		long num = (long)readInt32();
		// The high half is taken as a signed short and the low half is added as a fraction. For
		// example, 0x00030000 gives 3.0 and 0xFFFF0000 gives -1.0.
		int num2 = (int)((num & 0xFFFF0000L & 0xFFFFFFFFL) >> 16);

		return (short)num2 + (double)(num & 65535) / 65535.0;
	}
	
	public final double readMeasure(int depth)
	{
		if (depth == 0)
		{
			throw new InvalidArgumentException();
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
			throw new InvalidArgumentException();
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
			media = (int)(readByte() & 0xFF);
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
					if (idx > 0 && idx <= PaletteCache.space3Channel0().length && idx <= PaletteCache.space3Channel1().length && idx <= PaletteCache.space3Channel2().length && idx <= PaletteCache.space3Channel3().length)
					{
						r = PaletteCache.space3Channel0()[idx - 1];
						g = PaletteCache.space3Channel1()[idx - 1];
						b = PaletteCache.space3Channel2()[idx - 1];
						a = PaletteCache.space3Channel3()[idx - 1];
					}
					break;
				case 8:
					if (idx > 0 && idx <= PaletteCache.space8Channel0().length && idx <= PaletteCache.space8Channel1().length && idx <= PaletteCache.space8Channel2().length && idx <= PaletteCache.space8Channel3().length)
					{
						r = PaletteCache.space8Channel0()[idx - 1];
						g = PaletteCache.space8Channel1()[idx - 1];
						b = PaletteCache.space8Channel2()[idx - 1];
						a = PaletteCache.space8Channel3()[idx - 1];
					}
					break;
				case 9:
					if (idx > 0 && idx <= PaletteCache.space9Channel0().length && idx <= PaletteCache.space9Channel1().length && idx <= PaletteCache.space9Channel2().length)
					{
						// Space 9 and the media 14 spaces replace color with packed RGB, with
						// channel 2 in bits 16 to 23. If idx misses the tables, the original
						// packed value, tint included, is passed through unchanged.
						color = ((PaletteCache.space9Channel2()[idx - 1] & 0xFF) << 0x10) |
								((PaletteCache.space9Channel1()[idx - 1] & 0xFF) << 0x08) |
								(PaletteCache.space9Channel0()[idx - 1] & 0xFF);
					}
					break;
				case 10:
					if (idx > 0 && idx <= PaletteCache.space10Channel0().length && idx <= PaletteCache.space10Channel1().length && idx <= PaletteCache.space10Channel2().length && idx <= PaletteCache.space10Channel3().length)
					{
						r = PaletteCache.space10Channel0()[idx - 1];
						g = PaletteCache.space10Channel1()[idx - 1];
						b = PaletteCache.space10Channel2()[idx - 1];
						a = PaletteCache.space10Channel3()[idx - 1];
					}
					break;
				case 11:
					if (idx > 0 && idx <= PaletteCache.space11Channel0().length && idx <= PaletteCache.space11Channel1().length && idx <= PaletteCache.space11Channel2().length && idx <= PaletteCache.space11Channel3().length)
					{
						r = PaletteCache.space11Channel0()[idx - 1];
						g = PaletteCache.space11Channel1()[idx - 1];
						b = PaletteCache.space11Channel2()[idx - 1];
						a = PaletteCache.space11Channel3()[idx - 1];
					}
					break;
				case 17:
					if (idx > 0 && idx <= PaletteCache.space17Channel0().length && idx <= PaletteCache.space17Channel1().length && idx <= PaletteCache.space17Channel2().length && idx <= PaletteCache.space17Channel3().length)
					{
						r = PaletteCache.space17Channel0()[idx - 1];
						g = PaletteCache.space17Channel1()[idx - 1];
						b = PaletteCache.space17Channel2()[idx - 1];
						a = PaletteCache.space17Channel3()[idx - 1];
					}
					break;
				case 18:
					if (idx > 0 && idx <= PaletteCache.space18Channel0().length && idx <= PaletteCache.space18Channel1().length && idx <= PaletteCache.space18Channel2().length && idx <= PaletteCache.space18Channel3().length)
					{
						r = PaletteCache.space18Channel0()[idx - 1];
						g = PaletteCache.space18Channel1()[idx - 1];
						b = PaletteCache.space18Channel2()[idx - 1];
						a = PaletteCache.space18Channel3()[idx - 1];
					}
					break;
				case 20:
					if (idx > 0 && idx <= PaletteCache.space20Channel0().length && idx <= PaletteCache.space20Channel1().length && idx <= PaletteCache.space20Channel2().length && idx <= PaletteCache.space20Channel3().length)
					{
						r = PaletteCache.space20Channel0()[idx - 1];
						g = PaletteCache.space20Channel1()[idx - 1];
						b = PaletteCache.space20Channel2()[idx - 1];
						a = PaletteCache.space20Channel3()[idx - 1];
					}
					break;
				case 21:
					if (idx > 0 && idx <= PaletteCache.space21Channel0().length && idx <= PaletteCache.space21Channel1().length && idx <= PaletteCache.space21Channel2().length && idx <= PaletteCache.space21Channel3().length)
					{
						r = PaletteCache.space21Channel0()[idx - 1];
						g = PaletteCache.space21Channel1()[idx - 1];
						b = PaletteCache.space21Channel2()[idx - 1];
						a = PaletteCache.space21Channel3()[idx - 1];
					}
					break;
				case 22:
					if (idx > 0 && idx <= PaletteCache.space22Channel0().length && idx <= PaletteCache.space22Channel1().length && idx <= PaletteCache.space22Channel2().length && idx <= PaletteCache.space22Channel3().length)
					{
						r = PaletteCache.space22Channel0()[idx - 1];
						g = PaletteCache.space22Channel1()[idx - 1];
						b = PaletteCache.space22Channel2()[idx - 1];
						a = PaletteCache.space22Channel3()[idx - 1];
					}
					break;
				case 23:
					if (idx > 0 && idx <= PaletteCache.space23Channel0().length && idx <= PaletteCache.space23Channel1().length && idx <= PaletteCache.space23Channel2().length && idx <= PaletteCache.space23Channel3().length)
					{
						r = PaletteCache.space23Channel0()[idx - 1];
						g = PaletteCache.space23Channel1()[idx - 1];
						b = PaletteCache.space23Channel2()[idx - 1];
						a = PaletteCache.space23Channel3()[idx - 1];
					}
					break;
				case 26:
					// Spaces 26 to 29 index their tables from 0, so idx 0 is a valid entry. The
					// other spaces index from 1, and for them idx 0 leaves the defaults.
					if (idx < PaletteCache.space26Channel0().length && idx < PaletteCache.space26Channel1().length && idx < PaletteCache.space26Channel2().length && idx < PaletteCache.space26Channel3().length)
					{
						r = PaletteCache.space26Channel0()[idx];
						g = PaletteCache.space26Channel1()[idx];
						b = PaletteCache.space26Channel2()[idx];
						a = PaletteCache.space26Channel3()[idx];
					}
					break;
				case 27:
					if (idx < PaletteCache.space27Channel0().length && idx < PaletteCache.space27Channel1().length && idx < PaletteCache.space27Channel2().length && idx < PaletteCache.space27Channel3().length)
					{
						r = PaletteCache.space27Channel0()[idx];
						g = PaletteCache.space27Channel1()[idx];
						b = PaletteCache.space27Channel2()[idx];
						a = PaletteCache.space27Channel3()[idx];
					}
					break;
				case 28:
					if (idx < PaletteCache.space28Channel0().length && idx < PaletteCache.space28Channel1().length && idx < PaletteCache.space28Channel2().length && idx < PaletteCache.space28Channel3().length)
					{
						r = PaletteCache.space28Channel0()[idx];
						g = PaletteCache.space28Channel1()[idx];
						b = PaletteCache.space28Channel2()[idx];
						a = PaletteCache.space28Channel3()[idx];
					}
					break;
				case 29:
					if (idx < PaletteCache.space29Channel0().length && idx < PaletteCache.space29Channel1().length && idx < PaletteCache.space29Channel2().length && idx < PaletteCache.space29Channel3().length)
					{
						r = PaletteCache.space29Channel0()[idx];
						g = PaletteCache.space29Channel1()[idx];
						b = PaletteCache.space29Channel2()[idx];
						a = PaletteCache.space29Channel3()[idx];
					}
					break;
				case 30:
					if (idx > 0 && idx <= PaletteCache.space30Channel2().length && idx <= PaletteCache.space30Channel1().length && idx <= PaletteCache.space30Channel0().length)
					{
						p1 = PaletteCache.space30Channel2()[idx - 1];
						p2 = PaletteCache.space30Channel1()[idx - 1];
						p3 = PaletteCache.space30Channel0()[idx - 1];
					}
					break;
				case 31:
					if (idx > 0 && idx <= PaletteCache.space31Channel2().length && idx <= PaletteCache.space31Channel1().length && idx <= PaletteCache.space31Channel0().length)
					{
						p1 = PaletteCache.space31Channel2()[idx - 1];
						p2 = PaletteCache.space31Channel1()[idx - 1];
						p3 = PaletteCache.space31Channel0()[idx - 1];
					}
					break;
				case 32:
					if (idx > 0 && idx <= PaletteCache.space32Channel2().length && idx <= PaletteCache.space32Channel1().length && idx <= PaletteCache.space32Channel0().length)
					{
						p1 = PaletteCache.space32Channel2()[idx - 1];
						p2 = PaletteCache.space32Channel1()[idx - 1];
						p3 = PaletteCache.space32Channel0()[idx - 1];
					}
					break;
				case 35:
					if (idx > 0 && idx <= PaletteCache.space35Channel0().length && idx <= PaletteCache.space35Channel1().length && idx <= PaletteCache.space35Channel2().length && idx <= PaletteCache.space35Channel3().length)
					{
						r = PaletteCache.space35Channel0()[idx - 1];
						g = PaletteCache.space35Channel1()[idx - 1];
						b = PaletteCache.space35Channel2()[idx - 1];
						a = PaletteCache.space35Channel3()[idx - 1];
					}
					break;
				case 36:
					if (idx > 0 && idx <= PaletteCache.space36Channel0().length && idx <= PaletteCache.space36Channel1().length && idx <= PaletteCache.space36Channel2().length && idx <= PaletteCache.space36Channel3().length)
					{
						r = PaletteCache.space36Channel0()[idx - 1];
						g = PaletteCache.space36Channel1()[idx - 1];
						b = PaletteCache.space36Channel2()[idx - 1];
						a = PaletteCache.space36Channel3()[idx - 1];
					}
					break;
				case 37:
					if (idx > 0 && idx <= PaletteCache.space37Channel0().length && idx <= PaletteCache.space37Channel1().length && idx <= PaletteCache.space37Channel2().length && idx <= PaletteCache.space37Channel3().length)
					{
						r = PaletteCache.space37Channel0()[idx - 1];
						g = PaletteCache.space37Channel1()[idx - 1];
						b = PaletteCache.space37Channel2()[idx - 1];
						a = PaletteCache.space37Channel3()[idx - 1];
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
					color = (int)((a & 0xFF) << 0x18) | ((b & 0xFF) << 0x10) | ((g & 0xFF) << 0x08) | (r & 0xFF);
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
					color = (int)((p1 & 0xFF) << 0x10) | ((p2 & 0xFF) << 0x08) | (p3 & 0xFF);
					break;
			}
		}
		else if (media == 14)
		{
			switch (color_space)
			{
				case 12:
					if (idx > 0 && idx <= PaletteCache.space12Channel0().length && idx <= PaletteCache.space12Channel1().length && idx <= PaletteCache.space12Channel2().length)
					{
						color = ((PaletteCache.space12Channel2()[idx - 1] & 0xff) << 0x10) |
								((PaletteCache.space12Channel1()[idx - 1] & 0xff) << 0x8) |
								(PaletteCache.space12Channel0()[idx - 1] & 0xff);
					}
					break;
				case 24:
					if (idx > 0 && idx <= PaletteCache.space24Channel0().length && idx <= PaletteCache.space24Channel1().length && idx <= PaletteCache.space24Channel2().length)
					{
						color = ((PaletteCache.space24Channel2()[idx - 1] & 0xff) << 0x10) |
								((PaletteCache.space24Channel1()[idx - 1] & 0xff) << 0x8) |
								(PaletteCache.space24Channel0()[idx - 1] & 0xff);
					}
					break;
				case 33:
					if (idx > 0 && idx <= PaletteCache.space33Channel0().length && idx <= PaletteCache.space33Channel1().length && idx <= PaletteCache.space33Channel2().length)
					{
						color = ((PaletteCache.space33Channel2()[idx - 1] & 0xff) << 0x10) |
								((PaletteCache.space33Channel1()[idx - 1] & 0xff) << 0x8) |
								(PaletteCache.space33Channel0()[idx - 1] & 0xff);
					}
					break;
				case 34:
					if (idx > 0 && idx <= PaletteCache.space34Channel0().length && idx <= PaletteCache.space34Channel1().length && idx <= PaletteCache.space34Channel2().length)
					{
						color = ((PaletteCache.space34Channel2()[idx - 1] & 0xff) << 0x10) |
								((PaletteCache.space34Channel1()[idx - 1] & 0xff) << 0x8) |
								(PaletteCache.space34Channel0()[idx - 1] & 0xff);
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
