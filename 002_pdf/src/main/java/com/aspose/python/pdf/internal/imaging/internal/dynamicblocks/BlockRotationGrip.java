package com.aspose.python.pdf.internal.imaging.internal.dynamicblocks;

import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;

/**
 * The rotation grip of a dynamic block (code 22).
 */
public class BlockRotationGrip extends BlockGrip {
    public BlockRotationGrip() {
        setEntityType(22);
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
