/*
 * Transfers 4-bit-per-pixel packed rows into the image. An even left origin lets whole source
 * bytes be copied row by row. An odd origin falls back to a coordinate scanner that reads one
 * value per pixel through a NibbleStream and writes it to band 0 of the raster. mapSample looks
 * each value up in LookupTables.BASIC_COLORS.
 */
package com.aspose.python.barcode.internal.pixelconvert2;

import com.aspose.python.barcode.internal.exif.BitmapData;
import com.aspose.python.barcode.internal.exif.LookupTables;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.locking.DecodeContext;
import com.aspose.python.barcode.internal.raster.ByteStream;
import com.aspose.python.barcode.internal.raster.CoordinateScanner;
import com.aspose.python.barcode.internal.raster.NibbleStream;

import java.awt.image.DataBufferByte;
import java.awt.image.WritableRaster;

public class Nibble4PackedDecoder extends BaseRasterConverter {
    public Nibble4PackedDecoder(RasterBitmap raster, DecodeContext context, BitmapData bitmapData) {
        super(raster, context, bitmapData);
    }

    @Override
    protected void convertDirect() {
        byte[] bytes = getPaletteBytes();
        // Two pixels share a byte, so an odd origin would split every source byte across two
        // destination bytes.
        if (originX % 2 == 0) {
            copyPackedRows(bytes);
        } else {
            WritableRaster raster = getRaster();
            final ByteStream reader = createReader(bytes);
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
        // Example: an image 9 pixels wide gives a 5-byte stride, and a region 5 pixels wide gives
        // 3 row bytes with an odd last nibble.
        int imageStride = (int) Math.ceil(getImage().getWidth() / 2f);
        int rowBytes = (int) Math.ceil(regionWidth / 2f);
        boolean discardLastNibble = regionWidth % 2 != 0;
        // When the region reaches the image's right edge, the unused low nibble of the last byte
        // is only padding, so the whole byte can be copied.
        boolean includeRightEdge = originX + regionWidth >= getImage().getWidth();
        // Example: origin (4, 2) in an image 9 pixels wide starts at 2 + 10 = 12.
        int dstIndex = originX / 2 + originY * imageStride;
        int srcIndex = 0;
        for (int row = 0; row < regionHeight; row++) {
            if (discardLastNibble && !includeRightEdge) {
                System.arraycopy(bytes, srcIndex, data, dstIndex, rowBytes - 1);
                // The high nibble replaces the destination's high nibble. The low nibble, which
                // holds the next pixel, is kept.
                data[dstIndex + rowBytes - 1] = (byte) ((data[dstIndex + rowBytes - 1] & 0x0F)
                        | (bytes[srcIndex + rowBytes - 1] & 0xF0));
            } else {
                System.arraycopy(bytes, srcIndex, data, dstIndex, rowBytes);
            }
            dstIndex += imageStride;
            // Source rows advance by the region's byte width plus rowSkip.
            srcIndex += rowSkip + rowBytes;
        }
    }

    @Override
    protected ByteStream createReader(byte[] bytes) {
        return new NibbleStream(regionWidth, rowSkip, bytes);
    }

    @Override
    protected int mapSample(int value) {
        // The value is used as an index without masking, unlike in Gray8Decoder.
        return LookupTables.BASIC_COLORS[value];
    }
}
