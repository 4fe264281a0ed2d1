package com.aspose.python.pdf.internal.imaging.internal.tables;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.EntityItem;

/**
 * A DATATABLE object (code 38): its AcDbDataTable tags, in the order they were read.
 */
public class DataTable extends CadEntity2 {
    public DataTable() {
        setEntityType(38);
    }

    private final ObjectList<EntityItem> tags = new ObjectList<EntityItem>();

    public final ObjectList<EntityItem> getTags() {
        return tags;
    }
}
