/*
 * Models a group as a node of entity type 50, with a name, a selectable value and flag bits held
 * in tags created under the AcDbGroup marker, plus a list of member entries. Unlike the geodata
 * object, its accessors unwrap the tags: getters return plain values and setters write into the
 * existing tag.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.collections.ObjectList;

/**The group object*/
public class DwgGroupObject extends CadEntity2 {
    /**
     * The tag fields are final, so they stay the ones linked in the constructor and only their
     * values change.
     */
    private final StringTag name;
    private final ShortTag selectable;
    private final ShortTag groupFlags;
    private ObjectList<StringTag> members;

    public DwgGroupObject() {
        setEntityType(50);
        name = (StringTag) TagFactory.create(300, this, "AcDbGroup");
        selectable = (ShortTag) TagFactory.create(70, this, "AcDbGroup");
        groupFlags = (ShortTag) TagFactory.create(71, this, "AcDbGroup");
        members = new ObjectList<StringTag>();
    }

    public final String getName() {
        return name.getValue();
    }

    public final void setName(String value) {
        name.setValue(value);
    }

    public final short getSelectable() {
        return selectable.getValue();
    }

    public final void setSelectable(short value) {
        selectable.setValue(value);
    }

    public final short getGroupFlags() {
        return groupFlags.getValue();
    }

    public final void setGroupFlags(short value) {
        groupFlags.setValue(value);
    }

    public final ObjectList<StringTag> getMembers() {
        return members;
    }

    /**
     * members is not final, so this setter replaces the list by reference; the list starts out
     * empty.
     */
    public final void setMembers(ObjectList<StringTag> value) {
        members = value;
    }


    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
