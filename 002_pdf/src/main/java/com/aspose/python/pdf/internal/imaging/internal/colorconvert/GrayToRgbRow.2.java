package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

class GrayToRgbRow extends ColorConverter {
    @Override
    protected void convertLine(byte[] source, int srcOffset, int sourceX, int width, int height, byte[] dest, int destOffset, int destStride) {
        byte neutral = (byte)-128;
        // The source holds two bytes per pixel and only the first is kept. The output holds three
        // bytes per pixel, with the last two fixed at 0x80.
        for (int sourceIndex = 0, destinationIndex = 0; sourceIndex < source.length;
             sourceIndex += 2, destinationIndex += 3) {
            byte pixel8 = source[sourceIndex];
            dest[destinationIndex] = pixel8;
            dest[destinationIndex + 1] = neutral;
            dest[destinationIndex + 2] = neutral;
        }
    }
}
