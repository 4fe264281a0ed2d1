package com.aspose.python.pdf.internal.imaging.internal.cff;

import com.aspose.python.pdf.internal.imaging.internal.util.BinaryWriter;

/**
 * A table of a TrueType or OpenType font as read from the font file; each table writes itself
 * back in its file form when a font is rebuilt.
 */
public abstract class FontTableContext
{
   abstract void write(BinaryWriter writer);
}
