/*
 * Computes a mod 11 check digit from exactly the first eight characters with fixed weights,
 * mapping remainders 1 and 0 to digits 0 and 5.
 */
package com.aspose.python.barcode.internal.checksum;

import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.StringHelper;

class SwissPostParcelChecksum implements ChecksumCalculator {

    private final String data;

    public SwissPostParcelChecksum(String code) {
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
        String value = code;
        int[] weights = new int[]{8, 6, 4, 2, 3, 5, 9, 7};
        int result, sum = 0;

        // Data shorter than eight characters throws StringIndexOutOfBoundsException from charAt;
        // characters after the eighth are ignored.
        for (int i = 0; i < weights.length; i++) {
            sum += (value.charAt(i) - 0x30) * weights[i];
        }
        // Equals 11 - sum % 11 for non-negative sums: "12345678" sums to 204, remainder 6, result
        // 5.
        result = 11 - (sum - (sum / 11) * 11);

        if (result == 10) {
            result = 0;
        }

        if (result == 11) {
            result = 5;
        }
        return DigitFormat.toDigit(result);
    }

}
