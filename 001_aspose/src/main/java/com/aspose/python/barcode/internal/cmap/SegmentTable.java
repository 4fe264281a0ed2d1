/*
 * Reads, looks up, builds and writes a segment-based character map. Each segment covers a range
 * from a start code to an end code and finds its glyph either by adding a delta to the code or by
 * indexing a shared glyph id array. The arrays are filled either from a stream by read or from a
 * GlyphSequence by initFromGlyphs, and getGlyphIndex, buildCharMap and write all depend on them.
 * The lookup stops at the first segment whose end code is at or above the character, so it relies
 * on segments sorted by end code.
 */
package com.aspose.python.barcode.internal.cmap;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import java.util.HashMap;
import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;
import com.aspose.python.barcode.internal.font.FontMetrics2;
import com.aspose.python.barcode.internal.font.FontTable;
import com.aspose.python.barcode.internal.font.GlyphInfo;
import com.aspose.python.barcode.internal.font.HorizontalMetric;
import com.aspose.python.barcode.internal.font.HorizontalMetrics;
import com.aspose.python.barcode.internal.util2.BinaryReader;
import com.aspose.python.barcode.internal.util2.BinaryWriter;
import com.aspose.python.barcode.internal.util2.GlyphSequence;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class SegmentTable extends CmapTable {
    /**
     * Number of segments; each per-segment array has this length.
     */
    private int segCount;
    private int[] endCodes;
    private int[] startCodes;
    private int[] idDeltas;
    private int[] glyphIdArray;
    private int[] idRangeOffsets;
    /**
     * Kept from read so that write can emit it again.
     */
    private int language;

    public SegmentTable(FontTable table) {
        this(3, 1, table);
    }

    public SegmentTable(int platformId, int encodingId, FontTable table) {
        super(platformId, encodingId, table);
    }

    /**
     Gets the segment count.

     @return Segment count.
     */
    public final int getSegCount() {
        return segCount;
    }

    /**
     Gets end codes.

     @return End codes.
     */
    public final int[] getEndCodes() {
        return endCodes;
    }

    /**
     Gets start codes.

     @return Start codes.
     */
    public final int[] getStartCodes() {
        return startCodes;
    }

    /**
     * Binary-search header values: read keeps them as stored, initFromGlyphs derives them from
     * segCount, and write emits them, while the lookup here does not use them.
     */
    public int searchRange;

    public int entrySelector;

    public int rangeShift;

    @Override
    public void read(BinaryReader reader) {
        int length = reader.readUShort();
        this.language = reader.readUShort() & 0xffff;
        // The stored value is twice the segment count; for example, 20 gives 10 segments.
        this.segCount = (reader.readUShort() & 0xffff) / 2 & 0xffff;
        this.searchRange = (reader.readUShort() & 0xffff);
        this.entrySelector = (reader.readUShort() & 0xffff);
        this.rangeShift = (reader.readUShort() & 0xffff);
        endCodes = new int[segCount];
        for (int i = 0; i < endCodes.length; i += 1) {
            endCodes[i] = reader.readUShort() & 0xffff;
        }

        // Skips the 16-bit padding field between the end codes and the start codes; write puts a 0
        // back in the same place.
        reader.readUShort();
        startCodes = new int[segCount];
        idDeltas = new int[segCount];
        this.idRangeOffsets = new int[segCount];
        for (int i = 0; i < startCodes.length; i += 1) {
            startCodes[i] = reader.readUShort() & 0xffff;
        }

        for (int i = 0; i < idDeltas.length; i += 1) {
            // Deltas are kept as unsigned values, but the modulo 0x10000 in the lookup gives the
            // same glyph as a signed delta would; for example, 0xFFFF acts as -1.
            idDeltas[i] = reader.readUShort() & 0xffff;
        }

        for (int i = 0; i < this.idRangeOffsets.length; i += 1) {
            this.idRangeOffsets[i] = reader.readUShort() & 0xffff;
        }

        // Bytes of length left after the 16-byte fixed part and 8 bytes per segment are glyph ids;
        // for example, length 64 with 4 segments gives (64 - 48) / 2 = 8 ids.
        int count = ((length & 0xffff) - (8 * segCount + 16)) / 2;
        // If length is shorter than the fixed part, the count is negative, so the array is empty
        // and the loop does not run.
        glyphIdArray = new int[Math.max(count, 0)];
        for (int i = 0; i < count; i += 1) {
            glyphIdArray[i] = reader.readUShort() & 0xffff;
        }

        super.read(reader);
    }

    /**
     * Filled by recordMapping, which keeps the first glyph recorded for a code and ignores later
     * ones.
     */
    private HashMap<Integer, Integer> cache = new HashMap<Integer, Integer>();

    @Override
    public void recordMapping(int charCode, int glyphIndex) {
        if (!cache.containsKey(charCode)) {
            cache.put(charCode, glyphIndex);
        }
    }

    @Override
    public void write(BinaryWriter writer) {
        writer.writeShort(4);
        // The length is 16 header bytes, plus 8 per segment, plus 2 per glyph id, which matches
        // the count formula in read.
        writer.writeShort(2 * 8 + 8 * getSegCount() + 2 * glyphIdArray.length);
        writer.writeShort(language); // language
        writer.writeShort(getSegCount() * 2); // segment count * 2
        writer.writeShort(searchRange);
        writer.writeShort(entrySelector);
        writer.writeShort(rangeShift);
        writeArray(endCodes, writer);

        writer.writeShort(0);
        writeArray(startCodes, writer);

        writeArray(idDeltas, writer);

        writeArray(idRangeOffsets, writer);

        writeArray(glyphIdArray, writer);
    }

    @Override
    public int getGlyphIndex(char g) {
        for (int i = 0; i < segCount; i += 1) {
            if (g <= endCodes[i] && startCodes[i] <= g) {
                // A zero range offset gives (code + delta) mod 65536; for example, code 65 with
                // delta 0xFFE3 gives (65 + 65507) % 65536 = 36.
                if (this.idRangeOffsets[i] <= 0) {
                    return (g + idDeltas[i]) % 0x10000;
                }
                else {
                    // The stored offset counts bytes from this segment's own slot in
                    // idRangeOffsets, so halving it and subtracting the segCount - i slots left in
                    // that array gives a glyphIdArray index; for example, segCount 4, i 1, offset
                    // 8 and code start + 2 give 4 + 2 - 3 = 3.
                    int gidOffset = this.idRangeOffsets[i] / 2 + (g - startCodes[i]) - (segCount - i);
                    // An index past the array makes the search go on to the next segment.
                    if (gidOffset < glyphIdArray.length) {
                        // A zero entry stays 0, the missing glyph, and is not shifted by the
                        // delta.
                        return glyphIdArray[gidOffset] == 0 ? 0 : (glyphIdArray[gidOffset] + idDeltas[i]) % 0x10000;
                    }
                }
            }
            else if (g <= endCodes[i]) {
                // g lies in a gap before this segment, and with segments sorted by end code no
                // later segment can contain it.
                return 0;
            }
        }

        return 0;
    }

    @Override
    public FontMetrics2 buildCharMap(HorizontalMetrics h) {
        FontMetrics2 coll = new FontMetrics2(((com.aspose.python.barcode.internal.font.CmapTable)getTable()).hasWindowsUnicode());
        for (int i = 0; i < segCount; i++) {

            int bcode = startCodes[i];
            for (int node = bcode; node <= endCodes[i]; node++) {
                int gIndex;
                // Code 0xFFFF gets glyph 0 without a lookup.
                if (node < 65535) {
                    gIndex = this.getGlyphIndex((char)node);
                }
                else {
                    gIndex = 0;
                }

                // Unmapped codes with glyph 0 are also added here, using glyph 0's metrics.
                HorizontalMetric metric = h.getHMetric(gIndex).copy();
                GlyphInfo info = new GlyphInfo((char)node, gIndex, metric.advanceWidth & 0xffff, metric.leftSideBearing);
                coll.add(info);

                if (info.getRefCount() == 0) {
                    coll.addReverse(info);
                }
            }
        }


        return coll;
    }

    private static void writeArray(int[] items, BinaryWriter wr) {
        for (int i : items) {
            wr.writeShort(i);
        }
    }

    /**
     Initializes the segment table with glyphsTable.

     @param glyphsTable Source table.
     */
    public final void initFromGlyphs(GlyphSequence glyphsTable) {
        int lastIndex = glyphsTable.size() - 1;
        // The sequence must end with code 0xFFFF mapped to glyph 0, which forms the terminating
        // segment.
        if (glyphsTable.getCode(lastIndex) != 65535) {
            throw new InvalidOperationException("Last character is supposed to be the 0xffff (the missing character).");
        }

        if (NumberUtil.convert(glyphsTable.getGlyphIndex(lastIndex), int.class).intValue() != 0) {
            throw new InvalidOperationException("Glyph index for the missing character is expected to be zero.");
        }

        // Each entry becomes a one-code segment, so segCount equals the sequence size.
        segCount = (glyphsTable.size() & 0xffff);
        // For example, segCount 5 gives floor(log2 5) = 2, and 2 << 2 makes searchRange 8.
        searchRange = 2 << NumberUtil.toIntBounded(MathHelper.floor(MathHelper.log(segCount) / MathHelper.log(2.0)), 14);
        // This is log2(searchRange / 2); a searchRange of 8 gives 2.
        entrySelector = NumberUtil.toIntBounded(MathHelper.log(searchRange / 2.0) / MathHelper.log(2.0), 14);
        // For example, segCount 5 gives 10 - 8 = 2.
        rangeShift = 2 * segCount - searchRange;
        endCodes = new int[segCount];
        startCodes = new int[segCount];
        idDeltas = new int[segCount];
        this.idRangeOffsets = new int[segCount];
        // With no glyph id array and all range offsets 0, every segment resolves through its
        // delta.
        glyphIdArray = new int[0];

        for (int i = 0; i < glyphsTable.size(); i++) {
            int character = glyphsTable.getCode(i);
            int gindex = NumberUtil.convert(glyphsTable.getGlyphIndex(i), int.class).intValue();
            endCodes[i] = character;
            startCodes[i] = character;
            // The delta makes (character + delta) % 0x10000 equal gindex in the lookup; for
            // example, code 65 with glyph 36 stores -29.
            idDeltas[i] = (gindex - character);
        }
    }
}
