/*
 * Header record with a view rectangle and a clip rectangle, signature and version words, size
 * limits, a page count, offsets and two Point2 tables. size() reports a fixed 80 bytes whatever
 * the field values are.
 */
package com.aspose.python.barcode.internal.records4;

public class FileHeader extends Structure {
	public Rectangle2 viewBox = new Rectangle2();
	public Rectangle2 clipBox = new Rectangle2();
	public long signature = 0x464D4520L;
	public long version = 0x00010000;
	public long flags = 0;
	public long reserved = 0;
	public int minSize = 0;
	public int maxSize = 0;
	public long pageCount = 0;
	public long offset = 0;
	public long lastOffset = 0;
	public Point2 primaryTable = new Point2();
	public Point2 secondaryTable = new Point2();
	@Override
	public int size() { return 80; }
}
