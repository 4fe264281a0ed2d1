package com.aspose.python.pdf.internal.imaging.internal.dynamicblocks;

import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;

/**
 * The visibility grip of a dynamic block (code 12).
 */
public class BlockVisibilityGrip extends BlockGrip {
    public BlockVisibilityGrip() {
        setEntityType(12);
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
