/*
 * Pair of magnitudes held as longs, 8 bytes. Both sized constructors take absolute values before
 * the NumberUtil.toUInt32 conversion, so (-5, 7) stores 5 and 7.
 */
package com.aspose.python.barcode.internal.records4;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.graphics.IntSize;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class Point2 extends Structure {
	public Point2() {
		this.x = 0;
		this.y = 0;
	}

	public Point2(int width, int height) {
		this.x = NumberUtil.toUInt32(MathHelper.abs(width), 9);
		this.y = NumberUtil.toUInt32(MathHelper.abs(height), 9);
	}

	public Point2(IntSize size) {
		this.x = NumberUtil.toUInt32(MathHelper.abs(size.getWidth()), 9);
		this.y = NumberUtil.toUInt32(MathHelper.abs(size.getHeight()), 9);
	}

	public long x = 0;
	public long y = 0;
	@Override
	public int size() { return 8; }
}
