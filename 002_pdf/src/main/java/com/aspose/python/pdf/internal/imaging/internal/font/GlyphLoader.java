/*
 * Builds a subset of a TrueType-style font's glyph data, and can also decode glyph outlines. load
 * reads the loca offsets and copies the chosen glyphs into recordData in new-id order. It
 * renumbers composite component references and appends any component glyphs that were not
 * requested. It writes one horizontal metric per copied glyph into componentData, then encodes the
 * new loca table into outlineData. readGlyphs instead walks the glyf records and feeds points and
 * component offsets into GlyphOutline builders, limiting composite nesting. Both paths share one
 * reader whose stream position every step sets explicitly.
 */
package com.aspose.python.pdf.internal.imaging.internal.font;


import com.aspose.python.pdf.internal.imaging.internal.cff.GlyphOutline;

import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.hashtable.ObjectHashtable;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.fontio.CharIndexMap;
import com.aspose.python.pdf.internal.imaging.internal.fontio.FontDataReader;
import com.aspose.python.pdf.internal.imaging.internal.fontio.FontDataWriter;
import com.aspose.python.pdf.internal.imaging.internal.fontio.LocaTable;
import com.aspose.python.pdf.internal.imaging.internal.fontio.StringChecks;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.Attribute2;
import com.aspose.python.pdf.internal.ms.System.EnumBase;

public class GlyphLoader {
    /**
     * Bit values tested against the 16-bit flags word that starts each composite component record.
     */
    @Attribute2
    private final static class CompositeGlyphFlags extends EnumBase
    {
        public static final int ARG_1_AND_2_ARE_WORDS = 1;
        public static final int ARGS_ARE_XY_VALUES = 2;
        public static final int ROUND_XY_TO_GRID = 4;
        public static final int WE_HAVE_A_SCALE = 8;
        public static final int RESERVED = 16;
        public static final int MORE_COMPONENTS = 32;
        public static final int WE_HAVE_AN_X_AND_Y_SCALE = 64;
        public static final int WE_HAVE_A_TWO_BY_TWO = 128;
        public static final int WE_HAVE_INSTRUCTIONS = 256;
        public static final int USE_MY_METRICS = 512;
        static {
            register(new FlagsEnumBuilder(CompositeGlyphFlags.class, Integer.class) {{
                addConstant("ARG_1_AND_2_ARE_WORDS", ARG_1_AND_2_ARE_WORDS);
                addConstant("ARGS_ARE_XY_VALUES", ARGS_ARE_XY_VALUES);
                addConstant("ROUND_XY_TO_GRID", ROUND_XY_TO_GRID);
                addConstant("WE_HAVE_A_SCALE", WE_HAVE_A_SCALE);
                addConstant("RESERVED", RESERVED);
                addConstant("MORE_COMPONENTS", MORE_COMPONENTS);
                addConstant("WE_HAVE_AN_X_AND_Y_SCALE", WE_HAVE_AN_X_AND_Y_SCALE);
                addConstant("WE_HAVE_A_TWO_BY_TWO", WE_HAVE_A_TWO_BY_TWO);
                addConstant("WE_HAVE_INSTRUCTIONS", WE_HAVE_INSTRUCTIONS);
                addConstant("USE_MY_METRICS", USE_MY_METRICS);
            }});
        }
    }
	/**
	 * Shared by every method; each read first sets the stream position it needs, so callers must
	 * not rely on where the position is left.
	 */
	private final FontDataReader reader;

	private final boolean shortLocFormat;

    /**
     * Byte offset of each glyph inside glyf, one per loca entry; filled by readLocaOffsets, which
     * load and readGlyphs both call before using it.
     */
    private int[] glyphOffsets;
    private ImageStream outlineData;

    /**
     * Nesting limit for composite glyphs in readGlyphs; compositeDepth counts how many component
     * levels are currently open.
     */
    private int maxCompositeDepth;
    private int compositeDepth;

	public final ImageStream getOutlineData() {
		return this.outlineData;
	}


    /**
     * New loca offsets into recordData, one per copied glyph plus a closing entry for the end of
     * the data.
     */
    private LocaTable locaIndex;

	public final ImageStream getRecordData() {
		return this.recordData;
	}

    private ImageStream recordData;


	public final ImageStream getComponentData() {
		return this.componentData;
	}

    private ImageStream componentData;

	/**
	 * shortLocFormat selects both how loca is read and how the rebuilt loca is written, so it must
	 * match the source font's head table.
	 */
	public GlyphLoader(FontDataReader reader, boolean shortLocFormat) {
		this.reader = reader;
		this.shortLocFormat = shortLocFormat;
	}

	/**
	 * Order matters: buildGlyphTables needs glyphOffsets, and buildOutlineTables needs locaIndex.
	 * The result is the glyph count: 3 copied glyphs give 4 loca entries, so it returns 3.
	 * charIndex is modified when composites pull in extra glyphs.
	 */
	public final int load(TableRecord loca, TableRecord glyf, HorizontalMetrics hmtx, CharIndexMap charIndex) {
		readLocaOffsets(loca);
		buildGlyphTables(glyf, hmtx, charIndex);
		buildOutlineTables();
		return locaIndex.size() - 1;
	}

	public final ObjectHashtable readGlyphs(TableRecord loca, TableRecord glyf, CharIndexMap charIndex,
		int maxCompositeDepth) {
		readLocaOffsets(loca);
		ObjectHashtable glyphs = new ObjectHashtable();
		this.maxCompositeDepth = maxCompositeDepth;
		this.compositeDepth = 0;
		// Glyphs are stored under their position i in the map, not under the glyph index.
		CharIndexMap charIndexCopy = copyMap(charIndex);
		for (int i = 0; i < charIndexCopy.size(); i++) {
			GlyphOutline glyph = new GlyphOutline(maxCompositeDepth);
			readGlyph(TypeChecks.<Integer>cast(charIndexCopy.getKey(i), int.class), glyf, glyph);
			glyphs.put(i, glyph);
		}
		return glyphs;
	}

	private void readGlyph(int glyphIndex, TableRecord glyf, GlyphOutline glyphOutline) {
		// Out-of-range indices and glyphs whose next offset equals their own (zero-length records)
		// add nothing to the outline.
		if (glyphIndex < 0 || glyphIndex >= glyphOffsets.length
				|| (glyphIndex + 1 < glyphOffsets.length && glyphOffsets[glyphIndex + 1] == glyphOffsets[glyphIndex])) {
			return;
		}
		reader.getStream().setPosition(glyf.offset + glyphOffsets[glyphIndex]);
		short numContours = reader.readInt16();
        // The contour count is only peeked to choose the parser; rewinding two bytes lets both
        // parsers start at the record header.
        reader.getStream().setPosition(reader.getStream().getPosition() - 2);
		if (numContours < 0) {
			readCompositeGlyph(glyphOutline, glyf);
		} else {
			readSimpleGlyph(glyphOutline);
		}
	}

	private void readCompositeGlyph(GlyphOutline glyphOutline, TableRecord glyf) {
		// Read header stuff
		reader.readInt16();
		reader.readInt16();
		reader.readInt16();
		reader.readInt16();
		reader.readInt16();

		// Read components
		int flags;

		do {
			// The masks keep the values in the 0 to 65535 range.
			flags = reader.readUInt16() & 0xffff;
			int glyphIndex = reader.readUInt16() & 0xffff;
			int arg1, arg2;
            long storedPosition;

			// Read Args
			if ((flags & CompositeGlyphFlags.ARG_1_AND_2_ARE_WORDS) != 0) {
				arg1 = reader.readInt16();
				arg2 = reader.readInt16();
			} else {
				// Without ARG_1_AND_2_ARE_WORDS each argument takes one byte, matching the 2-byte
				// case in compositeSize.
				arg1 = reader.readByte();
				arg2 = reader.readByte();
			}

			// Read affine
			if ((flags & CompositeGlyphFlags.WE_HAVE_A_SCALE) != 0) {
                readF2Dot14();
			} else if ((flags & CompositeGlyphFlags.WE_HAVE_AN_X_AND_Y_SCALE) != 0) {
                readF2Dot14();
                readF2Dot14();
			} else if ((flags & CompositeGlyphFlags.WE_HAVE_A_TWO_BY_TWO) != 0) {
                readF2Dot14();
                readF2Dot14();
                readF2Dot14();
                readF2Dot14();
			}

			// Remember where the next component record starts
            storedPosition = reader.getStream().getPosition();

			// Offset the component
			if ((flags & CompositeGlyphFlags.ARGS_ARE_XY_VALUES) != 0) {
				// With ARGS_ARE_XY_VALUES the arguments are an x and y offset passed to the
				// builder before the component's points.
				short destPointOffset = (short) arg1;
                glyphOutline.getBuilder().addOffset(destPointOffset, arg2);
			}

			// Once the limit is reached the component is skipped but its record is still consumed.
			// The finally block keeps the depth balanced if a nested read throws.
			if (compositeDepth < maxCompositeDepth) {
				compositeDepth++;
				try {
					readGlyph(glyphIndex, glyf, glyphOutline);
				} finally {
					compositeDepth--;
				}
			}

			reader.getStream().setPosition(storedPosition);
		} while ((flags & CompositeGlyphFlags.MORE_COMPONENTS) != 0);

		// Read instructions
		if ((flags & CompositeGlyphFlags.WE_HAVE_INSTRUCTIONS) != 0) {
			int numInstr = reader.readUInt16() & 0xffff;
            reader.readBytes(numInstr);
		}
	}

	private void readSimpleGlyph(GlyphOutline glyph) {
		short numContours = reader.readInt16();
		reader.readInt16(); // xMin
		reader.readInt16(); // yMin
		reader.readInt16(); // xMax
		reader.readInt16(); // yMax

		// End points of each contour
		int[] endPtsOfContours = new int[numContours];
		for (int i = 0; i < numContours; i++) {
			endPtsOfContours[i] = reader.readUInt16() & 0xffff;
		}

		int numPts = 0;
		for (int i = 0; i < endPtsOfContours.length; i++) {
			// Point count is one more than the running maximum end index. For end points [3, 7]:
			// 1+3=4, then 1+7=8 points.
			numPts = 1 + ((numPts < endPtsOfContours[i]) ? endPtsOfContours[i] : numPts);
		}

		// Instructions
		int instructionLength = reader.readUInt16() & 0xffff;
		reader.readBytes(instructionLength);

		// Read flags
		byte[] flags = new byte[numPts];
		for (int i = 0; i < numPts; i++) {
			byte flag = reader.readByte();

			flags[i] = flag;

			// A repeat flag is followed by a count byte, and the same flag fills that many
			// following slots; i advances past them, so the loop reads no flag byte for those
			// points.
			if (StringChecks.flagsOf(flags[i])[3]) // Repeat
			{
				int numRepeats = reader.readByte() & 0xff;

				for (int j = 0; j < numRepeats; j++) {
					flags[++i] = flag;
				}
			}
		}

		// Read x-coordinates
		int[] xCoords = new int[numPts];
		for (int i = 0; i < numPts; i++) {
			boolean[] flags1 = StringChecks.flagsOf(flags[i]);

			if (flags1[1]) // one byte
			{
				// A one-byte value is unsigned, and its sign comes from the second flag. For
				// example, byte 10 with that flag clear gives -10. Each entry holds the value as
				// read for that point.
				xCoords[i] = (reader.readByte() & 0xff) * (flags1[4] ? 1 : -1);
			} else if (flags1[4]) // same as before
			{
				xCoords[i] = xCoords[i];
			} else {
				xCoords[i] = (int) reader.readInt16();
			}
		}

		// Read y-coordinates
		int[] yCoords = new int[numPts];
		for (int i = 0; i < numPts; i++) {
			boolean[] flags2 = StringChecks.flagsOf(flags[i]);

			if (flags2[2]) // one byte
			{
				yCoords[i] = (reader.readByte() & 0xff) * (flags2[5] ? 1 : -1);
			} else if (flags2[5]) // same as before
			{
				yCoords[i] = yCoords[i];
			} else {
				yCoords[i] = (int) reader.readInt16();
			}
		}

		// Create glyph
		int contourIndex = 0;
		for (int i = 0; i < numPts; ++i) {
			boolean[] pointFlags = StringChecks.flagsOf(flags[i]);
			boolean isEndOfContour = endPtsOfContours[contourIndex] == i;

			if (isEndOfContour) {
				contourIndex++;
			}

			glyph.getBuilder().addPoint(xCoords[i], yCoords[i], pointFlags[0], isEndOfContour);
		}
	}

	private float readF2Dot14() {
		short raw = reader.readInt16();
		// Integer part from the top two bits (arithmetic shift), fraction from the low 14 bits
		// over 0x3fff. For example, 0x4000 gives 1 + 0 = 1.0, and -16384 gives -1 + 0 = -1.0.
		return ((float) (raw >> 14)) + ((float) (raw & 0x3fff) / (float) 0x3fff);
	}

	private void readLocaOffsets(TableRecord loca) {
		reader.getStream().setPosition(loca.offset);

		if (shortLocFormat) {
			// Short entries store half the byte offset. loca.length 10 gives 5 entries, and a
			// stored 6 means byte offset 12.
			int numGlyphs = loca.length / 2;
            glyphOffsets = new int[numGlyphs];
			for (int i = 0; i < glyphOffsets.length; i++) {
				glyphOffsets[i] = (reader.readUInt16() & 0xffff) * 2;
			}
		} else {
			int numGlyphs = loca.length / 4;
            glyphOffsets = new int[numGlyphs];
			for (int i = 0; i < glyphOffsets.length; i++) {
				glyphOffsets[i] = reader.readInt32();
			}
		}
	}

	/**
	 * Writes locaIndex as the new loca table in the same format the source used. In short form
	 * each offset is halved, so 200 is written as 100.
	 */
	private void buildOutlineTables() {
		this.outlineData = new ImageStream();
		FontDataWriter writer = new FontDataWriter(this.outlineData);

		int numLocaEntries = locaIndex.size();

		if (shortLocFormat) {
			for (int i = 0; i < numLocaEntries; i++) {
				writer.writeUInt16(locaIndex.get(i) / 2);
			}
		} else {
			for (int i = 0; i < numLocaEntries; i++) {
				writer.writeUInt32(locaIndex.get(i));
			}
		}
	}

	private void buildGlyphTables(TableRecord glyf, HorizontalMetrics hmtx, CharIndexMap charIndexTable) {
		// Keyed by new glyph id, so glyphs are copied in new id order and an added component comes last.
		CharIndexMap subsetCharMap = new CharIndexMap();
		for (int i = 0; i < charIndexTable.size(); i++) {
			subsetCharMap.put(charIndexTable.getValue(i), charIndexTable.keyAt(i));
		}

		// Initialize data
		this.locaIndex = new LocaTable();

		this.recordData = new ImageStream();
		FontDataWriter recordWriter = new FontDataWriter(this.recordData);

		this.componentData = new ImageStream();
		FontDataWriter compWriter = new FontDataWriter(this.componentData);

		// Copy glyphs
		for (int i = 0; i < subsetCharMap.size(); i++) {
			// Each glyph's loca entry is the record position before its bytes. An empty glyph
			// therefore gets the same offset as the next one.
			locaIndex.add((int) recordWriter.getStream().getPosition());

			int originalIndex = subsetCharMap.getValue(i);

			int numBytes = 0;
			// The last glyph, or an index outside loca, counts as zero bytes, so nothing is copied
			// for it.
			if (originalIndex >= 0 && originalIndex + 1 < this.glyphOffsets.length) {
				reader.getStream().setPosition(glyf.offset + this.glyphOffsets[originalIndex]);
				numBytes = this.glyphOffsets[originalIndex + 1] - this.glyphOffsets[originalIndex];
			}

			if (numBytes > 0) {
				// Read header
				short numContours = reader.readInt16();

				if (numContours < 0) {
					// The negative contour count is written back unchanged, followed by the 8
					// bounding-box bytes.
					recordWriter.writeUInt16(numContours);
					byte[] headerStuff = reader.readBytes(8);
					recordWriter.writeBytes(headerStuff, 0, headerStuff.length);

					// Read components
					int flags;
					do {
						flags = reader.readUInt16() & 0xffff;
						recordWriter.writeUInt16(flags);
						int oldMappedGlyphIndex = reader.readUInt16() & 0xffff;
						// Component references point to old glyph indices and must be rewritten to
						// new ids. An unmapped component gets the id after the largest current key
						// and is added to both maps, so it is copied later in this loop.
						Object mappedGlyphIndex = charIndexTable.get(oldMappedGlyphIndex);
						int newMappedGlyphIndex;
						if (mappedGlyphIndex != null) {
							newMappedGlyphIndex = TypeChecks.<Integer>cast(mappedGlyphIndex, int.class);
						} else {
							newMappedGlyphIndex = subsetCharMap.keyAt(subsetCharMap.size() - 1) + 1;
							charIndexTable.put(oldMappedGlyphIndex, Integer.valueOf(newMappedGlyphIndex));
							subsetCharMap.put(newMappedGlyphIndex, Integer.valueOf(oldMappedGlyphIndex));
						}
						// Arguments and transform are copied as raw bytes, sized by compositeSize
						// from the flags already read.
						byte[] compoundStuff = reader.readBytes(compositeSize(flags));
						recordWriter.writeUInt16(newMappedGlyphIndex);
						recordWriter.writeBytes(compoundStuff, 0, compoundStuff.length);
					} while ((flags & CompositeGlyphFlags.MORE_COMPONENTS) != 0);

					if ((flags & CompositeGlyphFlags.WE_HAVE_INSTRUCTIONS) != 0) {
						int numInstr = reader.readUInt16() & 0xffff;
						byte[] instructions = reader.readBytes(numInstr);
						recordWriter.writeUInt16(numInstr);
						recordWriter.writeBytes(instructions, 0, instructions.length);
					}
				} else {
                    // Simple glyphs contain no glyph references, so the whole record is copied
                    // byte for byte from its start.
                    reader.getStream().setPosition(reader.getStream().getPosition() - 2);
                    byte[] rawGlyph = reader.readBytes(numBytes);
					recordWriter.writeBytes(rawGlyph, 0, rawGlyph.length);
				}

				// Adds one zero byte when StringChecks.needsPadding reports the current record
				// length needs it, before the next loca entry is taken.
				if (StringChecks.needsPadding(recordWriter.getStream().getPosition())) {
					recordWriter.writeByte((byte) 0);
				}
			}
            // A metric is written for every new id, empty glyphs included, so componentData stays
            // in step with locaIndex. The copy keeps the shared hmtx entry unchanged.
            hmtx.getMetric(originalIndex).copy().write(compWriter);
		}

		// Closing entry that marks the end of the last glyph.
		locaIndex.add((int) recordWriter.getStream().getPosition());
	}

	/**
	 * Byte length of a component record after its flags and glyph index. Word arguments with a
	 * single scale give 4 + 2 = 6 bytes.
	 */
	private static int compositeSize(int flags) {
		int size = ((flags & CompositeGlyphFlags.ARG_1_AND_2_ARE_WORDS) != 0) ? 4 : 2;

		if ((flags & CompositeGlyphFlags.WE_HAVE_A_SCALE) != 0) {
			size += 2;
		} else if ((flags & CompositeGlyphFlags.WE_HAVE_AN_X_AND_Y_SCALE) != 0) {
			size += 4;
		} else if ((flags & CompositeGlyphFlags.WE_HAVE_A_TWO_BY_TWO) != 0) {
			size += 8;
		}

		return size;
	}

	private static CharIndexMap copyMap(CharIndexMap map) {
		CharIndexMap map2 = new CharIndexMap();
		int numMaps = map.size();

		for (int i = 0; i < numMaps; i++) {
			int val = map.getValue(i);
			map2.put(TypeChecks.<Integer>cast(map.getKey(i), int.class), Integer.valueOf(val));
		}

		return map2;
	}
}
