/*
 * Builds BMP bytes in two ways. encodeBmp copies a pixel array into a locked bitmap, filling the
 * rows from the last one upward, and lets the bitmap encode itself as BMP. createBmpFile lays out
 * the bytes directly: a 14-byte file header, a 12-byte info header, an optional palette, then the
 * raw pixel data. writeInt and writeShort write little-endian values and advance a shared
 * one-element position array, which BmpFileHeader.serialize also uses, so each write continues
 * where the previous one stopped.
 */
package com.aspose.python.pdf.internal.imaging.internal.p73;

import com.aspose.python.pdf.internal.imaging.internal.p43.ByteArrays;
import com.aspose.python.pdf.internal.imaging.internal.memory.ArrayAllocator;
import com.aspose.python.pdf.internal.ms.System.DeviceContext;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RasterImage;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectI;
import com.aspose.python.pdf.internal.imaging4.ImageFormat2;
import com.aspose.python.pdf.internal.imaging4.ImageData2;
import com.aspose.python.pdf.internal.interop.ByteCopier;
import com.aspose.python.pdf.internal.fileio.ImageStream;

/**
 * BMP file writer
 */
public final class BmpFileWriter {

    /**
     * Converts bit depth to valid values (1, 4, 8, 16, 24, 32)
     */
    public static short toValidBitDepth(int bpp) {
        // Any depth not listed falls through to 32, so 2, 12 or 0 all become 32.
        switch (bpp) {
            case 1:
                return 1;
            case 4:
                return 4;
            case 8:
                return 8;
            case 16:
                return 16;
            case 24:
                return 24;
            default:
                return 32;
        }
    }

    /**
     * Encode to BMP
     */
    public static byte[] encodeBmp(int width, int height, byte[] bgraPixels) {
        Bitmap bitmap = new Bitmap(width, height, 2498570);
        try {
            int pos = 0;
            byte[] pinnedPixels = ByteArrays.passThrough(bgraPixels);
            ImageData2 bits = bitmap.lockPixels(
                    new RectI(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                    3,
                    bitmap.getPixelFormat());

            // Bytes per pixel come from the bitmap's pixel format; with 3 bytes per pixel and
            // width 5, each row receives 15 bytes and any stride padding past them is left
            // untouched.
            int bytePerPixel = RasterImage.extractIndexBits(bitmap.getPixelFormat()) / 8;
            int lines = bits.getRows();
            int bytesPerLine = bits.getWidth() * bytePerPixel;
            int stride = bits.getStride();

            DeviceContext ptr = bits.getBuffer();

            // rows are stored bottom-up
            for (int i = lines - 1; i >= 0; i--) {
                // The source array is consumed strictly in order, so its first bytes fill the last
                // bitmap row, and it must hold at least rows times bytesPerLine bytes or the copy
                // runs past its end.
                int index = i * stride;

                for (int j = 0; j < bytesPerLine; j++) {
                    ByteCopier.setByte(ptr, index + j, bgraPixels[pos++]);
                }
            }

            ByteArrays.reset(pinnedPixels);
            bitmap.unlockPixels(bits);

            // Width times height only sets the starting capacity; the returned array is sized from
            // the stream's final length.
            ImageStream stream = new ImageStream(width * height);
            try {
                bitmap.writeToStream(stream, ImageFormat2.bmp());

                stream.setPosition(0);
                byte[] buf = (byte[]) ArrayAllocator.getAllocator(0).allocate(byte.class, stream.getLength());
                stream.read(buf, 0, (int) stream.getLength());

                return buf;
            } finally {
                stream.dispose();
            }
        } finally {
            bitmap.dispose();
        }
    }

    /**
     * Create BMP file
     */
    public static byte[] createBmpFile(short width, short height, int bpp, byte[] palette, byte[] data) {
        short bitDepth = toValidBitDepth(bpp);
        int paletteSize = palette != null ? palette.length : 0;
        // For a 6-byte palette and 100 data bytes the file is 132 bytes with pixels starting at
        // offset 32; a null palette counts as 0 bytes.
        byte[] file = (byte[]) ArrayAllocator.getAllocator(0).allocate(byte.class, data.length + 14 + 12 + paletteSize);

        BmpFileHeader fileHeader = new BmpFileHeader();
        fileHeader.setFileSize(file.length);
        fileHeader.setDataOffset(14 + 12 + paletteSize);
        int[] pos = new int[]{0};
        fileHeader.serialize(file, pos);

        // The info header is 12 bytes: this size field, 16-bit width and height, a plane count of
        // 1 and the bit depth.
        writeInt(file, pos, 12);
        writeShort(file, pos, width);
        writeShort(file, pos, height);
        writeShort(file, pos, (short) 1);
        writeShort(file, pos, bitDepth);

        if (palette != null) {
            System.arraycopy(palette, 0, file, pos[0], paletteSize);
            pos[0] += paletteSize;
        }

        System.arraycopy(data, 0, file, pos[0], data.length);

        return file;
    }

    /**
     * Stores the low byte first, so 132 becomes the bytes 132, 0, 0, 0, and advances pos[0] by 4;
     * the caller must leave 4 bytes of room.
     */
    public static void writeInt(byte[] arr, int[] pos, int value) {
        arr[pos[0]++] = (byte) value;
        arr[pos[0]++] = (byte) (value >> 8);
        arr[pos[0]++] = (byte) (value >> 16);
        arr[pos[0]++] = (byte) (value >> 24);
    }

    /**
     * Same low-byte-first order over 2 bytes, advancing pos[0] by 2.
     */
    public static void writeShort(byte[] arr, int[] pos, short value) {
        arr[pos[0]++] = (byte) value;
        arr[pos[0]++] = (byte) (value >> 8);
    }

    private BmpFileWriter() {
    }
}
