/*
 * Models a segment-based cmap subtable: parallel arrays give each segment a code range, a delta
 * and an offset into a trailing glyph id array. readTable fills the arrays from a stream and
 * writeTable writes them back in the same order, while loadCodes rebuilds them from a
 * code-to-glyph map with one segment per code. getGlyphIndex scans the segments for a code, and
 * buildGlyphTable calls it for each code of each segment to build a GlyphTable.
 */
package com.aspose.python.pdf.internal.imaging.internal.cmap;


import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.imaging.internal.util.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.util.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.fontio.CharIndexMap;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.collections.IntegerMap;
import com.aspose.python.pdf.internal.imaging.internal.cff.FontFlags;
import com.aspose.python.pdf.internal.imaging.internal.cff.FontTableContext;
import com.aspose.python.pdf.internal.imaging.internal.cff.GlyphEntry;
import com.aspose.python.pdf.internal.imaging.internal.cff.GlyphMetrics;
import com.aspose.python.pdf.internal.imaging.internal.cff.GlyphSource2;
import com.aspose.python.pdf.internal.imaging.internal.cff.GlyphTable;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class CmapFormat4 extends CmapSubtable {

    private int segCount;
    private int[] endCodes;
    private int[] startCodes;
    private int[] idDeltas;
    private int[] glyphIdArray;
    private int[] idRangeOffsets;
    private int language;

    public CmapFormat4(FontTableContext context) {
        this(3, 1, context);
    }

    public CmapFormat4(int platformId, int encodingId, FontTableContext context) {
        super(platformId, encodingId, context);
    }

    public int getSegCount() {
        return segCount;
    }

    public int[] getEndCodes() {
        return endCodes;
    }

    public int[] getStartCodes() {
        return startCodes;
    }

    @Override
    public void readTable(BinaryReader reader) {
        int length = reader.readReversedInt();
        language = reader.readReversedInt();
        // The stored count is twice the segment count, hence the halving.
        segCount = reader.readReversedInt() / 2;
        searchRange = reader.readReversedInt();
        entrySelector = reader.readReversedInt();
        rangeShift = reader.readReversedInt();

        endCodes = new int[segCount];
        for (int i = 0; i < endCodes.length; i++)
            endCodes[i] = reader.readReversedInt();
        // One value between the end codes and the start codes is skipped; writeTable writes a 0 in
        // its place.
        reader.readReversedInt();

        startCodes = new int[segCount];
        idDeltas = new int[segCount];
        idRangeOffsets = new int[segCount];

        for (int i = 0; i < startCodes.length; i++)
            startCodes[i] = reader.readReversedInt();
        for (int i = 0; i < idDeltas.length; i++)
            idDeltas[i] = reader.readReversedInt();
        for (int i = 0; i < idRangeOffsets.length; i++)
            idRangeOffsets[i] = reader.readReversedInt();

        // Whatever the length leaves after 16 header bytes and 8 bytes per segment is glyph ids at
        // two bytes each: a length of 40 with 2 segments leaves 8 bytes, so 4 ids. A length too
        // short for the header yields no ids rather than a negative size.
        int glyphIdCount = Math.max(0, (length - (8 * segCount + 16)) / 2);
        glyphIdArray = new int[glyphIdCount];
        for (int i = 0; i < glyphIdCount; i++)
            glyphIdArray[i] = reader.readReversedInt();

        super.readTable(reader);
    }

    /**
     * Binary-search header values: readTable copies them, loadCodes derives them and writeTable
     * emits them.
     */
    int searchRange;
    int entrySelector;
    int rangeShift;

    private final IntegerMap customMappings = new IntegerMap();

    @Override
    void addMapping(int characterCode, int glyphIndex) {
        // Only the first glyph given for a code is kept; later calls for the same code are
        // ignored.
        if (!customMappings.containsKey(characterCode))
            customMappings.put(characterCode, glyphIndex);
    }

    @Override
    public GlyphTable buildGlyphTable(GlyphSource2 glyphs) {
        GlyphTable result = new GlyphTable(((FontFlags) getFlags()).isUnicode());
        // Every code in every segment gets an entry, glyph 0 included; each glyph-0 entry replaces
        // the fallback, so the last one seen wins. Code 0xFFFF is given glyph 0 without a lookup.
        for (int i = 0; i < segCount; i++) {
            for (int ch = startCodes[i]; ch <= endCodes[i]; ch++) {
                int glyphIndex;
                if (ch < 0xffff)
                    glyphIndex = getGlyphIndex((char) ch);
                else glyphIndex = 0;

                GlyphMetrics metrics = glyphs.getMetrics(glyphIndex);
                GlyphEntry glyph = new GlyphEntry((char) ch, glyphIndex, metrics.getAdvanceWidth(), metrics.getLeftSideBearing());

                result.addGlyph(glyph);
                if (glyph.getGlyphIndex() == 0)
                    result.setFallbackGlyph(glyph);
            }
        }

        return result;
    }

    @Override
    public void writeTable(BinaryWriter writer) {
        writer.writeShort(4);
        // The length counts the same 16 header bytes, 8 bytes per segment and 2 bytes per id that
        // readTable subtracts to size glyphIdArray.
        writer.writeShort(16 + segCount * 8 + glyphIdArray.length * 2);
        writer.writeShort(language);
        writer.writeShort(segCount * 2);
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

    private static void writeArray(int[] values, BinaryWriter writer) {
        for (int value : values)
            writer.writeShort(value);
    }

    @Override
    public int getGlyphIndex(char characterCode) {
        // Segments are scanned in order, and the first one containing the code decides the result.
        for (int i = 0; i < segCount; i++) {
            // With a zero offset the result is (idDelta + code) % 65536: a delta of -29 maps 'A'
            // (65) to 36.
            if (characterCode <= endCodes[i] && startCodes[i] <= characterCode) {
                // A positive offset counts bytes from segment i's own offset entry, which lies
                // segCount - i entries before glyphIdArray: with segCount 2, segment 0, offset 4
                // and a code one past the start, the index is 2 + 1 - 2 = 1. An index outside the
                // array returns nothing here, and the scan goes on.
                if (idRangeOffsets[i] > 0) {
                    int glyphIdIndex = idRangeOffsets[i] / 2 + (characterCode - startCodes[i]) - (segCount - i);
                    if (glyphIdIndex >= 0 && glyphIdIndex < glyphIdArray.length)
                        return glyphIdArray[glyphIdIndex] == 0 ? 0 : (glyphIdArray[glyphIdIndex] + idDeltas[i]) % 65536;
                } else return (idDeltas[i] + characterCode) % 65536;
            } else if (characterCode <= endCodes[i]) {
                // The code lies below this segment's start; because this exit assumes no later
                // segment can hold it, segments must be ordered by end code.
                return 0;
            }
        }
        return 0;
    }

    /**
     * Loads codes from a map.
     * @param codes Map of character code (key) to glyph index (value).
     */
    public void loadCodes(CharIndexMap codes) {
        int count = codes.size();
        int lastIndex = count - 1;
        // The map must end with code 0xFFFF mapped to glyph 0; otherwise InvalidOperationException
        // is thrown.
        if (codes.keyAt(lastIndex) != 0xffff)
            throw new InvalidOperationException("Last character is supposed to be the 0xffff (the missing character).");
        if (TypeChecks.convert(codes.valueAt(lastIndex), int.class) != 0)
            throw new InvalidOperationException("Glyph index for the missing character is expected to be zero.");
        segCount = count & 0xffff;
        // searchRange is 2 shifted left by floor(log2(segCount)), and entrySelector is log2 of
        // half of it: 5 segments give a log2 of 2, a searchRange of 8, an entrySelector of 2 and a
        // rangeShift of 10 - 8 = 2.
        int log2 = TypeChecks.toInt(MathUtils.floor(MathUtils.log(segCount) / MathUtils.log(2)));
        searchRange = 2 << log2;
        entrySelector = TypeChecks.toInt(MathUtils.log(searchRange / 2.0) / MathUtils.log(2.0));
        rangeShift = 2 * segCount - searchRange;

        endCodes = new int[segCount];
        startCodes = new int[segCount];
        idDeltas = new int[segCount];
        idRangeOffsets = new int[segCount];
        // There is no glyph id array, and idRangeOffsets stay 0, so every code maps through its
        // delta.
        glyphIdArray = new int[0];

        for (int i = 0; i < count; i++) {
            int characterCode = codes.keyAt(i);
            int glyphIndex = TypeChecks.convert(codes.valueAt(i), int.class);

            endCodes[i] = characterCode;
            startCodes[i] = characterCode;
            // Each segment covers exactly one code, and the delta makes getGlyphIndex return that
            // code's glyph: code 65 with glyph 3 gets delta -62. getGlyphIndex's early exit needs
            // the keys in ascending order.
            idDeltas[i] = glyphIndex - characterCode;
        }
    }
}
