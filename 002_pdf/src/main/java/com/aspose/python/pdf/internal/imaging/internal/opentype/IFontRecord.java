package com.aspose.python.pdf.internal.imaging.internal.opentype;

/**
 * A table of a parsed font file, by its four-letter tag.
 */
public interface IFontRecord
{
    String getTag();
}
