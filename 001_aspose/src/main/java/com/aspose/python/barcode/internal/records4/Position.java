/*
 * Pair held as longs, 8 bytes, built from an IntSize. Width and height are stored as absolute
 * values, so a size of (-3, 4) stores 3 and 4.
 */
package com.aspose.python.barcode.internal.records4;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.graphics.IntSize;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class Position extends Structure {
	public Position() {
		this.x = 0;
		this.y = 0;
	}

	public Position(IntSize size) {
		this.x = NumberUtil.toUInt32(MathHelper.abs(size.getWidth()), 9);
		this.y = NumberUtil.toUInt32(MathHelper.abs(size.getHeight()), 9);
	}

	public long x = 0;
	public long y = 0;
	@Override
	public int size() { return 8; }
}
