/*
 * Parses, serializes and renders a metafile record that carries source and destination rectangles,
 * a fill code, an origin, a transform, a colour, a raster-operation value and an optional embedded
 * device-independent bitmap. read decodes a fixed 92-byte block of fields. It then uses the
 * offsets and sizes it found to bounds-check the bitmap and its palette and load them through
 * BmpImage. write emits the same fields in the same order, followed by the bitmap bytes, and
 * getSize reports the fixed block plus the bitmap's data length. draw either blits the loaded
 * bitmap through the RecordWriter or, with no bitmap, maps fillType to a shape fill or a blend.
 */
package com.aspose.python.pdf.internal.imaging.internal.records3;

import com.aspose.python.pdf.internal.imaging.internal.binaryutil.ByteCodec;
import com.aspose.python.pdf.internal.imaging.internal.bmp2.BmpImage;
import com.aspose.python.pdf.internal.imaging.internal.devicecontext.DeviceContext;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordWriter;
import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;
import com.aspose.python.pdf.internal.imaging.internal.recordbase.EmfRecord;
import com.aspose.python.pdf.internal.imaging.internal.errors.FormatException2;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.Arrays;

public final class BitmapRecord extends EmfRecord {

    Rectangle sourceRect;
    Rectangle destRect;
    int fillType;
    Point origin;
    AffineTransform transform;
    Color color;
    int rasterOp;
    /**
     * Null when read found an image offset of 0; write then emits zeros for the four image fields,
     * and draw falls back to fillType.
     */
    BmpImage image;

    @Override
    public void read(byte[] bytes, int recordOffset, int recordSize) throws FormatException2, IOException {
        // Stored image and palette offsets count from 8 bytes before the payload start, so each is
        // added to this base; for a payload at 108 and an image offset of 100, the bitmap starts
        // at 200.
        int dataOffset = recordOffset - 8;

        sourceRect = ByteCodec.readRectangle(bytes, recordOffset);
        recordOffset += 16;
        Point destOffset = ByteCodec.readPoint(bytes, recordOffset);
        recordOffset += 8;
        Dimension destSize = ByteCodec.readDimension(bytes, recordOffset);
        recordOffset += 8;
        // Position and size are stored separately and combined here; the size may be negative,
        // which draw normalizes before blitting.
        this.destRect = new Rectangle(destOffset, destSize);
        fillType = ByteCodec.readInt(bytes, recordOffset);
        recordOffset += 4;
        origin = ByteCodec.readPoint(bytes, recordOffset);
        recordOffset += 8;
        transform = ByteCodec.readTransform(bytes, recordOffset);
        recordOffset += 24;
        color = ByteCodec.readColor(bytes, recordOffset);
        recordOffset += 4;
        rasterOp = ByteCodec.readInt(bytes, recordOffset);
        recordOffset += 4;
        int imageOffset = ByteCodec.readInt(bytes, recordOffset);
        recordOffset += 4;
        int imageSize = ByteCodec.readInt(bytes, recordOffset);
        recordOffset += 4;
        int paletteOffset = ByteCodec.readInt(bytes, recordOffset);
        recordOffset += 4;
        int paletteSize = ByteCodec.readInt(bytes, recordOffset);
        recordOffset += 4;

        int imageDataStart = dataOffset + imageOffset;
        // An image offset of 0 means no bitmap is loaded; the palette range is checked only when
        // its size is non-zero, yet readDib receives the palette offset and size either way.
        if (imageOffset != 0) {
            checkRange(bytes, imageDataStart, imageSize);
            if (paletteSize != 0) {
                checkRange(bytes, dataOffset + paletteOffset, paletteSize);
            }
            image = new BmpImage();
            image.readDib(bytes, imageDataStart, imageSize, dataOffset + paletteOffset, paletteSize);
        }
    }

    @Override
    public int getType() {
        return 76;
    }

    @Override
    public int getSize() {
        // 92 is the fixed block: 16 + 8 + 8 + 4 + 8 + 24 + 4 + 4 bytes of fields plus four 4-byte
        // image offset and size fields.
        return 92 + (image != null ? image.getDataLength() : 0);
    }

    @Override
    public int write(byte[] recordBytes, int offset) {
        int record = offset - 8;

        ByteCodec.writeIntRectangle(recordBytes, offset, sourceRect);
        offset += 16;
        ByteCodec.writeIntPoint(recordBytes, offset, destRect.getLocation());
        offset += 8;
        ByteCodec.writeIntDimension(recordBytes, offset, destRect.getSize());
        offset += 8;
        ByteCodec.writeInt(recordBytes, offset, fillType);
        offset += 4;
        ByteCodec.writeIntPoint(recordBytes, offset, origin);
        offset += 8;
        ByteCodec.writeTransform(recordBytes, offset, transform);
        offset += 24;
        ByteCodec.writeColor(recordBytes, offset, color);
        offset += 4;
        ByteCodec.writeInt(recordBytes, offset, rasterOp);
        offset += 4;

        // Without an image, the four offset and size fields are zeroed so the fixed block still
        // spans 92 bytes.
        if (image == null) {
            Arrays.fill(recordBytes, offset, offset + 16, (byte) 0);
            offset += 16;
        } else {
            int bmSize = 100;
            int dataOffset = image.getPixelDataOffset();
            int originOffsetInit = bmSize + dataOffset;
            int paletteOffset = image.getTrailingLength();

            ByteCodec.writeInt(recordBytes, offset, bmSize - record);
            offset += 4;
            ByteCodec.writeInt(recordBytes, offset, dataOffset);
            offset += 4;
            ByteCodec.writeInt(recordBytes, offset, originOffsetInit - record);
            offset += 4;
            ByteCodec.writeInt(recordBytes, offset, paletteOffset);
            offset += 4;
            // copyDataTo returns the offset just past the copied bytes, which becomes this
            // method's result.
            offset = image.copyDataTo(recordBytes, offset);
        }

        return offset;
    }

    @Override
    public void draw(RecordWriter dc, Metafile bounds, int regionState) throws FormatException2 {
        BufferedImage bmp = null;
        if (this.image != null) {
            bmp = this.image.getImage();
            // Negative extents are flipped so drawRasterOp gets a rectangle with non-negative
            // width and height.
            Rectangle effRect = normalizeRect(destRect);
            dc.drawRasterOp(fillType, bmp, effRect, null);
        } else if (fillType == 0x00F00021) {
            dc.fillShape(destRect);
        } else if (fillType == 0x005A0049) {
            dc.applyBlend(DeviceContext.BLEND_COLOR_DODGE, destRect);
        } else if (fillType == 0x00A000C9) {
            dc.applyBlend(DeviceContext.BLEND_LIGHTEN, destRect);
        } else if (fillType == 0x00AA0029) {
            dc.applyBlend(DeviceContext.BLEND_SATURATION, destRect);
        }
    }

    private static void checkRange(byte[] data, int start, int length) throws IOException {
        // Comparing start with length minus len, instead of adding start and len, keeps the test
        // from overflowing int; with a 100-byte array, start 95 and length 10 fail because 95 >
        // 90.
        if (length < 0 || start < 0 || start > data.length - length) {
            throw new IOException("Bitmap data lies outside the record");
        }
    }

    /**
     * Returns the same instance when both extents are non-negative; otherwise it shifts the origin
     * back by each flipped extent, so x 10 with width -4 becomes x 6 with width 4.
     */
    private Rectangle normalizeRect(Rectangle rect) {
        int height = rect.height;
        int width = rect.width;
        if (height >= 0 && width >= 0) {
            return rect;
        }
        int x = rect.x;
        int y = rect.y;
        if (height < 0) {
            height = -height;
            y -= height;
        }
        if (width < 0) {
            width = -width;
            x -= width;
        }
        return new Rectangle(x, y, width, height);
    }

    public BmpImage getImage() {
        return image;
    }
}
