package com.aspose.python.pdf.internal.crypto;

/**
 * A licence handed to a facade or a document, with the kind of licence and the edition it grants.
 * No licence can be loaded or verified in this build, so no instance is ever made: the holders
 * that take one get none, and the evaluation limits stay in force.
 */
public final class LicenseInfo {
    private final Object licenseType;
    private final Object edition;

    private LicenseInfo(Object licenseType, Object edition) {
        this.licenseType = licenseType;
        this.edition = edition;
    }

    public Object getLicenseType() {
        return licenseType;
    }

    public Object getEdition() {
        return edition;
    }
}
