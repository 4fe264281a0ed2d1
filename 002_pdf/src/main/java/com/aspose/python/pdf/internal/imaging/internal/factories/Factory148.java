package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.EvalGraph;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;

/**
 * EvalGraph object factory.
 */
public class Factory148 implements SerializerSource
{
    @Override
    public final CadEntity2 createSerializer()
    {
        // Each call returns a new EvalGraph, so no instance is shared between callers.
        return new EvalGraph();
    }
}
