/*
 * Supplies one tile's ARGB pixels to IntTileWalker; a null result skips the tile.
 */
package com.aspose.python.pdf.internal.imaging.internal.tiling2;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public interface TileArgbSource {
    int[] getPixels(int tileIndex, int tileX, int tileY, Rectangle2 tileRegion);
}
