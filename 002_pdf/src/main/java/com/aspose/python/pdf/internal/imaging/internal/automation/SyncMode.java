/*
 * Defines two int constants, synchronous as 1 and asynchronous as 2, and registers them by name
 * with EnumBase when the class is first initialised.
 */
package com.aspose.python.pdf.internal.imaging.internal.automation;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class SyncMode extends EnumBase
{

    /** Constant ModeSynchronous */
    public static final int MODE_SYNCHRONOUS       = 1;
    /** Constant ModeAsynchronous */
    public static final int MODE_ASYNCHRONOUS      = 2;
    
    static
    {
        register(new ModeRegistry());
    }    
    
    // registry of inner constants
    private final static class ModeRegistry extends EnumBase.EnumBuilder
    {
        ModeRegistry()
        {
            super(SyncMode.class, Integer.class);
            // Names and values here must match MODE_SYNCHRONOUS and MODE_ASYNCHRONOUS exactly, or
            // name lookups and int comparisons disagree.
            addConstant("ModeSynchronous", 1L); //$NON-NLS-1$
            addConstant("ModeAsynchronous", 2L); //$NON-NLS-1$
        }
    }
      
    // private constructor
    private SyncMode()
    {
    }

}
