package com.aspose.python.pdf.internal.imaging.internal.dynamicblocks;

import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;

/**
 * A grip expression of a dynamic block: the rotation parameter's data, then its own
 * AcDbBlockGripExpr tags 91 and 300 (the writer reads both from that subclass).
 */
public class BlockGripExpr extends BlockRotationParameter {
    public BlockGripExpr() {
        TagFactory.create(91, this, "AcDbBlockGripExpr");
        TagFactory.create(300, this, "AcDbBlockGripExpr");
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
