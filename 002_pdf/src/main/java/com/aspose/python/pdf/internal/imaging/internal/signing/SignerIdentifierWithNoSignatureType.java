package com.aspose.python.pdf.internal.imaging.internal.signing;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 The identifier type, with a no-signature value, used by {@link CmsSignerInfo}.
 */
public final class SignerIdentifierWithNoSignatureType extends EnumBase {
    /** The type of the signer identifier is unknown or is not supported by the framework. */
    public static final int UNKNOWN = 0;
    /** The signer is identified by an issuer and a serial number. */
    public static final int ISSUER_AND_SERIAL_NUMBER = 1;
    /** The signer is identified by the certificate subject key identifier. */
    public static final int SUBJECT_KEY_IDENTIFIER = 2;
    /**
     * Value 3 means NO_SIGNATURE here but PUBLIC_KEY_INFO in SignerIdentifierType, so raw values
     * from the two types must not be mixed.
     */
    public static final int NO_SIGNATURE = 3;

    private SignerIdentifierWithNoSignatureType() {
    }

    static {
        // Registered names and values must stay in step with the constants above.
        register(new EnumBase.EnumBuilder(SignerIdentifierWithNoSignatureType.class, Integer.class)
        {
            {
                addConstant("Unknown", 0L);
                addConstant("IssuerAndSerialNumber", 1L);
                addConstant("SubjectKeyIdentifier", 2L);
                addConstant("NoSignature", 3L);
            }
        });
    }
}
