package com.aspose.python.pdf.internal.imaging.internal.font;

import com.aspose.python.pdf.internal.imaging.internal.fontio.FontDataWriter;

/**
 * A table of a TrueType or OpenType font as read from the font file; each table writes itself back
 * in its file form when a font is rebuilt.
 */
public abstract class FontSource2
{
	public abstract void write(FontDataWriter writer);
}
