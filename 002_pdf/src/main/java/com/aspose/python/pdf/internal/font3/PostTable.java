/*
 * Parses and writes a font's PostScript table and rewrites its glyph names when glyphs are subset.
 * The fixed header is kept for every version. Only version 2.0 adds a per-glyph name index array
 * and a list of length-prefixed custom names; 1.0 and 3.0 end after the header, and any other
 * version throws. Name indexes below 258 refer to the standard Macintosh glyph set and carry no
 * string, while indexes from 258 up to Short.MAX_VALUE select entry index - 258 in glyphNames.
 */
package com.aspose.python.pdf.internal.font3;

import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.ms.System.CharacterException;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.imaging.internal.dictionary.PairList;
import com.aspose.python.pdf.internal.xmlio.BinaryReader;
import com.aspose.python.pdf.internal.xmlio.DataWriter;

public class PostTable extends FontTable {

    public int version;
    public int italicAngle;
    public short underlinePosition;
    public short underlineThickness;
    public int isFixedPitch;
    public int minMemType42;
    public int maxMemType42;
    public int minMemType1;
    public int maxMemType1;

    public static final int VERSION_1_0 = 0x00010000;
    public static final int VERSION_2_0 = 0x00020000;
    public static final int VERSION_2_5 = 0x00025000;
    public static final int VERSION_3_0 = 0x00030000;

    public int glyphNameCount;
    public int[] glyphNameIndexes;
    public GenericList<String> glyphNames;

    private static final int MAC_STANDARD_GLYPH_COUNT = 258;

    public PostTable(BinaryReader reader) {
        version = reader.readInt();
        italicAngle = reader.readInt();
        underlinePosition = reader.readShort();
        underlineThickness = reader.readShort();
        isFixedPitch = reader.readInt();
        minMemType42 = reader.readInt();
        maxMemType42 = reader.readInt();
        minMemType1 = reader.readInt();
        maxMemType1 = reader.readInt();

        switch (version) {
            case VERSION_2_0:
                break;

            case VERSION_1_0:
            case VERSION_3_0:
                return;

            default:
                throw new CharacterException("Unexpected PostScript table version.");
        }

        glyphNameCount = reader.readUInt32() & 0xFFFF;
        glyphNameIndexes = new int[glyphNameCount];

        // maxIndex tracks the largest index that names a custom string, which sets how many
        // strings follow the array.
        int maxIndex = 0;
        for (int i = 0; i < glyphNameIndexes.length; i++) {
            int glyphNameIndex = reader.readUInt32();
            glyphNameIndexes[i] = glyphNameIndex & 0xFFFF;
            // indexes above Short.MAX_VALUE are not names stored in this table
            if ((glyphNameIndex & 0xFFFF) <= Short.MAX_VALUE) {
                maxIndex = MathHelper.max(glyphNameIndex & 0xFFFF, maxIndex);
            }
        }

        // With a largest index of 260, the table holds 260 - 258 + 1 = 3 names. If every index is
        // standard, the result is negative and clamped to 0, so no strings are read.
        int sizeNames = maxIndex - MAC_STANDARD_GLYPH_COUNT + 1;
        if (sizeNames < 0) {
            sizeNames = 0;
        }

        glyphNames = new GenericList<String>(sizeNames);
        for (int i = 0; i < sizeNames; ++i) {
            String glyphName = readGlyphName(reader);
            glyphNames.addItem(glyphName);
        }
    }


    @Override
    public void write(DataWriter writer) {

        writer.writeInt(version);
        writer.writeInt(italicAngle);
        writer.writeShort(underlinePosition);
        writer.writeShort(underlineThickness);
        writer.writeInt(isFixedPitch);
        writer.writeInt(minMemType42);
        writer.writeInt(maxMemType42);
        writer.writeInt(minMemType1);
        writer.writeInt(maxMemType1);

        switch (version) {
            case VERSION_2_0:
                break;

            case VERSION_1_0:
            case VERSION_3_0:
                return;

            default:
                throw new CharacterException("Unexpected PostScript table version.");
        }

        // The index array is written as stored, one 16-bit value per entry, followed by the names
        // in list order.
        writer.writeShort(glyphNameCount);

        for (int i : glyphNameIndexes)
            writer.writeShort(i);

        for (int i = 0; i < glyphNames.size(); i++) {
            writeGlyphName(glyphNames.get_Item(i), writer);
        }
    }

    public void subsetGlyphs(PairList<Integer, Integer> glyphIDList) {

        // The four memory-usage fields are reset to 0 for every version before any name work.
        minMemType42 = 0;
        maxMemType42 = 0;
        minMemType1 = 0;
        maxMemType1 = 0;


        switch (version) {
            case VERSION_1_0:
            case VERSION_3_0:
                break;

            case VERSION_2_0:
                remapGlyphNames(glyphIDList);
                break;

            default:
                throw new CharacterException("Unexpected PostScript table version.");
        }
    }

    private void remapGlyphNames(PairList<Integer, Integer> glyphIDList) {
        // Indexed by new glyph ID, so every new ID in the list must be below the list size; slots
        // that are not filled stay 0.
        int[] names = new int[glyphIDList.size()]; // name index for each new glyph id
        GenericList<String> remappedNames = new GenericList<String>(); // the remapped names


        for (int i = 0; i < glyphIDList.size(); i++) {
            int oldID = glyphIDList.getKeys().get_Item(i);
            int newID = glyphIDList.getValues().get_Item(i);

            // glyphs without an entry in this table get the .notdef name
            int nameIndex = (oldID >= 0 && oldID < glyphNameIndexes.length) ? glyphNameIndexes[oldID] : 0;

            // A custom index that points past the names actually read is treated as 0 instead of
            // failing on lookup.
            if (nameIndex >= MAC_STANDARD_GLYPH_COUNT && nameIndex <= Short.MAX_VALUE
                    && nameIndex - MAC_STANDARD_GLYPH_COUNT >= glyphNames.size()) {
                nameIndex = 0;
            }

            // Custom names are copied in order of first use and renumbered from 258: the first old
            // glyph with a custom name gets 258, the next gets 259, and so on, even when two old
            // glyphs share a name.
            if (nameIndex >= MAC_STANDARD_GLYPH_COUNT && nameIndex <= Short.MAX_VALUE) {
                String name = glyphNames.get_Item(nameIndex - MAC_STANDARD_GLYPH_COUNT);
                remappedNames.addItem(name);
                names[newID] = (MAC_STANDARD_GLYPH_COUNT + remappedNames.size() - 1) & 0xFFFF;
            } else {
                // Standard indexes and indexes above Short.MAX_VALUE are carried over unchanged.
                names[newID] = nameIndex & 0xFFFF;
            }
        }

        glyphNameCount = glyphIDList.size() & 0xFFFF;
        glyphNameIndexes = names;
        glyphNames = remappedNames;
    }

    private static String readGlyphName(BinaryReader reader) {
        // Names are Pascal strings: one length byte, masked so that lengths up to 255 are read,
        // followed by that many bytes decoded as ASCII.
        int len = reader.readByte() & 0xFF;
        byte[] chars = reader.readBytes(len);
        return CodePageEncoding.getAscii().getString(chars);
    }

    private static void writeGlyphName(String name, DataWriter writer) {

        // Byte.MAX_VALUE * 2 + 1 is 255, the most a single length byte holds; the cast below
        // stores 255 as -1, which the reader's 0xFF mask turns back into 255.
        if (name.length() > Byte.MAX_VALUE * 2 + 1)
            throw new CharacterException("The PostScript glyph name is too long.");

        byte[] data = CodePageEncoding.getAscii().getBytes(name);

        writer.writeByte((byte) data.length);
        writer.writeBytes(data, 0, data.length);
    }
}
