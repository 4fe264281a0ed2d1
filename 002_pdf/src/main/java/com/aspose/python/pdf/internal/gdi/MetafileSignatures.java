/*
 * Declares two int signature values and registers each under its upper-case name when the class
 * initializes.
 */
package com.aspose.python.pdf.internal.gdi;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class MetafileSignatures extends EnumBase {
    /**
     * Both values fit in a signed int, so they are held as int and registered with Integer.class.
     */
    public static final int enhMetaSignature = 1179469088;
    public static final int epsSignature = 1179865157;

    static {
        register(new ConstantsRegistrar());
    }

    private MetafileSignatures() {
    }

    private static final class ConstantsRegistrar extends EnumBuilder {
        ConstantsRegistrar() {
            super(MetafileSignatures.class, Integer.class);
            addConstant("ENHMETA_SIGNATURE", enhMetaSignature);
            addConstant("EPS_SIGNATURE", epsSignature);
        }
    }
}
