/*
 * Parses, rewrites and serializes a font PostScript table. The constructor reads a fixed header
 * and, for VERSION_2_0 only, a per-glyph name index array followed by length-prefixed custom glyph
 * names. write emits the same fields in the same order. read(CharIndexMap) needs the arrays filled
 * by the constructor and leaves them matching the map for a later write. Any version other than
 * VERSION_1_0, VERSION_2_0 or VERSION_3_0 makes each of the three throw InvalidOperationException.
 */
package com.aspose.python.pdf.internal.imaging.internal.font;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.collections.ArrayList2;
import com.aspose.python.pdf.internal.imaging.internal.fontio.CharIndexMap;
import com.aspose.python.pdf.internal.imaging.internal.fontio.FontDataReader;
import com.aspose.python.pdf.internal.imaging.internal.fontio.FontDataWriter;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;

public class PostScriptTable extends FontSource2 {
    
    // Fields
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
    /**
     * These three fields are filled only for VERSION_2_0; for other versions they keep their
     * defaults of 0 and null.
     */
    public int numberOfGlyphs;
    /**
     * Values below STANDARD_GLYPH_COUNT name a standard glyph, and values from 258 through
     * Short.MAX_VALUE select the glyphNames entry at value minus 258.
     */
    public int[] glyphNameIndex;
    public ArrayList2 glyphNames;

    // Glyph name indexes below this value refer to the standard glyph names.
    private static final int STANDARD_GLYPH_COUNT = 258;

    public PostScriptTable(FontDataReader reader) {

        // The read order here must match the write order in write, field for field.
        version = reader.readInt32();
        italicAngle = reader.readInt32();
        underlinePosition = reader.readInt16();
        underlineThickness = reader.readInt16();
        isFixedPitch = reader.readInt32();
        minMemType42 = reader.readInt32();
        maxMemType42 = reader.readInt32();
        minMemType1 = reader.readInt32();
        maxMemType1 = reader.readInt32();

        switch (version) {
            case VERSION_1_0:
            case VERSION_3_0:
                break;
            case VERSION_2_0:
                numberOfGlyphs = reader.readUInt16() & 0x0000FFFF;
                glyphNameIndex = new int[numberOfGlyphs];
                int maxGlyphNameIndex = 0;
                for (int i = 0; i < glyphNameIndex.length; i++) {
                    int glyphIndex = reader.readUInt16();
                    glyphNameIndex[i] = glyphIndex & 0x0000FFFF;
                    // Indexes above Short.MAX_VALUE stay in the array but do not raise the number
                    // of custom names read.
                    if ((glyphIndex & 0x0000FFFF) <= Short.MAX_VALUE) {
                        maxGlyphNameIndex = MathUtils.max(glyphIndex & 0x0000FFFF, maxGlyphNameIndex);
                    }
                }
                // Example: a largest in-range index of 260 gives 260 - 258 + 1 = 3 names to read;
                // if every index is below 258 the count clamps to 0 and no names are read.
                int glyphNameCount = Math.max(maxGlyphNameIndex - STANDARD_GLYPH_COUNT + 1, 0);
                glyphNames = new ArrayList2(glyphNameCount);
                for (int i = 0; i < glyphNameCount; i++) {
                    glyphNames.add(readPascalString(reader));
                }
                break;
            default:
                throw new InvalidOperationException("Unexpected PostScript table version.");
        }
    }

    @Override
    public void write(FontDataWriter writer) {
        writer.writeInt32(version);
        writer.writeInt32(italicAngle);
        writer.writeInt16(underlinePosition);
        writer.writeInt16(underlineThickness);
        writer.writeInt32(isFixedPitch);
        writer.writeInt32(minMemType42);
        writer.writeInt32(maxMemType42);
        writer.writeInt32(minMemType1);
        writer.writeInt32(maxMemType1);
        switch (version) {
            case VERSION_1_0:
            case VERSION_3_0:
                break;
            case VERSION_2_0:
                writer.writeInt16(numberOfGlyphs);
                // The names follow the index array in list order, so list entry i is the name for
                // index 258 + i.
                for (int n : glyphNameIndex)
                    writer.writeInt16(n);

                for (int i = 0, n1 = glyphNames.size(); i < n1; i++) {
                    writePascalString((String) glyphNames.get(i), writer);
                }

                break;
            default:
                throw new InvalidOperationException("Unexpected PostScript table version.");
        }
    }

    public final void read(CharIndexMap charIndexMap) {
        // The memory fields are zeroed for every version before the version check runs.
        minMemType42 = 0;
        maxMemType42 = 0;
        minMemType1 = 0;
        maxMemType1 = 0;
        switch (version) {
            case VERSION_1_0:
            case VERSION_3_0:
                break;
            case VERSION_2_0:
                readGlyphNames(charIndexMap);
                break;
            default:
                throw new InvalidOperationException("Unexpected PostScript table version.");
        }
    }

    // Rebuilds the glyph name indexes and custom glyph names for the remapped glyphs.
    private void readGlyphNames(CharIndexMap charIndexMap) {
        int count = charIndexMap.getCount();
        int[] newIndexes = new int[count];

        ArrayList2 newGlyphNames = new ArrayList2();
        for (int i = 0; i < count; i++) {
            // glyphIndex must lie within the old glyphNameIndex array and u must be below count,
            // or an array index exception is thrown.
            int glyphIndex = charIndexMap.getGlyphIndex(i);
            int u = TypeChecks.castTo(charIndexMap.getMappedIndex(i), int.class);
            int glyphNameIdx = glyphNameIndex[glyphIndex];
            // A custom name is appended once for each mapped glyph that references it. Names used
            // only by unmapped glyphs are dropped, and a name shared by two glyphs is copied
            // twice. The + is evaluated before the & mask.
            if (glyphNameIdx >= STANDARD_GLYPH_COUNT && glyphNameIdx <= Short.MAX_VALUE)
                newIndexes[u] = STANDARD_GLYPH_COUNT + newGlyphNames.add(
                        (String) glyphNames.get(glyphNameIdx - STANDARD_GLYPH_COUNT)) & 0x0000FFFF;
            else
                newIndexes[u] = glyphNameIdx & 0x0000FFFF;
        }

        numberOfGlyphs = count & 0x0000FFFF;
        glyphNameIndex = newIndexes;
        glyphNames = newGlyphNames;
    }

    // Reads a string prefixed by a one-byte length.
    private static String readPascalString(FontDataReader reader) {
        // The length byte is masked to the unsigned range 0 to 255, so a stored length of 200
        // reads 200 bytes rather than a negative count.
        byte[] bytes = reader.readBytes(reader.readByte() & 0x00FF);
        return CodePageEncoding.getAscii().getString(bytes);

    }

    private static void writePascalString(String s, FontDataWriter writer) {
        // The check counts characters rather than encoded bytes. The byte cast below stores
        // lengths up to 255; for example, 200 becomes (byte)-56, which readPascalString reads back
        // as 200.
        if (s.length() > 255)
            throw new InvalidOperationException("The PostScript glyph name is too long.");

        byte[] bytes = CodePageEncoding.getAscii().getBytes(s);
        writer.writeByte((byte) bytes.length);
        writer.writeBytes(bytes, 0, bytes.length);
    }
}
