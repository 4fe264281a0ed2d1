/*
 * Works out a license state for a name. The state starts at Evaluation and becomes Licensed if the
 * shared default Code39Validator returns a nonzero code or KeyVerifier.verify returns 1. It also
 * hands back a fresh EncodedString built from the path given to the constructor, which
 * checkLicense discards.
 */
package com.aspose.python.barcode.internal.validation;

import com.aspose.python.barcode.internal.verification.KeyVerifier;
import com.aspose.python.barcode.internal.licensing.LicenseState;
import com.aspose.python.barcode.internal.tuples.Holder;

public class DefaultLicenseValidator implements LicenseValidator {
    private Object validator = Code39Validator.getDefaultInstance();
    private Object encodedKey;

    public DefaultLicenseValidator(String setPath) {
        this.encodedKey = new EncodedString(setPath);
    }

    @Override
    public void checkLicense(Holder<String> licenseStream, Holder<LicenseState> state) {
        checkLicenseWithDetails(licenseStream, state, new Holder<EncodedString>(null));
    }

    @Override
    public void checkLicenseWithDetails(Holder<String> licenseStream, Holder<LicenseState> state, Holder<EncodedString> detailsPath) {
        Holder<Integer> eval = new Holder<Integer>(0);
        // The copy goes through decode and encode, so the caller never receives the instance
        // stored here.
        detailsPath.value = new EncodedString((EncodedString) encodedKey);
        state.value = LicenseState.Evaluation;
        ((Code39Validator) validator).evaluate(licenseStream, eval);
        // Any nonzero code counts as licensed, not only the Licensed code.
        if (0 != eval.value) {
            state.value = LicenseState.Licensed;
        }
        // The verifier is consulted only when the validator has not already granted a license.
        if (LicenseState.Licensed != state.value && 1 == KeyVerifier.verify(licenseStream)) {
            state.value = LicenseState.Licensed;
        }

    }
}
