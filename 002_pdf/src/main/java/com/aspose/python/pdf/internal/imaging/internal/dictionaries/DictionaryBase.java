package com.aspose.python.pdf.internal.imaging.internal.dictionaries;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;

/**
 * The common part of the dictionary objects (subclass AcDbDictionary): the hard-owner flag (280),
 * the duplicate-record cloning flag (281) and the entries, each a name (group 3) paired by index
 * with a handle tag that carries its own group code (350 owned, 360 hard-owned).
 */
public abstract class DictionaryBase extends CadEntity2 {
    private final ShortTag hardOwner;
    private final ShortTag cloned;
    private final ObjectList<String> keys = new ObjectList<String>();
    private final ObjectList<StringTag> values = new ObjectList<StringTag>();

    protected DictionaryBase() {
        this.hardOwner = (ShortTag) TagFactory.create(280, this, "AcDbDictionary");
        this.cloned = (ShortTag) TagFactory.create(281, this, "AcDbDictionary");
    }

    public final short getHardOwner() {
        return hardOwner.hasValue() ? hardOwner.getValue() : 0;
    }

    public final void setHardOwner(short value) {
        hardOwner.setValue(Short.valueOf(value));
    }

    public final short getCloned() {
        return cloned.hasValue() ? cloned.getValue() : 0;
    }

    public final void setCloned(short value) {
        cloned.setValue(Short.valueOf(value));
    }

    /**
     * The entry names, in the order written.
     */
    public final ObjectList<String> getKeys() {
        return keys;
    }

    /**
     * The entry handles, at the index of their names.
     */
    public final ObjectList<StringTag> getValues() {
        return values;
    }
}
