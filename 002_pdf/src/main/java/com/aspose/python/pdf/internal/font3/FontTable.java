package com.aspose.python.pdf.internal.font3;

import com.aspose.python.pdf.internal.xmlio.DataWriter;

/**
 * One table of an sfnt font file (cmap, maxp, post, CFF ...), read when the table is built.
 */
public abstract class FontTable {
	/**
	 * Writes the table's data in its file format.
	 */
	public abstract void write(DataWriter writer);
}
