/*
 * Defines four int constants, accept, reject, skip and interrupt, valued 1 to 4, and registers
 * them by name with EnumBase when the class is first initialised.
 */
package com.aspose.python.pdf.internal.imaging.internal.automation;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class FilterResult extends EnumBase
{

    /** Constant FilterAccept */
    public static final int FILTER_ACCEPT          = 1;
    /** Constant FilterReject */
    public static final int FILTER_REJECT          = 2;
    /** Constant FilterSkip */
    public static final int FILTER_SKIP            = 3;
    /** Constant FilterInterrupt */
    public static final int FILTER_INTERRUPT       = 4;
    
    static
    {
        register(new FilterRegistry());
    }    
    
    // registry of inner constants
    private final static class FilterRegistry extends EnumBase.EnumBuilder
    {
        FilterRegistry()
        {
            super(FilterResult.class, Integer.class);
            // These names and values must stay in step with the int constants above, because code
            // compares the int fields while the registry holds the names.
            addConstant("FilterAccept", 1L); //$NON-NLS-1$
            addConstant("FilterReject", 2L); //$NON-NLS-1$
            addConstant("FilterSkip", 3L); //$NON-NLS-1$
            addConstant("FilterInterrupt", 4L); //$NON-NLS-1$
        }
    }
      
    // private constructor
    private FilterResult()
    {
    }

}
