/*
 * Implements HandlerSource by returning a new Ellipse2 from each createHandler call; the class
 * holds no fields.
 */
package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.Ellipse2;

public class DxfEntityCode10 implements HandlerSource {
    @Override
    public final CadEntity createHandler() {
        return new Ellipse2();
    }
}
