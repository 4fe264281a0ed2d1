package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.EntityItem;

/**
 * A section view style (object code 95): the values held under AcDbModelDocViewStyle, then the
 * AcDbSectionViewStyle values by group code.
 */
public class ModelDocViewStyle extends CadEntity2 {
    private final Dictionary<Integer, EntityItem> properties = new Dictionary<Integer, EntityItem>();

    public ModelDocViewStyle() {
        setEntityType(95);
    }

    /**
     * The AcDbSectionViewStyle values, keyed by group code.
     */
    public final Dictionary<Integer, EntityItem> getProperties() {
        return properties;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
