package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgEntity;

/**
 * A named record of code/value pairs (written as 2 with the name, then each pair under its own
 * code), with the 102 groups of the object it belongs to.
 */
public class DwgRecordEntry extends CadObject {
    private String name;
    private final ObjectList<DwgEntity> items = new ObjectList<DwgEntity>();

    public final String getName() {
        return name;
    }

    public final void setName(String value) {
        name = value;
    }

    public final ObjectList<DwgEntity> getItems() {
        return items;
    }
}
