package com.aspose.python.pdf.internal.font;

/** A glyph that a table maps twice or cannot map. */
public class GlyphMappingException extends FontException
{
    public GlyphMappingException(GlyphCode glyph, String tableName, Throwable cause)
    {
        super("Glyph " + glyph + " cannot be mapped in table " + tableName, cause);
    }
}
