package com.aspose.python.barcode.internal.tiling;

import com.aspose.python.barcode.internal.graphics.IntRect;

/**
 * Supplies the pixel data of single tiles to {@link TileProcessor}.
 */
public interface TileDecoder {
    /**
     * Returns the pixel data of a single tile.
     *
     * @param tileIndex the linear index of the tile in the image grid
     * @param column    the tile column index (0-based)
     * @param row       the tile row index (0-based)
     * @param bounds    IntRect describing the requested area of the tile
     *                  (x/y give the offset within the tile, width/height give
     *                  the requested dimensions)
     * @return the pixel data, or null if the tile should be skipped
     */
    int[] decodeTile(int tileIndex, int column, int row, IntRect bounds);
}
