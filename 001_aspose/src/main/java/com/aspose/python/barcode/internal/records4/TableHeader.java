/*
 * Magic and reserved words followed by 4-byte entries. size() is 8 plus 4 per entry, so 3 entries
 * give 20.
 */
package com.aspose.python.barcode.internal.records4;

public class TableHeader extends Structure {
	public long magic = 0x08007664L;
	public long reserved = 0;
	public int[] entries = {};
	private static final int HEADER_SIZE = 8;
	@Override
	public int size() { return HEADER_SIZE + 4 * this.entries.length; }
}
