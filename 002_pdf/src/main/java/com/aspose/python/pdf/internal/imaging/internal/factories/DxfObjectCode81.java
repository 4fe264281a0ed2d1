package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.p214.SunStudy;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;

/**
 * Returns a new SunStudy serializer on every call, never a cached one.
 */
public class DxfObjectCode81 implements SerializerSource {
    @Override
    public final CadEntity2 createSerializer() {
        return new SunStudy();
    }
}
