package com.aspose.python.pdf.internal.imaging.internal.subents;

import com.aspose.python.pdf.internal.imaging.internal.assoc.AssocSubentBase;

/**
 * The persistent sub-entity manager (code 26): the ids it manages (90).
 */
public class PersSubentManager extends AssocSubentBase {
    public PersSubentManager() {
        setEntityType(26);
    }
}
