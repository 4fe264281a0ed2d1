/*
 * Provides LeaderEntity handlers via HandlerSource; createHandler constructs one anew on every
 * call and returns it as CadEntity.
 */
package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.LeaderEntity;

public class DxfEntityCode11 implements HandlerSource {
    @Override
    public final CadEntity createHandler() {
        return new LeaderEntity();
    }
}
