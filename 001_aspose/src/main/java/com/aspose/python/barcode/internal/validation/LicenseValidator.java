/*
 * Contract for checking a license name and reporting its LicenseState through Holder parameters;
 * the detailed form also returns an EncodedString.
 */
package com.aspose.python.barcode.internal.validation;

import com.aspose.python.barcode.internal.licensing.LicenseState;
import com.aspose.python.barcode.internal.tuples.Holder;

public interface LicenseValidator {
    void checkLicense(Holder<String> licensePath, Holder<LicenseState> state);

    void checkLicenseWithDetails(Holder<String> licensePath, Holder<LicenseState> state, Holder<EncodedString> encodedPath);
}
