package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;

/**
 * The layer filter object (code 55, subclass AcDbLayerFilter): the names of the layers it lets
 * through (group 8), in the order written. The light list (code 57) is GroupTableEntity.
 */
public class DwgLightList extends CadEntity2 {
    private final ObjectList<StringTag> layerNames = new ObjectList<StringTag>();

    public DwgLightList() {
        setEntityType(55);
    }

    public final ObjectList<StringTag> getLayerNames() {
        return layerNames;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
