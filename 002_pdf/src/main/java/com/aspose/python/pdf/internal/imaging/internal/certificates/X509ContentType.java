/*
 * Names the kinds of X.509 certificate content as integer codes and registers each code's name
 * with the enum base, so values and names can be mapped to each other.
 */
package com.aspose.python.pdf.internal.imaging.internal.certificates;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Describes the types of X.509 v.3 certificate content.
 * 
  */
public final class X509ContentType extends EnumBase {

    public static final int UNKNOWN = 0;
    public static final int CERT = 1;
    public static final int SERIALIZED_CERT = 2;
    public static final int PFX = 3;
    /**
     * Shares the value 3 with PFX, so the two cannot both appear as case labels in one switch, and
     * a stored 3 cannot tell them apart.
     */
    public static final int PKCS12 = 3;
    public static final int SERIALIZED_STORE = 4;
    public static final int PKCS7 = 5;
    public static final int AUTHENTICODE = 6;


    private X509ContentType() {
    }

    static {
        register(new EnumBase.EnumBuilder(
                X509ContentType.class, Integer.class) {
            {
                this.addConstant("Unknown", 0L);
                this.addConstant("Cert", 1L);
                this.addConstant("SerializedCert", 2L);
                this.addConstant("Pfx", 3L);
                this.addConstant("Pkcs12", 3L);
                this.addConstant("SerializedStore", 4L);
                this.addConstant("Pkcs7", 5L);
                this.addConstant("Authenticode", 6L);
            }
        });
    }
}
