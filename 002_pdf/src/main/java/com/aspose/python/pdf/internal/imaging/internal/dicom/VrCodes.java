/*
 * Builds a fixed set of shared VrCode constants once, at class initialisation, through two helpers
 * that differ only in the padding type they attach. The private constructor makes the class a pure
 * holder of these values. The short-length flag chooses between a 2-byte and a 4-byte value length
 * in explicit VR.
 */
package com.aspose.python.pdf.internal.imaging.internal.dicom;

import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * The value representations the tag table uses. Text VRs pad with a space (UI pads with a zero
 * byte); OB, OW, SQ and UT take the long length form.
 */
public final class VrCodes {
    public static final VrCode AE = text("AE");
    public static final VrCode AS = text("AS");
    public static final VrCode AT = binary("AT", true);
    public static final VrCode CS = text("CS");
    public static final VrCode DA = text("DA");
    public static final VrCode DS = text("DS");
    public static final VrCode DT = text("DT");
    public static final VrCode FD = binary("FD", true);
    public static final VrCode IS = text("IS");
    public static final VrCode LO = text("LO");
    public static final VrCode LT = text("LT");
    public static final VrCode OB = binary("OB", false);
    public static final VrCode OW = binary("OW", false);
    public static final VrCode PN = text("PN");
    public static final VrCode SH = text("SH");
    public static final VrCode SL = binary("SL", true);
    public static final VrCode SQ = binary("SQ", false);
    public static final VrCode SS = binary("SS", true);
    public static final VrCode ST = text("ST");
    public static final VrCode TM = text("TM");
    /**
     * UI goes through binary with the short form, so it keeps the 2-byte length while taking the
     * byte[] padding type.
     */
    public static final VrCode UI = binary("UI", true);
    public static final VrCode UL = binary("UL", true);
    public static final VrCode US = binary("US", true);
    /**
     * UT is built directly because text() always passes the short length, and UT needs the String
     * padding together with the 4-byte length.
     */
    public static final VrCode UT = new VrCode("UT", false, TypeChecks.typeOf(String.class));

    private VrCodes() {
    }

    /**
     * Always the short length with String padding; a text VR that needs the long form has to be
     * built by hand.
     */
    private static VrCode text(String code) {
        return new VrCode(code, true, TypeChecks.typeOf(String.class));
    }

    /**
     * The byte[] padding type is the same for every binary VR; only shortLength varies, true
     * giving the 2-byte and false the 4-byte length.
     */
    private static VrCode binary(String code, boolean shortLength) {
        return new VrCode(code, shortLength, TypeChecks.typeOf(byte[].class));
    }
}
