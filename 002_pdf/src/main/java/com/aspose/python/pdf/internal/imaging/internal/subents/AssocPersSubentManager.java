/*
 * Sets the entity type code when constructed and exposes one boolean tag, group 290, which
 * TagFactory registers with this entity under the AcDbAssocPersSubentManager subclass.
 */
package com.aspose.python.pdf.internal.imaging.internal.subents;

import com.aspose.python.pdf.internal.imaging.internal.assoc.AssocSubentBase;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.BoolTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;

/**
 * The associative persistent sub-entity manager (ACDBASSOCPERSSUBENTMANAGER, code 25): the ids it
 * manages and its flag (290).
 */
public class AssocPersSubentManager extends AssocSubentBase {
    private final BoolTag flag;

    public AssocPersSubentManager() {
        setEntityType(25);
        this.flag = (BoolTag) TagFactory.create(290, this, "AcDbAssocPersSubentManager");
    }

    public final boolean getFlag() {
        // An unset tag reads as false, so this getter cannot tell unset apart from false.
        return flag.hasValue() && flag.getValue();
    }

    public final void setFlag(boolean value) {
        flag.setValue(Boolean.valueOf(value));
    }
}
