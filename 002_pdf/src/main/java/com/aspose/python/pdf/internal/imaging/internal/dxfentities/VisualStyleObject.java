package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.EntityItem;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;

/**
 * A VISUALSTYLE object of a drawing.
 */
public class VisualStyleObject extends CadEntity2 {
    public VisualStyleObject() {
        setEntityType(77);
    }

    private final ObjectList<KeyValuePair<Integer, EntityItem>> tags = new ObjectList<KeyValuePair<Integer, EntityItem>>();

    /**
     * The AcDbVisualStyle tags by group code, in the order they were read.
     */
    public final ObjectList<KeyValuePair<Integer, EntityItem>> getTags() {
        return tags;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
