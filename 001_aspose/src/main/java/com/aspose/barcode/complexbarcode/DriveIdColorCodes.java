/*
 * Converts eye and hair color enums to and from their three-letter codes. The toCode methods map
 * each listed constant to its code and give "NONE" for anything unlisted. The fromCode methods
 * give NO_INFO for null, empty or unknown input, and trim and invariantly upper-case the code
 * before matching. Hair parsing also accepts full words, so those spellings are read in but are
 * written back only as three-letter codes.
 */
package com.aspose.barcode.complexbarcode;

import com.aspose.python.barcode.internal.arrays.StringHelper;

final class DriveIdColorCodes {
    private DriveIdColorCodes() {}

    /**
     * A null value throws NullPointerException from the switch. Every code returned here is
     * accepted by eyeColorFromCode, so a code written out always reads back as the same constant.
     */
    static String eyeColorToCode(USADriveIdEyeColor value) {
        switch (value) {
            case NO_INFO:
                return "NONE";
            case BLACK:
                return "BLK";
            case BLUE:
                return "BLU";
            case BROWN:
                return "BRO";
            case MULTI_COLOR:
                return "DIC";
            case GRAY:
                return "GRY";
            case GREEN:
                return "GRN";
            case HAZEL:
                return "HAZ";
            case MAROON:
                return "MAR";
            case PINK:
                return "PNK";
            case UNKNOWN:
                return "UNK";
            default:
                return "NONE";
        }
    }

    /**
     * For example, " blu " is trimmed and upper-cased to "BLU", which gives BLUE. Both "XYZ" and
     * "NONE" give NO_INFO, so unknown and absent codes cannot be told apart after parsing, while
     * "UNK" gives the separate UNKNOWN constant.
     */
    static USADriveIdEyeColor eyeColorFromCode(String code) {
        if (StringHelper.isNullOrEmpty(code)) {
            return USADriveIdEyeColor.NO_INFO;
        }

        switch (StringHelper.toUpperInvariant(StringHelper.trim(code))) {
            case "NONE":
                return USADriveIdEyeColor.NO_INFO;
            case "BLK":
                return USADriveIdEyeColor.BLACK;
            case "BLU":
                return USADriveIdEyeColor.BLUE;
            case "BRO":
                return USADriveIdEyeColor.BROWN;
            case "DIC":
                return USADriveIdEyeColor.MULTI_COLOR;
            case "GRY":
                return USADriveIdEyeColor.GRAY;
            case "GRN":
                return USADriveIdEyeColor.GREEN;
            case "HAZ":
                return USADriveIdEyeColor.HAZEL;
            case "MAR":
                return USADriveIdEyeColor.MAROON;
            case "PNK":
                return USADriveIdEyeColor.PINK;
            case "UNK":
                return USADriveIdEyeColor.UNKNOWN;
            default:
                return USADriveIdEyeColor.NO_INFO;
        }
    }

    /**
     * Mirrors eyeColorToCode. A null value throws, and unlisted constants fall back to "NONE".
     */
    static String hairColorToCode(USADriveIdHairColor value) {
        switch (value) {
            case NO_INFO:
                return "NONE";
            case BALD:
                return "BAL";
            case BLACK:
                return "BLK";
            case BLOND:
                return "BLN";
            case BROWN:
                return "BRO";
            case GRAY:
                return "GRY";
            case RED:
                return "RED";
            case SANDY:
                return "SDY";
            case WHITE:
                return "WHI";
            case UNKNOWN:
                return "UNK";
            default:
                return "NONE";
        }
    }

    /**
     * An if-chain is used instead of a switch so that several spellings can map to one constant.
     * "NONE" has no branch of its own and reaches NO_INFO through the final return. For example,
     * "grey" becomes "GREY" and maps to GRAY, and hairColorToCode then writes it back as "GRY".
     */
    static USADriveIdHairColor hairColorFromCode(String code) {
        if (StringHelper.isNullOrEmpty(code)) {
            return USADriveIdHairColor.NO_INFO;
        }

        String normalized = StringHelper.toUpperInvariant(StringHelper.trim(code));
        if ("BAL".equals(normalized) || "BALD".equals(normalized)) {
            return USADriveIdHairColor.BALD;
        }
        if ("BLK".equals(normalized) || "BLACK".equals(normalized)) {
            return USADriveIdHairColor.BLACK;
        }
        if ("BLN".equals(normalized) || "BLONDE".equals(normalized)) {
            return USADriveIdHairColor.BLOND;
        }
        if ("BRO".equals(normalized) || "BROWN".equals(normalized)) {
            return USADriveIdHairColor.BROWN;
        }
        if ("GRY".equals(normalized)
                || "GRAY".equals(normalized)
                || "GREY".equals(normalized)) {
            return USADriveIdHairColor.GRAY;
        }
        // "AUBURN" is folded into RED.
        if ("RED".equals(normalized) || "AUBURN".equals(normalized)) {
            return USADriveIdHairColor.RED;
        }
        if ("SDY".equals(normalized) || "SANDY".equals(normalized)) {
            return USADriveIdHairColor.SANDY;
        }
        if ("WHI".equals(normalized) || "WHITE".equals(normalized)) {
            return USADriveIdHairColor.WHITE;
        }
        if ("UNK".equals(normalized) || "UNKNOWN".equals(normalized)) {
            return USADriveIdHairColor.UNKNOWN;
        }
        return USADriveIdHairColor.NO_INFO;
    }
}
