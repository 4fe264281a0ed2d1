/*
 * Maps 16-bit character codes to glyph indices through parallel segment arrays of end codes, start
 * codes, deltas and range offsets, plus a shared glyph-index array. The arrays come either from
 * readTable, which parses them from font data, or from readFromCodePoints, which builds one
 * segment per code; writeTable writes them back in the order readTable reads them. getGlyphIndex
 * scans segments in order, and buildCharacterMap runs every code of every segment through it,
 * pairing each with horizontal metrics.
 */
package com.aspose.python.pdf.internal.imaging.internal.cmap2;


import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.collections.IntegerMap;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.font.CharacterMap;
import com.aspose.python.pdf.internal.imaging.internal.font.CmapTable;
import com.aspose.python.pdf.internal.imaging.internal.font.FontSource2;
import com.aspose.python.pdf.internal.imaging.internal.font.CharGlyphInfo;
import com.aspose.python.pdf.internal.imaging.internal.font.HorizontalMetric;
import com.aspose.python.pdf.internal.imaging.internal.font.HorizontalMetrics;
import com.aspose.python.pdf.internal.imaging.internal.fontio.CharIndexMap;
import com.aspose.python.pdf.internal.imaging.internal.fontio.FontDataReader;
import com.aspose.python.pdf.internal.imaging.internal.fontio.FontDataWriter;

public class SegmentTable extends CmapSubtable {
	private int segCount;
	private int[] endCodes;
	private int[] startCodes;
	private int[] idDeltas;
	private int[] glyphIdArray;
	private int[] idRangeOffsets;
	private int language;
	public int searchRange;
	public int entrySelector;
	public int rangeShift;
	/**
	 * Holds the first value given for each key by cacheValue.
	 */
	private final IntegerMap cache;

	public SegmentTable(FontSource2 setting) {
		super(3, 1, setting);
		this.cache = new IntegerMap();
	}

	public SegmentTable(int platformId, int encodingId, FontSource2 setting) {
		super(platformId, encodingId, setting);
		this.cache = new IntegerMap();
	}

	public final int getSegCount() {
		return this.segCount;
	}

	public final int[] getEndCodes() {
		return this.endCodes;
	}

	public final int[] getStartCodes() {
		return this.startCodes;
	}

	@Override
	public void readTable(FontDataReader reader) {
		int length = reader.readUInt16();
		this.language = reader.readUInt16() & 65535;
		// The font stores twice the segment count, so it is halved here.
		this.segCount = ((reader.readUInt16() & 65535) / 2) & 65535;
		this.searchRange = reader.readUInt16() & 65535;
		this.entrySelector = reader.readUInt16() & 65535;
		this.rangeShift = reader.readUInt16() & 65535;
		this.endCodes = new int[this.segCount];
		for (int i = 0; i < this.endCodes.length; i++) {
			this.endCodes[i] = reader.readUInt16() & 65535;
		}
		// Skips the 16-bit field between the end-code and start-code arrays; writeTable writes a
		// zero there.
		reader.readUInt16();
		this.startCodes = new int[this.segCount];
		this.idDeltas = new int[this.segCount];
		this.idRangeOffsets = new int[this.segCount];
		for (int i = 0; i < this.startCodes.length; i++) {
			this.startCodes[i] = reader.readUInt16() & 65535;
		}
		for (int i = 0; i < this.idDeltas.length; i++) {
			this.idDeltas[i] = reader.readUInt16() & 65535;
		}
		for (int i = 0; i < this.idRangeOffsets.length; i++) {
			this.idRangeOffsets[i] = reader.readUInt16() & 65535;
		}
		// Whatever the declared length leaves after 16 bytes of fixed fields and four segment
		// arrays of 2 bytes per segment is glyph array; length 48 with 2 segments leaves 16 bytes,
		// so 8 entries. A negative result gives an empty array and no reads.
		int gl = ((length & 65535) - ((this.segCount * 8) + 16)) / 2;
		this.glyphIdArray = new int[Math.max(gl, 0)];
		for (int i = 0; i < gl; i++) {
			this.glyphIdArray[i] = reader.readUInt16() & 65535;
		}
		super.readTable(reader);
	}

	@Override
	public void cacheValue(int key, int value) {
		// A key already present keeps its first value; later calls for it change nothing.
		if (!this.cache.containsKey(Integer.valueOf(key))) {
			this.cache.add(Integer.valueOf(key), Integer.valueOf(value));
		}
	}

	@Override
	public CharacterMap buildCharacterMap(HorizontalMetrics hmtxTable) {
		CharacterMap destination = new CharacterMap(((CmapTable) getFontSource()).hasUnicodeCmap());
		for (int segmentIndex = 0; segmentIndex < this.segCount; segmentIndex++) {
			for (int value = this.startCodes[segmentIndex]; value <= this.endCodes[segmentIndex]; value++) {
				// Code 65535 gets glyph 0 without a lookup; every code in a segment is added, and
				// those with glyph 0 are also passed to setMissingGlyph.
				int index = value < 65535 ? getGlyphIndex((char) value) : 0;
				HorizontalMetric metric = hmtxTable.getMetric(index).copy();
				CharGlyphInfo charGlyphInfo = new CharGlyphInfo((char) value, index, metric.advanceWidth & 65535,
						metric.leftSideBearing);
				destination.addGlyph(charGlyphInfo);
				if (charGlyphInfo.getGlyphId() == 0) {
					destination.setMissingGlyph(charGlyphInfo);
				}
			}
		}
		return destination;
	}

	@Override
	public void writeTable(FontDataWriter writer) {
		writer.writeUInt16(4);
		writer.writeUInt16(16 + (getSegCount() * 8) + (this.glyphIdArray.length * 2));
		writer.writeUInt16(this.language);
		writer.writeUInt16(getSegCount() * 2);
		writer.writeUInt16(this.searchRange);
		writer.writeUInt16(this.entrySelector);
		writer.writeUInt16(this.rangeShift);
		writeArray(this.endCodes, writer);
		writer.writeUInt16(0);
		writeArray(this.startCodes, writer);
		writeArray(this.idDeltas, writer);
		writeArray(this.idRangeOffsets, writer);
		writeArray(this.glyphIdArray, writer);
	}

	private static void writeArray(int[] array, FontDataWriter writer) {
		for (int val : array) {
			writer.writeUInt16(val);
		}
	}

	@Override
	public int getGlyphIndex(char code) {
		for (int segment = 0; segment < this.segCount; segment++) {
			// Segments are expected in ascending end-code order: a code at or below this end code
			// but under its start code falls in a gap and maps to 0 at once.
			if (code <= this.endCodes[segment] && this.startCodes[segment] <= code) {
				if (this.idRangeOffsets[segment] <= 0) {
					return (this.idDeltas[segment] + code) % 65536;
				}
				// Converts the byte offset, counted from this segment's idRangeOffset slot, into a
				// glyphIdArray index, since that array begins segCount - segment slots after the
				// slot; 4 segments, segment 2, offset 8 and the range's second code give 4 + 1 - 2
				// = 3.
				int index = ((this.idRangeOffsets[segment] / 2) + (code - this.startCodes[segment]))
						- (this.segCount - segment);
				// An index past the array yields nothing here and the scan moves on to later
				// segments.
				if (index < this.glyphIdArray.length) {
					return this.glyphIdArray[index] == 0 ? 0 : (this.glyphIdArray[index] + this.idDeltas[segment]) % 65536;
				}
			} else if (code <= this.endCodes[segment]) {
				return 0;
			}
		}
		return 0;
	}

	public final void readFromCodePoints(CharIndexMap characterIndexMap) {
		int lastElementIdx = characterIndexMap.getCount() - 1;
		// The input must end with code 0xFFFF mapped to glyph 0, otherwise
		// InvalidOperationException is thrown before any field changes.
		if (characterIndexMap.getCode(lastElementIdx) != 65535) {
			throw new InvalidOperationException(
					"Last character is supposed to be the 0xffff (the missing character).");
		}
		if (TypeChecks.castTo(characterIndexMap.getGlyph(lastElementIdx), int.class).intValue() != 0) {
			throw new InvalidOperationException("Glyph index for the missing character is expected to be zero.");
		}
		this.segCount = characterIndexMap.getCount() & 65535;
		// searchRange is twice the largest power of two not above segCount, entrySelector the
		// base-2 log of half of it, and rangeShift the rest; 5 segments give 8, 2 and 2.
		this.searchRange = 2 << TypeChecks
				.toInt(MathUtils.floor(MathUtils.log(this.segCount) / MathUtils.log(2.0)));
		this.entrySelector = TypeChecks.toInt(MathUtils.log(this.searchRange / 2.0) / MathUtils.log(2.0));
		this.rangeShift = (2 * this.segCount) - this.searchRange;
		this.endCodes = new int[this.segCount];
		this.startCodes = new int[this.segCount];
		this.idDeltas = new int[this.segCount];
		this.idRangeOffsets = new int[this.segCount];
		// Range offsets stay 0 and the glyph array empty, so getGlyphIndex resolves every code by
		// delta alone.
		this.glyphIdArray = new int[0];
		int segCount = characterIndexMap.getCount();
		for (int i = 0; i < segCount; i++) {
			int chr = characterIndexMap.getCode(i);
			int glyph = TypeChecks.castTo(characterIndexMap.getGlyph(i), int.class).intValue();
			this.endCodes[i] = chr;
			this.startCodes[i] = chr;
			// Each code becomes a one-code segment whose delta lands on its glyph: code 65 with
			// glyph 3 gets delta -62, and (-62 + 65) % 65536 gives 3 back.
			this.idDeltas[i] = glyph - chr;
		}
	}
}
