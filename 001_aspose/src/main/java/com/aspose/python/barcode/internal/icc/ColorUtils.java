/*
 * Static helpers for the ICC colour code: float tolerance and clamping, in-place 3x3 matrix
 * inversion, and lookups that turn integer signatures into channel counts, compatibility answers
 * or display names. The lookups throw ArgumentException for any signature they don't list, so
 * callers get an exception rather than a default. CurveElement uses isOne and EPSILON to spot
 * identity curves, and TagFactory uses tagTypeName to word its error message.
 */
package com.aspose.python.barcode.internal.icc;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class ColorUtils {
    /**
     * Tolerance shared by isOne and by CurveElement.isIdentity, which compares each table entry
     * with its ideal ramp value within this distance.
     */
    public static final float EPSILON = 1.0e-7f;

    //implementation
    public static boolean isOne(float v) {
        // Both bounds are strict, so a value exactly EPSILON away from 1 is rejected; 1.0f passes
        // and 0.9999f fails.
        return ((v > 1.0f - EPSILON) && (v < 1.0f + EPSILON));
    }

    /**
     * Only raises negatives to zero; NaN fails the comparison and comes back unchanged.
     */
    public static float clampToZero(float v) {
        if (v < 0.0f) {
            v = 0.0f;
        }
        return v;
    }

    /**
     * Limits v to [0, 1], e.g. -0.2 gives 0 and 1.3 gives 1; NaN passes through as in clampToZero.
     */
    public static float clampToUnit(float v) {
        if (v < 0.0f) {
            v = 0.0f;
        }
        if (v > 1.0f) {
            v = 1.0f;
        }
        return v;
    }

    /**
     * Clamps the first three entries in place; the array needs at least three elements, and any
     * beyond index 2 are left as they are.
     */
    public static void clampArray(float[] co) {
        for (int i = 0; i < 3; i++) {
            co[i] = clampToUnit(co[i]);
        }
    }

    public static boolean isCompatible(int colorSpaceSignature1,
                                       int colorSpaceSignature2) {
        // Equal signatures match, and so do two different signatures from the same group, e.g. the
        // two values isPcsSpace accepts.
        return ((colorSpaceSignature1 == colorSpaceSignature2) ||
                (isPcsSpace(colorSpaceSignature1) &&
                        isPcsSpace(colorSpaceSignature2)) ||
                (isFourChannelSpace(colorSpaceSignature1) &&
                        isFourChannelSpace(colorSpaceSignature2)));
    }

    // XYZ or Lab
    public static boolean isPcsSpace(int sig) {
        return sig == 1482250784 || sig == 1281450528;
    }

    // CMYK or 4-colour
    public static boolean isFourChannelSpace(int sig) {
        return sig == 1129142603 || sig == 876825682;
    }

    /**
     * Gives 4, 1 or 3 channels for the five listed signatures, with both isPcsSpace values among
     * the 3-channel ones.
     */
    public static byte channelCount(int sig) {
        switch (sig) {
            case 1129142603:
                return (byte) 4;
            case 1196573017:
                return (byte) 1;
            case 1281450528:
            case 1380401696:
            case 1482250784:
                return (byte) 3;
        }
        // Any other signature ends here with an ArgumentException that names it, instead of a
        // default count.
        throw new com.aspose.python.barcode.internal.exceptions.ArgumentException(StringHelper.format("Not supported ColorSpace: {0}", new Object[]{NumberUtil.box(sig)}));
    }

    /**
     * Inverts a row-major 3x3 matrix in place by the adjugate method and returns whether it could.
     */
    public static boolean invertMatrix3x3(float[] m) {
        float m00 = (m[4] * m[8]) - (m[7] * m[5]);
        float m01 = (m[3] * m[8]) - (m[6] * m[5]);
        float m02 = (m[3] * m[7]) - (m[6] * m[4]);
        // Determinant expanded along the first row using the three minors above; e.g. for diag(2,
        // 4, 8) the minors are 32, 0, 0 and d = 64.
        float d = (m[0] * m00) - (m[1] * m01) + (m[2] * m02);
        // Only an exactly zero determinant is refused, and m is then left untouched; a tiny
        // non-zero d still divides.
        if (d == 0.0f) {
            return false;
        }
        // inv holds the signed cofactors in row order; the writes below transpose them while
        // dividing by d, so diag(2, 4, 8) becomes diag(0.5, 0.25, 0.125).
        float[] inv = new float[9];
        inv[0] = m00;
        inv[1] = -m01;
        inv[2] = m02;
        inv[3] = -((m[1] * m[8]) - (m[7] * m[2]));
        inv[4] = (m[0] * m[8]) - (m[6] * m[2]);
        inv[5] = -((m[0] * m[7]) - (m[6] * m[1]));
        inv[6] = (m[1] * m[5]) - (m[4] * m[2]);
        inv[7] = -((m[0] * m[5]) - (m[3] * m[2]));
        inv[8] = (m[0] * m[4]) - (m[3] * m[1]);
        m[0] = inv[0] / d;
        m[1] = inv[3] / d;
        m[2] = inv[6] / d;
        m[3] = inv[1] / d;
        m[4] = inv[4] / d;
        m[5] = inv[7] / d;
        m[6] = inv[2] / d;
        m[7] = inv[5] / d;
        m[8] = inv[8] / d;
        return true;
    }

    /**
     * Turns a tag type signature into a display name; TagFactory calls it to word its
     * unsupported-type message.
     */
    public static String tagTypeName(int type) {
        switch (type) {
            case 1668441193:
                return "CrdInfoType";
            case 1668641398:
                return "CurveType";
            case 1684370275:
                return "TextDescriptionType";
            case 1684108385:
                return "DataType";
            case 1936077618:
                return "S15Fixed16ArrayType";
            case 1835824483:
                return "MultiLocalizedUnicodeType";
            case 1667789421:
                return "ChromaticityType";
            case 1668051567:
                return "ColorantOrderType";
            case 1668051572:
                return "ColorantTableType";
            case 1685350765:
                return "DateTimeType";
            case 1482250784:
                return "XyzType (XyzArrayType)";
            case 1835360627:
                return "MeasurementType";
            case 1935897198:
                return "ScreeningType";
            case 1886610801:
                return "ProfileSequenceDescType";
            case 1886611812:
                return "ProfileSequceIdType";
            case 1969827896:
                return "UInt8ArrayType";
            case 1969828150:
                return "UInt16ArrayType";
            case 1969828658:
                return "UInt32ArrayType";
            case 1969829428:
                return "UInt64ArrayType";
            case 1969632050:
                return "U16Fixed16ArrayType";
            case 1986618743:
                return "ViewingConditionsType";
            case 1684371059:
                return "DeviceSettingsType";
            case 1650877472:
                return "UcrBgType";
            case 1952807028:
                return "TextType";
            case 1852009522:
                return "NamedColor2Type";
            case 1919120178:
                return "ResponseCurveSet16Type";
            case 1936287520:
                return "SignatureType";
            case 1684628340:
                return "DictType";
            case 1885434465:
                return "ParametricCurveType";
            case 1835430961:
                return "Lut8Type";
            case 1835430962:
                return "Lut16Type";
            case 1832993312:
                return "LutAtoBType";
            case 1833058592:
                return "LutBtoAType";
            case 1836082548:
                return "MultiProcessElementType";
        }
        // Unlisted signatures throw here, so a caller building a message from this name gets this
        // exception instead.
        throw new com.aspose.python.barcode.internal.exceptions.ArgumentException("Invalid TagTypeSignature");
    }

    /**
     * Same pattern for profile class signatures: seven known names, and any other value throws
     * ArgumentException.
     */
    public static String profileClassName(int sig) {
        switch (sig) {
            case 1935896178:
                return "InputClass";
            case 1835955314:
                return "DisplayClass";
            case 1886549106:
                return "OutputClass";
            case 1818848875:
                return "LinkClass";
            case 1633842036:
                return "AbstractClass";
            case 1936744803:
                return "ColorSpaceClass";
            case 1852662636:
                return "NamedColorClass";
        }
        throw new com.aspose.python.barcode.internal.exceptions.ArgumentException("Invalid ProfileClassSignature");
    }
}
