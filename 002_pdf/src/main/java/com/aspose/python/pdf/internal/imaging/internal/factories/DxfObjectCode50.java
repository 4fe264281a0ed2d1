package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgGroupObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;

/**
 * DwgGroupObject object factory.
 */
public class DxfObjectCode50 implements SerializerSource
{
    @Override
    public final CadEntity2 createSerializer()
    {
        // Each call returns a new DwgGroupObject, so no instance is shared between callers.
        return new DwgGroupObject();
    }
}
