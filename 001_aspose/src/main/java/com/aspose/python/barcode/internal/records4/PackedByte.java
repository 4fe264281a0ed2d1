/*
 * One byte holding two values, high part in the upper four bits.
 */
package com.aspose.python.barcode.internal.records4;

public class PackedByte extends Structure {
	public PackedByte() { }

	public PackedByte(byte highPart, byte lowPart) {
		final int leftMask = 240;
		int rightMask = lowPart;
		// The high part is shifted left by four and masked to the upper nibble, then the low part
		// is ORed in; (3, 2) gives 0x32.
		this.packed = ((byte)((rightMask & 255) | ((highPart << 4) & leftMask)));
	}

	public byte packed = 0;
	@Override
	public int size() { return 1; }
}
