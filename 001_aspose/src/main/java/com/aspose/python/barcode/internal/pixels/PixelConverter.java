/*
 * Moves pixels between BufferedImage storage and packed ARGB int arrays, one 0xAARRGGBB int per
 * pixel in row-major order. The public methods switch on the image type. Five standard layouts are
 * read or written straight from the backing DataBuffer array. The other listed types go pixel by
 * pixel through the image's ColorModel, using a scratch array from createPixelBuffer. Any other
 * type value throws IllegalArgumentException, while copyBufferData and copyRaster duplicate raster
 * contents with an array copy when both buffers match.
 */
package com.aspose.python.barcode.internal.pixels;

import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.DataBufferByte;
import java.awt.image.DataBufferDouble;
import java.awt.image.DataBufferFloat;
import java.awt.image.DataBufferInt;
import java.awt.image.DataBufferUShort;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

public abstract class PixelConverter {
    // get all pixels in ARGB int form
    public static int[] getArgbPixels(BufferedImage bufferedImage) {
        WritableRaster raster = bufferedImage.getRaster();
        int w = bufferedImage.getWidth();
        int h = bufferedImage.getHeight();
        int[] argbPixels = new int[w * h];
        int type = bufferedImage.getType();
        switch (type) {
            case BufferedImage.TYPE_INT_BGR:
                readIntBgrPixels(raster, argbPixels);
                break;
            case BufferedImage.TYPE_3BYTE_BGR:
                readByteBgrPixels(raster, argbPixels);
                break;
            case BufferedImage.TYPE_4BYTE_ABGR:
                readByteAbgrPixels(raster, argbPixels);
                break;
            case BufferedImage.TYPE_INT_ARGB:
                copyIntPixels(raster, argbPixels);
                break;
            case BufferedImage.TYPE_INT_RGB:
                readIntRgbPixels(raster, argbPixels);
                break;
            case BufferedImage.TYPE_CUSTOM:
            case BufferedImage.TYPE_INT_ARGB_PRE:
            case BufferedImage.TYPE_4BYTE_ABGR_PRE:
            case BufferedImage.TYPE_USHORT_GRAY:
            case BufferedImage.TYPE_BYTE_GRAY:
            case BufferedImage.TYPE_BYTE_INDEXED:
            case BufferedImage.TYPE_USHORT_565_RGB:
            case BufferedImage.TYPE_USHORT_555_RGB:
            case BufferedImage.TYPE_BYTE_BINARY:
                readRgbPixels(bufferedImage, argbPixels);
                break;
            default:
                throw new IllegalArgumentException(String.format("Unexpected image type %s", type));
        }
        return argbPixels;
    }

    /**
     * Fills and returns one row. argbPixels is reused when it holds at least width ints and is
     * replaced otherwise, so callers must keep the returned array. row must lie in 0..height-1.
     */
    public static int[] getArgbRow(BufferedImage bufferedImage, int row, int[] argbPixels) {
        WritableRaster raster = bufferedImage.getRaster();
        int w = bufferedImage.getWidth();
        if (argbPixels == null || argbPixels.length < w) argbPixels = new int[w];
        int type = bufferedImage.getType();
        switch (type) {
            case BufferedImage.TYPE_INT_BGR:
                readIntBgrRow(raster, row, argbPixels);
                break;
            case BufferedImage.TYPE_3BYTE_BGR:
                readByteBgrRow(raster, row, argbPixels);
                break;
            case BufferedImage.TYPE_4BYTE_ABGR:
                readByteAbgrRow(raster, row, argbPixels);
                break;
            case BufferedImage.TYPE_INT_ARGB:
                copyIntRow(raster, row, argbPixels);
                break;
            case BufferedImage.TYPE_INT_RGB:
                readIntRgbRow(raster, row, argbPixels);
                break;
            case BufferedImage.TYPE_CUSTOM:
            case BufferedImage.TYPE_INT_ARGB_PRE:
            case BufferedImage.TYPE_4BYTE_ABGR_PRE:
            case BufferedImage.TYPE_USHORT_GRAY:
            case BufferedImage.TYPE_BYTE_GRAY:
            case BufferedImage.TYPE_BYTE_INDEXED:
            case BufferedImage.TYPE_USHORT_565_RGB:
            case BufferedImage.TYPE_USHORT_555_RGB:
            case BufferedImage.TYPE_BYTE_BINARY:
                readRgbRow(bufferedImage, row, argbPixels);
                break;
            default:
                throw new IllegalArgumentException(String.format("Unexpected image type %s", type));
        }
        return argbPixels;
    }

    /**
     * getDataElements fills the same pixelBuffer for every pixel. ColorModel.getRGB turns it into
     * non-premultiplied sRGB ARGB, so premultiplied, gray, indexed and 16-bit types all arrive in
     * one form.
     */
    private static void readRgbPixels(BufferedImage bufferedImage, int[] argbPixels) {
        ColorModel model = bufferedImage.getColorModel();
        Raster raster = bufferedImage.getRaster();
        Object pixelBuffer = createPixelBuffer(raster);
        int idx = 0;
        int w = raster.getWidth();
        int h = raster.getHeight();
        for (int y = 0; y < h; ++y) {
            for (int x = 0; x < w; ++x) {
                pixelBuffer = raster.getDataElements(x, y, pixelBuffer);
                int rgb = model.getRGB(pixelBuffer);
                argbPixels[idx++] = rgb;
            }
        }
    }

    /**
     * Same per-pixel conversion as readRgbPixels, limited to one row and written from index 0.
     */
    private static void readRgbRow(BufferedImage bufferedImage, int row, int[] argbPixels) {
        ColorModel model = bufferedImage.getColorModel();
        Raster raster = bufferedImage.getRaster();
        Object pixelBuffer = createPixelBuffer(raster);
        int w = raster.getWidth();
        for (int x = 0; x < w; ++x) {
            pixelBuffer = raster.getDataElements(x, row, pixelBuffer);
            int rgb = model.getRGB(pixelBuffer);
            argbPixels[x] = rgb;
        }
    }

    /**
     * TYPE_INT_RGB keeps the color in the low 24 bits. The top byte is dropped and alpha is set to
     * 0xFF, so 0x00123456 becomes 0xFF123456.
     */
    private static void readIntRgbPixels(Raster raster, int[] argbPixels) {
        DataBufferInt dbi = (DataBufferInt) raster.getDataBuffer();
        int[] data = dbi.getData();
        for (int i = 0; i < data.length; i++) {
            int pixel = data[i];
            int alpha = 0xFF;
            int red = (pixel >> 16) & 0xFF;
            int green = (pixel >> 8) & 0xFF;
            int blue = pixel & 0xFF;
            argbPixels[i] = (alpha << 24) | (red << 16) | (green << 8) | blue;
        }
    }

    private static void readIntRgbRow(Raster raster, int row, int[] argbPixels) {
        DataBufferInt dbi = (DataBufferInt) raster.getDataBuffer();
        int[] data = dbi.getData();
        int w = raster.getWidth();
        // Rows are width ints apart, so with width 10, row 3 starts at index 30.
        int startIdx = row * w;

        for (int i = 0; i < w; i++) {
            int pixel = data[startIdx + i];
            int alpha = 0xFF;
            int red = (pixel >> 16) & 0xFF;
            int green = (pixel >> 8) & 0xFF;
            int blue = pixel & 0xFF;
            argbPixels[i] = (alpha << 24) | (red << 16) | (green << 8) | blue;
        }
    }

    /**
     * TYPE_INT_ARGB already stores 0xAARRGGBB, so a straight copy of width*height ints (the output
     * length) is enough.
     */
    private static void copyIntPixels(Raster raster, int[] argbPixels) {
        DataBufferInt dbi = (DataBufferInt) raster.getDataBuffer();
        int[] pixels = dbi.getData();
        System.arraycopy(pixels, 0, argbPixels, 0, argbPixels.length);
    }

    private static void copyIntRow(Raster raster, int row, int[] argbPixels) {
        DataBufferInt dbi = (DataBufferInt) raster.getDataBuffer();
        int[] data = dbi.getData();
        int w = raster.getWidth();
        int startIdx = row * w;
        // the buffer may be longer than one row
        System.arraycopy(data, startIdx, argbPixels, 0, w);
    }

    /**
     * TYPE_INT_BGR puts red in the low byte and blue in bits 16-23. 0x00563412 becomes 0xFF123456
     * once the two bytes are swapped and alpha is forced opaque.
     */
    private static void readIntBgrPixels(Raster raster, int[] argbPixels) {
        DataBufferInt dbi = (DataBufferInt) raster.getDataBuffer();
        int[] data = dbi.getData();
        for (int i = 0; i < data.length; i++) {
            int pixel = data[i];
            int alpha = 0xFF;
            int red = pixel & 0xFF;
            int green = (pixel >> 8) & 0xFF;
            int blue = (pixel >> 16) & 0xFF;
            argbPixels[i] = (alpha << 24) | (red << 16) | (green << 8) | blue;
        }
    }

    /**
     * Row form of readIntBgrPixels, reading width ints from row * width.
     */
    private static void readIntBgrRow(Raster raster, int row, int[] argbPixels) {
        DataBufferInt dbi = (DataBufferInt) raster.getDataBuffer();
        int[] data = dbi.getData();
        int w = raster.getWidth();
        int startIdx = row * w;

        for (int i = 0; i < w; i++) {
            int pixel = data[startIdx + i];
            int alpha = 0xFF;
            int red = pixel & 0xFF;
            int green = (pixel >> 8) & 0xFF;
            int blue = (pixel >> 16) & 0xFF;
            argbPixels[i] = (alpha << 24) | (red << 16) | (green << 8) | blue;
        }
    }

    /**
     * TYPE_3BYTE_BGR stores three bytes per pixel in the order blue, green, red. Each byte is
     * masked with 0xFF because Java bytes are signed: (byte) 0xC8 is -56, and -56 & 0xFF is 200.
     */
    private static void readByteBgrPixels(Raster raster, int[] argbPixels) {
        DataBufferByte dbb = (DataBufferByte) raster.getDataBuffer();
        byte[] pixels = dbb.getData();
        int w = raster.getWidth();
        int h = raster.getHeight();
        int idx = 0;
        for (int i = 0, argbIndex = 0; i < h; ++i) {
            for (int j = 0; j < w; ++j) {
                int blue = pixels[idx++] & 0xFF;
                int green = pixels[idx++] & 0xFF;
                int red = pixels[idx++] & 0xFF;
                int alpha = 0xFF;
                argbPixels[argbIndex++] = (alpha << 24) | (red << 16) | (green << 8) | blue;
            }
        }
    }

    private static void readByteBgrRow(Raster raster, int row, int[] argbPixels) {
        DataBufferByte dbb = (DataBufferByte) raster.getDataBuffer();
        byte[] pixels = dbb.getData();
        int w = raster.getWidth();
        // Three bytes per pixel, so row 2 of a 10-wide image starts at byte 60.
        int startIdx = row * w * 3;
        for (int i = 0; i < w; i++) {
            int blue = pixels[startIdx++] & 0xFF;
            int green = pixels[startIdx++] & 0xFF;
            int red = pixels[startIdx++] & 0xFF;
            int alpha = 0xFF;
            argbPixels[i] = (alpha << 24) | (red << 16) | (green << 8) | blue;
        }
    }

    /**
     * TYPE_4BYTE_ABGR stores four bytes per pixel in the order alpha, blue, green, red, and alpha
     * is carried over as stored.
     */
    private static void readByteAbgrPixels(Raster raster, int[] argbPixels) {
        DataBufferByte dbb = (DataBufferByte) raster.getDataBuffer();
        byte[] pixels = dbb.getData();
        int w = raster.getWidth();
        int h = raster.getHeight();
        int idx = 0;
        for (int i = 0, argbIndex = 0; i < h; ++i) {
            for (int j = 0; j < w; ++j) {
                int alpha = pixels[idx++] & 0xFF;
                int blue = pixels[idx++] & 0xFF;
                int green = pixels[idx++] & 0xFF;
                int red = pixels[idx++] & 0xFF;
                argbPixels[argbIndex++] = (alpha << 24) | (red << 16) | (green << 8) | blue;
            }
        }
    }

    private static void readByteAbgrRow(Raster raster, int row, int[] argbPixels) {
        DataBufferByte dbb = (DataBufferByte) raster.getDataBuffer();
        byte[] pixels = dbb.getData();
        int w = raster.getWidth();
        // Four bytes per pixel, so row 2 of a 10-wide image starts at byte 80.
        int startIdx = row * w * 4;
        for (int i = 0; i < w; i++) {
            int alpha = pixels[startIdx++] & 0xFF;
            int blue = pixels[startIdx++] & 0xFF;
            int green = pixels[startIdx++] & 0xFF;
            int red = pixels[startIdx++] & 0xFF;
            argbPixels[i] = (alpha << 24) | (red << 16) | (green << 8) | blue;
        }
    }

    /**
     * argbPixels must hold at least width*height values in row-major order; every pixel of the
     * image is overwritten in place.
     */
    public static void writeArgbPixels(int[] argbPixels, BufferedImage bufferedImage) {
        WritableRaster raster = bufferedImage.getRaster();
        int h = bufferedImage.getHeight();
        int w = bufferedImage.getWidth();
        int type = bufferedImage.getType();
        switch (type) {
            case BufferedImage.TYPE_INT_BGR:
                writeIntBgrPixels(raster, argbPixels);
                break;
            case BufferedImage.TYPE_3BYTE_BGR:
                writeByteBgrPixels(raster, w, h, argbPixels);
                break;
            case BufferedImage.TYPE_INT_ARGB:
            // TYPE_INT_RGB shares the raw int copy. Its color model has no alpha mask, so the
            // alpha byte stored with each value is ignored.
            case BufferedImage.TYPE_INT_RGB:
                writeIntPixels(raster, argbPixels);
                break;
            case BufferedImage.TYPE_4BYTE_ABGR:
                writeByteAbgrPixels(raster, w, h, argbPixels);
                break;
            case BufferedImage.TYPE_CUSTOM:
            case BufferedImage.TYPE_INT_ARGB_PRE:
            case BufferedImage.TYPE_4BYTE_ABGR_PRE:
            case BufferedImage.TYPE_USHORT_GRAY:
            case BufferedImage.TYPE_BYTE_GRAY:
            case BufferedImage.TYPE_BYTE_INDEXED:
            case BufferedImage.TYPE_USHORT_565_RGB:
            case BufferedImage.TYPE_USHORT_555_RGB:
            case BufferedImage.TYPE_BYTE_BINARY:
                writeRgbPixels(bufferedImage, w, h, argbPixels);
                break;
            default:
                throw new IllegalArgumentException(String.format("Unexpected image type %s", type));
        }
    }

    /**
     * Each ARGB int is turned by ColorModel.getDataElements into the raster's element layout and
     * stored with setDataElements, reusing one buffer throughout.
     */
    private static void writeRgbPixels(BufferedImage bufferedImage, int w, int h, int[] argbPixels) {
        ColorModel model = bufferedImage.getColorModel();
        WritableRaster raster = bufferedImage.getRaster();
        Object pixelBuffer = createPixelBuffer(raster);
        int idx = 0;
        for (int y = 0; y < h; ++y) {
            for (int x = 0; x < w; ++x) {
                int argb = argbPixels[idx++];
                pixelBuffer = model.getDataElements(argb, pixelBuffer);
                raster.setDataElements(x, y, pixelBuffer);
            }
        }
    }

    private static void writeIntPixels(Raster raster, int[] argbPixels) {
        DataBufferInt dbi = (DataBufferInt) raster.getDataBuffer();
        int[] pixels = dbi.getData();
        System.arraycopy(argbPixels, 0, pixels, 0, argbPixels.length);
    }

    /**
     * Alpha is dropped: the top byte is set to 0xFF, blue goes to bits 16-23 and red to the low
     * byte. So 0x80123456 is stored as 0xFF563412.
     */
    private static void writeIntBgrPixels(Raster raster, int[] argbPixels) {
        DataBufferInt dbi = (DataBufferInt) raster.getDataBuffer();
        int[] data = dbi.getData();
        for (int i = 0; i < data.length; i++) {
            int argb = argbPixels[i];
            int red = (argb >> 16) & 0xFF;
            int green = (argb >> 8) & 0xFF;
            int blue = argb & 0xFF;
            int bgr = (0xFF << 24) | (blue << 16) | (green << 8) | red;
            data[i] = bgr;
        }
    }

    /**
     * The first byte written is the ARGB value's low byte (blue) and the third is its bits 16-23
     * (red). This gives the blue, green, red layout that readByteBgrPixels takes apart.
     */
    private static void writeByteBgrPixels(Raster raster, int w, int h, int[] argbPixels) {
        DataBufferByte dbb = (DataBufferByte) raster.getDataBuffer();
        byte[] pixels = dbb.getData();
        int idx = 0;
        for (int i = 0, argbIndex = 0; i < h; ++i) {
            for (int j = 0; j < w; ++j) {
                int pixel = argbPixels[argbIndex++];
                int blue = pixel >> 16 & 0xFF;
                int green = pixel >> 8 & 0xFF;
                int red = pixel & 0xFF;
                pixels[idx++] = (byte) red;
                pixels[idx++] = (byte) green;
                pixels[idx++] = (byte) blue;
            }
        }
    }

    /**
     * Writes alpha, then the low byte (blue), then green, then bits 16-23 (red). This matches the
     * order that readByteAbgrPixels reads.
     */
    private static void writeByteAbgrPixels(Raster raster, int w, int h, int[] argbPixels) {
        DataBufferByte dbb = (DataBufferByte) raster.getDataBuffer();
        byte[] pixels = dbb.getData();
        int idx = 0;
        for (int i = 0, argbIndex = 0; i < h; ++i) {
            for (int j = 0; j < w; ++j) {
                int pixel = argbPixels[argbIndex++];
                int alpha = pixel >> 24 & 0xFF;
                int blue = pixel >> 16 & 0xFF;
                int green = pixel >> 8 & 0xFF;
                int red = pixel & 0xFF;
                pixels[idx++] = (byte) alpha;
                pixels[idx++] = (byte) red;
                pixels[idx++] = (byte) green;
                pixels[idx++] = (byte) blue;
            }
        }
    }

    /**
     * Returns a one-pixel scratch array of the buffer's element type, with one slot per band. It
     * is passed to getDataElements so the same array is refilled for each pixel. Types other than
     * byte, int, ushort, double and float, such as TYPE_SHORT, throw IllegalArgumentException.
     */
    public static Object createPixelBuffer(Raster raster) {
        int dataType = raster.getDataBuffer().getDataType();
        switch (dataType) {
            case DataBuffer.TYPE_BYTE:
                return new byte[raster.getNumBands()];
            case DataBuffer.TYPE_INT:
                return new int[raster.getNumBands()];
            case DataBuffer.TYPE_USHORT:
                return new short[raster.getNumBands()];
            case DataBuffer.TYPE_DOUBLE:
                return new double[raster.getNumBands()];
            case DataBuffer.TYPE_FLOAT:
                return new float[raster.getNumBands()];
            default:
                throw new IllegalArgumentException("Unknown data buffer type: " + dataType);
        }
    }

    /**
     * Copies only when both buffers share a data type and array length. Otherwise, or for a data
     * type not handled here, it returns false and leaves dst untouched. getData() returns bank 0,
     * so that bank is the one copied.
     */
    public static boolean copyBufferData(DataBuffer src, DataBuffer dst) {
        if (src.getDataType() != dst.getDataType()) return false;
        switch (src.getDataType()) {
            case DataBuffer.TYPE_BYTE:
                DataBufferByte byteSrc = (DataBufferByte) src;
                DataBufferByte byteDst = (DataBufferByte) dst;
                if (byteSrc.getData().length != byteDst.getData().length) return false;
                System.arraycopy(byteSrc.getData(), 0, byteDst.getData(), 0, byteSrc.getData().length);
                return true;
            case DataBuffer.TYPE_USHORT:
                DataBufferUShort ushortSrc = (DataBufferUShort) src;
                DataBufferUShort ushortDst = (DataBufferUShort) dst;
                if (ushortSrc.getData().length != ushortDst.getData().length) return false;
                System.arraycopy(ushortSrc.getData(), 0, ushortDst.getData(), 0, ushortSrc.getData().length);
                return true;
            case DataBuffer.TYPE_INT:
                DataBufferInt intSrc = (DataBufferInt) src;
                DataBufferInt intDst = (DataBufferInt) dst;
                if (intSrc.getData().length != intDst.getData().length) return false;
                System.arraycopy(intSrc.getData(), 0, intDst.getData(), 0, intSrc.getData().length);
                return true;
            case DataBuffer.TYPE_FLOAT:
                DataBufferFloat floatSrc = (DataBufferFloat) src;
                DataBufferFloat floatDst = (DataBufferFloat) dst;
                if (floatSrc.getData().length != floatDst.getData().length) return false;
                System.arraycopy(floatSrc.getData(), 0, floatDst.getData(), 0, floatSrc.getData().length);
                return true;
            case DataBuffer.TYPE_DOUBLE:
                DataBufferDouble doubleSrc = (DataBufferDouble) src;
                DataBufferDouble doubleDst = (DataBufferDouble) dst;
                if (doubleSrc.getData().length != doubleDst.getData().length) return false;
                System.arraycopy(doubleSrc.getData(), 0, doubleDst.getData(), 0, doubleSrc.getData().length);
                return true;
        }
        return false;
    }

    /**
     * createCompatibleWritableRaster gives a blank raster of the same size and layout. When the
     * direct buffer copy returns false, the pixels are copied with setDataElements instead.
     */
    public static WritableRaster copyRaster(Raster src) {
        WritableRaster tmp = src.createCompatibleWritableRaster();
        if (!copyBufferData(src.getDataBuffer(), tmp.getDataBuffer())) {
            tmp.setDataElements(0, 0, src);
        }
        return tmp;
    }
}
