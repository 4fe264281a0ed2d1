package com.aspose.python.pdf.internal.imaging.internal.font;

/**
 * An entry of a font file's table directory: the table's tag, checksum, and where its data lies
 * in the file.
 */
public class TableRecord
{
	public final String tag;
	public final int checksum;
	public final int offset;
	public final int length;

	public TableRecord(String tag, int checksum, int offset, int length)
	{
		this.tag = tag;
		this.checksum = checksum;
		this.offset = offset;
		this.length = length;
	}
}
