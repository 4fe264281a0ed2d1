/*
 * Computes a mod 10 check digit by weighting digits 2, 1, 2, 1 from the left and adding the
 * decimal digits of any product above 9.
 */
package com.aspose.python.barcode.internal.checksum;

import com.aspose.python.barcode.internal.arrays.CharHelper;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.StringHelper;

class OpcChecksum implements ChecksumCalculator {

    private final String data;


    public OpcChecksum(String code) {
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
        int[] numbersArray = new int[code.length()];
        for (int i = 0; i < numbersArray.length; i++) {
            // Weight 2 falls on even indices counted from the left, so the leftmost digit is
            // always doubled.
            numbersArray[i] = (i % 2 == 0) ? 2 : 1;
        }

        int totalSum = 0;
        for (int i = 0; i < code.length(); i++) {
            int digit = DigitFormat.parseDigit(CharHelper.charToString(code.charAt(i))) * numbersArray[i];
            // A product of 10 or more, at most 18, contributes its digit sum: 7 doubled is 14,
            // which adds 1 + 4 = 5.
            if (digit >= 10) {
                for (char ch : StringHelper.toCharArray(DigitFormat.toDigit(digit))) {
                    totalSum += ch - 0x30;
                }
            } else {
                totalSum += digit;
            }
        }
        int checksum = totalSum % 10;
        // Data "12" sums 2 + 2 = 4 and yields 10 - 4 = 6.
        return checksum == 0 ? "0" : DigitFormat.toDigit(10 - checksum);
    }
}
