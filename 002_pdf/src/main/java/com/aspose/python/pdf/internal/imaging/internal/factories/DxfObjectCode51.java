/*
 * Supplies a freshly constructed DxfEntityList from each createSerializer call, typed as
 * CadEntity2, through the SerializerSource interface.
 */
package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DxfEntityList;

public class DxfObjectCode51 implements SerializerSource {
    @Override
    public final CadEntity2 createSerializer() {
        return new DxfEntityList();
    }
}
