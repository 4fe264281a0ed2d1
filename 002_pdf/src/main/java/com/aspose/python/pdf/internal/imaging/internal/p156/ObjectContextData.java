package com.aspose.python.pdf.internal.imaging.internal.p156;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;

/**
 * The common part of the object context data objects (subclass AcDbObjectContextData): the version
 * (70) and the default flag (290), registered tags the writer reads back by code.
 */
public class ObjectContextData extends CadEntity2 {
    public ObjectContextData() {
        TagFactory.create(70, this, "AcDbObjectContextData");
        TagFactory.create(290, this, "AcDbObjectContextData");
    }
}
