package com.aspose.python.pdf.internal.font;

import com.aspose.python.pdf.internal.imaging.internal.fontio.FontDataReader;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;

import java.util.ArrayList;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * cmap format 4: 16-bit codes in segments, each mapped through a delta or through the glyph index
 * array. Held as the code to glyph map it gives, which new fonts are built up in (mapRange,
 * removeCharCode) and which is written back as segments of consecutive codes and glyphs, ending
 * with the 0xFFFF segment the format requires.
 */
public class SegmentMappingSubtable extends CmapSubtable {
    private final TreeMap<Long, Long> glyphMap = new TreeMap<Long, Long>();
    private int language;

    SegmentMappingSubtable(int platformId, int encodingId, CmapTable cmap) {
        super(platformId, encodingId, cmap);
    }

    @Override
    void readTable(FontDataReader reader) {
        reader.readUInt16();
        language = reader.readUInt16();
        int segCount = reader.readUInt16() / 2;
        reader.readUInt16();
        reader.readUInt16();
        reader.readUInt16();
        int[] endCodes = readUInt16s(reader, segCount);
        reader.readUInt16();
        int[] startCodes = readUInt16s(reader, segCount);
        int[] idDeltas = readUInt16s(reader, segCount);
        long idRangeOffsetStart = reader.getPosition();
        int[] idRangeOffsets = readUInt16s(reader, segCount);
        for (int i = 0; i < segCount; i++) {
            for (int code = startCodes[i]; code <= endCodes[i] && code != 0xFFFF; code++) {
                long glyph;
                if (idRangeOffsets[i] == 0) {
                    glyph = (code + idDeltas[i]) & 0xFFFF;
                } else {
                    // the offset counts from the segment's own idRangeOffset entry
                    reader.seek(idRangeOffsetStart + 2L * i + idRangeOffsets[i] + 2L * (code - startCodes[i]));
                    glyph = reader.readUInt16();
                    if (glyph != 0) {
                        glyph = (glyph + idDeltas[i]) & 0xFFFF;
                    }
                }
                if (glyph != 0) {
                    glyphMap.put((long) code, glyph);
                }
            }
        }
        super.readTable(reader);
    }

    private static int[] readUInt16s(FontDataReader reader, int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = reader.readUInt16();
        }
        return values;
    }

    /** The codes and the glyphs they map to, by code. */
    public SortedMap<Long, Long> getGlyphMap() {
        return glyphMap;
    }

    @Override
    public long mapCharCode(long charCode) {
        Long glyph = glyphMap.get(charCode);
        return glyph == null ? 0 : glyph;
    }

    @Override
    public ArrayList<Long> getCharCodes() {
        ArrayList<Long> result = new ArrayList<Long>();
        for (Map.Entry<Long, Long> entry : glyphMap.entrySet()) {
            if (entry.getValue() != 0) {
                result.add(entry.getKey());
            }
        }
        return result;
    }

    /** Maps the character code to the glyph index (CmapTable's mapRange(code, glyph)). */
    @Override
    void mapRange(long charCode, long glyphId) {
        if (charCode >= 0 && charCode <= 0xFFFF) {
            glyphMap.put(charCode, glyphId);
        }
    }

    @Override
    void removeCharCode(long charCode) {
        glyphMap.remove(charCode);
    }

    /**
     * Segments of consecutive codes whose glyphs differ from them by the same delta (no glyph
     * index array), then the closing 0xFFFF segment.
     */
    @Override
    void serialize(byte[][] data, long[] dataLength) {
        ArrayList<long[]> segments = new ArrayList<long[]>();
        long[] segment = null;
        for (Map.Entry<Long, Long> entry : glyphMap.entrySet()) {
            long code = entry.getKey();
            if (code == 0xFFFF) {
                continue;
            }
            long delta = (entry.getValue() - code) & 0xFFFF;
            if (segment != null && segment[1] == code - 1 && segment[2] == delta) {
                segment[1] = code;
            } else {
                segment = new long[]{code, code, delta};
                segments.add(segment);
            }
        }
        Long last = glyphMap.get(0xFFFFL);
        segments.add(new long[]{0xFFFF, 0xFFFF, ((last == null ? 0 : last) - 0xFFFF) & 0xFFFF});

        int segCount = segments.size();
        int searchRange = 2 * Integer.highestOneBit(segCount);
        MemoryStream stream = new MemoryStream();
        BigEndianWriter writer = new BigEndianWriter(stream, true);
        try {
            writer.writeUInt16(4);
            writer.writeUInt16(16 + 8 * segCount);
            writer.writeUInt16(language);
            writer.writeUInt16(2 * segCount);
            writer.writeUInt16(searchRange);
            writer.writeUInt16(Integer.numberOfTrailingZeros(searchRange / 2));
            writer.writeUInt16(2 * segCount - searchRange);
            for (long[] s : segments) {
                writer.writeUInt16((int) s[1]);
            }
            writer.writeUInt16(0);
            for (long[] s : segments) {
                writer.writeUInt16((int) s[0]);
            }
            for (long[] s : segments) {
                writer.writeUInt16((int) s[2]);
            }
            for (int i = 0; i < segCount; i++) {
                writer.writeUInt16(0);
            }
            takeBytes(writer, stream, data, dataLength);
        } finally {
            writer.dispose();
        }
    }
}
