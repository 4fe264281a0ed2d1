/*
 * Single-method hook that fills a byte index map from a source and a destination palette.
 */
package com.aspose.python.pdf.internal.graphics;

public interface IndexedMapFiller
{
    void fillIndexedtoIndexedMap(byte[] colorIndexMap, ColorPalette3 colorPalette, ColorPalette3 destinationColorPalette);
}
