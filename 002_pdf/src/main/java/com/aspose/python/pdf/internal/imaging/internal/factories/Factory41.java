package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.p155.MlineStyle;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;

/**
 * MlineStyle object factory.
 */
public class Factory41 implements SerializerSource
{
    @Override
    public final CadEntity2 createSerializer()
    {
        // Each call returns a new MlineStyle, so no instance is shared between callers.
        return new MlineStyle();
    }
}
