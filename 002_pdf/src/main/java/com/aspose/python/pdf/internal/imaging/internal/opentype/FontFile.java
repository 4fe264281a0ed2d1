package com.aspose.python.pdf.internal.imaging.internal.opentype;

import java.util.ArrayList;
import java.util.List;

/**
 * One face of a parsed font file (a font file holds one, a collection several), with the tables
 * read from it.
 */
public class FontFile
{
    public final List<IFontRecord> records = new ArrayList<IFontRecord>();
}
