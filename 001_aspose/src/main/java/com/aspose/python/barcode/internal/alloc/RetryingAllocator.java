/*
 * Allocates by trial, letting out-of-memory errors drive each retry instead of a precomputed
 * budget. allocateGrid keeps shrinking the requested grid until an array of that many items can be
 * created. tryReserve tests whether a byte total can be allocated by actually allocating it in
 * chunks and then dropping them.
 */
package com.aspose.python.barcode.internal.alloc;

import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.exceptions.OutOfMemoryException;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imaging.ImageBufferAllocator;
import com.aspose.python.barcode.internal.util3.NumberUtil;

class RetryingAllocator implements Allocator
{
    @Override
    public final <T> long maxCount(Class<T> tType, long count)
    {
        throw new NotImplementedException();
    }
    
    @Override
    public byte[] allocateBytes(int size)
    {
        return new byte[size];
    }
    
    @Override
    public final <T> Grid<T> allocateGrid(Class<T> tType, int desiredWidth, int desiredHeight)
    {
        T[] items = null;
        // Divisor for the next shrink. It doubles after every failure, so each retry shrinks the
        // grid faster than the last.
        int heightBricks = 2;
 
        int currentWidth = desiredWidth;
        int currentHeight = desiredHeight;
 
        // Shrink the requested grid until the allocation succeeds
        while (items == null)
        {
            try
            {
                long requiredPixels = (long) currentWidth * currentHeight;
                // An item count above Integer.MAX_VALUE cannot be an array length, so it is
                // treated as a failed allocation and the grid shrinks.
                if (requiredPixels > Integer.MAX_VALUE)
                {
                    throw new OutOfMemoryError();
                }
                int requiredPixelCount = (int) requiredPixels;
                // A positive ImageBufferAllocator pixel cap rejects larger counts before any
                // allocation is tried.
                if (ImageBufferAllocator.getMaxPixelCount() > 0 && requiredPixelCount > ImageBufferAllocator.getMaxPixelCount())
                {
                    throw new OutOfMemoryException();
                }
                items = NumberUtil.newArray(tType, requiredPixelCount);
            }
            catch (OutOfMemoryError e)
            {
                // Trace for 1000 x 1000 when every attempt fails: heights go 500, 125, 15, then 15
                // / 16 = 0, which clamps to 1 and resets the divisor. Widths then go 500, 125, 15,
                // 1, and at width 1 and height 1 the error is rethrown.
                if (currentHeight > 1)
                {
                    currentHeight /= heightBricks;
                    if (currentHeight <= 1)
                    {
                        currentHeight = 1;
                        heightBricks = 1;
                    }
 
                }
                else
                {
                    if (currentWidth <= 1)
                    {
                        throw e;
                    }
 
                    currentWidth /= heightBricks;
                    if (currentWidth < 1)
                    {
                        currentWidth = 1;
                    }
                }
 
                heightBricks <<= 1;
 
            }
        }
 
        return new Grid<T>(currentWidth, currentHeight, items);
    }
    
    @Override
    public final boolean tryReserve(long size)
    {
        boolean result = false;
        GenericList2<byte[]> allocations = new GenericList2<byte[]>();
        try
        {
            long bytesLeft = size;
            // A size of zero or less skips the loop and reports success.
            while (bytesLeft > 0)
            {
                long portion = bytesLeft;
                if (portion > 2147483646L)
                {
                    portion = NumberUtil.capValue(2147483646, 9);
                }
                
                bytesLeft -= portion;
                allocations.addItem(new byte[(int)portion]);
            }
            result = true;
        }
        catch (OutOfMemoryError e)
        {
        }
        finally
        {
            // The chunks serve only as a probe. Clearing the list releases them whether or not
            // every chunk succeeded, so a true result holds no memory afterwards.
            for (int i = allocations.size() - 1; i >= 0; i--)
            {
                allocations.set(i, null);
            }
        }
        
        return result;
    }
    
    @Override
    public final <T> TileIterator createTileIterator(Class<T> tT, IntRect bounds)
    {
        throw new NotImplementedException();
    }
}
