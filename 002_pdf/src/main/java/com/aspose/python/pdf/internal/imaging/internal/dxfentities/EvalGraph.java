package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;

/**
 * An ACAD_EVALUATION_GRAPH object: the evaluation graph of a dynamic block.
 */
public class EvalGraph extends CadEntity2 {
    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
