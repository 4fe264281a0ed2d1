package com.aspose.python.pdf.internal.imaging.internal.licensing;

/**
 * The metered licence state: EVALUATION until a metered key is paid for.
 */
public enum LicenseType {
    EVALUATION,
    PAID
}
