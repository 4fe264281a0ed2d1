/*
 * Turns a postal code string into a four-state bar sequence written with the characters A, D, T, 1
 * and 0. getText brackets the text, adds a check character from computeCheckChar when the
 * configured type is not DUTCH_KIX, and replaces each alphabet character by its eight-letter
 * pattern. It then maps F to 1 and B to 0. For DUTCH_KIX no check character or AB/F framing is
 * added, and the trailing B of the last pattern is dropped instead.
 */
package com.aspose.python.barcode.internal.symbology2;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.options.BaseBarcodeOptions;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class DutchKixEncoder extends BaseEncoder2 {
    /**
     * An index into ALPHABET selects the matching entry of WEIGHT_A, WEIGHT_B and PATTERN_TABLE,
     * so all four must keep the same order and 36 entries.
     */
    private static final String ALPHABET = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    /**
     * Row weight: 1 to 5 for each successive block of six characters, and 0 for the last six, U to
     * Z.
     */
    private static final int[] WEIGHT_A
            = {1, 1, 1, 1, 1, 1,
                2, 2, 2, 2, 2, 2,
                3, 3, 3, 3, 3, 3,
                4, 4, 4, 4, 4, 4,
                5, 5, 5, 5, 5, 5,
                0, 0, 0, 0, 0, 0};
    /**
     * Column weight: the position within each block of six, 1 to 5, with 0 for the sixth.
     */
    private static final int[] WEIGHT_B
            = {1, 2, 3, 4, 5, 0,
                1, 2, 3, 4, 5, 0,
                1, 2, 3, 4, 5, 0,
                1, 2, 3, 4, 5, 0,
                1, 2, 3, 4, 5, 0,
                1, 2, 3, 4, 5, 0};
    /**
     * Six rows of six characters; computeCheckChar reads the character at the row and column
     * derived from the two weight sums.
     */
    private static final String[] CHECK_TABLE
            = {"012345", "6789AB", "CDEFGH",
                "IJKLMN", "OPQRST", "UVWXYZ"};
    /**
     * Every entry is four letter/B pairs ending in B, which the DUTCH_KIX branch relies on when it
     * drops the last character.
     */
    private static final String[] PATTERN_TABLE
            = {"TBTBFBFB", "TBDBABFB", "TBDBFBAB",
                "DBTBABFB", "DBTBFBAB", "DBDBABAB",
                "TBABDBFB", "TBFBTBFB", "TBFBDBAB",
                "DBABTBFB", "DBABDBAB", "DBFBTBAB",
                "TBABFBDB", "TBFBABDB", "TBFBFBTB",
                "DBABABDB", "DBABFBTB", "DBFBABTB",
                "ABTBDBFB", "ABDBTBFB", "ABDBDBAB",
                "FBTBTBFB", "FBTBDBAB", "FBDBTBAB",
                "ABTBFBDB", "ABDBABDB", "ABDBFBTB",
                "FBTBABDB", "FBTBFBTB", "FBDBABTB",
                "ABABDBDB", "ABFBTBDB", "ABFBDBTB",
                "FBABTBDB", "FBABDBTB", "FBFBTBTB"};

    public DutchKixEncoder(BaseBarcodeOptions settings) {
        super(settings);
    }

    @Override
    public String getText(String text) {
        boolean isDutchKix = getSettings().getBarcode().equals(EncodeTypes.DUTCH_KIX);
        // Null input yields an empty string and leaves the encoded text untouched.
        if (text == null) {
            return "";
        }

        String codetext = "";
        MutableText strBuilder = new MutableText();
        boolean wrongCharacter = false;

        try {
            // Text that already starts with ( is not bracketed a second time.
            if (!StringHelper.startsWith(text, "(")) {
                codetext += "(";
            }

            codetext += text;
            // If the text already ends with ), neither a check character nor a closing ) is added,
            // even for non-DUTCH_KIX types.
            if (!StringHelper.endsWith(text, ")")) {
                String checkChar = "";
                if (!isDutchKix) {
                    checkChar = computeCheckChar(text);
                }

                codetext += checkChar;
                codetext += ")";
            }

            if (!isDutchKix) {
                strBuilder.append("AB");
            }

            // the enclosing brackets are not encoded
            for (int i = 1; i < codetext.length() - 1; i++) {
                // Characters outside ALPHABET, such as lowercase letters, are skipped silently and
                // add no bars.
                int charIndex = StringHelper.indexOfChar(ALPHABET, codetext.charAt(i));
                if (charIndex >= 0) {
                    strBuilder.append(PATTERN_TABLE[charIndex]);
                }
            }

            if (!isDutchKix) {
                strBuilder.append("F");
            } else if (strBuilder.getLength() != 0) {
                // Drops the B that ends the last pattern; with an empty builder the exception is
                // thrown after the try block, so the catch below cannot swallow it.
                strBuilder.remove(strBuilder.getLength() - 1, 1);
            } else {
                wrongCharacter = true;
            }
        } catch (BarCodeException exception) {
            return "";
        }

        if (wrongCharacter) {
            throw new BarCodeException(StringHelper.concatAll("Unavaliable DutchKIX codetext. Allowed symbols: ", ALPHABET));
        }

        String str = strBuilder.toString();
        MutableText stringBuilder2 = new MutableText();
        for (int j = 0; j < str.length(); j++) {
            char ch = str.charAt(j);
            if (ch == 'A') {
                stringBuilder2.append('A');
            } else if (ch == 'D') {
                stringBuilder2.append('D');
            } else if (ch == 'T') {
                stringBuilder2.append('T');
            } else if (ch == 'F') {
                stringBuilder2.append('1');
            } else if (ch == 'B') {
                stringBuilder2.append('0');
            }
        }

        setEncodedText(text);
        return stringBuilder2.toString();
    }


    /**
     * Sums WEIGHT_A and WEIGHT_B over the recognised characters, reduces each sum mod 6 and reads
     * CHECK_TABLE at that row and column. Example: "12" gives sumA 1+1=2 and sumB 2+3=5, so row 2
     * and column 5 select 'A' from "6789AB".
     */
    private String computeCheckChar(String data) {
        char ch;
        int sumA = 0;
        int sumB = 0;
        for (int i = 0; i < data.length(); i++) {
            ch = data.charAt(i);
            int charIndex = StringHelper.indexOfChar(ALPHABET, ch);
            if (charIndex >= 0) {
                sumA += WEIGHT_A[charIndex];
                sumB += WEIGHT_B[charIndex];
            }
        }

        int row = sumA % 6;
        int column = sumB % 6;
        // A remainder of 0 stands for the sixth row or column, which keeps both indices within 1
        // to 6.
        if (row == 0) {
            row = 6;
        }

        if (column == 0) {
            column = 6;
        }

        ch = CHECK_TABLE[row - 1].charAt(column - 1);
        return StringHelper.concatObjects("", NumberUtil.charString(ch));
    }
}
