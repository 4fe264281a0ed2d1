/*
 * Assembles a font file image from table buffers keyed by tag. addTable keeps the first buffer
 * given for each tag. serialize then adds the head table built by the TableStore, writes a 12-byte
 * header and one 16-byte entry per table in ascending tag order, and copies each table's bytes
 * after the entries, padding each one to a 4-byte boundary. highestBit and countLeadingZeros give
 * the header's search fields.
 */
package com.aspose.python.pdf.internal.font2;

import com.aspose.python.pdf.internal.buffers.ReadableBuffer;
import com.aspose.python.pdf.internal.truetype.TableTags;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class TableDirectory {
    private static int BLOCK_SIZE = 65536;
    private static int HEADER_SIZE = 12;
    private static int ENTRY_SIZE = 16;
    private static int ALIGNMENT = 4;

    /**
     * HashMap iteration order is unspecified, so serialize sorts the tags itself.
     */
    private Map<Integer, ReadableBuffer> tables = new HashMap<>();
    private com.aspose.python.pdf.internal.font2.TableStore store = new com.aspose.python.pdf.internal.font2.TableStore();

    public com.aspose.python.pdf.internal.font2.TableStore getStore() {
        return store;
    }

    public void addTable(int tag, ReadableBuffer table) {
        // Later calls for a tag that is already present are ignored, even if the first value was
        // null, so a head table added before serialize wins over the one the store builds.
        if (!tables.containsKey(tag)) {
            tables.put(tag, table);
        }
    }

    public void addTable(int tag, byte[] data) {
        this.addTable(tag, ReadableBuffer.wrap(data));
    }

    private static void writeShort(byte[] buf, int offset, int value) {
        buf[offset] = (byte) (value >> 8);
        buf[offset + 1] = (byte) value;
    }

    private static void writeInt(byte[] buf, int offset, int value) {
        buf[offset] = (byte) (value >> 24);
        buf[offset + 1] = (byte) (value >> 16);
        buf[offset + 2] = (byte) (value >> 8);
        buf[offset + 3] = (byte) value;
    }

    public byte[] serialize() {
        this.addTable(TableTags.HEAD, store.build());

        List<Integer> tags = new LinkedList<Integer>();
        for (int tag : tables.keySet()) {
            tags.add(tag);
        }
        Collections.sort(tags);
        int tableCount = tables.size();
        int size = HEADER_SIZE + ENTRY_SIZE * tableCount;
        for (Map.Entry<Integer, ReadableBuffer> ent : tables.entrySet()) {
            if (ent.getValue() != null) {
                int paddedLength = ent.getValue().getLength();
                // Rounds each length up to a multiple of 4 with (len + 3) & -4, so 13 becomes 16;
                // a null table adds only its 16-byte entry.
                size += (paddedLength + ALIGNMENT - 1) & -ALIGNMENT;
            }
        }
        byte[] buf = new byte[size];
        writeInt(buf, 0, BLOCK_SIZE);
        writeShort(buf, 4, tableCount);
        // k is the largest power of two not above tableCount; for 11 tables, k is 8 and the three
        // fields become 128, 3 and 48. The head tag is always present, so tableCount is at least
        // 1.
        int k = tableSizeFor(tableCount);
        writeShort(buf, 6, k * ENTRY_SIZE);
        writeShort(buf, 8, floorLog2(k));
        writeShort(buf, 10, (tableCount - k) * ENTRY_SIZE);
        int chksum = 0;
        int dptr = HEADER_SIZE;
        int ptr = dptr + tableCount * ENTRY_SIZE;
        for (int tag : tags) {
            ReadableBuffer table = tables.get(tag);
            writeInt(buf, dptr, tag);
            // chksum is never updated, so every entry's checksum field is zero.
            writeInt(buf, dptr + 4, chksum);
            // A null table gets offset 0 and length 0 and uses no data space.
            if (table == null) {
                writeInt(buf, dptr + 8, 0);
                writeInt(buf, dptr + 12, 0);
            } else {
                writeInt(buf, dptr + 8, ptr);
                int len = table.getLength();
                writeInt(buf, dptr + 12, len);
                table.copyTo(0, buf, ptr, len);
                // The padding bytes stay zero because a new byte array starts zero-filled.
                ptr += (len + ALIGNMENT - 1) & -ALIGNMENT;
            }
            dptr += ENTRY_SIZE;
        }

        return buf;
    }

    /**
     * ORs the value with its own right shifts so that every bit below the highest set bit becomes
     * 1, then subtracts the value shifted right by one, which leaves only that top bit; 11 (1011)
     * becomes 15, and 15 - 7 = 8. Zero gives 0.
     */
    public static int highestBit(int i) {
        i |= (i >> 1);
        i |= (i >> 2);
        i |= (i >> 4);
        i |= (i >> 8);
        i |= (i >> 16);
        return i - (i >>> 1);
    }

    /**
     * Narrows down the top set bit by shifting left by 16, 8, 4 and 2 whenever the upper part is
     * empty; for 8, n reaches 29 and the last step subtracts 1, giving 28.
     */
    public static int countLeadingZeros(int i) {
        if (i == 0)
            return 32;

        int n = 1;
        if (i >>> 16 == 0) {
            n += 16;
            i <<= 16;
        }
        if (i >>> 24 == 0) {
            n += 8;
            i <<= 8;
        }
        if (i >>> 28 == 0) {
            n += 4;
            i <<= 4;
        }
        if (i >>> 30 == 0) {
            n += 2;
            i <<= 2;
        }
        n -= i >>> 31;
        return n;
    }

    static int tableSizeFor(int cap) {
        return highestBit(cap);
    }

    /**
     * For 8 this gives 31 - 28 = 3; for 0 it would give -1.
     */
    static int floorLog2(int x) {
        return (31 - countLeadingZeros(x));
    }
}
