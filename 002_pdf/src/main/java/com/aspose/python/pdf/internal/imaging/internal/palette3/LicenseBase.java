package com.aspose.python.pdf.internal.imaging.internal.palette3;

import com.aspose.python.pdf.internal.imaging.internal.licensing.LicenseManager;
import com.aspose.python.pdf.internal.imaging.internal.licensing.LicenseType;

import java.io.InputStream;
import java.util.Date;

/**
 * A licence of the imaging code (PropertyList reads licence files) and the licence state the
 * imaging code checks before it lifts an evaluation limit.
 */
public abstract class LicenseBase {
    /**
     * The values read from a licence file.
     */
    public static class LicenseInfo {
        public String serialNumber;
        public Date subscriptionExpiry;
        public Date licenseExpiry;
        public String[] products;
        public Date startDate;
        public Date endDate;
    }

    public abstract void reset();

    public abstract int setLicense(String fileName, Class<?> location);

    public abstract int setLicenseStream(InputStream stream);

    public abstract LicenseState getState();

    /**
     * The state in force. No licence is loaded here (nothing verifies one against the product's
     * key), so the metered state decides it, as a licence without a valid file does: evaluation
     * unless a metered key has been paid.
     */
    public static LicenseState getLicenseState() {
        return LicenseManager.getLicenseState() == LicenseType.EVALUATION ? LicenseState.Evaluation : LicenseState.Licensed;
    }
}
