package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.GroupTableEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;

/**
 * GroupTableEntity object factory.
 */
public class Factory34 implements SerializerSource
{
    @Override
    public final CadEntity2 createSerializer()
    {
        // Each call returns a new GroupTableEntity, so no instance is shared between callers.
        return new GroupTableEntity();
    }
}
