package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgIdSetObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;

/**
 * DwgIdSetObject object factory.
 */
public class DxfObjectCode48 implements SerializerSource
{
    @Override
    public final CadEntity2 createSerializer()
    {
        // Each call returns a new DwgIdSetObject, so no instance is shared between callers.
        return new DwgIdSetObject();
    }
}
