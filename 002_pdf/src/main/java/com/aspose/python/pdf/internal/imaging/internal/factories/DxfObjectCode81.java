package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;
import com.aspose.python.pdf.internal.imaging.internal.images.ImageObject;

/**
 * Returns a new ImageObject serializer on every call, never a cached one.
 */
public class DxfObjectCode81 implements SerializerSource {
    @Override
    public final CadEntity2 createSerializer() {
        return new ImageObject();
    }
}
