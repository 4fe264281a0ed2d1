/*
 * Holds a font's character-to-glyph map as lists of encoding entries keyed by platform and
 * encoding id, each entry owning one subtable. Entries come from read, which walks the stored
 * encoding records and builds a subtable for each supported format, or from the first constructor,
 * which seeds three empty entries. Callers can query entries by key or ask getBestSubtable for a
 * preferred subtable, which is cached until removeSubtable drops its key. Subtables can be edited
 * through a visitor, either all of them or a fixed subset. When isSynthetic is true, serialize
 * rebuilds the table from each entry's compiled bytes; otherwise it defers to the base class.
 */
package com.aspose.python.pdf.internal.font;

import com.aspose.python.pdf.internal.imaging.internal.fontio.FontDataReader;

import com.aspose.python.pdf.internal.threading.AsyncInvoker;
import com.aspose.python.pdf.internal.threading.AsyncTask;
import com.aspose.python.pdf.internal.ms.System.AsyncCallback;
import com.aspose.python.pdf.internal.ms.System.Delegate;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.ValueHolder;

import java.util.TreeMap;

public class CmapTable  extends FontTable
{
static final String TAG = "cmap";
static final String TABLE_TAG = "cmap";
/**
 * Key pattern for the subtables map; platform 3 with encoding 1 gives "3_1".
 */
private String keyFormat = "{0}_{1}";
public static String getTag()
{
    return TABLE_TAG;
}

/**
 * Maps each platform/encoding key to every entry sharing it, in the order they were added, so one
 * key can hold several entries.
 */
private HashDictionary<String, GenericList<CmapTable.CmapEntry>> subtables;
/**
 * Cache for getBestSubtable; null until a subtable is first chosen, and reset by removeSubtable
 * when its key is removed.
 */
private CmapSubtable selectedSubtable;

CmapTable(SfntFile sfnt, TrueTypeFont font)
{
    super(sfnt, font);
    subtables = new HashDictionary<String, GenericList<CmapEntry>>();
    selectedSubtable = null;
    // These three keys, (0,3), (1,0) and (3,1), are exactly the ones forEachMatching visits, so
    // mapRange reaches each seeded entry; each entry starts with an empty segment-mapping subtable
    // made by the CmapEntry constructor.
    addSubtable(0, 3, 4);
    addSubtable(1, 0, 4);
    addSubtable(3, 1, 4);
}

void addSubtable(int platformId, int encodingId, int format)
{
    CmapTable.CmapEntry entry = new CmapTable.CmapEntry(platformId, encodingId, format, this);
    String key = makeKey(platformId, encodingId);
    // The key's list is created on first use, so later entries with the same key are appended
    // rather than replacing it.
    if (!subtables.containsKey(key))
    {
        subtables.set_Item(key, new GenericList<CmapTable.CmapEntry>());
    }

    subtables.get_Item(key).addItem(entry);
}

/**
 * Starts empty; entries are filled in only when read parses the stored data.
 */
CmapTable(TableData store, long offset, long length, long checksum)
{
    super(store, offset, length, checksum);
    subtables = new HashDictionary<String, GenericList<CmapEntry>>();
    selectedSubtable = null;
}

public CmapSubtable[] getSubtables(int platformId, int encodingId)
{
    ensureLoaded();
    String key = makeKey(platformId, encodingId);
    if (!subtables.containsKey(key))
    {
        // An unknown key yields an empty array, never null.
        return new CmapSubtable[0];
    }

    CmapTable.CmapEntry[] foundEntries = subtables.get_Item(key).toArray(new CmapTable.CmapEntry[0]);
    GenericList<CmapSubtable> result = new GenericList<CmapSubtable>();
    for(CmapTable.CmapEntry entry : foundEntries)
    {
        result.addItem(entry.subtable);
    }

    return result.toArray(new CmapSubtable[0]);
}

// picks a preferred subtable by platform and encoding and caches it
public CmapSubtable getBestSubtable()
{
    ensureLoaded();
    // The cached pick is returned even if entries were added after it was chosen; only
    // removeSubtable clears it.
    if (selectedSubtable != null)
    {
        return selectedSubtable;
    }

    // Candidates in preference order: platform 0 encoding 4 and platform 3 encodings 0 and 10 are
    // inserted at the front, other platform 0 encodings, platform 2, and platform 3 encodings 1
    // and 4 are appended, and any other pair is ignored.
    GenericList<CmapSubtable> platformsAndEncodings = new GenericList<CmapSubtable>();
    boolean addLast = false;
    for(String code : subtables.getKeys())
    {
        for(CmapTable.CmapEntry entry : subtables.get_Item(code))
        {
            CmapSubtable s = entry.subtable;
            switch (s.getPlatformId())
            {
                case 0:
                    switch (s.getEncodingId())
                    {
                        case 4:
                            platformsAndEncodings.insertItem(0, s);
                            break;
                        default:
                            platformsAndEncodings.addItem(s);
                            break;
                    }

                    break;
                case 2:
                    platformsAndEncodings.addItem(s);
                    break;
                case 3:
                    // Encoding ids are compared as unsigned 16-bit values. Meeting encoding 0 or
                    // 10 stops the whole scan, so if both exist, the one met first in key order
                    // wins and the other is never seen.
                    if ((s.getEncodingId() & 0xFFFF) == 0)
                    {
                        platformsAndEncodings.insertItem(0, s);
                        addLast = true;
                        break;
                    }

                    if ((s.getEncodingId() & 0xFFFF) == 1)
                    {
                        platformsAndEncodings.addItem(s);
                        break;
                    }

                    if ((s.getEncodingId() & 0xFFFF) == 10)
                    {
                        platformsAndEncodings.insertItem(0, s);
                        addLast = true;
                        break;
                    }

                    if ((s.getEncodingId() & 0xFFFF) == 4)
                    {
                        platformsAndEncodings.addItem(s);
                        break;
                    }

                    break;
                default:
                    break;
            }

            if (addLast)
            {
                break;
            }

        }

        if (addLast)
        {
            break;
        }

    }

    // With no candidate the result stays null, and null is not cached, so the next call scans
    // again.
    if (platformsAndEncodings.size() > 0)
    {
        selectedSubtable = platformsAndEncodings.get_Item(0);
    }

    return selectedSubtable;
}

void mapRange(long start, long end)
{
    // Only subtables keyed (0,3), (1,0) or (3,1) get the range; subtables under any other key are
    // left unchanged.
    forEachMatching(new CmapTable.SubtableVisitor()
    {
        @Override
        public void visit(CmapSubtable subtable)
        {
            subtable.mapRange(start, end);
        }
    });
}

void removeCharCode(long charCode)
{
    // Unlike mapRange, this removes the code from every subtable whatever its key.
    forEachSubtable(new CmapTable.SubtableVisitor()
    {
        @Override
        public void visit(CmapSubtable subtable)
        {
            subtable.removeCharCode(charCode);
        }
    });
}

@Override
void readTable(FontDataReader reader)
{
    super.readTable(reader);
}

@Override
void read(FontDataReader reader)
{
    super.read(reader);
    // When isSynthetic is true there is no stored cmap data to parse.
    if (isSynthetic())
    {
        return;
    }

    // Header: the version is skipped, then comes the count of 8-byte encoding records (platform,
    // encoding, 32-bit offset).
    reader.seek(getOffset() & 0xFFFFFFFFL);
    reader.readUInt16();
    int tablesCount = reader.readUInt16() & 0xFFFF;
    for (int i = 0; i < (tablesCount & 0xFFFF); i++)
    {
        int platformId = reader.readUInt16() & 0xFFFF;
        int encodingId = reader.readUInt16() & 0xFFFF;
        long subtableOffset = reader.readUInt32() & 0xFFFFFFFFL;
        // The record position is saved so the reader can come back after jumping to the subtable,
        // which lies at the table offset plus subtableOffset.
        long pos = reader.getPosition();
        reader.seek((getOffset() & 0xFFFFFFFFL) + (subtableOffset & 0xFFFFFFFFL));
        int format = reader.readUInt16() & 0xFFFF;
        // Formats above 6, such as 8, 10 and 12, carry a 16-bit reserved field after the format;
        // skipping it leaves the reader where the subtable's readTable expects to start.
        if ((format & 0xFFFF) > 6)
        {
            reader.readUInt16();
        }

        CmapSubtable subtable = null;
        switch (format)
        {
            case 0:
                subtable = new ByteEncodingSubtable(platformId, encodingId, this);
                break;
            case 2:
                subtable = new HighByteSubtable(platformId, encodingId, this);
                break;
            case 4:
                subtable = new SegmentMappingSubtable(platformId, encodingId, this);
                break;
            case 6:
                subtable = new TrimmedTableSubtable(platformId, encodingId, this);
                break;
            case 8:
                subtable = new MixedCoverageSubtable(platformId, encodingId, this);
                break;
            case 10:
                subtable = new TrimmedArraySubtable(platformId, encodingId, this);
                break;
            case 12:
                subtable = new SegmentedCoverageSubtable(platformId, encodingId, this);
                break;
            // Any other format, such as 14, gets no subtable, and its record is skipped.
            default:
                break;
        }

        if (subtable != null)
        {
            subtable.readTable(reader);
            // The entry constructor first makes an empty segment-mapping subtable, which the next
            // line replaces with the parsed one.
            CmapTable.CmapEntry newEntry = new CmapTable.CmapEntry(platformId, encodingId, (format & 0xFFFF), this);
            newEntry.subtable = subtable;
            String key = makeKey(platformId, encodingId);
            if (!subtables.containsKey(key))
            {
                subtables.set_Item(key, new GenericList<CmapTable.CmapEntry>());
            }

            subtables.get_Item(key).addItem(newEntry);
        }

        // Return to just after this encoding record so the next iteration reads the next record.
        reader.seek(pos);
    }

}

@Override
void serialize(byte[][] data, long[] index, long[] length)
{
    if (isSynthetic())
    {
        MemoryStream memoryStream = new MemoryStream();
        try
        {
            BigEndianWriter writer = new BigEndianWriter(memoryStream, true);
            try
            {
                // Entries are gathered into a TreeMap by key string, so the output is sorted by
                // key as text ("0_3" before "1_0" before "3_1"). When a key holds several entries,
                // only the last one in its list is kept.
                GenericList<CmapTable.CmapEntry> entriesList = new GenericList<CmapTable.CmapEntry>();
                TreeMap<String, CmapTable.CmapEntry> encodings = new TreeMap<String, CmapTable.CmapEntry>();
                for(String code : subtables.getKeys())
                {
                    for(CmapTable.CmapEntry entry : subtables.get_Item(code))
                    {
                        encodings.put(code, entry);
                    }

                }

                for(String encode : encodings.keySet())
                {
                    CmapTable.CmapEntry entry = encodings.get(encode);
                    entriesList.addItem(entry);
                }

                CmapTable.CmapEntry[] entries = entriesList.toArray(new CmapTable.CmapEntry[0]);
                // cmap header: version 0, then the number of encoding records.
                writer.writeUInt16(0);
                writer.writeUInt16(entries.length);
                int currentOffset = 0;
                for (int i = 0; i < entries.length; i++)
                {
                    entries[i].compile();
                    writer.writeUInt16(entries[i].getPlatformId());
                    writer.writeUInt16(entries[i].getEncodingId());
                    // Each subtable offset is the 4-byte header plus 8 bytes per record plus the
                    // sizes of earlier subtables, taken from each entry's offset after compile.
                    // With two entries, the first starts at 4 + 16 = 20; if it is 40 bytes long,
                    // the second starts at 60.
                    writer.writeUInt32(4 + entries.length * 8 + currentOffset);
                    currentOffset += entries[i].offset & 0xFFFFFFFFL;
                }

                // Subtable bodies follow the records back to back, in the same order, matching the
                // offsets written above.
                for (int i = 0; i < entries.length; i++)
                {
                    writer.writeBytes(entries[i].data);
                }

                // The finished stream is passed on to fill the caller's data, index and length
                // outputs.
                serializeEntries(writer, memoryStream, data, index, length);
            }
            finally
            {
                if (writer != null)
                {
                    writer.dispose();
                }
            }

        }
        finally
        {
            if (memoryStream != null)
            {
                memoryStream.dispose();
            }
        }

    }
    else
    {
        super.serialize(data, index, length);
    }

}

private String makeKey(int platformId, int encodingId)
{
    return StringHelper.format(keyFormat, new Object[] { platformId, encodingId });
}

boolean removeSubtable(int platformId, int encodingId)
{
    String key = makeKey(platformId, encodingId);
    if (!subtables.containsKey(key))
    {
        return false;
    }

    // Every entry under the key is removed at once, whatever its format.
    subtables.removeItemByKey(key);
    // The cached best subtable is dropped if it has the removed platform and encoding, so the next
    // getBestSubtable call scans again.
    if (selectedSubtable != null && selectedSubtable.getPlatformId() == platformId && selectedSubtable.getEncodingId() == encodingId)
    {
        selectedSubtable = null;
    }

    // The table is flagged as modified only when something was actually removed.
    markModified(true);
    return true;
}

public EncodingRecord[] getAllSubtables()
{
    // Entries are flattened across all keys, following the map's key enumeration order.
    ensureLoaded();
    GenericList<EncodingRecord> result = new GenericList<EncodingRecord>();
    for(String code : subtables.getKeys())
    {
        for(CmapTable.CmapEntry entry : subtables.get_Item(code))
        {
            result.addItem(entry);
        }

    }

    return result.toArray(new EncodingRecord[0]);
}

private void forEachMatching(CmapTable.SubtableVisitor visitor)
{
    for(String code : subtables.getKeys())
    {
        for(CmapTable.CmapEntry entry : subtables.get_Item(code))
        {
            if ((entry.getPlatformId() == 0 && entry.getEncodingId() == 3) || (entry.getPlatformId() == 1 && entry.getEncodingId() == 0) || (entry.getPlatformId() == 3 && entry.getEncodingId() == 1))
            {
                visitor.visit(entry.subtable);
            }

        }

    }

}

private void forEachSubtable(CmapTable.SubtableVisitor visitor)
{
    for(String code : subtables.getKeys())
    {
        for(CmapTable.CmapEntry entry : subtables.get_Item(code))
        {
            visitor.visit(entry.subtable);
        }

    }

}

/**
 * Read-only view of an encoding record: platform, encoding and language ids, set once at
 * construction.
 */
public abstract static class EncodingRecord
{
private int platformId;
private int encodingId;
private int languageId;

EncodingRecord(int platformId, int encodingId, int languageId)
{
    this.platformId = platformId;
    this.encodingId = encodingId;
    this.languageId = languageId;
}

public int getPlatformId()
{
    return platformId;
}

public int getEncodingId()
{
    return encodingId;
}

public int getLanguageId()
{
    return languageId;
}
}

/**
 * Pairs an encoding record with its subtable, plus the bytes and the offset value that compile
 * fills in for serialize.
 */
static class CmapEntry extends EncodingRecord
{
public byte[] data;
public long offset;
public CmapSubtable subtable;

public CmapEntry(int platformId, int encodingId, int format, CmapTable cmap)
{
    super(platformId, encodingId, format);
    this.subtable = new SegmentMappingSubtable(platformId, encodingId, cmap);
}

public void compile()
{
    // Segment-mapping subtables are handed this entry before serializing; other subtable types
    // serialize without it.
    if (this.subtable instanceof SegmentMappingSubtable)
    {
        subtable.attachEntry(this);
    }

    // One-element arrays act as out parameters. For format 12, serialize fills them with the bytes
    // and their byte count, and the byte count becomes offset, which the table serializer adds up
    // to place later subtables.
    byte[][] tempData = new byte[][] { data };
    long[] tempOffset = new long[] { offset };
    subtable.serialize(tempData, tempOffset);
    this.data = tempData[0];
    this.offset = tempOffset[0];
}

public void setSubtable(CmapSubtable value)
{
    subtable = value;
}
}

/**
 * Callback used by forEachMatching and forEachSubtable; the begin/end pair runs visit through
 * AsyncInvoker, while this class calls visit directly.
 */
private abstract static class SubtableVisitor  extends Delegate
{
public abstract void visit(CmapSubtable subtable);

public final ValueHolder beginVisit(CmapSubtable subtable, AsyncCallback asyncCallback, Object o)
{
    return AsyncInvoker.begin(new AsyncTask(this, asyncCallback, o)
    {
        @Override
        public void run()
        {
            SubtableVisitor.this.visit(subtable);
        }
    });
}

public final void endVisit(ValueHolder v)
{
    AsyncInvoker.end(this, v);
}

}
}
