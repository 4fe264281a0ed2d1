package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.WipeoutVariables;

/**
 * WipeoutVariables entity factory.
 */
public class SerializerFactory103 implements SerializerSource
{
    /**
     * Creates a new instance.
     *
     * @return CadEntity2.
     */
    @Override
    public final CadEntity2 createSerializer()
    {
        // Each call returns a new WipeoutVariables, so no instance is shared between callers.
        return new WipeoutVariables();
    }
}
