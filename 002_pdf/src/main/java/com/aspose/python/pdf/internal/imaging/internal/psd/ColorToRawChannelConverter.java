package com.aspose.python.pdf.internal.imaging.internal.psd;

/**
 * Packs ARGB pixels back into the raw channel bytes of a color mode.
 */
public interface ColorToRawChannelConverter {
    byte[] encode(int[] colors, int colorIndex, int colorsCount);
}
