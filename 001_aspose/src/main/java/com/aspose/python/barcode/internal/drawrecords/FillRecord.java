/*
 * Parses, sizes, serializes and plays a fill record that holds a frame, a rectangle, a fill type,
 * an origin, a transform, a color, flags and an optional embedded bitmap. A stored header offset
 * of zero means no bitmap. writeTo writes sixteen zero bytes for the four offset fields in that
 * case, so the two methods agree. getFlags reports the 92-byte fixed part plus the bitmap length.
 * readFrom passes the fill type to drawMaskedImage, together with either the bitmap in a
 * normalized rectangle or no bitmap.
 */
package com.aspose.python.barcode.internal.drawrecords;

import com.aspose.python.barcode.internal.bitmap2.BmpImage;
import com.aspose.python.barcode.internal.records5.Chunk;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.emf.EmfRecorder;
import com.aspose.python.barcode.internal.emf.GraphicsBase;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.util4.ByteUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.Arrays;

/// <summary>
/// Describes a EMF record for drawing a fill.
/// </summary>

public final class FillRecord extends Chunk {

    Rectangle frame;
    Rectangle rect;
    /**
     * Read right after rect and passed unchanged to drawMaskedImage; when there is no image it
     * also decides whether readFrom draws at all.
     */
    int fillType;
    Point origin;
    AffineTransform transform;
    Color color;
    int flags;
    BmpImage image;


    @Override
    public void writeBytes(byte[] buffer, int index, int length) throws BarcodeRuntimeException, IOException {
        int offset;
        // Stored bitmap offsets count from eight bytes before index, the same base writeTo uses.
        offset = index - 8;
        // parse record data
        this.frame = ByteUtils.readRect(buffer, index);
        index += 16;
        Point location = ByteUtils.readPoint(buffer, index);
        index += 8;
        Dimension size = ByteUtils.readDimension(buffer, index);
        index += 8;
        this.rect = new Rectangle(location, size);
        this.fillType = ByteUtils.readInt(buffer, index);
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
        // read image
        int start = offset + biOffset;
        // A zero header offset marks a record without a bitmap; the length fields are then neither
        // checked nor used, and image is left unset.
        if (biOffset != 0) {
            checkBlock(buffer, start, biLength);
            checkBlock(buffer, offset + bmOffset, bmLength);
            this.image = new BmpImage();
            this.image.readBmpBlock(buffer, start, biLength, offset + bmOffset, bmLength);
        }
    }

    private static void checkBlock(byte[] buffer, int start, int length) throws IOException {
        // The bound is checked in long arithmetic, so start plus length cannot overflow into a
        // negative int.
        if (start < 0 || length < 0 || (long) start + length > buffer.length) {
            throw new IOException("Bitmap block exceeds buffer");
        }
    }

    /// <summary>
    /// Returns an EMF record type.
    /// </summary>

    @Override
    public int getType() {
        return 76;
    }

    /// <summary>
    /// Returns an EMF record data size.
    /// </summary>
    @Override
    public int getFlags() {
        // The fixed part is 92 bytes: frame 16, rect 16, fill type 4, origin 8, transform 24,
        // color 4, flags 4 and bitmap offsets 16.
        return 16 + 16 + 4 + 8 + 24 + 4 + 4 + 16 + (this.image != null ? this.image.getLength() : 0);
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
        ByteUtils.writeInt(buffer, index, this.fillType);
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
        if (this.image == null) {
            // Sixteen zero bytes fill the four offset fields, so writeBytes reads a zero header
            // offset and skips the bitmap.
            Arrays.fill(buffer, index, index + 16, (byte) 0);
            index += 16;
        } else {
            // 100 is the 92-byte fixed part plus the eight bytes before index. Example: a 40-byte
            // header gives bmOffset 140.
            int biOffset = 76 + 16 + 8;
            int biLength = image.getDibHeaderSize();
            int bmOffset = biOffset + biLength;
            int bmLength = image.getBodyLength();
            ByteUtils.writeInt(buffer, index, biOffset);
            index += 4;
            ByteUtils.writeInt(buffer, index, biLength);
            index += 4;
            ByteUtils.writeInt(buffer, index, bmOffset);
            index += 4;
            ByteUtils.writeInt(buffer, index, bmLength);
            index += 4;
            // The bitmap bytes follow the offsets directly, as the offsets just written assume.
            index = image.copyTo(buffer, index);
        }
        return index;
    }

    /// <summary>
    /// Plays an EMF record.
    /// </summary>

    @Override
    public void readFrom(EmfRecorder graphics, Metafile renderer, int renderedIndex) throws BarcodeRuntimeException {
        Object paint = null;
        // An image takes precedence, and fillType is then passed to drawMaskedImage. Without an image,
        // only the four listed fillType values draw anything; any other value draws nothing.
        if (this.image != null) {
            BufferedImage bitmap = this.image.getImage();
            // A negative width or height is flipped before drawMaskedImage.
            Rectangle rect = normalizeRect(this.rect);
            graphics.drawMaskedImage(this.fillType, bitmap, rect, null);
        } else if (this.fillType == 15728673) {
            graphics.drawMaskedImage(this.fillType, null, this.rect, null);
        } else if (this.fillType == 5898313) {
            graphics.drawMaskedImage(this.fillType, null, this.rect, null);
        } else if (this.fillType == 10485961) {
            graphics.drawMaskedImage(this.fillType, null, this.rect, null);
        } else if (this.fillType == 11141161) {
            graphics.drawMaskedImage(this.fillType, null, this.rect, null);
        }
    }

    /**
     * Flips a negative width or height into a positive one by moving the origin back by that
     * amount. Example: (10,20,-5,-8) becomes (5,12,5,8). A rectangle with no negative side is
     * returned as the same object, and zero sizes are left as they are.
     */
    private Rectangle normalizeRect(Rectangle rect) {
        int w, h;
        h = rect.height;
        w = rect.width;
        if (h < 0 || w < 0) {
            int x, y;
            x = rect.x;
            y = rect.y;
            if (h < 0) {
                h = -h;
                y -= h;
            }
            if (w < 0) {
                w = -w;
                x -= w;
            }
            rect = new Rectangle(x, y, w, h);
        }
        return rect;
    }

    public BmpImage getImage() {
        return this.image;
    }
}
