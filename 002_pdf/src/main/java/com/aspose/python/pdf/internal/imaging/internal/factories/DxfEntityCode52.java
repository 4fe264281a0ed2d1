/*
 * Implements HandlerSource by constructing a FaceEntity on each createHandler call, so repeated
 * calls return distinct objects.
 */
package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.FaceEntity;

public class DxfEntityCode52 implements HandlerSource {
    @Override
    public final CadEntity createHandler() {
        return new FaceEntity();
    }
}
