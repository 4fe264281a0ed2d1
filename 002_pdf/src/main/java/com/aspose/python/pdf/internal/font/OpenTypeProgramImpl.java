/*
 * Serializes a TrueTypeFont into a complete sfnt file whenever its writer is used. toBytes asks
 * each table to write itself and keys the bytes by four-character tag in sorted order. It zeroes
 * the head table's checksum adjustment, then lays out the header, the directory and the
 * 4-byte-aligned table data, and finally patches the adjustment from the whole file's checksum.
 */
package com.aspose.python.pdf.internal.font;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

/**
 * The program of a parsed or built sfnt font (TrueTypeFont.createProgram): writes the font's tables
 * as an sfnt file, with the table directory, the table checksums and the head table's checksum
 * adjustment.
 */
class OpenTypeProgramImpl extends OpenTypeProgram
{
    private final TrueTypeFont font;

    OpenTypeProgramImpl(TrueTypeFont font)
    {
        super(font);
        this.font = font;
    }

    @Override
    public Writer getWriter()
    {
        return new Writer()
        {
            public void write(OutputStream stream) throws IOException
            {
                // Each write rebuilds the file from the font's tables as they stand at that
                // moment.
                stream.write(toBytes());
            }
        };
    }

    /** The font file: the tables sorted by tag, each on a 4-byte boundary. */
    byte[] toBytes()
    {
        Map<String, byte[]> tables = new TreeMap<String, byte[]>();
        for (FontTable table : font.getSfnt().getTables())
        {
            byte[][] data = new byte[1][];
            long[] offsets = new long[1];
            long[] lengths = new long[1];
            table.ensureLoaded();
            // writeTable hands back a buffer plus a start and a length in the one-element arrays,
            // so only that slice is copied out.
            table.writeTable(data, offsets, lengths);
            byte[] bytes = new byte[(int) lengths[0]];
            System.arraycopy(data[0], (int) offsets[0], bytes, 0, bytes.length);
            tables.put(tagOf(table), bytes);
        }
        byte[] head = tables.get("head");
        if (head != null && head.length >= 12)
        {
            head = head.clone();
            // The checksum adjustment field must be zero while the whole-file checksum is taken;
            // the real value is patched in at the end.
            putInt(head, 8, 0);
            tables.put("head", head);
        }

        int count = tables.size();
        int entrySelector = 0;
        // entrySelector ends as the largest power of two not above the table count: for 10 tables
        // the loop stops at 3, giving searchRange 8 * 16 = 128 and a range shift of 160 - 128 =
        // 32.
        while ((2 << entrySelector) <= count)
        {
            entrySelector++;
        }
        int searchRange = (1 << entrySelector) * 16;
        int size = 12 + 16 * count;
        for (byte[] bytes : tables.values())
        {
            // Each table is padded to a multiple of four bytes; a 54-byte table takes 56.
            size += (bytes.length + 3) & ~3;
        }

        byte[] file = new byte[size];
        // A file holding a CFF table gets the version that marks CFF outlines, and any other file
        // gets the TrueType 1.0 version.
        putInt(file, 0, tables.containsKey("CFF ") ? 0x4F54544F : 0x00010000);
        putShort(file, 4, count);
        putShort(file, 6, searchRange);
        putShort(file, 8, entrySelector);
        putShort(file, 10, count * 16 - searchRange);
        int entry = 12;
        int offset = 12 + 16 * count;
        int headOffset = -1;
        for (Map.Entry<String, byte[]> table : tables.entrySet())
        {
            byte[] bytes = table.getValue();
            System.arraycopy(bytes, 0, file, offset, bytes.length);
            byte[] tag = table.getKey().getBytes(StandardCharsets.ISO_8859_1);
            System.arraycopy(tag, 0, file, entry, 4);
            // The checksum is taken over the bytes already copied into the file, whose padding
            // bytes are still zero. Directory lengths are the unpadded table lengths.
            putInt(file, entry + 4, checksum(file, offset, bytes.length));
            putInt(file, entry + 8, offset);
            putInt(file, entry + 12, bytes.length);
            if ("head".equals(table.getKey()))
            {
                headOffset = offset;
            }
            entry += 16;
            offset += (bytes.length + 3) & ~3;
        }
        if (headOffset >= 0 && tables.get("head").length >= 12)
        {
            // Runs after every table and entry is in place, so the sum covers the final file;
            // storing 0xB1B0AFBA minus that sum makes the whole file's checksum come to that
            // constant.
            putInt(file, headOffset + 8, (int) (0xB1B0AFBAL - (checksum(file, 0, file.length) & 0xFFFFFFFFL)));
        }
        return file;
    }

    /** The table's tag, four characters: the one an unknown table was read under, else its class's getTag(). */
    private static String tagOf(FontTable table)
    {
        String tag;
        if (table instanceof UnknownTable)
        {
            tag = ((UnknownTable) table).getTableTag();
        }
        else
        {
            try
            {
                tag = (String) table.getClass().getMethod("getTag").invoke(null);
            }
            catch (ReflectiveOperationException e)
            {
                throw new FontException("No tag for the table " + table.getClass().getSimpleName());
            }
        }
        // Shorter tags are padded with spaces, so a "CFF" tag becomes "CFF ", which is the key the
        // version check looks for.
        while (tag.length() < 4)
        {
            tag += " ";
        }
        return tag;
    }

    /** Sum of the big-endian 32-bit words of the range, zero-padded to a word. */
    private static int checksum(byte[] data, int offset, int length)
    {
        int sum = 0;
        for (int i = 0; i < length; i += 4)
        {
            int word = 0;
            for (int j = 0; j < 4; j++)
            {
                // A final partial word is filled with zero bytes: for length 6 the second word is
                // bytes 4 and 5 followed by two zeros. The sum wraps modulo 2^32 through int
                // overflow.
                word = (word << 8) | (i + j < length ? data[offset + i + j] & 0xFF : 0);
            }
            sum += word;
        }
        return sum;
    }

    private static void putInt(byte[] data, int at, int value)
    {
        // Big-endian order: the most significant byte goes first.
        data[at] = (byte) (value >>> 24);
        data[at + 1] = (byte) (value >>> 16);
        data[at + 2] = (byte) (value >>> 8);
        data[at + 3] = (byte) value;
    }

    private static void putShort(byte[] data, int at, int value)
    {
        data[at] = (byte) (value >>> 8);
        data[at + 1] = (byte) value;
    }
}
