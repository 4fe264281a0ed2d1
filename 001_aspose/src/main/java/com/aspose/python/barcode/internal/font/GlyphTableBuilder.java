/*
 * Reads a TrueType font's loca offsets and glyf data through one shared BinaryReader, then either
 * rebuilds glyf, hmtx and loca tables for a chosen set of glyphs or loads glyph outlines into
 * images. Both public entry points first call readLocaOffsets, which fills glyphOffsets, and every
 * later read seeks to glyfRecord.offset plus one of those offsets. buildGlyphTables then runs
 * buildGlyfAndHmtx, which writes glyph bodies and collects new offsets in locaTable, and only
 * afterwards buildLocaTable, which encodes locaTable. Until a build has run, the getters return
 * null. Composite glyphs are followed recursively when loading and renumbered when rebuilding.
 */
package com.aspose.python.barcode.internal.font;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.TypeMarker;
import com.aspose.python.barcode.internal.collections.GlyphMap;
import com.aspose.python.barcode.internal.io.ByteBuffer2;
import com.aspose.python.barcode.internal.util2.BinaryReader;
import com.aspose.python.barcode.internal.util2.BinaryWriter;
import com.aspose.python.barcode.internal.util2.GlyphFlags;
import com.aspose.python.barcode.internal.util2.IndexMap;
import com.aspose.python.barcode.internal.rendering2.IntList;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.HashSet;
import java.util.Set;

public class GlyphTableBuilder {

    private BinaryReader reader;
    /**
     * Chooses the loca encoding for both reading and writing: true means 16-bit values holding
     * half the byte offset, false means 32-bit byte offsets.
     */
    private boolean shortLocaFormat;
    /**
     * Byte offsets of each source glyph relative to the start of the glyf table, as read by
     * readLocaOffsets; glyph i spans from entry i to entry i+1.
     */
    private int[] glyphOffsets;
    /**
     * Output offsets collected while writing glyfData: one per written glyph plus a final end
     * offset, so its size is one more than the glyph count.
     */
    private IntList locaTable;
    private ByteBuffer2 locaData;
    private ByteBuffer2 glyfData;
    private ByteBuffer2 hmtxData;
    /**
     * Glyph indices currently being read by readGlyph; a component that refers to one of them is
     * skipped, which stops endless recursion through cyclic composites.
     */
    private final Set<Integer> glyphsInProgress = new HashSet<Integer>();

    public final ByteBuffer2 getLocaData() {
        return locaData;
    }

    public final ByteBuffer2 getGlyfData() {
        return glyfData;
    }

    public final ByteBuffer2 getHmtxData() {
        return hmtxData;
    }

    public GlyphTableBuilder(BinaryReader reader, boolean shortLocaFormat) {
        this.reader = reader;
        this.shortLocaFormat = shortLocaFormat;
    }

    /**
     * Order matters: buildGlyfAndHmtx needs glyphOffsets, and buildLocaTable needs the locaTable
     * that it fills. The result is the number of glyphs written; for example, 5 glyphs give 6 loca
     * entries and a result of 5. It can exceed the starting size of glyphIndexMap when composites
     * pull in extra glyphs, and glyphIndexMap is updated in place with those additions.
     */
    public final int buildGlyphTables(TableRecord locaRecord, TableRecord glyfRecord, HorizontalMetrics hmtx, IndexMap glyphIndexMap) {
        readLocaOffsets(locaRecord);
        buildGlyfAndHmtx(glyfRecord, hmtx, glyphIndexMap);
        buildLocaTable();
        return locaTable.size() - 1;
    }

    /**
     * Creates one ImageBase of the given size per position of the inverted copy of glyphIndexMap
     * and fills its outline from the source glyph stored there, keyed by that position. Components
     * are drawn into their parent's image rather than added to the map, so the map's size stays
     * fixed here.
     */
    public final GlyphMap loadGlyphs(TableRecord locaRecord, TableRecord glyfRecord, IndexMap glyphIndexMap, int size) {
        readLocaOffsets(locaRecord);

        GlyphMap glyphs = new GlyphMap();
        IndexMap indexMap = copyGlyphIndexMap(glyphIndexMap);

        for (int glyphId = 0; glyphId < indexMap.size(); glyphId++) {
            ImageBase glyph = new ImageBase(size);
            readGlyph(NumberUtil.castValue(indexMap.getValue(glyphId), int.class), glyfRecord, glyph);
            glyphs.put(glyphId, glyph);
        }

        return glyphs;
    }

    /**
     * Seeks to the glyph, peeks at its signed contour count and dispatches: a negative count means
     * composite, otherwise simple. The guard skips indices outside glyphOffsets, glyphs whose next
     * offset equals their own (zero length) and indices already on the current recursion path. The
     * last loca entry has no successor, so it is not checked for emptiness.
     */
    private void readGlyph(int glyphId, TableRecord glyfRecord, ImageBase glyph) {
        //skip glyph indices outside the loca table and components that refer back to a glyph being read
        if (glyphId < 0 || glyphId >= glyphOffsets.length
                || (glyphId + 1 < glyphOffsets.length && glyphOffsets[glyphId + 1] == glyphOffsets[glyphId])
                || !glyphsInProgress.add(glyphId)) {
            return;
        }
        try {
            //reads glyph and fills GlyphDescription
            reader.getStream().setPosition(glyfRecord.offset + glyphOffsets[glyphId]);
            short contourCount = reader.readShort();

            //rollback to real contour num
            reader.getStream().setPosition(reader.getStream().getPosition() - 2);

            if (contourCount < 0) {
                //this is composite glyph. read its components and add them to the glyph
                readCompositeGlyph(glyph, glyfRecord);
            } else {
                //this is simple glyph. read and fill glyph description
                readSimpleGlyph(glyph);
            }
        } finally {
            // Removed in finally so that a sibling component using the same glyph, or a later
            // top-level read, is not skipped after this read finishes or throws.
            glyphsInProgress.remove(glyphId);
        }
    }

    /**
     * Walks the component records that follow the 10-byte header; each record holds flags, a glyph
     * index, two arguments and an optional transform. Only XY offsets are applied to the outline;
     * scale or matrix values are read to advance the stream and then discarded. The loop stops
     * after the record whose flags lack MORE_COMPONENTS, and trailing instructions are skipped
     * only if that last record sets WE_HAVE_INSTRUCTIONS.
     */
    private void readCompositeGlyph(ImageBase glyph, TableRecord glyfRecord) {
        reader.readShort();//contourCount
        reader.readShort();//xMin
        reader.readShort();//yMin
        reader.readShort();//xMax
        reader.readShort();//yMax

        int flags = 0;
        do {
            flags = reader.readUShort() & 0xFFFF;
            int glyphIndex = reader.readUShort() & 0xFFFF;

            // The two arguments take 4 bytes as two shorts when ARG_1_AND_2_ARE_WORDS is set,
            // otherwise 2 bytes as two single bytes.
            int arg1, arg2;
            if ((flags & CompositeFlags.ARG_1_AND_2_ARE_WORDS) != 0) {
                arg1 = reader.readShort();
                arg2 = reader.readShort();
            } else {
                arg1 = reader.readByte();
                arg2 = reader.readByte();
            }

            if ((flags & CompositeFlags.WE_HAVE_A_SCALE) != 0) {
                readF2Dot14();//scale
            } else if ((flags & CompositeFlags.WE_HAVE_AN_X_AND_Y_SCALE) != 0) {
                readF2Dot14();//xScale
                readF2Dot14();//yScale
            } else if ((flags & CompositeFlags.WE_HAVE_A_TWO_BY_TWO) != 0) {
                readF2Dot14();//xxScale
                readF2Dot14();//xyScale
                readF2Dot14();//yxScale
                readF2Dot14();//yyScale
            }

            // Saves the position just past this component record because the recursive readGlyph
            // seeks elsewhere; restoring it afterwards puts the stream back at the next record.
            long position = reader.getStream().getPosition();

            if ((flags & CompositeFlags.ARGS_ARE_XY_VALUES) != 0) {
                glyph.getOutline().setOffset((short) arg1, arg2);
            }
            //read glyph with specified index and add it to result
            readGlyph(glyphIndex, glyfRecord, glyph);
            reader.getStream().setPosition(position);
        }
        while ((flags & CompositeFlags.MORE_COMPONENTS) != 0);

        if ((flags & CompositeFlags.WE_HAVE_INSTRUCTIONS) != 0) {
            //skip TrueType instructions
            int instructionLength = reader.readUShort() & 0xFFFF;
            reader.readBytes(instructionLength);
        }
    }

    /**
     * Parses a simple glyph starting at its contour count: end-point indices, skipped
     * instructions, run-length flags, then all x values and then all y values. It finally adds one
     * outline point per flag, marking the points listed as contour ends.
     */
    private void readSimpleGlyph(ImageBase glyph) {

        short contourCount = reader.readShort();
        reader.readShort();//xMin
        reader.readShort();//yMin
        reader.readShort();//xMax
        reader.readShort();//yMax

        int[] endPoints = new int[contourCount];
        for (int contour = 0; contour < contourCount; contour++) {
            endPoints[contour] = reader.readUShort() & 0xFFFF;
        }

        // The point count is one more than the largest end-point index; for end points [3, 7] the
        // loop gives 4 and then 8, so 8 points are read.
        int pointCount = 0;
        for (int contour = 0; contour < (endPoints.length); contour++) {
            pointCount = 1 + (pointCount < endPoints[contour] ? endPoints[contour] : pointCount); //1 + max
        }

        int instructionLength = reader.readUShort() & 0xFFFF;
        reader.readBytes(instructionLength);

        byte[] flagBytes = new byte[pointCount];

        //1st phase - flags
        for (int point = 0; point < pointCount; point++) {
            // When element 3 of the decoded flag is set, the next byte is a repeat count and the
            // same flag is copied into that many following slots. The loop index advances inside,
            // so a flag with repeat 2 fills three entries and the outer loop resumes after them.
            byte flag = reader.readByte();
            flagBytes[point] = flag;
            if (GlyphFlags.decode(flagBytes[point])[3]) {
                int repeat = reader.readByte() & 0xFF;
                for (int r = 0; r < repeat; r++) {
                    point++;
                    flagBytes[point] = flag;
                }
            }
        }

        int[] xCoords = new int[pointCount];
        for (int point = 0; point < pointCount; point++) {
            boolean[] flags = GlyphFlags.decode(flagBytes[point]);
            // If element 1 is set, the x value is one unsigned byte whose sign comes from element
            // 4, so byte 0x05 gives 5 or -5. Otherwise, element 4 set means no bytes are read and
            // the entry stays 0, and element 4 clear means a signed 16-bit value follows.
            if (flags[1]) {
                xCoords[point] = (reader.readByte() & 0xFF) * (flags[4] ? 1 : -1);
            } else {
                xCoords[point] = flags[4] ? xCoords[point] : reader.readShort();
            }
        }


        int[] yCoords = new int[pointCount];
        for (int point = 0; point < pointCount; point++) {
            boolean[] flags = GlyphFlags.decode(flagBytes[point]);
            // Same rules as for x, using elements 2 and 5; y values start only after every x
            // value, so the x loop must consume exactly its own bytes.
            if (flags[2]) {
                yCoords[point] = (reader.readByte() & 0xFF) * (flags[5] ? 1 : -1);
            } else {
                yCoords[point] = flags[5] ? yCoords[point] : reader.readShort();
            }
        }


        // endIndex walks endPoints in order, so a point ends a contour only when it equals the
        // next expected end point; this relies on end points being ascending.
        int endIndex = 0;
        for (int point = 0; point < pointCount; point++) {
            boolean[] flags = GlyphFlags.decode(flagBytes[point]);
            boolean endOfContour = endPoints[endIndex] == point;
            if (endOfContour) {
                endIndex++;
            }

            glyph.getOutline().addPoint(xCoords[point], yCoords[point], flags[0], endOfContour);
        }

    }

    /**
     * Splits the signed 16-bit value into an integer part, from an arithmetic shift by 14, and a
     * fraction, from the low 14 bits divided by 0x3fff. For example, 0x4000 gives 1.0, 0xC000
     * gives -1 + 0 = -1.0, and 0x2000 gives 8192/16383, about 0.50003.
     */
    private float readF2Dot14() {
        short value = reader.readShort();
        //convert 2.14 fixed-point value to float
        return ((float) (value >> 14)) + ((float) (value & 0x3fff) / (float) 0x3fff);
    }

    /**
     * Replaces glyphOffsets with every entry of the loca table, taking the count from the table
     * length. A 20-byte short-format table yields 10 offsets, and an odd trailing byte is ignored.
     * Short entries are doubled back to byte offsets, so a stored 0x0010 becomes 32.
     */
    private void readLocaOffsets(TableRecord locaRecord) {
        reader.getStream().setPosition(locaRecord.offset);

        if (shortLocaFormat) {
            //offsets expressed as unsigned short divided by 2 should be doubled
            int count = locaRecord.length / 2;
            glyphOffsets = new int[count];
            for (int i = 0; i < count; i++) {
                glyphOffsets[i] = (reader.readUShort() & 0xFFFF) * 2;
            }
        } else {
            //offsets expressed as unsigned int
            int count = locaRecord.length / 4;
            glyphOffsets = new int[count];
            for (int i = 0; i < count; i++) {
                glyphOffsets[i] = reader.readInt();
            }
        }
    }

    /**
     * Encodes locaTable into a fresh locaData buffer in the same format the source used. In short
     * format each offset is halved with integer division, so an offset of 33 would be written as
     * 16 and read back as 32; even offsets round-trip exactly.
     */
    private void buildLocaTable() {
        locaData = new ByteBuffer2();
        BinaryWriter writer = new BinaryWriter(locaData);

        if (shortLocaFormat) {
            //offsets expressed as unsigned short divided by 2
            for (int i = 0; i < locaTable.size(); i++) {
                writer.writeUShort(locaTable.get(i) / 2);
            }
        } else {
            //offsets expressed as unsigned int
            for (int i = 0; i < locaTable.size(); i++) {
                writer.writeUInt(locaTable.get(i));
            }
        }
    }

    /**
     * For each position of the inverted map, records the current glyf output offset in locaTable,
     * copies the mapped source glyph and writes its horizontal metric. Zero-length glyphs write no
     * glyf bytes, giving two equal loca entries, but they still get a metric. New component glyphs
     * are appended to indexMap during the loop, so the loop bound grows and those glyphs are
     * written in later iterations.
     */
    private void buildGlyfAndHmtx(TableRecord glyfRecord, HorizontalMetrics hmtx, IndexMap glyphIndexMap) {
        IndexMap indexMap = copyGlyphIndexMap(glyphIndexMap);

        locaTable = new IntList();
        glyfData = new ByteBuffer2();
        BinaryWriter glyfWriter = new BinaryWriter(glyfData);
        hmtxData = new ByteBuffer2();
        BinaryWriter hmtxWriter = new BinaryWriter(hmtxData);

        for (int glyphId = 0; glyphId < indexMap.size(); glyphId++) {
            locaTable.add((int) glyfWriter.getStream().getPosition());

            int mappedId = NumberUtil.castValue(indexMap.getValue(glyphId), int.class);

            reader.getStream().setPosition(glyfRecord.offset + glyphOffsets[mappedId]);
            // The length comes from the next loca entry, so mappedId + 1 must still be inside
            // glyphOffsets.
            int glyphLength = glyphOffsets[mappedId + 1] - glyphOffsets[mappedId];
            if (glyphLength > 0) {
                short contourCount = reader.readShort();
                if (contourCount < 0) {
                    /*
                    This is a composite glyph, need to collect used glyphs.
                    */

                    //append out contour count
                    glyfWriter.writeUInt16(contourCount);
                    //append xMin, yMin, xMax, yMax
                    byte[] deltas = reader.readBytes(8); //4 * 2 bytes
                    glyfWriter.write(deltas, 0, deltas.length);

                    int flags = 0;
                    do {
                        //copy component flags
                        flags = reader.readUShort() & 0xFFFF;
                        glyfWriter.writeUInt16(flags);

                        int glyphId2 = reader.readUShort() & 0xFFFF;
                        int newIndex;
                        // An already mapped component keeps its new index. An unmapped one gets
                        // the key at the last position of indexMap plus one and is recorded in
                        // both maps; if that key is 4, the component becomes 5 and is emitted
                        // later in this loop.
                        Object mapped = glyphIndexMap.get(glyphId2);
                        if (mapped != null) {
                            newIndex = NumberUtil.castValue(mapped, int.class);
                        } else {
                            newIndex = indexMap.getKey(indexMap.size() - 1) + 1;
                            glyphIndexMap.put(glyphId2, newIndex);
                            indexMap.put(newIndex, glyphId2);
                        }

                        //append mapped glyph index
                        int componentSize = componentSize(flags);
                        byte[] argBytes = reader.readBytes(componentSize);
                        glyfWriter.writeUInt16(newIndex);
                        glyfWriter.write(argBytes, 0, argBytes.length);
                    }
                    while ((flags & CompositeFlags.MORE_COMPONENTS) != 0);

                    if ((flags & CompositeFlags.WE_HAVE_INSTRUCTIONS) != 0) {
                        //append instruction num and instructions (if needed)
                        int instructionLength = reader.readUShort() & 0xFFFF;
                        byte[] instructions = reader.readBytes(instructionLength);
                        glyfWriter.writeUInt16(instructionLength);
                        glyfWriter.write(instructions, 0, instructions.length);
                    }
                } else {
                    //rewind over the contour count and copy the glyph as is
                    reader.getStream().setPosition(reader.getStream().getPosition() - 2);
                    byte[] body = reader.readBytes(glyphLength);
                    glyfWriter.write(body, 0, body.length);
                }

                // The padding check uses the total output position rather than this glyph's
                // length, so the decision depends on where the glyph ends within glyfData.
                long length = glyfWriter.getStream().getPosition();

                if (GlyphFlags.needsPadding(length)) {
                    //append padding byte
                    glyfWriter.writeByte((byte) 0);
                }
            }
            // Looks up the metric by the source glyph's original index and writes a copy, leaving
            // the shared HorizontalMetrics entries untouched.
            hmtx.getHMetric(mappedId).copy().write(hmtxWriter);
        }
        // The final end offset lets the last glyph's length be derived as the difference of the
        // last two entries.
        locaTable.add((int) glyfWriter.getStream().getPosition());
    }

    /**
     * Counts the bytes that follow a component's flags and glyph index: 2 or 4 for the arguments,
     * plus 2, 4 or 8 for the first transform kind found in that order. For example,
     * ARG_1_AND_2_ARE_WORDS with WE_HAVE_A_TWO_BY_TWO gives 4 + 8 = 12.
     */
    private static int componentSize(int flags) {
        int size = (flags & CompositeFlags.ARG_1_AND_2_ARE_WORDS) != 0 ? 4 : 2;
        if ((flags & CompositeFlags.WE_HAVE_A_SCALE) != 0) {
            size += 2;
        } else if ((flags & CompositeFlags.WE_HAVE_AN_X_AND_Y_SCALE) != 0) {
            size += 4;
        } else if ((flags & CompositeFlags.WE_HAVE_A_TWO_BY_TWO) != 0) {
            size += 8;
        }
        return size;
    }

    /**
     * Builds an inverted map by swapping key and value at each position, so a map from original
     * glyph index to output index becomes one from output index to original index; the source map
     * is left unchanged.
     */
    private static IndexMap copyGlyphIndexMap(IndexMap source) {
        IndexMap copy = new IndexMap();
        for (int i = 0; i < source.size(); i++) {
            int value = source.getKey(i);
            copy.put(NumberUtil.castValue(source.getValue(i), int.class), value);
        }
        return copy;
    }

    /**
     * Bit values of a composite component's flags word; the code tests them with bitwise AND, and
     * the static block registers the same names and values with EnumBase.
     */
    @TypeMarker
    private static final class CompositeFlags extends EnumBase {

        public static final int ARG_1_AND_2_ARE_WORDS = 0x0001;
        public static final int ARGS_ARE_XY_VALUES = 0x0002;
        public static final int ROUND_XY_TO_GRID = 0x0004;
        public static final int WE_HAVE_A_SCALE = 0x0008;
        public static final int RESERVED = 0x0010;
        public static final int MORE_COMPONENTS = 0x0020;
        public static final int WE_HAVE_AN_X_AND_Y_SCALE = 0x0040;
        public static final int WE_HAVE_A_TWO_BY_TWO = 0x0080;
        public static final int WE_HAVE_INSTRUCTIONS = 0x0100;
        public static final int USE_MY_METRICS = 0x0200;

        static {
            register(new FlagsInfo(CompositeFlags.class, Integer.class) {
                {
                    addValue("ARG_1_AND_2_ARE_WORDS", 0x0001L);
                    addValue("ARGS_ARE_XY_VALUES", 0x0002L);
                    addValue("ROUND_XY_TO_GRID", 0x0004L);
                    addValue("WE_HAVE_A_SCALE", 0x0008L);
                    addValue("RESERVED", 0x0010L);
                    addValue("MORE_COMPONENTS", 0x0020L);
                    addValue("WE_HAVE_AN_X_AND_Y_SCALE", 0x0040L);
                    addValue("WE_HAVE_A_TWO_BY_TWO", 0x0080L);
                    addValue("WE_HAVE_INSTRUCTIONS", 0x0100L);
                    addValue("USE_MY_METRICS", 0x0200L);
                }
            });
        }
    }
}
