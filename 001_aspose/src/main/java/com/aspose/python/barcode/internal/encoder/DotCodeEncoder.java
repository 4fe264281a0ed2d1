package com.aspose.python.barcode.internal.encoder;

import com.aspose.barcode.BarCodeException;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.options.DotCodeOptions;
import com.aspose.python.barcode.internal.symbology2.BaseEncoder2;
import com.aspose.python.barcode.internal.symbology2.MatrixMaskEncoder;

/**
 * DotCode encoder: turns the code text into DotCode codewords (AIM DotCode specification) with
 * code sets A, B and C, Upper Shift for the characters 128 to 255 and FNC1 for char 256 (the GS1
 * separator), picks the symbol size (the rows and columns of the options, else a width to height
 * ratio near 3 to 2), pads with Latch B codewords, and has MatrixMaskEncoder build the masked
 * dot matrix, which it emits one line per row ('1' a dot).
 */
public class DotCodeEncoder extends BaseEncoder2 {
    /**
     * When false, the code text is GS1 data that a subclass has prepared (GS1 DotCode joins its
     * elements with char 256 and sets the encoded text itself): it is kept as the encoded text,
     * and its leading digit pairs mark the symbol as GS1.
     */
    protected boolean encodeEnabled = true;

    private static final int CODE_SET_A = 0, CODE_SET_B = 1, CODE_SET_C = 2;
    private static final int LATCH_A_FROM_C = 101, LATCH_A_FROM_B = 102, LATCH_B_FROM_A = 102, LATCH_B_FROM_C = 106,
            LATCH_C = 106, FNC1 = 107, UPPER_SHIFT_A = 110, UPPER_SHIFT_B = 111, PAD = 106;

    private final DotCodeOptions options;

    public DotCodeEncoder(DotCodeOptions options) {
        super(options);
        this.options = options;
    }

    @Override
    public String getText(String codeText) {
        if (encodeEnabled)
            setEncodedText(codeText);
        StringBuilder codewords = encodeCodewords(codeText, !encodeEnabled);
        int[] size = symbolSize(codewords.length());
        int rows = size[0], columns = size[1];
        int dots = rows * columns / 2;
        // Latch B codewords fill the dots that whole codewords (and their check codewords) can take.
        while ((codewords.length() + 1 + (codewords.length() + 1) / 2 + 3) * 9 + 2 <= dots)
            codewords.append((char) PAD);
        if ((codewords.length() + codewords.length() / 2 + 3) * 9 + 2 > dots)
            throw new BarCodeException("The codetext is too long for " + rows + " rows and " + columns + " columns of DotCode.");
        boolean[][] matrix = MatrixMaskEncoder.encodeMatrix(codewords.toString(), columns, rows);
        // The matrix is the mirror image of the printed symbol, across the axis that keeps the dot
        // grid: its placement runs from the bottom row where the row count is odd, from the left
        // column where it is even.
        MutableText text = new MutableText();
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                boolean dot = rows % 2 == 1 ? matrix[rows - 1 - row][column] : matrix[row][columns - 1 - column];
                text.append(dot ? '1' : '0');
            }
            text.append('\n');
        }
        return text.toString();
    }

    /** The value of the character in code set A (ASCII 32 to 95, then 0 to 31), -1 when A lacks it. */
    private static int valueInA(int c) {
        if (c >= 32 && c <= 95)
            return c - 32;
        return c < 32 ? c + 64 : -1;
    }

    /** The value of the character in code set B (ASCII 32 to 127, then tab, FS, GS and RS), -1 when B lacks it. */
    private static int valueInB(int c) {
        if (c >= 32 && c <= 127)
            return c - 32;
        switch (c) {
            case 9:
                return 97;
            case 28:
                return 98;
            case 29:
                return 99;
            case 30:
                return 100;
            default:
                return -1;
        }
    }

    private static boolean isDigit(String text, int i) {
        return i < text.length() && text.charAt(i) >= '0' && text.charAt(i) <= '9';
    }

    /**
     * The codewords, one char each: the symbol starts in code set C, where digit pairs stay; a
     * leading pair marks GS1 data, so other data gets an FNC1 before it, and GS1 data drops its
     * leading FNC1. Other characters latch to B, or to A for the control characters B lacks and
     * for those whose B values would start a macro at the start.
     */
    private static StringBuilder encodeCodewords(String text, boolean gs1) {
        StringBuilder codewords = new StringBuilder();
        int set = CODE_SET_C;
        if (gs1 && text.length() > 0 && text.charAt(0) == 256)
            text = text.substring(1);
        else if (!gs1 && isDigit(text, 0) && isDigit(text, 1))
            codewords.append((char) FNC1);
        for (int i = 0; i < text.length(); i++) {
            int c = text.charAt(i);
            if (c == 256) {
                codewords.append((char) FNC1);
            } else if (isDigit(text, i) && isDigit(text, i + 1)) {
                if (set != CODE_SET_C)
                    codewords.append((char) LATCH_C);
                set = CODE_SET_C;
                codewords.append((char) ((c - '0') * 10 + text.charAt(++i) - '0'));
            } else if (c > 255) {
                throw new BarCodeException("DotCode can't encode the character '" + (char) c + "'.");
            } else if (c > 127) {
                boolean inA = valueInA(c - 128) >= 0;
                codewords.append((char) (inA ? UPPER_SHIFT_A : UPPER_SHIFT_B));
                codewords.append((char) (inA ? valueInA(c - 128) : valueInB(c - 128)));
            } else if (set == CODE_SET_A && valueInA(c) >= 0 || valueInB(c) < 0 || valueInB(c) >= 97 && i == 0) {
                if (set != CODE_SET_A)
                    codewords.append((char) (set == CODE_SET_C ? LATCH_A_FROM_C : LATCH_A_FROM_B));
                set = CODE_SET_A;
                codewords.append((char) valueInA(c));
            } else {
                if (set != CODE_SET_B)
                    codewords.append((char) (set == CODE_SET_C ? LATCH_B_FROM_C : LATCH_B_FROM_A));
                set = CODE_SET_B;
                codewords.append((char) valueInB(c));
            }
        }
        return codewords;
    }

    /**
     * Rows and columns: those of the options where set (5 or more); the other one, or both for a
     * width to height ratio near 3 to 2, the least that holds the codewords with their check
     * codewords, rows plus columns odd.
     */
    private int[] symbolSize(int dataCount) {
        int area = ((dataCount + 3 + dataCount / 2) * 9 + 2) * 2;
        int rows = options.getRows() >= 5 ? options.getRows() : -1;
        int columns = options.getColumns() >= 5 ? options.getColumns() : -1;
        if (rows < 0 && columns < 0) {
            double height = Math.sqrt(area / 1.5), width = Math.sqrt(area * 1.5);
            rows = (int) height;
            columns = (int) width;
            if ((rows + columns) % 2 == 1) {
                if (rows * columns < area) {
                    rows++;
                    columns++;
                }
            } else if (height * columns < width * rows) {
                columns++;
                if (rows * columns < area) {
                    columns--;
                    rows++;
                    if (rows * columns < area)
                        columns += 2;
                }
            } else {
                rows++;
                if (rows * columns < area) {
                    rows--;
                    columns++;
                    if (rows * columns < area)
                        rows += 2;
                }
            }
        }
        if (columns < 0) {
            columns = Math.max(5, (area + rows - 1) / rows);
            if ((columns + rows) % 2 == 0)
                columns++;
        }
        if (rows < 0) {
            rows = Math.max(5, (area + columns - 1) / columns);
            if ((rows + columns) % 2 == 0)
                rows++;
        }
        return new int[]{rows, columns};
    }
}
