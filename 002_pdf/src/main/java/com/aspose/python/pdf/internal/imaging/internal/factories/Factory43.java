package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.StateHolder;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;

/**
 * StateHolder object factory.
 */
public class Factory43 implements SerializerSource
{
    @Override
    public final CadEntity2 createSerializer()
    {
        // Each call returns a new StateHolder, so no instance is shared between callers.
        return new StateHolder();
    }
}
