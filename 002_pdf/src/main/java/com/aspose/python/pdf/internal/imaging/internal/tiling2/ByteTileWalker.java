/*
 * Copies a rectangular region of a tiled image to a RawPixelProcessor, fetching the part of each
 * overlapped tile from a TileByteSource. The region is cut along the tile grid. When it spans
 * several tile columns, each row of tiles has its clipped parts gathered into one RawDataLoader
 * buffer covering the region's width, and that buffer is sent once. When the region lies in a
 * single tile column, each tile part is sent directly. Tiles for which the source returns null are
 * skipped.
 */
package com.aspose.python.pdf.internal.imaging.internal.tiling2;

import com.aspose.python.pdf.internal.imaging.internal.palette3.RawDataLoader;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class ByteTileWalker
{
    private final int width;
    private final int tileWidth;
    private final int tileHeight;
    private final RawPixelProcessor writer;
    private final RawDataSettings imageInfo;
    private final ImageLoadOptions options;
    
    public ByteTileWalker(int width, int tileWidth, int tileHeight, RawPixelProcessor tiffWriter,
                          RawDataSettings imageInfo, ImageLoadOptions tiffOptions)
    {
        this.width = width;
        this.tileWidth = tileWidth;
        this.tileHeight = tileHeight;
        this.writer = tiffWriter;
        this.imageInfo = imageInfo;
        this.options = tiffOptions;
    }
    
    // Reads the tiles covering dataRect and passes their bytes to the writer row of tiles by row of tiles.
    public final void process(Rectangle2 dataRect, TileByteSource source)
    {
        Rectangle2 destRect = null;
        Rectangle2 rowDestRect = null;
        RawDataLoader rowCopier = null;
        byte[] pixels = null;
        int startC = 0;
        int endC = 0;
        int startX = 0;
        int numX = 0;
        int startR = 0;
        int endR = 0;
        int startY = 0;
        int numY = 0;
        // numRow is the number of tiles across the image, rounded up (width 100 with tile width 32
        // gives 4), so r * numRow + c is the row-major tile index.
        int numRow = (this.width + tileWidth - 1) / tileWidth;
        startR = dataRect.getY() / tileHeight;
        endR = ((dataRect.getY() + dataRect.getHeight() - 1)/tileHeight);
        startC = dataRect.getX() / tileWidth;
        // Example: tile width 32 and a region at x 40 with width 50 give startC 1 and endC 89 / 32
        // = 2.
        endC = ((dataRect.getX() + dataRect.getWidth() - 1)/tileWidth);

        for (int r = startR; r <= endR; r++)
        {
            startY = r == startR ? dataRect.getY() % tileHeight : 0;
            // Only the first tile row starts inside a tile, and only the last stops short of the
            // tile's bottom; middle rows take the full tile height.
            numY = r == endR ? dataRect.getBottom() - (r * tileHeight) - startY : tileHeight - startY;

            if (endC > startC)
            {
                rowDestRect = new Rectangle2(dataRect.getX(), r * tileHeight + startY, dataRect.getWidth(), numY);
                rowCopier = new RawDataLoader(rowDestRect.Clone(), this.imageInfo);
                for (int c = startC; c <= endC; c++)
                {
                    startX = c == startC ? dataRect.getX() % tileWidth : 0;
                    // In that example tile 1 gives startX 8 and numX 24, and tile 2 gives startX 0
                    // and numX 90 - 64 = 26, which together make the width of 50.
                    numX = c == endC ? dataRect.getRight() - (c * tileWidth) - startX : tileWidth - startX;
                    pixels = source.getBytes(r * numRow + c, c, r, new Rectangle2(startX, startY, numX, numY).Clone());

                    if (pixels != null)
                    {
                        destRect = new Rectangle2(startX, startY, numX, numY);
                        // The offset turns tile-local coordinates into image coordinates before
                        // the copy.
                        destRect.offset(c * tileWidth, r * tileHeight);
                        rowCopier.process(destRect.Clone(), pixels, destRect.getLocation(),
                            new Point2(destRect.getRight(), destRect.getBottom()));
                    }
                }
                if (rowCopier.data() != null)
                {
                    writer.process(rowDestRect.Clone(), rowCopier.data(), rowDestRect.getLocation(),
                        new Point2(rowDestRect.getRight(), rowDestRect.getBottom()), options);
                }
            }
            else if (endC == startC)
            {
                int c = startC;
                startX = c == startC ? dataRect.getX() % tileWidth : 0;
                numX = c == endC ? dataRect.getRight() - (c * tileWidth) - startX : tileWidth - startX;
                pixels = source.getBytes(r * numRow + c, c, r, new Rectangle2(startX, startY, numX, numY).Clone());
                if (pixels != null)
                {
                    destRect = new Rectangle2(startX, startY, numX, numY);
                    destRect.offset(c * tileWidth, r * tileHeight);
                    this.writer.process(destRect.Clone(), pixels, destRect.getLocation().Clone(),
                    new Point2(destRect.getRight(), destRect.getBottom()), this.options);
                }
            }
        }
    }
}
