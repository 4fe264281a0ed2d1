package com.aspose.python.pdf.internal.imaging.internal.dynamicblocks;

import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;

/**
 * The XY grip of a dynamic block (code 15).
 */
public class BlockXYGrip extends BlockGrip {
    public BlockXYGrip() {
        setEntityType(15);
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
