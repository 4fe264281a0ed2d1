/*
 * Defines the catalogue of barcode symbologies as shared Symbology constants, each built from a
 * short id, a display name and a classification, and offers lookups over them. getAllEncodeTypes
 * assembles a fresh array of the listed constants, and parse, tryParse and getNames all walk that
 * array. A constant that is declared but not placed in that array can never be found by parse or
 * named by getNames. parse matches a trimmed string against each entry's name or its
 * ConstantNameMapper form. tryParse pulls a name piece out of a compound string that contains ";"
 * and hands it to parse. is1D tests a type against a fixed list of constants, while is2D combines
 * SymbologyTypes checks with local helpers.
 */
package com.aspose.barcode.generation;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.TextUtils;
import com.aspose.python.barcode.internal.encoding2.ConstantNameMapper;
import com.aspose.python.barcode.internal.encoding2.SymbologyTypes;

/**
 * The list of all possible symbologies
 */
public class EncodeTypes
{
    /**
     * Id -1 lies below every other id here, and NONE is left out of getAllEncodeTypes, so parse
     * can return it only through its dedicated check after the search loop, and getNames never
     * lists it.
     */
    public static final Symbology NONE = new Symbology((short)-1, "NONE", BarcodeClassifications.NONE);

    /**
     * Each constant pairs a short id with a name and a classification. The lookups below work
     * through getName, toString and equals on these objects. Outside tryParse's sentinel test, no
     * method here reads the ids.
     */
    public static final Symbology CODABAR =  new Symbology(
            (short)0,
            "Codabar",
            BarcodeClassifications.TYPE_1D);

    public static final Symbology CODE_11 = new Symbology(
            (short) 1,
            "Code11",
            BarcodeClassifications.TYPE_1D);

    public static final Symbology CODE_39 = new Symbology(
            (short) 2,
            "Code39",
            BarcodeClassifications.TYPE_1D);

    public static final Symbology CODE_39_FULL_ASCII = new Symbology(
            (short) 3,
            "Code39FullASCII",
            BarcodeClassifications.TYPE_1D);

    /**
     * No constant here uses id 4, so ids are not a dense index and cannot serve as positions in
     * the array from getAllEncodeTypes.
     */
    public static final Symbology CODE_93 = new Symbology(
            (short) 5,
            "Code93",
            BarcodeClassifications.TYPE_1D);

    public static final Symbology CODE_128 = new Symbology(
            (short) 6,
            "Code128",
            BarcodeClassifications.TYPE_1D);

    public static final Symbology GS_1_CODE_128 = new Symbology(
            (short) 7,
            "GS1Code128",
            BarcodeClassifications.TYPE_1D);

    public static final Symbology EAN_8 = new Symbology(
            (short) 8,
            "",
            BarcodeClassifications.TYPE_1D);

    public static final Symbology EAN_13 = new Symbology(
            (short) 9,
            "",
            BarcodeClassifications.TYPE_1D);

    public static final Symbology EAN_14 = new Symbology(
            (short) 10,
            "",
            BarcodeClassifications.TYPE_1D);

    public static final Symbology SCC_14 = new Symbology(
            (short) 11,
            "",
            BarcodeClassifications.TYPE_1D);

    public static final Symbology SSCC_18 = new Symbology(
            (short) 12,
            "",
            BarcodeClassifications.TYPE_1D);

    public static final Symbology UPCA = new Symbology(
            (short) 13,
            "UPCA",
            BarcodeClassifications.TYPE_1D);

    public static final Symbology UPCE = new Symbology(
            (short) 14,
            "UPCE",
            BarcodeClassifications.TYPE_1D);

    public static final Symbology ISBN = new Symbology(
            (short) 15,
            "",
            BarcodeClassifications.TYPE_1D);

    public static final Symbology ISSN = new Symbology(
            (short) 16,
            "ISSN",
            BarcodeClassifications.TYPE_1D);

    public static final Symbology ISMN = new Symbology(
            (short) 17,
            "ISMN",
            BarcodeClassifications.TYPE_1D);

    public static final Symbology STANDARD_2_OF_5 = new Symbology(
            (short) 18,
            "Standard2of5",
            BarcodeClassifications.TYPE_1D);

    public static final Symbology INTERLEAVED_2_OF_5 = new Symbology(
            (short) 19,
            "Interleaved2of5",
            BarcodeClassifications.TYPE_1D);

    public static final Symbology MATRIX_2_OF_5 = new Symbology(
            (short) 20,
            "Matrix2of5",
            BarcodeClassifications.TYPE_1D);

    public static final Symbology ITALIAN_POST_25 = new Symbology(
            (short) 21,
            "ItalianPost25",
            BarcodeClassifications.TYPE_1D);

    public static final Symbology IATA_2_OF_5 = new Symbology(
            (short) 22,
            "",
            BarcodeClassifications.TYPE_1D);

    public static final Symbology ITF_14 = new Symbology(
            (short) 23,
            "",
            BarcodeClassifications.TYPE_1D);

    public static final Symbology ITF_6 = new Symbology(
            (short) 24,
            "",
            BarcodeClassifications.TYPE_1D);

    public static final Symbology MSI = new Symbology(
            (short) 25,
            "",
            BarcodeClassifications.TYPE_1D);

    public static final Symbology VIN = new Symbology(
            (short) 26,
            "",
            BarcodeClassifications.TYPE_1D);

    public static final Symbology DEUTSCHE_POST_IDENTCODE = new Symbology(
            (short) 27,
            "DeutschePostIdentcode" ,
            BarcodeClassifications.TYPE_1D);

    public static final Symbology DEUTSCHE_POST_LEITCODE = new Symbology(
            (short) 28,
            "DeutschePostLeitcode",
            BarcodeClassifications.TYPE_1D);

    public static final Symbology OPC = new Symbology(
            (short) 29,
            "",
            BarcodeClassifications.TYPE_1D);

    public static final Symbology PZN = new Symbology(
            (short) 30,
            "",
            BarcodeClassifications.TYPE_1D);

    public static final Symbology CODE_16_K = new Symbology(
            (short) 31,
            "Code16K",
            BarcodeClassifications.TYPE_1D);

    public static final Symbology PHARMACODE = new Symbology(
            (short) 32,
            "Pharmacode",
            BarcodeClassifications.TYPE_1D);

    public static final Symbology DATA_MATRIX = new Symbology(
            (short) 33,
            "DataMatrix",
            BarcodeClassifications.TYPE_2D);

    public static final Symbology QR = new Symbology(
            (short) 34,
            "",
            BarcodeClassifications.TYPE_2D);

    public static final Symbology AZTEC = new Symbology(
            (short) 35,
            "",
            BarcodeClassifications.TYPE_2D);

    /**
     * Its id is 81 although it is declared beside AZTEC at 35. Ids do not follow declaration
     * order, and getAllEncodeTypes lists the constants in yet another order, so none of these
     * orders can be derived from another.
     */
    public static final Symbology GS_1_AZTEC = new Symbology(
            (short) 81,
            "",
            BarcodeClassifications.TYPE_2D);

    public static final Symbology PDF_417 = new Symbology(
            (short) 36,
            "Pdf417",
            BarcodeClassifications.TYPE_2D);

    public static final Symbology MACRO_PDF_417 = new Symbology(
            (short) 37,
            "MacroPdf417",
            BarcodeClassifications.TYPE_2D);

    public static final Symbology GS_1_DATA_MATRIX = new Symbology(
            (short) 48,
            "GS1DataMatrix",
            BarcodeClassifications.TYPE_2D);

    public static final Symbology MICRO_PDF_417 = new Symbology(
            (short) 55,
            "MicroPdf417",
            BarcodeClassifications.TYPE_2D);

    public static final Symbology GS_1_MICRO_PDF_417 = new Symbology(
            (short) 82,
            "",
            BarcodeClassifications.TYPE_2D);

    public static final Symbology GS_1_QR = new Symbology(
            (short) 56,
            "",
            BarcodeClassifications.TYPE_2D);

    public static final Symbology MAXI_CODE = new Symbology(
            (short) 57,
            "MaxiCode",
            BarcodeClassifications.TYPE_2D);

    public static final Symbology DOT_CODE = new Symbology(
            (short) 60,
            "DotCode",
            BarcodeClassifications.TYPE_2D);

    public static final Symbology HAN_XIN = new Symbology(
            (short) 79,
            "",
            BarcodeClassifications.TYPE_2D);

    public static final Symbology GS_1_HAN_XIN = new Symbology(
            (short) 80,
            "",
            BarcodeClassifications.TYPE_2D);

    public static final Symbology MICRO_QR = new Symbology(
            (short) 83,
            "MicroQR",
            BarcodeClassifications.TYPE_2D);

    public static final Symbology RECT_MICRO_QR = new Symbology(
            (short) 84,
            "RectMicroQR",
            BarcodeClassifications.TYPE_2D);

    public static final Symbology AUSTRALIA_POST = new Symbology(
            (short) 38,
            "AustraliaPost",
            BarcodeClassifications.POSTAL);

    public static final Symbology JAPAN_POST = new Symbology(
            (short) 85,
            "JapanPost",
            BarcodeClassifications.POSTAL);

    public static final Symbology POSTNET = new Symbology(
            (short) 39,
            "Postnet",
            BarcodeClassifications.POSTAL);

    public static final Symbology PLANET = new Symbology(
            (short) 40,
            "Planet",
            BarcodeClassifications.POSTAL);

    public static final Symbology ONE_CODE = new Symbology(
            (short) 41,
            "OneCode",
            BarcodeClassifications.POSTAL);

    public static final Symbology RM_4_SCC = new Symbology(
            (short) 42,
            "",
            BarcodeClassifications.POSTAL);

    public static final Symbology MAILMARK = new Symbology(
            (short) 66,
            "Mailmark",
            BarcodeClassifications.POSTAL);

    /**
     * The constants built with the DATABAR classification are still counted as one-dimensional by
     * is1D, because is1D uses its own explicit list rather than the classification.
     */
    public static final Symbology DATABAR_OMNI_DIRECTIONAL = new Symbology(
            (short) 43,
            "DatabarOmniDirectional",
            BarcodeClassifications.DATABAR);

    public static final Symbology DATABAR_TRUNCATED = new Symbology(
            (short) 44,
            "DatabarTruncated",
            BarcodeClassifications.DATABAR);

    public static final Symbology DATABAR_LIMITED = new Symbology(
            (short) 45,
            "DatabarLimited",
            BarcodeClassifications.DATABAR);

    public static final Symbology DATABAR_EXPANDED = new Symbology(
            (short) 46,
            "DatabarExpanded",
            BarcodeClassifications.DATABAR);

    public static final Symbology DATABAR_EXPANDED_STACKED = new Symbology(
            (short) 52,
            "DatabarExpandedStacked",
            BarcodeClassifications.DATABAR);

    public static final Symbology DATABAR_STACKED = new Symbology(
            (short) 53,
            "DatabarStacked",
            BarcodeClassifications.DATABAR);

    public static final Symbology DATABAR_STACKED_OMNI_DIRECTIONAL = new Symbology(
            (short) 54,
            "DatabarStackedOmniDirectional",
            BarcodeClassifications.DATABAR);

    public static final Symbology SINGAPORE_POST = new Symbology(
            (short) 47,
            "SingaporePost",
            BarcodeClassifications.POSTAL);

    public static final Symbology AUSTRALIAN_POSTE_PARCEL = new Symbology(
            (short) 49,
            "AustralianPosteParcel",
            BarcodeClassifications.TYPE_1D);

    public static final Symbology SWISS_POST_PARCEL = new Symbology(
            (short) 50,
            "SwissPostParcel",
            BarcodeClassifications.TYPE_1D);

    public static final Symbology PATCH_CODE = new Symbology(
            (short) 51,
            "PatchCode",
            BarcodeClassifications.TYPE_1D);

    public static final Symbology CODE_32 = new Symbology(
            (short) 58,
            "Code32",
            BarcodeClassifications.TYPE_1D);

    public static final Symbology DATA_LOGIC_2_OF_5 = new Symbology(
            (short) 59,
            "DataLogic2of5",
            BarcodeClassifications.TYPE_1D);

    public static final Symbology DUTCH_KIX = new Symbology(
            (short) 61,
            "DutchKIX",
            BarcodeClassifications.POSTAL);

    public static final Symbology UPCA_GS_1_CODE_128_COUPON = new Symbology(
            (short) 62,
            "UpcaGs1Code128Coupon",
            BarcodeClassifications.COUPON);

    public static final Symbology UPCA_GS_1_DATABAR_COUPON = new Symbology(
            (short) 63,
            "UpcaGs1DatabarCoupon",
            BarcodeClassifications.COUPON);

    public static final Symbology CODABLOCK_F = new Symbology(
            (short) 64,
            "CodablockF",
            BarcodeClassifications.TYPE_1D);

    public static final Symbology GS_1_CODABLOCK_F = new Symbology(
            (short) 65,
            "GS1CodablockF",
            BarcodeClassifications.TYPE_1D);

    public static final Symbology GS_1_COMPOSITE_BAR = new Symbology(
            (short) 67,
            "GS1CompositeBar",
            BarcodeClassifications.TYPE_2D);

    public static final Symbology HIBC_CODE_39_LIC = new Symbology(
            (short) 68,
            "",
            BarcodeClassifications.TYPE_1D);

    public static final Symbology HIBC_CODE_128_LIC = new Symbology(
            (short) 69,
            "",
            BarcodeClassifications.TYPE_1D);

    public static final Symbology HIBC_AZTEC_LIC = new Symbology(
            (short) 70,
            "",
            BarcodeClassifications.TYPE_2D);

    public static final Symbology HIBC_DATA_MATRIX_LIC = new Symbology(
            (short) 71,
            "",
            BarcodeClassifications.TYPE_2D);

    public static final Symbology HIBCQRLIC = new Symbology(
            (short) 72,
            "",
            BarcodeClassifications.TYPE_2D);

    public static final Symbology HIBC_CODE_39_PAS = new Symbology(
            (short) 73,
            "",
            BarcodeClassifications.TYPE_1D);

    public static final Symbology HIBC_CODE_128_PAS = new Symbology(
            (short) 74,
            "",
            BarcodeClassifications.TYPE_1D);

    public static final Symbology HIBC_AZTEC_PAS = new Symbology(
            (short) 75,
            "",
            BarcodeClassifications.TYPE_2D);

    public static final Symbology HIBC_DATA_MATRIX_PAS = new Symbology(
            (short) 76,
            "",
            BarcodeClassifications.TYPE_2D);

    public static final Symbology HIBCQRPAS = new Symbology(
            (short) 77,
            "",
            BarcodeClassifications.TYPE_2D);

    public static final Symbology GS_1_DOT_CODE = new Symbology(
            (short) 78,
            "",
            BarcodeClassifications.TYPE_2D);

    /**
     * Gets the list of all possible symbologies
     * @return list of all possible symbologies
     */
    public static EncodeTypeInfo[] getAllEncodeTypes() {
        // A new array is built on every call, so a caller may reorder or overwrite the returned
        // array without affecting the constants or other callers. NONE is not included, which
        // keeps the parse loop and getNames from ever yielding it.
        return new EncodeTypeInfo[] {
                CODABAR,
                CODE_11,
                CODE_39,
                CODE_39_FULL_ASCII,
                CODE_93,
                CODE_128,
                GS_1_CODE_128,
                EAN_8,
                EAN_13,
                EAN_14,
                SCC_14,
                SSCC_18,
                UPCA,
                UPCE,
                ISBN,
                ISSN,
                ISMN,
                STANDARD_2_OF_5,
                INTERLEAVED_2_OF_5,
                MATRIX_2_OF_5,
                ITALIAN_POST_25,
                IATA_2_OF_5,
                ITF_14,
                ITF_6,
                MSI,
                VIN,
                DEUTSCHE_POST_IDENTCODE,
                DEUTSCHE_POST_LEITCODE,
                OPC,
                PZN,
                CODE_16_K,
                PHARMACODE,
                DATA_MATRIX,
                QR,
                AZTEC,
                GS_1_AZTEC,
                PDF_417,
                MACRO_PDF_417,
                AUSTRALIA_POST,
                JAPAN_POST,
                POSTNET,
                PLANET,
                ONE_CODE,
                RM_4_SCC,
                MAILMARK,
                DATABAR_OMNI_DIRECTIONAL,
                DATABAR_TRUNCATED,
                DATABAR_LIMITED,
                DATABAR_EXPANDED,
                SINGAPORE_POST,
                GS_1_DATA_MATRIX,
                AUSTRALIAN_POSTE_PARCEL,
                SWISS_POST_PARCEL,
                PATCH_CODE,
                DATABAR_EXPANDED_STACKED,
                DATABAR_STACKED,
                DATABAR_STACKED_OMNI_DIRECTIONAL,
                MICRO_PDF_417,
                GS_1_QR,
                MAXI_CODE,
                CODE_32,
                DATA_LOGIC_2_OF_5,
                DOT_CODE,
                DUTCH_KIX,
                UPCA_GS_1_CODE_128_COUPON,
                UPCA_GS_1_DATABAR_COUPON,
                CODABLOCK_F,
                GS_1_CODABLOCK_F,
                GS_1_COMPOSITE_BAR,
                HIBC_CODE_39_LIC,
                HIBC_CODE_128_LIC,
                HIBC_AZTEC_LIC,
                HIBC_DATA_MATRIX_LIC,
                HIBCQRLIC,
                HIBC_CODE_39_PAS,
                HIBC_CODE_128_PAS,
                HIBC_AZTEC_PAS,
                HIBC_DATA_MATRIX_PAS,
                HIBCQRPAS,
                GS_1_DOT_CODE,
                HAN_XIN,
                GS_1_HAN_XIN,
                GS_1_MICRO_PDF_417,
                MICRO_QR,
                RECT_MICRO_QR
        };
    }

    private static EncodeTypeInfo[] cachedTypes = null;



    /**
     * Converts string value to EncodeType
     */
    public static boolean parse(String parsingType, EncodeTypeInfo result[])
    {
        // Holds the index of the first matching entry, or -1 when nothing matched. The loop breaks
        // on the first hit, so if two entries match the same input, the earlier one in
        // getAllEncodeTypes wins.
        int found = -1;

        // The input is trimmed through StringHelper before any comparison, while candidate names
        // are compared exactly as stored.
        parsingType = StringHelper.trim(parsingType);

        // getAllEncodeTypes runs again for the bound and for each access, building a fresh array
        // every time. Its contents and order are the same on each call, so an index taken from one
        // call stays valid for the next.
        for ( int k = 0; k < getAllEncodeTypes().length; k++ )
        {
            // Accepts either the stored display name, such as "Code128", or that name passed
            // through ConstantNameMapper.toConstantName. Only the candidate side is mapped here;
            // the input is compared as given.
            if ( StringHelper.equalsString( getAllEncodeTypes()[k].getName(), parsingType ) ||
                    StringHelper.equalsString( parsingType, ConstantNameMapper.toConstantName(getAllEncodeTypes()[k].getName())))
            {
                found = k;
                break;
            }
        }

        // This check runs after the loop but before found is used. If the mapped input equals
        // NONE's name, "NONE", the result is NONE even when the loop found a match. Unlike in the
        // loop, the input side is the one mapped here.
        if (StringHelper.equalsString( ConstantNameMapper.toConstantName(parsingType), NONE.getName()))
        {
            result[0] = NONE;
            return true;
        }

        if ( found > -1 )
        {
            // A fresh array is fetched again, but found still points at the right entry because
            // every call yields the same sequence.
            result[0] = getAllEncodeTypes()[found];
            return true;
        }

        // On failure result[0] is overwritten with null, so a prior value never survives a failed
        // lookup. The caller must pass an array with at least one slot, since every path writes
        // result[0].
        result[0] = null;
        return false;
    }

    /**
     * Resolves a symbology from a compound string: the first part must give an id piece and the
     * second part a name piece, and only the name is resolved, through parse. The id is tested
     * only against the sentinel and is never compared with the resolved symbology's id. For
     * example, id 99 with name piece "Code128" still returns CODE_128.
     */
    public static boolean tryParse(String parsingType, EncodeTypeInfo result[])
    {
        short id;
        EncodeTypeInfo encodeType;
        boolean encodeTypeParsed;
        String[] parts;
        String symbologyPartArray[], symbologyPart, symbologyNamePart;

        parsingType = StringHelper.trim(parsingType);
        // Rejects, before any splitting, input that StringHelper reports as null or empty or that
        // contains no ";".
        if (StringHelper.isNullOrEmpty(parsingType) || !StringHelper.containsString(parsingType, ";"))
        {
            result[0] = null;
            return false;
        }

        // result is cleared up front, so every path below that returns false leaves null in the
        // caller's slot.
        result[0] = null;
        boolean res = false;
        // parts[0] is expected to carry the id and parts[1] the name. Each part is split again,
        // and its second piece is taken as the value.
        parts = StringHelper.splitChars(parsingType, new char[]{});

        if (parts.length > 0)
        {
            // -32768, Short.MIN_VALUE, marks "no id". A genuine id of -32768 therefore cannot be
            // told apart from a missing one and is rejected by the test below.
            id = -32768;
            symbologyPart = parts[0];
            symbologyPartArray = StringHelper.splitChars(symbologyPart, new char[]{});
            // An id is read only when the first part splits into exactly two pieces. Any other
            // count leaves id at the sentinel, and the call returns false.
            if (symbologyPartArray.length == 2)
            {
                // The slot is seeded with the sentinel, so if tryParseShorts stores nothing, id
                // stays there and the entry is rejected below.
                short[] value = new short[1];
                value[0] = -32768;
                TextUtils.tryParseShorts(symbologyPartArray[1], value);
                id = value[0];
            }

            symbologyNamePart = StringHelper.empty;
            // A name is taken only when there are exactly two parts. With three or more parts,
            // symbologyNamePart keeps its initial value and the method returns false even if the
            // id was read.
            if (parts.length == 2)
            {
                symbologyPart = parts[1];
                symbologyPartArray = StringHelper.splitChars(symbologyPart, new char[]{});
                if (symbologyPartArray.length == 2)
                    symbologyNamePart = symbologyPartArray[1];
            }

            // Both pieces must be present. For example, an id of 6 with a name piece of "Code128"
            // passes, parse finds CODE_128, and result[0] is set to it.
            if (id > -32768 && !StringHelper.isNullOrEmpty(symbologyNamePart))
            {
                encodeType = null;
                EncodeTypeInfo[] value1 = new EncodeTypeInfo[1];
                value1[0] = null;
                // parse writes into its own slot, value1, so the caller's result is assigned only
                // when the name resolves and otherwise keeps the null set above.
                boolean _encodeTypeParsed = parse(symbologyNamePart, value1);
                encodeType = value1[0];

                encodeTypeParsed = _encodeTypeParsed;
                if (encodeTypeParsed)
                {
                    result[0] = encodeType;
                    res = true;
                }
            }
        }

        return res;
    }

    /// <summary> Checks if type is 2D </summary>
    public static boolean is2D(EncodeTypeInfo symbology)
    {
        // Combines SymbologyTypes family checks with the local MaxiCode, DotCode and HanXin
        // helpers, so GS_1_DOT_CODE and GS_1_HAN_XIN count as 2D through the local helpers. A type
        // outside every one of these checks returns false, whatever classification it was built
        // with.
        return SymbologyTypes.isAztec(symbology) ||
                SymbologyTypes.isPdf417(symbology) ||
                SymbologyTypes.isDataMatrix(symbology) ||
                SymbologyTypes.isQr(symbology) ||
                isMaxiCode(symbology) ||
                isDotCode(symbology) ||
                SymbologyTypes.isMicroPdf417(symbology) ||
                isHanXin(symbology);
    }

    /**
     * These package-private helpers call equals on the argument, so a null type throws
     * NullPointerException instead of returning false.
     */
    static boolean isMaxiCode(EncodeTypeInfo type) { return type.equals(MAXI_CODE); }
    static boolean isDotCode(EncodeTypeInfo type) { return type.equals(DOT_CODE) || type.equals(GS_1_DOT_CODE); }
    static boolean isHanXin(EncodeTypeInfo type) { return type.equals(HAN_XIN) || type.equals(GS_1_HAN_XIN); }
    static boolean isPatchCode(EncodeTypeInfo type) { return type.equals(PATCH_CODE); }
    static boolean is1D(EncodeTypeInfo type) {
        // Membership comes only from this explicit list, not from the classification each constant
        // carries. A newly added one-dimensional symbology is not reported as 1D until it is
        // listed here. A null type throws NullPointerException on the first equals call.
        return type.equals(ISBN) ||
                type.equals(CODABAR) ||
                type.equals(CODE_11) ||
                type.equals(CODE_39) ||
                type.equals(CODE_39_FULL_ASCII) ||
                type.equals(CODE_93) ||
                type.equals(CODE_128) ||
                type.equals(GS_1_CODE_128) ||
                type.equals(EAN_13) ||
                type.equals(EAN_14) ||
                type.equals(EAN_8) ||
                type.equals(SSCC_18) ||
                type.equals(ITF_14) ||
                type.equals(SCC_14) ||
                type.equals(MSI) ||
                type.equals(INTERLEAVED_2_OF_5) ||
                type.equals(STANDARD_2_OF_5) ||
                type.equals(MATRIX_2_OF_5) ||
                type.equals(ITALIAN_POST_25) ||
                type.equals(IATA_2_OF_5)  ||
                type.equals(UPCA) ||
                type.equals(UPCE) ||
                type.equals(AUSTRALIAN_POSTE_PARCEL) ||
                type.equals(DEUTSCHE_POST_LEITCODE) ||
                type.equals(DEUTSCHE_POST_IDENTCODE) ||
                type.equals(VIN) ||
                type.equals(PHARMACODE) ||
                type.equals(DATABAR_OMNI_DIRECTIONAL) ||
                type.equals(DATABAR_TRUNCATED) ||
                type.equals(DATABAR_LIMITED) ||
                type.equals(DATABAR_EXPANDED) ||
                type.equals(DATABAR_EXPANDED_STACKED) ||
                type.equals(DATABAR_STACKED) ||
                type.equals(DATABAR_STACKED_OMNI_DIRECTIONAL) ||
                type.equals(SWISS_POST_PARCEL) ||
                type.equals(ISSN) ||
                type.equals(ISMN) ||
                type.equals(CODE_16_K) ||
                type.equals(CODE_32) ||
                type.equals(DATA_LOGIC_2_OF_5) ||
                type.equals(OPC) ||
                type.equals(HIBC_CODE_39_LIC) ||
                type.equals(HIBC_CODE_128_LIC) ||
                type.equals(HIBC_CODE_39_PAS) ||
                type.equals(HIBC_CODE_128_PAS);
    }

    public static String[] getNames() {
        // Produces one string per entry, in getAllEncodeTypes order, from each entry's toString
        // rather than getName. NONE is never among the results.
        String[] res = new String[getAllEncodeTypes().length];
        for (int i = 0; i < getAllEncodeTypes().length ; i++) { res[i] = getAllEncodeTypes()[i].toString(); }
        return res;
    }
}
