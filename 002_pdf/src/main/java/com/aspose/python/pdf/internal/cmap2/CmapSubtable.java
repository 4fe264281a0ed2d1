/*
 * Base for cmap subtables: it keeps the platform id, encoding id and owning font, and supplies
 * no-op or zero-returning defaults for reading, writing, adding mappings, building a character map
 * and glyph lookup, which the format subclasses override. It also decides whether a character must
 * be re-encoded before lookup, and performs that conversion.
 */
package com.aspose.python.pdf.internal.cmap2;

import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.font4.CharMap;
import com.aspose.python.pdf.internal.font4.Font;
import com.aspose.python.pdf.internal.font4.HorizontalMetrics;
import com.aspose.python.pdf.internal.ms.System.BitConverterHelper;
import com.aspose.python.pdf.internal.units.BigEndianReader;
import com.aspose.python.pdf.internal.units.BigEndianWriter;

public class CmapSubtable
{
	private int platformId;
	private int encodingId;
	private Font font;

	/**
	 * This constructor leaves the platform and encoding ids at 0.
	 */
	public CmapSubtable(Font font)
	{
		this.font = font;
	}

	public CmapSubtable(int platformId, int encodingId, Font font)
	{
		this(font);
		this.platformId = platformId;
		this.encodingId = encodingId;
	}

	public Font getFont()
	{
		return this.font;
	}

	public int getPlatformId()
	{
		return this.platformId;
	}

	public void setPlatformId(int value)
	{
		this.platformId = value;
	}

	public int getEncodingId()
	{
		return this.encodingId;
	}

	public void setEncodingId(int value)
	{
		this.encodingId = value;
	}

	public void read(BigEndianReader reader)
	{
	}

	public void write(BigEndianWriter writer)
	{
	}

	public void addMapping(int codePoint, int newGlyphId)
	{
	}

	public CharMap createCharMap(HorizontalMetrics hmtx)
	{
		// A subtable that does not override this returns null, so callers get no map.
		return null;
	}

	// Platform 3 / encoding 4 (Windows Big5) needs the character converted first.
	public boolean usesStandardEncoding()
	{
		return (this.platformId & 0xffff) != 3
				|| (this.encodingId & 0xffff) != 4;
	}

	public byte[] encodeChar(char c)
	{
		byte[] unicodeValue;
		if ((this.platformId & 0xffff) == 3 && (this.encodingId & 0xffff) == 4)
		{
			// The char is first encoded as little-endian UTF-16 and then converted to Big5 bytes,
			// so the result can be one or two bytes long.
			CodePageEncoding enc = CodePageEncoding.getEncodingByName("big5");
			byte[] str = CodePageEncoding.getLittleEndianUnicode()
					.getBytes(new char[] { c });
			unicodeValue = CodePageEncoding.convert(
					CodePageEncoding.getLittleEndianUnicode(), enc, str);
			return unicodeValue;
		}
		else
		{
			// Other platforms get the char's two bytes from BitConverterHelper, the same bytes
			// CmapFormat2 starts from.
			unicodeValue = BitConverterHelper.getBytes((short) c);
		}

		return unicodeValue;
	}

	public int getGlyphId(char codePoint)
	{
		return 0;
	}
}
