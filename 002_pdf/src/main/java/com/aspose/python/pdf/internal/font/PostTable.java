/*
 * Holds the post table's header fields and, for a table whose version is 0x00020000, a name for
 * each glyph plus a reverse map from name to glyph. readTable turns the stored name indices into
 * strings: indices below 258 come from the fixed Macintosh list and higher ones from the
 * length-prefixed strings that follow. writeTable reverses this, looking each name up in that list
 * and appending the rest as new strings. setGlyphName and setGlyphNames switch the version to
 * 0x00020000 so the names get written. Each accessor calls ensureLoaded first, and each setter
 * ends with markModified(true).
 */
package com.aspose.python.pdf.internal.font;

import com.aspose.python.pdf.internal.imaging.internal.fontio.FontDataReader;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The PostScript table ('post'): italic angle, underline position and thickness, fixed pitch, and
 * in version 2.0 the glyph names (the 258 standard Macintosh names by number, others as strings).
 */
public class PostTable extends FontTable {
    static final String TAG = "post";

    /** The standard Macintosh glyph order that version 2.0 name indices below 258 refer to. */
    private static final String[] MAC_GLYPH_NAMES = (".notdef .null nonmarkingreturn space exclam quotedbl numbersign "
            + "dollar percent ampersand quotesingle parenleft parenright asterisk plus comma hyphen period slash zero one "
            + "two three four five six seven eight nine colon semicolon less equal greater question at A B C D E F G H I J "
            + "K L M N O P Q R S T U V W X Y Z bracketleft backslash bracketright asciicircum underscore grave a b c d e f "
            + "g h i j k l m n o p q r s t u v w x y z braceleft bar braceright asciitilde Adieresis Aring Ccedilla Eacute "
            + "Ntilde Odieresis Udieresis aacute agrave acircumflex adieresis atilde aring ccedilla eacute egrave "
            + "ecircumflex edieresis iacute igrave icircumflex idieresis ntilde oacute ograve ocircumflex odieresis otilde "
            + "uacute ugrave ucircumflex udieresis dagger degree cent sterling section bullet paragraph germandbls "
            + "registered copyright trademark acute dieresis notequal AE Oslash infinity plusminus lessequal greaterequal "
            + "yen mu partialdiff summation product pi integral ordfeminine ordmasculine Omega ae oslash questiondown "
            + "exclamdown logicalnot radical florin approxequal Delta guillemotleft guillemotright ellipsis "
            + "nonbreakingspace Agrave Atilde Otilde OE oe endash emdash quotedblleft quotedblright quoteleft quoteright "
            + "divide lozenge ydieresis Ydieresis fraction currency guilsinglleft guilsinglright fi fl daggerdbl "
            + "periodcentered quotesinglbase quotedblbase perthousand Acircumflex Ecircumflex Aacute Edieresis Egrave "
            + "Iacute Icircumflex Idieresis Igrave Oacute Ocircumflex apple Ograve Uacute Ucircumflex Ugrave dotlessi "
            + "circumflex tilde macron breve dotaccent ring cedilla hungarumlaut ogonek caron Lslash lslash Scaron scaron "
            + "Zcaron zcaron brokenbar Eth eth Yacute yacute Thorn thorn minus multiply onesuperior twosuperior "
            + "threesuperior onehalf onequarter threequarters franc Gbreve gbreve Idotaccent Scedilla scedilla Cacute "
            + "cacute Ccaron ccaron dcroat").split(" ");

    /**
     * The reverse of MAC_GLYPH_NAMES, mapping a name to its position; writeTable uses it to find a
     * standard index, for example "A" maps to 36.
     */
    private static final Map<String, Integer> MAC_GLYPH_INDEX = new HashMap<String, Integer>();

    static {
        for (int i = 0; i < MAC_GLYPH_NAMES.length; i++) {
            MAC_GLYPH_INDEX.put(MAC_GLYPH_NAMES[i], i);
        }
    }

    /**
     * Used for a table that is never read. Any version other than 0x00020000 has no names read or
     * written, and hasGlyphNames then returns false.
     */
    private int version = 0x00030000;
    private int italicAngle;
    private short underlinePosition;
    private short underlineThickness;
    private int isFixedPitch;
    /**
     * Four 32-bit values that are read and written back unchanged.
     */
    private final int[] memoryUsage = new int[4];
    /** Version 2.0: the glyph index of each name, and the name of each glyph (null for none). */
    private final Map<String, Long> glyphIndexes = new HashMap<String, Long>();
    /**
     * Empty until a version 0x00020000 table is read or names are set. The array index is the
     * glyph, and a slot may be null.
     */
    private String[] glyphNames = new String[0];

    PostTable(SfntFile sfnt, TrueTypeFont font) {
        super(sfnt, font);
    }

    PostTable(TableData data, long sfOffset, long offset, long length) {
        super(data, sfOffset, offset, length);
    }

    public static String getTag() {
        return TAG;
    }

    @Override
    void readTable(FontDataReader reader) {
        super.readTable(reader);
        version = reader.readInt32();
        italicAngle = reader.readInt32();
        underlinePosition = reader.readFWord();
        underlineThickness = reader.readFWord();
        isFixedPitch = reader.readInt32();
        for (int i = 0; i < memoryUsage.length; i++) {
            memoryUsage[i] = reader.readInt32();
        }
        // Only this exact version carries names; any other version stops after the header.
        if (version == 0x00020000) {
            int glyphCount = reader.readUInt16();
            int[] nameIndexes = new int[glyphCount];
            int customCount = 0;
            for (int i = 0; i < glyphCount; i++) {
                nameIndexes[i] = reader.readUInt16();
                // customCount ends as one more than the highest index past the standard ones. For
                // example, indices 3, 258 and 260 give 260 - 258 + 1 = 3 strings to read, one of
                // which no glyph uses.
                customCount = Math.max(customCount, nameIndexes[i] - MAC_GLYPH_NAMES.length + 1);
            }
            String[] customNames = new String[customCount];
            // Reading stops at the table's end, so in a short table the remaining customNames stay
            // null and the glyphs pointing at them get a null name.
            for (int i = 0; i < customCount && reader.getPosition() < getOffset() + getLength(); i++) {
                // Each string is a length byte followed by that many bytes, decoded as ISO-8859-1
                // so each byte becomes one char.
                customNames[i] = new String(reader.readBytes(reader.readUInt8()), StandardCharsets.ISO_8859_1);
            }
            glyphNames = new String[glyphCount];
            for (int i = 0; i < glyphCount; i++) {
                int index = nameIndexes[i];
                glyphNames[i] = index < MAC_GLYPH_NAMES.length ? MAC_GLYPH_NAMES[index] : customNames[index - MAC_GLYPH_NAMES.length];
                // The first glyph with a name keeps it: if glyphs 5 and 9 are both "a",
                // getGlyphIndex("a") returns 5.
                if (glyphNames[i] != null && !glyphIndexes.containsKey(glyphNames[i])) {
                    glyphIndexes.put(glyphNames[i], (long) i);
                }
            }
        }
    }

    /** A version 2.0 table names every glyph: standard names by number, the others as strings after the indices. */
    @Override
    void writeTable(byte[][] data, long[] offsets, long[] lengths) {
        if (!isWritable()) {
            super.writeTable(data, offsets, lengths);
            return;
        }
        MemoryStream stream = new MemoryStream();
        BigEndianWriter writer = new BigEndianWriter(stream, true);
        try {
            // The header order mirrors readTable.
            writer.write(version);
            writer.write(italicAngle);
            writer.writeFWord(underlinePosition);
            writer.writeFWord(underlineThickness);
            writer.write(isFixedPitch);
            for (int value : memoryUsage) {
                writer.write(value);
            }
            if (version == 0x00020000) {
                List<String> customNames = new ArrayList<String>();
                writer.writeUInt16(glyphNames.length);
                for (String name : glyphNames) {
                    // A null name is written as index 0, so it reads back as ".notdef". A name
                    // missing from the standard list gets the next index from 258 on, and its
                    // string is queued. For example, [".notdef", "A", "uni0411"] writes 0, 36 and
                    // 258, followed by one string.
                    Integer standard = name == null ? Integer.valueOf(0) : MAC_GLYPH_INDEX.get(name);
                    if (standard == null) {
                        standard = MAC_GLYPH_NAMES.length + customNames.size();
                        customNames.add(name);
                    }
                    writer.writeUInt16(standard);
                }
                // The strings follow all indices, in the order their indices were handed out,
                // which is the order readTable maps them back in.
                for (String name : customNames) {
                    byte[] bytes = name.getBytes(StandardCharsets.ISO_8859_1);
                    // Writes a length byte and then the bytes, matching readTable's readUInt8
                    // followed by readBytes.
                    writer.writeByte((byte) bytes.length);
                    writer.write(bytes);
                }
            }
            writeTableData(writer, stream, data, offsets, lengths);
        } finally {
            writer.dispose();
        }
    }

    /** The glyph the name stands for (version 2.0 names); 0 (.notdef) for an unknown name. */
    public long getGlyphIndex(String name) {
        // An unknown name and a name mapped to glyph 0 both give 0.
        ensureLoaded();
        Long index = glyphIndexes.get(name);
        return index == null ? 0 : index;
    }

    /** Whether the table names the glyphs (version 2.0). */
    public boolean hasGlyphNames() {
        ensureLoaded();
        return version == 0x00020000;
    }

    /** The glyph's name (version 2.0); null when it has none. */
    public String getGlyphName(long glyph) {
        ensureLoaded();
        // A negative glyph or one past the array gives null instead of throwing.
        return glyph >= 0 && glyph < glyphNames.length ? glyphNames[(int) glyph] : null;
    }

    /** Names one glyph (a name already given to a glyph keeps that glyph); the table becomes a version 2.0 one. */
    public void setGlyphName(long glyph, String name) {
        ensureLoaded();
        // The array grows to glyph + 1 slots; any new slots in between stay null, and writeTable
        // writes them as index 0.
        if (glyph >= glyphNames.length) {
            glyphNames = java.util.Arrays.copyOf(glyphNames, (int) glyph + 1);
        }
        glyphNames[(int) glyph] = name;
        if (!glyphIndexes.containsKey(name)) {
            glyphIndexes.put(name, glyph);
        }
        version = 0x00020000;
        markModified(true);
    }

    /** Names the glyphs (name to glyph index); the table becomes a version 2.0 one. */
    public void setGlyphNames(HashDictionary<String, Long> names) {
        ensureLoaded();
        // All earlier names are dropped. The array is sized to the highest index plus one: {"a":
        // 3, "b": 1} gives four slots, with 0 and 2 left null.
        glyphIndexes.clear();
        long count = 0;
        for (String name : names.getKeys()) {
            long index = names.get_Item(name);
            glyphIndexes.put(name, index);
            count = Math.max(count, index + 1);
        }
        glyphNames = new String[(int) count];
        for (Map.Entry<String, Long> entry : glyphIndexes.entrySet()) {
            glyphNames[(int) (long) entry.getValue()] = entry.getKey();
        }
        version = 0x00020000;
        markModified(true);
    }

    /** The italic angle in degrees counter-clockwise from the vertical (a 16.16 fixed number in the table). */
    public double getItalicAngle() {
        ensureLoaded();
        // Divides the 16.16 value by 65536, so a stored -819200 gives -12.5.
        return italicAngle / 65536.0;
    }

    public short getUnderlinePosition() {
        ensureLoaded();
        return underlinePosition;
    }

    public void setUnderlinePosition(short value) {
        ensureLoaded();
        // Stored as given; writeTable writes it through writeFWord.
        underlinePosition = value;
        markModified(true);
    }

    public short getUnderlineThickness() {
        ensureLoaded();
        return underlineThickness;
    }

    public void setUnderlineThickness(short value) {
        ensureLoaded();
        underlineThickness = value;
        markModified(true);
    }
}
