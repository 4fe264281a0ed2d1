package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgLightList;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;

/**
 * DwgLightList object factory.
 */
public class Factory29 implements SerializerSource
{
    @Override
    public final CadEntity2 createSerializer()
    {
        // Each call returns a new DwgLightList, so no instance is shared between callers.
        return new DwgLightList();
    }
}
