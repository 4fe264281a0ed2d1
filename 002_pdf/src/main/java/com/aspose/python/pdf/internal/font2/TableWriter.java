/*
 * Serializes a Font into one BinaryBuffer using the layout marked by the 'wOFF' signature: a
 * 44-byte header, one 20-byte record per table, then each table's bytes, padded to 4-byte
 * boundaries. buildEntries turns the tables, sorted by key, into entries holding raw or deflated
 * bytes. write sizes the buffer from those entries before writing anything. writeEntries and
 * writeData therefore must step data offsets exactly as totalDataSize does, or the records would
 * point at the wrong bytes.
 */
package com.aspose.python.pdf.internal.font2;

import com.aspose.python.pdf.internal.buffers.BinaryBuffer;
import com.aspose.python.pdf.internal.compression.DeflateStream;
import com.aspose.python.pdf.internal.font.Font;
import com.aspose.python.pdf.internal.font.TableTags;
import com.aspose.python.pdf.internal.model.FontTable;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.tables.HeaderTable;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeMap;

public class TableWriter {
    /**
     * Off by default, so tables are stored raw unless a subclass or package code sets it.
     */
    protected boolean compressed = false;
    // 'wOFF' signature
    private static final long MAGIC = 2001684038L;
    private static final int HEADER_SIZE = 44;

    public BinaryBuffer write(Font table) {
        List entries = this.buildEntries(table);
        // Example: two tables of 5 and 6 stored bytes give 44 + 40 + 16 = 100 bytes.
        int size = 44 + TableWriter.entryHeadersSize(entries) + TableWriter.totalDataSize(entries);
        BinaryBuffer writer = BinaryBuffer.allocate(size);
        int offset = 0;
        // The font version and the total buffer size go into the header slots that writeHeader
        // names key1 and key2.
        offset += TableWriter.writeHeader(writer, offset, entries, table.getVersion(), size, TableWriter.getHighWord(table), TableWriter.getLowWord(table));
        offset += TableWriter.writeEntries(writer, offset, entries);
        offset += TableWriter.writeData(writer, offset, entries);
        return writer;
    }

    /**
     * Top 16 bits of the header table revision; revision 0x00010002 gives 1 here and 2 from
     * getLowWord. Both cast the table, so the font must hold one under TableTags.HEADER.
     */
    private static int getHighWord(Font table) {
        return ((HeaderTable)table.getTable(TableTags.HEADER)).getRevision() >> 16 & 0xFFFF;
    }

    private static int getLowWord(Font table) {
        return ((HeaderTable)table.getTable(TableTags.HEADER)).getRevision() & 0xFFFF;
    }

    // Rounds up to the next multiple of 4.
    private static int align4(int offset) {
        return offset + 3 & 0xFFFFFFFC;
    }

    private static int entryHeadersSize(List<TableEntry> entries) {
        return 20 * entries.size();
    }

    private static int totalDataSize(List<TableEntry> entries) {
        int total = 0;
        for (TableEntry entry : entries) {
            // Padding is added after each entry, the last included; lengths 5 and 6 give 8, then
            // 16.
            total = TableWriter.align4(total + entry.getDataLength());
        }
        return total;
    }

    /**
     * Fields written: signature, key1, key2, entry count, a zero 16-bit field, the size of the
     * tables once unpacked, the two 16-bit words, then five zero 32-bit fields; together they
     * total the 44 bytes returned.
     */
    private static int writeHeader(BinaryBuffer writer, int offset, List<TableEntry> entries, int key1, int key2, int objectStreamFirst, int objectStreamCount) {
        int position = offset;
        position += writer.writeUInt32(position, 2001684038L);
        position += writer.writeUInt32(position, (long) key1);
        position += writer.writeUInt32(position, (long) key2);
        position += writer.writeUInt16(position, entries.size());
        position += writer.writeUInt16(position, 0);
        // Aligned raw size of all tables plus 12 bytes and 16 per entry.
        position += writer.writeUInt32(position, (long) (TableWriter.totalRawSize(entries) + TableWriter.trailerSize(entries)));
        position += writer.writeUInt16(position, objectStreamFirst);
        position += writer.writeUInt16(position, objectStreamCount);
        position += writer.writeUInt32(position, 0L);
        position += writer.writeUInt32(position, 0L);
        position += writer.writeUInt32(position, 0L);
        position += writer.writeUInt32(position, 0L);
        position += writer.writeUInt32(position, 0L);
        return 44;
    }

    /**
     * With 3 entries this is 12 + 48 = 60.
     */
    private static int trailerSize(List<TableEntry> entries) {
        return 12 + 16 * entries.size();
    }

    private static int totalRawSize(List<TableEntry> entries) {
        int total = 0;
        for (TableEntry entry : entries) {
            total = TableWriter.align4(total + (int)entry.getRawLength());
        }
        return total;
    }

    private static int writeEntries(BinaryBuffer writer, int offset, List<TableEntry> entries) {
        int position = offset;
        // Header and record sizes are multiples of 4, so the first data offset equals the end of
        // the records; each record then gets the running offset that writeData will use.
        int dataOffset = TableWriter.align4(offset + TableWriter.entryHeadersSize(entries));
        for (TableEntry entry : entries) {
            position += entry.writeRecord(writer, dataOffset, position);
            dataOffset = TableWriter.align4(dataOffset + entry.getDataLength());
        }
        return TableWriter.entryHeadersSize(entries);
    }

    private static int writeData(BinaryBuffer writer, int offset, List<TableEntry> entries) {
        int dataOffset = TableWriter.align4(offset);
        for (TableEntry entry : entries) {
            dataOffset = TableWriter.align4(dataOffset + entry.writeData(writer, dataOffset));
        }
        // Returns the data span including the padding after the last entry, which matches
        // totalDataSize.
        return dataOffset - offset;
    }

    private List<TableEntry> buildEntries(Font table) {
        LinkedList entries = new LinkedList();
        // Copying into a TreeMap orders the tables by ascending integer key, so the records come
        // out sorted by key.
        Iterator iterator = new TreeMap<>(table.getTables()).keySet().iterator();
        while (iterator.hasNext()) {
            int key = (Integer) iterator.next();
            FontTable source = table.getTable(key);
            TableEntry entry = new TableEntry();
            entry.setObjectId(key);
            entry.setRawLength(source.getLength());
            entry.setFlags(source.getFlags());
            this.encodeEntry(entry, source);
            entries.add(entry);
        }
        return entries;
    }

    // Keeps the raw bytes whenever compression is skipped or does not make the data smaller.
    private void encodeEntry(TableEntry entry, FontTable obj) {
        int len = obj.getLength();
        byte[] raw = new byte[len];
        obj.getData().read(0, raw, 0, len);
        // Tables shorter than 100 bytes are never compressed.
        byte[] data = !this.compressed || len < 100 || obj.getTag() == TableTags.UNCOMPRESSED ? raw : TableWriter.compressData(raw);
        entry.setData(data.length >= len ? raw : data);
    }

    /**
     * The deflate stream is disposed before the memory stream's bytes are read.
     */
    private static byte[] compressData(byte[] raw) {
        MemoryStream dataStream = new MemoryStream();
        try {
            DeflateStream deflateStream = new DeflateStream(dataStream, 0, 9);
            try {
                deflateStream.write(raw, 0, raw.length);
            }
            finally {
                if (deflateStream != null) {
                    deflateStream.dispose();
                }
            }
            byte[] byArray = dataStream.toArray();
            return byArray;
        }
        finally {
            if (dataStream != null) {
                dataStream.dispose();
            }
        }
    }

    /**
     * One table: its key, raw length, flags and the stored bytes, which are either raw or
     * deflated.
     */
    private static class TableEntry {
        public static final int HEADER_SIZE = 20;
        private long objectId;
        private long rawLength;
        private long flags;
        private byte[] data;

        private TableEntry() {
        }

        public void setObjectId(int objectId) {
            this.objectId = objectId;
        }

        public void setRawLength(int rawLength) {
            this.rawLength = rawLength;
        }

        public void setFlags(long flags) {
            this.flags = flags;
        }

        public void setData(byte[] data) {
            this.data = data;
        }

        public int getDataLength() {
            return this.data.length;
        }

        public long getRawLength() {
            return this.rawLength;
        }

        /**
         * The record holds the key, data offset, stored length, raw length and flags, five 32-bit
         * fields for 20 bytes; it returns that size even though it writes no padding.
         */
        public int writeRecord(BinaryBuffer writer, int dataOffset, int offset) {
            int position = offset;
            position += writer.writeUInt32(position, this.objectId);
            position += writer.writeUInt32(position, (long) dataOffset);
            position += writer.writeUInt32(position, (long) this.data.length);
            position += writer.writeUInt32(position, this.rawLength);
            position += writer.writeUInt32(position, this.flags);
            return 20;
        }

        public int writeData(BinaryBuffer writer, int offset) {
            // An empty table writes nothing, and the caller still moves on by the aligned length
            // of 0.
            if (this.data.length == 0) {
                return 0;
            }
            writer.writeBytes(offset, this.data, 0, this.data.length);
            return this.getDataLength();
        }
    }
}
