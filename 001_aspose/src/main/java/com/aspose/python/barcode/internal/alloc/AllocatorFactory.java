/*
 * Maps each AllocationType constant to one of four allocators: STANDARD to RetryingAllocator,
 * EXACT to UnboundedAllocator, EXACT_MAX_ALLOWED to PassthroughAllocator and SMALL_OBJECT to
 * CacheSizedAllocator. create builds a new instance on every call. shared returns one static
 * instance per kind, created when the class loads. Both methods throw NotSupportedException for
 * any other value.
 */
package com.aspose.python.barcode.internal.alloc;

import com.aspose.python.barcode.internal.arrays.EnumFormatter;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.NotSupportedException;

public class AllocatorFactory
{
    /**
     * One instance per kind, created when the class loads and returned by every shared call for
     * that kind. None of the four allocator classes has instance fields.
     */
    private static RetryingAllocator retryingAllocator = new RetryingAllocator();
    private static UnboundedAllocator unboundedAllocator = new UnboundedAllocator();
    private static PassthroughAllocator passthroughAllocator = new PassthroughAllocator();
    private static CacheSizedAllocator cacheSizedAllocator = new CacheSizedAllocator();
    
    /**
     Creates allocator given the allocator kind specified.
     
     @param allocationType Kind of allocator.
     @return Allocator of requested kind.
    */
    public static Allocator create(int allocationType)
    {
        switch (allocationType)
        {
            case AllocationType.STANDARD:
            {
                return new RetryingAllocator();
            }
            case AllocationType.EXACT:
            {
                return new UnboundedAllocator();
            }
            case AllocationType.EXACT_MAX_ALLOWED:
            {
                return new PassthroughAllocator();
            }
            case AllocationType.SMALL_OBJECT:
            {
                return new CacheSizedAllocator();
            }
            default:
            {
                // Unknown values fail here and do not fall back to a default allocator. The
                // message includes the value, formatted by EnumFormatter against AllocationType.
                throw new NotSupportedException(StringHelper.concat(new String[]{"Allocation type ", EnumFormatter.formatName(AllocationType.class, allocationType), " is not supported."}));
            }
        }

    }
    
    /**
     Reusable singleton instance of allocator. Same as create, but reused.
     
     @param allocationType Kind of allocator.
     @return Allocator of requested kind. Same instance will be provided for same kinds allover.
    */
    public static Allocator shared(int allocationType)
    {
        // Uses the same mapping as create, so switching between the two methods never changes
        // which allocator class a kind gets.
        switch (allocationType)
        {
            case AllocationType.STANDARD:
            {
                return retryingAllocator;
            }
            case AllocationType.EXACT:
            {
                return unboundedAllocator;
            }
            case AllocationType.EXACT_MAX_ALLOWED:
            {
                return passthroughAllocator;
            }
            case AllocationType.SMALL_OBJECT:
            {
                return cacheSizedAllocator;
            }
            default:
            {
                throw new NotSupportedException(StringHelper.concat(new String[]{"Allocation type ", EnumFormatter.formatName(AllocationType.class, allocationType), " is not supported."}));
            }
        }

    }
}
