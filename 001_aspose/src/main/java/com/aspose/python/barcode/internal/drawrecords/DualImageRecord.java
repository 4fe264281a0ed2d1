/*
 * Parses, sizes and serializes a drawing record that holds a frame, a rectangle, a kind value, an
 * origin, a transform, a color, flags and two embedded bitmaps, an image and a mask. writeBytes
 * reads the fixed fields in order, checks that each bitmap block lies inside the buffer, and then
 * loads both bitmaps from offsets counted from eight bytes before the data start. getFlags gives
 * the 120-byte fixed part plus the bitmap lengths. writeTo writes the same layout, with the image
 * and then the mask right after the fixed part. Reading, writing and getFlags share one field
 * order, so a change to one must be matched in the other two.
 */
package com.aspose.python.barcode.internal.drawrecords;

import com.aspose.python.barcode.internal.bitmap2.BmpImage;
import com.aspose.python.barcode.internal.records5.Chunk;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.util4.ByteUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.io.IOException;

public final class DualImageRecord extends Chunk {

    Rectangle frame;
    Rectangle rect;
    int kind;
    Point origin;
    AffineTransform transform;
    Color color;
    int flags;
    BmpImage image;
    Point anchor;
    int extra;
    BmpImage mask;

    @Override
    public void writeBytes(byte[] buffer, int index, int length) throws BarcodeRuntimeException, IOException {
        int offset;
        // Stored bitmap offsets count from eight bytes before index; every block position below
        // adds them to offset.
        offset = index - 8;
        // parse record data
        this.frame = ByteUtils.readRect(buffer, index);
        index += 16;
        Point location = ByteUtils.readPoint(buffer, index);
        index += 8;
        Dimension size = ByteUtils.readDimension(buffer, index);
        index += 8;
        this.rect = new Rectangle(location, size);
        // The kind value sits between the rectangle and the origin; writeTo keeps the same order.
        this.kind = ByteUtils.readInt(buffer, index);
        index += 4;
        this.origin = ByteUtils.readPoint(buffer, index);
        index += 8;
        this.transform = ByteUtils.readTransform(buffer, index);
        index += 24;
        this.color = ByteUtils.readColor(buffer, index);
        index += 4;
        this.flags = ByteUtils.readInt(buffer, index);
        index += 4;
        // read image offset and length
        int biOffset = ByteUtils.readInt(buffer, index);
        index += 4;
        int biLength = ByteUtils.readInt(buffer, index);
        index += 4;
        int bmOffset = ByteUtils.readInt(buffer, index);
        index += 4;
        int bmLength = ByteUtils.readInt(buffer, index);
        index += 4;
        // read mask offset and length
        this.anchor = ByteUtils.readPoint(buffer, index);
        index += 8;
        this.extra = ByteUtils.readInt(buffer, index);
        index += 4;
        int maskBiOffset = ByteUtils.readInt(buffer, index);
        index += 4;
        int maskBiLength = ByteUtils.readInt(buffer, index);
        index += 4;
        int maskBmOffset = ByteUtils.readInt(buffer, index);
        index += 4;
        int maskBmLength = ByteUtils.readInt(buffer, index);
        index += 4;
        // read image
        int start = offset + biOffset;
        // Both blocks are checked before this.image is replaced, so a bad offset or length throws
        // IOException and no partly read image is stored.
        checkBlock(buffer, start, biLength);
        checkBlock(buffer, offset + bmOffset, bmLength);
        this.image = new BmpImage();
        this.image.readBmpBlock(buffer, start, biLength, offset + bmOffset, bmLength);
        // read mask
        start = offset + maskBiOffset;
        checkBlock(buffer, start, maskBiLength);
        checkBlock(buffer, offset + maskBmOffset, maskBmLength);
        this.mask = new BmpImage();
        this.mask.readBmpBlock(buffer, start, maskBiLength, offset + maskBmOffset, maskBmLength);
    }

    private static void checkBlock(byte[] buffer, int start, int length) throws IOException {
        // The long sum keeps a large start plus length from wrapping to a negative int and
        // slipping past the bound.
        if (start < 0 || length < 0 || (long) start + length > buffer.length) {
            throw new IOException("Bitmap block exceeds buffer");
        }
    }

    /// <summary>
    /// Returns an EMF record type.
    /// </summary>

    @Override
    public int getType() {
        return 78;
    }

    /// <summary>
    /// Returns an EMF record data size.
    /// </summary>
    @Override
    public int getFlags() {
        // The fixed part is 120 bytes: frame 16, rect 16, kind 4, origin 8, transform 24, color 4,
        // flags 4, image offsets 16, anchor 8, extra 4 and mask offsets 16; absent bitmaps add 0.
        return 16 + 16 + 4 + 8 + 24 + 4 + 4 + 16 + 8 + 4 + 16
                + (this.image != null ? this.image.getLength() : 0)
                + (this.mask != null ? this.mask.getLength() : 0);
    }

    /// <summary>
    /// Writes an EMF record data to buffer.
    /// </summary>

    @Override
    public int writeTo(byte[] buffer, int index) {
        int offset;
        offset = index - 8;
        // write record data
        ByteUtils.writeRect(buffer, index, this.frame);
        index += 16;
        ByteUtils.writePoint(buffer, index, this.rect.getLocation());
        index += 8;
        ByteUtils.writeDimension(buffer, index, this.rect.getSize());
        index += 8;
        ByteUtils.writeInt(buffer, index, this.kind);
        index += 4;
        ByteUtils.writePoint(buffer, index, this.origin);
        index += 8;
        ByteUtils.writeTransform(buffer, index, this.transform);
        index += 24;
        ByteUtils.writeColor(buffer, index, this.color);
        index += 4;
        ByteUtils.writeInt(buffer, index, this.flags);
        index += 4;
        // write image
        int biOffset = 0, biLength = 0, bmOffset = 0, bmLength = 0;
        if (this.image != null) {
            // 128 is the 120-byte fixed part plus the eight bytes before index. Example: a 40-byte
            // header and a 1000-byte body give bmOffset 168 and a mask header at 1168.
            biOffset = 128;
            biLength = image.getDibHeaderSize();
            bmOffset = biOffset + biLength;
            bmLength = image.getBodyLength();
        }

        int maskOffset = 0, maskLength = 0, maskBmOffset = 0, maskBmLength = 0;
        if (this.mask != null) {
            // The mask follows the image bytes; with no image, biLength and bmLength stay 0 and
            // the mask starts at 128.
            maskOffset = 128 + biLength + bmLength;
            maskLength = mask.getDibHeaderSize();
            maskBmOffset = maskOffset + maskLength;
            maskBmLength = this.mask.getBodyLength();
        }
        ByteUtils.writeInt(buffer, index, biOffset);
        index += 4;
        ByteUtils.writeInt(buffer, index, biLength);
        index += 4;
        ByteUtils.writeInt(buffer, index, bmOffset);
        index += 4;
        ByteUtils.writeInt(buffer, index, bmLength);
        index += 4;
        // write mask
        ByteUtils.writePoint(buffer, index, this.anchor);
        index += 8;
        ByteUtils.writeInt(buffer, index, this.extra);
        index += 4;
        ByteUtils.writeInt(buffer, index, maskOffset);
        index += 4;
        ByteUtils.writeInt(buffer, index, maskLength);
        index += 4;
        ByteUtils.writeInt(buffer, index, maskBmOffset);
        index += 4;
        ByteUtils.writeInt(buffer, index, maskBmLength);
        index += 4;
        // A missing image or mask writes no bytes, which matches its zero lengths above and its
        // zero term in getFlags.
        if (this.image != null) {
            index = image.copyTo(buffer, index);
        }
        // write mask bitmap
        if (this.mask != null) {
            index = mask.copyTo(buffer, index);
        }
        return index;
    }

    public BmpImage getImage() {
        return this.image;
    }
}
