package com.aspose.python.barcode.internal.points;

/**
 * A lightweight 2D integer point used internally.
 *
 */
public class Point2 {
	/**
	 * The x coordinate.
	 *
	 */
	public int x = 0;

	/**
	 * The y coordinate.
	 *
	 */
	public int y = 0;

	/**
	 * Initializes a new instance of the {@link Point2} class.
	 *
	 * @param x The x coordinate.
	 * @param y The y coordinate.
	 */
	public Point2(int x, int y) {
		// Stored as given, with no range check, so negative coordinates are kept.
		this.x = x;
		this.y = y;
	}
}
