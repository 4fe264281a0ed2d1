package com.aspose.python.pdf.internal.font;

import com.aspose.python.pdf.internal.imaging.internal.fontio.FontDataReader;

/**
 * A subtable of an OpenType table (a class definition, coverage or list of GDEF, GSUB, GPOS),
 * found at its offset in the font data and read by the table that holds it.
 */
abstract class CodeRange
{
    /** Where the subtable starts in the font data. */
    protected long offset;
    protected long length;

    CodeRange(long offset)
    {
        this.offset = offset;
    }

    CodeRange(long offset, long length)
    {
        this.offset = offset;
        this.length = length;
    }

    abstract void read(FontDataReader reader);

    /** Reads the subtable and hands it back. */
    static <T extends CodeRange> T read(T range, FontDataReader reader)
    {
        range.read(reader);
        return range;
    }
}
