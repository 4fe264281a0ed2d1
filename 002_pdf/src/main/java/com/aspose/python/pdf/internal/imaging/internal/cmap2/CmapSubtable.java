package com.aspose.python.pdf.internal.imaging.internal.cmap2;

import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.imaging.internal.font.CharacterMap;
import com.aspose.python.pdf.internal.imaging.internal.font.FontSource2;
import com.aspose.python.pdf.internal.imaging.internal.font.HorizontalMetrics;
import com.aspose.python.pdf.internal.imaging.internal.fontio.FontDataReader;
import com.aspose.python.pdf.internal.imaging.internal.fontio.FontDataWriter;

/**
 * One subtable of a font's cmap table: a platform and encoding, and the mapping of character codes
 * to glyph indices in one of the cmap formats, which the subclasses read and write.
 */
public class CmapSubtable
{
	private int platformId;
	private int encodingId;
	private final FontSource2 fontSource;

	public CmapSubtable(int platformId, int encodingId, FontSource2 fontSource)
	{
		this.platformId = platformId;
		this.encodingId = encodingId;
		this.fontSource = fontSource;
	}

	/** The cmap table that holds this subtable. */
	public FontSource2 getFontSource()
	{
		return fontSource;
	}

	public int getPlatformId()
	{
		return platformId;
	}

	public void setPlatformId(int value)
	{
		platformId = value;
	}

	public int getEncodingId()
	{
		return encodingId;
	}

	public void setEncodingId(int value)
	{
		encodingId = value;
	}

	/** Platform 3 with encoding 4 (Windows Big5) maps Big5 codes, not Unicode characters. */
	public boolean usesUnicodeCodes()
	{
		return (platformId & 0xFFFF) != 3 || (encodingId & 0xFFFF) != 4;
	}

	/** The Big5 bytes of a character, lead byte first, for a subtable that maps Big5 codes. */
	public byte[] toCodeBytes(char c)
	{
		byte[] unicode = CodePageEncoding.getLittleEndianUnicode().getBytes(new char[] { c });
		return CodePageEncoding.convert(CodePageEncoding.getLittleEndianUnicode(), CodePageEncoding.getEncodingByName("big5"), unicode);
	}

	/** Reads the subtable's fields after its format; the subclasses read their own. */
	public void readTable(FontDataReader reader)
	{
	}

	/** Writes the subtable from its format on; the subclasses write their own. */
	public void writeTable(FontDataWriter writer)
	{
	}

	public final void write(FontDataWriter writer)
	{
		writeTable(writer);
	}

	/** Remembers a code's glyph where the format keeps a lookup cache. */
	public void cacheValue(int key, int value)
	{
	}

	/** The glyph index of a character code; 0 (the missing glyph) where the subtable maps none. */
	public int getGlyphIndex(char code)
	{
		return 0;
	}

	/** The glyphs of all codes the subtable maps, with their horizontal metrics. */
	public CharacterMap buildCharacterMap(HorizontalMetrics hmtxTable)
	{
		return new CharacterMap(false);
	}
}
