package com.aspose.python.barcode.internal.serialization;

/**
 * What the EMF header record needs from the page: its size in pixels, the number of object
 * handles it uses (slot 0 included) and its resolution in dots per inch.
 */
public class PageHeader {
	public final int width;
	public final int height;
	public final int pageIndex;
	public final int resolution;

	public PageHeader(int width, int height, int pageIndex, int resolution) {
		this.width = width;
		this.height = height;
		this.pageIndex = pageIndex;
		this.resolution = resolution;
	}
}
