/*
 * Expands 8-bit gray into three bytes per pixel, the gray byte as Y followed by Cb and Cr both
 * fixed at 0x80, with input rows sourceLineSize bytes apart and output rows outstride apart.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

class GrayToYcc420Converter extends ColorConverter {

    @Override
    protected void convertLine(byte[] inpdata, int inoffset, int count, int width, int height, byte[] outdata, int outoffset, int outstride) {
        byte cb=(byte)0x80;
        byte cr=(byte)0x80;
        for (int row = 0; row < height; row++) {
            int idx = row * outstride + outoffset;
             for (int x = 0; x < width; x++) {
                // each gray sample becomes Y with neutral chroma
                outdata[idx++] = inpdata[inoffset + sourceLineSize * row + x];
                outdata[idx++] = cb;
                outdata[idx++] = cr;
            }
        }
    }
}
