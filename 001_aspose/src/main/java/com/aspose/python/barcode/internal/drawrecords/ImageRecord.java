/*
 * Parses, sizes, serializes and plays an image record that holds source and destination
 * rectangles, four single-byte fields, a clip rectangle, a matrix, a background color, flags and
 * an embedded bitmap. writeBytes reads the fields, builds clipRect from a point read early and a
 * size stored after the bitmap offsets, and loads the bitmap. For STYLE_FILL images without alpha,
 * it then swaps the bitmap for an ARGB copy. writeTo emits the same 100-byte fixed layout followed
 * by the bitmap, and getFlags reports that size. readFrom builds a transform once from the clip
 * rectangle, matrix and destination rectangle, caches it, and draws the bitmap through a
 * BlendComposite made from this record.
 */
package com.aspose.python.barcode.internal.drawrecords;

import com.aspose.python.barcode.internal.bitmap2.BmpImage;
import com.aspose.python.barcode.internal.composite2.BlendComposite;
import com.aspose.python.barcode.internal.records5.Chunk;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.emf.EmfRecorder;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.util4.ByteUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.IOException;

/// <summary>
/// Describes an EMF record for drawing image.
/// </summary>
public final class ImageRecord extends Chunk {
    public static final int STYLE_NONE = 0;
    public static final int STYLE_FILL = 1;

    /**
     * readFrom builds this on its first call and reuses it afterwards, so changes to destRect,
     * clipRect or matrix made later are not picked up.
     */
    private AffineTransform transform;

    BmpImage image;
    Rectangle sourceRect;
    Rectangle destRect;
    /**
     * The four bytes are read and written in the order reserved1, reserved2, depth, mode.
     */
    byte reserved1;
    byte reserved2;
    byte depth;
    byte mode;
    Rectangle clipRect;
    AffineTransform matrix;
    Color background;
    int flags;

    public ImageRecord() {
    }

    /**
     * sourceRect and destRect are set to the same Rectangle object; the matrix starts as identity,
     * the background as white and flags as 0.
     */
    public ImageRecord(BmpImage bitmap, Rectangle clipRect, Rectangle destRect, byte depth) {
        this.reserved2 = 0;
        this.reserved1 = 0;
        this.mode = STYLE_FILL;
        this.clipRect = clipRect;
        this.destRect = destRect;
        this.sourceRect = destRect;
        this.depth = depth;
        this.image = bitmap;
        this.matrix = new AffineTransform();
        this.background = Color.WHITE;
    }

    @Override
    public int getType() {
        return 114;
    }

    @Override
    public int getFlags() {
        return 100 + (image != null ? image.getLength() : 0);
    }

    @Override
    public void writeBytes(byte[] buffer, int index, int length) throws BarcodeRuntimeException, IOException {
        int offset;
        // Unlike the other records, offset starts at index itself; the stored bitmap offsets below
        // are reduced by 8 so that index plus them lands where the record start plus the stored
        // value would.
        offset = index;
        // parse record data
        this.sourceRect = ByteUtils.readRect(buffer, offset);
        offset += 8 << 1;
        // The destination is stored as a point followed at offset + 8 by a dimension.
        this.destRect = new Rectangle(ByteUtils.readPoint(buffer, offset),
                ByteUtils.readDimension(buffer, offset + 8));
        offset += 8 << 1;
        this.reserved1 = buffer[offset++];
        this.reserved2 = buffer[offset++];
        this.depth = buffer[offset++];
        this.mode = buffer[offset++];
        // read source offset, and save it for later clip calculation
        Point offsetSrc = ByteUtils.readPoint(buffer, offset);
        offset += 8;
        this.matrix = ByteUtils.readTransform(buffer, offset);
        offset += 24;
        this.background = ByteUtils.readColor(buffer, offset);
        offset += 4;
        this.flags = ByteUtils.readInt(buffer, offset);
        offset += 4;
        // read image offset and length
        int biOffset = ByteUtils.readInt(buffer, offset) - 8;
        offset += 4;
        int biLength = ByteUtils.readInt(buffer, offset);
        offset += 4;
        int bmOffset = ByteUtils.readInt(buffer, offset) - 8;
        offset += 4;
        int bmLength = ByteUtils.readInt(buffer, offset);
        offset += 4;
        // read source rect dimension
        Dimension sourceSize = ByteUtils.readDimension(buffer, offset);
        offset += 8;
        // calculate clip rect using source rect and offset
        this.clipRect = new Rectangle(offsetSrc, sourceSize);
        // read image
        int start = index + biOffset;
        checkBlock(buffer, start, biLength);
        checkBlock(buffer, index + bmOffset, bmLength);
        this.image = new BmpImage();
        this.image.readBmpBlock(buffer, start, biLength, index + bmOffset, bmLength);
        // This must follow the bitmap load, because it reads image.getImage().
        flattenAlpha();
    }

    private static void checkBlock(byte[] buffer, int start, int length) throws IOException {
        if (start < 0 || length < 0 || (long) start + length > buffer.length) {
            throw new IOException("Bitmap block exceeds buffer");
        }
    }

    @Override
    public int writeTo(byte[] buffer, int index) {
        int start = index - 8;
        // write record data
        ByteUtils.writeRect(buffer, index, this.sourceRect);
        // 8 << 1 is 16, the size of the source rectangle.
        index += 8 << 1;
        ByteUtils.writePoint(buffer, index, this.destRect.getLocation());
        index += 8;
        ByteUtils.writeDimension(buffer, index, this.destRect.getSize());
        index += 8;
        buffer[index++] = this.reserved1;
        buffer[index++] = this.reserved2;
        buffer[index++] = this.depth;
        buffer[index++] = this.mode;

        // clipRect is split like in writeBytes: its location goes here, and its size goes after
        // the bitmap offsets.
        ByteUtils.writePoint(buffer, index, this.clipRect.getLocation());
        index += 8;
        ByteUtils.writeTransform(buffer, index, this.matrix);
        index += 24;
        ByteUtils.writeColor(buffer, index, this.background);
        index += 4;
        ByteUtils.writeInt(buffer, index, this.flags);
        index += 4;
        // write image
        int biOffset = 0, biSize = 0, bmOffset = 0, bmSize = 0;
        if (this.image != null) {
            // calculate nice offsets to write bitmaps
            biOffset = 100 + 8;
            biSize = image.getDibHeaderSize();
            bmOffset = biOffset + biSize;
            bmSize = image.getBodyLength();
        }
        ByteUtils.writeInt(buffer, index, biOffset);
        index += 4;
        ByteUtils.writeInt(buffer, index, biSize);
        index += 4;
        ByteUtils.writeInt(buffer, index, bmOffset);
        index += 4;
        ByteUtils.writeInt(buffer, index, bmSize);
        index += 4;
        // write canonical source rect dimension
        ByteUtils.writeDimension(buffer, index, this.clipRect.getSize());
        index += 8;
        if (this.image != null) {
            index = image.copyTo(buffer, index);
        }
        return index;
    }

    @Override
    public void readFrom(EmfRecorder graphics, Metafile renderer, int renderedIndex) throws BarcodeRuntimeException {
        // The transform is built only when none is cached yet.
        if (this.transform == null) {
            // map the transformed clip bounds onto the destination rectangle
            Rectangle bounds = new Rectangle(this.clipRect);
            Shape s = this.matrix.createTransformedShape(bounds);
            bounds = s.getBounds();

            // Scale is the destination size over the transformed clip bounds, and the shift is the
            // destination origin minus the scaled bounds origin. Example: bounds (0,0,50,20) and
            // dest (10,10,100,40) give scale 2 and shift 10,10, so (50,20) maps to (110,50).
            // Zero-width or zero-height bounds give an infinite or NaN scale.
            this.transform = new AffineTransform(this.destRect.getWidth() / bounds.width, 0, 0, this.destRect.getHeight() / bounds.height, this.destRect.x - bounds.x * (this.destRect.getWidth() / bounds.width), this.destRect.y - bounds.y * (this.destRect.getHeight() / bounds.height));
        }
        // The composite is set before drawImage, so the draw uses a BlendComposite made from this
        // record.
        BlendComposite composite = new BlendComposite(this);
        graphics.setComposite(composite);
        graphics.drawImage(image.getImage(), this.transform);
        graphics.restoreLevel(-1);
    }

    private void flattenAlpha() {
        // The copy is made only when the bitmap has no alpha channel and mode is STYLE_FILL; every
        // other bitmap is kept as loaded.
        if (!image.getImage().getColorModel().hasAlpha()) {
            if (this.mode == STYLE_FILL) {
                image.setImage(copyImage(image.getImage()));
            }
        }
    }

    /**
     * Returns true only when each pixel has alpha, red, green and blue all equal; an empty raster
     * gives true. The cast needs a raster backed by an int array, or it throws ClassCastException.
     */
    private boolean isGrayscale(BufferedImage image) {
        DataBufferInt pixels = (DataBufferInt) image.getRaster().getDataBuffer();
        int[] pixelArray = pixels.getData();
        for (int pixel : pixelArray) {
            int alpha = (pixel >> 24) & 0xff;
            int red = (pixel >> 16) & 0xff;
            int green = (pixel >> 8) & 0xff;
            int blue = (pixel) & 0xff;
            if (alpha != red || alpha != green || alpha != blue) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sets alpha to 255 on each pixel whose alpha is above zero and keeps fully transparent
     * pixels. Example: 0x40123456 becomes 0xFF123456.
     */
    private void makeOpaque(BufferedImage image) {
        DataBufferInt pixels = (DataBufferInt) image.getRaster().getDataBuffer();
        int[] pixelArray = pixels.getData();
        for (int i = 0, len = pixelArray.length; i < len; i++) {
            int pixel = pixelArray[i];
            int alpha = (pixel >> 24) & 0xff;
            if (alpha > 0) {
                pixelArray[i] = pixel | 0xFF000000;
            }
        }
    }

    /**
     * Copies pixel ints unchanged into a new TYPE_INT_ARGB image, so the top byte of each source
     * int becomes the alpha of the copy. Both rasters must be backed by int arrays, or the casts
     * throw ClassCastException.
     */
    private BufferedImage copyImage(BufferedImage image) {
        BufferedImage newImage = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB);
        DataBufferInt dNew = (DataBufferInt) newImage.getRaster().getDataBuffer();
        DataBufferInt dOld = (DataBufferInt) image.getRaster().getDataBuffer();
        int[] newPixels = dNew.getData();
        int[] oldPixels = dOld.getData();
        System.arraycopy(oldPixels, 0, newPixels, 0, oldPixels.length);
        return newImage;
    }

    public byte getDepth() {
        return this.depth;
    }

    public byte getMode() {
        return this.mode;
    }

    public BmpImage getImage() {
        return this.image;
    }
}
