/*
 * Walks the tile grid like ByteTileWalker but for ARGB int pixels. The requested rectangle is
 * split along the tile grid, and the clipped part of each tile is pulled from a TileArgbSource.
 * The parts reach an ArgbPixelProcessor in one of two ways. If the region spans several tile
 * columns, they are gathered per tile row in a PixelBufferCopier. If it spans only one column,
 * they are sent one tile at a time.
 */
package com.aspose.python.pdf.internal.imaging.internal.tiling2;

import com.aspose.python.pdf.internal.imaging.internal.palette3.PixelBufferCopier;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class IntTileWalker
    {
        private final int width;
        private final int tileWidth;
        private final int tileHeight;
        private final ArgbPixelProcessor sink;
        
        public IntTileWalker(int width, int tileWidth, int tileHeight, ArgbPixelProcessor sink)
        {
            this.width = width;
            this.tileWidth = tileWidth;
            this.tileHeight = tileHeight;
            this.sink = sink;
        }
        
        // Reads the tiles covering dataRect and passes their pixels to the sink row of tiles by row of tiles.
        public void process(Rectangle2 dataRect, TileArgbSource source)
        {
            Rectangle2 destRect = null;
            Rectangle2 rowDestRect = null;
            PixelBufferCopier rowCopier = null;
            int[] pixels = null;
            int startC = 0;
            int endC = 0;
            int startX = 0;
            int numX = 0;
            int startR;
            int endR;
            int startY;
            int numY;
            int numRow = (this.width + this.tileWidth - 1) / this.tileWidth;
            startR = dataRect.getY() / this.tileHeight;
            // Example: tile height 16 and a region at y 10 with height 30 give startR 0 and endR
            // 39 / 16 = 2.
            endR = (dataRect.getY() + dataRect.getHeight() - 1) / this.tileHeight;
            startC = dataRect.getX() / this.tileWidth;
            endC = (dataRect.getX() + dataRect.getWidth() - 1) / this.tileWidth;

            for (int r = startR; r <= endR; r++)
            {
                startY = (r == startR) ? dataRect.getY() % this.tileHeight : 0;
                // That example yields 6 rows from tile row 0 (starting at 10), 16 from row 1 and
                // 40 - 32 = 8 from row 2, 30 in all.
                numY = (r == endR) ? (dataRect.getBottom() - (r * this.tileHeight) - startY) : this.tileHeight - startY;

                if (endC > startC)
                {
                    // The row rectangle spans the full region width but only this tile row's rows,
                    // matching the pieces copied into it below.
                    rowDestRect = new Rectangle2(dataRect.getX(), r * this.tileHeight + startY, dataRect.getWidth(), numY);
                    rowCopier = new PixelBufferCopier(rowDestRect.Clone());
                    for (int c = startC; c <= endC; c++)
                    {
                        startX = (c == startC) ? dataRect.getX() % this.tileWidth : 0;
                        numX = (c == endC) ? (dataRect.getRight() - (c * this.tileWidth) - startX) : this.tileWidth - startX;
                        pixels = source.getPixels(r * numRow + c, c, r, new Rectangle2(startX, startY, numX, numY).Clone());

                        if (pixels != null)
                        {
                            destRect = new Rectangle2(startX, startY, numX, numY);
                            destRect.offset(c * this.tileWidth, r * this.tileHeight);
                            rowCopier.process(destRect, pixels, destRect.getLocation(),
                                new Point2(destRect.getRight(), destRect.getBottom()));
                        }
                    }
                    // The sink is called only when the copier returns a non-null buffer.
                    if (rowCopier.getPixels() != null)
                    {
                        this.sink.process(rowDestRect, rowCopier.getPixels(), rowDestRect.getLocation(),
                            new Point2(rowDestRect.getRight(), rowDestRect.getBottom()));
                    }
                }
                else if (endC == startC)
                {
                    int c = startC;
                    startX = (c == startC) ? dataRect.getX() % this.tileWidth : 0;
                    numX = c == endC ? dataRect.getRight() - (c * this.tileWidth) - startX : this.tileWidth - startX;
                    destRect = new Rectangle2(startX, startY, numX, numY);
                    // The same rectangle object goes to the source and is then shifted in place to
                    // image coordinates, so a source that keeps it will see it move.
                    pixels = source.getPixels(r * numRow + c, c, r, destRect);

                    if (pixels != null)
                    {
                        destRect.offset(c * this.tileWidth, r * this.tileHeight);
                        // In this single-column path the tiles go to the sink one at a time, with
                        // no intermediate buffer.
                        this.sink.process(destRect, pixels, destRect.getLocation(),
                            new Point2(destRect.getRight(), destRect.getBottom()));
                    }
                }
            }
        }
    }
