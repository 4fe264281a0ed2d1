/*
 * Coordinate pair narrowed to 16-bit shorts, 4 bytes per pair. The cast keeps only the low 16
 * bits, so 70000 becomes 4464. arraySize gives 4 bytes per element.
 */
package com.aspose.python.barcode.internal.records4;

import com.aspose.python.barcode.internal.graphics.IntPoint;

public class ShortPair extends Structure {
	public ShortPair() { }
	public ShortPair(int width, int height) {
		this.x = (short)(width);
		this.y = (short)(height);
	}
	public ShortPair(IntPoint point) {
		this.x = (short)(point.getX());
		this.y = (short)(point.getY());
	}
	public short x = 0;
	public short y = 0;
	private static final int HEADER_SIZE = 4;
	@Override
	public int size() { return HEADER_SIZE; }
	public static int arraySize(ShortPair[] coordinates) { return HEADER_SIZE * coordinates.length; }
}
