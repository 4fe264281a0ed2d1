package com.aspose.python.pdf.internal.imaging.internal.licensing;

/**
 * The metered licence state of the imaging code. A metered key is only paid once the billing
 * service has accepted it, and no billing service answers in this library (see MeteredService), so
 * the state is EVALUATION and the evaluation limits apply.
 */
public final class LicenseManager {
    public static LicenseType getLicenseState() {
        return LicenseType.EVALUATION;
    }

    private LicenseManager() {
    }
}
