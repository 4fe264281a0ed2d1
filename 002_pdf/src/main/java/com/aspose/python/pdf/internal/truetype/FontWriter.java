/*
 * Serializes a TrueType font into one buffer: a fixed header built from the font's OS/2 and head
 * tables, four name strings, and then the whole font as a trailing payload. The payload is either
 * the FontSerializer output or, when compression is enabled, the TableCompressor output. writeFont
 * computes the exact size first, allocates a BinaryBuffer of that size, and writes fields front to
 * back. Each helper returns the byte count it wrote, which moves a running offset. Each header
 * value is also copied into a FontHeader passed back through the caller's array.
 */
package com.aspose.python.pdf.internal.truetype;

import com.aspose.python.pdf.internal.buffers.BinaryBuffer;
import com.aspose.python.pdf.internal.fontmodel.FontSerializer;
import com.aspose.python.pdf.internal.fontmodel.TableTags;
import com.aspose.python.pdf.internal.font.TrueTypeFont;
import com.aspose.python.pdf.internal.fonttables.HeadTable;
import com.aspose.python.pdf.internal.fonttables.NameTable;
import com.aspose.python.pdf.internal.fonttables.Os2Table;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.StreamWriter;

public class FontWriter {

    /**
     * Fixed values written into the header; magicShort and magicNumber are written only to the
     * buffer and are not copied into FontHeader.
     */
    private static final long baseSize = 0L;
    private static final short paddingShort = 0;
    private static final long versionFlags = 0x00020002L;
    private static final short magicShort = 0x504C;
    private static final long baseFlags = 0L;
    private static final long flagCompressed = 0x00000004L;
    private static final byte versionByte = 0x01;
    private static final long magicNumber = 0x50475342L;

    private boolean useCompression;
    private FontSerializer sourceFactory;

    public FontWriter() {
        useCompression = false;
        sourceFactory = FontSerializer.getInstance();
    }

    public FontWriter(boolean useCompression) {
        this.useCompression = useCompression;
        this.sourceFactory = FontSerializer.getInstance();
    }

    // 100 bytes of fixed fields plus the variable-length parts; versions above 0x00020001 add 20 more bytes
    private static long computeTotalSize(int totalLength, int flagsLength, int lengthFieldSize, int shortFieldSize, int totalBytes) {
        // The fixed fields writeFont emits add up to 90 bytes plus the panose array, so the 100
        // matches a 10-byte panose. The call passes the four name lengths and then the payload
        // length. versionFlags is the constant 0x00020002, so the 20 bytes are always added; they
        // match 4 + 4 + 2 + 2 + 4 + 4 in the trailing block.
        long optionalSize = versionFlags > 0x00020001L ? 20L : 0L;
        return 100L + totalLength + flagsLength + lengthFieldSize + shortFieldSize + totalBytes + optionalSize;
    }

    /**
     * Writes the OS/2 panose bytes as they are and returns their count.
     */
    private static int writeTableData(int offset, Os2Table table, BinaryBuffer writer) {
        byte[] content = table.getPanose();
        return writer.writeBytes(offset, content, 0, content.length);
    }

    /**
     * Emits four zero 32-bit words, so it always returns 16.
     */
    private static int writeZeroPadding(int offset, BinaryBuffer writer) {
        int current = offset;
        for (int i = 0; i < 4; i++) {
            current += writer.writeUInt32(current, baseSize);
        }
        return current - offset;
    }

    /**
     * The four OS/2 Unicode range words, 16 bytes in total.
     */
    private static int writeHeaderTables(int offset, Os2Table table, BinaryBuffer writer) {
        int current = offset;
        current += writer.writeUInt32(current, table.getUnicodeRange1());
        current += writer.writeUInt32(current, table.getUnicodeRange2());
        current += writer.writeUInt32(current, table.getUnicodeRange3());
        current += writer.writeUInt32(current, table.getUnicodeRange4());
        return current - offset;
    }

    /**
     * The two OS/2 code page range words, 8 bytes in total.
     */
    private static int writeNameTables(int offset, Os2Table table, BinaryBuffer writer) {
        int current = offset;
        current += writer.writeUInt32(current, table.getCodePageRange1());
        current += writer.writeUInt32(current, table.getCodePageRange2());
        return current - offset;
    }

    private static int writeShortPadding(int offset, BinaryBuffer writer) {
        return writer.writeUInt16(offset, paddingShort);
    }

    /**
     * The prefix keeps only the low 16 bits of the length, while all the bytes are written; the
     * result is 2 plus the data length.
     */
    private static int writeLengthPrefixed(int offset, byte[] data, BinaryBuffer writer) {
        int current = offset;
        current += writer.writeUInt16(current, (short) data.length);
        current += writer.writeBytes(current, data, 0, data.length);
        return current - offset;
    }

    // Swaps the bytes of each 16-bit unit in place
    private static byte[] swapByteOrder(byte[] data) {
        // A missing name becomes an empty array, which later gives a zero length and no bytes.
        // Otherwise the same array is changed in place and returned, e.g. {0x00, 0x41} becomes
        // {0x41, 0x00}.
        if (data == null) return new byte[0];
        for (int i = 0; i < data.length; i += 2) {
            byte temp = data[i];
            data[i] = data[i + 1];
            data[i + 1] = temp;
        }
        return data;
    }

    private static BinaryBuffer createEncoder(int totalSize) {
        return BinaryBuffer.allocate(totalSize);
    }

    /**
     * The caller's array must have at least one slot; headers[0] is replaced with a new FontHeader
     * filled in as the buffer is written.
     */
    public BinaryBuffer writeFont(TrueTypeFont source, FontHeader[] headers) {
        headers[0] = new FontHeader();

        StreamWriter sw = new StreamWriter(new MemoryStream());
        // Auto-flush makes sure everything save wrote has reached the memory stream before toArray
        // copies it.
        sw.setAutoFlush(true);
        sourceFactory.save(source, sw);
        MemoryStream msCmap = (MemoryStream) sw.getBaseStream();
        byte[] cmapBytes = msCmap.toArray();

        NameTable tableNameA = (NameTable) source.getTable(TableTags.NAME);

        // All four names use platform 3, encoding 1, language 1033; name IDs 1, 2, 5 and 4 are
        // read in the order they are written below.
        byte[] dataA = swapByteOrder(tableNameA.getNameBytes(3, 1, 1033, 1));
        byte[] dataB = swapByteOrder(tableNameA.getNameBytes(3, 1, 1033, 2));
        byte[] dataC = swapByteOrder(tableNameA.getNameBytes(3, 1, 1033, 5));
        byte[] dataD = swapByteOrder(tableNameA.getNameBytes(3, 1, 1033, 4));

        long fontFlags = baseFlags;
        // Sets flag bit 0x4 and replaces the serialized bytes with the compressor's output, so the
        // size below and the payload both use the compressed length.
        if (useCompression) {
            fontFlags |= flagCompressed;
            TableCompressor compressor = new TableCompressor();
            cmapBytes = compressor.compress(source);
        }

        long totalSize = computeTotalSize(dataA.length, dataB.length, dataC.length, dataD.length, cmapBytes.length);

        // The long total is narrowed to int for allocation.
        BinaryBuffer writer = createEncoder((int) totalSize);

        int offset = 0;
        Os2Table tableVerA = (Os2Table) source.getTable(TableTags.OS2);

        // Every write from here on is copied into headers[0] with an unsigned mask, so the header
        // object matches the buffer field by field.
        offset += writer.writeUInt32(offset, totalSize);
        headers[0].fontSize = totalSize & 0xFFFFFFFFL;

        offset += writer.writeUInt32(offset, (long) cmapBytes.length);
        headers[0].dataSize = cmapBytes.length & 0xFFFFFFFFL;

        offset += writer.writeUInt32(offset, versionFlags);
        headers[0].offset = versionFlags & 0xFFFFFFFFL;

        offset += writer.writeUInt32(offset, fontFlags);
        headers[0].checksum = fontFlags & 0xFFFFFFFFL;

        offset += writeTableData(offset, tableVerA, writer);
        headers[0].headerBytes = tableVerA.getPanose();

        offset += writer.writeByte(offset, versionByte);
        headers[0].majorVersion = versionByte;

        // Only bit 0 of fsSelection is kept.
        offset += writer.writeByte(offset, (byte) (tableVerA.getFsSelection() & 0x01));
        headers[0].minorVersion = (byte) (tableVerA.getFsSelection() & 0x01);

        // The weight class is widened to a 32-bit field.
        offset += writer.writeUInt32(offset, (long) tableVerA.getWeightClass());
        headers[0].timestamp = tableVerA.getWeightClass() & 0xFFFFFFFFL;

        offset += writer.writeUInt16(offset, (short) tableVerA.getFsType());
        headers[0].numTables = tableVerA.getFsType() & 0xFFFF;

        offset += writer.writeUInt16(offset, magicShort);

        offset += writeHeaderTables(offset, tableVerA, writer);
        headers[0].glyphOffsets = new long[]{
                tableVerA.getUnicodeRange1() & 0xFFFFFFFFL,
                tableVerA.getUnicodeRange2() & 0xFFFFFFFFL,
                tableVerA.getUnicodeRange3() & 0xFFFFFFFFL,
                tableVerA.getUnicodeRange4() & 0xFFFFFFFFL
        };

        offset += writeNameTables(offset, tableVerA, writer);
        headers[0].cmapOffsets = new long[]{
                tableVerA.getCodePageRange1() & 0xFFFFFFFFL,
                tableVerA.getCodePageRange2() & 0xFFFFFFFFL
        };

        HeadTable tableA = (HeadTable) source.getTable(TableTags.HEAD);
        offset += writer.writeUInt32(offset, tableA.getCheckSumAdjustment());
        headers[0].fontChecksum = tableA.getCheckSumAdjustment() & 0xFFFFFFFFL;

        // Sixteen zero bytes that have no matching FontHeader field.
        offset += writeZeroPadding(offset, writer);

        // Each name is written as a zero 16-bit word followed by its length-prefixed bytes, in the
        // order A, B, C, D.
        offset += writeShortPadding(offset, writer);
        headers[0].flagsA = (paddingShort) & 0xFFFF;
        offset += writeLengthPrefixed(offset, dataA, writer);
        headers[0].lengthA = (dataA.length) & 0xFFFF;
        headers[0].dataA = dataA;

        offset += writeShortPadding(offset, writer);
        headers[0].flagsB = (paddingShort) & 0xFFFF;
        offset += writeLengthPrefixed(offset, dataB, writer);
        headers[0].lengthB = (dataB.length) & 0xFFFF;
        headers[0].dataB = dataB;

        offset += writeShortPadding(offset, writer);
        headers[0].flagsC = (paddingShort) & 0xFFFF;
        offset += writeLengthPrefixed(offset, dataC, writer);
        headers[0].lengthC = (dataC.length) & 0xFFFF;
        headers[0].dataC = dataC;

        offset += writeShortPadding(offset, writer);
        headers[0].flagsD = (paddingShort) & 0xFFFF;
        offset += writeLengthPrefixed(offset, dataD, writer);
        headers[0].lengthD = (dataD.length) & 0xFFFF;
        headers[0].dataD = dataD;

        // Two more zero words close the name section, stored as flagsE and flagsF.
        offset += writeShortPadding(offset, writer);
        headers[0].flagsE = (paddingShort) & 0xFFFF;
        offset += writeShortPadding(offset, writer);
        headers[0].flagsF = (paddingShort) & 0xFFFF;

        // Always taken with the current versionFlags; writes the 20 bytes that computeTotalSize
        // reserved.
        if (versionFlags > 0x00020001L) {
            offset += writer.writeUInt32(offset, magicNumber);
            offset += writer.writeUInt32(offset, 0L);
            offset += writeShortPadding(offset, writer);
            offset += writeShortPadding(offset, writer);
            offset += writer.writeUInt32(offset, 0L);
            offset += writer.writeUInt32(offset, 0L);
        }

        // The payload fills the rest of the buffer, so with a 10-byte panose the offset ends
        // exactly at totalSize.
        writer.writeBytes(offset, cmapBytes, 0, cmapBytes.length);

        return writer;
    }
}
