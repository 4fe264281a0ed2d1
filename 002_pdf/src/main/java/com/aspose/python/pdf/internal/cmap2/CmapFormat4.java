/*
 * Represents a segmented code-to-glyph table that can be read from a stream or built from a
 * code-to-glyph map, written back, and turned into a character map. The parallel arrays endCodes,
 * startCodes, idDeltas and idRangeOffsets describe segCount segments, and glyphIdArray holds the
 * ids reached through range offsets. read or buildSegments must fill them before getGlyphId,
 * createCharMap or write runs. getGlyphId finds the segment covering a code and either adds its
 * delta or reads glyphIdArray; createCharMap does this for every code of every segment; write
 * emits the arrays in the order read expects.
 */
package com.aspose.python.pdf.internal.cmap2;

import com.aspose.python.pdf.internal.font4.CharMap;
import com.aspose.python.pdf.internal.font4.CharMapEntry;
import com.aspose.python.pdf.internal.font4.Font;
import com.aspose.python.pdf.internal.imaging.internal.font.HorizontalMetric;
import com.aspose.python.pdf.internal.font4.HorizontalMetrics;
import com.aspose.python.pdf.internal.font.TrueTypeFont;
import com.aspose.python.pdf.internal.ms.System.CharacterException;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.imaging.internal.dictionary.PairList;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.units.BigEndianReader;
import com.aspose.python.pdf.internal.units.BigEndianWriter;
import com.aspose.python.pdf.internal.units.IndexedMap;

public class CmapFormat4 extends CmapSubtable
{
	public int searchRange;
	public int entrySelector;
	public int rangeShift;

	private int segCount;
	private int[] endCodes;
	private int[] startCodes;
	private int[] idDeltas;
	private int[] glyphIdArray;
	private int[] idRangeOffsets;
	private int language;
	/**
	 * Filled by addMapping, which keeps only the first glyph given for each code.
	 */
	private PairList<Integer, Integer> mappings;

	public CmapFormat4(Font font)
	{
		// Defaults to platform 3, encoding 1 when only the font is given.
		super(3, 1, font);
		this.mappings = new PairList<Integer, Integer>();
	}

	public CmapFormat4(int platformId, int encodingId, Font font)
	{
		super(platformId, encodingId, font);
		this.mappings = new PairList<Integer, Integer>();
	}

	private static void writeArray(int[] array, BigEndianWriter writer)
	{
		for (int item : array)
		{
			writer.writeShort(item);
		}
	}

	public int getSegmentCount()
	{
		return this.segCount;
	}

	public int[] getEndCodes()
	{
		return this.endCodes;
	}

	public int[] getStartCodes()
	{
		return this.startCodes;
	}

	@Override
	public void read(BigEndianReader reader)
	{
		// The subtable length is kept so glyphIdArray can be sized below.
		int length = reader.readUInt16();
		this.language = reader.readUInt16() & 0xffff;
		// The stored field is twice the segment count, so a value of 10 gives 5 segments.
		this.segCount = (reader.readUInt16() & 0xffff) / 2 & 0xffff;
		this.searchRange = reader.readUInt16() & 0xffff;
		this.entrySelector = reader.readUInt16() & 0xffff;
		this.rangeShift = reader.readUInt16() & 0xffff;

		this.endCodes = new int[this.segCount];
		for (int i = 0; i < this.endCodes.length; i++)
		{
			this.endCodes[i] = reader.readUInt16() & 0xffff;
		}

		// Skips the 16-bit pad between endCodes and startCodes; write emits it as 0.
		reader.readUInt16();

		this.startCodes = new int[this.segCount];
		this.idDeltas = new int[this.segCount];
		this.idRangeOffsets = new int[this.segCount];

		for (int i = 0; i < this.startCodes.length; i++)
		{
			this.startCodes[i] = reader.readUInt16() & 0xffff;
		}

		for (int i = 0; i < this.idDeltas.length; i++)
		{
			this.idDeltas[i] = reader.readUInt16() & 0xffff;
		}

		for (int i = 0; i < this.idRangeOffsets.length; i++)
		{
			this.idRangeOffsets[i] = reader.readUInt16() & 0xffff;
		}

		// The rest of the subtable after the header and the four segment arrays holds glyph ids.
		int glyphIdCount = Math.max(0, ((length & 0xffff) - (8 * this.segCount + 16)) / 2);
		// For example, length 72 with 5 segments leaves (72 - 56) / 2 = 8 glyph ids; Math.max
		// keeps a short length from producing a negative size.
		this.glyphIdArray = new int[glyphIdCount];
		for (int i = 0; i < glyphIdCount; i++)
		{
			this.glyphIdArray[i] = reader.readUInt16() & 0xffff;
		}

		super.read(reader);
	}

	@Override
	public void addMapping(int codePoint, int glyphId)
	{
		// A code already present keeps its first glyph, and later calls for that code are ignored.
		if (!this.mappings.containsKey(codePoint))
		{
			this.mappings.addItem(codePoint, glyphId);
		}
	}

	@Override
	public CharMap createCharMap(HorizontalMetrics hmtx)
	{
		CharMap charMap = new CharMap(((TrueTypeFont) this.getFont()).getEncoding());
		for (int i = 0; i < this.segCount; i++)
		{
			for (int codePoint = this.startCodes[i]; codePoint <= this.endCodes[i]; codePoint++)
			{
				int glyphId;
				// Code 0xFFFF gets glyph 0 without a lookup, so the missing-character code still
				// becomes an entry.
				if (codePoint < 0xffff)
				{
					glyphId = this.getGlyphId((char) codePoint);
				}
				else
				{
					glyphId = 0;
				}

				HorizontalMetric hMetric = hmtx.getMetric(glyphId).copy();

				CharMapEntry cmapEntry = new CharMapEntry((char) codePoint, glyphId,
						hMetric.advanceWidth & 0xffff, hMetric.leftSideBearing);
				charMap.addEntry(cmapEntry);
				// Unlike the other formats, this one adds glyph 0 entries, and the last such entry
				// seen becomes the default.
				if (cmapEntry.getGlyphId() == 0)
				{
					charMap.setDefaultEntry(cmapEntry);
				}
			}
		}

		return charMap;
	}

	@Override
	public void write(BigEndianWriter writer)
	{
		writer.writeShort(4);
		// The length is the 16-byte header plus 8 bytes per segment (four 2-byte arrays) plus 2
		// per glyph id, which matches what read subtracts.
		writer.writeShort(16 + this.getSegmentCount() * 8
				+ this.glyphIdArray.length * 2);
		writer.writeShort(this.language);
		writer.writeShort(this.getSegmentCount() * 2);
		writer.writeShort(this.searchRange);
		writer.writeShort(this.entrySelector);
		writer.writeShort(this.rangeShift);
		writeArray(this.endCodes, writer);
		writer.writeShort(0);
		writeArray(this.startCodes, writer);
		writeArray(this.idDeltas, writer);
		writeArray(this.idRangeOffsets, writer);
		writeArray(this.glyphIdArray, writer);
	}

	@Override
	public int getGlyphId(char codePoint)
	{
		int glyphId;
		for (int i = 0; i < this.segCount; i++)
		{
			if (codePoint <= this.endCodes[i]
					&& this.startCodes[i] <= codePoint)
			{
				// A zero range offset means the glyph is the code plus the delta, wrapped to 16
				// bits; for example, a stored delta of 65507 with code 0x61 gives (65507 + 97) %
				// 65536 = 68.
				if (this.idRangeOffsets[i] <= 0)
				{
					glyphId = (this.idDeltas[i] + codePoint) % 65536;
					return glyphId;
				}
				else
				{
					// The range offset is relative to its own slot in idRangeOffsets,
					// which directly precedes glyphIdArray.
					int glyphIdIndex = this.idRangeOffsets[i] / 2
							+ (codePoint - this.startCodes[i])
							- (this.segCount - i);
					// For example, segCount 4, segment 2, offset 6 and code start+1 give 3 + 1 - 2
					// = 2; an index outside the array falls through, and the search continues with
					// the next segment.
					if (glyphIdIndex >= 0 && glyphIdIndex < this.glyphIdArray.length)
					{
						glyphId = this.glyphIdArray[glyphIdIndex];
						if (glyphId != 0)
						{
							glyphId = (glyphId + this.idDeltas[i]) % 65536;
						}
						return glyphId;
					}
				}
			}
			else if (codePoint <= this.endCodes[i])
			{
				return 0;
			}
		}

		return 0;
	}

	// Builds one single-code segment per entry, each mapped through its id delta.
	public void buildSegments(IndexedMap codeMap)
	{
		// The map must end with code 0xFFFF mapped to glyph 0; if either check fails,
		// CharacterException is thrown before any field changes.
		int lastIndex = codeMap.getCount() - 1;
		if (codeMap.getKey(lastIndex) != 0xffff)
		{
			throw new CharacterException(
					"Last character is supposed to be the 0xffff (the missing character).");
		}
		if (TypeHelper.unboxTo(codeMap.getValue(lastIndex), int.class).intValue() != 0)
		{
			throw new CharacterException(
					"Glyph index for the missing character is expected to be zero.");
		}

		this.segCount = codeMap.getCount() & 0xffff;
		// searchRange is twice the largest power of two not above segCount; for example, 5
		// segments give 2 << 2 = 8, entrySelector log2(8 / 2) = 2, and rangeShift 10 - 8 = 2.
		this.searchRange = 2 << (TypeHelper.castToInt(MathHelper.floor(MathHelper.log(this.segCount) / MathHelper.log(2.0)),
				14));
		this.entrySelector = TypeHelper.castToInt(MathHelper.log(this.searchRange
				/ 2.0) / MathHelper.log(2.0), 14);
		this.rangeShift = 2 * this.segCount - this.searchRange;
		this.endCodes = new int[this.segCount];
		this.startCodes = new int[this.segCount];
		this.idDeltas = new int[this.segCount];
		this.idRangeOffsets = new int[this.segCount];
		// No glyph id array is needed, because every segment keeps a zero range offset and maps by
		// delta alone.
		this.glyphIdArray = new int[0];

		for (int i = 0; i < codeMap.getCount(); i++)
		{
			int code = codeMap.getKey(i);
			int glyphId = TypeHelper.unboxTo(codeMap.getValue(i),
					int.class).intValue();
			this.endCodes[i] = code;
			this.startCodes[i] = code;
			// The delta is glyph minus code, so getGlyphId adds it back to the code to return the
			// glyph.
			this.idDeltas[i] = glyphId - code;
		}
	}
}
