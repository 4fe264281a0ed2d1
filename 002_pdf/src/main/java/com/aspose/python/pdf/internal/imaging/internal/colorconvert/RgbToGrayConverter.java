/*
 * Converts 4-byte B G R A pixels into one gray byte each, ignoring alpha.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

class RgbToGrayConverter extends ColorConverter {
    @Override
    protected void convertLine(byte[] src, int x, int y, int width, int height, byte[] dest, int offset, int lineSize) {
        for (int line = 0; line < height; line++) {
            int srcIndex = x + sourceLineSize * line;
            int destIndex = line * lineSize + offset;
            for (int i = 0; i < width; i++) {
                // NOTE: Pixel format is B G R A
                byte b = src[srcIndex++];
                byte g = src[srcIndex++];
                byte r = src[srcIndex++];

                // Alpha channel is ignored
                srcIndex += 1;

                // The weights sum to 10000, so the maximum of 2,550,000 fits in an int.
                int brVal = 7152 * (g & 0xFF) + 722 * (b & 0xFF) + 2126 * (r & 0xFF);
                // This is a half-up division by 10000. A lone green value of 1 gives 7152, which
                // rounds up to 1.
                dest[destIndex++] = (byte) (brVal / 10000 + (brVal % 10000 >= 5000 ? 1 : 0));
            }
        }
    }
}
