/*
 * Names fourteen rendering modes as int codes 0 to 13. The static block registers each name
 * against the same value with EnumBase so codes and names can be converted both ways. The private
 * constructor means no instances can be created.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class RenderModeType extends EnumBase
{
    public final static int Solid = 0;
    public final static int SolidWireframe = 1;
    public final static int Transparent = 2;
    public final static int TransparentWareFrame = 3;
    public final static int BoundingBox = 4;
    public final static int TransparentBoundingBox = 5;
    public final static int TransparentBoundingBoxOutline = 6;
    public final static int Wireframe = 7;
    public final static int ShadedWireframe = 8;
    public final static int Vertices = 9;
    public final static int ShadedVertices = 10;
    public final static int Illustration = 11;
    public final static int SolidOutline = 12;
    public final static int ShadedIllustration = 13;

    static
    {
        // The registered names and numbers must match the public fields one for one; any new mode
        // needs both a field and an addConstant call.
        register(new ValueNameMapper(RenderModeType.class, Integer.class)
        {
        	{
            addConstant("Solid", 0L);
            addConstant("SolidWireframe", 1L);
            addConstant("Transparent", 2L);
            addConstant("TransparentWareFrame", 3L);
            addConstant("BoundingBox", 4L);
            addConstant("TransparentBoundingBox", 5L);
            addConstant("TransparentBoundingBoxOutline", 6L);
            addConstant("Wireframe", 7L);
            addConstant("ShadedWireframe", 8L);
            addConstant("Vertices", 9L);
            addConstant("ShadedVertices", 10L);
            addConstant("Illustration", 11L);
            addConstant("SolidOutline", 12L);
            addConstant("ShadedIllustration", 13L);
        }});
    }

    private RenderModeType()
    {
    }
}
