package com.aspose.python.pdf.internal.imaging.internal.tablegeometry;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.EntityItem;

/**
 * A TABLEGEOMETRY object (code 83): its AcDbTableGeometry tags, in the order they were read.
 */
public class TableGeometryObject extends CadEntity2 {
    public TableGeometryObject() {
        setEntityType(83);
    }

    private final ObjectList<EntityItem> tags = new ObjectList<EntityItem>();

    public final ObjectList<EntityItem> getTags() {
        return tags;
    }
}
