package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;

/**
 * A break point reference of a dimension's break data.
 */
public class DwgBreakPointRef extends CadEntity2 {
    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
