/*
 * Record holding a transparency flag, a background colour and a version of 6. Its size is 8 plus 4
 * colour bytes, or 12.
 */
package com.aspose.python.barcode.internal.records4;

import com.aspose.python.barcode.internal.graphics.Color2;

public class Container2 extends Structure {
	public Container2() { }
	public Container2(Color2 backColor, boolean needTransparency) {
		// isEnabled becomes 1 only when transparency is requested.
		this.isEnabled = 0;
		if (needTransparency)
			this.isEnabled = 1;
		this.info = new Triplet(backColor.copy());
		this.version = 6;
	}
	public long isEnabled = 0;
	public Triplet info = new Triplet();
	public long version = 6;
	@Override
	public int size() { return 8 + this.info.size(); }
}
