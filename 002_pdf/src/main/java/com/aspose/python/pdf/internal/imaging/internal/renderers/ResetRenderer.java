package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.wmf.DeleteObjectOperation;
import com.aspose.python.pdf.internal.wmf.Element2;

public class ResetRenderer extends RenderRecordHandler {
    @Override
    public void render(Element2 element, boolean boundsOnly, RenderSurface renderSurface) {
        // The element is the delete-object record; its value is the object table slot to free.
        // boundsOnly is ignored.
        renderSurface.getTarget().getResourceTable().deleteObject(((DeleteObjectOperation) element).getValue());
    }
}
