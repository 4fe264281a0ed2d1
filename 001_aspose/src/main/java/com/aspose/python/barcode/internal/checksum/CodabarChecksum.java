/*
 * Computes one Codabar check character: either a mod 16 sum of every character index, or a mod 10
 * doubling sum that skips the first and last characters, with CodabarEncoder converting between
 * characters and indices.
 */
package com.aspose.python.barcode.internal.checksum;

import com.aspose.barcode.generation.CodabarChecksumMode;
import com.aspose.python.barcode.internal.arrays.CharHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.symbology.CodabarEncoder;

public class CodabarChecksum implements ChecksumCalculator {

    private final String data;

    /**
     * MOD_16 unless the two-argument constructor chooses otherwise; any mode other than MOD_10
     * takes the mod 16 path.
     */
    private final CodabarChecksumMode checksumMode;

    public CodabarChecksum(String code) {
        data = code;
        this.checksumMode = CodabarChecksumMode.MOD_16;
    }

    public CodabarChecksum(String code, CodabarChecksumMode checksumMode) {
        data = code;
        this.checksumMode = checksumMode;
    }

    @Override
    public String calculate() {
        if (data == null || "".equals(StringHelper.trim(data))) {
            return null;
        }

        int result = 0;
        if (checksumMode == CodabarChecksumMode.MOD_10) {
            result = calculateMod10(data);
        } else {
            result = calculateMod16(data);
        }
        return CharHelper.charToString(CodabarEncoder.charFromIndex(result));
    }

    private int calculateMod16(String code) {
        int sum = 0;
        char[] codeCharArray = StringHelper.toCharArray(code);

        for (int i = 0; i < codeCharArray.length; i++) {
            sum += CodabarEncoder.indexFromChar(codeCharArray[i]);
        }

        // The outer % 16 maps a full 16 to 0: an index sum of 35 gives 35 % 16 = 3 and check 13,
        // while a sum of 32 gives 0.
        return (16 - (sum % 16)) % 16;
    }

    private int calculateMod10(String code) {
        int sum = 0;
        char[] codeCharArray = StringHelper.toCharArray(code);

        // start and stop characters are skipped
        for (int i = 1; i < codeCharArray.length - 1; i++) {
            int ch = CodabarEncoder.indexFromChar(codeCharArray[i]);

            // Odd indices are doubled and reduced by 9 when above 9, so an index value of 7
            // becomes 14 and then 5; data under three characters sums to 0 and yields check 0.
            if (i % 2 != 0) {
                ch = 2 * ch;
                if (ch >= 10) {
                    ch -= 9;
                }
            }
            sum += ch;
        }

        return (10 - (sum % 10)) % 10;
    }
}
