package com.aspose.python.barcode.internal.alloc;

import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.graphics.IntRect;

/**
 * Used for AllocationType.EXACT: counts and byte sizes pass through without any cap.
 */
class UnboundedAllocator implements Allocator
{
    @Override
    public final <T> long maxCount(Class<T> tType, long count)
    {
        // No limit is applied; the count comes back exactly as given, including zero.
        return count;
    }
    
    @Override
    public byte[] allocateBytes(int size)
    {
        // A negative size throws NegativeArraySizeException, as for any Java array.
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
