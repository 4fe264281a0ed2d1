/*
 * Reads a trimmed table that maps a run of consecutive codes starting at startCode to 16-bit glyph
 * ids, and converts it into a character map. read fills startCode, entryCount and glyphIds.
 * getGlyphId indexes glyphIds by a code's distance from startCode, and createCharMap walks that
 * run, adding each nonzero glyph with its horizontal metrics.
 */
package com.aspose.python.pdf.internal.cmap2;

import com.aspose.python.pdf.internal.font4.CharMap;
import com.aspose.python.pdf.internal.font4.CharMapEntry;
import com.aspose.python.pdf.internal.font4.Font;
import com.aspose.python.pdf.internal.imaging.internal.font.HorizontalMetric;
import com.aspose.python.pdf.internal.font4.HorizontalMetrics;
import com.aspose.python.pdf.internal.font.TrueTypeFont;
import com.aspose.python.pdf.internal.units.BigEndianReader;

public class CmapFormat6 extends CmapSubtable
{
	private int startCode;
	private int entryCount;
	private int[] glyphIds;

	public CmapFormat6(Font font)
	{
		// Defaults to platform 3, encoding 1 when only the font is given.
		super(3, 1, font);
	}

	public CmapFormat6(int platformId, int encodingId, Font font)
	{
		super(platformId, encodingId, font);
	}

	@Override
	public void read(BigEndianReader reader)
	{
		// Two header fields are read only to advance the stream, and their values are discarded.
		reader.readUInt16();
		reader.readUInt16();

		this.startCode = reader.readUInt16();
		this.entryCount = reader.readUInt16();

		this.glyphIds = new int[this.entryCount & 0xffff];
		for (int i = 0; i < (this.entryCount & 0xffff); i++)
		{
			this.glyphIds[i] = reader.readUInt16();
		}

		super.read(reader);
	}

	@Override
	public int getGlyphId(char codePoint)
	{
		// The range is half-open: startCode 0x30 with entryCount 10 accepts 0x30 through 0x39, and
		// any other code gives 0.
		if (codePoint < (this.startCode & 0xffff)
				|| codePoint >= (this.startCode & 0xffff)
						+ (this.entryCount & 0xffff))
		{
			return 0;
		}
		else
		{
			int glyphId = this.glyphIds[codePoint - (this.startCode & 0xffff)]
					& 0xffff;
			return glyphId;
		}
	}

	@Override
	public CharMap createCharMap(HorizontalMetrics hmtx)
	{
		CharMap charMap = new CharMap(((TrueTypeFont) this.getFont()).getEncoding());
		// The bound also stops at 0xFFFF so the cast to char never wraps; the code one past the
		// last entry yields 0 and adds nothing.
		for (int code = this.startCode & 0xffff; code <= (this.startCode & 0xffff)
				+ (this.entryCount & 0xffff) && code <= 0xFFFF; code++)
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
