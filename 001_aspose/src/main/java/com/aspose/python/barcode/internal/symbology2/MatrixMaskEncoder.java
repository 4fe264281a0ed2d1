/*
 * Builds a boolean module matrix for text by trying four pattern ids and keeping the one
 * maskPenalty scores highest. For each id, buildCodewords shifts the characters, and
 * addErrorCorrection appends Reed-Solomon codewords computed over interleaved blocks. placeModules
 * then writes the bits into a height-by-width grid on cells where row plus column is even, filling
 * six corner cells from the buffer's last six bits. When the best score is low, corner-filled
 * copies of all four candidates are scored as well. The penalty helpers only read the matrix.
 */
package com.aspose.python.barcode.internal.symbology2;

import com.aspose.python.barcode.internal.arrays.ObjectConverter;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.codewords.CodewordTables;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.reedsolomon.GaloisField;
import com.aspose.python.barcode.internal.reedsolomon.ReedSolomonEncoder;

import java.util.Arrays;

public class MatrixMaskEncoder {

    /**
     * Encodes the input text into a matrix.
     */
    public static boolean[][] encodeMatrix(String text, int width, int height) {
        // masks keeps insertion order, so selectedPattern indexes it directly. Entries 0 to 3 are
        // the plain candidates and entries 4 to 7 their corner-filled copies, in the same order.
        int numberOfMasks = 4;
        GenericList2<boolean[][]> masks = new GenericList2<boolean[][]>();
        int maskScore = Integer.MIN_VALUE;
        int selectedPattern = -1;
        for (int i = 0; i < numberOfMasks; i++) {
            int[] codewords = addErrorCorrection(buildCodewords(i, text));
            boolean[][] mask = placeModules(i, codewords, width, height);
            masks.add(mask);
            int score = maskPenalty(mask);
            // The best score starts at Integer.MIN_VALUE, so even the Integer.MIN_VALUE + 1 that
            // maskPenalty returns for an empty edge replaces the -1 index on the first candidate.
            if (score > maskScore) {
                maskScore = score;
                selectedPattern = i;
            }
        }
        // The second pass runs only when the best score is at most half the module count, for
        // example 50 or less for a 10 by 10 grid.
        if (maskScore <= (height * width) / 2) {
            for (int i = 0; i < numberOfMasks; i++) {
                // Rows are copied one by one so that setting corners here leaves the stored plain
                // candidate unchanged.
                boolean[][] auxMask = new boolean[masks.getAt(i).length][];
                for (int i1 = 0; i1 < auxMask.length; i1++) {
                    auxMask[i1] = Arrays.copyOf(masks.getAt(i)[i1],
                            masks.getAt(i)[i1].length);
                }
                // These six cells are the same six corner positions that placeModules fills from
                // the last buffer bits for this height parity. The copy therefore differs only in
                // having every corner forced on.
                if ((height % 2) == 1) {
                    // Place "missing corners"
                    auxMask[0][0] = true;
                    auxMask[height - 1][0] = true;
                    auxMask[1][width - 1] = true;
                    auxMask[height - 2][width - 1] = true;
                    auxMask[0][width - 2] = true;
                    auxMask[height - 1][width - 2] = true;
                } else {
                    // Place "missing corners"
                    auxMask[height - 2][0] = true;
                    auxMask[height - 2][width - 1] = true;
                    auxMask[height - 1][1] = true;
                    auxMask[height - 1][width - 2] = true;
                    auxMask[0][0] = true;
                    auxMask[0][width - 1] = true;
                }
                masks.add(auxMask);
                int score = maskPenalty(auxMask);
                if (score > maskScore) {
                    maskScore = score;
                    selectedPattern = i + 4;
                }
            }
        }
        return masks.getAt(selectedPattern);
    }

    /**
     * Appends the error correction codewords to the specified data codewords.
     */
    private static int[] addErrorCorrection(int[] encoded_data) {
        GaloisField gf = GaloisField.getInstance113();
        ReedSolomonEncoder rs = new ReedSolomonEncoder(gf);
        // The number of error codewords grows with the data as 3 + (n - 1) / 2. For example, 5
        // data codewords get 3 + 2 = 5 error codewords, 10 in total.
        int ec_length = 3 + (encoded_data.length - 1) / 2;
        int[] ec_data = new int[encoded_data.length + ec_length];
        System.arraycopy(encoded_data, 0, ec_data, 0, encoded_data.length);
        int field_size = gf.getSize();
        // This is the ceiling of the total length over field_size - 1, so no block holds more than
        // field_size - 1 codewords.
        int num_ecc_blocks = (encoded_data.length + ec_length + field_size - 2)
                / (field_size - 1);
        for (int i = 0; i < num_ecc_blocks; i++) {
            // Data is dealt round-robin: block i takes codewords i, i + blocks, i + 2 * blocks and
            // so on. Its data length is the ceiling of (n - i) / blocks, and its full length is
            // computed the same way over data plus error codewords.
            int block_data_length = (encoded_data.length - i + num_ecc_blocks - 1)
                    / num_ecc_blocks;
            int block_length = (encoded_data.length + ec_length - i + num_ecc_blocks - 1)
                    / num_ecc_blocks;
            int block_ec_length = block_length - block_data_length;
            // The block holds its data at the front and block_ec_length trailing slots. rs.encode
            // is given that count, and the trailing entries are copied back into ec_data on the
            // same stride, following all data positions.
            int[] ec_block = new int[block_length];
            // set block data
            for (int j = 0; j < block_data_length; j++)
                ec_block[j] = encoded_data[i + j * num_ecc_blocks];
            // encode for error correction
            rs.encode(ec_block, block_ec_length);
            // set correction data
            for (int j = block_data_length; j < block_length; j++)
                ec_data[i + j * num_ecc_blocks] = ec_block[j];
        }
        return ec_data;
    }

    /**
     * Calculates the penalty for the specified matrix for its masking
     */
    public static int maskPenalty(boolean[][] matrix) {
        // Higher is better. The score is the smallest of four edge-slot measures, minus the square
        // of the isolated checkerboard cell count, minus the clear-run penalties of interior
        // columns and rows.
        int height = matrix.length;
        int width = matrix[0].length;
        int pen_rows = horizontalRunPenalty(matrix) + verticalRunPenalty(matrix);
        int pen_slot = 0;
        int first_slot_row = -1;
        int last_slot_row = -1;
        // Counts set modules on even rows of column 0. The measure is (count + distance from first
        // to last hit) times width; for example, hits at rows 0 and 4 with width 10 give (2 + 4) *
        // 10 = 60.
        for (int row = 0; row < height; row += 2) {
            if (matrix[row][0]) {
                if (first_slot_row < 0)
                    first_slot_row = row;
                last_slot_row = row;
                pen_slot += 1;
            }
        }
        // An edge with no set module on its slots makes the matrix unusable. This is returned as
        // Integer.MIN_VALUE + 1, at the very bottom of the int range.
        if (pen_slot == 0)
            return Integer.MIN_VALUE + 1;
        int pen_slot_min = (pen_slot + (last_slot_row - first_slot_row)) * width;
        int pen_slot_32 = 0;
        // Only first_slot_row needs resetting: if nothing is hit, the method returns early, and
        // any hit overwrites last_slot_row.
        first_slot_row = -1;
        // The right column is checked on rows of the same parity as height - 1, starting at height
        // & 1, and scaled by width like column 0.
        for (int row = height & 1; row < height; row += 2) {
            if (matrix[row][width - 1]) {
                if (first_slot_row < 0)
                    first_slot_row = row;
                last_slot_row = row;
                pen_slot_32 += 1;
            }
        }
        if (pen_slot_32 == 0)
            return Integer.MIN_VALUE + 1;
        int pen_slot_32_min = (pen_slot_32 + (last_slot_row - first_slot_row)) * width;
        if (pen_slot_32_min < pen_slot_min)
            pen_slot_min = pen_slot_32_min;
        pen_slot_32 = 0;
        int first_slot_col = -1;
        int last_slot_col = -1;
        // The top row repeats the measure along even columns, scaled by height instead of width.
        for (int col = 0; col < width; col += 2) {
            if (matrix[0][col]) {
                if (first_slot_col < 0)
                    first_slot_col = col;
                last_slot_col = col;
                pen_slot_32 += 1;
            }
        }
        if (pen_slot_32 == 0)
            return Integer.MIN_VALUE + 1;
        int pen_slot_32_min_1 = (pen_slot_32 + (last_slot_col - first_slot_col)) * height;
        if (pen_slot_32_min_1 < pen_slot_min)
            pen_slot_min = pen_slot_32_min_1;
        pen_slot_32 = 0;
        first_slot_col = -1;
        // The bottom row starts at width & 1, so its checked columns share parity with width - 1.
        for (int col = width & 1; col < width; col += 2) {
            if (matrix[height - 1][col]) {
                if (first_slot_col < 0)
                    first_slot_col = col;
                last_slot_col = col;
                pen_slot_32 += 1;
            }
        }
        if (pen_slot_32 == 0)
            return Integer.MIN_VALUE + 1;
        int pen_slot_32_min_2 = (pen_slot_32 + (last_slot_col - first_slot_col)) * height;
        if (pen_slot_32_min_2 < pen_slot_min)
            pen_slot_min = pen_slot_32_min_2;
        // Counts cells with row and column of equal parity whose four diagonal neighbours are all
        // off. Such a cell counts if it is off itself, or if all four cells two steps away in line
        // are off. Out-of-range positions read as off through getModule. The count is squared, so
        // 3 such cells cost 9.
        int pen_colors = 0;
        for (int col = 0; col < width; col += 1) {
            for (int row = col & 1; row < height; row += 2) {
                if (!getModule(matrix, row - 1, col - 1)
                        && !getModule(matrix, row + 1, col - 1)
                        && !getModule(matrix, row - 1, col + 1)
                        && !getModule(matrix, row + 1, col + 1)) {
                    if (!getModule(matrix, row, col)
                            || (!getModule(matrix, row - 2, col)
                                    && !getModule(matrix, row, col - 2)
                                    && !getModule(matrix, row + 2, col) && !getModule(
                                        matrix, row, col + 2)))
                        pen_colors += 1;
                }
            }
        }
        int pen_colors_max = pen_colors * pen_colors;
        return pen_slot_min - pen_colors_max - pen_rows;
    }

    /**
     * Returns the current value for the specified module position in the
     * specified matrix
     */
    public static boolean getModule(boolean[][] matrix, int row, int col) {
        // Positions outside the matrix read as off, so neighbour checks at the edges need no
        // special case.
        if (row >= 0 && col >= 0 && row < matrix.length
                && col < matrix[0].length)
            return matrix[row][col];
        else
            return false;
    }

    /**
     * Calculates the horizontal run penalty for the specified matrix
     */
    public static int horizontalRunPenalty(boolean[][] matrix) {
        // Scans interior columns 1 to width - 2. A run of k adjacent clear columns costs height to
        // the power k; for example, with height 5 two adjacent clear columns cost 25. Each run is
        // added when a non-clear column ends it, or at the return for a trailing run.
        int pen_rows = 0;
        int
                linewidth = 0;
        for (int col = 1; col < matrix[0].length - 1; col += 1) {
            if (isColumnClear(matrix, col)) {
                if (linewidth == 0)
                    linewidth = matrix.length;
                else
                    linewidth *= matrix.length;
            } else {
                pen_rows += linewidth;
                linewidth = 0;
            }
        }
        return pen_rows + linewidth;
    }

    /**
     * Calculates the vertical run penalty for the specified matrix
     */
    public static int verticalRunPenalty(boolean[][] matrix) {
        // Mirrors horizontalRunPenalty over interior rows: a run of k adjacent clear rows costs
        // width to the power k.
        int pen_rows = 0;
        int
                linewidth = 0;
        for (int row = 1; row < matrix.length - 1; row += 1) {
            if (isRowClear(matrix, row)) {
                if (linewidth == 0)
                    linewidth = matrix[0].length;
                else
                    linewidth *= matrix[0].length;
            } else {
                pen_rows += linewidth;
                linewidth = 0;
            }
        }
        return pen_rows + linewidth;
    }

    /**
     * Determines whether the specified row in the specified matrix contains any
     * data cells
     */
    public static boolean isRowClear(boolean[][] matrix, int row) {
        // Checks only cells where row + col is even, the cells placeModules uses for ordinary data
        // bits.
        for (int col = row & 1; col < matrix[0].length; col += 2) {
            if (matrix[row][col])
                return false;
        }
        return true;
    }

    /**
     * Determines whether the specified column in the specified matrix contains
     * any data cells
     */
    public static boolean isColumnClear(boolean[][] matrix, int col) {
        // Uses the same parity rule as isRowClear, starting at row col & 1 so that row + col stays
        // even.
        for (int row = col & 1; row < matrix.length; row += 2) {
            if (matrix[row][col])
                return false;
        }
        return true;
    }

    /**
     * Builds the codewords string
     */
    private static int[] buildCodewords(int pattern_id, String message) {
        int pattern_step = CodewordTables.patternSteps[pattern_id];
        int[] encoded_data = new int[message.length() + 1];
        encoded_data[0] = pattern_id;
        // Each character is shifted by pattern_step times its index and reduced modulo 113, while
        // slot 0 keeps the pattern id. For example, with a step of 10 the character 'A' (65) at
        // index 12 gives (65 + 120) % 113 = 72.
        for (int i = 0; i < message.length(); i++)
            encoded_data[i + 1] = (message.charAt(i) + pattern_step * i) % 113;
        return encoded_data;
    }

    /**
     * Places data modules into the specified matrix for given codewords
     */
    private static boolean[][] placeModules(int pattern_id, int[] encoded_data,
                                            int width, int height) {
        MutableText buffer = new MutableText();
        // The buffer starts with the pattern id as a two-character bit string. The loop below
        // starts at 1 because encoded_data[0], the id, is already written.
        buffer.append(StringHelper.padRight(
                ObjectConverter.formatIntRadix(pattern_id, 2), 2, '0'));
        String[] ccword = CodewordTables.bitPatterns;
        for (int i = 1; i < encoded_data.length; i++) {
            // Each codeword indexes CodewordTables.bitPatterns, so every codeword must stay below
            // that table's length.
            buffer.append(ccword[encoded_data[i]]);
        }
        int length = buffer.getLength();
        // length is fixed before the loop, so a shorter buffer is padded with '1' to exactly
        // (width * height) / 2 characters, for example 50 for 10 by 10. A longer buffer is left as
        // it is.
        for (int i = 0; i < (width * height) / 2 - length; i++) {
            buffer.append('1');
        }
        boolean is_odd = (height % 2) == 1;

        boolean[][] matrix = new boolean[height][width];

        int index = 0;
        // corner position of the current module, or -1 for an ordinary module
        int pos = -1;
        // the last 6 bits of the buffer fill the corner modules
        int corner = buffer.getLength() - 6;
        // Odd heights fill row by row from the top. Even heights fill column by column from the
        // right edge, top to bottom within each column, using a different set of six corner cells.
        if (is_odd) {
            for (int row = 0; row < height; row += 1) {
                for (int col = 0; col < width; col += 1) {
                    if (row == height - 1 && col == width - 2) {
                        pos = 0;
                    } else if (row == 0 && col == width - 2) {
                        pos = 1;
                    } else if (row == height - 2 && col == width - 1) {
                        pos = 2;
                    } else if (row == 1 && col == width - 1) {
                        pos = 3;
                    } else if (row == height - 1 && col == 0) {
                        pos = 4;
                    } else if (row == 0 && col == 0) {
                        pos = 5;
                    }

                    // A corner cell takes buffer bit corner + pos and does not advance index, and
                    // pos is reset for the next cell. Other cells read the next bit only where row
                    // + col is even; the remaining cells stay false.
                    if (pos >= 0) {
                        matrix[row][col] = buffer.getChar(corner + pos) == '1';
                        pos = -1;
                    } else if ((row + col) % 2 == 0) {
                        matrix[row][col] = buffer.getChar(index) == '1';
                        index++;
                    }
                }
            }
        } else {
            for (int col = width - 1; col >= 0; col -= 1) {
                for (int row = 0; row < height; row += 1) {
                    if (row == height - 2 && col == 0) {
                        pos = 0;
                    } else if (row == height - 2 && col == width - 1) {
                        pos = 1;
                    } else if (row == height - 1 && col == 1) {
                        pos = 2;
                    } else if (row == height - 1 && col == width - 2) {
                        pos = 3;
                    } else if (row == 0 && col == 0) {
                        pos = 4;
                    } else if (row == 0 && col == width - 1) {
                        pos = 5;
                    }

                    if (pos >= 0) {
                        matrix[row][col] = buffer.getChar(corner + pos) == '1';
                        pos = -1;
                    } else if ((row + col) % 2 == 0) {
                        matrix[row][col] = buffer.getChar(index) == '1';
                        index++;
                    }
                }
            }
        }
        return matrix;
    }

    // Score of a matrix that cannot be used
    private static final int MIN_SCORE = -2147483647;
}
