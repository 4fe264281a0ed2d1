/*
 * Holds the 32-bit signature codes that name the data colour space or the profile connection space
 * in an ICC profile header. The codes are long constants, so values read as unsigned 32-bit
 * numbers compare directly with them. The static block registers each constant with EnumBase under
 * a display name, which lets EnumFormatter turn a header's colorSpace or pcs value back into text
 * when ProfileHeader.toString prints it. IccProfile compares the header's colorSpace with
 * cmykData, rgbData and grayData to answer isCmyk, isRgb and isGray.
 */
package com.aspose.python.barcode.internal.icc2;

import com.aspose.python.barcode.internal.arrays.EnumBase;

/**
 * Color space signatures used in the ProfileHeader structure of an ICC Profile
 */
@SuppressWarnings("all")
public final class ColorSpaceSignature extends EnumBase {
    /**
     * 	'XYZ ' PCS
     */
    public static final long xyzData = 1482250784L;
    /**
     * 	'Lab ' PCS
     */
    public static final long labData = 1281450528L;
    /**
     * 	'Luv ' PCS
     */
    public static final long luvData = 1282766368L;
    /**
     * 	'YCbr' PCS
     */
    public static final long yCbCrData = 1497588338L;
    /**
     * 	'Yxy ' PCS
     */
    public static final long yxyData = 1501067552L;
    /**
     * 	'RGB ' Device or PCS
     */
    public static final long rgbData = 1380401696L;
    /**
     * 	'GRAY' Device or PCS
     */
    public static final long grayData = 1196573017L;
    /**
     * 	'HSV ' Device
     */
    public static final long hsvData = 1213421088L;
    /**
     * 	'HLS ' Device
     */
    public static final long hlsData = 1212961568L;
    /**
     * 	'CMYK' Device
     */
    public static final long cmykData = 1129142603L;
    /**
     * 	'CMY ' Device
     */
    public static final long cmyData = 1129142560L;
    /**
     * 	'2CLR' Device
     */
    public static final long n2ColorData = 843271250L;
    /**
     * 	'3CLR' Device
     */
    public static final long n3ColorData = 860048466L;
    /**
     * 	'4CLR' Device
     */
    public static final long n4ColorData = 876825682L;
    /**
     * 	'5CLR' Device
     */
    public static final long n5ColorData = 893602898L;
    /**
     * 	'6CLR' Device
     */
    public static final long n6ColorData = 910380114L;
    /**
     * 	'7CLR' Device
     */
    public static final long n7ColorData = 927157330L;
    /**
     * 	'8CLR' Device
     */
    public static final long n8ColorData = 943934546L;
    /**
     * 	'9CLR' Device
     */
    public static final long n9ColorData = 960711762L;
    /**
     * 	'ACLR' Device
     */
    public static final long n10ColorData = 1094929490L;
    /**
     * 	'BCLR' Device
     */
    public static final long n11ColorData = 1111706706L;
    /**
     * 	'CCLR' Device
     */
    public static final long n12ColorData = 1128483922L;
    /**
     * 	'DCLR' Device
     */
    public static final long n13ColorData = 1145261138L;
    /**
     * 	'ECLR' Device
     */
    public static final long n14ColorData = 1162038354L;
    /**
     * 	'FCLR' Device
     */
    public static final long n15ColorData = 1178815570L;
    /**
     * 	'nmcl' Named Color Profile
     */
    public static final long namedData = 1852662636L;
    /**
     * 	'????' Unknown
     */
    public static final long unknownData = 1061109567L;

    static {
        // Registration runs once, when the class is first initialised. PlainInfo is used here,
        // whereas the bit-valued ProfileAttributes and ProfileFlags register through FlagsInfo,
        // because these signatures are whole 32-bit codes rather than bits that combine. The
        // Long.class argument matches the long type of every constant.
        EnumBase.register(new PlainInfo(ColorSpaceSignature.class, Long.class) {{
                    // The string given to addValue is the name EnumFormatter produces, so renaming
                    // an entry changes the ColorSpace and Pcs text in ProfileHeader.toString
                    // output.
                    addValue("XyzData", ColorSpaceSignature.xyzData);
                    addValue("LabData", ColorSpaceSignature.labData);
                    addValue("LuvData", ColorSpaceSignature.luvData);
                    addValue("YCbCrData", ColorSpaceSignature.yCbCrData);
                    addValue("YxyData", ColorSpaceSignature.yxyData);
                    addValue("RgbData", ColorSpaceSignature.rgbData);
                    addValue("GrayData", ColorSpaceSignature.grayData);
                    addValue("HsvData", ColorSpaceSignature.hsvData);
                    addValue("HlsData", ColorSpaceSignature.hlsData);
                    addValue("CmykData", ColorSpaceSignature.cmykData);
                    addValue("CmyData", ColorSpaceSignature.cmyData);
                    // The entries from N2ColorData through N15ColorData register the multichannel
                    // device space codes in order of rising channel count.
                    addValue("N2ColorData", ColorSpaceSignature.n2ColorData);
                    addValue("N3ColorData", ColorSpaceSignature.n3ColorData);
                    addValue("N4ColorData", ColorSpaceSignature.n4ColorData);
                    addValue("N5ColorData", ColorSpaceSignature.n5ColorData);
                    addValue("N6ColorData", ColorSpaceSignature.n6ColorData);
                    addValue("N7ColorData", ColorSpaceSignature.n7ColorData);
                    addValue("N8ColorData", ColorSpaceSignature.n8ColorData);
                    addValue("N9ColorData", ColorSpaceSignature.n9ColorData);
                    addValue("N10CcolorData", ColorSpaceSignature.n10ColorData);
                    addValue("N11ColorData", ColorSpaceSignature.n11ColorData);
                    addValue("N12ColorData", ColorSpaceSignature.n12ColorData);
                    addValue("N13ColorData", ColorSpaceSignature.n13ColorData);
                    addValue("N14ColorData", ColorSpaceSignature.n14ColorData);
                    addValue("N15ColorData", ColorSpaceSignature.n15ColorData);
                    // NamedData carries the same number as ProfileClassSignature.namedColorClass,
                    // but each sits in its own registration, so each formats through its own
                    // class.
                    addValue("NamedData", ColorSpaceSignature.namedData);
                    // UnknownData has the same number as RenderingIntent.undefined, 1061109567.
                    addValue("UnknownData", ColorSpaceSignature.unknownData);
                }
        });
    }

    /**
     * The private constructor prevents instances, so the class serves only as a holder of
     * constants and as the key for its registration.
     */
    private ColorSpaceSignature() {
    }
}
