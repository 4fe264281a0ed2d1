/*
 * Returns a new BlockBasepointObject from every createSerializer call and exposes it under
 * CadEntity2 as a SerializerSource without fields.
 */
package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;
import com.aspose.python.pdf.internal.imaging.internal.blockentities.BlockBasepointObject;

public class DxfObjectCode33 implements SerializerSource {
    @Override
    public final CadEntity2 createSerializer() {
        return new BlockBasepointObject();
    }
}
