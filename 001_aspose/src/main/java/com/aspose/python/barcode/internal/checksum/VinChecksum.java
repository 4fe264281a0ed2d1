/*
 * Accepts only 17-character input, returning null otherwise, and skips index 8, which holds the
 * check character itself. The letter table is static, built once when the class loads and then
 * only read.
 */
package com.aspose.python.barcode.internal.checksum;

import com.aspose.python.barcode.internal.arrays.CharHelper;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.collections2.GenericList2;

/**
 * VIN check digit: letters are transliterated to numbers, weighted by position and summed modulo 11.
 */
class
VinChecksum implements ChecksumCalculator {

    private final String data;

    /**
     * Shared by all instances and filled once in the static block; I, O and Q map to 0.
     */
    private static GenericList2<Transliteration> transliterations = null;

    static {
        if (transliterations == null) {
            transliterations = new GenericList2<Transliteration>();

            transliterations.add(new Transliteration('A', 1));
            transliterations.add(new Transliteration('B', 2));
            transliterations.add(new Transliteration('C', 3));
            transliterations.add(new Transliteration('D', 4));
            transliterations.add(new Transliteration('E', 5));
            transliterations.add(new Transliteration('F', 6));
            transliterations.add(new Transliteration('G', 7));
            transliterations.add(new Transliteration('H', 8));
            transliterations.add(new Transliteration('I', 0));
            transliterations.add(new Transliteration('J', 1));
            transliterations.add(new Transliteration('K', 2));
            transliterations.add(new Transliteration('L', 3));
            transliterations.add(new Transliteration('M', 4));
            transliterations.add(new Transliteration('N', 5));
            transliterations.add(new Transliteration('O', 0));
            transliterations.add(new Transliteration('P', 7));
            transliterations.add(new Transliteration('Q', 0));
            transliterations.add(new Transliteration('R', 9));
            transliterations.add(new Transliteration('S', 2));
            transliterations.add(new Transliteration('T', 3));
            transliterations.add(new Transliteration('U', 4));
            transliterations.add(new Transliteration('V', 5));
            transliterations.add(new Transliteration('W', 6));
            transliterations.add(new Transliteration('X', 7));
            transliterations.add(new Transliteration('Y', 8));
            transliterations.add(new Transliteration('Z', 9));
        }
    }

    public VinChecksum(String code) {
        data = code;
    }

    @Override
    public String calculate() {
        if (data == null || "".equals(StringHelper.trim(data))) {
            return null;
        }

        return computeChecksum(data);
    }

    private String computeChecksum(String code) {
        // Checked after the blank test in calculate, so a wrong length and blank data both reach
        // the caller as null.
        if (code.length() != 17) {
            return null;
        }
        int totalSum = 0;
        // Weight 0 at index 8 lines up with the skipped check position, and the only weight of 10
        // sits at index 7.
        int[] Weights = new int[]{8, 7, 6, 5, 4, 3, 2, 10, 0, 9, 8, 7, 6, 5, 4, 3, 2};
        final int indexOfCheckDigit = 8;

        for (int i = 0; i < code.length(); i++) {
            if (i == indexOfCheckDigit) {
                continue;
            }
            int weight = 0;

            // A non-digit with no table entry, such as a lowercase letter or punctuation, keeps
            // value 0 and adds nothing to the sum.
            if (!CharHelper.isDigit(code.charAt(i))) {
                // Linear scan of the 26 entries stopping at the first exact match; 'M' at index 1
                // contributes 4 * 7 = 28.
                for (Transliteration trans : transliterations) {
                    if (trans.symbol == code.charAt(i)) {
                        weight = trans.weight;
                        break;
                    }
                }
            } else {
                weight = code.charAt(i) - 0x30;
            }
            totalSum += weight * Weights[i];
        }

        int mod = totalSum % 11;

        // A total of 351 leaves 351 % 11 = 10 and returns "X"; any other remainder is a single
        // digit 0 to 9.
        if (mod == 10) {
            return "X";
        } else {
            return DigitFormat.toDigit(mod);
        }
    }

    /**
     * Pairs a letter with its number for the scan above; matching uses == on char, so case
     * matters.
     */
    private static class Transliteration {
        public char symbol;
        public int weight;

        public Transliteration(char symbol, int weight) {
            this.symbol = symbol;
            this.weight = weight;
        }
    }

}
