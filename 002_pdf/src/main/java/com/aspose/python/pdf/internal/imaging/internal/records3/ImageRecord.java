/*
 * Parses, serializes and draws a metafile record holding one embedded bitmap, with source and
 * destination rectangles, four mode bytes, a bounds rectangle, a transform, a colour and a colour
 * index. read decodes a fixed 100-byte block and loads the bitmap through BmpImage. When the blend
 * mode is 1 and the bitmap lacks alpha, read then swaps in an ARGB copy. write emits the same
 * layout, with offset fields derived from the image, followed by its bytes. draw maps the
 * transformed bounds onto destRect with a lazily cached AffineTransform and paints the image under
 * a BlendComposite built from this record.
 */
package com.aspose.python.pdf.internal.imaging.internal.records3;

import com.aspose.python.pdf.internal.imaging.internal.binaryutil.ByteCodec;
import com.aspose.python.pdf.internal.imaging.internal.bmp2.BmpImage;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordWriter;
import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;
import com.aspose.python.pdf.internal.imaging.internal.composites.BlendComposite;
import com.aspose.python.pdf.internal.imaging.internal.recordbase.EmfRecord;
import com.aspose.python.pdf.internal.imaging.internal.errors.FormatException2;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.IOException;

public final class ImageRecord extends EmfRecord {

    public static final int ALIGN_LEFT = 0;
    public static final int ALIGN_RIGHT = 1;

    BmpImage image;
    Rectangle sourceRect;
    Rectangle destRect;
    byte reserved;
    byte flags;
    byte alphaMode;
    byte blendMode;
    Rectangle bounds;
    AffineTransform transform;
    Color color;
    int colorIndex;

    private AffineTransform cachedTransform;

    public ImageRecord() {
    }

    /**
     * Builds a record in code rather than from bytes: the source rectangle shares the destination
     * instance, the transform is identity, the colour is white and the blend mode is 1; the ARGB
     * swap done by read is not applied here.
     */
    public ImageRecord(BmpImage image, Rectangle bounds, Rectangle destRect, byte alphaMode) {
        this.flags = 0;
        this.reserved = 0;
        this.blendMode = 1;
        this.bounds = bounds;
        this.destRect = destRect;
        this.sourceRect = destRect;
        this.alphaMode = alphaMode;
        this.image = image;
        this.transform = new AffineTransform();
        this.color = Color.WHITE;
    }

    @Override
    public int getType() {
        return 114;
    }

    @Override
    public int getSize() {
        // 100 bytes: 36 for the three rectangle parts and the four mode bytes, 8 for the bounds
        // position, 24 for the transform, 4 for the colour, 4 for the colour index, 16 for the
        // image fields and 8 for the bounds size.
        return 100 + (image != null ? image.getDataLength() : 0);
    }

    @Override
    public void read(byte[] data, int offset, int endOffset) throws FormatException2, IOException {
        // This reader keeps the payload start itself and instead subtracts 8 from each stored
        // offset, which gives the same absolute position as adding the offset to a base 8 bytes
        // earlier.
        int dibOffsetAdjust = offset;

        sourceRect = ByteCodec.readRectangle(data, offset);
        offset += 16;
        Point destPoint = ByteCodec.readPoint(data, offset);
        offset += 8;
        Dimension destSize = ByteCodec.readDimension(data, offset);
        offset += 8;
        destRect = new Rectangle(destPoint, destSize);
        reserved = data[offset++];
        flags = data[offset++];
        alphaMode = data[offset++];
        blendMode = data[offset++];
        // Bounds position and size sit apart in the layout, with the size last, so the rectangle
        // is assembled only after all fields are read.
        Point boundsPos = ByteCodec.readPoint(data, offset);
        offset += 8;
        transform = ByteCodec.readTransform(data, offset);
        offset += 24;
        color = ByteCodec.readColor(data, offset);
        offset += 4;
        colorIndex = ByteCodec.readInt(data, offset);
        offset += 4;
        int dibOffset = ByteCodec.readInt(data, offset) - 8;
        offset += 4;
        int dibSize = ByteCodec.readInt(data, offset);
        offset += 4;
        int paletteOffset = ByteCodec.readInt(data, offset) - 8;
        offset += 4;
        int paletteSize = ByteCodec.readInt(data, offset);
        offset += 4;
        Dimension boundsSize = ByteCodec.readDimension(data, offset);
        offset += 8;

        bounds = new Rectangle(boundsPos, boundsSize);

        int dibStart = dibOffsetAdjust + dibOffset;
        checkRange(data, dibStart, dibSize);
        // The palette range is checked only when its size is non-zero, but readDib receives the
        // palette offset and size either way.
        if (paletteSize != 0) {
            checkRange(data, dibOffsetAdjust + paletteOffset, paletteSize);
        }
        image = new BmpImage();
        image.readDib(data, dibStart, dibSize, dibOffsetAdjust + paletteOffset, paletteSize);

        // This must run after readDib, since it inspects the decoded BufferedImage.
        stripAlphaIfOpaque();
    }

    @Override
    public int write(byte[] data, int offset) {
        int recordStart = offset - 8;

        ByteCodec.writeIntRectangle(data, offset, sourceRect);
        offset += 16;
        ByteCodec.writeIntPoint(data, offset, destRect.getLocation());
        offset += 8;
        ByteCodec.writeIntDimension(data, offset, destRect.getSize());
        offset += 8;
        data[offset++] = reserved;
        data[offset++] = flags;
        data[offset++] = alphaMode;
        data[offset++] = blendMode;
        ByteCodec.writeIntPoint(data, offset, bounds.getLocation());
        offset += 8;
        ByteCodec.writeTransform(data, offset, transform);
        offset += 24;
        ByteCodec.writeColor(data, offset, color);
        offset += 4;
        ByteCodec.writeInt(data, offset, colorIndex);
        offset += 4;

        int dibOffset = 0;
        int dibHeaderSize = 0;
        int endOffset = 0;
        int trailingSize = 0;
        // With no image, the four fields are written as 0 and no bitmap bytes follow.
        if (image != null) {
            dibHeaderSize = 108;
            dibOffset = image.getPixelDataOffset();
            endOffset = dibHeaderSize + dibOffset;
            trailingSize = image.getTrailingLength();
        }

        ByteCodec.writeInt(data, offset, dibHeaderSize);
        offset += 4;
        ByteCodec.writeInt(data, offset, dibOffset);
        offset += 4;
        ByteCodec.writeInt(data, offset, endOffset);
        offset += 4;
        ByteCodec.writeInt(data, offset, trailingSize);
        offset += 4;
        // The bounds size is written last, mirroring read, so it follows the image fields rather
        // than the bounds position.
        ByteCodec.writeIntDimension(data, offset, bounds.getSize());
        offset += 8;

        if (image != null) {
            offset = image.copyDataTo(data, offset);
        }

        return offset;
    }

    @Override
    public void draw(RecordWriter dc, Metafile bounds, int regionState) throws FormatException2 {
        // Computed on the first draw and reused afterwards, so later changes to bounds, transform
        // or destRect do not alter it.
        if (cachedTransform == null) {
            Rectangle rx = new Rectangle(this.bounds);
            // Maps the bounds through the record's transform and takes the integer box that
            // encloses the result.
            Rectangle bounds2 = transform.createTransformedShape(rx).getBounds();

            // Scales the transformed box to destRect and translates by the difference of their
            // corners; a box of 0,0,50,50 and a destRect of 10,20,100,200 give scales 2 and 4 and
            // a shift of 10 and 20. The division is done in double, so a zero-width box gives an
            // infinite scale, not an exception.
            cachedTransform = new AffineTransform(destRect.getWidth() / bounds2.width, 0, 0, destRect.getHeight() / bounds2.height,
                    destRect.x - bounds2.x, destRect.y - bounds2.y);
        }

        // Set before drawImage so the image is painted through the blend composite built from this
        // record.
        dc.setComposite(new BlendComposite(this));
        dc.drawImage(image.getImage(), cachedTransform);
        dc.restoreState(-1);
    }

    private static void checkRange(byte[] data, int start, int length) throws IOException {
        // Comparing start with length minus len keeps the test from overflowing int, and negative
        // starts or lengths are rejected outright.
        if (length < 0 || start < 0 || start > data.length - length) {
            throw new IOException("Bitmap data lies outside the record");
        }
    }

    // Replaces an image without alpha by an ARGB copy when the blend mode is 1.
    private void stripAlphaIfOpaque() {
        BufferedImage img = image.getImage();
        boolean hasAlpha = img.getColorModel().hasAlpha();
        if (!hasAlpha && blendMode == 1) {
            image.setImage(copyToRgb(img));
        }
    }

    private boolean isGrayscale(BufferedImage img) {
        int[] pixels = ((DataBufferInt) img.getRaster().getDataBuffer()).getData();
        for (int pixel : pixels) {
            int a = (pixel >> 24) & 0xFF;
            int r = (pixel >> 16) & 0xFF;
            if (a != r) {
                return false;
            }
            int g = (pixel >> 8) & 0xFF;
            if (a != g) {
                return false;
            }
            int b = pixel & 0xFF;
            if (a != b) {
                return false;
            }
        }
        return true;
    }

    private void forceOpaque(BufferedImage img) {
        int[] pixels = ((DataBufferInt) img.getRaster().getDataBuffer()).getData();
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            int a = (pixel >> 24) & 0xFF;
            if (a > 0) {
                pixels[i] = pixel | 0xFF000000;
            }
        }
    }

    /**
     * Copies the raw int pixels unchanged into a new ARGB image, so the top byte of each source
     * int becomes its alpha. Both rasters must be int-backed, or the casts throw
     * ClassCastException. The source must also hold no more ints than width times height, or
     * arraycopy overruns the destination.
     */
    private BufferedImage copyToRgb(BufferedImage source) {
        int w = source.getWidth();
        int h = source.getHeight();
        BufferedImage dest = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        DataBufferInt destBuffer = (DataBufferInt) dest.getRaster().getDataBuffer();
        DataBufferInt srcBuffer = (DataBufferInt) source.getRaster().getDataBuffer();
        int[] destData = destBuffer.getData();
        int[] srcData = srcBuffer.getData();
        System.arraycopy(srcData, 0, destData, 0, srcData.length);
        return dest;
    }

    public byte getAlphaMode() {
        return alphaMode;
    }

    public byte getBlendMode() {
        return blendMode;
    }

    public BmpImage getImage() {
        return image;
    }
}
