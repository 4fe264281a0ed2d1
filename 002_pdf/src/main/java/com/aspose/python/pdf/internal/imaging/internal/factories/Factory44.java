package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.lighting.ImageBasedLightingSettings;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;

/**
 * ImageBasedLightingSettings object factory.
 */
public class Factory44 implements SerializerSource
{
    @Override
    public final CadEntity2 createSerializer()
    {
        // Each call returns a new ImageBasedLightingSettings, so no instance is shared between callers.
        return new ImageBasedLightingSettings();
    }
}
