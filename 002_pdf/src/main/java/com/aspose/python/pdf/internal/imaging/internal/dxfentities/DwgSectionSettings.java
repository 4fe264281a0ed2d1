package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.EntityItem;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;

/**
 * A detail view style (object code 78): the view style's flags (70), description (3) and modified
 * flag (290) under AcDbModelDocViewStyle, then the AcDbDetailViewStyle values by group code.
 */
public class DwgSectionSettings extends CadEntity2 {
    private final Dictionary<Integer, EntityItem> entries = new Dictionary<Integer, EntityItem>();

    public DwgSectionSettings() {
        setEntityType(78);
        TagFactory.create(70, this, "AcDbModelDocViewStyle");
        TagFactory.create(3, this, "AcDbModelDocViewStyle");
        TagFactory.create(290, this, "AcDbModelDocViewStyle");
    }

    /**
     * The AcDbDetailViewStyle values, keyed by group code.
     */
    public final Dictionary<Integer, EntityItem> getEntries() {
        return entries;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
