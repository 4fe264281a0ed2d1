/*
 * Builds one font file image from tagged table blocks, laid out as a TrueType table directory.
 * Callers register blocks with addEntry or addEntryBytes and may set up the HeadTableBuilder
 * returned by getTables. toBytes then adds a head entry built from that builder if none was
 * registered, sorts the tags, and sizes the buffer. It writes the 12-byte header and one 16-byte
 * record per tag, then copies each block after the directory. floorPowerOfTwo and
 * countLeadingZeros supply the header's binary-search fields.
 */
package com.aspose.python.pdf.internal.truetype;

import com.aspose.python.pdf.internal.buffers.DataBlock;
import com.aspose.python.pdf.internal.fontmodel.TableTags;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IGenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

public class CmapTable {

    /**
     * These constants fix the layout: a 12-byte header, then one 16-byte record per table, with
     * each table's data padded to a 4-byte boundary.
     */
    private static int versionNumber = 0x00010000;
    private static int headerSize = 12;
    private static int recordSize = 16;
    private static int alignment = 4;

    /**
     * Keyed by table tag; a null value yields a record with zero offset and length and takes no
     * data space.
     */
    private IDictionary<Integer, DataBlock> entries;
    private HeadTableBuilder extraTables;

    /**
     * Big-endian; only the low 16 bits of value are kept, so 0x12345 is stored as 0x23 0x45.
     */
    private static void putShort(byte[] data, int offset, int value) {
        data[offset] = (byte) (value >> 8);
        data[offset + 1] = (byte) value;
    }

    /**
     * Big-endian 32-bit store, used for tags, offsets, lengths and the version.
     */
    private static void putInt(byte[] data, int offset, int value) {
        data[offset] = (byte) (value >> 24);
        data[offset + 1] = (byte) (value >> 16);
        data[offset + 2] = (byte) (value >> 8);
        data[offset + 3] = (byte) value;
    }

    // Largest power of two not greater than v
    public static int floorPowerOfTwo(int v) {
        // Smears the highest set bit into every lower bit, e.g. 13 (0b1101) becomes 15 (0b1111).
        v |= v >>> 1;
        v |= v >>> 2;
        v |= v >>> 4;
        v |= v >>> 8;
        v |= v >>> 16;
        // Subtracting the value shifted right by one leaves only the top bit: 15 - 7 = 8; an input
        // of 0 stays 0.
        v -= v >>> 1;
        return v;
    }

    /**
     * Binary search over halves, quarters and so on of the word; for 8 the steps give n = 17, 25,
     * 29, then subtract the final top bit 1 to return 28.
     */
    public static int countLeadingZeros(int x) {
        if (x == 0) return 32;

        int n = 1;
        if ((x >>> 16) == 0) {
            n += 16;
            x <<= 16;
        }

        if ((x >>> 24) == 0) {
            n += 8;
            x <<= 8;
        }

        if ((x >>> 28) == 0) {
            n += 4;
            x <<= 4;
        }

        if ((x >>> 30) == 0) {
            n += 2;
            x <<= 2;
        }

        n -= x >>> 31;
        return n;
    }

    private static int searchRange(int totalTables) {
        return floorPowerOfTwo(totalTables);
    }

    /**
     * Exact only for powers of two, which is all searchRange returns here: log2(8) = 31 - 28 = 3.
     */
    private static int log2(int value) {
        return 31 - countLeadingZeros(value);
    }

    public CmapTable() {
        entries = new HashDictionary<Integer, DataBlock>();
        extraTables = new HeadTableBuilder();
    }

    public HeadTableBuilder getTables() {
        return extraTables;
    }

    public void addEntry(int entryTag, DataBlock buffer) {
        entries.addItem(entryTag, buffer);
    }

    public void addEntryBytes(int entryTag, byte[] data) {
        addEntry(entryTag, DataBlock.wrap(data));
    }

    public byte[] toBytes() {
        // Runs at most once per instance because later calls find the key; it also guarantees at
        // least one table, so searchRange and log2 never see zero.
        if (!entries.containsKey(TableTags.HEAD)) {
            addEntry(TableTags.HEAD, extraTables.build());
        }

        // Tags are sorted ascending so records, and the data blocks written in the same loop, come
        // out in tag order.
        IGenericList<Integer> tags = new GenericList<Integer>();
        Iterator keyIt = entries.getKeys().iterator();
        try {
            while (keyIt.hasNext()) {
                tags.addItem(TypeHelper.unboxCast(keyIt.next(), int.class).intValue());
            }
        } finally {
            if (TypeHelper.isInstanceOf(keyIt, Disposable.class)) {
                ((Disposable) keyIt).dispose();
            }
        }
        ((GenericList<Integer>) tags).sort();

        int tableCount = entries.size();
        // With 3 tables the directory takes 12 + 3 * 16 = 60 bytes, and data starts at that
        // offset.
        int directorySize = headerSize + recordSize * tableCount;
        int dataBlockSize = directorySize;

        Iterator tableIt = entries.iterator();
        try {
            while (tableIt.hasNext()) {
                KeyValuePair entry = (KeyValuePair) tableIt.next();
                if (entry.getValue() != null) {
                    // Rounds each length up to a multiple of 4, e.g. 10 becomes (10 + 3) & ~3 =
                    // 12; this pass only sums, so dictionary order does not matter.
                    dataBlockSize += (((DataBlock) entry.getValue()).getLength() + alignment - 1) & ~(alignment - 1);
                }
            }
        } finally {
            if (TypeHelper.isInstanceOf(tableIt, Disposable.class)) {
                ((Disposable) tableIt).dispose();
            }
        }

        byte[] tablesContent = new byte[dataBlockSize];

        putInt(tablesContent, 0, versionNumber);
        putShort(tablesContent, 4, tableCount);
        // For 13 tables: search = 8, searchRange field = 128, entrySelector = 3, rangeShift = (13
        // - 8) * 16 = 80.
        int search = searchRange(tableCount);
        putShort(tablesContent, 6, search * recordSize);
        putShort(tablesContent, 8, log2(search));
        putShort(tablesContent, 10, (tableCount - search) * recordSize);

        int recordOffset = headerSize;
        int writeOffset = directorySize;
        Iterator tagIt = tags.iterator();
        try {
            while (tagIt.hasNext()) {
                int tag = TypeHelper.unboxCast(tagIt.next(), int.class).intValue();
                DataBlock entry = entries.containsKey(tag) ? entries.get_Item(tag) : null;

                putInt(tablesContent, recordOffset, tag);
                // The checksum field of every record is written as zero.
                putInt(tablesContent, recordOffset + 4, 0);
                if (entry == null) {
                    putInt(tablesContent, recordOffset + 8, 0);
                    putInt(tablesContent, recordOffset + 12, 0);
                } else {
                    putInt(tablesContent, recordOffset + 8, writeOffset);
                    int len = entry.getLength();
                    putInt(tablesContent, recordOffset + 12, len);
                    entry.copyTo(0, tablesContent, writeOffset, len);
                    // Offsets advance by the padded length; the pad bytes stay zero from array
                    // creation, and the final offset equals the size computed above.
                    writeOffset += (len + alignment - 1) & ~(alignment - 1);
                }

                recordOffset += recordSize;
            }
        } finally {
            if (TypeHelper.isInstanceOf(tagIt, Disposable.class)) {
                ((Disposable) tagIt).dispose();
            }
        }

        return tablesContent;
    }
}
