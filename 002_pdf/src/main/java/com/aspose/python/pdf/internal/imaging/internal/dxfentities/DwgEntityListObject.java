/*
 * Holds a list of DwgEntity objects as a node of entity type 90 that a NodeVisitor can visit. The
 * constructor sets the type, calls TagFactory.create for seven group codes with an empty subclass
 * marker, and starts the list empty. Callers then fill the list or replace it through the
 * accessors.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.collections.ObjectList;

/**The entity list object
 * a container for dwg entities*/
public class DwgEntityListObject extends CadEntity2 {
    private ObjectList<DwgEntity> entities;

    public DwgEntityListObject() {
        setEntityType(90);
        String subclassMarker = "";
        // The tags returned here are not kept in fields, unlike in DwgGroupObject, so this class
        // cannot read their values back.
        TagFactory.create(90, this, subclassMarker);
        TagFactory.create(91, this, subclassMarker);
        TagFactory.create(62, this, subclassMarker);
        TagFactory.create(92, this, subclassMarker);
        TagFactory.create(340, this, subclassMarker);
        TagFactory.create(93, this, subclassMarker);
        TagFactory.create(40, this, subclassMarker);
        entities = new ObjectList<DwgEntity>();
    }

    public final ObjectList<DwgEntity> getEntities() {
        return entities;
    }

    public final void setEntities(ObjectList<DwgEntity> value) {
        entities = value;
    }


    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
