package com.aspose.python.pdf.internal.imaging.internal.dynamicblocks;

import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;

/**
 * The dynamic block object that the writer writes as a block rotation grip.
 */
public class DwgRenderSettings extends CadEntity2 {
    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
