/*
 * Transfers 1-bit-per-pixel packed rows into the image. When the region's left edge falls on a
 * byte boundary, whole bytes are copied row by row, and the last partial byte is merged by bit
 * mask. Otherwise a coordinate scanner reads one value per pixel through a BitStream and writes
 * each one into band 0 of the raster. mapSample turns sample 0 into opaque black and any other
 * sample into opaque white.
 */
package com.aspose.python.barcode.internal.pixelconvert2;

import com.aspose.python.barcode.internal.exif.BitmapData;
import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.locking.DecodeContext;
import com.aspose.python.barcode.internal.raster.BitStream;
import com.aspose.python.barcode.internal.raster.ByteStream;
import com.aspose.python.barcode.internal.raster.CoordinateScanner;

import java.awt.image.DataBufferByte;
import java.awt.image.WritableRaster;

public class BilevelPackedDecoder extends BaseRasterConverter {
    /**
     * Opaque black and white as ARGB ints, computed once for all instances.
     */
    private static final int blackArgb = Color2.fromArgb(255, 0, 0, 0).toArgb();
    private static final int whiteArgb = Color2.fromArgb(255, 255, 255, 255).toArgb();

    public BilevelPackedDecoder(RasterBitmap raster, DecodeContext context, BitmapData bitmapData) {
        super(raster, context, bitmapData);
    }

    @Override
    protected void convertDirect() {
        byte[] bytes = getPaletteBytes();
        // Eight pixels share a byte, so source bytes line up with destination bytes only when the
        // origin is a multiple of 8.
        if (originX % 8 == 0) {
            copyPackedRows(bytes);
        } else {
            WritableRaster raster = getRaster();
            final ByteStream reader = createReader(bytes);
            // The scanner walks the region and passes source and destination coordinates. The
            // visitor writes the value read from the stream at the destination position.
            CoordinateScanner scanner = new CoordinateScanner(originX, originY, regionWidth, regionHeight, reader);
            scanner.scan(new CoordinateScanner.CoordinateVisitor() {
                @Override
                public void visit(int srcX, int srcY, int dstX, int dstY, ByteStream stream) {
                    byte value = stream.readByte();
                    raster.setSample(dstX, dstY, 0, value);
                }
            });
        }
    }

    private void copyPackedRows(byte[] bytes) {
        byte[] data = ((DataBufferByte) getDataBuffer()).getData();
        // Rows are padded to whole bytes, so a width of 13 gives a 2-byte stride. Example: origin
        // (16, 3) in an image 40 pixels wide gives a stride of 5 and a start index of 2 + 15 = 17.
        int imageStride = (int) Math.ceil(getImage().getWidth() / 8f);
        int rowBytes = (int) Math.ceil(regionWidth / 8f);
        int bitRemainder = regionWidth % 8;
        int dstIndex = originX / 8 + originY * imageStride;
        int srcIndex = 0;
        for (int row = 0; row < regionHeight; row++) {
            if (bitRemainder == 0) {
                System.arraycopy(bytes, srcIndex, data, dstIndex, rowBytes);
            } else {
                // Every byte except the last lies fully inside the region.
                System.arraycopy(bytes, srcIndex, data, dstIndex, rowBytes - 1);
                // Only the top bitRemainder bits of the last byte are copied, and the rest keep
                // their existing value. For example, with a width of 13, rowBytes is 2, bitRemainder is 5 and
                // the mask is 0xF8.
                data[dstIndex + rowBytes - 1] = (byte) ((bytes[srcIndex + rowBytes - 1] & (0xFF << (8 - bitRemainder) & 0xFF)) | (data[dstIndex + rowBytes - 1] & (0xFF >> bitRemainder)));
            }
            dstIndex += imageStride;
            // The source advances by the region's byte width plus rowSkip padding.
            srcIndex += rowSkip + rowBytes;
        }
    }

    @Override
    protected ByteStream createReader(byte[] bytes) {
        // Supplies the reader used by the unaligned path in convertDirect, built from the region
        // width, rowSkip and the bytes.
        return new BitStream(regionWidth, rowSkip, bytes);
    }

    @Override
    protected int mapSample(int value) {
        // Any nonzero sample counts as white, so 1 and 255 both give white.
        return value == 0 ? blackArgb : whiteArgb;
    }
}
