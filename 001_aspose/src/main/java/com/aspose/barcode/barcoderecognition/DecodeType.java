/*
 * Holds the fixed catalogue of single barcode symbologies as shared constants, each with a short
 * code and a display name, plus prebuilt groups built from the BarcodeTypeChecks arrays. Text
 * becomes types through parse, which matches a trimmed name against the supported list either as
 * written or in its upper-case constant form; the tryParse helpers split comma-separated input and
 * call parse per piece. NONE is the failure value for single lookups, while the multi lookup
 * returns null when nothing matches. The 1D, 2D and postal tests call containsAny on the given
 * type with one of the BarcodeTypeChecks arrays.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.encoding2.ConstantNameMapper;
import com.aspose.python.barcode.internal.filter2.BarcodeTypeChecks;

import java.util.Objects;

/**
 * Predefined barcode decode types and sets of them, with parsing helpers.
 */
public class DecodeType
{
    /**
     * NONE carries code -1 and is what every single-type lookup here returns on failure, so
     * callers compare against it rather than checking for null.
     */
    public final static SingleDecodeType NONE = new SingleDecodeType((short) -1, "NONE");
    public final static SingleDecodeType CODABAR = new SingleDecodeType((short) 0, "Codabar");
    public final static SingleDecodeType CODE_11 = new SingleDecodeType((short) 1, "Code11");
    public final static SingleDecodeType CODE_39 = new SingleDecodeType((short) 2, "Code39");
    public final static SingleDecodeType CODE_39_FULL_ASCII = new SingleDecodeType((short) 3, "Code39FullASCII");
    public final static SingleDecodeType CODE_93 = new SingleDecodeType((short) 5, "Code93");
    public final static SingleDecodeType CODE_128 = new SingleDecodeType((short) 6, "Code128");
    public final static SingleDecodeType GS_1_CODE_128 = new SingleDecodeType((short) 7, "GS1Code128");
    public final static SingleDecodeType EAN_8 = new SingleDecodeType((short) 8, "EAN8");
    public final static SingleDecodeType EAN_13 = new SingleDecodeType((short) 9, "EAN13");
    public final static SingleDecodeType EAN_14 = new SingleDecodeType((short) 10, "EAN14");
    public final static SingleDecodeType SCC_14 = new SingleDecodeType((short) 11, "SCC14");
    public final static SingleDecodeType SSCC_18 = new SingleDecodeType((short) 12, "SSCC18");
    public final static SingleDecodeType UPCA = new SingleDecodeType((short) 13, "UPCA");
    public final static SingleDecodeType UPCE = new SingleDecodeType((short) 14, "UPCE");
    public final static SingleDecodeType ISBN = new SingleDecodeType((short) 15, "ISBN");
    public final static SingleDecodeType STANDARD_2_OF_5 = new SingleDecodeType((short) 16, "Standard2of5");
    public final static SingleDecodeType INTERLEAVED_2_OF_5 = new SingleDecodeType((short) 17, "Interleaved2of5");
    public final static SingleDecodeType MATRIX_2_OF_5 = new SingleDecodeType((short) 18, "Matrix2of5");
    public final static SingleDecodeType ITALIAN_POST_25 = new SingleDecodeType((short) 19, "ItalianPost25");
    public final static SingleDecodeType IATA_2_OF_5 = new SingleDecodeType((short) 20, "IATA2of5");
    public final static SingleDecodeType ITF_14 = new SingleDecodeType((short) 21, "ITF14");
    public final static SingleDecodeType ITF_6 = new SingleDecodeType((short) 22, "ITF6");
    public final static SingleDecodeType MSI = new SingleDecodeType((short) 23, "MSI");
    public final static SingleDecodeType VIN = new SingleDecodeType((short) 24, "VIN");
    public final static SingleDecodeType DEUTSCHE_POST_IDENTCODE = new SingleDecodeType((short) 25, "DeutschePostIdentcode");
    public final static SingleDecodeType DEUTSCHE_POST_LEITCODE = new SingleDecodeType((short) 26, "DeutschePostLeitcode");
    public final static SingleDecodeType OPC = new SingleDecodeType((short) 27, "OPC");
    public final static SingleDecodeType PZN = new SingleDecodeType((short) 28, "PZN");
    public final static SingleDecodeType PHARMACODE = new SingleDecodeType((short) 29, "Pharmacode");
    public final static SingleDecodeType DATA_MATRIX = new SingleDecodeType((short) 30, "DataMatrix");
    public final static SingleDecodeType GS_1_DATA_MATRIX = new SingleDecodeType((short) 31, "GS1DataMatrix");
    public final static SingleDecodeType QR = new SingleDecodeType((short) 32, "QR");
    public final static SingleDecodeType AZTEC = new SingleDecodeType((short) 33, "Aztec");
    /**
     * Codes are neither in declaration order nor gap-free (4 is absent and 81 sits beside 33), so
     * no code may treat a type's code as its position in any array.
     */
    public final static SingleDecodeType GS_1_AZTEC = new SingleDecodeType((short) 81, "GS1Aztec");
    public final static SingleDecodeType PDF_417 = new SingleDecodeType((short) 34, "Pdf417");
    public final static SingleDecodeType MACRO_PDF_417 = new SingleDecodeType((short) 35, "MacroPdf417");
    public final static SingleDecodeType MICRO_PDF_417 = new SingleDecodeType((short) 36, "MicroPdf417");
    public final static SingleDecodeType GS_1_MICRO_PDF_417 = new SingleDecodeType((short) 82, "GS1MicroPdf417");
    public final static SingleDecodeType CODABLOCK_F = new SingleDecodeType((short) 65, "CodablockF");
    public final static SingleDecodeType AUSTRALIA_POST = new SingleDecodeType((short) 37, "AustraliaPost");
    public final static SingleDecodeType JAPAN_POST = new SingleDecodeType((short) 84, "JapanPost");
    public final static SingleDecodeType POSTNET = new SingleDecodeType((short) 38, "Postnet");
    public final static SingleDecodeType PLANET = new SingleDecodeType((short) 39, "Planet");
    public final static SingleDecodeType ONE_CODE = new SingleDecodeType((short) 40, "OneCode");
    public final static SingleDecodeType RM_4_SCC = new SingleDecodeType((short) 41, "RM4SCC");
    public final static SingleDecodeType MAILMARK = new SingleDecodeType((short) 66, "Mailmark");
    public final static SingleDecodeType DATABAR_OMNI_DIRECTIONAL = new SingleDecodeType((short) 42, "DatabarOmniDirectional");
    public final static SingleDecodeType DATABAR_TRUNCATED = new SingleDecodeType((short) 43, "DatabarTruncated");
    public final static SingleDecodeType DATABAR_LIMITED = new SingleDecodeType((short) 44, "DatabarLimited");
    public final static SingleDecodeType DATABAR_EXPANDED = new SingleDecodeType((short) 45, "DatabarExpanded");
    public final static SingleDecodeType DATABAR_STACKED_OMNI_DIRECTIONAL = new SingleDecodeType((short) 53, "DatabarStackedOmniDirectional");
    public final static SingleDecodeType DATABAR_STACKED = new SingleDecodeType((short) 54, "DatabarStacked");
    public final static SingleDecodeType DATABAR_EXPANDED_STACKED = new SingleDecodeType((short) 55, "DatabarExpandedStacked");
    public final static SingleDecodeType PATCH_CODE = new SingleDecodeType((short) 46, "PatchCode");
    public final static SingleDecodeType ISSN = new SingleDecodeType((short) 47, "ISSN");
    public final static SingleDecodeType ISMN = new SingleDecodeType((short) 48, "ISMN");
    public final static SingleDecodeType SUPPLEMENT = new SingleDecodeType((short) 49, "Supplement");
    public final static SingleDecodeType AUSTRALIAN_POSTE_PARCEL = new SingleDecodeType((short) 50, "AustralianPosteParcel");
    public final static SingleDecodeType SWISS_POST_PARCEL = new SingleDecodeType((short) 51, "SwissPostParcel");
    public final static SingleDecodeType CODE_16_K = new SingleDecodeType((short) 52, "Code16K");
    public final static SingleDecodeType MICRO_QR = new SingleDecodeType((short) 56, "MicroQR");
    public final static SingleDecodeType COMPACT_PDF_417 = new SingleDecodeType((short) 57, "CompactPdf417");
    public final static SingleDecodeType GS_1_QR = new SingleDecodeType((short) 58, "GS1QR");
    public final static SingleDecodeType MAXI_CODE = new SingleDecodeType((short) 59, "MaxiCode");
    public final static SingleDecodeType MICR_E_13_B = new SingleDecodeType((short) 60, "MicrE13B");
    public final static SingleDecodeType CODE_32 = new SingleDecodeType((short) 61, "Code32");
    public final static SingleDecodeType DATA_LOGIC_2_OF_5 = new SingleDecodeType((short) 62, "DataLogic2of5");
    public final static SingleDecodeType DOT_CODE = new SingleDecodeType((short) 63, "DotCode");
    public final static SingleDecodeType GS_1_DOT_CODE = new SingleDecodeType((short) 77, "GS1DotCode");
    // Use 78 code for HanXin barcode
    public final static SingleDecodeType HAN_XIN = new SingleDecodeType((short) 78, "HanXin");
    public final static SingleDecodeType GS_1_HAN_XIN = new SingleDecodeType((short) 79, "GS1HanXin");
    public final static SingleDecodeType GS_1_COMPOSITE_BAR = new SingleDecodeType((short) 80, "GS1CompositeBar");
    public final static SingleDecodeType RECT_MICRO_QR = new SingleDecodeType((short) 83, "RectMicroQR");
    public final static SingleDecodeType DUTCH_KIX = new SingleDecodeType((short) 64, "DutchKIX");
    public final static SingleDecodeType HIBC_CODE_39_LIC = new SingleDecodeType((short) 67, "HIBCCode39LIC");
    public final static SingleDecodeType HIBC_CODE_128_LIC = new SingleDecodeType((short) 68, "HIBCCode128LIC");
    public final static SingleDecodeType HIBC_AZTEC_LIC = new SingleDecodeType((short) 69, "HIBCAztecLIC");
    public final static SingleDecodeType HIBC_DATA_MATRIX_LIC = new SingleDecodeType((short) 70, "HIBCDataMatrixLIC");
    public final static SingleDecodeType HIBCQRLIC = new SingleDecodeType((short) 71, "HIBCQRLIC");
    public final static SingleDecodeType HIBC_CODE_39_PAS = new SingleDecodeType((short) 72, "HIBCCode39PAS");
    public final static SingleDecodeType HIBC_CODE_128_PAS = new SingleDecodeType((short) 73, "HIBCCode128PAS");
    public final static SingleDecodeType HIBC_AZTEC_PAS = new SingleDecodeType((short) 74, "HIBCAztecPAS");
    public final static SingleDecodeType HIBC_DATA_MATRIX_PAS = new SingleDecodeType((short) 75, "HIBCDataMatrixPAS");
    public final static SingleDecodeType HIBCQRPAS = new SingleDecodeType((short) 76, "HIBCQRPAS");

    public static String[] getNames()
    {
        // The names come out in the same order as BarcodeTypeChecks.supportedTypes, so index i of
        // the result matches index i of getAllSupportedTypesArray.
        String[] names = new String[BarcodeTypeChecks.supportedTypes.length];
        for (int i = 0; i < BarcodeTypeChecks.supportedTypes.length; i++)
        {
            names[i] = BarcodeTypeChecks.supportedTypes[i].toString();
        }
        return names;
    }

    /**
     * Try parse SingleDecodeType
     * @param parsingType string (query) to parse
     * @return If parsing is successful then instance of SingleDecodeType else returned value is NONE type
     */
    public static SingleDecodeType tryParseSingleDecodeType(String parsingType)
    {
        // A one-element array serves as the out-parameter of the boolean parse overload, which
        // writes its match or NONE into slot 0.
        final SingleDecodeType[] typeRef = new SingleDecodeType[] { NONE };
        // Null or empty input returns NONE without reaching parse, which also keeps the boolean
        // overload from calling trim on null.
        if (StringHelper.isNullOrEmpty(parsingType)) return typeRef[0];

        // Only the first comma-separated piece is used: "Code128, QR" yields CODE_128, and parse
        // trims each piece so surrounding spaces do not matter.
        String[] parsingTypes = StringHelper.splitChars(StringHelper.trim(parsingType), new char[]{ ',' });

        if (1 <= parsingTypes.length)
        {
            // A failed parse has already stored NONE, so this reset only repeats it; a piece equal
            // to "NONE" returns true and also leaves NONE.
            if (!parse(parsingTypes[0], typeRef))
                typeRef[0] = NONE;
        }
        return typeRef[0];
    }

    /**
     * Try parse MultiDecodeType
     * @param parsingType string (query) to parse
     * @return If parsing is successful then instance of MultiDecodeType else returned value is null
     */
    public static MultiDecodeType tryParseMultiDecodeType(String parsingType)
    {
        // The trimmed input is written back into parsingType here and used by the split below; any
        // input containing "AllSupportedTypes", such as "QR,AllSupportedTypes", returns the shared
        // ALL_SUPPORTED_TYPES object and ignores the other entries.
        if (StringHelper.equalsString(parsingType = StringHelper.trim(parsingType), "AllSupportedTypes") ||
            StringHelper.containsString(parsingType, "AllSupportedTypes"))
            return DecodeType.ALL_SUPPORTED_TYPES;
        // Stays null unless some piece parses, so an input with no known name returns null rather
        // than an empty set.
        MultiDecodeType result = null;
        String[] parsingTypes = StringHelper.splitChars(parsingType, new char[]{ ',' });
        for (String type : parsingTypes)
        {
            // Unknown names and "NONE" both come back as NONE and are dropped; for "QR, Foo,
            // Aztec" the set starts with QR and then gains AZTEC.
            SingleDecodeType parsed = parse(type);
            if (!parsed.equals(NONE))
                if (result == null)
                    result = new MultiDecodeType(new SingleDecodeType[]{ parsed });
                else result.add(parsed);
        }
        return result;
    }

    public static boolean is1D(BaseDecodeType symbology)
    {
        // True when the given type shares at least one member with the linear group, so a set that
        // mixes a linear and a matrix type answers true here and in is2D; a null symbology throws
        // NullPointerException.
        return symbology.containsAny(BarcodeTypeChecks.linearTypes);
    }

    public static boolean isPostal(BaseDecodeType symbology)
    {
        return symbology.containsAny(BarcodeTypeChecks.postalTypes);
    }

    public static boolean is2D(BaseDecodeType symbology)
    {
        return symbology.containsAny(BarcodeTypeChecks.matrixTypes);
    }

    public static SingleDecodeType[] getAllSupportedTypesArray()
    {
        // The caller receives the same array object that parse and getNames iterate, so writing
        // into it changes their results.
        return BarcodeTypeChecks.supportedTypes;
    }
    /**
     * Represents all linear 1D barcodes.
     */
    public final static MultiDecodeType TYPES_1D = new MultiDecodeType(BarcodeTypeChecks.linearTypes);
    /**
     * Represents all 2D barcodes.
     */
    public final static MultiDecodeType TYPES_2D = new MultiDecodeType(BarcodeTypeChecks.matrixTypes);
    /**
     * Represents all postal barcodes.
     */
    public final static MultiDecodeType POSTAL_TYPES = new MultiDecodeType(BarcodeTypeChecks.postalTypes);
    /**
     * Represents all popular barcodes.
     */
    public final static MultiDecodeType MOST_COMMON_TYPES = new MultiDecodeType(BarcodeTypeChecks.commonTypes);
    /**
     * Represents all supported barcodes.
     */
    public final static MultiDecodeType ALL_SUPPORTED_TYPES = new MultiDecodeType(BarcodeTypeChecks.supportedTypes);

    public static BaseDecodeType scanSets(BaseDecodeType... decodeTypes)
    {
        // Each call builds a new MultiDecodeType over the given types; singles and existing sets
        // may be mixed in one call.
        return new MultiDecodeType(decodeTypes);
    }

    public static SingleDecodeType parse(String parsingType)
    {
        // -1 marks no match; the loop replaces it with the index of the first supported type whose
        // name fits.
        int typeIndex = -1;
        parsingType = StringHelper.trim(parsingType);
        for (int i = 0; i < BarcodeTypeChecks.supportedTypes.length; i++)
        {
            // Accepts either the display name, such as "DataMatrix", or the upper-case form made
            // from it by ConstantNameMapper.
            if (StringHelper.equalsString(BarcodeTypeChecks.supportedTypes[i].getTypeName(), parsingType) ||
                StringHelper.equalsString(ConstantNameMapper.toConstantName(BarcodeTypeChecks.supportedTypes[i].getTypeName()), parsingType))
            {
                typeIndex = i;
                break;
            }
        }
        // The NONE test comes after the search, so "NONE" resolves to NONE whatever the loop
        // found; since unknown input also yields NONE, this overload cannot tell the two apart,
        // unlike the boolean one.
        if (StringHelper.equalsString(parsingType, NONE.getTypeName()))
        {
            return DecodeType.NONE;
        }
        else if (typeIndex > -1)
        {
            return BarcodeTypeChecks.supportedTypes[typeIndex];
        }
        else return NONE;
    }

    /**
     * result must have at least one slot; slot 0 is always written, and the return value separates
     * a real match or "NONE" (true) from an unknown name (false).
     */
    public static boolean parse(String parsingType, SingleDecodeType[] result)
    {
        int typeIndex = -1;
        // String.trim throws NullPointerException on null, so callers must screen out null first,
        // as tryParseSingleDecodeType does.
        parsingType = parsingType.trim();
        for (int i = 0; i < BarcodeTypeChecks.supportedTypes.length; i++)
        {
            String constantName = BarcodeTypeChecks.supportedTypes[i].getTypeName();
            // The upper-case name comes from ConstantNameMapper, as in the other overload, so
            // "DataMatrix" becomes DATA_MATRIX; a name outside its table splits per capital, so
            // "GS1QR" becomes G_S1_Q_R.
            String upperConstantName = ConstantNameMapper.toConstantName(constantName);
            // Objects.equals compares exact characters, so "qr" matches neither "QR" nor any
            // constant-style name.
            if (Objects.equals(constantName, parsingType) ||
                    Objects.equals(upperConstantName, parsingType))
            {
                typeIndex = i;
                break;
            }
        }
        // "NONE" counts as a successful parse and returns true, even though the value written is
        // the same as on failure.
        if (parsingType.equals(NONE.getTypeName()))
        {
            result[0] = NONE;
            return true;
        }
        else if (typeIndex > -1)
        {
            result[0] = BarcodeTypeChecks.supportedTypes[typeIndex];
            return true;
        }
        else
        {
            // NONE is written before returning false, so a caller can read slot 0 without
            // resetting it.
            result[0] = NONE;
            return false;
        }
    }
}
