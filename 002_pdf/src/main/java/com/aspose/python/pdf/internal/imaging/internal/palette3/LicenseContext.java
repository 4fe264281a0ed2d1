package com.aspose.python.pdf.internal.imaging.internal.palette3;

/**
 * The product that licences and metered keys are checked for.
 */
public final class LicenseContext {
    private static final LicenseContext instance = new LicenseContext();

    public String productName;
    public ProductFamily productFamily;

    public static LicenseContext getInstance() {
        return instance;
    }

    private LicenseContext() {
    }
}
