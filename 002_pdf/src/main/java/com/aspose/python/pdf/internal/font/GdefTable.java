/*
 * Reads a GDEF table: the header's version and subtable offsets, then each subtable whose offset
 * is nonzero (glyph class definitions, mark attachment classes, mark glyph sets and the attachment
 * list). The getters call ensureLoaded before returning the fields that read fills in. If a read
 * hits one of three caught exceptions, parsed stays false, and isParsed reports that. toClassType
 * checks class numbers against the GlyphClass range of 0 to 4.
 */
package com.aspose.python.pdf.internal.font;

import com.aspose.python.pdf.internal.imaging.internal.fontio.FontDataReader;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

public class GdefTable extends FontTable implements Parsable {
    static final String TAG = "GDEF";
    static final String TAG_LOWER = "gdef";
    public static String getTag() { return TAG; }
    public float getVersion() { ensureLoaded(); return version; }
    public ClassDef getGlyphClassDef() { ensureLoaded(); return glyphClassDef; }
    public ClassDef getMarkAttachClassDef() { ensureLoaded(); return markAttachClassDef; }
    public MarkGlyphSets getMarkGlyphSets() { ensureLoaded(); return markGlyphSets; }
    /** The table is read on first use (as the other tables are), so this reads it. */
    @Override
    public boolean isParsed() {
        ensureLoaded();
        return parsed;
    }

    /**
     * A class number from 0 to 4 is returned unchanged as a byte, matching GlyphClass.NONE through
     * COMPONENT_GLYPH. For example, 3 gives MARK_GLYPH, while 5 or -1 throws ArgumentException2.
     */
    public static  byte toClassType(int classNumber) {
        if (classNumber >= 0 && classNumber <= 4)
            return (byte) classNumber;
        throw new ArgumentException2(StringHelper.format("Incorrect class number = {0} passed to calculate GDEF class type",
                new Object[]{Integer.valueOf(classNumber)}));
    }

    /**
     * Set only at the end of read, after every present subtable and the base read have succeeded.
     */
    protected boolean parsed = false;
    private float version;
    private ClassDef glyphClassDef = null;
    private ClassDef markAttachClassDef = null;
    private MarkGlyphSets markGlyphSets = null;
    private AttachList attachList = null;

    GdefTable(SfntFile sfnt, TrueTypeFont font) { super(sfnt, font); }
    GdefTable(TableData source, long offset, long length, long checksum) { super(source, offset, length, checksum); }
    @Override
    void read(FontDataReader reader) {
        try {
            // Header offsets are relative to the start of this table, which is why each subtable
            // below is given getOffset() together with its own offset.
            reader.seek(TypeHelper.toInt(Long.valueOf(getOffset()), 10));
            // majorVersion and minorVersion (1.0, 1.2, 1.3), not a 16.16 number: 1.2 is 0x00010002.
            version = reader.readUInt16() + reader.readUInt16() / 10f;
            // The fields are read in header order, so each read lands on the next field; the
            // ligature caret offset is read to move past it.
            int glyphClassDefOffset = reader.readUInt16();
            int attachListOffset = reader.readUInt16();
            int ligatureCaretListOffset = reader.readUInt16();
            int markAttachClassDefOffset = reader.readUInt16();
            // The mark glyph sets offset is read only when the version is 1.2 or later. Otherwise it
            // stays 0 and that subtable is skipped.
            int markGlyphSetsOffset = (version >= TypeHelper.toFloat(Double.valueOf(1.2), 14)) ? reader.readUInt16()
                    : TypeHelper.convertToInt(Integer.valueOf(0), 9);

            // A zero offset means the subtable is absent and its field stays null; for example,
            // version 1.0 reads no mark glyph sets because that offset stays 0.
            if (TypeHelper.convertToInt(Integer.valueOf(glyphClassDefOffset), 8) != 0)
                glyphClassDef = CodeRange.read(new ClassDef(TypeHelper.toInt(Long.valueOf(getOffset()), 10),
                        TypeHelper.toInt(Integer.valueOf(glyphClassDefOffset), 8)), reader);
            if (TypeHelper.convertToInt(Integer.valueOf(markAttachClassDefOffset), 8) != 0)
                markAttachClassDef = CodeRange.read(new ClassDef(TypeHelper.toInt(Long.valueOf(getOffset()), 10),
                        TypeHelper.toInt(Integer.valueOf(markAttachClassDefOffset), 8)), reader);
            if (TypeHelper.convertToInt(Integer.valueOf(markGlyphSetsOffset), 8) != 0)
                markGlyphSets = CodeRange.read(new MarkGlyphSets(TypeHelper.toInt(Long.valueOf(getOffset()), 10),
                        TypeHelper.toInt(Integer.valueOf(markGlyphSetsOffset), 8)), reader);
            // Read last even though its offset comes second in the header; each subtable is handed
            // its own offsets, so this order does not follow the header.
            if (TypeHelper.convertToInt(Integer.valueOf(attachListOffset), 8) != 0)
                attachList = CodeRange.read(new AttachList(TypeHelper.toInt(Long.valueOf(getOffset()), 10),
                        TypeHelper.toInt(Integer.valueOf(attachListOffset), 8)), reader);
            super.read(reader);
            parsed = true;
        }
        catch (GlyphMappingException| TableReadException| CmapFormatException e){

        }
    }

    /**
     * Names are registered for values 1 to 4 only; NONE (0) has a constant but no registered name.
     */
    static final class GlyphClass extends EnumBase {
        static {
            EnumBase.register(new EnumBase.ValueNameMapper(GlyphClass.class,Byte.class) {{

                addValue("BaseGlyph", 1L);
                addValue("LigatureGlyph", 2L);
                addValue("MarkGlyph", 3L);
                addValue("ComponentGlyph", 4L);}});
        }
        private GlyphClass() { }

        public final static byte BASE_GLYPH = 1;

        public final static byte LIGATURE_GLYPH = 2;

        public final static byte MARK_GLYPH = 3;

        public final static byte COMPONENT_GLYPH = 4;

        public final static byte NONE = 0;
    }
}
