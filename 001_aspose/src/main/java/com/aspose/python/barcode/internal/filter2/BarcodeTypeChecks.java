/*
 * Sorts decode types into barcode families. Each is* predicate passes a fixed set of DecodeType
 * constants, or one of the shared arrays, to containsAny on the given type. A combined type
 * therefore passes when any one of the listed kinds matches. isTwoDimensional ORs several family
 * checks together, while isLinear and isPostal read the linearTypes and postalTypes tables.
 * isAllTypes and isSameType instead compare the type as a whole: equality with
 * ALL_SUPPORTED_TYPES, or equal type indices. No method keeps state, and the tables are built once
 * when the class loads and shared by every caller.
 */
package com.aspose.python.barcode.internal.filter2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/**
 * Every member is static, so callers use the class without creating an instance.
 */
public class BarcodeTypeChecks {

    /**
     * Combines the family checks below with short-circuit OR, so it stops at the first family that
     * matches. Because each check uses containsAny, a type mixing a linear kind with, for example,
     * QR still returns true here.
     */
    public static boolean isTwoDimensional(BaseDecodeType type) {
        return isAztec(type) || isPdf417(type) || isDataMatrix(type)
                || isGs1DataMatrix(type) || isQr(type) || isMicroPdf417(type)
                || isMaxiCode(type) || isDotCode(type);
    }

    /**
     * Matches only the E-13B MICR kind.
     */
    public static boolean isMicr(BaseDecodeType type) {
        return type.containsAny(DecodeType.MICR_E_13_B);
    }

    /**
     * Counts the GS1 and both HIBC Aztec forms as Aztec, so isTwoDimensional accepts them through
     * this check.
     */
    public static boolean isAztec(BaseDecodeType type) {
        return type.containsAny(
                DecodeType.AZTEC,
                DecodeType.GS_1_AZTEC,
                DecodeType.HIBC_AZTEC_LIC,
                DecodeType.HIBC_AZTEC_PAS
        );
    }

    /**
     * Micro QR, rectangular Micro QR, GS1 QR and the two HIBC QR kinds all count as QR here.
     */
    public static boolean isQr(BaseDecodeType type) {
        return type.containsAny(
                DecodeType.QR,
                DecodeType.MICRO_QR,
                DecodeType.GS_1_QR,
                DecodeType.HIBCQRLIC,
                DecodeType.HIBCQRPAS,
                DecodeType.RECT_MICRO_QR
        );
    }

    /**
     * Covers plain and HIBC Data Matrix; the GS1 form is tested separately by isGs1DataMatrix, and
     * both checks feed isTwoDimensional.
     */
    public static boolean isDataMatrix(BaseDecodeType type) {
        return type.containsAny(
                DecodeType.DATA_MATRIX,
                DecodeType.HIBC_DATA_MATRIX_LIC,
                DecodeType.HIBC_DATA_MATRIX_PAS
        );
    }

    /**
     * Matches only the GS1 Data Matrix kind, kept apart from isDataMatrix.
     */
    public static boolean isGs1DataMatrix(BaseDecodeType type) {
        return type.containsAny(DecodeType.GS_1_DATA_MATRIX);
    }

    /**
     * Macro PDF417 counts as PDF417 here; the compact and micro forms have their own checks.
     */
    public static boolean isPdf417(BaseDecodeType type) {
        return type.containsAny(
                DecodeType.MACRO_PDF_417,
                DecodeType.PDF_417
        );
    }

    /**
     * Tests the compact PDF417 kind alone, apart from isPdf417.
     */
    public static boolean isCompactPdf417(BaseDecodeType type) {
        return type.containsAny(
                DecodeType.COMPACT_PDF_417
        );
    }

    /**
     * Treats the GS1 micro PDF417 kind as micro PDF417.
     */
    public static boolean isMicroPdf417(BaseDecodeType type) {
        return type.containsAny(
                DecodeType.MICRO_PDF_417,
                DecodeType.GS_1_MICRO_PDF_417
        );
    }

    /**
     * Matches only the MaxiCode kind.
     */
    public static boolean isMaxiCode(BaseDecodeType type) {
        return type.containsAny(DecodeType.MAXI_CODE);
    }

    /**
     * Treats the GS1 DotCode kind as DotCode.
     */
    public static boolean isDotCode(BaseDecodeType type) {
        return type.containsAny(DecodeType.DOT_CODE, DecodeType.GS_1_DOT_CODE);
    }

    /**
     * Treats the GS1 Han Xin kind as Han Xin.
     */
    public static boolean isHanXin(BaseDecodeType type) {
        return type.containsAny(DecodeType.HAN_XIN, DecodeType.GS_1_HAN_XIN);
    }

    /**
     * This and the three stacked DataBar checks below are package-private, so only classes in
     * filter2 can call them. Each matches a single kind.
     */
    static boolean isCodablockF(BaseDecodeType type) {
        return type.containsAny(DecodeType.CODABLOCK_F);
    }

    static boolean isDatabarStackedOmni(BaseDecodeType type) {
        return type.containsAny(DecodeType.DATABAR_STACKED_OMNI_DIRECTIONAL);
    }

    static boolean isDatabarStacked(BaseDecodeType type) {
        return type.containsAny(DecodeType.DATABAR_STACKED);
    }

    static boolean isDatabarExpandedStacked(BaseDecodeType type) {
        return type.containsAny(DecodeType.DATABAR_EXPANDED_STACKED);
    }

    /**
     * Two distinct SingleDecodeType objects count as the same when their type indices are equal.
     * Neither argument may be null, or the call throws NullPointerException.
     */
    static boolean isSameType(SingleDecodeType type, SingleDecodeType other) {
        return type.getTypeIndex() == other.getTypeIndex();
    }

    /**
     * Any SingleDecodeType returns false before the equality test. Only a non-single type that
     * equals ALL_SUPPORTED_TYPES returns true.
     */
    static boolean isAllTypes(BaseDecodeType type) {
        if (NumberUtil.isInstanceOf(type, SingleDecodeType.class))
            return false;
        else if (type.equals(DecodeType.ALL_SUPPORTED_TYPES))
            return true;
        else return false;
    }

    /**
     * Passes the whole linearTypes array as the varargs list, so every kind in that table, stacked
     * ones included, counts as linear.
     */
    public static boolean isLinear(BaseDecodeType type) {
        return type.containsAny(linearTypes);
    }

    /**
     * Matches when the type contains any kind listed in postalTypes.
     */
    public static boolean isPostal(BaseDecodeType type) {
        return type.containsAny(postalTypes);
    }

    /**
     * Flat table of single decode kinds, covering postal, linear, stacked, matrix, MICR and
     * composite kinds in one array.
     */
    public static final SingleDecodeType[] supportedTypes = new SingleDecodeType[]{
            DecodeType.AUSTRALIA_POST,
            DecodeType.JAPAN_POST,
            DecodeType.GS_1_AZTEC,
            DecodeType.AZTEC,
            DecodeType.ISBN,
            DecodeType.CODABAR,
            DecodeType.CODE_11,
            DecodeType.CODE_128,
            DecodeType.GS_1_CODE_128,
            DecodeType.CODE_39_FULL_ASCII,
            DecodeType.CODE_39,
            DecodeType.CODE_93,
            DecodeType.DATA_MATRIX,
            DecodeType.DEUTSCHE_POST_IDENTCODE,
            DecodeType.DEUTSCHE_POST_LEITCODE,
            DecodeType.EAN_13,
            DecodeType.EAN_14,
            DecodeType.EAN_8,
            DecodeType.IATA_2_OF_5,
            DecodeType.INTERLEAVED_2_OF_5,
            DecodeType.ISSN,
            DecodeType.ISMN,
            DecodeType.ITALIAN_POST_25,
            DecodeType.ITF_14,
            DecodeType.ITF_6,
            DecodeType.MACRO_PDF_417,
            DecodeType.MATRIX_2_OF_5,
            DecodeType.MSI,
            DecodeType.ONE_CODE,
            DecodeType.OPC,
            DecodeType.PATCH_CODE,
            DecodeType.PDF_417,
            DecodeType.MICRO_PDF_417,
            DecodeType.PLANET,
            DecodeType.POSTNET,
            DecodeType.PZN,
            DecodeType.QR,
            DecodeType.MICRO_QR,
            DecodeType.RM_4_SCC,
            DecodeType.MAILMARK,
            DecodeType.SCC_14,
            DecodeType.SSCC_18,
            DecodeType.STANDARD_2_OF_5,
            DecodeType.SUPPLEMENT,
            DecodeType.UPCA,
            DecodeType.UPCE,
            DecodeType.VIN,
            DecodeType.PHARMACODE,
            DecodeType.GS_1_DATA_MATRIX,
            DecodeType.DATABAR_OMNI_DIRECTIONAL,
            DecodeType.DATABAR_TRUNCATED,
            DecodeType.DATABAR_LIMITED,
            DecodeType.DATABAR_EXPANDED,
            DecodeType.SWISS_POST_PARCEL,
            DecodeType.AUSTRALIAN_POSTE_PARCEL,
            DecodeType.CODE_16_K,
            DecodeType.DATABAR_STACKED_OMNI_DIRECTIONAL,
            DecodeType.DATABAR_STACKED,
            DecodeType.DATABAR_EXPANDED_STACKED,
            DecodeType.COMPACT_PDF_417,
            DecodeType.GS_1_QR,
            DecodeType.MAXI_CODE,
            DecodeType.MICR_E_13_B,
            DecodeType.CODE_32,
            DecodeType.DATA_LOGIC_2_OF_5,
            DecodeType.DOT_CODE,
            DecodeType.DUTCH_KIX,
            DecodeType.CODABLOCK_F,
            DecodeType.HIBC_CODE_39_LIC,
            DecodeType.HIBC_CODE_128_LIC,
            DecodeType.HIBC_AZTEC_LIC,
            DecodeType.HIBC_DATA_MATRIX_LIC,
            DecodeType.HIBCQRLIC,
            DecodeType.HIBC_CODE_39_PAS,
            DecodeType.HIBC_CODE_128_PAS,
            DecodeType.HIBC_AZTEC_PAS,
            DecodeType.HIBC_DATA_MATRIX_PAS,
            DecodeType.HIBCQRPAS,
            DecodeType.GS_1_DOT_CODE,
            DecodeType.HAN_XIN,
            DecodeType.GS_1_HAN_XIN,
            DecodeType.GS_1_COMPOSITE_BAR,
            DecodeType.GS_1_MICRO_PDF_417,
            DecodeType.RECT_MICRO_QR
    };

    /**
     * Table read by isLinear. It also lists the stacked DataBar kinds, Code 16K and Codablock F,
     * so isLinear accepts those while isTwoDimensional does not.
     */
    public static final SingleDecodeType[] linearTypes = new SingleDecodeType[]{
            DecodeType.ISBN,
            DecodeType.CODABAR,
            DecodeType.CODE_11,
            DecodeType.CODE_128,
            DecodeType.GS_1_CODE_128,
            DecodeType.CODE_39_FULL_ASCII,
            DecodeType.CODE_39,
            DecodeType.CODE_93,
            DecodeType.DEUTSCHE_POST_IDENTCODE,
            DecodeType.DEUTSCHE_POST_LEITCODE,
            DecodeType.EAN_13,
            DecodeType.EAN_14,
            DecodeType.EAN_8,
            DecodeType.IATA_2_OF_5,
            DecodeType.INTERLEAVED_2_OF_5,
            DecodeType.ISSN,
            DecodeType.ISMN,
            DecodeType.ITALIAN_POST_25,
            DecodeType.ITF_14,
            DecodeType.ITF_6,
            DecodeType.MATRIX_2_OF_5,
            DecodeType.MSI,
            DecodeType.OPC,
            DecodeType.PATCH_CODE,
            DecodeType.PZN,
            DecodeType.SCC_14,
            DecodeType.SSCC_18,
            DecodeType.STANDARD_2_OF_5,
            DecodeType.SUPPLEMENT,
            DecodeType.UPCA,
            DecodeType.UPCE,
            DecodeType.VIN,
            DecodeType.PHARMACODE,
            DecodeType.DATABAR_OMNI_DIRECTIONAL,
            DecodeType.DATABAR_TRUNCATED,
            DecodeType.DATABAR_LIMITED,
            DecodeType.DATABAR_EXPANDED,
            DecodeType.SWISS_POST_PARCEL,
            DecodeType.AUSTRALIAN_POSTE_PARCEL,
            DecodeType.CODE_16_K,
            DecodeType.DATABAR_STACKED_OMNI_DIRECTIONAL,
            DecodeType.DATABAR_STACKED,
            DecodeType.DATABAR_EXPANDED_STACKED,
            DecodeType.CODE_32,
            DecodeType.DATA_LOGIC_2_OF_5,
            DecodeType.CODABLOCK_F,
            DecodeType.HIBC_CODE_39_LIC,
            DecodeType.HIBC_CODE_128_LIC,
            DecodeType.HIBC_CODE_39_PAS,
            DecodeType.HIBC_CODE_128_PAS
    };

    /**
     * Matrix-style kinds, including every PDF417 variant, the HIBC Aztec, Data Matrix and QR
     * forms, Han Xin and the GS1 composite kind.
     */
    public static final SingleDecodeType[] matrixTypes = new SingleDecodeType[]{
            DecodeType.AZTEC,
            DecodeType.GS_1_AZTEC,
            DecodeType.DATA_MATRIX,
            DecodeType.MACRO_PDF_417,
            DecodeType.PDF_417,
            DecodeType.MICRO_PDF_417,
            DecodeType.QR,
            DecodeType.MICRO_QR,
            DecodeType.GS_1_DATA_MATRIX,
            DecodeType.COMPACT_PDF_417,
            DecodeType.GS_1_QR,
            DecodeType.MAXI_CODE,
            DecodeType.DOT_CODE,
            DecodeType.GS_1_DOT_CODE,
            DecodeType.HIBC_AZTEC_LIC,
            DecodeType.HIBC_DATA_MATRIX_LIC,
            DecodeType.HIBCQRLIC,
            DecodeType.HIBC_AZTEC_PAS,
            DecodeType.HIBC_DATA_MATRIX_PAS,
            DecodeType.HIBCQRPAS,
            DecodeType.HAN_XIN,
            DecodeType.GS_1_HAN_XIN,
            DecodeType.GS_1_COMPOSITE_BAR,
            DecodeType.GS_1_MICRO_PDF_417,
            DecodeType.RECT_MICRO_QR
    };

    /**
     * Table read by isPostal; the trailing comma after the last entry is legal in a Java array
     * initializer.
     */
    public static final SingleDecodeType[] postalTypes = new SingleDecodeType[]{
            DecodeType.PLANET,
            DecodeType.POSTNET,
            DecodeType.AUSTRALIA_POST,
            DecodeType.ONE_CODE,
            DecodeType.RM_4_SCC,
            DecodeType.MAILMARK,
            DecodeType.DUTCH_KIX,
            DecodeType.JAPAN_POST,
    };

    /**
     * Mixed table of linear and matrix kinds, drawn from both linearTypes and matrixTypes.
     */
    public static final SingleDecodeType[] commonTypes = new SingleDecodeType[]{
            DecodeType.CODE_39,
            DecodeType.CODE_39_FULL_ASCII,
            DecodeType.CODE_128,
            DecodeType.GS_1_CODE_128,
            DecodeType.EAN_8,
            DecodeType.EAN_13,
            DecodeType.UPCA,
            DecodeType.INTERLEAVED_2_OF_5,
            DecodeType.ITF_14,
            DecodeType.DATA_MATRIX,
            DecodeType.GS_1_DATA_MATRIX,
            DecodeType.QR,
            DecodeType.GS_1_QR,
            DecodeType.MICRO_QR,
            DecodeType.AZTEC,
            DecodeType.PDF_417,
            DecodeType.MACRO_PDF_417,
            DecodeType.COMPACT_PDF_417,
            DecodeType.ISMN,
            DecodeType.ISBN,
            DecodeType.ISSN,
            DecodeType.AUSTRALIAN_POSTE_PARCEL,
            DecodeType.CODABLOCK_F,
            DecodeType.EAN_14,
            DecodeType.GS_1_CODE_128,
            DecodeType.HIBC_CODE_128_LIC,
            DecodeType.HIBC_CODE_128_PAS,
            DecodeType.SCC_14,
            DecodeType.SSCC_18,
            DecodeType.SWISS_POST_PARCEL,
            DecodeType.CODE_32,
            DecodeType.DEUTSCHE_POST_IDENTCODE,
            DecodeType.DEUTSCHE_POST_LEITCODE,
            DecodeType.HIBC_CODE_39_LIC,
            DecodeType.HIBC_CODE_39_PAS,
            DecodeType.ITALIAN_POST_25,
            DecodeType.ITF_6,
            DecodeType.OPC,
            DecodeType.PZN,
            DecodeType.VIN
    };
}
