/*
 * Defines five int constants (append as children, replace children, insert before, insert after,
 * replace, valued 1 to 5) and registers them by name with EnumBase when the class is first
 * initialised.
 */
package com.aspose.python.pdf.internal.imaging.internal.automation;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class ActionType extends EnumBase
{

    /** Constant ActionAppendAsChildren */
    public static final int ACTION_APPEND_AS_CHILDREN = 1;
    /** Constant ActionReplaceChildren */
    public static final int ACTION_REPLACE_CHILDREN = 2;
    /** Constant ActionInsertBefore */
    public static final int ACTION_INSERT_BEFORE   = 3;
    /** Constant ActionInsertAfter */
    public static final int ACTION_INSERT_AFTER    = 4;
    /** Constant ActionReplace */
    public static final int ACTION_REPLACE         = 5;
    
    static
    {
        register(new ActionRegistry());
    }    
    
    // registry of inner constants
    private final static class ActionRegistry extends EnumBase.EnumBuilder
    {
        ActionRegistry()
        {
            super(ActionType.class, Integer.class);
            // Each name and value here must match its int constant above one for one, since code
            // compares the int fields while this registry supplies the names EnumBase knows them
            // by.
            addConstant("ActionAppendAsChildren", 1L); //$NON-NLS-1$
            addConstant("ActionReplaceChildren", 2L); //$NON-NLS-1$
            addConstant("ActionInsertBefore", 3L); //$NON-NLS-1$
            addConstant("ActionInsertAfter", 4L); //$NON-NLS-1$
            addConstant("ActionReplace", 5L); //$NON-NLS-1$
        }
    }
      
    // private constructor
    private ActionType()
    {
    }

}
