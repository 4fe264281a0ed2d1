package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgMaterial;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;

/**
 * DwgMaterial object factory.
 */
public class Factory31 implements SerializerSource
{
    @Override
    public final CadEntity2 createSerializer()
    {
        // Found by the class name "AcDbLayout"; the writer writes a layout under code 61.
        DwgMaterial layout = new DwgMaterial();
        layout.setEntityType(61);
        return layout;
    }
}
