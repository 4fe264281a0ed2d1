package com.aspose.python.barcode.internal.alloc;

import com.aspose.python.barcode.internal.arrays.EnumBase;

/**
 Allocation type used as a hint to underlying allocator on what contents the allocation has.
*/
public final class AllocationType extends EnumBase
{
    /**
     * Maps each constant to its name; the names here must stay in step with the int values below,
     * because AllocatorFactory looks the names up to build error messages.
     */
    static
    {
        register(new EnumBase.PlainInfo(AllocationType.class, java.lang.Integer.class)
        {
            {
                addValue("Standard", STANDARD);
                addValue("Exact", EXACT);
                addValue("ExactMaxAllowed", EXACT_MAX_ALLOWED);
                addValue("SmallObject", SMALL_OBJECT);
            }
        });
    }
    
    /**
     * The type only holds int constants and is never instantiated.
     */
    private AllocationType()
    {
        super();
    }
    
    /**
     The object being allocated has no particular contents behaviour. Follow default behaviour.
    */
    public static final int STANDARD = 0;
    
    /**
     The object cannot allocate memory larger than requested size.
    */
    public static final int EXACT = 1;
    
    /**
     The object can allocate memory larger than requested size.
    */
    public static final int EXACT_MAX_ALLOWED = 2;
    
    /**
     The object is known to be small and cannot take up a lot of memory.
    */
    public static final int SMALL_OBJECT = 3;
}
