package com.aspose.python.pdf.internal.html.saving;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 This enumeration describes values for OfMathOperatorsSpacing property.
*/
public final class OperatorSpacing extends EnumBase 
{
    private OperatorSpacing()
    {
    }
    
    static
    {
        register(new EnumBase.ValueNameMapper(OperatorSpacing.class, Integer.class) {
{
// Space is 0 and Fence is 1, so a zero-initialized int field reads as Space.
addValue("Space", 0L);
addValue("Fence", 1L);
}});
    }

    /**
     	Operator is directly spaced from the argument in accordance with operator type.
    */
    public final static int Space = 0;
    /**
     	Operator is put within the fence with the same height as the argument.
    */
    public final static int Fence = 1;
}
