package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgColor;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;

/**
 * DwgColor object factory.
 */
public class Factory58 implements SerializerSource
{
    @Override
    public final CadEntity2 createSerializer()
    {
        // Each call returns a new DwgColor, so no instance is shared between callers.
        return new DwgColor();
    }
}
