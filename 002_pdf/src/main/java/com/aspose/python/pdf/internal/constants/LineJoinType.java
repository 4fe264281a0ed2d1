/*
 * Lists four integer codes, 0 to 3, for how line segments are joined, and registers them by name
 * through an EnumBuilder in a static initializer. The private constructor keeps the class from
 * being instantiated, so callers use the constants directly.
 */
package com.aspose.python.pdf.internal.constants;

/** 
 Enumeration for line join types 
 
*/
public final class LineJoinType extends com.aspose.python.pdf.internal.ms.System.EnumBase 
{
    private LineJoinType() 
    {
    }

    /** 
     Miter
     
    */
    public static final int LineJoinTypeMiter = 0;

    /** 
     Bevel
     
    */
    public static final int LineJoinTypeBevel = 1;

    /** 
     Round
     
    */
    public static final int LineJoinTypeRound = 2;

    /** 
     MiterClipped
     
    */
    public static final int LineJoinTypeMiterClipped = 3;

    static 
    {
        register(new LineJoinTypeRegistry());
    }

    private final static class LineJoinTypeRegistry extends com.aspose.python.pdf.internal.ms.System.EnumBase.EnumBuilder
    {
        LineJoinTypeRegistry()
        {
            super(LineJoinType.class, Integer.class);

            // Values run from 0 to 3 in registration order. A new join type would take 4 and needs
            // its own addConstant call here, or the registry leaves it out.
            addConstant("LineJoinTypeMiter", LineJoinTypeMiter);
            addConstant("LineJoinTypeBevel", LineJoinTypeBevel);
            addConstant("LineJoinTypeRound", LineJoinTypeRound);
            addConstant("LineJoinTypeMiterClipped", LineJoinTypeMiterClipped);
        }
    }
}
