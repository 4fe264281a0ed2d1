package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;
import com.aspose.python.pdf.internal.imaging.internal.objectdata.DxfObjectCode46Data;

/**
 * Produces a new DxfObjectCode46Data on each call; this class keeps no state.
 */
public class DxfObjectCode46 implements SerializerSource {
    @Override
    public final CadEntity2 createSerializer() {
        return new DxfObjectCode46Data();
    }
}
