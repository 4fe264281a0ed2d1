/*
 * PCL cross-hatch fill pattern whose constructors all fix the fill type to the cross-hatch kind
 * and pass any colour, id, size or data on to the parent. toPclObject turns its inherited state
 * into a document Brush of pattern type.
 */
package com.aspose.python.pdf.internal.hpgl3;

import com.aspose.python.pdf.Brush;
import com.aspose.python.pdf.internal.pcl.document.BrushPattern;
import com.aspose.python.pdf.internal.pcl.document.BrushType;

public class HatchPattern extends PclPattern
{
    public HatchPattern()
    {
        super(FillType.PCL_CROSS_HATCH_PATTERN);
    }

    public HatchPattern(int hatchColor)
    {
        super(FillType.PCL_CROSS_HATCH_PATTERN, hatchColor);
    }

    public HatchPattern(int id, int height, int width)
    {
        super(FillType.PCL_CROSS_HATCH_PATTERN, id, height, width);
    }

    public HatchPattern(int id, int height, int width, byte[] data)
    {
        super(FillType.PCL_CROSS_HATCH_PATTERN, id, height, width, data);
    }

    /**
     * Copies id, size, data, reference point, transparency mode, background and line join into a
     * fresh BrushPattern, so a new Brush is built on every call.
     */
    @Override
    public Brush toPclObject()
    {
        Brush pclObject = new Brush();
        pclObject.setType(BrushType.Pattern);

        BrushPattern pattern = new BrushPattern(id, height, width,
                data);
        pattern.setReferenceX(referencePoint.x);
        pattern.setReferenceY(referencePoint.y);
        pattern.setTransparencyMode(transparencyMode);
        pattern.setBackground(background);
        pattern.setLineJoin(lineJoin);
        pclObject.setPattern(pattern);
        return pclObject;
    }
}
