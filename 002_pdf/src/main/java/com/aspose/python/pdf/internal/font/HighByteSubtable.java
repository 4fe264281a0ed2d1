/*
 * Parses and queries a format 2 cmap subtable, the high-byte mapping for mixed one- and two-byte
 * character codes. readTable loads the 256 sub-header keys, one sub-header per distinct key value,
 * and a single glyph id array spanning every sub-header's range. mapCharCode then picks a
 * sub-header from the code's first byte and indexes into that shared array. Sub-headers are value
 * objects, and lookups work on copies of them.
 */
package com.aspose.python.pdf.internal.font;

import com.aspose.python.pdf.internal.imaging.internal.fontio.FontDataReader;

import com.aspose.python.pdf.internal.runtime.ObjectBase;
import com.aspose.python.pdf.internal.ms.System.BitConverterHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;

import java.util.ArrayList;

public class HighByteSubtable  extends CmapSubtable
{
/**
 * Sub-headers, indexed by subHeaderKeys[b] / 8.
 */
private SegmentInfo segments[];
/**
 * One key per first byte; the key divided by 8 is the sub-header index, and index 0 treats the
 * byte as a single-byte code.
 */
private int subHeaderKeys[] = new int[256];
private int glyphIdArray[];
/**
 * Reader position of the first word of the glyph id array; mapCharCode subtracts it to turn file
 * positions into array indices.
 */
private long minOffset;

HighByteSubtable(int platform, int encoding, CmapTable cmapTable)
{
    super(platform, encoding, cmapTable);
}

@Override
void readTable(FontDataReader reader)
{
    // Skips the 16-bit length and language fields.
    reader.readUInt16();
    reader.readUInt16();
    HashDictionary<Integer, Integer> segmentIndexes = new HashDictionary<Integer, Integer>();
    for (int i = 0; i < 256; i++)
    {
        subHeaderKeys[i] = reader.readUInt16() & 0xFFFF;
        // The dictionary only counts distinct key values, and that count sets how many sub-headers
        // follow.
        segmentIndexes.set_Item(subHeaderKeys[i], 0);
    }

    segments = new SegmentInfo[segmentIndexes.size()];
    // Starting from the last byte of the data means the first sub-header pointer already lowers
    // this value.
    minOffset = reader.getLength() - 1;
    long maxOffset = 0;
    for (int i = 0; i < segments.length; i++)
    {
        segments[i] = new SegmentInfo();
        segments[i].firstCode = reader.readUInt16();
        segments[i].entryCount = reader.readUInt16();
        segments[i].idDelta = reader.readInt16();
        segments[i].idRangeOffset = reader.readUInt16();
        // glyphOffset is the position just after idRangeOffset; adding idRangeOffset gives the
        // first glyph id word for this sub-header.
        segments[i].glyphOffset = reader.getPosition();
        long glyphIdArrayPtr = reader.getPosition() + (segments[i].idRangeOffset & 0xFFFF);
        // The end pointer adds entryCount 16-bit words: position 520 with idRangeOffset 10 and 4
        // entries spans 530 to 538.
        long glyphIdArrayPtrEnd = reader.getPosition() + (segments[i].idRangeOffset & 0xFFFF) + ((segments[i].entryCount & 0xFFFF) * 2);
        if (glyphIdArrayPtr < minOffset)
        {
            minOffset = glyphIdArrayPtr;
        }

        if (glyphIdArrayPtrEnd > maxOffset)
        {
            maxOffset = glyphIdArrayPtrEnd;
        }

    }

    // One array covers the lowest start pointer to the highest end pointer, in 16-bit words;
    // minOffset 530 and maxOffset 570 give 20 entries.
    glyphIdArray = new int[(int)((maxOffset - minOffset) / 2)];
    reader.seek(minOffset);
    for (long i = 0; i < glyphIdArray.length; i++)
    {
        glyphIdArray[(int)(i)] = reader.readUInt16();
    }

    // The base readTable runs last, once the reader sits at the end of the glyph id array.
    super.readTable(reader);
}

@Override
public long mapCharCode(long charCode)
{
    byte[] firstByte = BitConverterHelper.getBytes((short)charCode);
    // For multi-byte encodings the code is re-encoded with encodeChar to get its byte sequence.
    if (!isSingleByte())
    {
        firstByte = encodeChar((char)charCode);
    }

    int segmentNumber = 0;
    byte segmentByte = 0;
    // In a two-byte sequence the first byte picks the sub-header; sub-header 0 means the first
    // byte is itself the code, otherwise the second byte is looked up.
    if (firstByte.length > 1)
    {
        segmentNumber = subHeaderKeys[firstByte[0] & 0xFF] / 8;
        if (segmentNumber == 0)
        {
            segmentByte = firstByte[0];
        }
        else
        {
            segmentByte = firstByte[1];
        }

    }
    else
    {
        segmentByte = firstByte[0];
    }

    SegmentInfo segment = segments[segmentNumber].copy();
    // Bytes outside firstCode through firstCode + entryCount - 1 map to glyph 0.
    if (!((segment.firstCode & 0xFFFF) <= (segmentByte & 0xFF) && (segmentByte & 0xFF) < (segment.firstCode & 0xFFFF) + (segment.entryCount & 0xFFFF)))
    {
        return 0;
    }

    // Index = (sub-header's first word - minOffset) / 2 + byte - firstCode. With the first word at
    // 530, minOffset 530, firstCode 0x40 and byte 0x42, the index is 0 + 2 = 2.
    int glyphIndex = (glyphIdArray[(int)(((segment.glyphOffset + (segment.idRangeOffset & 0xFFFF) - minOffset) / 2) + (segmentByte & 0xFF) - (segment.firstCode & 0xFFFF))]) & 0xFFFF;
    if (glyphIndex != 0)
    {
        // Only nonzero ids get idDelta, so 0 stays the missing-glyph result; the sum wraps at
        // 65536, so 65530 + 10 gives 4.
        glyphIndex = (glyphIndex + segment.idDelta) % 65536;
    }

    return glyphIndex;
}

@Override
public ArrayList<Long> getCharCodes()
{
    ArrayList<Long> result = new ArrayList<Long>();
    byte[] charCodes = new byte[2];
    for (int i = 0; i <= 255; i++)
    {
        // A byte with key 0 is a single-byte code, and it is reported when the glyph id array
        // holds a nonzero word at that byte's index.
        if (subHeaderKeys[i] == 0)
        {
            if (glyphIdArray[i] != 0)
            {
                result.add((long)(i));
            }

        }
        else
        {
            int idNumber = subHeaderKeys[i] / 8;
            for(long j = segments[idNumber].firstCode; j < segments[idNumber].firstCode + segments[idNumber].entryCount; j++)
            {
                charCodes[0] = (byte)(i);
                charCodes[1] = (byte)((j & 0xFFFFFFFFL));
            }

        }

    }

    return result;
}

/**
 * Value type for one sub-header; copy and equals cover all five fields.
 */
private static class SegmentInfo  extends ObjectBase
{
public int firstCode;
public int entryCount;
public short idDelta;
public int idRangeOffset;
public long glyphOffset;

public SegmentInfo()
{
}

public void copyTo(HighByteSubtable.SegmentInfo target)
{
    target.firstCode = this.firstCode;
    target.entryCount = this.entryCount;
    target.idDelta = this.idDelta;
    target.idRangeOffset = this.idRangeOffset;
    target.glyphOffset = this.glyphOffset;
}

public HighByteSubtable.SegmentInfo copy()
{
    HighByteSubtable.SegmentInfo result = new HighByteSubtable.SegmentInfo();
    this.copyTo(result);
    return result;
}

@Override
public Object clone()
{
    return copy();
}

private boolean equalsFields(HighByteSubtable.SegmentInfo obj)
{
    return obj.firstCode == this.firstCode && obj.entryCount == this.entryCount && obj.idDelta == this.idDelta && obj.idRangeOffset == this.idRangeOffset && obj.glyphOffset == this.glyphOffset;
}

@Override
public Object Clone()
{
    return copy();
}

@Override
public void CloneTo(Object target)
{
    copyTo((HighByteSubtable.SegmentInfo)target);
}

@Override
public boolean equals(Object obj)
{
    if (ObjectHelper.referenceEquals(null, obj))
    {
        return false;
    }

    if (ObjectHelper.referenceEquals(this, obj))
    {
        return true;
    }

    if (!(obj instanceof SegmentInfo))
    {
        return false;
    }

    return equalsFields(((HighByteSubtable.SegmentInfo)obj));
}

public static boolean equal(HighByteSubtable.SegmentInfo left, HighByteSubtable.SegmentInfo right)
{
    return left.equals(right);
}
}
}
