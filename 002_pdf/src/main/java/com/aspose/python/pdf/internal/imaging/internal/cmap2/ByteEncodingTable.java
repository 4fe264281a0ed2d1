/*
 * Maps single-byte character codes to glyph indices through a fixed 256-entry byte array read from
 * the font data. readTable must run before any lookup, since getGlyphIndex indexes charMap
 * directly; buildCharacterMap then walks all 256 codes through getGlyphIndex and pairs each mapped
 * glyph with its horizontal metrics.
 */
package com.aspose.python.pdf.internal.imaging.internal.cmap2;


import com.aspose.python.pdf.internal.imaging.internal.font.CharacterMap;
import com.aspose.python.pdf.internal.imaging.internal.font.CmapTable;
import com.aspose.python.pdf.internal.imaging.internal.font.FontSource2;
import com.aspose.python.pdf.internal.imaging.internal.font.CharGlyphInfo;
import com.aspose.python.pdf.internal.imaging.internal.font.HorizontalMetric;
import com.aspose.python.pdf.internal.imaging.internal.font.HorizontalMetrics;
import com.aspose.python.pdf.internal.imaging.internal.fontio.FontDataReader;

public class ByteEncodingTable extends CmapSubtable {
	/**
	 * One glyph index per code 0 to 255, stored as signed bytes and read back unsigned.
	 */
	private byte[] charMap;

	public ByteEncodingTable(int platformId, int encodingId, FontSource2 setting) {
		super(platformId, encodingId, setting);
	}

	@Override
	public void readTable(FontDataReader reader) {
		// Two 16-bit header fields are read only to advance the reader to the byte array.
		reader.readUInt16();
		reader.readUInt16();
		this.charMap = new byte[256];
		for (int i = 0; i < this.charMap.length; i++) {
			this.charMap[i] = reader.readByte();
		}
		super.readTable(reader);
	}

	@Override
	public int getGlyphIndex(char code) {
		if (code < 0 || code > 255) {
			return 0;
		}
		// Masking turns a stored byte such as 0xC8 into glyph 200 instead of -56; codes above 255
		// already returned 0.
		return this.charMap[code] & 255;
	}

	@Override
	public CharacterMap buildCharacterMap(HorizontalMetrics hmtxTable) {
		CharacterMap destination = new CharacterMap(((CmapTable) getFontSource()).hasUnicodeCmap());
		for (char c = 0; c <= 255; c++) {
			int glyphIndex = getGlyphIndex(c);
			// Codes that map to glyph 0 are left out of the map.
			if (!(glyphIndex == 0)) {
				HorizontalMetric hMetric = hmtxTable.getMetric(glyphIndex).copy();
				CharGlyphInfo destinationInfo = new CharGlyphInfo(c, glyphIndex, hMetric.advanceWidth & 65535,
						hMetric.leftSideBearing);
				destination.addGlyph(destinationInfo);
				if (destinationInfo.getGlyphId() == 0) {
					destination.setMissingGlyph(destinationInfo);
				}
			}
		}
		return destination;
	}
}
