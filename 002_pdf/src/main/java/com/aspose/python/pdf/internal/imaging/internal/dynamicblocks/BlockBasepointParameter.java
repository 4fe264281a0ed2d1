package com.aspose.python.pdf.internal.imaging.internal.dynamicblocks;

import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;

/**
 * The base point parameter of a dynamic block (code 37).
 */
public class BlockBasepointParameter extends BlockParameterBase {
    public BlockBasepointParameter() {
        setEntityType(37);
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
