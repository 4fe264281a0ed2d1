/*
 * Returns a newly built WipeoutVariables from each createSerializer call, acting as a
 * SerializerSource that holds no state.
 */
package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.WipeoutVariables;

public class DxfObjectCode77 implements SerializerSource {
    @Override
    public final CadEntity2 createSerializer() {
        return new WipeoutVariables();
    }
}
