/*
 * Turns text into a MicroPDF417 symbol drawn as lines of '1' and '0' characters. getText checks
 * the flag combination and encodes the text either plainly or through the macro or Code 128
 * emulation path. buildCodewords picks the smallest table entry that fits, pads the data and
 * appends Reed–Solomon checks over GF(929). renderRows then lays out each row as a left pattern,
 * the codewords (split by a center pattern in 3- and 4-column symbols) and a right pattern. Table
 * entries store data columns under getRows() and row count under getColumns(), and every size
 * check here follows that convention.
 */
package com.aspose.python.barcode.internal.symbology2;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.InvalidCodeException;
import com.aspose.barcode.generation.MacroCharacter;
import com.aspose.python.barcode.internal.codewords.CodewordList;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.reedsolomon.GaloisField;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.options.Pdf417Options;
import com.aspose.python.barcode.internal.patterns.DimensionRecord;
import com.aspose.python.barcode.internal.patterns.PatternRecord;
import com.aspose.python.barcode.internal.patterns.PatternTables;
import com.aspose.python.barcode.internal.patterns.PdfLayoutSpec;
import com.aspose.python.barcode.internal.pdf417.EncodingMode;
import com.aspose.python.barcode.internal.pdf417.Pdf417Codes;
import com.aspose.python.barcode.internal.pdf417.Pdf417Encoder;
import com.aspose.python.barcode.internal.pdf417.SegmentEncoder;
import com.aspose.python.barcode.internal.reedsolomon.ReedSolomonEncoder;
import com.aspose.python.barcode.internal.tuples.Pair;

import java.util.Iterator;

public class MicroPdf417Encoder extends BaseEncoder {
    /**
     * Upper bound that isValid applies to dimensions.getColumns().
     */
    protected static final int MAX_DATA_VALUE = 99998;
    protected final MacroCharacter macroCharacter;
    /**
     * Set from the options' quiet-zone flag; when true, text goes through the Code 128 emulation
     * path instead of encodeText.
     */
    protected final boolean code128Emulation;

    public MicroPdf417Encoder(Pdf417Options options) {
        super(options);
        this.macroCharacter = options.getMacroCharacter();
        this.code128Emulation = options.getQuietZone();
    }

    @Override
    protected boolean isValid() {
        return this.dimensions != null && this.dimensions.getRows() >= 0 && this.dimensions.getColumns() >= 0 && this.dimensions.getColumns() <= MAX_DATA_VALUE;
    }

    @Override
    public String getText(String codeText) {
        CodewordList codewords;
        // Input and flag combinations are checked before any encoding work is done.
        checkInput(codeText);
        checkFlags();
        String text = encodeWithMode(codeText, this.encodeMode);
        if (MacroCharacter.NONE == this.macroCharacter && !this.code128Emulation) {
            codewords = encodeText(text);
        } else {
            codewords = encodeWithMacro(text);
        }
        // The columns and rows fields are passed on, where 0 leaves that dimension to
        // findSymbolSize.
        return renderSymbol(codewords, getExtraCodewords(), this.columns, this.rows);
    }

    public CodewordList encodeWithMacro(String text) {
        CodewordList codewords = new CodewordList();
        // A macro character wins over emulation; if neither is set, the returned list stays empty.
        if (MacroCharacter.NONE != this.macroCharacter) {
            SegmentEncoder.encodeMacroCharacter(codewords, text, this.macroCharacter);
        } else if (this.code128Emulation) {
            SegmentEncoder.encodeCode128Emulation(codewords, text);
        }
        return codewords;
    }

    protected void checkFlags() {
        // A macro character cannot be combined with emulation, reader initialization or linkage,
        // and emulation cannot be combined with the other three.
        if (MacroCharacter.NONE != this.macroCharacter && (this.code128Emulation || this.readerInitialization || this.linked)) {
            throw new BarCodeException("Enabled MacroCharacters mode does not allow to use other flags like IsReaderInitialization, IsLinked, IsCode128Emulation");
        }
        if (this.code128Emulation && (MacroCharacter.NONE != this.macroCharacter || this.readerInitialization || this.linked)) {
            throw new BarCodeException("Enabled IsCode128Emulation mode does not allow to use other flags like IsReaderInitialization, IsLinked, MacroCharacters");
        }
    }

    public static String renderSymbol(CodewordList dataCodewords, CodewordList extraCodewords) {
        // Passing 0 for a dimension means any table size is allowed on that side.
        return renderSymbol(dataCodewords, extraCodewords, 0, 0);
    }

    public static String renderSymbol(CodewordList dataCodewords, CodewordList extraCodewords, int columns) {
        return renderSymbol(dataCodewords, extraCodewords, columns, 0);
    }

    public static String renderSymbol(CodewordList dataCodewords, CodewordList extraCodewords, int columns, int rows) {
        Pair<Integer[], DimensionRecord> pair = buildCodewords(dataCodewords, extraCodewords, columns, rows);
        // A DimensionRecord holds the data columns under getRows() and the row count under
        // getColumns(): its table lists the 1x11 symbol as (1, 11).
        return renderRows(pair.first, pair.second.getRows(), pair.second.getColumns());
    }

    private static String renderRows(Integer[] codewords, int columns, int rows) {
        PdfLayoutSpec spec = PdfLayoutSpec.findSpec(columns, rows);
        int[] leftIndices = spec.getLeftIndices();
        int[] rightIndices = spec.getRightIndices();
        int[] centerIndices = spec.getCenterIndices();
        // Codewords are consumed row by row, so the array must hold at least columns * rows
        // entries.
        int currentIndex = 0;
        String result = "";
        for (int i = 0; i < rows; i++) {
            String line = "";
            // Indices wrap modulo 52 into the pattern table, and the left pattern's value also
            // chooses the cluster table used for every codeword in this row.
            PatternRecord group1 = PatternTables.getGroup1().getAt(leftIndices[i] % 52);
            String partialImage = runsToBits(group1.getPattern());
            String image = StringHelper.concatAll(new String[]{result, partialImage});
            // For example, a pattern value of 4 gives cluster (4 - 1) % 3 = 0.
            int clusterIndex = (group1.getValue() - 1) % 3;
            int[] clusterValues = CLUSTER_VALUES[clusterIndex];
            if (columns == 1 || columns == 2) {
                int j = 0;
                while (j < columns) {
                    // Each codeword is looked up in the cluster table and written as 17 bit
                    // characters.
                    String concatAll = StringHelper.concatAll(new String[]{image, toBinary((long) clusterValues[codewords[currentIndex].intValue()], 17)});
                    image = concatAll;
                    currentIndex++;
                    j++;
                }
            }
            if (columns == 3 || columns == 4) {
                String group2 = runsToBits(PatternTables.getGroup2().getAt(centerIndices[i] % 52).getPattern());
                // With 3 columns the center pattern follows the first codeword; with 4 it follows
                // the second, and the last two codewords come after it.
                for (int j2 = 0; j2 < columns - 2; j2++) {
                    String concatAll2 = StringHelper.concatAll(new String[]{image, toBinary((long) clusterValues[codewords[currentIndex].intValue()], 17)});
                    image = concatAll2;
                    currentIndex++;
                }
                String image2 = StringHelper.concat(image, group2);
                for (int j3 = columns - 2; j3 < columns; j3++) {
                    String image3 = StringHelper.concatAll(new String[]{image2, toBinary((long) clusterValues[codewords[currentIndex].intValue()], 17)});
                    image2 = image3;
                    currentIndex++;
                }
                image = image2;
            }
            PatternRecord record = PatternTables.getGroup1().getAt(rightIndices[i] % 52);
            int[] rightPattern = record.getPattern();
            String partialImage2 = runsToBits(rightPattern);
            String image4 = StringHelper.concatAll(new String[]{image, partialImage2});
            // Each row ends with '1' and a newline, and result keeps the earlier rows, so the
            // string returned holds all rows in order.
            line = StringHelper.concatObjects(new Object[]{image4, NumberUtil.charToString('1'), NumberUtil.charToString('\n')});
            result = line;
        }
        return result;
    }

    @Override
    public CodewordList encodeText(String text) {
        CodewordList codewords = new Pdf417Encoder(text, EncodingMode.AUTO).encode(EncodingMode.BINARY);
        // Codeword 900 is put in front unless the first codeword is already 900 or more.
        if (codewords.get(0).intValue() < 900) {
            codewords.insert(0, Integer.valueOf(900));
        }
        // Linkage codewords are added before reader initialization codewords.
        if (this.linked) {
            addLinkage(codewords);
        }
        if (this.readerInitialization) {
            addReaderInit(codewords);
        }
        return codewords;
    }

    public static Pair<Integer[], DimensionRecord> buildCodewords(CodewordList dataCodewords, CodewordList extraCodewords, int columns, int rows) {
        if (null == extraCodewords) {
            extraCodewords = new CodewordList();
        }
        // The symbol is sized for data plus extra codewords; check codewords are counted
        // separately through getErrorLevel().
        DimensionRecord dimension = findSymbolSize(dataCodewords.size() + extraCodewords.size(), columns, rows);
        int symbolSize = dimension.getRows() * dimension.getColumns();
        int actualSize = (dataCodewords.size() + extraCodewords.size()) + dimension.getErrorLevel();
        // The slots left after data, extra and check codewords become pads. For an entry with 16
        // slots and error level 8, five content codewords leave 3 pads.
        int extra = symbolSize - actualSize;
        if (extra < 0) {
            // The message labels getColumns() as rows and getRows() as columns, matching the table
            // convention.
            throw new InvalidCodeException(StringHelper.concatAll(new String[]{"BarCode cannot be fit. Actual Size:", DigitFormat.formatInt(symbolSize), ", Required Size:", DigitFormat.formatInt(actualSize), ", Rows:", DigitFormat.formatInt(dimension.getColumns()), ", Columns:", DigitFormat.formatInt(dimension.getRows())}));
        }
        CodewordList pads = createPadding(extra);
        // Order is data, pads, extra codewords, then errorLevel zero slots at the end for the
        // check values written by rs.encode.
        CodewordList allData = new CodewordList();
        allData.addRange((Iterable) dataCodewords);
        allData.addRange((Iterable) pads);
        allData.addRange((Iterable) extraCodewords);
        for (int i = 0; i < dimension.getErrorLevel(); i++) {
            allData.addItem(Integer.valueOf(0));
        }
        Integer[] result = allData.toArray(new Integer[0]);
        ReedSolomonEncoder rs = new ReedSolomonEncoder(GaloisField.getInstance929());
        rs.encode(result, dimension.getErrorLevel());
        return new Pair<>(result, dimension);
    }

    private static DimensionRecord findSymbolSize(int contentSize, int columns, int rows) {
        checkSymbolSize(columns, rows);
        DimensionRecord selectedEntry = null;
        int selectedExtraSize = Integer.MAX_VALUE;
        for (int i = 0; i < PatternTables.getEntries().size(); i++) {
            // The requested columns are compared with getRows() and the requested rows with
            // getColumns(); 0 matches any entry.
            if ((columns == 0 || PatternTables.getEntries().getAt(i).getRows() == columns)
                    && (rows == 0 || PatternTables.getEntries().getAt(i).getColumns() == rows)) {
                int extraSize = PatternTables.getEntries().getAt(i).getDataCapacity() - contentSize;
                // The entry with the least spare capacity wins, and among equal ones the first in
                // the table is kept.
                if (extraSize >= 0 && extraSize < selectedExtraSize) {
                    selectedEntry = PatternTables.getEntries().getAt(i);
                    selectedExtraSize = extraSize;
                }
            }
        }
        if (selectedEntry == null) {
            throw new BarCodeException("Very large data");
        }
        return selectedEntry;
    }

    private static void checkSymbolSize(int columns, int rows) {
        // Both zero is always accepted. Otherwise some table entry must match the given pair, with
        // at most one side left as 0.
        boolean ok = columns == 0 && rows == 0;
        Iterator it = PatternTables.getEntries().getEnumerator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            DimensionRecord entry = (DimensionRecord) it.next();
            if ((columns == 0 && rows == entry.getColumns()) || ((columns == entry.getRows() && rows == 0) || (columns == entry.getRows() && rows == entry.getColumns()))) {
                ok = true;
                break;
            }
        }
        if (!ok) {
            throw new BarCodeException("Incorrect MicroPDF417 symbol size. Allowed columns and rows pairs are: \n1x11, 1x14, 1x17, 1x20, 1x24, 1x28,\n2x8, 2x11, 2x14, 2x17, 2x20, 2x23, 2x26,\n3x6, 3x8, 3x10, 3x12, 3x15, 3x20, 3x26, 3x32, 3x38, 3x44,\n4x4, 4x6, 4x8, 4x10, 4x12, 4x15, 4x20, 4x26, 4x32, 4x38, 4x44");
        }
    }

    private static String runsToBits(int[] values) {
        // Run lengths alternate bars and spaces starting with a bar, so {2, 1, 3} gives "110111".
        String pattern = "";
        for (int i = 0; i < values.length; i++) {
            if (i % 2 == 0) {
                for (int j = 0; j < values[i]; j++) {
                    pattern = StringHelper.concat(pattern, "1");
                }
            } else {
                for (int j2 = 0; j2 < values[i]; j2++) {
                    pattern = StringHelper.concat(pattern, "0");
                }
            }
        }
        return pattern;
    }

    protected static void addMacroHeader(CodewordList codewords, MacroCharacter macroCharacter) {
        if (MacroCharacter.NONE != macroCharacter) {
            // MACRO_05 puts 916 in front and MACRO_06 puts 917; any other macro value adds
            // nothing.
            if (MacroCharacter.MACRO_05 == macroCharacter) {
                codewords.insert(0, Integer.valueOf(916));
            }
            if (MacroCharacter.MACRO_06 == macroCharacter) {
                codewords.insert(0, Integer.valueOf(917));
            }
        }
    }

    protected static void prependCodeword(CodewordList codewords, int value) {
        // Values 900..1799 are written as the single codeword value % 900, so 905 becomes 5.
        if (value >= 900 && value <= 1799) {
            int intCount = value % 900;
            codewords.insert(0, Integer.valueOf(intCount));
        } else {
            // Any other value is written in front as the codewords from Pdf417Codes.encodeEci.
            codewords.insertRange(0, SystemArray.asList(SystemArray.wrap((Object) Pdf417Codes.encodeEci(value))));
        }
    }
}
