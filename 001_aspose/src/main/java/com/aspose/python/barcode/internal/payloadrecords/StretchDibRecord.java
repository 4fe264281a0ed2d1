/*
 * Holds one bitmap-drawing metafile record: a raster operation, a color-usage word, destination
 * and source rectangles, and a bitmap. writeBytes parses a payload into these fields and writeTo
 * lays them out again in the same order, so the two must change together. getFlags reports that
 * payload's length. play hands the bitmap and rectangles to the graphics target before the base
 * record's own playback runs.
 */
package com.aspose.python.barcode.internal.payloadrecords;

import java.awt.Rectangle;
import java.io.IOException;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.emf.GraphicsBase;
import com.aspose.python.barcode.internal.bitmap2.BmpImage;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.records2.Record;
import com.aspose.python.barcode.internal.util4.ByteUtils;

public final class StretchDibRecord extends Record {
	
	int rasterOp;
	short colorUsage;
	Rectangle destRect;
	Rectangle srcRect;
	BmpImage dib;
	
	public StretchDibRecord() {}
	/**
	 * Builds a record for output; the raster operation gets a fixed default and colorUsage stays
	 * 0.
	 */
	public StretchDibRecord(BmpImage dib, Rectangle destRect, Rectangle srcRect) {
		rasterOp = 0x00CC0020;
		this.dib = dib;
		this.destRect = destRect;
		this.srcRect = srcRect;
	}

	/**
	 * Despite its name, this reads the payload from offset up to the exclusive end: 4 bytes of
	 * raster operation, 2 of color usage, 8 per rectangle, then the bitmap.
	 */
	@Override
	public void writeBytes(byte[] bytes, int offset, int end) throws BarcodeRuntimeException, IOException {
		rasterOp = ByteUtils.readInt(bytes, offset);
		offset+=4;
		colorUsage = ByteUtils.readShort(bytes, offset);
		offset+=2;
		// the rectangle fields are stored in reverse order: height, width, y, x
		destRect = new Rectangle(
				ByteUtils.readShort(bytes, offset+6),
				ByteUtils.readShort(bytes, offset+4),
				ByteUtils.readShort(bytes, offset+2),
				ByteUtils.readShort(bytes, offset));
		offset+=8;
		srcRect = new Rectangle(
				ByteUtils.readShort(bytes, offset+6),
				ByteUtils.readShort(bytes, offset+4),
				ByteUtils.readShort(bytes, offset+2),
				ByteUtils.readShort(bytes, offset));
		offset+=8;
		// The bitmap takes every remaining byte; with offset 10 and end 100, the fixed 22 bytes
		// end at 32, leaving 68 bytes of bitmap data.
		dib = new BmpImage();
		dib.setRawData(bytes, offset, end-offset, false);
	}

	@Override
	public int getType() {return 3907;}
	/**
	 * Returns the payload length rather than flag bits: 4+2+8+8 = 22 fixed bytes plus the bitmap's
	 * byte count.
	 */
	@Override
	public int getFlags() {return 22+dib.getByteCount();}
	
	@Override
	public int writeTo(byte[] bytes, int offset) {
		ByteUtils.writeInt(bytes, offset, rasterOp);
		offset+=4;
		ByteUtils.writeShort(bytes, offset, colorUsage);
		offset+=2;
		// Each coordinate is cast to 16 bits, so values outside the short range wrap; a width of
		// 40000 is written as -25536.
		ByteUtils.writeShort(bytes, offset, (short)destRect.height);
		offset+=2;
		ByteUtils.writeShort(bytes, offset, (short)destRect.width);
		offset+=2;
		ByteUtils.writeShort(bytes, offset, (short)destRect.y);
		offset+=2;
		ByteUtils.writeShort(bytes, offset, (short)destRect.x);
		offset+=2;
		ByteUtils.writeShort(bytes, offset, (short)srcRect.height);
		offset+=2;
		ByteUtils.writeShort(bytes, offset, (short)srcRect.width);
		offset+=2;
		ByteUtils.writeShort(bytes, offset, (short)srcRect.y);
		offset+=2;
		ByteUtils.writeShort(bytes, offset, (short)srcRect.x);
		offset+=2;
		return dib.copyDataTo(bytes, offset);
	}
	
	@Override
	public void play(GraphicsBase graphics, Metafile metafile, int index) throws BarcodeRuntimeException {
		graphics.drawMaskedImage(rasterOp, dib.getImage(), srcRect, destRect);
		super.play(graphics, metafile, index);
	}
	
	// ACCESSORS
	public int getRasterOp() {return rasterOp;}
	public short getColorUsage() {return colorUsage;}
	public Rectangle getDestRect() {return destRect;}
	public Rectangle getSrcRect() {return srcRect;}
	public BmpImage getDib() {return dib;}
}
