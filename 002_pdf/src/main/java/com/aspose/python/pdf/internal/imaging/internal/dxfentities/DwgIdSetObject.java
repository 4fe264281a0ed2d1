/*
 * Holds an IDSET record as a node of entity type 48: one integer tag made under the AcDbIdSet
 * marker and a list of string-tag entries that starts empty.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.collections.ObjectList;

/**The identifier set object (IDSET)
 * Contains set of objects.*/
public class DwgIdSetObject extends CadEntity2 {
    private IntTag idSet;
    private ObjectList<StringTag> entries;

    public DwgIdSetObject() {
        setEntityType(48);
        idSet = (IntTag) TagFactory.create(90, this, "AcDbIdSet");
        entries = new ObjectList<StringTag>();
    }

    public final ObjectList<StringTag> getEntries() {
        return entries;
    }

    /**
     * Stores the given list reference as is, so later changes to that list show through
     * getEntries.
     */
    public final void setEntries(ObjectList<StringTag> value) {
        entries = value;
    }

    public final IntTag getIdSet() {
        return idSet;
    }

    public final void setIdSet(IntTag value) {
        idSet = value;
    }


    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
