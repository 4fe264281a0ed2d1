/*
 * Produces SunObject serializers via SerializerSource, building a separate instance on each
 * createSerializer call in a class without fields.
 */
package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.SunObject;

public class DxfObjectCode84 implements SerializerSource {
    @Override
    public final CadEntity2 createSerializer() {
        return new SunObject();
    }
}
