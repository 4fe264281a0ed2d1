package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgEntity;

/**
 * The cell margin block of a table format (object type 91, CELLMARGIN): its values kept as read,
 * each with its own group code.
 */
public class BlockContent extends CadEntity2 {
    private final ObjectList<DwgEntity> values = new ObjectList<DwgEntity>();

    public BlockContent() {
        setEntityType(91);
    }

    public final ObjectList<DwgEntity> getValues() {
        return values;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
