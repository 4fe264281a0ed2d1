/*
 * Record holding a style word, a Dimensions of (width, 0) and a colour Triplet. Its size is 4 + 8
 * + 4 = 16 bytes.
 */
package com.aspose.python.barcode.internal.records4;

import com.aspose.python.barcode.internal.drawing.LineDashStyle;
import com.aspose.python.barcode.internal.graphics.Color2;

public class Block extends LineStyled {
	public long version = 0x00010000;
	public Dimensions header = new Dimensions();
	public Triplet origin = new Triplet();
	@Override
	public int size() { return 4 + this.header.size() + this.origin.size(); }
	public Block() { }
	public Block(Color2 color, int width, LineDashStyle style) {
		// The low bits hold the dash code from 0 to 4, and 0x10000, 0x200 and 0x2000 are always
		// set; DOT, for example, gives 0x12202.
		this.version = toLineStyleCode(style) | 0x10000L | 0x200L | 0x2000L;
		this.header = new Dimensions(width, 0);
		this.origin = new Triplet(color.copy());
	}
}
