package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgEntity;

/**
 * An ACAD_EVALUATION_GRAPH object: the evaluation graph of a dynamic block.
 */
public class EvalGraph extends CadEntity2 {
    private final ObjectList<DwgEntity> nodes = new ObjectList<DwgEntity>();

    public EvalGraph() {
        setEntityType(11);
    }

    /**
     * The graph's node and edge groups, each written under its own group code.
     */
    public final ObjectList<DwgEntity> getNodes() {
        return nodes;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
