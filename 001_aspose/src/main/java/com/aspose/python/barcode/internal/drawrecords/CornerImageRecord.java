/*
 * Parses, sizes, serializes and plays a drawing record that holds a frame, three points, a source
 * rectangle, a transform, a color, flags and two embedded bitmaps, an image and a mask. writeBytes
 * reads the fields in a fixed order and loads both bitmaps from offsets counted from eight bytes
 * before the data start. It then maps three corners of the rectangle through the transform.
 * getFlags reports the data size, and writeTo emits the same layout, with the image bytes and then
 * the mask bytes after the 132-byte fixed part. readFrom draws the image warped between the parsed
 * points and the mapped corners, so writeBytes must run before it.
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
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.io.IOException;

public  final class CornerImageRecord extends Chunk {
    Rectangle frame;
    /**
     * Three points that writeBytes fills in order and writeTo writes back in the same order;
     * readFrom passes them with corners to drawImageWarped.
     */
    Point[] points = new Point[3];
    Rectangle rect;
    /**
     * Top-left, top-right and bottom-left corners of rect after the transform; only writeBytes
     * sets this array.
     */
    Point2D[] corners;
    AffineTransform transform;
    Color color;
    int flags;
    BmpImage image;
    Point anchor;
    int extra;
    BmpImage mask;


    @Override
    public void writeBytes(byte[] buffer, int index, int len) throws BarcodeRuntimeException, IOException {
        int offset;
        // Stored bitmap offsets count from eight bytes before index, so each bitmap position below
        // is offset plus a stored offset.
        offset = index - 8;
        // parse record data
        this.frame = ByteUtils.readRect(buffer, index);
        index += 16;
        // Three points of 8 bytes each take 24 bytes, which matches the 24 in getFlags.
        for (int i = 0; i < 3; i++) {
            this.points[i] = ByteUtils.readPoint(buffer, index);
            index += 8;
        }
        Point location = ByteUtils.readPoint(buffer, index);
        index += 8;
        Dimension size = ByteUtils.readDimension(buffer, index);
        index += 8;
        this.rect = new Rectangle(location, size);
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
        // Both header and body are checked before this.image is replaced, so an out-of-range
        // offset throws IOException and leaves the old image in place.
        checkBlock(buffer, start, biLength);
        checkBlock(buffer, offset + bmOffset, bmLength);
        this.image = new BmpImage();
        image.readBmpBlock(buffer, start, biLength, offset + bmOffset, bmLength);
        // read mask
        start = offset + maskBiOffset;
        checkBlock(buffer, start, maskBiLength);
        checkBlock(buffer, offset + maskBmOffset, maskBmLength);
        this.mask = new BmpImage();
        mask.readBmpBlock(buffer, start, maskBiLength, offset + maskBmOffset, maskBmLength);
        // corners of the source rect mapped through the transform
        this.corners = new Point2D[3];
        // Example: rect (10,20,30,40) under an identity transform gives (10,20), (40,20) and
        // (10,60).
        this.corners[0] = new Point2D.Float(this.rect.x, this.rect.y);
        this.corners[1] = new Point2D.Float(this.rect.x + this.rect.width, this.rect.y);
        this.corners[2] = new Point2D.Float(this.rect.x, this.rect.y + this.rect.height);
        // Source and destination are the same array, so the three corners are overwritten in place
        // with their transformed values.
        this.transform.transform(this.corners, 0, this.corners, 0, 3);
    }

    private static void checkBlock(byte[] buffer, int start, int length) throws IOException {
        // The sum is taken as long, so a large start plus length cannot wrap to a negative int and
        // pass the check.
        if (start < 0 || length < 0 || (long) start + length > buffer.length) {
            throw new IOException("Bitmap block exceeds buffer");
        }
    }

    @Override
    public int getType() {
        return 79;
    }


    @Override
    public int getFlags() {
        // The fixed part is 132 bytes: frame 16, points 24, rect location and size 16, transform
        // 24, color 4, flags 4, image offsets 16, anchor 8, extra 4 and mask offsets 16.
        return 16 + 24 + 16 + 24 + 4 + 4 + 16 + 8 + 4 + 16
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
        for (int i = 0; i < 3; i++) {
            ByteUtils.writePoint(buffer, index, this.points[i]);
            index += 8;
        }
        ByteUtils.writePoint(buffer, index, this.rect.getLocation());
        index += 8;
        ByteUtils.writeDimension(buffer, index, this.rect.getSize());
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
            // 140 is the 132-byte fixed part plus the eight bytes before index, so the image
            // header sits right after the fixed data. Example: a 40-byte header and a 400-byte
            // body give bmOffset 180.
            biOffset = 140;
            biLength = image.getDibHeaderSize();
            bmOffset = biOffset + biLength;
            bmLength = image.getBodyLength();
        }

        int maskOffset = 0, maskLength = 0, maskBmOffset = 0, maskBmLength = 0;
        if (this.mask != null) {
            // The mask follows the image directly: with the numbers above its header starts at 140
            // + 40 + 400 = 580, and with no image it starts at 140.
            maskOffset = 140 + biLength + bmLength;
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
        // The image is copied and then the mask, in the order the offsets above assume; the
        // returned index points just past the mask bytes.
        index = image.copyTo(buffer, index);
        // write mask bitmap
        index = mask.copyTo(buffer, index);
        return index;
    }

    /// <summary>
    /// Plays an EMF record.
    /// </summary>

    @Override
    protected void readFrom(EmfRecorder graphics, Metafile renderer, int renderedIndex) throws BarcodeRuntimeException {
        // Only the image is drawn here, warped so that the transformed corners line up with
        // points.
        BufferedImage bitmap = image.getImage();
        graphics.drawImageWarped(bitmap, this.points, this.corners);
    }

    public BmpImage getImage() {
        return this.image;
    }


}
