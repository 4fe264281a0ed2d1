package com.aspose.python.pdf.internal.imaging.internal.pixels3;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteConverter;

/**
   Packs int pixels into tightly-packed byte arrays at 8, 16, 24, or 32 bits
   per pixel.
*/
public final class PixelBytes {

    /**
     * Not instantiable; all members are static.
     */
    private PixelBytes() {
    }

    /** Returns the low byte of each int pixel. */
    public static byte[] takeFirstBytes(int[] pixels) {
        byte[] data = new byte[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            // Index 0 of the little-endian form is the least significant byte, so 0x00112233 gives
            // 0x33.
            data[i] = ByteConverter.getBytes(pixels[i])[0];
        }
        return data;
    }

    /** Packs each pixel into a 16-bit 5-5-5 word; the flag sets the top bit. */
    public static byte[] packRgb16(int[] pixels, boolean hasAlpha) {
        // Two output bytes per pixel, so pixel i starts at offset i * 2.
        byte[] data = new byte[pixels.length * 2];
        for (int i = 0; i < pixels.length; i++) {
            byte[] bytes = ByteConverter.getBytes(pixels[i]);
            int offset = i * 2;
            // Each channel keeps its top 5 bits. Byte 0 goes to bits 10-14, byte 1 to bits 5-9 and
            // byte 2 to bits 0-4, so 0xFF in byte 0 gives 0x7C00.
            int word = (hasAlpha ? 0x8000 : 0)
                    | (bytes[0] & 0xFF) >> 3 << 10
                    | (bytes[1] & 0xFF) >> 3 << 5
                    | (bytes[2] & 0xFF) >> 3;
            byte[] packed = ByteConverter.toBigEndian(word & 0xFFFF);
            for (int j = 0; j < packed.length; j++) {
                data[offset + j] = packed[j];
            }
        }
        return data;
    }

    /** Packs each pixel into 3 bytes, dropping its last byte. */
    public static byte[] packRgb24(int[] pixels) {
        byte[] data = new byte[pixels.length * 3];
        for (int i = 0; i < pixels.length; i++) {
            byte[] bytes = ByteConverter.getBytes(pixels[i]);
            int offset = i * 3;
            // The loop stops one short, so only bytes 0-2 of the little-endian form are copied.
            for (int j = 0; j < bytes.length - 1; j++) {
                data[offset + j] = bytes[j];
            }
        }
        return data;
    }

    /** Copies all 4 bytes of each pixel. */
    public static byte[] packRgba32(int[] pixels) {
        byte[] data = new byte[pixels.length * 4];
        for (int i = 0; i < pixels.length; i++) {
            byte[] bytes = ByteConverter.getBytes(pixels[i]);
            int offset = i * 4;
            for (int j = 0; j < bytes.length; j++) {
                data[offset + j] = bytes[j];
            }
        }
        return data;
    }
}
