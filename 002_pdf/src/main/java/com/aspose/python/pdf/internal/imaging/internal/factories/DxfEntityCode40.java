/*
 * Returns a freshly constructed TableEntity from createHandler each time it is called, as a
 * HandlerSource without fields.
 */
package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity;
import com.aspose.python.pdf.internal.imaging.internal.cadtable.TableEntity;

public class DxfEntityCode40 implements HandlerSource {
    @Override
    public final CadEntity createHandler() {
        return new TableEntity();
    }
}
