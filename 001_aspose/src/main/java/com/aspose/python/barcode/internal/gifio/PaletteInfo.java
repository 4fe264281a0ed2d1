package com.aspose.python.barcode.internal.gifio;

/**
 * One frame's color table as IndexColorModel takes it: the channel arrays, their size and bit
 * depth, and the transparent index (-1 when there is none).
 */
class PaletteInfo {
    int bitDepth;
    int size;
    byte[] reds;
    byte[] greens;
    byte[] blues;
    int transparentIndex;
}
