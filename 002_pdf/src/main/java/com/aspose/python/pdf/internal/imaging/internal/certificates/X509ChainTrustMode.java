/*
 * Lists which certificates of a chain to include, as four consecutive codes from 0 to 3, and
 * registers each name with the enum base.
 */
package com.aspose.python.pdf.internal.imaging.internal.certificates;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Indicates what certificates in the chain that you want to include.
 * 
  */
public final class X509ChainTrustMode extends EnumBase {


    public static final int NONE = 0;
    public static final int EXCLUDE_ROOT = 1;
    public static final int END_CERT_ONLY = 2;
    public static final int WHOLE_CHAIN = 3;

    private X509ChainTrustMode() {
    }

    static {
        // Uses a plain enum builder, not a flags builder, so each value is a single choice rather
        // than a combination.
        register(new EnumBase.EnumBuilder(X509ChainTrustMode.class,
                Integer.class) {
            {
                this.addConstant("None", 0L);
                this.addConstant("ExcludeRoot", 1L);
                this.addConstant("EndCertOnly", 2L);
                this.addConstant("WholeChain", 3L);
            }
        });
    }
}
