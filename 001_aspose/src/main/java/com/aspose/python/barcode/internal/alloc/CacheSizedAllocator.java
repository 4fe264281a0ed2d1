/*
 * Caps the counts, grids and tiles it sizes to a small byte budget. The budget is CACHE_LIMIT, or
 * the ArrayAllocator limit when that limit is positive and lower. Per-item sizes come from
 * TypeSizes, and maxCount, allocateGrid and createTileIterator each divide the budget by that size
 * to decide how many items fit.
 */
package com.aspose.python.barcode.internal.alloc;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imaging.ArrayAllocator;
import com.aspose.python.barcode.internal.util3.NumberUtil;

class CacheSizedAllocator implements Allocator
{
    private static final int CACHE_LIMIT = 84000;
    
    @Override
    public final <T> long maxCount(Class<T> tType, long count)
    {
        // Example with 4-byte items: 84000 / 4 = 21000, so a count of 50000 becomes 21000 while a
        // count of 100 stays 100.
        return MathHelper.min(getCacheLimit() / TypeSizes.sizeOf(NumberUtil.typeOf(tType)), count);
    }
    
    @Override
    public byte[] allocateBytes(int size)
    {
        return new byte[size];
    }
    
    @Override
    public final <T> Grid<T> allocateGrid(Class<T> tType, int desiredWidth, int desiredHeight)
    {
        // The products are computed in long so width times height times item size cannot overflow
        // before the comparison. A zero width or height gives zero bytes and returns here, before
        // the divisions below.
        long maxSize = (long)desiredWidth * desiredHeight;
        long maxBytes = maxSize * TypeSizes.sizeOf(NumberUtil.typeOf(tType));
        int cacheLimit = getCacheLimit();
        if (maxBytes <= cacheLimit)
        {
            T[] items = NumberUtil.newArray(tType, (int)maxSize);
            return new Grid<T>(desiredWidth, desiredHeight, items);
        } 
        
        // Example with 4-byte items and the default budget: 21000 items fit. Width 300 gives 70
        // full rows. Width 1024 gives 20 rows backed by a 21000-item array, which is larger than
        // the 20480 items the grid covers.
        int totalItemsToAllocate = cacheLimit / TypeSizes.sizeOf(NumberUtil.typeOf(tType));
        int fullRows = totalItemsToAllocate / desiredWidth;
        
        if (fullRows > 0)
        {
            T[] items = NumberUtil.newArray(tType, totalItemsToAllocate);
            return new Grid<T>(desiredWidth, fullRows, items);
        } 
        
        // Handles a row wider than the budget: width 30000 gives 21000 % 30000 = 21000, a single
        // partial row of 21000 items.
        T[] items = NumberUtil.newArray(tType, totalItemsToAllocate);
        return new Grid<T>(totalItemsToAllocate % desiredWidth, 1, items);
    }
    
    @Override
    public final boolean tryReserve(long size)
    {
        return size <= NumberUtil.capValue(getCacheLimit(), 9);
    }
    
    @Override
    public final <T> TileIterator createTileIterator(Class<T> tT, IntRect bounds)
    {
        long maxTileSize = (long)bounds.getWidth() * bounds.getHeight() * TypeSizes.sizeOf(NumberUtil.typeOf(tT));
        int cacheLimit = getCacheLimit();
        if (maxTileSize <= cacheLimit)
        {
            return new TileIterator(bounds.copy(), bounds.getWidth(), bounds.getHeight());
        } 
        
        int totalItemsToAllocate = cacheLimit / TypeSizes.sizeOf(NumberUtil.typeOf(tT));
        int fullRows = totalItemsToAllocate / bounds.getWidth();
        if (fullRows > 0)
        {
            return new TileIterator(bounds.copy(), bounds.getWidth(), fullRows);
        } 
        
        return new TileIterator(bounds.copy(), totalItemsToAllocate % bounds.getWidth(), 1);
    }
    
    /**
     * A zero or negative ArrayAllocator limit is ignored, and so is one at or above CACHE_LIMIT.
     */
    private int getCacheLimit()
    {
        if (ArrayAllocator.getLimit() > 0 && ArrayAllocator.getLimit() < CACHE_LIMIT)
        {
            return ArrayAllocator.getLimit();
        } 
        
        return CACHE_LIMIT;
    }
}
