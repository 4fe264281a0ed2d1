/*
 * Maps one contiguous range of character codes, given by a 32-bit first code and entry count, to
 * glyph indices stored one per code. readTable reads the range and array, getGlyphIndex returns 0
 * outside it, and buildCharacterMap walks the range through getGlyphIndex, keeping nonzero glyphs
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

public class Trimmed32Table extends CmapSubtable {
	private long firstCode;
	private long entryCount;
	private int[] glyphIdArray;

	public Trimmed32Table(int platformId, int encodingId, FontSource2 setting) {
		super(platformId, encodingId, setting);
	}

	@Override
	public void readTable(FontDataReader reader) {
		// Two 32-bit header fields are read only to advance the reader.
		reader.readUInt32();
		reader.readUInt32();
		this.firstCode = reader.readUInt32();
		this.entryCount = reader.readUInt32();
		// The entry count is clamped to the 2-byte entries left in the stream, so a count of 50
		// with 20 bytes remaining reads only 10 entries.
		long availableEntries = (reader.getStream().getLength() - reader.getStream().getPosition()) / 2;
		if ((this.entryCount & 4294967295L) > availableEntries) {
			this.entryCount = Math.max(availableEntries, 0L);
		}
		this.glyphIdArray = new int[(int) (this.entryCount & 4294967295L)];
		for (long i = 0; i < (this.entryCount & 4294967295L); i++) {
			this.glyphIdArray[(int) i] = reader.readUInt16();
		}
		super.readTable(reader);
	}

	@Override
	public int getGlyphIndex(char code) {
		// Codes before firstCode or at or past firstCode + entryCount map to 0; a char can only
		// reach codes up to 65535.
		if (code < (this.firstCode & 4294967295L)
				|| code >= (((this.firstCode & 4294967295L) + (this.entryCount & 4294967295L)) & 4294967295L)) {
			return 0;
		}
		return this.glyphIdArray[(int) (code - (this.firstCode & 4294967295L))] & 65535;
	}

	@Override
	public CharacterMap buildCharacterMap(HorizontalMetrics hmtxTable) {
		CharacterMap destination = new CharacterMap(((CmapTable) getFontSource()).hasUnicodeCmap());
		// The loop starts from the low 16 bits of firstCode and also visits the code just past the
		// range, which getGlyphIndex maps to 0, so it is skipped.
		char c = (char) ((int) this.firstCode);
		while (true) {
			if (c > (((this.firstCode & 4294967295L) + (this.entryCount & 4294967295L)) & 4294967295L)) {
				break;
			}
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
