/*
 * Reads 16-bit pixels stored low byte first, unpacks them with Rgb16Codec in the 555 or the 565
 * layout, and writes blue, green, red and an opaque 255 for each pixel. Both methods address
 * source rows sourceLineSize bytes apart and destination rows destinationPixelSpan bytes apart.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

/**
 * Converts 16-bit RGB data to ARGB output.
 */
class Rgb16ToArgbConverter extends Rgb16Converter {

    /* <inheritdoc /> */
    @Override
    protected void convertRgb555(byte[] source, int offset, int y, int width, int height, byte[] destination, int destinationOffset, int destinationPixelSpan) {
        // A single ColorTriple is created per call and refilled for every pixel, so nothing is
        // allocated inside the loops.
        Rgb16Codec.ColorTriple rgb = new Rgb16Codec.ColorTriple();
        for (int y2 = 0; y2 < height; y2++) {
            int index1 = offset + this.sourceLineSize * y2;
            int index2 = y2 * destinationPixelSpan + destinationOffset;

            for (int x = 0; x < width; x++) {
                // Each source pixel takes two bytes, so pixel x starts at byte 2 * x of its row.
                int index3 = x * 2;
                // The first byte is the low half: bytes 0x1F, 0x7C give the value 0x7C1F.
                int val16 = ((source[index1 + index3] & 0xff) | (source[index1 + index3 + 1] & 0xff) * 256);
                Rgb16Codec.unpackRgb555(val16, rgb);
                destination[index2++] = (byte) rgb.blue;
                destination[index2++] = (byte) rgb.green;
                destination[index2++] = (byte) rgb.red;
                destination[index2++] = (byte) (0xff); // A
            }
        }
    }

    /* <inheritdoc /> */
    @Override
    protected void convertRgb565(byte[] source, int offset, int y, int width, int height, byte[] destination, int destinationOffset, int destinationPixelSpan) {
        Rgb16Codec.ColorTriple rgb = new Rgb16Codec.ColorTriple();
        for (int y2 = 0; y2 < height; y2++) {
            int index1 = offset + this.sourceLineSize * y2;
            int index2 = y2 * destinationPixelSpan + destinationOffset;
            // Here the byte position is a running counter moved by 2 after each pixel, which
            // reaches the same bytes as 2 * x.
            int index3 = 0;

            for (int x = 0; x < width; x++) {
                int val16 = ((source[index1 + index3] & 0xff) | (source[index1 + index3 + 1] & 0xff) * 256);
                Rgb16Codec.unpackRgb565(val16, rgb);
                // Output is four bytes per pixel, so a destination row needs 4 * width bytes.
                destination[index2++] = (byte) rgb.blue;
                destination[index2++] = (byte) rgb.green;
                destination[index2++] = (byte) rgb.red;
                destination[index2++] = (byte) (0xff); // A
                index3 += 2;
            }
        }
    }
}
