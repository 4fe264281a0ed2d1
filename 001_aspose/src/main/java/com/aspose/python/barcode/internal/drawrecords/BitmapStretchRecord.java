/*
 * Reads and writes one stretched-bitmap record and replays it onto an EmfRecorder. The 72-byte
 * fixed payload holds bounds, destination origin, source origin and size, two offset/size pairs,
 * colour usage, raster op and destination size, in that order. After those fields comes the bitmap
 * data. writeBytes rebuilds both rectangles from their split parts and loads a BmpImage from the
 * bounded blocks. writeTo mirrors that layout, and readFrom draws the bitmap with the stored
 * raster op.
 */
package com.aspose.python.barcode.internal.drawrecords;

import com.aspose.python.barcode.internal.bitmap2.BmpImage;
import com.aspose.python.barcode.internal.records5.Chunk;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.emf.EmfRecorder;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.util4.ByteUtils;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;

public final class BitmapStretchRecord extends Chunk {
    Rectangle bounds;
    Rectangle destRect;
    Rectangle srcRect;
    int colorUsage;
    int rasterOp;
    BmpImage bitmap;

    public BitmapStretchRecord()  {
    }

    /**
     * Prepares a record for writing with bounds equal to the destination rectangle; colorUsage
     * stays 0.
     */
    public BitmapStretchRecord(BmpImage image, Rectangle srcRect, Rectangle destRect)  {
        this.bitmap = image;
        this.bounds = destRect;
        this.rasterOp = 0x00cc0020;
        this.srcRect = srcRect;
        this.destRect = destRect;
    }

    @Override
    public void writeBytes(byte[] bytes, int index, int count)
            throws BarcodeRuntimeException, IOException {
        // bitmap offsets are relative to the record start, 8 bytes before the payload
        int base = index - 8;
        // The destination origin is read early but its size comes last, so destRect is only
        // assembled once the size has been read.
        this.bounds = ByteUtils.readRect(bytes, index);
        index += 4 * 4;

        Point destPoint = ByteUtils.readPoint(bytes, index);
        index += 4 * 2;

        Point srcPoint = ByteUtils.readPoint(bytes, index);
        index += 4 * 2;

        Dimension srcSize = ByteUtils.readDimension(bytes, index);
        index += 4 * 2;
        this.srcRect = new Rectangle(srcPoint, srcSize);

        int dataOffset = ByteUtils.readInt(bytes, index);
        index += 4;
        int dataSize = ByteUtils.readInt(bytes, index);
        index += 4;

        int paletteOffset = ByteUtils.readInt(bytes, index);
        index += 4;
        int paletteSize = ByteUtils.readInt(bytes, index);
        index += 4;

        this.colorUsage = ByteUtils.readInt(bytes, index);
        index += 4;

        this.rasterOp = ByteUtils.readInt(bytes, index);
        index += 4;

        Dimension destSize = ByteUtils.readDimension(bytes, index);
        index += 4 * 2;
        this.destRect = new Rectangle(destPoint, destSize);

        // Validation happens before any bitmap bytes are touched, so a bad offset or size in the
        // record raises an IOException instead of an out-of-range read.
        checkBlock(bytes, base, dataOffset, dataSize);
        checkBlock(bytes, base, paletteOffset, paletteSize);

        int offset = base + dataOffset;
        int length = dataSize;
        int paletteOff = base + paletteOffset;
        this.bitmap = new BmpImage();
        this.bitmap.readBmpBlock(bytes, offset, length, paletteOff, paletteSize);
    }

    private static void checkBlock(byte[] bytes, int base, int offset, int size) throws IOException {
        // Widening to long keeps an offset near Integer.MAX_VALUE from wrapping negative and
        // slipping past the length check.
        if (base < 0 || offset < 0 || size < 0 || (long) base + offset + size > bytes.length) {
            throw new IOException("Bitmap block exceeds record data");
        }
    }

    @Override
    public int getType() {
        return 81;
    }

    @Override
    public int getFlags() {
        // 72 is the fixed payload: 16 bounds + 8 destination origin + 16 source rectangle + 16
        // offset/size ints + 4 usage + 4 raster op + 8 destination size.
        return 72 + (this.bitmap != null ? this.bitmap.getLength() : 0);
    }

    @Override
    public int writeTo(byte[] bytes, int index) {
        int base = index - 8;
        ByteUtils.writeRect(bytes, index, this.bounds);
        index += 4 * 4;

        ByteUtils.writePoint(bytes, index, this.destRect.getLocation());
        index += 4 * 2;

        ByteUtils.writePoint(bytes, index, this.srcRect.getLocation());
        index += 4 * 2;
        ByteUtils.writeDimension(bytes, index, this.srcRect.getSize());
        index += 4 * 2;

        int dataOffset = 0;
        int dataSize = 0;
        int paletteOffset = 0;
        int paletteSize = 0;
        if (this.bitmap != null) {
            // 4 * 18 is the 72-byte fixed payload, and the 8 added bytes reach back to the origin
            // writeBytes measures offsets from, giving 80.
            int header = 8 + 4 * 18;
            dataOffset = header;
            dataSize = this.bitmap.getDibHeaderSize();
            paletteOffset = dataOffset + dataSize;
            paletteSize = this.bitmap.getBodyLength();
        }

        ByteUtils.writeInt(bytes, index, dataOffset);
        index += 4;
        ByteUtils.writeInt(bytes, index, dataSize);
        index += 4;
        ByteUtils.writeInt(bytes, index, paletteOffset);
        index += 4;
        ByteUtils.writeInt(bytes, index, paletteSize);
        index += 4;

        ByteUtils.writeInt(bytes, index, this.colorUsage);
        index += 4;
        ByteUtils.writeInt(bytes, index, this.rasterOp);
        index += 4;

        ByteUtils.writeDimension(bytes, index, this.destRect.getSize());
        index += 4 * 2;

        // A bitmap must be present here; the returned index is the position after its bytes.
        return this.bitmap.copyTo(bytes, index);
    }

    @Override
    protected void readFrom(EmfRecorder graphics, Metafile metafile, int pageUnit)
            throws BarcodeRuntimeException {
        // Replays the record using the stored raster op and both rectangles, so bitmap must
        // already be loaded.
        graphics.drawMaskedImage(this.rasterOp, this.bitmap.getImage(), this.destRect, this.srcRect);
    }

    public BmpImage getBitmap() {
        return this.bitmap;
    }
}
