package com.aspose.python.pdf.internal.imaging.internal.textflags;

/**
 * The option bits of a metafile text-out record.
 */
public final class RecordFlags
{
    /** The background fills the record's rectangle. */
    public static final int OPAQUE = 0x0002;
    /** The text is clipped to the record's rectangle. */
    public static final int CLIPPED = 0x0004;
    /** The text holds glyph indices, not characters. */
    public static final int RAW_GLYPHS = 0x0010;
    /** The text runs right to left. */
    public static final int RTL = 0x0080;

    private RecordFlags()
    {
    }
}
