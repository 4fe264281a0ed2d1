package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;

/**
 * The content format block of a table format (object type 88, CONTENTFORMAT): its values are tags
 * under an empty subclass marker, as in DwgEntityListObject.
 */
public class LeaderStyle extends CadEntity2 {
    private static final int[] CODES = {90, 91, 92, 93, 300, 40, 140, 94, 62, 340, 144};

    public LeaderStyle() {
        setEntityType(88);
        for (int code : CODES) {
            TagFactory.create(code, this, "");
        }
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
