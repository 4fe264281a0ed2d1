package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.dimassoc.DimAssocData;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;

/**
 * Produces a new DimAssocData on each call; this class keeps no state.
 */
public class DxfObjectCode46 implements SerializerSource {
    @Override
    public final CadEntity2 createSerializer() {
        return new DimAssocData();
    }
}
