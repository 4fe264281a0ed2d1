/*
 * Acts as a SerializerSource that returns a freshly built BlockFlipAction, typed as CadEntity2,
 * from each createSerializer call.
 */
package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;
import com.aspose.python.pdf.internal.imaging.internal.blockentities.BlockFlipAction;

public class DxfObjectCode19 implements SerializerSource {
    @Override
    public final CadEntity2 createSerializer() {
        return new BlockFlipAction();
    }
}
