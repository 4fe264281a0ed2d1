/*
 * Fulfils the HandlerSource contract with ElevationEntity: each createHandler call allocates a new
 * one, and this class keeps no fields.
 */
package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ElevationEntity;

public class DxfEntityCode38 implements HandlerSource {
    @Override
    public final CadEntity createHandler() {
        return new ElevationEntity();
    }
}
