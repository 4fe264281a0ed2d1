package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;

/**
 * A named color object (DBCOLOR, code 39): its color index (62), true color (420) and color
 * name (430), registered tags.
 */
public class DwgColor extends CadEntity2 {
    public DwgColor() {
        setEntityType(39);
        TagFactory.create(62, this, "AcDbColor");
        TagFactory.create(420, this, "AcDbColor");
        TagFactory.create(430, this, "AcDbColor");
    }
}
