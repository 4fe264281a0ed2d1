/*
 * Turns a RasterImage's stored bytes into ARGB ints, either as a palette or as the pixels of a
 * rectangle. The pixel and palette readers all reach readPixelsCore. It fills a gray ramp for
 * 8-bit grayscale images, or decodes palette entries from getDataFirst for compressed images of
 * color type 1 or 9. readRegion first clips the rectangle. For color types 2, 3, 10 and 11 it
 * converts raw getDataSecond pixels by the header's pixel depth, and for types 1 and 9 it looks
 * each one-byte index up in that palette.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixels3;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.tga.ImageHeader;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.raster.RasterImage;

/**
   Reads palette colors and region pixels of a RasterImage as ARGB ints.
*/
public final class PixelReader {

    private PixelReader() {
    }

    /**
     * A supplied array is filled in place and returned.
     */
    public static int[] readPixels(RasterImage image, int[] pixels) {
        return readPixelsCore(image, pixels);
    }

    /**
     * Passing null lets readPixelsCore allocate: 256 entries for 8-bit grayscale, or the header's
     * palette count for compressed palette images.
     */
    public static int[] readAllPixels(RasterImage image) {
        return readPixelsInto(image, null);
    }

    public static int[] readPixelsInto(RasterImage image, int[] pixels) {
        return readPixelsCore(image, pixels);
    }

    public static int[] readRegion(RasterImage image, Rectangle2 rect) {
        return readRegionCore(image, rect);
    }

    protected static int[] readPaletteColors(RasterImage image) {
        return readPixelsCore(image, null);
    }

    /**
     * When neither branch applies, the supplied array comes back untouched, or null if none was
     * given.
     */
    private static int[] readPixelsCore(RasterImage image, int[] pixels) {
        int[] result = pixels;
        if (image.getBitDepth() == 8 && image.isGrayscale()) {
            if (result == null) {
                result = new int[256];
            }
            for (int i = 0; i < result.length; i++) {
                // Entry i has equal red, green and blue, so i = 128 gives 0xFF808080. Every entry
                // of a supplied array is filled, whatever its length.
                result[i] = 0xFF000000 | i << 16 | i << 8 | i;
            }
        } else {
            byte colorType = image.getColorType();
            if (image.isCompressed() && (colorType == 9 || colorType == 1)) {
                ImageHeader header = image.getHeaderData().getImageHeader();
                if (result == null) {
                    result = new int[header.getPaletteCount()];
                }
                switch (header.getBitsPerPixel()) {
                    case 24:
                        // The count is the smaller of the array length and the palette count read
                        // as an unsigned 16-bit value, so a short supplied array is not overrun.
                        long count1 = MathUtils.min(result.length, header.getPaletteCount() & 0xFFFF);
                        byte[] bytes24 = image.getPixelData().getDataFirst();
                        for (int i = 0; i < count1; i++) {
                            int idx = i * 3;
                            // Entries are stored blue, green, red, so bytes 10, 20, 30 become
                            // 0xFF1E140A.
                            result[i] = ArgbPacker.packRgb(
                                    bytes24[idx + 2] & 0xFF, bytes24[idx + 1] & 0xFF, bytes24[idx] & 0xFF);
                        }
                        break;
                    case 32:
                        long count2 = MathUtils.min(result.length, header.getPaletteCount() & 0xFFFF);
                        byte[] bytes32 = image.getPixelData().getDataFirst();
                        for (int i = 0; i < count2; i++) {
                            // Each 4-byte entry is taken as read, with no channel reordering.
                            result[i] = ArgbPacker.packSingle(ByteConverter.toInt32(bytes32, i * 4));
                        }
                        break;
                    case 15:
                    case 16:
                        long paletteCount = MathUtils.min(result.length, header.getPaletteCount() & 0xFFFF);
                        for (int i = 0; i < paletteCount; i++) {
                            int value16 = ByteConverter.toUInt16(image.getPixelData().getDataFirst(), i * 2);
                            // Bit 15 sets alpha to 0 or 255 only when the image has alpha;
                            // otherwise alpha is 255.
                            int alpha = image.hasAlpha() ? (value16 & 0xFFFF & 0x8000) >> 15 : 1;
                            // Bits 10-14, 5-9 and 0-4 hold red, green and blue. Each 5-bit field
                            // (0..31) is scaled by a constant factor so it spans the byte range.
                            result[i] = ArgbPacker.packArgb(
                                    255 * alpha,
                                    (TypeChecks.toByte((float)((value16 & 0xFFFF & 0x7C00) >> 10) * 8.225806F) & 0xFF),
                                    (TypeChecks.toByte((float)((value16 & 0xFFFF & 992) >> 5) * 8.225806F) & 0xFF),
                                    (TypeChecks.toByte((float)(value16 & 0xFFFF & 31) * 8.225806F) & 0xFF));
                        }
                        break;
                    default:
                        // Any other palette depth yields null, discarding even a supplied array.
                        result = null;
                }
            }
        }
        return result;
    }

    private static int[] readRegionCore(RasterImage image, Rectangle2 rect) {
        int regionW = rect.getWidth();
        int regionH = rect.getHeight();
        // Width and height are cut so the region ends at the image edge. For example, x = 90 with
        // width 20 on a 100-wide image gives width 10.
        if (rect.getX() + rect.getWidth() > image.getWidth()) {
            regionW = image.getWidth() - rect.getX();
        }
        if (rect.getY() + rect.getHeight() > image.getHeight()) {
            regionH = image.getHeight() - rect.getY();
        }
        // Negative origins are raised to 0, but the size computed above is kept.
        Rectangle2 safeRect = new Rectangle2(
                MathUtils.max(0, rect.getX()),
                MathUtils.max(0, rect.getY()),
                regionW,
                regionH);
        switch (image.getColorType()) {
            case 2:
            case 3:
            case 10:
            case 11:
                return readRegionArgb(image, safeRect);
            case 1:
            case 9:
                // Each one-byte index selects a palette entry, so the result holds one int per
                // region pixel.
                int[] pixels = new int[safeRect.getWidth() * safeRect.getHeight()];
                int[] palette = readPaletteColors(image);
                byte[] indices = readRegionIndices(image, safeRect);
                for (int i = 0; i < indices.length; i++) {
                    int colorIndex = indices[i] & 0xFF;
                    pixels[i] = palette[colorIndex];
                }
                return pixels;
            default:
                return null;
        }
    }

    protected static byte[] readRegionIndices(RasterImage image, Rectangle2 rect) {
        return copyRegionBytes(image, rect, 1);
    }

    /**
     * Source rows are read as exactly image width pixels with no padding. Pixel (x, y) starts at
     * byte (x + width * y) * bytesPerPixel. Region rows are copied back to back into a tightly
     * packed result.
     */
    private static byte[] copyRegionBytes(RasterImage image, Rectangle2 rect, int bytesPerPixel) {
        if (bytesPerPixel < 1) {
            throw new ArgumentOutOfRangeException("bytesPerEntry");
        }
        int targetH = rect.getHeight();
        int targetW = rect.getWidth();
        byte[] result = new byte[targetW * targetH * bytesPerPixel];
        int imageW = image.getWidth();
        int imageX = rect.getX();
        int destIdx = 0;
        byte[] srcData = image.getPixelData().getDataSecond();
        for (int y = 0; y < targetH; y++) {
            int rowStart = imageX + imageW * (y + rect.getY());
            int rowEnd = rowStart + targetW;
            for (int i = rowStart; i < rowEnd; i++) {
                int pi;
                if (bytesPerPixel > 1) {
                    pi = i * bytesPerPixel;
                    for (int j = 0; j < bytesPerPixel; j++) {
                        byte b = srcData[pi + j];
                        result[destIdx++] = b;
                    }
                } else {
                    byte b = srcData[i];
                    result[destIdx++] = b;
                }
            }
        }
        return result;
    }

    private static int[] readRegionArgb(RasterImage image, Rectangle2 rect) {
        int targetH = rect.getHeight();
        int targetW = rect.getWidth();
        int[] result = new int[targetW * targetH];
        int imageW = image.getWidth();
        int imageX = rect.getX();
        int destIdx = 0;
        byte[] srcData = image.getPixelData().getDataSecond();
        // The depth comes from the header's image specification. Any other depth leaves every
        // result entry 0.
        switch (image.getHeaderData().getImageSpec().getPixelDepth()) {
            case 8:
                for (int y = 0; y < targetH; y++) {
                    int rowStart = imageX + imageW * (y + rect.getY());
                    int rowEnd = rowStart + targetW;
                    for (int i = rowStart; i < rowEnd; i++) {
                        // The single sample is repeated into red, green and blue, with alpha 255.
                        byte b = srcData[i];
                        result[destIdx++] = ArgbPacker.packRgb(b & 0xFF, b & 0xFF, b & 0xFF);
                    }
                }
                break;
            case 16:
                for (int y = 0; y < targetH; y++) {
                    int rowStart = imageX + imageW * (y + rect.getY());
                    int rowEnd = rowStart + targetW;
                    for (int i = rowStart; i < rowEnd; i++) {
                        // Two bytes per pixel decode like the 16-bit palette entries: bit 15 gives
                        // alpha when the image has alpha, followed by three 5-bit channels.
                        int value16 = ByteConverter.toUInt16(srcData, i * 2);
                        int alpha = image.hasAlpha() ? (value16 & 0xFFFF & 0x8000) >> 15 : 1;
                        int red = (TypeChecks.toByte((float)((value16 & 0xFFFF & 0x7C00) >> 10) * 8.225806F) & 0xFF);
                        int green = (TypeChecks.toByte((float)((value16 & 0xFFFF & 992) >> 5) * 8.225806F) & 0xFF);
                        int blue = (TypeChecks.toByte((float)(value16 & 0xFFFF & 31) * 8.225806F) & 0xFF);
                        boolean preferSourceValue = image.getRenderingIntent() == 4;
                        result[destIdx++] = ArgbPacker.packArgbFlagged(255 * alpha, red, green, blue, preferSourceValue);
                    }
                }
                break;
            case 24:
                for (int y = 0; y < targetH; y++) {
                    int rowStart = imageX + imageW * (y + rect.getY());
                    int rowEnd = rowStart + targetW;
                    for (int i = rowStart; i < rowEnd; i++) {
                        int pi = i * 3;
                        // 24-bit pixels are stored blue, green, red, so the third byte is red.
                        int red = srcData[pi + 2] & 0xFF;
                        int green = srcData[pi + 1] & 0xFF;
                        int blue = srcData[pi] & 0xFF;
                        result[destIdx++] = ArgbPacker.packRgb(red, green, blue);
                    }
                }
                break;
            case 32:
                for (int y = 0; y < targetH; y++) {
                    int rowStart = imageX + imageW * (y + rect.getY());
                    int rowEnd = rowStart + targetW;
                    for (int i = rowStart; i < rowEnd; i++) {
                        // Each 32-bit pixel is read at byte offset i * 4 and returned unchanged.
                        int value32 = ByteConverter.toInt32(srcData, i * 4);
                        boolean preferSourceValue = image.getRenderingIntent() == 4;
                        result[destIdx++] = ArgbPacker.selectValue(value32, preferSourceValue);
                    }
                }
        }
        return result;
    }

    /**
       Packs channel values into ARGB ints; the boolean flags are not used.
     */
    private static final class ArgbPacker {

        public static int packSingle(int value) {
            return selectValue(value, false);
        }

        /**
         * Returns the value whatever the flag, so packSingle and the 32-bit region path pass
         * stored values straight through.
         */
        public static int selectValue(int value, boolean usePixel) {
            return value;
        }

        /**
         * Alpha is forced to 0xFF, so (255, 0, 0) gives 0xFFFF0000.
         */
        public static int packRgb(int red, int green, int blue) {
            return 0xFF000000 | red << 16 | green << 8 | blue;
        }

        /**
         * Channels are shifted without masking, so each must already lie in 0..255 or it spills
         * into its neighbour. Alpha 255 gives a top byte of 0xFF.
         */
        public static int packArgb(int alpha, int red, int green, int blue) {
            return alpha << 24 | red << 16 | green << 8 | blue;
        }

        public static int packArgbFlagged(int alpha, int red, int green, int blue, boolean hasAlpha) {
            return alpha << 24 | red << 16 | green << 8 | blue;
        }
    }
}
