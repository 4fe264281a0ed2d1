package com.aspose.python.barcode.internal.encoder;

import com.aspose.barcode.generation.ValidationOptions;
import com.aspose.python.barcode.internal.options.MatrixOptions;
import com.aspose.python.barcode.internal.symbology2.OmniDirectionalEncoder;

/**
 * GS1 DataBar Stacked: the 96 modules of the DataBar Omnidirectional symbol split into a top row
 * (left guard, characters 1 and 2 with the left finder) and a bottom row (characters 4 and 3 with
 * the right finder), each closed by a two module guard, with a one module separator row between
 * them. Rows are separated by '\n'.
 */
public class DataBarStackedEncoder extends OmniDirectionalEncoder {
    protected static final int ROW_MODULES = 50;

    public DataBarStackedEncoder(MatrixOptions options, ValidationOptions validationOptions) {
        super(options, validationOptions);
    }

    @Override
    public String getText(String data) {
        String[] rows = splitRows(linearModules(data));
        return rows[0] + "\n" + separator(rows[0], rows[1]) + "\n" + rows[1];
    }

    /**
     * The modules of the DataBar Omnidirectional symbol for the data.
     */
    protected final String linearModules(String data) {
        return super.getText(data);
    }

    /**
     * The top and bottom rows of the stacked symbol.
     */
    protected static String[] splitRows(String modules) {
        return new String[]{modules.substring(0, 48) + "10", "10" + modules.substring(48)};
    }

    /**
     * Separator between two rows: light where both neighbours are dark, dark where both are
     * light, and alternating where they differ; the first and last four modules stay light.
     */
    private static String separator(String top, String bottom) {
        char[] sep = new char[ROW_MODULES];
        java.util.Arrays.fill(sep, '0');
        for (int i = 4; i < ROW_MODULES - 4; i++) {
            char t = top.charAt(i);
            if (t == bottom.charAt(i)) {
                sep[i] = t == '1' ? '0' : '1';
            } else {
                sep[i] = sep[i - 1] == '1' ? '0' : '1';
            }
        }
        return new String(sep);
    }
}
