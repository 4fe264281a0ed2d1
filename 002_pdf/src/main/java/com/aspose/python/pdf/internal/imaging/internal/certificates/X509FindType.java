/*
 * Enumerates the certificate fields a store query can match on, as consecutive integer codes from
 * 0 to 14. Each name is registered so a value can be turned into its name. The codes are
 * registered with a plain enum builder and are single choices, not combinable flags.
 */
package com.aspose.python.pdf.internal.imaging.internal.certificates;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Represents the field for querying certificates in an X509 store.
 * 
  */
public final class X509FindType extends EnumBase {

    /**
     * Zero is the first code, so an int left at its default selects the thumbprint search.
     */
    public static final int FIND_BY_THUMBPRINT = 0;
    public static final int FIND_BY_SUBJECT_NAME = 1;
    public static final int FIND_BY_SUBJECT_DISTINGUISHED_NAME = 2;
    public static final int FIND_BY_ISSUER_NAME = 3;
    public static final int FIND_BY_ISSUER_DISTINGUISHED_NAME = 4;
    public static final int FIND_BY_SERIAL_NUMBER = 5;
    public static final int FIND_BY_TIME_VALID = 6;
    public static final int FIND_BY_TIME_NOT_YET_VALID = 7;
    public static final int FIND_BY_TIME_EXPIRED = 8;
    public static final int FIND_BY_TEMPLATE_NAME = 9;
    public static final int FIND_BY_APPLICATION_POLICY = 10;
    public static final int FIND_BY_CERTIFICATE_POLICY = 11;
    public static final int FIND_BY_EXTENSION = 12;
    public static final int FIND_BY_KEY_USAGE = 13;
    public static final int FIND_BY_SUBJECT_KEY_IDENTIFIER = 14;


    /**
     * Private so the class never gets instances and only serves as a constant holder and
     * registration key.
     */
    private X509FindType() {
    }

    static {
        // The registered values repeat the constants above in the same order. Adding a field means
        // adding both a constant and a matching addConstant call, or lookups by value will miss
        // it.
        register(new EnumBase.EnumBuilder(
                X509FindType.class, Integer.class) {
            {
                this.addConstant("FindByThumbprint", 0L);
                this.addConstant("FindBySubjectName", 1L);
                this.addConstant("FindBySubjectDistinguishedName", 2L);
                this.addConstant("FindByIssuerName", 3L);
                this.addConstant("FindByIssuerDistinguishedName", 4L);
                this.addConstant("FindBySerialNumber", 5L);
                this.addConstant("FindByTimeValid", 6L);
                this.addConstant("FindByTimeNotYetValid", 7L);
                this.addConstant("FindByTimeExpired", 8L);
                this.addConstant("FindByTemplateName", 9L);
                this.addConstant("FindByApplicationPolicy", 10L);
                this.addConstant("FindByCertificatePolicy", 11L);
                this.addConstant("FindByExtension", 12L);
                this.addConstant("FindByKeyUsage", 13L);
                this.addConstant("FindBySubjectKeyIdentifier", 14L);
            }
        });
    }
}
