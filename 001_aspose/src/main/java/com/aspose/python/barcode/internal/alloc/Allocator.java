package com.aspose.python.barcode.internal.alloc;

import com.aspose.python.barcode.internal.graphics.IntRect;

/**
 * Strategy for sizing allocations; AllocatorFactory hands out one implementation per
 * AllocationType. Grid and tile results may be smaller than requested, so callers must read the
 * dimensions back from the result.
 */
public interface Allocator
{
    /**
     Reduces maxCount so that stated count will not make object allocation insanely large.
     
     @param tType Type of contents of the allocated object.
     @param count Original maxCount that one should allocate.
     @return Corrected maxCount.
    */
    <T> long maxCount(Class<T> tType, long count);
    /**
     Allocates byte array with the size given.
     
     @param size Size of the array.
     @return The allocated array.
    */
    byte[] allocateBytes(int size);
    /**
     Allocates grid of items having the dimensions specified. If requested dimensions are too large (or some kind of threshold is exceeded),
     the grid with smaller dimensions is returned instead.
     
     @param <T> Type of contents of the object being allocated.
     @param tType Type of contents of the object being allocated.
     @param desiredWidth The desired width.
     @param desiredHeight The desired height.
     @return Grid of maximum possible size given the allocator settings.
    */
    <T> Grid<T> allocateGrid(Class<T> tType, int desiredWidth, int desiredHeight);
    /**
     Tries to reserve the size given.
     
     @param size Size to reserve.
     @return True if the size can be reserved.
    */
    boolean tryReserve(long size);
    /**
     Creates tile iterator that provides tiles no larger than imposed limits on allocation size.
     The iterator does not control the actual allocation thus is only able to provide rectangles.
     
     @param <T> The tile contents to guess.
     @param bounds The bounds of this grid.
     @return Tile iterator not controlling allocation but providing required tile rectangles.
    */
    <T> TileIterator createTileIterator(Class<T> tT, IntRect bounds);
}
