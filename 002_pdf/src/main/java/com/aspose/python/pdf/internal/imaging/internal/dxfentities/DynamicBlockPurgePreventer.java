package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;

/**
 * The object that keeps a dynamic block's anonymous blocks from being purged (code 10): its
 * version flags (70).
 */
public class DynamicBlockPurgePreventer extends CadEntity2 {
    private final ShortTag flags;

    public DynamicBlockPurgePreventer() {
        setEntityType(10);
        this.flags = (ShortTag) TagFactory.create(70, this, "AcDbDynamicBlockPurgePreventer");
    }

    public final short getFlags() {
        return flags.hasValue() ? flags.getValue() : 0;
    }

    public final void setFlags(short value) {
        flags.setValue(Short.valueOf(value));
    }
}
