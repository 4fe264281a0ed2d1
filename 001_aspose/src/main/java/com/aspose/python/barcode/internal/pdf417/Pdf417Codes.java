/*
 * Holds PDF417 codeword values as named constants and turns an ECI number into its codeword
 * sequence.
 */
package com.aspose.python.barcode.internal.pdf417;

public class Pdf417Codes {

    public static final int MACRO_PDF417_START = 928;

    public static final int NUMERIC_LATCH = 902; // Code point for latching from text to numeric encoding
    public static final int TEXT_LATCH = 900; // Code point for latching from numeric to text encoding
    public static final int BYTE_LATCH_6 = 924;
    public static final int BYTE_LATCH = 901;
    public static final int BYTE_SHIFT = 913;

    /**
     * Several of these constants share a value (27, 28 or 29), so code that compares by value
     * cannot tell them apart.
     */
    public static final int SHIFT_28_A = 28;
    public static final int SHIFT_29_B = 29;
    public static final int SHIFT_27_C = 27;
    public static final int SHIFT_27_D = 27;
    public static final int SHIFT_27_E = 27;
    public static final int SHIFT_28_F = 28;
    public static final int SHIFT_28_G = 28;
    public static final int SHIFT_25_H = 25;
    public static final int SHIFT_29_I = 29;
    public static final int SHIFT_29_J = 29;
    public static final int SHIFT_29_K = 29;

    public static final int CODE_921 = 921;
    public static final int CODE_918 = 918;
    public static final int MACRO_05_CODE = 916;
    public static final int MACRO_06_CODE = 917;
    public static final int TEXT_PREFIX_906 = 906;
    public static final int NUMERIC_PREFIX_907 = 907;
    public static final int LINKED_912 = 912;
    public static final int LINKED_914 = 914;
    public static final int LINKED_915 = 915;

    public static final int TEXT_ALT_903 = 903;
    public static final int NUMERIC_ALT_904 = 904;
    public static final int BYTE_ALT_905 = 905;

    public static final int TEXT_CODE128_908 = 908;
    public static final int NUMERIC_CODE128_909 = 909;
    public static final int CODE128_910 = 910;
    public static final int CODE128_911 = 911;

    /**
     * Picks one of three forms by range. Below 900 gives 927 and the number. Below 810900 gives
     * 926 and two base-900 digits with the high digit lowered by one, so 1000 becomes 926, 0, 100.
     * From 810900 up gives 925 and the number minus 810900, so 810900 becomes 925, 0.
     */
    public static Integer[] encodeEci(int eci) {
        if (eci < 900) {
            return new Integer[]{ 927, eci };
        }
        if (eci < 810900) {
            return new Integer[]{ 926, (eci / 900) - 1, eci % 900 };
        }
        return new Integer[]{ 925, eci - 810900 };
    }
}
