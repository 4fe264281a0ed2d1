/*
 * Encodes text as a PDF417 symbol written as one text line per row. getText runs the inherited
 * mode encoding, then toCodewords builds the data codewords with a length placeholder at the
 * front. buildCodewords chooses the grid through layoutDims, pads it, writes the real length,
 * appends ECC slots and runs Reed-Solomon over GF(929). renderRows then emits each row as a start
 * pattern, an indicator and the data codewords, followed by either a second indicator and a stop
 * pattern or a single compact terminator.
 */
package com.aspose.python.barcode.internal.symbology2;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.InvalidCodeException;
import com.aspose.barcode.generation.Pdf417ErrorLevel;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.reedsolomon.ReedSolomonEncoder;
import com.aspose.python.barcode.internal.codewords.CodewordList;
import com.aspose.python.barcode.internal.options.Pdf417Options;
import com.aspose.python.barcode.internal.pdf417.EncodingMode;
import com.aspose.python.barcode.internal.pdf417.Pdf417Codes;
import com.aspose.python.barcode.internal.reedsolomon.GaloisField;
import com.aspose.python.barcode.internal.tuples.Pair;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class Pdf417Encoder extends BaseEncoder {

    /**
     * Requested level; layoutDims may lower it, and the row indicators use the lowered value, not
     * this field.
     */
    protected final Pdf417ErrorLevel errorLevel;
    /**
     * When true, each row ends with one terminator pattern instead of the second indicator and the
     * stop pattern.
     */
    protected final boolean compact;

    public Pdf417Encoder(Pdf417Options settings) {
        super(settings);
        compact = settings.getCompact();
        errorLevel = settings.getErrorLevel();
    }

    @Override
    public String getText(String text) {
        // The raw input is recorded before encoding, so it is kept even if the layout step later
        // throws.
        setEncodedText(text);
        return encodeToString(
                toCodewords(encodeWithMode(text, encodeMode)),
                getExtraCodewords(),
                errorLevel.getValue(),
                columns,
                rows,
                compact);
    }

    /**
     * Produces one newline-terminated line per row. codewords must hold at least rows*columns
     * entries, read in order through the ri cursor; each codeword value indexes the pattern table
     * of the row's cluster.
     */
    public static String renderRows(Integer[] codewords, int errorLevel, int columns, int rows, boolean compact) {
        String result = "";
        int ri = 0;

        for (int row = 0; row < rows; row++) {
            // Clusters cycle 0, 1, 2 down the rows, so neighbouring rows use different pattern
            // sets.
            int cluster = row % 3;
            int[] rowCodewords = CLUSTER_PATTERNS[cluster];

            // start pattern, row indicator, then the data codewords of this row
            result = (result + toBits(0x1fea8L, 17));
            // Example with 34 rows, 3 columns and level 2: row 0 is cluster 0, so rightIndex gives
            // 0 + 33/3 = 11.
            result += toBits(rowCodewords[rightIndex(row, cluster, columns, rows, errorLevel)], 17);

            for (int k = 0; k < columns; k++) {
                result += toBits(rowCodewords[codewords[ri++]], 17);
            }

            // compact symbols end with a single terminator bar instead of indicator and stop pattern
            if (compact) {
                result += toBits(0x10000L, 17);
            } else {
                // Same example, row 0: leftIndex gives 30*0 + 3 - 1 = 2.
                result += toBits(rowCodewords[leftIndex(row, cluster, columns, rows, errorLevel)], 17);
                // The stop pattern is 18 bits wide, one more than every other pattern.
                result += toBits(0x3fa29L, 18);
            }

            result += NumberUtil.charString('\n');
        }

        return result;
    }

    public static String encodeToString(CodewordList dataCodewords, CodewordList extraCodewords, int errorLevel, int columns, int rows, boolean compact) {       
        // Rendering takes its values from the layout rather than the arguments, because layoutDims
        // may clamp the level or compute a missing dimension.
        Pair<Integer[], Pdf417Layout> codewordsPair = buildCodewords(dataCodewords, extraCodewords, errorLevel, columns, rows);
        return renderRows(codewordsPair.first, codewordsPair.second.getErrorLevel(), codewordsPair.second.getColumns(), codewordsPair.second.getRows(), compact);
    }

    /**
     * Fills the grid in this order: data, padding, extra codewords, then ECC slots, after
     * overwriting the first data entry with the count of everything before the ECC. The returned
     * array therefore has exactly rows*columns entries, which renderRows depends on.
     */
    public static Pair<Integer[], Pdf417Layout> buildCodewords(CodewordList dataCodewords, CodewordList extraCodewords, int errorLevel, int columns, int rows) {
        CodewordList extraCodewordsNN;
        // Null extra codewords are treated as an empty list.
        if (null != extraCodewords) {
            extraCodewordsNN = extraCodewords;
        } else {
            extraCodewordsNN = new CodewordList();
        }
     
        Pdf417Layout layout = layoutDims(dataCodewords.size() + extraCodewordsNN.size(), errorLevel, columns, rows);
        int actualSize = layout.getRows() * layout.getColumns();
        int requiredSize = dataCodewords.size() + extraCodewordsNN.size() + layout.getEccCount();
        // Padding is the spare room left in rows*columns after the data, extra and ECC codewords.
        int paddingSize = actualSize - requiredSize;
        if (paddingSize < 0) {
            throw new InvalidCodeException(StringHelper.concatAll("BarCode cannot be fit. Actual Size:", DigitFormat.format(actualSize), ", Required Size:", DigitFormat.format(requiredSize), ", Rows:", DigitFormat.format(layout.getRows()), ", Columns:", DigitFormat.format(layout.getColumns()), ", ErrorLevel:", DigitFormat.format(layout.getErrorLevel())));
        }
        
        CodewordList paddingCodewords = createPadding(paddingSize);
        CodewordList resultCodewordsList = new CodewordList();
        resultCodewordsList.addAll(dataCodewords);
        resultCodewordsList.addAll(paddingCodewords);
        resultCodewordsList.addAll(extraCodewordsNN);
        // Replaces the placeholder that toCodewords put at index 0 with the size of data plus
        // padding plus extra, so the count includes itself and the padding.
        prependLength(resultCodewordsList);
        // reserve slots for the error correction codewords
        for (int i = 0; i < layout.getEccCount(); i++) {
            resultCodewordsList.add(0);
        }

        Integer[] resultCodewords = resultCodewordsList.toArray(new Integer[0]);
        // The encoder works on the array in place, which is why the same array is returned.
        new ReedSolomonEncoder(GaloisField.getInstance929()).encode(resultCodewords, layout.getEccCount());
        return new Pair<>(resultCodewords, layout);
    }

    @Override
    public CodewordList toCodewords(String text) {
        // The nested pdf417 encoder always runs in AUTO mode on whatever text it is given.
        com.aspose.python.barcode.internal.pdf417.Pdf417Encoder encoder = new com.aspose.python.barcode.internal.pdf417.Pdf417Encoder(text, EncodingMode.AUTO);
        CodewordList dataCodewords = encoder.encode();

        if (linked) {
            addLinkage(dataCodewords);
        }
        if (readerInitialization) {
            addReaderInit(dataCodewords);
        }
        // Length placeholder; size+1 counts the placeholder itself. buildCodewords later
        // overwrites it, and prependLength there needs this slot to exist.
        dataCodewords.insert(0, (dataCodewords.size() + 1));
        return dataCodewords;
    }

    /**
     * Returns the largest level s from 8 down to 1 whose ECC count 2^(s+1) fits in left, or 0 when
     * left is below 4. Example: left 28 fails 512 down to 32, then returns 3 at 16.
     */
    private static int findEccShift(int left) {
        int shift = 8;
        int right = 512;
        while (shift > 0) {
            if (left >= right) {
                return shift;
            }
            shift--;
            right >>= 1;
        }
        return 0;
    }

    /**
     * Recommended minimum level for a codeword count; layoutDims clamps a requested level only
     * when it is at or above this value.
     */
    public static int eccLevelFor(int left) {
        if (left < 40) {
            return 2;
        }
        if (left < 160) {
            return 3;
        }
        if (left < 320) {
            return 4;
        }
        if (left < 863) {
            return 5;
        }
        return 6;
    }

    /**
     * Passing 0 for both dimensions selects the automatic grid search.
     */
    private static Pdf417Layout layout(int nTotal, int errorLevel) {
        return layoutDims(nTotal, errorLevel, 0, 0);
    }

    /**
     * Returns the grid and the ECC count for nTotal codewords. Both dimensions given are checked
     * for fit; with neither, the grid is searched; with one given, the other comes from ceiling
     * division, with columns capped at 30 and rows kept within 3 to 90.
     */
    private static Pdf417Layout layoutDims(int nTotal, int errorLevel, int columns, int rows) {
        int allowException = 928 - nTotal;
        int maxEop = findEccShift(allowException);
        // The clamp keeps the ECC count within the 928 - nTotal codewords still free; a level
        // below the recommended one is kept as given.
        if (errorLevel >= eccLevelFor(nTotal)) {
            if (errorLevel > maxEop) {
                errorLevel = maxEop;
            }
        }
        // The ECC count is 2^(level+1): level 2 gives 8 and level 5 gives 64.
        int nEop = 2 << (errorLevel & 31);
        int nData = nTotal + nEop;
        boolean colsSpecified = columns > 0;
        boolean rowsSpecified = rows > 0;

        if (colsSpecified && rowsSpecified) {
            int total = columns * rows;
            if (nData > total) {
                throw new BarCodeException(StringHelper.format("Specified count of columns({0}) and rows({1}) can not accommodate the codetext. Please, use more columns and rows or make the codetext smaller.", NumberUtil.intString(columns), NumberUtil.intString(rows)));
            }
        } else if (!colsSpecified && !rowsSpecified) {
            columns = -1;
            rows = -1;
            double best = 2147483647.0;
            // pick the column count whose shape is closest to the preferred aspect
            for (int col = 1; col <= 30; col++) {
                // Ceiling division: nData 100 over 3 columns gives 34 rows.
                int row = (((nData - 1) / col) + 1);
                if (90 >= row) {
                    // Scores how far the shape is from balance. For nData 100, 2 columns and 50
                    // rows score 48, 3 and 34 score 17, and 4 and 25 score 61, so 3 columns win;
                    // ties keep the smaller column count because the test is strict.
                    double trial = MathHelper.abs(68 + (17 * col) - (3 * row));
                    if (trial < best) {
                        columns = col;
                        rows = row;
                        best = trial;
                    }
                }
            }
            // The values stay -1 only if no column count up to 30 fits within 90 rows.
            if (columns <= 0 || rows <= 0) {
                throw new BarCodeException("Data lenght is too big for PDF417 barcode.");
            }
        } else if (rowsSpecified && !colsSpecified) {
            columns = (((nData - 1) / rows) + 1);
            if (columns < 1) {
                columns = 1;
            } else if (columns > 30) {
                throw new BarCodeException("Data lenght is too big for PDF417 barcode.");
            }
        } else if (colsSpecified && !rowsSpecified) {
            rows = (((nData - 1) / columns) + 1);
            // Fewer than 3 rows are raised to 3, and the extra room becomes padding.
            if (rows < 3) {
                rows = 3;
            } else if (rows > 90) {
                throw new BarCodeException("Data lenght is too big for PDF417 barcode.");
            }
        }

        Pdf417Layout layout = new Pdf417Layout();
        layout.setRows(rows);
        layout.setColumns(columns);
        layout.setEccCount(nEop);
        layout.setErrorLevel(errorLevel);
        return layout;
    }


    /**
     * Overwrites index 0 with the list size, so the list must already hold a placeholder there.
     */
    protected static void prependLength(CodewordList dataCodewords) {
        if (dataCodewords.size() < 1) {
            throw new BarCodeException("dataCodewords cannot be less 1");
        }
        dataCodewords.replaceAt(0, (Integer) dataCodewords.size());
    }

    /**
     * Inserts the codewords that Pdf417Codes.encodeEci returns for eci at the front of the list.
     */
    protected static void prependEccLevel(CodewordList codewords, int eci) {
        codewords.insertAll(0, SystemArray.asList(SystemArray.wrap((Object) Pdf417Codes.encodeEci(eci))));
    }

    /**
     * leftIndex and rightIndex share three indicator values, each offset by 30 per group of three
     * rows: columns-1, (rows-1)/3 and 3*level + (rows-1)%3. The cluster decides which side each
     * value goes on, so over three consecutive rows every value appears once on each side.
     */
    private static int leftIndex(int row, int cluster, int columns, int rows, int errorLevel) {
        switch (cluster) {
            case 0:
                return (30 * (row / 3)) + columns - 1;
            case 1:
                return (30 * (row / 3)) + ((rows - 1) / 3);
            default:
                return (30 * (row / 3)) + (3 * errorLevel) + ((rows - 1) % 3);
        }
    }

    private static int rightIndex(int row, int cluster, int columns, int rows, int errorLevel) {
        switch (cluster) {
            case 0:
                return (30 * (row / 3)) + ((rows - 1) / 3);
            case 1:
                return (30 * (row / 3)) + (3 * errorLevel) + ((rows - 1) % 3);
            default:
                return (30 * (row / 3)) + columns - 1;
        }
    }

    /**
     * Result of layoutDims: the grid size, the ECC count and the effective level after any
     * clamping.
     */
    public static class Pdf417Layout {
         private int rows;
         private int columns;
         private int eccCount;
         private int errorLevel;

        public int getRows() {
            return rows;
        }

        public void setRows(int value) {
            rows = value;
        }

        public int getColumns() {
            return columns;
        }

        public void setColumns(int value) {
            columns = value;
        }

        public int getEccCount() {
            return eccCount;
        }

        public void setEccCount(int value) {
            eccCount = value;
        }

        public int getErrorLevel() {
            return errorLevel;
        }

        public void setErrorLevel(int value) {
            errorLevel = value;
        }
    }
}
