/*
 * Supplies a new ViewportEntity on each createHandler call and exposes it as CadEntity through the
 * HandlerSource interface, keeping no state.
 */
package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ViewportEntity;

public class DxfEntityCode47 implements HandlerSource {
    @Override
    public final CadEntity createHandler() {
        return new ViewportEntity();
    }
}
