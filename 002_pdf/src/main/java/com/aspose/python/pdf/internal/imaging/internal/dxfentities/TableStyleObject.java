/*
 * Gives table style objects their own visitor overload and nothing more; it adds no fields, so all
 * data handling is inherited.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;

/**
 * A TABLESTYLE object of a drawing.
 */
public class TableStyleObject extends CadEntity2 {
    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
