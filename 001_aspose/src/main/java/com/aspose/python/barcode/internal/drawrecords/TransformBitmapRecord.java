/*
 * Reads and writes one bitmap record that carries an affine transform, and replays it onto an
 * EmfRecorder. The 92-byte fixed payload holds bounds, a destination point, a second point and
 * size, a six-value transform, two offset/size pairs, source width, source height and colour
 * usage. writeBytes validates the two blocks and loads a BmpImage from them. writeTo writes the
 * fields back and appends the bitmap only when one exists. Only the default constructor exists, so
 * the fields are filled by writeBytes before writeTo or readFrom run.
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
import java.awt.geom.AffineTransform;
import java.io.IOException;

public final class TransformBitmapRecord extends Chunk {
    Rectangle bounds;
    Point destPoint;
    Rectangle destRect;
    AffineTransform transform;
    int srcWidth;
    int srcHeight;
    int colorUsage;
    BmpImage bitmap;


    @Override
    public void writeBytes(byte[] bytes, int index, int count)
            throws BarcodeRuntimeException, IOException {

        // bitmap offsets are relative to the record start, 8 bytes before the payload
        int base = index - 8;

        this.bounds = ByteUtils.readRect(bytes, index);
        index += 4 * 4;

        this.destPoint = ByteUtils.readPoint(bytes, index);
        index += 4 * 2;

        Point srcPoint = ByteUtils.readPoint(bytes, index);
        index += 4 * 2;

        Dimension size = ByteUtils.readDimension(bytes, index);
        index += 4 * 2;

        // destRect pairs the second point read with the size; the destination point is kept
        // separately in destPoint.
        this.destRect = new Rectangle(srcPoint, size);

        this.transform = ByteUtils.readTransform(bytes, index);
        index += 6 * 4;

        int dataOffset = ByteUtils.readInt(bytes, index);
        index += 4;
        int dataSize = ByteUtils.readInt(bytes, index);
        index += 4;
        int paletteOffset = ByteUtils.readInt(bytes, index);
        index += 4;
        int paletteSize = ByteUtils.readInt(bytes, index);
        index += 4;

        this.srcWidth = ByteUtils.readInt(bytes, index);
        index += 4;
        this.srcHeight = ByteUtils.readInt(bytes, index);
        index += 4;

        this.colorUsage = ByteUtils.readInt(bytes, index);
        index += 4;

        // Checking both blocks first makes bad offsets fail with an IOException before BmpImage
        // reads anything.
        checkBlock(bytes, base, dataOffset, dataSize);
        checkBlock(bytes, base, paletteOffset, paletteSize);

        int offset = base + dataOffset;
        int length = dataSize;
        int paletteOff = base + paletteOffset;
        this.bitmap = new BmpImage();
        this.bitmap.readBmpBlock(bytes, offset, length, paletteOff, paletteSize);
    }

    private static void checkBlock(byte[] bytes, int base, int offset, int size) throws IOException {
        // The long cast stops base + offset + size from wrapping, for example 8 + 2147483640 +
        // 100, which would go negative as an int.
        if (base < 0 || offset < 0 || size < 0 || (long) base + offset + size > bytes.length) {
            throw new IOException("Bitmap block exceeds record data");
        }
    }

    @Override
    public int getType() {
        return 80;
    }

    @Override
    public int getFlags() {
        // 92 is the fixed payload: 16 bounds + 8 + 8 points + 8 size + 24 transform + 16
        // offset/size ints + 8 source width and height + 4 usage.
        return 92 + (this.bitmap != null ? this.bitmap.getLength() : 0);
    }

    @Override
    public int writeTo(byte[] bytes, int index) {
        int base = index - 8;
        ByteUtils.writeRect(bytes, index, this.bounds);
        index += 4 * 4;

        ByteUtils.writePoint(bytes, index, this.destPoint);
        index += 4 * 2;

        ByteUtils.writePoint(bytes, index, this.destRect.getLocation());
        index += 4 * 2;
        ByteUtils.writeDimension(bytes, index, this.destRect.getSize());
        index += 4 * 2;

        ByteUtils.writeTransform(bytes, index, this.transform);
        index += 6 * 4;

        int dataOffset = 0;
        int dataSize = 0;
        int paletteOffset = 0;
        int paletteSize = 0;
        if (this.bitmap != null) {
            // 100 is the 92-byte fixed payload plus the 8 bytes before it, so the first block sits
            // immediately after the fixed fields.
            int header = 100;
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
        ByteUtils.writeInt(bytes, index, this.srcWidth);
        index += 4;
        ByteUtils.writeInt(bytes, index, this.srcHeight);
        index += 4;
        ByteUtils.writeInt(bytes, index, this.colorUsage);
        index += 4;

        // Unlike the other record writers, this one returns the index after the fixed fields when
        // there is no bitmap to append.
        if (this.bitmap != null) {
            index = this.bitmap.copyTo(bytes, index);
        }
        return index;
    }

    @Override
    protected void readFrom(EmfRecorder graphics, Metafile metafile, int pageUnit)
            throws BarcodeRuntimeException {
        // The drawn rectangle takes its origin from destPoint and only its size from destRect,
        // with a fixed raster op and no source rectangle.
        Rectangle destRect = new Rectangle(this.destPoint, this.destRect.getSize());
        graphics.drawMaskedImage(0x00cc0020, this.bitmap.getImage(), destRect, null);
    }

    public BmpImage getBitmap() {
        return this.bitmap;
    }
}
