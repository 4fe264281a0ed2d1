package com.aspose.python.barcode.internal.font;

import com.aspose.python.barcode.internal.util2.BinaryReader;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The OpenType 'name' table: the family, style, full and PostScript names of a face, each possibly
 * in several languages. Windows and Unicode platform strings are UTF-16BE, Macintosh ones are Mac
 * Roman.
 */
public class NameTable {
    private static final int PLATFORM_UNICODE = 0;
    private static final int PLATFORM_MACINTOSH = 1;
    private static final int PLATFORM_WINDOWS = 3;
    private static final int WINDOWS_ENGLISH_US = 0x409;
    private static final int MACINTOSH_ENGLISH = 0;

    private final List<int[]> records = new ArrayList<int[]>();
    private final List<String> values = new ArrayList<String>();

    /**
     * Reads the table from the reader's current position.
     */
    public NameTable(BinaryReader reader) {
        long tableStart = reader.getStream().getPosition();
        reader.readUShort();
        int count = reader.readUShort();
        int stringOffset = reader.readUShort();
        int[][] entries = new int[count][];
        for (int i = 0; i < count; i++) {
            // platform, encoding, language, name id, length, offset
            entries[i] = new int[]{reader.readUShort(), reader.readUShort(), reader.readUShort(),
                    reader.readUShort(), reader.readUShort(), reader.readUShort()};
        }
        for (int[] entry : entries) {
            reader.getStream().setPosition(tableStart + stringOffset + entry[5]);
            byte[] bytes = reader.readBytes(entry[4]);
            String value = decode(entry[0], bytes);
            if (value != null) {
                records.add(entry);
                values.add(value);
            }
        }
    }

    private static String decode(int platform, byte[] bytes) {
        switch (platform) {
            case PLATFORM_UNICODE:
            case PLATFORM_WINDOWS:
                return new String(bytes, StandardCharsets.UTF_16BE);
            case PLATFORM_MACINTOSH:
                Charset macRoman = Charset.isSupported("x-MacRoman") ? Charset.forName("x-MacRoman") : StandardCharsets.ISO_8859_1;
                return new String(bytes, macRoman);
            default:
                return null;
        }
    }

    /**
     * The English name with this id: Windows US English first, then Macintosh English, then any
     * Windows or Unicode name; null when the table has none.
     */
    public final String getName(int nameId) {
        String fallback = null;
        for (int i = 0; i < records.size(); i++) {
            int[] r = records.get(i);
            if (r[3] != nameId) continue;
            if (r[0] == PLATFORM_WINDOWS && r[2] == WINDOWS_ENGLISH_US) return values.get(i);
            if (r[0] == PLATFORM_MACINTOSH && r[2] == MACINTOSH_ENGLISH && fallback == null) fallback = values.get(i);
        }
        if (fallback != null) return fallback;
        for (int i = 0; i < records.size(); i++) {
            int[] r = records.get(i);
            if (r[3] == nameId && r[0] != PLATFORM_MACINTOSH) return values.get(i);
        }
        return null;
    }

    /**
     * The English name with this id, else the first one in any language or platform.
     */
    public final String getAnyName(int nameId) {
        String name = getName(nameId);
        if (name != null) return name;
        for (int i = 0; i < records.size(); i++) {
            if (records.get(i)[3] == nameId) return values.get(i);
        }
        return null;
    }

    /**
     * Every distinct name with this id, in all languages, in table order.
     */
    public final String[] getNames(int nameId) {
        List<String> result = new ArrayList<String>();
        for (int i = 0; i < records.size(); i++) {
            if (records.get(i)[3] == nameId && !result.contains(values.get(i))) result.add(values.get(i));
        }
        return result.toArray(new String[0]);
    }
}
