package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.EntityItem;

/**
 * An associative action (ACDBASSOCACTION, code 28): the action's own tags, then the network's
 * action tags after the AcDbAssocNetwork marker.
 */
public class AssocAction extends CadEntity2 {
    private final ObjectList<EntityItem> links = new ObjectList<EntityItem>();
    private final ObjectList<EntityItem> actions = new ObjectList<EntityItem>();

    public AssocAction() {
        setEntityType(28);
    }

    public final ObjectList<EntityItem> getLinks() {
        return links;
    }

    public final ObjectList<EntityItem> getActions() {
        return actions;
    }
}
