package com.aspose.python.pdf.internal.imaging.internal.underlays;

import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;

/**
 * An underlay definition object (PDFDEFINITION, DWFDEFINITION, DGNDEFINITION).
 */
public class UnderlayDefinition extends CadEntity2 {
    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
