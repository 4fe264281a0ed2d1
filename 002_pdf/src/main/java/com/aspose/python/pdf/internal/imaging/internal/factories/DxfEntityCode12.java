/*
 * Returns a newly built DxfHelix from each createHandler call, typed as the CadEntity base, and
 * keeps no state between calls.
 */
package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DxfHelix;

public class DxfEntityCode12 implements HandlerSource {
    @Override
    public final CadEntity createHandler() {
        return new DxfHelix();
    }
}
