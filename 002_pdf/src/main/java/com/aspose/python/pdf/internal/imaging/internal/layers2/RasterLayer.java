package com.aspose.python.pdf.internal.imaging.internal.layers2;

/**
 * The pixels of a layer as effects.LayerEffects.blend composes them onto its canvas: the layer's
 * place on the canvas (left, top), its size, its opacity (0..255) and its ARGB pixels row by row.
 */
public interface RasterLayer {
    int getLeft();

    int getTop();

    int getWidth();

    int getHeight();

    int getOpacity();

    int[] getPixels();
}
