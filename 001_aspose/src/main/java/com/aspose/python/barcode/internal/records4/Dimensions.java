/*
 * Width and height pair held as two ints, 8 bytes. arraySize gives the bytes for an array, so 3
 * entries take 24 and an empty array takes 0.
 */
package com.aspose.python.barcode.internal.records4;

import com.aspose.python.barcode.internal.graphics.IntPoint;

public class Dimensions extends Structure {
	public Dimensions() { }
	public Dimensions(int width, int height) {
		this.width = width;
		this.height = height;
	}
	public Dimensions(IntPoint point) {
		this.width = point.getX();
		this.height = point.getY();
	}
	public int width = 0;
	public int height = 0;
	private static final int HEADER_SIZE = 8;
	@Override
	public int size() { return HEADER_SIZE; }
	public static int arraySize(Dimensions[] coordinates) { return HEADER_SIZE * coordinates.length; }
}
