/*
 * Holds the associativity record of one dimension as separately coded tags plus a list of point
 * references. The constructor makes one tag per group code, all filed under the AcDbDimAssoc
 * subclass, and the getters read them back. The three flag getters return 0 when their tag holds
 * no value, so a record that lacks a code reads the same as one that stores 0.
 */
package com.aspose.python.pdf.internal.imaging.internal.dimassoc;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;

/**
 * The associativity of a dimension (DIMASSOC, code 46): the dimension's handle (330), the
 * associativity flags (90), the trans-space flag (70), the rotated dimension type (71) and the
 * point references.
 */
public class DimAssocData extends CadEntity2 {
    /**
     * The handle of the dimension this record belongs to.
     */
    private final StringTag owner;
    private final IntTag flags1;
    private final ShortTag flags2;
    private final ShortTag flags3;
    private final ObjectList<DimAssocEntry> associations = new ObjectList<DimAssocEntry>();

    public DimAssocData() {
        setEntityType(46);
        // Tags are made in the order of their group codes: 330, 90, 70, 71.
        this.owner = (StringTag) TagFactory.create(330, this, "AcDbDimAssoc");
        this.flags1 = (IntTag) TagFactory.create(90, this, "AcDbDimAssoc");
        this.flags2 = (ShortTag) TagFactory.create(70, this, "AcDbDimAssoc");
        this.flags3 = (ShortTag) TagFactory.create(71, this, "AcDbDimAssoc");
    }

    public final String getOwner() {
        return owner.getValue();
    }

    public final void setOwner(String value) {
        owner.setValue(value);
    }

    public final int getFlags1() {
        return flags1.hasValue() ? flags1.getValue() : 0;
    }

    /**
     * The short tag value is widened to int.
     */
    public final int getFlags2() {
        return flags2.hasValue() ? flags2.getValue() : 0;
    }

    public final int getFlags3() {
        return flags3.hasValue() ? flags3.getValue() : 0;
    }

    /**
     * One DimAssocEntry per point reference, filled in by the caller and kept in the order added.
     */
    public final ObjectList<DimAssocEntry> getAssociations() {
        return associations;
    }
}
