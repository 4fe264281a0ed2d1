/*
 * Package-private holder for one VentureLicense reference: it starts null and the getter returns
 * whatever the setter last stored.
 */
package com.aspose.python.pdf.groupprocessor;

// Holds the venture license instance
public class LicenseHolder {
    private com.aspose.python.pdf.internal.crypto.VentureLicense ventureLicense = null;

    LicenseHolder() {
    }

    void setVentureLicense(com.aspose.python.pdf.internal.crypto.VentureLicense license) {
        ventureLicense = license;
    }

    com.aspose.python.pdf.internal.crypto.VentureLicense getVentureLicense() {
        return ventureLicense;
    }
}
