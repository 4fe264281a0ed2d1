/*
 * Parses and writes the 22-byte placeable header: a magic number, a word that write sets to 0,
 * four bounding-box words, units per inch, a reserved doubleword and an XOR checksum. read
 * validates the magic and checksum, turns negative extents into positive bounds while recording
 * the flips, and returns the byte count. write emits the same layout from bounds and unitsPerInch.
 */
package com.aspose.python.barcode.internal.wmf;

import java.awt.Rectangle;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.util4.ByteUtils;

public final class PlaceableHeader {
	public Rectangle bounds;
	boolean flippedX = false, flippedY = false;
	public short unitsPerInch;
	
	public int read(byte[] bytes, int offset) throws BarcodeRuntimeException {
		if (ByteUtils.readInt(bytes, offset) != 0x9AC6CDD7) {
			throw new BarcodeRuntimeException("Error reading WMFPlaceableHeader");
		}
		
		// all words including the checksum are XOR-ed together; the result has to be zero
		short key = 0;
		key^=ByteUtils.readShort(bytes, offset); offset+=2;
		key^=ByteUtils.readShort(bytes, offset); offset+=2;
		key^=ByteUtils.readShort(bytes, offset); offset+=2;
		
		bounds = ByteUtils.readRectShort(bytes, offset);
		
		key^=ByteUtils.readShort(bytes, offset); offset+=2;
		key^=ByteUtils.readShort(bytes, offset); offset+=2;
		key^=ByteUtils.readShort(bytes, offset); offset+=2;
		key^=ByteUtils.readShort(bytes, offset); offset+=2;
		
		// A negative width is folded into x, so x 100 with width -40 becomes x 60 and width 40,
		// and flippedX is set.
		if (bounds.width < 0) {
			bounds.x+=bounds.width;
			bounds.width=-bounds.width;
			flippedX = true;
		}
		if (bounds.height < 0) {
			bounds.y+=bounds.height;
			bounds.height=-bounds.height;
			flippedY = true;
		}
				
		unitsPerInch = ByteUtils.readShort(bytes, offset);
		key^=unitsPerInch;
		offset+=2;
		
		// The raw value has already entered the checksum, so the 1440 fallback does not affect
		// validation.
		if (unitsPerInch < 1) {unitsPerInch = 1440;}
		
		/*reserved*/ByteUtils.readInt(bytes, offset);
		
		key^=ByteUtils.readShort(bytes, offset); offset+=2;
		key^=ByteUtils.readShort(bytes, offset); offset+=2;
		
		if((key^=ByteUtils.readShort(bytes, offset)) != 0x0) {
			throw new BarcodeRuntimeException("Error reading WMFPlaceableHeader");
		}
		
		/*checksum*/ByteUtils.readShort(bytes, offset);
		
		return 22;
	}
	
	public int getByteSize() {
		return 22;
	}
	
	public int write(byte[] bytes, int offset) {
		ByteUtils.writeInt(bytes, offset, 0x9AC6CDD7); offset+=4;
		
		// 0x5711 is 0x9AC6 ^ 0xCDD7, the two halves of the magic number; the ^ 0 covers the zero
		// word written next.
		short key = 0x5711 ^ 0;
		ByteUtils.writeShort(bytes, offset, (short)0); offset+=2;
		
		// Bounds are stored as edges, with right = x + width and bottom = y + height, each
		// truncated to 16 bits.
		short left = (short)bounds.x, top = (short)bounds.y, right = (short)(bounds.x+bounds.width), bottom = (short)(bounds.y+bounds.height);
		
		ByteUtils.writeShort(bytes, offset, left);   key^=left;   offset+=2;
		ByteUtils.writeShort(bytes, offset, top);    key^=top;    offset+=2;
		ByteUtils.writeShort(bytes, offset, right);  key^=right;  offset+=2;
		ByteUtils.writeShort(bytes, offset, bottom); key^=bottom; offset+=2;
		
		ByteUtils.writeShort(bytes, offset, unitsPerInch); key^=unitsPerInch; offset+=2;
		
		ByteUtils.writeInt(bytes, offset, 0); offset+=4;
		
		ByteUtils.writeShort(bytes, offset, key); offset+=2;
		
		// Unlike read, which returns 22, this returns the offset just past the header.
		return offset;
	}
}
