/*
 * Computes a mod 10 check digit with weights alternating 3 and 1, placed so the rightmost digit
 * always gets 3; the 2-of-5 and ITF calculators inherit it.
 */
package com.aspose.python.barcode.internal.checksum;

import com.aspose.python.barcode.internal.arrays.CharHelper;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.StringHelper;

class Standard2Of5Checksum implements ChecksumCalculator {

    private final String data;

    public Standard2Of5Checksum(String code) {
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
        int sum = 0;

        int[] modArray = new int[code.length()];

        // Filled from the right, so which digits get 3 depends on the length: four digits get 1,
        // 3, 1, 3.
        for (int i = modArray.length - 1; i >= 0; i--) {
            if (i == modArray.length - 1) {
                modArray[i] = 3;
            } else {
                modArray[i] = modArray[i + 1] == 3 ? 1 : 3;
            }
        }

        for (int i = 0; i < code.length(); i++) {
            sum += DigitFormat.parseDigit(CharHelper.charToString(code.charAt(i))) * modArray[i];
        }

        int digitSum = sum % 10;
        // Data "123" gives 1*3 + 2*1 + 3*3 = 14 and check 6; a sum ending in 0 gives "0".
        return digitSum == 0 ? "0" : DigitFormat.toDigit(10 - digitSum);
    }
}
