package com.aspose.python.barcode.internal.verification;

import com.aspose.python.barcode.internal.licensing.LicenseState;
import com.aspose.python.barcode.internal.licensing.LicenseVerifier;
import com.aspose.python.barcode.internal.tuples.Holder;

/**
 * Checks a registered type name against the licence in force.
 */
public class KeyVerifier {
    /**
     * Returns 1 when a verified licence is in force, which covers every type name, else 0.
     */
    public static int verify(Holder<String> typeName) {
        return LicenseVerifier.getState() == LicenseState.Licensed.getCode() ? 1 : 0;
    }
}
