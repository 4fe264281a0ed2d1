/*
 * Selects a ChecksumCalculator for a barcode symbology and a data string, with one chain of equals
 * tests against DecodeType constants for decoded data and a parallel chain against EncodeTypes
 * constants for data to be encoded. Each public entry first returns null for null or blank data,
 * then applies its own exclusion test (Pharmacode on decoding, none on encoding), and only then
 * asks the private static creator, which throws ArgumentException when no branch matches. The
 * class holds no state, so one instance can serve any number of calls. isGs1Type is a separate
 * static lookup that none of the factory methods call.
 */
package com.aspose.python.barcode.internal.checksum;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;

public class ChecksumFactory {

    /**
     * Gets ChecksumCalculator for decoded data.
     *
     * @param codeType - data code type.
     * @param code - data code.
     * @return checksum calculator.
     */
    public ChecksumCalculator forDecodeType(BaseDecodeType codeType, String code) {
        // Blank data is tested before the type, so a blank code yields null even for a symbology
        // that createDecodeChecksum would reject; for example "   " returns null with any
        // codeType, including null.
        if (code == null || "".equals(StringHelper.trim(code))) {
            return null;
        }

        // Pharmacode is cut off here because createDecodeChecksum has no PHARMACODE branch and
        // would throw ArgumentException; a null codeType with non-blank data throws
        // NullPointerException inside isPharmacodeType, since it calls equals on the type.
        if (isPharmacodeType(codeType)) {
            return null;
        }

        // The result is either a calculator or an ArgumentException; null cannot come back from
        // here because the blank case was already handled above.
        return createDecodeChecksum(codeType, code);
    }

    /**
     * Gets checksum calculator for specified decode type.
     *
     * @param decodeType - data code type.
     * @param code - data code.
     * @return checksum calculator.
     */
    private static ChecksumCalculator createDecodeChecksum(BaseDecodeType decodeType, String code) {
        // Same guard as forDecodeType, so this method keeps its null-on-blank contract on its own.
        if (code == null || "".equals(StringHelper.trim(code))) {
            return null;
        }

        // Branches compare with equals in order and return at the first match; a symbology without
        // a branch here ends in the ArgumentException below, so a new decodable type needs its own
        // branch.
        if (decodeType.equals(DecodeType.CODE_11)) {
            return new Code11Checksum(code);
        } else if (decodeType.equals(DecodeType.CODE_39)) {
            return new Code39Checksum(code);
        } else if (decodeType.equals(DecodeType.CODE_39_FULL_ASCII)) {
            return new Code39FullChecksum(code);
        } else if (decodeType.equals(DecodeType.CODE_93)) {
            return new Code93Checksum(code);
        } else if (decodeType.equals(DecodeType.CODE_128)) {
            return new Code128Checksum(code);
        } else if (decodeType.equals(DecodeType.GS_1_CODE_128)) {
            return new Code128Barcode(code);
        } else if (decodeType.equals(DecodeType.EAN_8)) {
            return new Ean8Checksum(code);
        } else if (decodeType.equals(DecodeType.EAN_13)) {
            return new Gs1Barcode(code);
        } else if (decodeType.equals(DecodeType.EAN_14)) {
            return new Gs1128Barcode(code);
        } else if (decodeType.equals(DecodeType.SCC_14)) {
            return new Scc14Checksum(code);
        } else if (decodeType.equals(DecodeType.SSCC_18)) {
            return new Sscc18Checksum(code);
        } else if (decodeType.equals(DecodeType.UPCA)) {
            return new UpcaChecksum(code);
        } else if (decodeType.equals(DecodeType.UPCE)) {
            return new UpceChecksum(code);
        } else if (decodeType.equals(DecodeType.STANDARD_2_OF_5)) {
            return new Standard2Of5Checksum(code);
        } else if (decodeType.equals(DecodeType.INTERLEAVED_2_OF_5)) {
            return new Interleaved2Of5Checksum(code);
        } else if (decodeType.equals(DecodeType.MATRIX_2_OF_5)) {
            return new Matrix2Of5Checksum(code);
        } else if (decodeType.equals(DecodeType.ITALIAN_POST_25)) {
            return new ItalianPost25Checksum(code);
        } else if (decodeType.equals(DecodeType.IATA_2_OF_5)) {
            return new HibcLicBarcode(code);
        } else if (decodeType.equals(DecodeType.ITF_14)) {
            return new Itf14Checksum(code);
        } else if (decodeType.equals(DecodeType.ITF_6)) {
            return new Itf6Checksum(code);
        } else if (decodeType.equals(DecodeType.MSI)) {
            return new MsiChecksum(code);
        } else if (decodeType.equals(DecodeType.VIN)) {
            return new VinChecksum(code);
        } else if (decodeType.equals(DecodeType.DEUTSCHE_POST_IDENTCODE)) {
            return new Mod10Checksum(code);
        } else if (decodeType.equals(DecodeType.DEUTSCHE_POST_LEITCODE)) {
            return new Mod10Checksum(code);
        } else if (decodeType.equals(DecodeType.OPC)) {
            return new OpcChecksum(code);
        } else if (decodeType.equals(DecodeType.PZN)) {
            return new PznChecksum(code);
        } else if (decodeType.equals(DecodeType.ISSN)) {
            return new IssnChecksum(code);
        } else if (decodeType.equals(DecodeType.ISMN)) {
            return new Code39ExtendedBarcode(code);
        } else if (decodeType.equals(DecodeType.ISBN)) {
            return new Code39StandardBarcode(code);
        } else if (decodeType.equals(DecodeType.DATABAR_OMNI_DIRECTIONAL) ||
                decodeType.equals(DecodeType.DATABAR_TRUNCATED)) {
            return new Code25Barcode(code);
        } else if (decodeType.equals(DecodeType.DATABAR_LIMITED)) {
            return new Code11Barcode(code);
        } else if (decodeType.equals(DecodeType.DATABAR_EXPANDED)) {
            return new PharmacodeBarcode(code);
        } else if (decodeType.equals(DecodeType.SWISS_POST_PARCEL)) {
            return new SwissPostParcelChecksum(code);
        } else if (decodeType.equals(DecodeType.CODE_16_K)) {
            return new Mod107Checksum(code);
        } else if (decodeType.equals(DecodeType.CODE_32)) {
            return new LuhnChecksum(code);
        } else if (decodeType.equals(DecodeType.CODABAR)) {
            return new CodabarChecksum(code);
        }

        // Reached for any type without a branch; the decode chain lacks the
        // AUSTRALIAN_POSTE_PARCEL, DATABAR_STACKED, DATABAR_STACKED_OMNI_DIRECTIONAL and four HIBC
        // branches of the encode chain, while only this chain has DATABAR_EXPANDED.
        throw new ArgumentException("Checksum calculator - unexpected symbology.");
    }

    /**
     * True only for DecodeType.PHARMACODE; it calls equals on the argument, so a null type throws
     * NullPointerException.
     */
    private static boolean isPharmacodeType(BaseDecodeType barcodeType) {
        if (barcodeType.equals(DecodeType.PHARMACODE)) {
            return true;
        }
        return false;
    }

    /**
     * Gets ChecksumCalculator for data to be encoded.
     *
     * @param encodeType - data code type.
     * @param code - data code.
     * @return checksum calculator.
     */
    public ChecksumCalculator forEncodeType(com.aspose.barcode.generation.EncodeTypeInfo encodeType, String code) {
        // Same order as forDecodeType: blank data returns null before the type is examined, so
        // even a null encodeType with blank data returns null.
        if (code == null || "".equals(StringHelper.trim(code))) {
            return null;
        }

        // isIgnoredEncodeType returns false for every type, so only blank data produces null here
        // and every other call reaches createEncodeChecksum.
        if (isIgnoredEncodeType(encodeType)) {
            return null;
        }

        // A null encodeType with non-blank data gets this far and throws NullPointerException at
        // the first equals call in createEncodeChecksum.
        return createEncodeChecksum(encodeType, code);
    }

    /**
     * Gets checksum calculator for specified type.
     *
     * @param encodeType - data code type.
     * @param code - data code.
     * @return checksum calculator.
     */
    private static ChecksumCalculator createEncodeChecksum(com.aspose.barcode.generation.EncodeTypeInfo encodeType, String code) {
        if (code == null || "".equals(StringHelper.trim(code))) {
            return null;
        }

        // Every symbology present in both chains maps to the same class in each, so a generated
        // value and a decoded value of one type go through the same calculator class.
        if (encodeType.equals(EncodeTypes.CODE_11)) {
            return new Code11Checksum(code);
        } else if (encodeType.equals(EncodeTypes.CODE_39)) {
            return new Code39Checksum(code);
        } else if (encodeType.equals(EncodeTypes.CODE_39_FULL_ASCII)) {
            return new Code39FullChecksum(code);
        } else if (encodeType.equals(EncodeTypes.CODE_93)) {
            return new Code93Checksum(code);
        } else if (encodeType.equals(EncodeTypes.CODE_128)) {
            return new Code128Checksum(code);
        } else if (encodeType.equals(EncodeTypes.GS_1_CODE_128)) {
            return new Code128Barcode(code);
        } else if (encodeType.equals(EncodeTypes.EAN_8)) {
            return new Ean8Checksum(code);
        } else if (encodeType.equals(EncodeTypes.EAN_13)) {
            return new Gs1Barcode(code);
        } else if (encodeType.equals(EncodeTypes.EAN_14)) {
            return new Gs1128Barcode(code);
        } else if (encodeType.equals(EncodeTypes.SCC_14)) {
            return new Scc14Checksum(code);
        } else if (encodeType.equals(EncodeTypes.SSCC_18)) {
            return new Sscc18Checksum(code);
        } else if (encodeType.equals(EncodeTypes.UPCA)) {
            return new UpcaChecksum(code);
        } else if (encodeType.equals(EncodeTypes.UPCE)) {
            return new UpceChecksum(code);
        } else if (encodeType.equals(EncodeTypes.ISBN)) {
            return new Code39StandardBarcode(code);
        } else if (encodeType.equals(EncodeTypes.ISSN)) {
            return new IssnChecksum(code);
        } else if (encodeType.equals(EncodeTypes.ISMN)) {
            return new Code39ExtendedBarcode(code);
        } else if (encodeType.equals(EncodeTypes.STANDARD_2_OF_5)) {
            return new Standard2Of5Checksum(code);
        } else if (encodeType.equals(EncodeTypes.INTERLEAVED_2_OF_5)) {
            return new Interleaved2Of5Checksum(code);
        } else if (encodeType.equals(EncodeTypes.MATRIX_2_OF_5)) {
            return new Matrix2Of5Checksum(code);
        } else if (encodeType.equals(EncodeTypes.ITALIAN_POST_25)) {
            return new ItalianPost25Checksum(code);
        } else if (encodeType.equals(EncodeTypes.IATA_2_OF_5)) {
            return new HibcLicBarcode(code);
        } else if (encodeType.equals(EncodeTypes.ITF_14)) {
            return new Itf14Checksum(code);
        } else if (encodeType.equals(EncodeTypes.ITF_6)) {
            return new Itf6Checksum(code);
        } else if (encodeType.equals(EncodeTypes.MSI)) {
            return new MsiChecksum(code);
        } else if (encodeType.equals(EncodeTypes.VIN)) {
            return new VinChecksum(code);
        } else if (encodeType.equals(EncodeTypes.DEUTSCHE_POST_IDENTCODE)) {
            return new Mod10Checksum(code);
        } else if (encodeType.equals(EncodeTypes.DEUTSCHE_POST_LEITCODE)) {
            return new Mod10Checksum(code);
        } else if (encodeType.equals(EncodeTypes.OPC)) {
            return new OpcChecksum(code);
        } else if (encodeType.equals(EncodeTypes.PZN)) {
            return new PznChecksum(code);
        } else if (encodeType.equals(EncodeTypes.AUSTRALIAN_POSTE_PARCEL)) {
            return new AustralianPostParcelChecksum(code);
        } else if (encodeType.equals(EncodeTypes.DATABAR_OMNI_DIRECTIONAL) ||
                encodeType.equals(EncodeTypes.DATABAR_TRUNCATED)) {
            return new Code25Barcode(code);
        } else if (encodeType.equals(EncodeTypes.DATABAR_LIMITED)) {
            return new Code11Barcode(code);
        } else if (encodeType.equals(EncodeTypes.DATABAR_STACKED)) {
            // DATABAR_STACKED maps to Code39Barcode, unlike the other DataBar variants above.
            return new Code39Barcode(code);
        } else if (encodeType.equals(EncodeTypes.DATABAR_STACKED_OMNI_DIRECTIONAL)) {
            // DATABAR_STACKED_OMNI_DIRECTIONAL gets Gs1Mod10Checksum, the 3 and 1 weighted mod 10
            // digit counted from the right.
            return new Gs1Mod10Checksum(code);
        } else if (encodeType.equals(EncodeTypes.SWISS_POST_PARCEL)) {
            return new SwissPostParcelChecksum(code);
        } else if (encodeType.equals(EncodeTypes.CODE_16_K)) {
            return new Mod107Checksum(code);
        } else if (encodeType.equals(EncodeTypes.CODE_32)) {
            return new LuhnChecksum(code);
        } else if (encodeType.equals(EncodeTypes.CODABAR)) {
            return new CodabarChecksum(code);
        } else if (encodeType.equals(EncodeTypes.HIBC_CODE_39_LIC)) {
            return new Code39Checksum(code);
        } else if (encodeType.equals(EncodeTypes.HIBC_CODE_128_LIC)) {
            return new Code128Checksum(code);
        } else if (encodeType.equals(EncodeTypes.HIBC_CODE_39_PAS)) {
            return new Code39Checksum(code);
        } else if (encodeType.equals(EncodeTypes.HIBC_CODE_128_PAS)) {
            return new Code128Checksum(code);
        }

        // Reached for any encode type without a branch above; blank data never gets this far.
        throw new ArgumentException("Checksum calculator - unexpected symbology.");
    }

    /**
     * forEncodeType consults this before creating a calculator, so returning true for a type would
     * turn that type's result into null instead of a calculator or an exception.
     */
    private static boolean isIgnoredEncodeType(com.aspose.barcode.generation.EncodeTypeInfo encodeType) {
        // no encode type is ignored
        return false;
    }

    /**
     * Determine the type of the bar code is supported by GS-1 standard.
     *
     * @param type - type of bar code.
     * @return true if bar type is supported by GS-1 standard, otherwise - false.
     */
    public static boolean isGs1Type(com.aspose.barcode.generation.EncodeTypeInfo type) {
        // Plain membership test on the listed EncodeTypes constants, independent of both creation
        // chains; a null type throws NullPointerException at the first equals.
        if (type.equals(EncodeTypes.CODE_93)
                || type.equals(EncodeTypes.CODE_128)
                || type.equals(EncodeTypes.GS_1_CODE_128)
                || type.equals(EncodeTypes.EAN_14)
                || type.equals(EncodeTypes.SCC_14)
                || type.equals(EncodeTypes.SSCC_18)
                || type.equals(EncodeTypes.SWISS_POST_PARCEL)
                || type.equals(EncodeTypes.AUSTRALIAN_POSTE_PARCEL)
                || type.equals(EncodeTypes.EAN_13)
                || type.equals(EncodeTypes.EAN_8)
                || type.equals(EncodeTypes.EAN_13)
                || type.equals(EncodeTypes.UPCA)
                || type.equals(EncodeTypes.UPCE)
                || type.equals(EncodeTypes.ISBN)) {
            return true;
        }

        return false;
    }
}
