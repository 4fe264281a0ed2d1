/*
 * Packs a TrueType font into one buffer: a fixed header taken from the OS/2 and head tables, four
 * length-prefixed name strings, a 20-byte extra block, and then the font data. build serializes
 * the font through the shared FontSerializer, can swap those bytes for TableCompressor output,
 * sizes the buffer with computeSize, and writes each field at a running offset. Each header value
 * it writes is also copied into entries[0], so the caller gets the same fields as a TableHeader.
 * The static constants are shared by all instances, and nothing here changes them.
 */
package com.aspose.python.pdf.internal.font2;

import com.aspose.python.pdf.internal.buffers.WritableBuffer;
import com.aspose.python.pdf.internal.fonttables.HeadTable;
import com.aspose.python.pdf.internal.fonttables.NameTable;
import com.aspose.python.pdf.internal.fonttables.Os2Table;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.StreamWriter;
import com.aspose.python.pdf.internal.truetype.FontSerializer;
import com.aspose.python.pdf.internal.truetype.TableTags;
import com.aspose.python.pdf.internal.font.TrueTypeFont;

public class FontTableBuilder {

    private FontSerializer converter;
    /**
     * When true, build stores compressed font data and ORs 4 into the flags field; the no-argument
     * constructor leaves it false.
     */
    private boolean compressed;

    private static long padValue = 0L;
    private static short zeroShort = 0;
    /**
     * Because this is above 0x00020001, computeSize reserves room for the extra 20-byte block and
     * build writes it.
     */
    private static long version = 0x00020002L;
    private static short magicShort = 20556;
    private static long zeroLong = 0L;
    private static long compressFlag = 4L;
    private static byte defaultByte = 1;
    private static long extraValue = 0x50475342L;

    public FontTableBuilder() {
        this.converter = FontSerializer.getInstance();
        this.compressed = false;
    }

    public FontTableBuilder(boolean compressed) {
        this.converter = FontSerializer.getInstance();
        this.compressed = compressed;
    }

    /**
     * entries is an out-parameter: it needs at least one slot, and slot 0 is replaced with a new
     * TableHeader. Each helper returns the number of bytes it wrote, which is added to offset, so
     * the write order below fixes the layout and must agree with computeSize.
     */
    public WritableBuffer build(TrueTypeFont font, TableHeader[] entries) {
        entries[0] = new TableHeader();

        // Serialize font to bytes
        StreamWriter sw = new StreamWriter(new MemoryStream());
        // Auto-flush makes the serializer's writes reach the MemoryStream before toArray reads it.
        sw.setAutoFlush(true);
        converter.write(font, sw);
        byte[] fontBytes = ((MemoryStream) sw.getBaseStream()).toArray();

        // Extract name table entries
        NameTable nameTable = (NameTable) font.getTable(TableTags.NAME);
        // The name records are platform 3, encoding 1, language 1033, with name IDs 1, 2, 5 and 4
        // in write order; swapByteOrder reverses each 2-byte unit in place.
        byte[] familyName = swapByteOrder(nameTable.getNameBytes(3, 1, 1033, 1));
        byte[] subfamilyName = swapByteOrder(nameTable.getNameBytes(3, 1, 1033, 2));
        byte[] uniqueName = swapByteOrder(nameTable.getNameBytes(3, 1, 1033, 5));
        byte[] fullName = swapByteOrder(nameTable.getNameBytes(3, 1, 1033, 4));

        // Compress if enabled
        long flags = zeroLong;
        if (compressed) {
            flags = flags | compressFlag;
            TableCompressor compressor = new TableCompressor();
            // The serialized bytes from above are discarded, so the data length field and the tail
            // of the buffer both use the compressed size.
            fontBytes = compressor.compress(font);
        }

        // With the extra block, the size is 120 plus the four name lengths plus the data length;
        // for example, names of 10, 14, 20 and 30 bytes with 1000 data bytes give 1194.
        int totalSize = (int) computeSize(familyName.length, subfamilyName.length, uniqueName.length, fullName.length, fontBytes.length);
        WritableBuffer writer = createWriter(totalSize);
        // glyf holds the OS/2 table, which supplies every field from here up to the head checksum.
        Os2Table glyf = (Os2Table) font.getTable(TableTags.OS_2);

        int offset = 0;

        offset += writer.writeUInt32(offset, (long) totalSize);
        entries[0].totalLength = totalSize;

        offset += writer.writeUInt32(offset, (long) fontBytes.length);
        entries[0].dataLength = fontBytes.length;

        offset += writer.writeUInt32(offset, version);
        entries[0].version = version;

        offset += writer.writeUInt32(offset, flags);
        entries[0].flags = flags;

        offset += writeGlyphData(offset, glyf, writer);
        entries[0].glyphData = glyf.getPanose();

        offset += writer.writeByte(offset, defaultByte);
        entries[0].format = defaultByte;

        // Only the lowest fsSelection bit is kept, so this byte is 0 or 1.
        offset += writer.writeByte(offset, (byte) (glyf.getFsSelection() & 1));
        entries[0].indexFlag = (byte) (glyf.getFsSelection() & 1);

        offset += writer.writeUInt32(offset, (long) glyf.getWeightClass());
        entries[0].entryCount = glyf.getWeightClass();

        offset += writer.writeUInt16(offset, (short) glyf.getFsType());
        entries[0].reserved = glyf.getFsType();

        // magicShort is a fixed constant rather than font data, and it is not copied into entries.
        offset += writer.writeUInt16(offset, magicShort);

        offset += writeMetricFields(offset, glyf, writer);
        entries[0].metrics = new long[]{glyf.getUnicodeRange1(), glyf.getUnicodeRange2(), glyf.getUnicodeRange3(), glyf.getUnicodeRange4()};

        offset += writeCoordinates(offset, glyf, writer);
        entries[0].coordinates = new long[]{glyf.getCodePageRange1(), glyf.getCodePageRange2()};

        HeadTable hmtx = (HeadTable) font.getTable(TableTags.HEAD);
        offset += writer.writeUInt32(offset, hmtx.getCheckSumAdjustment());
        entries[0].count = hmtx.getCheckSumAdjustment();

        // Name table records
        offset += writePadding(offset, writer);
        offset += writeZeroShort(offset, writer);
        entries[0].offset1 = zeroShort;

        // Each name record is a zero 16-bit field followed by a 16-bit length and the string
        // bytes; the cast keeps only the low 16 bits of the length.
        offset += writeLengthPrefixed(offset, familyName, writer);
        entries[0].length1 = familyName.length;
        entries[0].data1 = familyName;

        offset += writeZeroShort(offset, writer);
        entries[0].offset2 = zeroShort;

        offset += writeLengthPrefixed(offset, subfamilyName, writer);
        entries[0].length2 = subfamilyName.length;
        entries[0].data2 = subfamilyName;

        offset += writeZeroShort(offset, writer);
        entries[0].offset3 = zeroShort;

        offset += writeLengthPrefixed(offset, uniqueName, writer);
        entries[0].length3 = uniqueName.length;
        entries[0].data3 = uniqueName;

        offset += writeZeroShort(offset, writer);
        entries[0].offset4 = zeroShort;

        offset += writeLengthPrefixed(offset, fullName, writer);
        entries[0].length4 = fullName.length;
        entries[0].data4 = fullName;

        // Padding fields
        offset += writeZeroShort(offset, writer);
        entries[0].trailerA = zeroShort;

        offset += writeZeroShort(offset, writer);
        entries[0].trailerB = zeroShort;

        // The six writes here add up to the 20 bytes that computeSize adds for this version.
        if (version > 0x00020001L) {
            offset += writer.writeUInt32(offset, extraValue);
            offset += writer.writeUInt32(offset, 0L);
            offset += writeZeroShort(offset, writer);
            offset += writeZeroShort(offset, writer);
            offset += writer.writeUInt32(offset, 0L);
            offset += writer.writeUInt32(offset, 0L);
        }

        // The font bytes fill exactly the space that is left and end at totalSize, so this write's
        // return value is not needed.
        writer.writeBytes(offset, fontBytes, 0, fontBytes.length);
        return writer;
    }

    private static long computeSize(int fName, int sfName, int uName, int fullNm, int dataLen) {
        // The fixed fields other than the glyph data add up to 90 bytes: 16 for the leading uint32
        // values, 2 single bytes, 4 for the weight, 4 for two shorts, 16 for the ranges, 8 for the
        // code pages, 4 for the checksum, 16 of padding, 16 for the name record prefixes and 4 for
        // the trailers. The constant 100 therefore leaves 10 bytes for getPanose.
        return 100 + fName * 1 + sfName * 1 + uName * 1 + fullNm * 1 + dataLen * 1 + (version > 0x00020001L ? 20 : 0);
    }

    private static int writeGlyphData(int offset, Os2Table glyf, WritableBuffer writer) {
        byte[] bytes = glyf.getPanose();
        return writer.writeBytes(offset, bytes, 0, bytes.length);
    }

    private static int writePadding(int offset, WritableBuffer writer) {
        int pos = offset;
        for (int i = 0; i < 4; i++) {
            pos += writer.writeUInt32(pos, padValue);
        }
        return pos - offset;
    }

    private static int writeMetricFields(int offset, Os2Table glyf, WritableBuffer writer) {
        int pos = offset;
        pos += writer.writeUInt32(pos, glyf.getUnicodeRange1());
        pos += writer.writeUInt32(pos, glyf.getUnicodeRange2());
        pos += writer.writeUInt32(pos, glyf.getUnicodeRange3());
        pos += writer.writeUInt32(pos, glyf.getUnicodeRange4());
        return pos - offset;
    }

    private static int writeCoordinates(int offset, Os2Table glyf, WritableBuffer writer) {
        int pos = offset;
        pos += writer.writeUInt32(pos, glyf.getCodePageRange1());
        pos += writer.writeUInt32(pos, glyf.getCodePageRange2());
        return pos - offset;
    }

    private static int writeZeroShort(int offset, WritableBuffer writer) {
        return writer.writeUInt16(offset, zeroShort);
    }

    private static int writeLengthPrefixed(int offset, byte[] data, WritableBuffer writer) {
        int pos = offset;
        pos += writer.writeUInt16(pos, (short) data.length);
        pos += writer.writeBytes(pos, data, 0, data.length);
        return pos - offset;
    }

    /**
     * Returns the same array with bytes 0 and 1, 2 and 3, and so on swapped, so {0x00, 0x41}
     * becomes {0x41, 0x00}; null gives a new empty array.
     */
    private static byte[] swapByteOrder(byte[] input) {
        if (input == null) return new byte[0];
        for (int j = 0; j < input.length; j += 2) {
            byte tmp = input[j];
            input[j] = input[j + 1];
            input[j + 1] = tmp;
        }
        return input;
    }

    private static WritableBuffer createWriter(int capacity) {
        return WritableBuffer.allocate(capacity);
    }
}
