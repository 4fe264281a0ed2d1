package com.aspose.python.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.InvalidCodeException;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.python.barcode.internal.checksum.ChecksumFactory;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.options.Code128RangeOptions;
import com.aspose.python.barcode.internal.symbology2.PostalEncoderBase;
import com.aspose.python.barcode.internal.tuples.Pair;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class CodablockFEncoder extends PostalEncoderBase {

    private int mode = 1;

    private static final char MODE_B = 'b';

    private final int rows;
    private final int columns;

    public CodablockFEncoder(Code128RangeOptions options) {
        super(options);
        this.columns = options.getMinLength();
        this.rows = options.getMaxLength();
    }

    @Override
    public String getText(String codetext) {
        if (StringHelper.isNullOrEmpty(StringHelper.trim(codetext))) {
            return StringHelper.empty;
        }

        if (this.columns != 0 && (this.columns < 4 || this.columns > 62)) {
            throw new BarCodeException(StringHelper.format(
                    "Specified count of columns ({0}) is incorrect. Please, use value between 4 and 62.",
                    NumberUtil.boxInt(this.columns)));
        }
        if (this.rows != 0 && (this.rows < 2 || this.rows > 44)) {
            throw new BarCodeException(StringHelper.format(
                    "Specified count of rows ({0}) is incorrect. Please, use value between 2 and 44.",
                    NumberUtil.boxInt(this.rows)));
        }

        if (TypeHelper.typeOf(this) == NumberUtil.toType(CodablockFEncoder.class)) {
            this.setEncodedText(codetext);
        }

        int rowsAccepted = -1;
        int columnsAccepted = -1;
        if (this.columns == 0) {
            for (int columnsSuggested = 4; columnsSuggested < 63; ++columnsSuggested) {
                String[] rowsTest = this.buildRows(codetext, columnsSuggested);
                int rowCount = rowsTest.length;
                if (rowsTest[rowsTest.length - 1].length() > columnsSuggested - 2) {
                    ++rowCount;
                }
                if (rowCount < 2) {
                    rowCount = 2;
                }
                if (this.rows != 0) {
                    if (rowCount <= this.rows) {
                        rowsAccepted = this.rows;
                        columnsAccepted = columnsSuggested;
                        break;
                    }
                    continue;
                } else if (rowCount * 1.4 >= columnsSuggested) continue;
                rowsAccepted = rowCount;
                columnsAccepted = columnsSuggested;
                break;
            }
        } else {
            columnsAccepted = this.columns;
            String[] rowsTest = this.buildRows(codetext, columnsAccepted);
            int rowCount = rowsTest.length;
            if (rowsTest[rowsTest.length - 1].length() > columnsAccepted - 2) {
                ++rowCount;
            }
            if (this.rows != 0 && this.rows < rowCount || rowCount > 44) {
                throw new InvalidCodeException("The codetext is too big for specified columns or rows.");
            }
            if (this.rows != 0) {
                rowCount = this.rows;
            }
            if (rowCount < 2) {
                rowCount = 2;
            }
            rowsAccepted = rowCount;
        }
        if (rowsAccepted == -1 || rowsAccepted > 44) {
            throw new InvalidCodeException("The codetext is too big.");
        }
        String[] rows = this.buildRows(codetext, columnsAccepted);
        rows = this.splitRows(rows, columnsAccepted, rowsAccepted);
        int[] weights = this.computeRowWeights(rows);
        rows = this.addRowIndicators(rows, weights);
        rows[rows.length - 1] = StringHelper.concatAll(rows[rows.length - 1],
                this.computeCheckSuffix(codetext));
        rows = this.encodeRows(rows);
        MutableText sb = new MutableText();
        for (int i = 0; i < rows.length; ++i) {
            rows[i] = StringHelper.concatObjects(NumberUtil.boxChar('g'), rows[i], NumberUtil.boxChar('j'));
            for (char c : StringHelper.toCharArray(rows[i])) {
                if (c >= patterns.length) {
                    throw new BarCodeException("CodablockF - unexpected symbol in the codetext.");
                }
                sb.append(patterns[c]);
            }
            sb.append("11");
            if (i == rows.length - 1) continue;
            sb.append("\n");
        }
        return sb.toString();
    }

    private String[] encodeRows(String[] rows) {
        String[] code42 = new String[rows.length];

        for (int i = 0; i < rows.length; ++i) {
            String rowAI = StringHelper.concatObjects(NumberUtil.boxChar('g'), rows[i]);
            ChecksumCalculator crc = new ChecksumFactory().forEncodeType(EncodeTypes.CODE_128, rowAI);
            if (crc != null) {
                String row42 = crc.calculate();
                if (row42 != null) {
                    setChecksum(row42);
                    code42[i] = StringHelper.concatAll(rows[i], row42);
                }
            }
        }
        return code42;
    }

    private String[] addRowIndicators(String[] rows, int[] rowWeights) {
        String[] code42 = new String[rows.length];

        for (int i = 0; i < code42.length; ++i) {
            code42[i] = StringHelper.concatObjects(StringHelper.substringRange(rows[i], 0, 1),
                    NumberUtil.boxChar((char) rowWeights[i]), StringHelper.substringFromIndex(rows[i], 1));

        }
        return code42;
    }

    private int[] computeRowWeights(String[] rows) {
        int rowCount = rows.length;

        int[] weights = new int[rowCount];

        if (rows[0].charAt(0) == 'c') {
            weights[0] = rowCount - 2;
        } else {
            weights[0] = (rowCount + 62) % 96;
        }

        for (int i = 1; i < rowCount; ++i) {
            if (rows[i].charAt(0) == 'c') {
                weights[i] = i + 42;
            } else if (i < 6) {
                weights[i] = i + 10;
            } else {
                weights[i] = i + 20;
            }
        }

        return weights;
    }

    private String computeCheckSuffix(String codetext) {
        if (TypeHelper.typeOf(this) != NumberUtil.toType(CodablockFEncoder.class)) {
            codetext = StringHelper.substringFromIndex(codetext, 1);
        }

        computeCheckChars(codetext, this.mode);
        return computeCheckChars(codetext, this.mode);
    }

    public static String computeCheckChars(String codetext, int mode) {
        int chr1 = 0;
        int chr2 = 0;
        for (int j = 0; j < codetext.length(); j++) {
            codetext = StringHelper.replaceChar(codetext, (char) 207, (char) 29);
            int pf = (j * codetext.charAt(j)) % 86;
            chr1 = (chr1 + ((pf + codetext.charAt(j)) % 86)) % 86;
            chr2 = (chr2 + pf) % 86;
        }
        if (mode == 1 || mode == 2) {
            GenericList2<Integer> tbl = new GenericList2<>();
            for (int i = 64; i <= 95; i++)
                tbl.add3(i);

            for (int i = 0; i <= 15; i++)
                tbl.add3(i);

            for (int i = 26; i <= 63; i++)
                tbl.add3(i);

            chr1 = tbl.getAt(chr1);
            chr2 = tbl.getAt(chr2);
        }
        return StringHelper.concatObjects("", NumberUtil.boxChar((char) (chr1)), NumberUtil.boxChar((char) (chr2)));
    }

    private String[] splitRows(String[] rows, int columnCount, int rowCount) {
        GenericList2<String> rowSplitted = new GenericList2<>();

        for (int i = 0; i < rowCount; ++i) {
            if (i < rows.length && rows[i].length() == columnCount + 1) {
                rowSplitted.add3(rows[i]);
                continue;
            }
            String rowOrg = "";
            if (i < rows.length) {
                rowOrg = rows[i];
            }
            String rowNew;
            if (rowSplitted.size() == 0) {
                rowNew = this.padRow(rowOrg, columnCount, this.mode);
            } else {
                int adj = 0;
                if (rowSplitted.size() == rowCount - 1) {
                    adj = 2;
                }
                if ("".equals(rowOrg)) {
                    rowNew = this.padRow(rowOrg, columnCount - adj, 1);
                } else {
                    rowNew = this.padRow(rowOrg, columnCount - adj, this.mode);
                }
            }
            rowSplitted.add3(rowNew);
        }
        return rowSplitted.toArray(new String[0]);
    }

    private String[] buildRows(String text, int columnCount) {
        String codetext = text;
        GenericList2<String> rows = new GenericList2<>();
        int[] ipos = new int[]{0};
        PostalEncoderBase.ModeState saver = new PostalEncoderBase.ModeState();
        do {
            Pair<Integer, Character> detected = this.detectMode(codetext, ipos[0]);
            StringBuilder row = new StringBuilder();
            row.append(detected.second);
            saver.setMode(detected.first.intValue());
            saver.setRowMode(saver.getMode());
            while (ipos[0] < codetext.length() && row.length() != columnCount + 1) {
                String rowNew;
                encodeChunk(text, ipos[0], row, saver,
                        columnCount + 1 - row.length());
                if (row.length() + (rowNew = this.getEncodedChunk(saver)).length() > columnCount + 1) {
                    row = new StringBuilder(this.padRow(row.toString(), columnCount, saver.getRowMode()));
                    break;
                }
                row.append(rowNew);
                if (row.length() == columnCount + 1) break;
                advance(text, ipos, row, saver);
                updateMode(text, ipos[0], saver);
            }
            rows.add(row.toString());
            this.mode = saver.getMode();
        } while (ipos[0] < codetext.length());

        return rows.toArray(new String[0]);
    }

    private String padRow(String input, int count, int mode) {
        String row = input;
        while (row.length() != count + 1) {
            switch (mode) {
                case 1: {
                    row = StringHelper.concat2(row, NumberUtil.boxChar('d'));
                    mode = 2;
                    break;
                }
                case 2: {
                    row = StringHelper.concat2(row, NumberUtil.boxChar('c'));
                    mode = 3;
                    break;
                }
                case 3: {
                    row = StringHelper.concat2(row, NumberUtil.boxChar('d'));
                    mode = 2;
                }
            }
        }
        this.mode = mode;
        return row;
    }

    private Pair<Integer, Character> detectMode(String text, int ipos) {
        if (text.length() > + ipos + 1 && Character.isDigit(text.charAt(ipos)) && Character.isDigit(text.charAt(ipos + 1))) {
            return new Pair<>(3, 'c');
        }
        if (text.charAt(ipos) >= 128 && text.charAt(ipos) <= 160) {
            return new Pair<>(1, MODE_B);
        }
        if (text.charAt(ipos) >= '\u0000' && text.charAt(ipos) <= '\u001f') {
            return new Pair<>(1, MODE_B);
        }
        return new Pair<>(2, 'd');
    }

}
