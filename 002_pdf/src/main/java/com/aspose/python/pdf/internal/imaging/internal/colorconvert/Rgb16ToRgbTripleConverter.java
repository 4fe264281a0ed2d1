/*
 * Unpacks little-endian 16-bit pixels in the 555 or 565 layout through Rgb16Codec and writes three
 * bytes per pixel in red, green, blue order, with rows addressed by sourceLineSize and
 * destinationPixelSpan. It differs from the other 24-bit converter in the byte order it writes and
 * in handing the bit unpacking to the codec.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

/**
 * Converts 16-bit RGB data to 24-bit RGB output.
 */
class Rgb16ToRgbTripleConverter extends Rgb16Converter {

    /* <inheritdoc /> */
    @Override
    protected void convertRgb555(byte[] source, int offset, int y, int width, int height, byte[] destination, int destinationOffset, int destinationPixelSpan) {
        // One ColorTriple serves every pixel of the call; unpackRgb555 fills it before each read.
        Rgb16Codec.ColorTriple rgb = new Rgb16Codec.ColorTriple();
        for (int y2 = 0; y2 < height; y2++) {
            int index1 = offset + this.sourceLineSize * y2;
            int index2 = y2 * destinationPixelSpan + destinationOffset;
            // index3 is the byte position inside the current source row; it restarts at 0 for each
            // row and moves by 2 per pixel.
            int index3 = 0;

            for (int x = 0; x < width; x++) {
                // The first byte is the low half of the 16-bit value, so bytes 0x00, 0x7C give
                // 0x7C00.
                int val16 = ((source[index1 + index3] & 0xff) | (source[index1 + index3 + 1] & 0xff) * 256);
                Rgb16Codec.unpackRgb555(val16, rgb);
                // Red goes first here, unlike the blue-first order the ARGB converter uses for the
                // same unpacked values.
                destination[index2++] = (byte) rgb.red;
                destination[index2++] = (byte) rgb.green;
                destination[index2++] = (byte) rgb.blue;
                index3 += 2;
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
            int index3 = 0;

            for (int x = 0; x < width; x++) {
                int val16 = ((source[index1 + index3] & 0xff) | (source[index1 + index3 + 1] & 0xff) * 256);
                // Only the unpacking call changes for 565; addressing and output order match the
                // 555 method.
                Rgb16Codec.unpackRgb565(val16, rgb);
                destination[index2++] = (byte) rgb.red;
                destination[index2++] = (byte) rgb.green;
                destination[index2++] = (byte) rgb.blue;
                index3 += 2;
            }
        }
    }
}
