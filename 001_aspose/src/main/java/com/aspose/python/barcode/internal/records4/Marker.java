/*
 * Line record with style flags, a width, a colour and an index list. Its size is 24 bytes plus 4
 * per index, and count starts at 6.
 */
package com.aspose.python.barcode.internal.records4;

import com.aspose.python.barcode.internal.drawing.LineDashStyle;
import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class Marker extends LineStyled {
	public Marker() { }

	public Marker(Color2 color) {
		// 8704 is 0x2200, the same two bits the styled constructor sets, but without 0x10000 or a
		// dash code.
		this.flags = 8704L;
		this.width = 1;
		this.anchor = new Triplet(color.copy());
	}

	public Marker(Color2 color, int width, LineDashStyle style) {
		this.flags = toLineStyleCode(style) | 0x10000L | 0x200L | 0x2000L;
		// The width goes through NumberUtil.toUInt32 before it is stored.
		this.width = NumberUtil.toUInt32(width, 9);
		this.anchor = new Triplet(color.copy());
	}

	public long flags = 0;
	public long width = 0;
	public long height = 0;
	public Triplet anchor = new Triplet();
	public long count = 6;
	public long reserved2 = 0;
	public long[] indices = {};
	private static final int HEADER_SIZE = 24;
	@Override
	public int size() { return HEADER_SIZE + 4 * this.indices.length; }
}
