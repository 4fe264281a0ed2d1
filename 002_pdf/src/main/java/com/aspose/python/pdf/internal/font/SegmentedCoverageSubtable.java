/*
 * Reads, writes and queries a format 12 cmap subtable, a list of groups that each map a run of
 * char codes to a run of consecutive glyph ids. Groups come either from readTable on font data or
 * from loadFrom, which splits a segment-mapping subtable's sorted code-to-glyph map into maximal
 * consecutive runs. mapCharCode scans the groups for a code, and serialize writes them back in the
 * same 12-byte-per-group layout.
 */
package com.aspose.python.pdf.internal.font;

import com.aspose.python.pdf.internal.imaging.internal.fontio.FontDataReader;

import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedMap;

public class SegmentedCoverageSubtable  extends CmapSubtable
{
private SegmentedCoverageSubtable.SegmentGroup groups[];
/**
 * Language field, written back as stored; loadFrom sets it to 0.
 */
long language;

SegmentedCoverageSubtable(int platformId, int encodingId, CmapTable cmap)
{
    super(platformId, encodingId, cmap);
}

SegmentedCoverageSubtable(SegmentMappingSubtable subtable1)
{
    // The source subtable's language id goes to the base constructor, while this format's language
    // field is set to 0 by loadFrom.
    super(subtable1.getPlatformId(), subtable1.getEncodingId(), subtable1.getLanguageId());
    loadFrom(subtable1);
}

@Override
void readTable(FontDataReader reader)
{
    // The caller has already read the format and reserved fields; this skips the 32-bit length.
    reader.readUInt32();
    language = reader.readUInt32();
    long nGroups = reader.readUInt32() & 0xFFFFFFFFL;
    long remaining = reader.getLength() - reader.getPosition();
    // Each group takes 12 bytes, so the count must fit in the unread data. With 120 bytes left, at
    // most 10 groups are allowed, and a larger count throws before the array is allocated.
    if (remaining < 0 || nGroups > remaining / 12)
    {
        throw new CmapFormatException("Incorrect number of groups(" + nGroups + ") for cmap subtable of format 12");
    }

    groups = new SegmentedCoverageSubtable.SegmentGroup[(int)(nGroups & 0xFFFFFFFFL)];
    for (int i = 0; (long)(i) < (nGroups & 0xFFFFFFFFL); i++)
    {
        groups[i] = new SegmentedCoverageSubtable.SegmentGroup();
        groups[i].startCharCode = reader.readUInt32();
        groups[i].endCharCode = reader.readUInt32();
        groups[i].startGlyphId = reader.readUInt32();
    }

    super.readTable(reader);
}

@Override
void serialize(byte[][] data, long[] dataLength)
{
    MemoryStream memoryStream = new MemoryStream();
    try
    {
        BigEndianWriter writer = new BigEndianWriter(memoryStream, true);
        try
        {
            // Header: format 12, reserved 0, a zero length patched below, then the language and
            // the group count; three groups give 16 + 36 = 52 bytes.
            writer.writeUInt16(12);
            writer.writeUInt16(0);
            writer.writeUInt32(0);
            writer.writeUInt32(language);
            writer.writeUInt32((long)groups.length);
            for (int i = 0; i < groups.length; i++)
            {
                writer.writeUInt32(groups[i].startCharCode);
                writer.writeUInt32(groups[i].endCharCode);
                writer.writeUInt32(groups[i].startGlyphId);
            }

            // the subtable length is written back into the header once known
            dataLength[0] = memoryStream.getPosition();
            writer.seek(4);
            writer.writeUInt32(dataLength[0]);
        }
        finally
        {
            if (writer != null)
            {
                writer.dispose();
            }
        }

        memoryStream.close();
        // data[0] receives the bytes and dataLength[0] their count, which a compiling cmap entry
        // stores as its offset.
        data[0] = memoryStream.toArray();
    }
    finally
    {
        if (memoryStream != null)
        {
            memoryStream.dispose();
        }
    }

}

@Override
public long mapCharCode(long charCode)
{
    for (int i = 0; i < groups.length; i++)
    {
        if ((charCode >= (groups[i].startCharCode & 0xFFFFFFFFL)) && (charCode <= (groups[i].endCharCode & 0xFFFFFFFFL)))
        {
            // On a hit, glyph = startGlyphId + (code - startCharCode); a group 0x41-0x5A starting
            // at glyph 36 maps 0x43 to 38.
            return (groups[i].startGlyphId & 0xFFFFFFFFL) + charCode - (groups[i].startCharCode & 0xFFFFFFFFL);
        }

        // The scan stops at the first group that starts above the code, so it relies on groups
        // sorted by start code; a miss returns glyph 0.
        if ((charCode < (groups[i].endCharCode & 0xFFFFFFFFL)) && (charCode < (groups[i].startCharCode & 0xFFFFFFFFL)))
        {
            break;
        }

    }

    return 0;
}

@Override
public ArrayList<Long> getCharCodes()
{
    ArrayList<Long> result = new ArrayList<Long>();
    for (int i = 0; i < groups.length; i++)
    {
        long start = groups[i].startCharCode;
        long end = groups[i].endCharCode;
        // Every code of every group is listed, ends included, so a group 0x20-0x7E contributes 95
        // codes.
        for(long code = start; code <= end; code++)
        {
            result.add(code);
        }
    }

    return result;
}

// builds groups of consecutive char codes that map to consecutive glyph ids
private void loadFrom(SegmentMappingSubtable subtable)
{
    language = 0;
    SortedMap<Long, Long> lst = subtable.getGlyphMap();
    List<SegmentedCoverageSubtable.SegmentGroup> segments = new ArrayList<SegmentedCoverageSubtable.SegmentGroup>();
    boolean newSegment = true;
    // seg is replaced at the start of each run; this first object only keeps the variable
    // assigned.
    SegmentedCoverageSubtable.SegmentGroup seg = new SegmentedCoverageSubtable.SegmentGroup();
    Iterator iterator = lst.keySet().iterator();
    while (iterator.hasNext())
    {
        long code1 = (Long) iterator.next();
        if (newSegment)
        {
            newSegment = false;
            seg = new SegmentedCoverageSubtable.SegmentGroup();
            seg.startCharCode = code1;
            seg.startGlyphId = lst.get(code1);
            segments.add(seg);
        }

        // A run continues while the next code exists and maps to the next glyph id; {65:10, 66:11,
        // 67:20} gives a group 65-66 from glyph 10 and a group 67-67 from glyph 20.
        long expectedId = seg.startGlyphId + (code1 - seg.startCharCode) + 1;
        long nextCode = code1 + 1;
        boolean endSegment = !lst.containsKey(nextCode) || lst.get(nextCode).longValue() != expectedId;
        if (endSegment)
        {
            newSegment = true;
            // This closes the run, and the next key opens a new group; the last key always closes
            // one because its successor is absent.
            seg.endCharCode = code1;
        }

    }

    groups = segments.toArray(new SegmentedCoverageSubtable.SegmentGroup[0]);
}

/**
 * One 12-byte group as stored: start code, end code, and the glyph id for the start code.
 */
private static class SegmentGroup
{
public long startCharCode;
public long endCharCode;
public long startGlyphId;
}
}
