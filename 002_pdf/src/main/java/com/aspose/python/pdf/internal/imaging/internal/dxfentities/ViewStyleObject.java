package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgEntity;

/**
 * The object of code 82, written right after the object header with no subclass marker of its
 * own: four runs of code/value pairs kept as read, written back in the same order.
 */
public class ViewStyleObject extends CadEntity2 {
    private final ObjectList<DwgEntity> firstList = new ObjectList<DwgEntity>();
    private final ObjectList<DwgEntity> secondList = new ObjectList<DwgEntity>();
    private final ObjectList<DwgEntity> thirdList = new ObjectList<DwgEntity>();
    private final ObjectList<DwgEntity> fourthList = new ObjectList<DwgEntity>();

    public ViewStyleObject() {
        setEntityType(82);
    }

    public final ObjectList<DwgEntity> getFirstList() {
        return firstList;
    }

    public final ObjectList<DwgEntity> getSecondList() {
        return secondList;
    }

    public final ObjectList<DwgEntity> getThirdList() {
        return thirdList;
    }

    public final ObjectList<DwgEntity> getFourthList() {
        return fourthList;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
