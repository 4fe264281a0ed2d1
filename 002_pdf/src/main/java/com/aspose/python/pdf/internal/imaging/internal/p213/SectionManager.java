/*
 * Models a section-manager object as a CadEntity2 with entity type 68, a ShortTag and an IntTag
 * made by TagFactory for codes 70 and 90, and an empty StringTag list. accept passes it to a
 * NodeVisitor.
 */
package com.aspose.python.pdf.internal.imaging.internal.p213;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.collections.ObjectList;

public class SectionManager extends CadEntity2 {

    /**
     * Starts empty in the constructor, and nothing in this class adds to it.
     */
    private ObjectList<StringTag> entries;

    public final ObjectList<StringTag> getEntries() {
        return entries;
    }

    public final void setEntries(ObjectList<StringTag> value) {
        entries = value;
    }

    private IntTag countValue;

    public final IntTag getCountValue() {
        return countValue;
    }

    public final void setCountValue(IntTag value) {
        countValue = value;
    }

    private ShortTag typeCode2;

    public final ShortTag getTypeCode2() {
        return typeCode2;
    }

    /**
     * This setter stores into typeCode2, which is read through getTypeCode2. The int call
     * setEntityType(68) in the constructor resolves to a different, inherited overload.
     */
    public final void setEntityType(ShortTag value) {
        typeCode2 = value;
    }

    public SectionManager() {
        setEntityType(68);
        // The cast assumes TagFactory.create returns a ShortTag for code 70. Any other type throws
        // ClassCastException here, during construction.
        setEntityType((ShortTag)TagFactory.create(70, this, "AcDbSectionManager"));
        setCountValue((IntTag)TagFactory.create(90, this, "AcDbSectionManager"));
        entries = new ObjectList<>();
    }

    @Override
    public void accept(NodeVisitor obj) {
        // Passing this with static type SectionManager makes Java pick the visit overload for this
        // class at compile time.
        obj.visit(this);
    }
}
