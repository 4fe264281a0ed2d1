/*
 * Maps a contiguous range of 16-bit character codes, starting at firstCode, to glyph indices held
 * one per code in glyphIdArray. readTable fills the range and array, getGlyphIndex looks codes up
 * by their distance from firstCode, and buildCharacterMap walks the range, keeping nonzero glyphs
 * with their horizontal metrics.
 */
package com.aspose.python.pdf.internal.imaging.internal.cmap2;


import com.aspose.python.pdf.internal.imaging.internal.font.CharacterMap;
import com.aspose.python.pdf.internal.imaging.internal.font.CmapTable;
import com.aspose.python.pdf.internal.imaging.internal.font.FontSource2;
import com.aspose.python.pdf.internal.imaging.internal.font.CharGlyphInfo;
import com.aspose.python.pdf.internal.imaging.internal.font.HorizontalMetric;
import com.aspose.python.pdf.internal.imaging.internal.font.HorizontalMetrics;
import com.aspose.python.pdf.internal.imaging.internal.fontio.FontDataReader;

public class TrimmedTable extends CmapSubtable {
	private int firstCode;
	private int entryCount;
	private int[] glyphIdArray;

	public TrimmedTable(FontSource2 setting) {
		super(3, 1, setting);
	}

	public TrimmedTable(int platformId, int encodingId, FontSource2 setting) {
		super(platformId, encodingId, setting);
	}

	@Override
	public void readTable(FontDataReader reader) {
		// Two 16-bit header fields are read only to advance the reader.
		reader.readUInt16();
		reader.readUInt16();
		this.firstCode = reader.readUInt16();
		this.entryCount = reader.readUInt16();
		this.glyphIdArray = new int[this.entryCount & 65535];
		for (int i = 0; i < (this.entryCount & 65535); i++) {
			this.glyphIdArray[i] = reader.readUInt16();
		}
		super.readTable(reader);
	}

	@Override
	public int getGlyphIndex(char code) {
		// For firstCode 32 and entryCount 3, codes 32 to 34 read entries 0 to 2 and every other
		// code gives 0.
		if (code < (this.firstCode & 65535) || code >= (this.firstCode & 65535) + (this.entryCount & 65535)) {
			return 0;
		}
		return this.glyphIdArray[code - (this.firstCode & 65535)] & 65535;
	}

	@Override
	public CharacterMap buildCharacterMap(HorizontalMetrics hmtxTable) {
		CharacterMap destination = new CharacterMap(((CmapTable) getFontSource()).hasUnicodeCmap());
		char c = (char) this.firstCode;
		// The bound is inclusive, so the code just past the range is also tried; it maps to 0 and
		// is skipped.
		while (c <= (this.firstCode & 65535) + (this.entryCount & 65535)) {
			int glyphIndex = getGlyphIndex(c);
			if (!(glyphIndex == 0)) {
				HorizontalMetric hMetric = hmtxTable.getMetric(glyphIndex).copy();
				CharGlyphInfo destinationInfo = new CharGlyphInfo(c, glyphIndex, hMetric.advanceWidth & 65535,
						hMetric.leftSideBearing);
				destination.addGlyph(destinationInfo);
				if (destinationInfo.getGlyphId() == 0) {
					destination.setMissingGlyph(destinationInfo);
				}
			}
			// Breaking at 65535 keeps the char counter from wrapping to 0.
			if (c >= 65535) {
				break;
			}
			c = (char) (c + 1);
		}
		return destination;
	}
}
