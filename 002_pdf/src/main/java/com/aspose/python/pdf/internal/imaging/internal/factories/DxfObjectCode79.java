/*
 * Provides VbaProject serializers through SerializerSource; every createSerializer call constructs
 * a new one and returns it as CadEntity2.
 */
package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.VbaProject;

public class DxfObjectCode79 implements SerializerSource {
    @Override
    public final CadEntity2 createSerializer() {
        return new VbaProject();
    }
}
