/*
 * Reads and writes a fixed 24-byte header of twelve 2-byte fields, all through ByteUtils: eight
 * read with readUnsignedShort, then four edge values read with readShort. read fills the fields
 * from a buffer and returns the header length stored in the first field, and write emits the same
 * layout and returns the position after it. write always stores 24 in the first field, so a larger
 * stored length does not survive a round trip.
 */
package com.aspose.python.barcode.internal.structs;

public final class TableHeader {
	int field2;
	int field3;
	int count;
	int offset;
	int length;
	int stride;
	int size;
	short left;
	short top;
	short right;
	short bottom;
	
	public int read(byte[] buffer, int position) {
		// This local holds the first field, the stored header length, and is separate from the
		// size field filled from the eighth value.
		int size = com.aspose.python.barcode.internal.util4.ByteUtils.readUnsignedShort(buffer, position);
		position += 2;
		this.field2 = com.aspose.python.barcode.internal.util4.ByteUtils.readUnsignedShort(buffer, position);
		position += 2;
		this.field3 = com.aspose.python.barcode.internal.util4.ByteUtils.readUnsignedShort(buffer, position);
		position += 2;
		this.count = com.aspose.python.barcode.internal.util4.ByteUtils.readUnsignedShort(buffer, position);
		position += 2;
		this.offset = com.aspose.python.barcode.internal.util4.ByteUtils.readUnsignedShort(buffer, position);
		position += 2;
		this.length = com.aspose.python.barcode.internal.util4.ByteUtils.readUnsignedShort(buffer, position);
		position += 2;
		this.stride = com.aspose.python.barcode.internal.util4.ByteUtils.readUnsignedShort(buffer, position);
		position += 2;
		this.size = com.aspose.python.barcode.internal.util4.ByteUtils.readUnsignedShort(buffer, position);
		position += 2;
		this.left = com.aspose.python.barcode.internal.util4.ByteUtils.readShort(buffer, position);
		position += 2;
		this.top = com.aspose.python.barcode.internal.util4.ByteUtils.readShort(buffer, position);
		position += 2;
		this.right = com.aspose.python.barcode.internal.util4.ByteUtils.readShort(buffer, position);
		position += 2;
		this.bottom = com.aspose.python.barcode.internal.util4.ByteUtils.readShort(buffer, position);
		position += 2;
		// the reported header size is never less than the 24 bytes read above
		if(size < 24) size = 24;
		
		// A stored 40 is returned as 40, while a stored 10 or 0 comes back as 24.
		return size;
	}

	public int headerSize() {
		// Length of the layout that write produces, which can differ from what read returned.
		return 24;
	}

	public int write(byte[] buffer, int position) {
		// The first field is written as 24 whatever read returned, because exactly 24 bytes follow
		// from here.
		com.aspose.python.barcode.internal.util4.ByteUtils.writeShort(buffer, position, (short) 24);
		position += 2;
		// Casting to short keeps only the low 16 bits; for example, 70000 would be stored as 4464.
		com.aspose.python.barcode.internal.util4.ByteUtils.writeShort(buffer, position, (short) field2);
		position += 2;
		com.aspose.python.barcode.internal.util4.ByteUtils.writeShort(buffer, position, (short) field3);
		position += 2;
		com.aspose.python.barcode.internal.util4.ByteUtils.writeShort(buffer, position, (short) count);
		position += 2;
		com.aspose.python.barcode.internal.util4.ByteUtils.writeShort(buffer, position, (short) offset);
		position += 2;
		com.aspose.python.barcode.internal.util4.ByteUtils.writeShort(buffer, position, (short) length);
		position += 2;
		com.aspose.python.barcode.internal.util4.ByteUtils.writeShort(buffer, position, (short) stride);
		position += 2;
		com.aspose.python.barcode.internal.util4.ByteUtils.writeShort(buffer, position, (short) size);
		position += 2;
		com.aspose.python.barcode.internal.util4.ByteUtils.writeShort(buffer, position, left);
		position += 2;
		com.aspose.python.barcode.internal.util4.ByteUtils.writeShort(buffer, position, top);
		position += 2;
		com.aspose.python.barcode.internal.util4.ByteUtils.writeShort(buffer, position, right);
		position += 2;
		com.aspose.python.barcode.internal.util4.ByteUtils.writeShort(buffer, position, bottom);
		position += 2;
		// The returned position is always 24 past the starting position.
		return position;
	}
}
