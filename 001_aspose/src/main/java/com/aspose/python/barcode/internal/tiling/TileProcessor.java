/*
 * Cuts a requested rectangle into per-tile pieces, asks a TileDecoder for each piece and hands the
 * pixels to the Layouter sink one tile row at a time. The horizontal tile step is tileHeight and
 * the vertical step is stepSize; tileWidth only sets how many tiles a row holds for the linear
 * tile index. When a tile row spans several tile columns, its pieces are assembled in a
 * PixelCollector covering the region width before one sink call. A single column goes straight to
 * the sink. Pieces for which the decoder returns null are left out.
 */
package com.aspose.python.barcode.internal.tiling;

import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imaging.PixelCollector;
import com.aspose.python.barcode.internal.pipeline.Layouter;

public class TileProcessor {
    private final int tileWidth;
    private final int tileHeight;
    private final int stepSize;
    private final Layouter sink;

    public TileProcessor(int tileWidth, int tileHeight, int stepSize, Layouter sink) {
        this.tileWidth = tileWidth;
        this.tileHeight = tileHeight;
        this.stepSize = stepSize;
        this.sink = sink;
    }

    public final void processTiles(IntRect region, TileDecoder decoder) {
        // Ceiling division giving the tiles per row used in the linear index; for example, 100 and
        // 32 give 4.
        int tileCols = (tileWidth + tileHeight - 1) / tileHeight;
        int rowStart = region.getY() / stepSize;
        int rowEnd = (region.getY() + region.getHeight() - 1) / stepSize;
        int colStart = region.getX() / tileHeight;
        int colEnd = (region.getX() + region.getWidth() - 1) / tileHeight;
        for (int row = rowStart; row <= rowEnd; ++row) {
            int tileY = row * stepSize;
            // Only the first tile row starts inside its tile and only the last ends early. With
            // stepSize 32, y 10 and height 50, rows 0 and 1 are read: row 0 from offset 10 for 32
            // - 10 = 22 rows, row 1 from 0 for 60 - 32 = 28 rows, 50 in all.
            int sourceOffsetY = (row == rowStart) ? (region.getY() % stepSize) : 0;
            int extractHeight = (row == rowEnd)
                    ? (region.getBottom() - tileY - sourceOffsetY) : (stepSize - sourceOffsetY);
            // Several tile columns: pieces are placed into one collector spanning the region
            // width, so the sink gets one call per tile row.
            if (colEnd > colStart) {
                IntRect stripBounds = new IntRect(region.getX(), tileY + sourceOffsetY,
                        region.getWidth(), extractHeight);
                PixelCollector strip = new PixelCollector(stripBounds.copy());
                for (int col = colStart; col <= colEnd; ++col) {
                    int tileX = col * tileHeight;
                    int sourceOffsetX = (col == colStart) ? (region.getX() % tileHeight) : 0;
                    int extractWidth = (col == colEnd)
                            ? (region.getRight() - tileX - sourceOffsetX) : (tileHeight - sourceOffsetX);
                    int tileIndex = row * tileCols + col;
                    IntRect tileBounds = new IntRect(sourceOffsetX, sourceOffsetY, extractWidth, extractHeight);
                    int[] tileArgb = decoder.decodeTile(tileIndex, col, row, tileBounds.copy());
                    if (tileArgb != null) {
                        // The decoder works in tile-relative bounds; shifting by the tile origin
                        // turns them into image coordinates for layout.
                        tileBounds.offset(tileX, tileY);
                        strip.layout(tileBounds.copy(), tileArgb, tileBounds.getLocation().copy(), new IntPoint(tileBounds.getRight(), tileBounds.getBottom()));
                    }
                }
                if (strip.getPixels() != null) {
                    sink.layout(stripBounds.copy(), strip.getPixels(), stripBounds.getLocation().copy(), new IntPoint(stripBounds.getRight(), stripBounds.getBottom()));
                }
            } else if (colEnd == colStart) {
                int col = colStart;
                int tileX = col * tileHeight;
                int sourceOffsetX = region.getX() % tileHeight;
                int extractWidth = region.getRight() - tileX - sourceOffsetX;
                int tileIndex = row * tileCols + col;
                IntRect tileBounds = new IntRect(sourceOffsetX, sourceOffsetY, extractWidth, extractHeight);
                int[] tileArgb = decoder.decodeTile(tileIndex, col, row, tileBounds.copy());
                // With a single column, a null tile means this tile row sends nothing to the sink.
                if (tileArgb == null) {
                    continue;
                }
                tileBounds.offset(tileX, tileY);
                sink.layout(tileBounds.copy(), tileArgb, tileBounds.getLocation().copy(), new IntPoint(tileBounds.getRight(), tileBounds.getBottom()));
            }
        }
    }
}
