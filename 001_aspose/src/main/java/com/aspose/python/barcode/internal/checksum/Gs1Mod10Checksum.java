/*
 * Returns null for blank data; otherwise reverses the digits and sums them in two buckets before
 * one final mod 10 step. UpcaChecksum and UpceChecksum inherit it without change.
 */
package com.aspose.python.barcode.internal.checksum;

import com.aspose.python.barcode.internal.arrays.CharHelper;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.StringHelper;

/**
 * Mod 10 check digit with weights 3 and 1, counted from the rightmost digit.
 */
class Gs1Mod10Checksum implements ChecksumCalculator {

    private final String data;

    public Gs1Mod10Checksum(String code) {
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
        int tempSum1 = 0;
        int tempSum2 = 0;
        char[] temp = StringHelper.toCharArray(code);

        // Swapping the ends in place reverses the array, so index 0 holds the rightmost digit and
        // lands in the weight-3 bucket.
        for (int i = 0; i < temp.length / 2; i++) {
            char tmp = temp[i];
            temp[i] = temp[temp.length - i - 1];
            temp[temp.length - i - 1] = tmp;
        }

        String singleChecksumBuffer = "";
        for (char ch : temp) {
            singleChecksumBuffer += ch;
        }

        for (int i = 0; i < singleChecksumBuffer.length(); i++) {
            if (i % 2 == 0) {
                tempSum1 += DigitFormat.parseDigit(CharHelper.charToString(singleChecksumBuffer.charAt(i)));
            } else {
                tempSum2 += DigitFormat.parseDigit(CharHelper.charToString(singleChecksumBuffer.charAt(i)));
            }
        }

        // The trailing % 10 turns 10 into 0: data "123" reverses to "321", giving 3 * (3 + 1) + 2
        // = 14 and 10 - 4 = 6.
        return DigitFormat.toDigit((10 - (3 * tempSum1 + tempSum2) % 10) % 10);
    }
}
