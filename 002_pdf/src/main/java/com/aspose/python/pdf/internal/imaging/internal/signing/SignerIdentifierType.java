package com.aspose.python.pdf.internal.imaging.internal.signing;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 The identifier type used by {@link CmsSignerInfo}.
 */
public final class SignerIdentifierType extends EnumBase {
    /** The type of the signer identifier is unknown or is not supported by the framework. */
    public static final int UNKNOWN = 0;
    /** The signer is identified by an issuer and a serial number. */
    public static final int ISSUER_AND_SERIAL_NUMBER = 1;
    /** The signer is identified by the certificate subject key identifier. */
    public static final int SUBJECT_KEY_IDENTIFIER = 2;
    /** The signer is identified by the public key information. */
    public static final int PUBLIC_KEY_INFO = 3;

    private SignerIdentifierType() {
    }

    static {
        // Registered names and values must stay in step with the int constants. CmsSignedMessage
        // builds identifiers with the raw value 2 for a subject key identifier.
        register(new EnumBase.EnumBuilder(SignerIdentifierType.class, Integer.class)
        {
            {
                addConstant("Unknown", 0L);
                addConstant("IssuerAndSerialNumber", 1L);
                addConstant("SubjectKeyIdentifier", 2L);
                addConstant("PublicKeyInfo", 3L);
            }
        });
    }
}
