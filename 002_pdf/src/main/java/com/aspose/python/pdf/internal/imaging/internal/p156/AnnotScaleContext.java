package com.aspose.python.pdf.internal.imaging.internal.p156;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.EntityItem;

/**
 * An annotation scale context (AcDbAnnotScaleObjectContextData): the object context data and the
 * scale references, each written under its own code.
 */
public class AnnotScaleContext extends ObjectContextData {
    private final ObjectList<EntityItem> scales = new ObjectList<EntityItem>();

    public final ObjectList<EntityItem> getScales() {
        return scales;
    }
}
