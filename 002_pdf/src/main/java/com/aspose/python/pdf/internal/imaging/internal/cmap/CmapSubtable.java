package com.aspose.python.pdf.internal.imaging.internal.cmap;

import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.imaging.internal.cff.FontTableContext;
import com.aspose.python.pdf.internal.imaging.internal.cff.GlyphSource2;
import com.aspose.python.pdf.internal.imaging.internal.cff.GlyphTable;
import com.aspose.python.pdf.internal.imaging.internal.util.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.util.BinaryWriter;

/**
 * One subtable of a font's cmap table: a platform and encoding, and the mapping of character codes
 * to glyph indices in one of the cmap formats, which the subclasses read and write.
 */
public class CmapSubtable
{
    private final int platformId;
    private final int encodingId;
    private final FontTableContext flags;

    public CmapSubtable(int platformId, int encodingId, FontTableContext flags)
    {
        this.platformId = platformId;
        this.encodingId = encodingId;
        this.flags = flags;
    }

    public int getPlatformId()
    {
        return platformId;
    }

    public int getEncodingId()
    {
        return encodingId;
    }

    /** The font flags of the cmap table that holds this subtable. */
    public FontTableContext getFlags()
    {
        return flags;
    }

    /** Reads the subtable's fields after its format; the subclasses read their own. */
    public void readTable(BinaryReader reader)
    {
    }

    /** Writes the subtable from its format on; the subclasses write their own. */
    public void writeTable(BinaryWriter writer)
    {
    }

    /** Adds a code's glyph where the format takes added mappings. */
    void addMapping(int characterCode, int glyphIndex)
    {
    }

    /** The glyph index of a character code; 0 (the missing glyph) where the subtable maps none. */
    public int getGlyphIndex(char characterCode)
    {
        return 0;
    }

    /** The glyphs of all codes the subtable maps, with their horizontal metrics. */
    public GlyphTable buildGlyphTable(GlyphSource2 glyphs)
    {
        return new GlyphTable(false);
    }

    /** Platform 3 with encoding 4 (Windows Big5) maps Big5 codes, not Unicode characters. */
    public boolean isSingleByte()
    {
        return (platformId & 0xFFFF) != 3 || (encodingId & 0xFFFF) != 4;
    }

    /** The Big5 bytes of a character, lead byte first, for a subtable that maps Big5 codes. */
    public byte[] toByteSequence(char c)
    {
        byte[] unicode = CodePageEncoding.getLittleEndianUnicode().getBytes(new char[] { c });
        return CodePageEncoding.convert(CodePageEncoding.getLittleEndianUnicode(), CodePageEncoding.getEncodingByName("big5"), unicode);
    }
}
