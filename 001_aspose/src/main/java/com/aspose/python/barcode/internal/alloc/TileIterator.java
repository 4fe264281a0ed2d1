package com.aspose.python.barcode.internal.alloc;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.graphics.IntRect;

/**
 * Walks the bounds row by row in tiles of at most tileWidth by tileHeight. Tiles on the right and
 * bottom edges are clipped to the bounds.
 */
class TileIterator
{
    public TileIterator(IntRect totalBounds, int tileWidth, int tileHeight)
    {
        totalBounds.copyTo(boundsNonrefField);
        this.tileWidth = tileWidth;
        this.tileHeight = tileHeight;
        cursorX = totalBounds.getX();
        cursorY = totalBounds.getY();
    }
    
    private final IntRect boundsNonrefField = new IntRect();
    
    private final int tileWidth;
    private final int tileHeight;
    private int cursorX;
    private int cursorY;
    private IntRect tileRef = new IntRect();
    
    /**
     Advances to the next tile.
     On next tile, {@link #getCurrentTile()} will yield the next tile to process.
     
     @return True if next tile becomes available; Otherwise returns false and the current tile is not set.
    */
    public final boolean advance()
    {
        // Past the right edge, the cursor returns to the left and moves down one tile row. The min
        // keeps cursorY from passing the bottom.
        if (cursorX >= boundsNonrefField.getRight())
        {
            cursorX = boundsNonrefField.getX();
            cursorY += MathHelper.min(boundsNonrefField.getBottom() - cursorY, tileHeight);
        } 
        
        if (cursorY < boundsNonrefField.getBottom())
        {
            // Edge clipping example: bounds width 10 with tileWidth 4 gives tile widths 4, 4 and
            // 2.
            int width = MathHelper.min(boundsNonrefField.getRight() - cursorX, tileWidth);
            int height = MathHelper.min(boundsNonrefField.getBottom() - cursorY, tileHeight);
            tileRef = new IntRect(cursorX, cursorY, width, height);
            cursorX += width;
            return true;
        } 
        
        // The cursor sits at the bottom, so every later call also returns false. getCurrentTile
        // keeps returning the last tile, or an empty rectangle before the first advance.
        return false;
    }
    
    /**
     Gets the current tile to process.
    */
    public final IntRect getCurrentTile()
    {
        return tileRef;
    }
}
