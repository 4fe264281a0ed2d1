/*
 * Defines a scale entity of type 94 that dispatches itself to a NodeVisitor. On construction it
 * creates five tags under the AcDbScale subclass name, with codes 70, 300, 140, 141 and 290.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;

public class Scale extends CadEntity2 {
    public Scale() {
        this.setEntityType(94);

        // The created tags register themselves with this object.
        TagFactory.create(70, this, "AcDbScale");
        TagFactory.create(300, this, "AcDbScale");
        TagFactory.create(140, this, "AcDbScale");
        TagFactory.create(141, this, "AcDbScale");
        TagFactory.create(290, this, "AcDbScale");
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
