/*
 * Defines two integer codes for graphics versions, 1 and 2, and registers each name with its value
 * through an EnumBuilder when the class is initialized.
 */
package com.aspose.python.pdf.internal.constants;

public final class GraphicsVersion extends com.aspose.python.pdf.internal.ms.System.EnumBase 
{
    private GraphicsVersion() 
    {
    }

    public static final int GraphicsVersion1 = 0x00000001;

    public static final int GraphicsVersion1_1 = 0x00000002;

    static 
    {
        register(new GraphicsVersionRegistry());
    }

    /**
     * A plain EnumBuilder, unlike the FlagsEnumBuilder in FontStyle2, even though 1 and 2 are each
     * a single bit.
     */
    private final static class GraphicsVersionRegistry extends com.aspose.python.pdf.internal.ms.System.EnumBase.EnumBuilder
    {
        GraphicsVersionRegistry()
        {
            super(GraphicsVersion.class, Integer.class);

            addConstant("GraphicsVersion1", GraphicsVersion1);
            addConstant("GraphicsVersion1_1", GraphicsVersion1_1);
        }
    }
}
