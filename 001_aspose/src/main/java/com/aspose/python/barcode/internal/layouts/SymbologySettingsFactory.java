/*
 * Maps an encode type to a new SymbolSettings by starting from defaults and running a chain of
 * independent identity checks, each of which overwrites fields for the types it names. Types not
 * named anywhere, including null, end with module count 9 and all three flags false, since ==
 * never throws and the flags keep Java's false default.
 */
package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.generation.EncodeTypeInfo;

public class SymbologySettingsFactory {
    /**
     * Builds a fresh object on each call, so callers may change the result without affecting other
     * calls.
     */
    public static SymbolSettings createSettings(EncodeTypeInfo encodeType) {
        SymbolSettings settings = new SymbolSettings();

        // Default for every type; the checks below only replace it on a match.
        settings.setModuleCount(9);
        // Compared by reference, so the argument must be the very same EncodeTypes constant
        // object, not an equal copy.
        if (encodeType == EncodeTypes.DATABAR_STACKED_OMNI_DIRECTIONAL) settings.setModuleCount(11);
        if (encodeType == EncodeTypes.DATABAR_LIMITED) settings.setModuleCount(6);
        if (encodeType == EncodeTypes.DATABAR_STACKED) settings.setModuleCount(4);
        if (encodeType == EncodeTypes.AZTEC) settings.setModuleCount(4);
        if (encodeType == EncodeTypes.PATCH_CODE) settings.setModuleCount(1);
        if (encodeType == EncodeTypes.MAXI_CODE) settings.setModuleCount(1);
        if (encodeType == EncodeTypes.DOT_CODE) settings.setModuleCount(1);
        if (encodeType == EncodeTypes.DATA_MATRIX || encodeType == EncodeTypes.GS_1_DATA_MATRIX)
            settings.setModuleCount(3);
        if (encodeType == EncodeTypes.QR || encodeType == EncodeTypes.GS_1_QR)
            settings.setModuleCount(4);
        // Example: EAN_13 reaches this block and ends with count 9, text shown, no checksum added,
        // and quiet zone on.
        if (encodeType == EncodeTypes.EAN_13 || encodeType == EncodeTypes.ISBN
                || encodeType == EncodeTypes.ISMN || encodeType == EncodeTypes.ISSN) {
            settings.setModuleCount(9);
            settings.setShowText(true);
            settings.setAddChecksum(false);
            settings.setAddQuietZone(true);
        }
        // UPCE is the only type given count 8, and like the UPCA group it also adds a checksum.
        if (encodeType == EncodeTypes.UPCE) {
            settings.setModuleCount(8);
            settings.setShowText(true);
            settings.setAddChecksum(true);
            settings.setAddQuietZone(true);
        }
        if (encodeType == EncodeTypes.UPCA
                || encodeType == EncodeTypes.UPCA_GS_1_DATABAR_COUPON
                || encodeType == EncodeTypes.UPCA_GS_1_CODE_128_COUPON) {
            settings.setModuleCount(9);
            settings.setShowText(true);
            settings.setAddChecksum(true);
            settings.setAddQuietZone(true);
        }
        // EAN_8 differs from the EAN_13 group only in hiding the text; all three flags are set
        // explicitly even where they equal the defaults.
        if (encodeType == EncodeTypes.EAN_8) {
            settings.setModuleCount(9);
            settings.setShowText(false);
            settings.setAddChecksum(false);
            settings.setAddQuietZone(true);
        }
        return settings;

    }
}
