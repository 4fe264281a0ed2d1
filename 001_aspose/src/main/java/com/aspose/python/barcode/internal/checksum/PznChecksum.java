/*
 * Computes a mod 11 check value with weights rising by one per position from the left.
 */
package com.aspose.python.barcode.internal.checksum;

import com.aspose.python.barcode.internal.arrays.CharHelper;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.StringHelper;

class PznChecksum implements ChecksumCalculator {

    private final String data;

    public PznChecksum(String code) {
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
        int totalSum = 0;
        int position = 1;

        // Six-digit data starts its weights at 2 instead of 1, so the last weight is 7 for both
        // six and seven digits.
        if (6 == code.length()) {
            position = 2;
        }

        for (int i = 0; i < code.length(); i++) {
            totalSum += DigitFormat.parseDigit(CharHelper.charToString(code.charAt(i))) * (i + position);
        }

        // Example "123456": weights 2 to 7 give 112, and 112 % 11 = 2.
        return DigitFormat.toDigit(totalSum % 11);
    }
}
