package com.aspose.python.barcode.internal.encoder;

import com.aspose.barcode.generation.ValidationOptions;
import com.aspose.python.barcode.internal.options.MatrixOptions;

/**
 * GS1 DataBar Stacked Omnidirectional: the rows of DataBar Stacked with three separator rows
 * between them. The outer separators complement their neighbouring row, except over the finder
 * patterns, where the light modules of the finder alternate; the middle one alternates light and
 * dark. The first and last four modules of every separator stay light.
 */
public class DataBarStackedOmniEncoder extends DataBarStackedEncoder {
    public DataBarStackedOmniEncoder(MatrixOptions options, ValidationOptions validationOptions) {
        super(options, validationOptions);
    }

    @Override
    public String getText(String data) {
        String[] rows = splitRows(linearModules(data));
        char[] middle = new char[ROW_MODULES];
        java.util.Arrays.fill(middle, '0');
        for (int i = 5; i < ROW_MODULES - 4; i += 2) {
            middle[i] = '1';
        }
        return rows[0] + "\n" + complement(rows[0], 18, 33) + "\n" + new String(middle) + "\n"
                + complement(rows[1], 17, 32) + "\n" + rows[1];
    }

    /**
     * Complement of a row; from finderStart to finderEnd, the dark modules get a light separator
     * and runs of light modules alternate, starting with dark.
     */
    private static String complement(String row, int finderStart, int finderEnd) {
        char[] sep = new char[ROW_MODULES];
        java.util.Arrays.fill(sep, '0');
        for (int i = 4; i < ROW_MODULES - 4; i++) {
            sep[i] = row.charAt(i) == '1' ? '0' : '1';
        }
        boolean dark = true;
        for (int i = finderStart; i < finderEnd; i++) {
            if (row.charAt(i) == '1') {
                sep[i] = '0';
                dark = true;
            } else {
                sep[i] = dark ? '1' : '0';
                dark = !dark;
            }
        }
        return new String(sep);
    }
}
