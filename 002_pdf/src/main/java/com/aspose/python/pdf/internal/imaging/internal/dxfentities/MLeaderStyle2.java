/*
 * Holds a leader style, block content and a list of DwgEntityListObject context items for an
 * entity whose type is set to 87. A fixed set of numeric tags is created in the constructor with
 * this object as owner.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.collections.ObjectList;

public class MLeaderStyle2 extends CadEntity2 {
    private LeaderStyle leaderStyle;
    private BlockContent blockContent;
    private ObjectList<DwgEntityListObject> contextItems;

    public final LeaderStyle getLeaderStyle() {
        return leaderStyle;
    }

    public final void setLeaderStyle(LeaderStyle value) {
        leaderStyle = value;
    }


    public final BlockContent getBlockContent() {
        return blockContent;
    }

    public final void setBlockContent(BlockContent value) {
        blockContent = value;
    }


    public final ObjectList<DwgEntityListObject> getContextItems() {
        return contextItems;
    }


    public final void setContextItems(ObjectList<DwgEntityListObject> value) {
        contextItems = value;
    }

    public MLeaderStyle2() {
        setEntityType(87);
        // The returned tags are not kept in any field here; each call passes this as owner and an
        // empty string as the subclass name.
        TagFactory.create(90, this, "");
        TagFactory.create(170, this, "");
        TagFactory.create(91, this, "");
        TagFactory.create(92, this, "");
        TagFactory.create(62, this, "");
        TagFactory.create(93, this, "");
        TagFactory.create(171, this, "");
        TagFactory.create(94, this, "");

        // contextItems starts as an empty list, while leaderStyle and blockContent stay null until
        // set.
        contextItems = new ObjectList<DwgEntityListObject>();
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
