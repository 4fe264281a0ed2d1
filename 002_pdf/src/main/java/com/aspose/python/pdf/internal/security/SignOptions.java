package com.aspose.python.pdf.internal.security;

import com.aspose.python.pdf.OcspSettings;
import com.aspose.python.pdf.SignHash;
import com.aspose.python.pdf.TimestampSettings;
import com.aspose.python.pdf.internal.ms.System.DateTime;
import com.aspose.python.pdf.internal.signatures.SignatureReference;

import java.util.List;

/**
 * What a signature dictionary records besides its value, and how it is made: the signer's name,
 * the signing time (DateTime.MIN_VALUE for none), location, reason and contact information, the
 * transform references (DocMDP, FieldMDP), a time stamp server, OCSP settings, whether long-term
 * validation data (DSS) is added, and the caller's own signing function.
 */
public class SignOptions {
    private final String name;
    private final DateTime date;
    private final String location;
    private final String reason;
    private final String contactInfo;
    private final List<SignatureReference> references;
    private final TimestampSettings timestampSettings;
    private final OcspSettings ocspSettings;
    private final boolean ltvEnabled;
    private final SignHash additionalSettings;

    public SignOptions(String name, DateTime date, String location, String reason, String contactInfo,
            List<SignatureReference> references, TimestampSettings timestampSettings, OcspSettings ocspSettings,
            boolean ltvEnabled, SignHash additionalSettings) {
        this.name = name;
        this.date = date == null ? DateTime.MIN_VALUE.copy() : date;
        this.location = location;
        this.reason = reason;
        this.contactInfo = contactInfo;
        this.references = references;
        this.timestampSettings = timestampSettings;
        this.ocspSettings = ocspSettings;
        this.ltvEnabled = ltvEnabled;
        this.additionalSettings = additionalSettings;
    }

    public String getName() {
        return name;
    }

    public DateTime getDate() {
        return date;
    }

    public String getLocation() {
        return location;
    }

    public String getReason() {
        return reason;
    }

    public String getContactInfo() {
        return contactInfo;
    }

    public List<SignatureReference> getReferences() {
        return references;
    }

    public TimestampSettings getTimestampSettings() {
        return timestampSettings;
    }

    public OcspSettings getOcspSettings() {
        return ocspSettings;
    }

    public boolean isLtvEnabled() {
        return ltvEnabled;
    }

    /** The caller's own signing function, or null. */
    public SignHash getAdditionalSettings() {
        return additionalSettings;
    }
}
