package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.dictionaries.DataDictionary;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;

/**
 * DataDictionary object factory.
 */
public class Factory154 implements SerializerSource
{
    @Override
    public final CadEntity2 createSerializer()
    {
        // Each call returns a new DataDictionary, so no instance is shared between callers.
        return new DataDictionary();
    }
}
