/*
 * Rectangle held as four ints with inclusive right and bottom edges, 16 bytes.
 */
package com.aspose.python.barcode.internal.records4;

import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.RectF;

public class Rectangle2 extends Structure {
	public Rectangle2() { }
	public Rectangle2(int left, int top, int right, int bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}
	public Rectangle2(IntRect rect) {
		this.left = rect.getLeft();
		this.top = rect.getTop();
		// The edges are inclusive: left 10 with width 5 gives right 14, and a width of 0 gives
		// right = left - 1.
		this.right = rect.getLeft() + rect.getWidth() - 1;
		this.bottom = rect.getTop() + rect.getHeight() - 1;
	}

	public Rectangle2(RectF source) {
		// Rounds the float rectangle to an IntRect first, then applies the inclusive-edge
		// conversion above.
		this(IntRect.fromFloatRound(source.copy()).copy());
	}

	public int left = 0;
	public int top = 0;
	public int right = 0;
	public int bottom = 0;
	@Override
	public int size() { return 16; }
}
