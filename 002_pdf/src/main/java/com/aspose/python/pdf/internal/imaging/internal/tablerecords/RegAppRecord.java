package com.aspose.python.pdf.internal.imaging.internal.tablerecords;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 * APPID table record: the registered application name (2) and the standard flags (70), both under
 * the "AcDbRegAppTableRecord" subclass. The reader keys the APPID table by the name.
 */
public class RegAppRecord extends CadObject {
    private final StringTag name;
    private final ShortTag flags;

    public RegAppRecord() {
        String subclass = "AcDbRegAppTableRecord";
        name = (StringTag) TagFactory.create(2, this, subclass);
        flags = (ShortTag) TagFactory.create(70, this, subclass);
    }

    /**
     * An unset name yields StringHelper.EMPTY.
     */
    public final String getName() {
        return name.hasValue() ? name.getValue() : StringHelper.EMPTY;
    }

    public final void setName(String value) {
        name.setValue(value);
    }

    public final short getFlags() {
        return flags.hasValue() ? flags.getValue().shortValue() : 0;
    }

    public final void setFlags(short value) {
        flags.setValue((Short) value);
    }

    /**
     * True when the record carries a non-empty application name.
     */
    public final boolean hasAppName() {
        return !StringHelper.isNullOrEmpty(getName());
    }
}
