package com.aspose.python.pdf.internal.imaging.internal.dynamicblocks;

import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;

/**
 * A BLOCKALIGNMENTPARAMETER object of a dynamic block.
 */
public class BlockAlignmentParameter extends CadEntity2 {
    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
