/*
 * Defines the integer codes 0 to 4 for how a rendered GIF image is disposed, and registers a
 * display name for each code with the EnumBase registry so codes can be mapped to names.
 */
package com.aspose.python.barcode.internal.gif;

import com.aspose.python.barcode.internal.arrays.EnumBase;

/**
 Specifies what to do with current image rendering being disposed.
*/
public final class DisposalMethod extends EnumBase
{
    public static final int NONE = 0;
    
    public static final int PRESERVE = 1;
    
    public static final int RESTORE = 2;
    
    public static final int PREVIOUS = 3;
    
    public static final int UNDEFINED = 4;
    
    
    /**
     * Private constructor, because the class only holds constants and is never instantiated.
     */
    private DisposalMethod() {
    }
    
    static {
            register(new EnumBase.PlainInfo(DisposalMethod.class, Integer.class)
            {
                {
                     addValue("None", 0L);
                     addValue("Preserve", 1L);
                     addValue("Restore", 2L);
                     addValue("Previuos", 3L);
                     addValue("Undefined", 4L);
                }
            }
        );
    }
}
