package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.EntityItem;

/**
 * The object that the object registry makes for code 74 (subclass AcDbSkyBackground).
 */
public class DwgEntityList extends CadEntity2 {
    private final ObjectList<EntityItem> entries = new ObjectList<EntityItem>();

    public DwgEntityList() {
        setEntityType(74);
    }

    /**
     * The object's tags, each written under its own group code.
     */
    public final ObjectList<EntityItem> getEntries() {
        return entries;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
