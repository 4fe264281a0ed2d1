/*
 * Reads a byte-per-code glyph table for character codes 0 to 255 and turns it into a character
 * map. read must run before getGlyphId or createCharMap, because both index the 256-entry glyphMap
 * that read fills. createCharMap asks getGlyphId for every code and pairs each nonzero glyph with
 * its horizontal metrics.
 */
package com.aspose.python.pdf.internal.cmap2;

import com.aspose.python.pdf.internal.font4.CharMap;
import com.aspose.python.pdf.internal.font4.CharMapEntry;
import com.aspose.python.pdf.internal.font4.Font;
import com.aspose.python.pdf.internal.imaging.internal.font.HorizontalMetric;
import com.aspose.python.pdf.internal.font4.HorizontalMetrics;
import com.aspose.python.pdf.internal.font.TrueTypeFont;
import com.aspose.python.pdf.internal.units.BigEndianReader;

public class CmapFormat0 extends CmapSubtable
{
	private byte[] glyphMap;

	public CmapFormat0(int platformId, int encodingId, Font font)
	{
		super(platformId, encodingId, font);
	}

	@Override
	public void read(BigEndianReader reader)
	{
		// The two 16-bit header fields before the glyph bytes are read only to advance the stream,
		// and their values are not kept.
		reader.readUInt16();
		reader.readUInt16();
		this.glyphMap = new byte[256];
		for (int i = 0; i < this.glyphMap.length; i++)
		{
			this.glyphMap[i] = reader.readByte();
		}

		super.read(reader);
	}

	@Override
	public int getGlyphId(char codePoint)
	{
		// Codes above 255 fall outside the table and map to glyph 0.
		if (codePoint >= 0 && codePoint <= 255)
		{
			// The mask turns the signed Java byte into 0..255, so a stored byte 0xC8 yields glyph
			// 200 rather than -56.
			int glyphId = this.glyphMap[codePoint] & 0xff;
			return glyphId;
		}

		return 0;
	}

	@Override
	public CharMap createCharMap(HorizontalMetrics hmtx)
	{
		CharMap charMap = new CharMap(((TrueTypeFont) this.getFont()).getEncoding());
		for (char codePoint = 0; codePoint <= 255; codePoint++)
		{
			// Codes that map to glyph 0 are skipped, so only mapped codes get entries.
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
