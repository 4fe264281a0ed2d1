package com.aspose.python.barcode.internal.font;

import com.aspose.python.barcode.internal.exceptions.FontFormatException;
import com.aspose.python.barcode.internal.io.ByteBuffer2;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.util2.BinaryReader;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the faces of a TrueType/OpenType font file or collection: the index records for a
 * FontCollection2, and a face's names, metrics and character map as a FontInfo.
 */
public class FontLoader {
    private static final int TAG_TTCF = 0x74746366;
    private static final int VERSION_TRUETYPE = 0x00010000;
    private static final int TAG_OTTO = 0x4F54544F;
    private static final int TAG_TRUE = 0x74727565;

    /**
     * One record per face, keyed by the face's full name. A file that is no font gives null. Only
     * the table directories and name tables are read.
     */
    public FontRecord[] readRecords(FontSource source) {
        if (!source.isReadable()) {
            return null;
        }
        ByteStream stream = source.getFontInfo();
        try {
            BinaryReader reader = new BinaryReader(stream);
            int[] faces = faceOffsets(reader, stream.getLength());
            if (faces.length == 0) {
                return null;
            }
            List<FontRecord> records = new ArrayList<FontRecord>();
            for (int offset : faces) {
                NameTable names = readNames(reader, readDirectory(reader, offset));
                FontRecord record = new FontRecord(names.getName(1), faceKey(names));
                record.setSource(source);
                records.add(record);
            }
            return records.toArray(new FontRecord[0]);
        } finally {
            stream.close();
        }
    }

    /**
     * The face of the source whose key is given (case does not matter); null when no face has it.
     */
    public FontInfo loadFace(FontSource source, String key) {
        byte[] data = readAll(source);
        BinaryReader reader = new BinaryReader(new ByteBuffer2(data));
        for (int offset : faceOffsets(reader, data.length)) {
            Map<String, int[]> tables = readDirectory(reader, offset);
            NameTable names = readNames(reader, tables);
            if (key.equalsIgnoreCase(faceKey(names))) {
                return readFace(reader, tables, names, source, data);
            }
        }
        return null;
    }

    private static FontInfo readFace(BinaryReader reader, Map<String, int[]> tables, NameTable names, FontSource source, byte[] data) {
        HeadTable head = new HeadTable(seek(reader, tables, "head"));
        MaxpTable maxp = new MaxpTable(seek(reader, tables, "maxp"));
        seek(reader, tables, "hhea");
        reader.readInt();
        int hheaAscender = reader.readShort();
        int hheaDescender = reader.readShort();
        int hheaLineGap = reader.readShort();
        reader.getStream().setPosition(reader.getStream().getPosition() + 24);
        int numberOfHMetrics = reader.readUShort();
        HorizontalMetrics hmtx = new HorizontalMetrics(seek(reader, tables, "hmtx"), numberOfHMetrics, maxp.numGlyphs);
        CmapTable cmap = new CmapTable(seek(reader, tables, "cmap"));

        int ascent = hheaAscender;
        int descent = -hheaDescender;
        FontInfo info = new FontInfo();
        if (tables.containsKey("OS/2")) {
            FontMetricsTable os2 = new FontMetricsTable(seek(reader, tables, "OS/2"));
            ascent = os2.ascenderWin;
            descent = os2.descenderWin;
            info.setWeight((short) os2.weight);
            info.setStrikeoutSize(os2.strikeoutSize);
            info.setCapHeight(os2.heightCap);
            info.setXHeight(os2.heightX);
        }
        // Line spacing as GDI gives it: the cell height plus what hhea's line gap adds beyond it.
        int externalLeading = Math.max(0, hheaLineGap - ((ascent + descent) - (hheaAscender - hheaDescender)));
        int style = head.macStyle & 3;

        info.load(names);
        // The FontInfo members carry the values its callers read from them (graphics.FontFamily,
        // font.FontFamily, StringMetrics): style bits under unitsPerEm and index, the em size
        // under ascent, the ascent under descent, the descent under lineGap and the line spacing
        // under xMin.
        info.setUnitsPerEm(style);
        info.setIndex(style);
        info.setAscent(head.unitsPerEm & 0xffff);
        info.setDescent(ascent);
        info.setLineGap(descent);
        info.setXMin(ascent + descent + externalLeading);
        info.setCmap(cmap);
        info.setBounds(cmap.getGlyph(hmtx));
        info.setSymbolic(cmap.hasWindowsUnicode());
        info.setSource(source);
        info.setData(data);
        return info;
    }

    private static String faceKey(NameTable names) {
        String fullName = names.getName(4);
        return fullName != null ? fullName : names.getName(1) + " " + names.getName(2);
    }

    private static NameTable readNames(BinaryReader reader, Map<String, int[]> tables) {
        return new NameTable(seek(reader, tables, "name"));
    }

    private static BinaryReader seek(BinaryReader reader, Map<String, int[]> tables, String tag) {
        int[] table = tables.get(tag);
        if (table == null) {
            throw new FontFormatException("The font has no '" + tag + "' table.");
        }
        reader.getStream().setPosition(table[0] & 0xffffffffL);
        return reader;
    }

    /**
     * Table tag to {offset, length} for the face whose offset table starts at offset.
     */
    private static Map<String, int[]> readDirectory(BinaryReader reader, int offset) {
        reader.getStream().setPosition(offset + 4);
        int numTables = reader.readUShort();
        reader.getStream().setPosition(offset + 12);
        Map<String, int[]> tables = new HashMap<String, int[]>();
        for (int i = 0; i < numTables; i++) {
            String tag = new String(reader.readBytes(4), java.nio.charset.StandardCharsets.ISO_8859_1);
            reader.readInt();
            tables.put(tag, new int[]{reader.readInt(), reader.readInt()});
        }
        return tables;
    }

    /**
     * Offsets of the faces' offset tables: one for a font file, one per face for a collection,
     * none for data that is no font.
     */
    private static int[] faceOffsets(BinaryReader reader, long length) {
        if (length < 12) {
            return new int[0];
        }
        reader.getStream().setPosition(0);
        int tag = reader.readInt();
        if (tag == TAG_TTCF) {
            reader.readInt();
            int count = reader.readInt();
            int[] offsets = new int[count];
            for (int i = 0; i < count; i++) {
                offsets[i] = reader.readInt();
            }
            return offsets;
        }
        return tag == VERSION_TRUETYPE || tag == TAG_OTTO || tag == TAG_TRUE ? new int[]{0} : new int[0];
    }

    private static byte[] readAll(FontSource source) {
        ByteStream stream = source.getFontInfo();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[65536];
            int read;
            while ((read = stream.read(buffer, 0, buffer.length)) > 0) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } finally {
            stream.close();
        }
    }
}
