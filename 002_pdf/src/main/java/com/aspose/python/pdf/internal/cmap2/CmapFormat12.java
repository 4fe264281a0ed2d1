/*
 * Reads a table of consecutive 16-bit glyph ids that starts at a single first code, and converts
 * it into a character map. read records startCode and entryCount and fills glyphIds. getGlyphId
 * maps a code by its distance from startCode. createCharMap walks the covered range, capped at
 * 0xFFFF because codes are held as char, and attaches horizontal metrics to every nonzero glyph.
 */
package com.aspose.python.pdf.internal.cmap2;

import com.aspose.python.pdf.internal.font4.CharMap;
import com.aspose.python.pdf.internal.font4.CharMapEntry;
import com.aspose.python.pdf.internal.font4.Font;
import com.aspose.python.pdf.internal.imaging.internal.font.HorizontalMetric;
import com.aspose.python.pdf.internal.font4.HorizontalMetrics;
import com.aspose.python.pdf.internal.font.TrueTypeFont;
import com.aspose.python.pdf.internal.units.BigEndianReader;

public class CmapFormat12 extends CmapSubtable
{
	private int[] glyphIds;
	private long startCode;
	private long entryCount;

	public CmapFormat12(int platformId, int encodingId, Font font)
	{
		super(platformId, encodingId, font);
	}

	@Override
	public void read(BigEndianReader reader)
	{
		// Two 32-bit header fields are skipped, and only the first code and entry count that
		// follow them are kept.
		reader.readUInt32();
		reader.readUInt32();
		this.startCode = reader.readUInt32();
		this.entryCount = reader.readUInt32();

		// One unsigned 16-bit glyph id follows for each entry, so entryCount fixes how many values
		// are read.
		this.glyphIds = new int[(int) (this.entryCount & 0xffffffffL)];
		for (int i = 0; i < (this.entryCount & 0xffffffffL); i++)
		{
			this.glyphIds[i] = reader.readUInt16();
		}
		super.read(reader);
	}

	@Override
	public int getGlyphId(char codePoint)
	{
		// The valid range is half-open: with startCode 0x20 and entryCount 3, codes 0x20, 0x21 and
		// 0x22 map to glyphIds[0..2], and 0x23 returns 0.
		if (codePoint < (this.startCode & 0xffffffffL)
				|| codePoint >= (((this.startCode & 0xffffffffL)
						+ (this.entryCount & 0xffffffffL)) & 0xffffffffL))
		{
			return 0;
		}
		else
		{
			int glyphId = this.glyphIds[(int) (codePoint
					- (this.startCode & 0xffffffffL))] & 0xffff;
			return glyphId;
		}

	}

	@Override
	public CharMap createCharMap(HorizontalMetrics hmtx)
	{
		CharMap charMap = new CharMap(((TrueTypeFont) this.getFont()).getEncoding());
		// The bound includes startCode + entryCount, one past the last entry, but getGlyphId
		// returns 0 there, so that code adds nothing.
		for (long code = this.startCode & 0xffffffffL; code <= (((this.startCode
				& 0xffffffffL) + (this.entryCount & 0xffffffffL))
						& 0xffffffffL) && code <= 0xFFFF; code++)
		{
			char codePoint = (char) code;
			int glyphId = getGlyphId(codePoint);
			if (glyphId != 0)
			{
				HorizontalMetric hMetric = hmtx.getMetric(glyphId).copy();

				CharMapEntry cmapEntry = new CharMapEntry(codePoint, glyphId,
						hMetric.advanceWidth & 0xffff, hMetric.leftSideBearing);
				charMap.addEntry(cmapEntry);
				if (cmapEntry.getGlyphId() == 0)
				{
					charMap.setDefaultEntry(cmapEntry);
				}
			}
		}
		return charMap;
	}
}
