/*
 * Reads and writes one bitmap block-transfer record and replays it onto an EmfRecorder. writeBytes
 * parses a fixed 100-byte payload in a set order: bounds, destination, raster op, source origin,
 * transform, background colour, colour usage, two offset/size pairs and source size. It then
 * passes the bitmap bytes those pairs locate to a new BmpImage. writeTo emits the same fields in
 * the same order and appends the bitmap with copyTo. readFrom and writeTo both dereference bitmap,
 * so it must first be set by writeBytes or the three-argument constructor.
 */
package com.aspose.python.barcode.internal.drawrecords;

import com.aspose.python.barcode.internal.bitmap2.BmpImage;
import com.aspose.python.barcode.internal.records5.Chunk;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.emf.EmfRecorder;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.util4.ByteUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.io.IOException;

public final class BitmapBltRecord extends Chunk {
    Rectangle bounds;
    Rectangle destRect;
    int rasterOp;
    Rectangle srcRect;
    AffineTransform transform;
    Color backgroundColor;
    int colorUsage;
    BmpImage bitmap;

    public BitmapBltRecord()  {
    }

    /**
     * Builds a record for writing: bounds reuse the destination rectangle, the transform starts as
     * identity and the background as black, and colorUsage is left at 0.
     */
    public BitmapBltRecord(BmpImage image, Rectangle srcRect, Rectangle destRect)  {
        this.bitmap = image;
        this.destRect = destRect;
        this.bounds = destRect;
        this.srcRect = srcRect;
        this.transform = new AffineTransform();
        this.rasterOp = 0x00cc0020;
        this.backgroundColor = Color.BLACK;
    }

    @Override
    public void writeBytes(byte[] bytes, int index, int count)
            throws BarcodeRuntimeException, IOException {

        // bitmap offsets are relative to the record start, 8 bytes before the payload
        int base = index - 8;

        // Each read below advances index by exactly the bytes it consumed, so the field order must
        // match writeTo's write order.
        this.bounds = ByteUtils.readRect(bytes, index);
        index += 4 * 4;

        Point destPoint = ByteUtils.readPoint(bytes, index);
        index += 4 * 2;

        Dimension destSize = ByteUtils.readDimension(bytes, index);
        index += 4 * 2;

        this.destRect = new Rectangle(destPoint, destSize);

        this.rasterOp = ByteUtils.readInt(bytes, index);
        index += 4;

        Point srcPoint = ByteUtils.readPoint(bytes, index);
        index += 4 * 2;

        this.transform = ByteUtils.readTransform(bytes, index);
        index += 6 * 4;

        this.backgroundColor = ByteUtils.readColor(bytes, index);
        index += 4;

        this.colorUsage = ByteUtils.readInt(bytes, index);
        index += 4;

        int dataOffset = ByteUtils.readInt(bytes, index);
        index += 4;
        int dataSize = ByteUtils.readInt(bytes, index);
        index += 4;
        int paletteOffset = ByteUtils.readInt(bytes, index);
        index += 4;
        int paletteSize = ByteUtils.readInt(bytes, index);
        index += 4;

        Dimension srcSize = ByteUtils.readDimension(bytes, index);
        index += 4 * 2;
        this.srcRect = new Rectangle(srcPoint, srcSize);

        // Both blocks are range-checked before BmpImage sees them, so a corrupt offset or size
        // fails here with an IOException rather than inside the bitmap reader.
        checkBlock(bytes, base, dataOffset, dataSize);
        checkBlock(bytes, base, paletteOffset, paletteSize);

        int offset = base + dataOffset;
        int length = dataSize;
        int paletteOff = base + paletteOffset;
        this.bitmap = new BmpImage();
        this.bitmap.readBmpBlock(bytes, offset, length, paletteOff, paletteSize);
    }

    private static void checkBlock(byte[] bytes, int base, int offset, int size) throws IOException {
        // The sum is widened to long so that huge values cannot wrap. For example, base 0, offset
        // 2147483647 and size 10 give 2147483657, which exceeds any array length, whereas an int
        // sum would turn negative and pass.
        if (base < 0 || offset < 0 || size < 0 || (long) base + offset + size > bytes.length) {
            throw new IOException("Bitmap block exceeds record data");
        }
    }

    @Override
    public int getType() {
        return 77;
    }

    @Override
    public int getFlags() {
        // The fixed payload is 16 bounds + 16 destination + 4 raster op + 8 source origin + 24
        // transform + 4 colour + 4 usage + 16 offset/size ints + 8 source size = 100 bytes, plus
        // the bitmap's own length.
        return 100 + (this.bitmap != null ? this.bitmap.getLength() : 0);
    }

    @Override
    public int writeTo(byte[] bytes, int index) {
        int base = index - 8;
        ByteUtils.writeRect(bytes, index, this.bounds);
        index += 4 * 4;

        ByteUtils.writePoint(bytes, index, this.destRect.getLocation());
        index += 4 * 2;
        ByteUtils.writeDimension(bytes, index, this.destRect.getSize());
        index += 4 * 2;

        ByteUtils.writeInt(bytes, index, this.rasterOp);
        index += 4;

        ByteUtils.writePoint(bytes, index, this.srcRect.getLocation());
        index += 4 * 2;

        ByteUtils.writeTransform(bytes, index, this.transform);
        index += 6 * 4;

        ByteUtils.writeColor(bytes, index, this.backgroundColor);
        index += 4;

        ByteUtils.writeInt(bytes, index, this.colorUsage);
        index += 4;

        int dataOffset = 0;
        int dataSize = 0;
        int paletteOffset = 0;
        int paletteSize = 0;
        if (this.bitmap != null) {
            // 108 is that 100-byte payload plus the 8 bytes that precede it, so the first block
            // starts right after the fixed fields, measured from the same origin writeBytes uses.
            int header = 108;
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

        ByteUtils.writeDimension(bytes, index, this.srcRect.getSize());
        index += 4 * 2;

        // The result is the index copyTo reports after appending the bitmap bytes; bitmap must be
        // non-null at this point.
        return this.bitmap.copyTo(bytes, index);
    }

    @Override
    protected void readFrom(EmfRecorder graphics, Metafile metafile, int pageUnit)
            throws BarcodeRuntimeException {
        graphics.drawMaskedImage(this.rasterOp, this.bitmap.getImage(), this.destRect, this.srcRect);
    }

    public BmpImage getBitmap() {
        return this.bitmap;
    }
}
