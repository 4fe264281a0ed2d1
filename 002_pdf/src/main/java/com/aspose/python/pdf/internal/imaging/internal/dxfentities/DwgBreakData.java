package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.EntityItem;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;

/**
 * The break data of a dimension (object code 30, subclass AcDbBreakData).
 */
public class DwgBreakData extends CadEntity2 {
    private final ObjectList<ObjectList<EntityItem>> breakPoints = new ObjectList<ObjectList<EntityItem>>();

    public DwgBreakData() {
        setEntityType(30);
        TagFactory.create(70, this, "AcDbBreakData");
        TagFactory.create(330, this, "AcDbBreakData");
        TagFactory.create(90, this, "AcDbBreakData");
    }

    /**
     * The break point references (AcDbBreakPointRef), each the list of its tags.
     */
    public final ObjectList<ObjectList<EntityItem>> getBreakPoints() {
        return breakPoints;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
