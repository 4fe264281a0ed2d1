/*
 * Maps each byte of a bitmap or array through a 256-entry lookup table, writing in place or, when
 * create is true, into a new buffer of the same size.
 */
package com.aspose.python.barcode.internal.v;

import com.aspose.python.barcode.internal.bitmap.ByteBitmap;

public abstract class ByteTransform {
	public ByteTransform() {
		this.lookup = new byte[256];

	}

	/**
	 * Holds one output byte for each input value; starts all zero.
	 */
	public byte[] lookup;
	public ByteBitmap applyToBitmap(ByteBitmap this_, boolean create) {
		ByteBitmap b2 = this_;
		if (create)
		{
			b2 = new ByteBitmap(this_.width, this_.height);
		}
		for (int idx = 0 ; idx < b2.data.length; ++idx) { int i = idx;
			// Masking with 0xFF turns the signed byte into an index from 0 to 255, so byte -1
			// reads lookup[255].
			b2.data[i] = this.lookup[0xFF & this_.data[i]];
		}
		return b2;
	}
	public byte[] applyToBytes(byte[] this_, boolean create) {
		byte[] b2 = this_;
		if (create)
		{
			b2 = new byte[this_.length];
		}
		for (int idx = 0 ; idx < this_.length; ++idx) { int i = idx;
			b2[i] = this.lookup[0xFF & this_[i]];
		}
		return b2;
	}
}
