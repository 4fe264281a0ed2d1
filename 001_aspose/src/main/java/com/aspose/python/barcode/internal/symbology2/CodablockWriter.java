/*
 * Turns input text into a multi-row bit layout. The text is encoded by DataBarExpandedEncoder,
 * grouped into codewords, and cut into rows of up to rowCount*3 groups and 49*rowCount bits. Each
 * row is then possibly reversed, given separator offsets and framed. getText drives the flow:
 * splitRows fills a list of CodablockRow objects, and joinRows renders them with a RowInterleaver
 * line between each adjacent pair. The row count comes from computeRowCount on the first encoding
 * and stays in use even when the text is encoded a second time.
 */
package com.aspose.python.barcode.internal.symbology2;

import com.aspose.python.barcode.internal.codewords.CodewordList;
import com.aspose.python.barcode.internal.codewords.CodewordGroupList;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.databar.DataBarExpandedEncoder;
import com.aspose.python.barcode.internal.databar.DataBarExpandedEncoder2;
import com.aspose.python.barcode.internal.separator.RowInterleaver;
import com.aspose.python.barcode.internal.options.MatrixOptions;
import com.aspose.python.barcode.internal.util.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CodablockWriter extends BaseEncoder2 {
    /**
     * Per-row working state filled by splitRows: the row's codeword groups, its bit text, the
     * separator offsets and whether the row was flipped. joinRows reads the text, offsets and
     * reversed flag.
     */
    private class CodablockRow {
        public CodablockRow() {
        }

        CodewordGroupList codewords = new CodewordGroupList();
        String text = StringHelper.empty;
        int[] offsets = {};
        boolean reversed = false;
    }

    /**
     * Set from the options' auto-size flag and passed as the checksum argument of every
     * DataBarExpandedEncoder.encode call.
     */
    protected boolean withChecksum = false;
    /**
     * Set from the options' rotated flag and passed as the extended argument of every encode call.
     */
    protected boolean withExtended = false;
    /**
     * Requested columns and rows. A value of zero or less counts as not set, and computeRowCount
     * then falls back to its defaults.
     */
    protected int columns;
    protected int rows;
    protected com.aspose.barcode.generation.Gs1ValidationLevel mode;

    public CodablockWriter(MatrixOptions barcode, com.aspose.barcode.generation.ValidationOptions validationOptions) {
        super(barcode);
        this.withChecksum = barcode.getAutoSize();
        this.withExtended = barcode.getRotated();
        this.columns = barcode.getColumns();
        this.rows = barcode.getRows();
        this.mode = validationOptions.getLevel();
    }

    @Override
    public String getText(String inputText) {
        String encodedText = DataBarExpandedEncoder.encode(inputText, this.withChecksum, this.withExtended, this.mode);
        int length = encodedText.length();
        // Estimated codeword count, one per 12 encoded characters plus one. For example, 24 or 25
        // characters give 3, and an empty result gives 1.
        int codewordsLength = ((length / 12) + 1);

        int rowCount = computeRowCount(codewordsLength, this.columns, this.rows);
        // Codewords in the last pair of rows, with an exact multiple counted as a full pair. With
        // rowCount 2, 7 codewords give 3 and 8 give 4.
        int rr = codewordsLength % (rowCount * 2);
        if (0 == rr) {
            rr = rowCount * 2;
        }

        // re-encode when the last row pair would hold fewer than two codewords
        if (rr < 2) {
            // The extra argument is the count estimated from the first encoding, and rowCount from
            // that estimate is kept.
            encodedText = DataBarExpandedEncoder.encode(inputText, this.withChecksum, this.withExtended, codewordsLength, this.mode);
            codewordsLength = (encodedText.length() / 12) + 1;
        }

        CodewordGroupList codewords = DataBarExpandedEncoder2.encodeBinaryData(encodedText);
        // splitRows must run first because it sets the text, offsets and reversed flags that
        // joinRows reads.
        List<CodablockRow> rows = splitRows(codewords, rowCount);
        return joinRows(rows);
    }

    /**
     * Works in two passes. The first slices groups and bits into rows. The second reverses,
     * offsets and frames each row, and it needs rows.size() to find the last row for the prefix
     * test.
     */
    private List<CodablockRow> splitRows(CodewordGroupList codewords, int rowCount) {
        List<CodablockRow> rows = new ArrayList<CodablockRow>();
        String text = DataBarExpandedEncoder2.toAlternatingBits(codewords, '0');
        // Each row takes 49*rowCount bits, for example 98 with rowCount 2, and the last row takes
        // whatever remains.
        int bitCount = 49;

        // rows
        for (int y = 0; y < codewords.size(); y += rowCount * 3) {
            // y steps over group indices, not row numbers. With rowCount 2, 14 groups become rows
            // of 6, 6 and 2 groups.
            CodablockRow row = new CodablockRow();
            int end = y + rowCount * 3;
            if (codewords.size() < end) {
                end = codewords.size();
            }

            for (int x = y; x < end; ++x) {
                row.codewords.add(codewords.get(x));
            }

            int len = Math.min(bitCount * rowCount, text.length());
            row.text = StringHelper.substringRange(text, 0, len);
            text = StringHelper.removeRange(text, 0, len);
            rows.add(row);
        }

        // codewords, reverse and offset
        for (int y = 0; y < rows.size(); ++y) {
            CodablockRow row = rows.get(y);
            // Number of started triples of groups, so 7 groups give 3 columns.
            int columns = row.codewords.size() / 3;
            if (0 != row.codewords.size() % 3) {
                columns++;
            }

            // True when the last triple is partial. computeRowValues combines it with row.reversed
            // to choose where the offsets start.
            boolean reversed = 0 != row.codewords.size() % 3;
            // even row
            if (0 == columns % 2 && 0 == (y + 1) % 2) {
                // reverse codewords
                row.reversed = true;
                row.codewords = reverseRows(row.codewords);
                // reverse text
                row.text = TextUtils.reverse(row.text);
            }

            // The extra leading '0' goes only on the final row when that row is second, fourth and
            // so on, was not reversed, and rowCount is even.
            boolean addPrefix = !row.reversed && 0 == (y + 1) % 2 && 0 == rowCount % 2 && rows.size() - 1 == y;

            // calculate offsets
            row.offsets = computeRowValues(row.codewords, rowCount, row.reversed, reversed);
            // Offsets shift by the two characters of "01", plus one more when the extra '0' is
            // prepended, so they line up with the final text.
            int prefixLength = "01".length();
            if (addPrefix) {
                prefixLength++;
            }

            // add prefix
            // offset value by the prefix length
            row.offsets = addOffset(row.offsets, prefixLength);
            // add prefix to text
            row.text = DataBarExpandedEncoder2.addFrameBits(row.text);
            if (addPrefix) {
                row.text = '0' + row.text;
            }
        }

        return rows;
    }

    /**
     * Lines are emitted in row order. Between each row and the next, RowInterleaver builds a
     * separator from both rows' unpadded text, offsets and reversed flags. So n rows yield 2n−1
     * lines, with no trailing newline.
     */
    private String joinRows(List<CodablockRow> rows) {
        String result = "";
        int length = 0;
        // The widest row's length becomes the pad target for every row.
        for (int y = 0; y < rows.size(); ++y) {
            length = Math.max(length, rows.get(y).text.length());
        }

        for (int y = 0; y < rows.size(); ++y) {
            CodablockRow row = rows.get(y);
            // Rows get trailing '0's up to the longest row, so every line has the same width.
            result += StringHelper.padLeft(row.text, length, '0');

            // join
            if (rows.size() - 1 != y) {
                result += "\n";
                CodablockRow nextRow = rows.get(y + 1);
                String join = RowInterleaver.interleave(row.text, nextRow.text, row.offsets, nextRow.offsets, row.reversed, nextRow.reversed);
                result += join;
                result += "\n";
            }
        }

        return result;
    }

    /**
     * padCounts[i] is the total size of all groups before group i. With six groups of size 4 it is
     * 0,4,8,12,16,20. Every third sum is taken starting at index 1, giving 4 and 16. When both
     * reversed flags are set it starts at 0, giving 0 and 12. A row holds at most rowCount*3
     * groups, so at most rowCount sums fit in values, and any unfilled slots stay 0.
     */
    private int[] computeRowValues(CodewordGroupList codewords, int rowCount, boolean reversed, boolean reverse) {
        int[] values = new int[rowCount];
        int[] padCounts = new int[codewords.size()];
        for (int i = 1; i < padCounts.length; ++i) {
            padCounts[i] = padCounts[i - 1] + codewords.get(i - 1).size();
        }

        int valuesIndex = 0;
        int padCountIndex = 1;
        if (reversed && reverse) {
            padCountIndex = 0;
        }

        for (int i = padCountIndex; i < padCounts.length; i += 3) {
            values[valuesIndex] = padCounts[i];
            ++valuesIndex;
        }

        return values;
    }

    /**
     * Works on a copy and shifts only nonzero entries, so zero still marks an unused slot. For
     * example, {4,16,0} with offset 2 becomes {6,18,0}.
     */
    private int[] addOffset(int[] values, int offset) {
        int[] results = Arrays.copyOf(values, values.length);
        for (int i = 0; i < results.length; ++i) {
            if (0 != results[i]) {
                results[i] += offset;
            }
        }

        return results;
    }

    /**
     * Builds a new list with the groups in reverse order. It calls reverse on each group and adds
     * that same group object, not a copy.
     */
    private CodewordGroupList reverseRows(CodewordGroupList codewords) {
        CodewordGroupList reversed = new CodewordGroupList();
        for (int y = codewords.size() - 1; 0 <= y; --y) {
            CodewordList quad = codewords.get(y);
            quad.reverse();
            reversed.add(quad);
        }

        return reversed;
    }

    /**
     * The codeword count is halved, rounding up. Columns are rounded up to even and halved. Rows
     * give the halved count divided by rows, rounding up. Example: count 7 gives 4; columns 5
     * becomes 6 and gives 3; rows 3 gives 2. With both set the result is max(3,2)=3, and with
     * neither set it is 2.
     */
    private int computeRowCount(int count, int columns, int rows) {
        int varPadCount = (count + 1) / 2;

        int cw = 2;
        if (0 < columns) {
            if (0 != columns % 2) {
                columns++;
            }
            
            cw = columns / 2;
        }

        int rh = 0;
        if (0 < rows) {
            rh = varPadCount / rows;
            if (0 != varPadCount % rows) {
                rh++;
            }

            if (rh < 1) {
                rh = 1;
            }
        }

        // The branches test the fields, which getText also passes in as the parameters. Columns
        // alone use the column value, rows alone use the row value, and both use the larger of the
        // two.
        int rc;
        if (0 < this.columns) {
            rc = cw;
            if (0 < this.rows) {
                rc = Math.max(rc, rh);
            }
        } else if (0 < this.rows) {
            rc = rh;
        } else {
            rc = cw;
        }

        // Never more than the halved codeword count, then clamped to the range 1 to 10.
        if (varPadCount < rc) {
            rc = varPadCount;
        }

        if (rc < 1) {
            rc = 1;
        }

        if (10 < rc) {
            rc = 10;
        }

        return rc;
    }
}
