/*
 * Applies no limit of its own: maxCount returns the requested count, and allocateBytes creates an
 * array of exactly the given size.
 */
package com.aspose.python.barcode.internal.alloc;

import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.graphics.IntRect;

/**
 Allocator that will leave all calculations to the caller.
 Internally, allocator just allocates exactly what was requested.
*/
class PassthroughAllocator implements Allocator
{
    /**
     * Any count, including zero or a negative value, comes back unchanged, so clamping is left to
     * the caller.
     */
    @Override
    public final <T> long maxCount(Class<T> tType, long count)
    {
        return count;
    }
    
    @Override
    public byte[] allocateBytes(int size)
    {
        return new byte[size];
    }
    
    @Override
    public final <T> Grid<T> allocateGrid(Class<T> tType, int desiredWidth, int desiredHeight)
    {
        throw new NotImplementedException();
    }
    
    @Override
    public final boolean tryReserve(long size)
    {
        throw new NotImplementedException();
    }
    
    @Override
    public final <T> TileIterator createTileIterator(Class<T> tT, IntRect bounds)
    {
        throw new NotImplementedException();
    }
}
