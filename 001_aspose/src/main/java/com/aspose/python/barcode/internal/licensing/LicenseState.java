package com.aspose.python.barcode.internal.licensing;

/**
 * State of the licence. The codes are what LicenseVerifier.getState() reports: any code other
 * than zero counts as licensed, so Evaluation is zero and Unknown only seeds out holders.
 */
public enum LicenseState {
    Unknown(-1),
    Evaluation(0),
    Licensed(1);

    private final int code;

    LicenseState(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
