/*
 * Computes a Luhn-style mod 10 check digit: the data is reversed so the rightmost digit is doubled
 * first, and doubled values above 9 are reduced by 9.
 */
package com.aspose.python.barcode.internal.checksum;

import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.collections3.ArrayHelper;

class MsiChecksum implements ChecksumCalculator {

    private final String data;

    public MsiChecksum(String code) {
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
        char[] codeBuffer = StringHelper.toCharArray(code);
        ArrayHelper.reverse(codeBuffer);
        String singleChecksumBuffer = StringHelper.fromCharArray(codeBuffer);

        int tempSum1 = 0;
        int tempSum2 = 0;
        for (int i = 0; i < singleChecksumBuffer.length(); i++) {
            if (i % 2 == 0) {
                // Subtracting 0x30 assumes ASCII digits; any other character gives a value outside
                // 0 to 9. Example "1234" reverses to 4321, doubles 4 and 2 into 8 and 4, adds 3
                // and 1 plain, total 16.
                int temp = (singleChecksumBuffer.charAt(i) - 0x30) * 2;
                if (temp >= 10) {
                    temp -= 9;
                }

                tempSum2 += temp;
            } else {
                tempSum1 += singleChecksumBuffer.charAt(i) - 0x30;
            }
        }
        int totalSum = tempSum1 + tempSum2;
        // A total of 16 gives 10 - 6 = 4; a multiple of 10 gives "0".
        return totalSum % 10 == 0 ? "0" : DigitFormat.toDigit(10 - totalSum % 10);
    }
}
