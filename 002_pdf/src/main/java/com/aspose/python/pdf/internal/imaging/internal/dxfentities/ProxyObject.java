package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.BinaryChunk;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.EntityItem;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;

/**
 * A proxy object (ACAD_PROXY_OBJECT, code 3): an object of a class the drawing's program did not
 * know, kept as its class ids, its binary data and its handles so that it is written back as read.
 */
public class ProxyObject extends CadEntity2 {
    private int classId;
    private int objectId;
    private int dataSize;
    private int flags;
    private int bitCount;
    private int extraCount;
    private boolean dataEntries;
    private EntityItem owner = new StringTag(330);
    private EntityItem handleItem = new StringTag(340);
    private final BinaryChunk rawData = new BinaryChunk(311);
    private final BinaryChunk objectData = new BinaryChunk(310);
    private final ObjectList<StringTag> tags = new ObjectList<StringTag>();
    private final ObjectList<EntityItem> filterData = new ObjectList<EntityItem>();

    public ProxyObject() {
        setEntityType(3);
        rawData.setBytes(new byte[0]);
        objectData.setBytes(new byte[0]);
        TagFactory.create(93, this, "AcDbProxyObject");
        TagFactory.create(94, this, "AcDbProxyObject");
        TagFactory.create(281, this, "AcDbDictionary");
        TagFactory.create(3, this, "AcDbDictionary");
        TagFactory.create(350, this, "AcDbDictionary");
    }

    /** Written under 90. */
    public final int getClassId() {
        return classId;
    }

    public final void setClassId(int value) {
        classId = value;
    }

    /** Written under 91. */
    public final int getObjectId() {
        return objectId;
    }

    public final void setObjectId(int value) {
        objectId = value;
    }

    /** Written under 95. */
    public final int getDataSize() {
        return dataSize;
    }

    public final void setDataSize(int value) {
        dataSize = value;
    }

    /** Written under 70. */
    public final int getFlags() {
        return flags;
    }

    public final void setFlags(int value) {
        flags = value;
    }

    /** The size of the object data in bits (93). */
    public final int getBitCount() {
        return bitCount;
    }

    public final void setBitCount(int value) {
        bitCount = value;
    }

    /** Written under 94. */
    public final int getExtraCount() {
        return extraCount;
    }

    public final void setExtraCount(int value) {
        extraCount = value;
    }

    public final EntityItem getOwner() {
        return owner;
    }

    public final void setOwner(EntityItem value) {
        owner = value;
    }

    /** The handle item written after the bit count, under its own code. */
    public final EntityItem getHandleItem() {
        return handleItem;
    }

    public final void setHandleItem(EntityItem value) {
        handleItem = value;
    }

    /** The second binary chunk (311). */
    public final BinaryChunk getRawData() {
        return rawData;
    }

    /** The object's binary data (310). */
    public final BinaryChunk getObjectData() {
        return objectData;
    }

    /** The object's handles (330, 340, 350, 360), each under its own code. */
    public final ObjectList<StringTag> getTags() {
        return tags;
    }

    /** Whether the object carries the AcmDataEntry subclass. */
    public final boolean hasDataEntries() {
        return dataEntries;
    }

    public final void setDataEntries(boolean value) {
        dataEntries = value;
    }

    /** The AcAmgFilterDat tags. */
    public final ObjectList<EntityItem> getFilterData() {
        return filterData;
    }
}
