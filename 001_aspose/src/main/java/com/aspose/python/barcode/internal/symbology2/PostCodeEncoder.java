/*
 * Encodes a 22- or 26-character postal codetext as a string of four bar states. getText picks the
 * mode from the length. buildFields slices the text into fields, and toNumber packs them into one
 * BigInteger. That number is split into mixed-radix columns, error-check codewords come from
 * CodetextTables, and the columns and codewords are mapped to bar indexes and reordered.
 * toBarString then expands each index into three bars. The mode field is set first in getText and
 * read by every later helper, so those helpers are only valid after it is set.
 */
package com.aspose.python.barcode.internal.symbology2;

import com.aspose.barcode.BarCodeException;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.postal.CodetextTables;
import com.aspose.python.barcode.internal.options.BaseBarcodeOptions;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;

import java.math.BigInteger;

public class PostCodeEncoder extends BaseEncoder2 {
    /**
     * 0 for the 22-character layout, 1 for the 26-character layout. It is rewritten on each
     * getText call.
     */
    private int mode = 0;

    public PostCodeEncoder(BaseBarcodeOptions options) {
        super(options);
    }

    @Override
    public String getText(String codetext) {
        if (codetext.length() == 22) {
            mode = 0;
        } else if (codetext.length() == 26) {
            mode = 1;
        } else throw new BarCodeException("Incorrect codetext!");

        // Order matters: fields depend on mode, the number depends on the fields, and both the
        // column split and the codeword selection depend on the number.
        CodetextTables.CodetextFields fields = buildFields(codetext);
        BigInteger number = toNumber(fields);

        // Mode 1 uses 19 columns with table A and a 26-entry interleave. Mode 0 uses 16 columns
        // with table B and a 22-entry interleave.
        int[] columnArray = mode == 1 ? splitInto19(number) : splitInto16(number);
        int[] codewords = mode == 1 ? CodetextTables.selectA(columnArray) : CodetextTables.selectB(columnArray);
        int[] indexes = mode == 1 ? interleaveA(columnArray, codewords) : interleaveB(columnArray, codewords);

        String barsLong = toBarString(indexes);
        MutableText sb = new MutableText();
        for (int i = 0; i < barsLong.length(); i++) {
            char c = barsLong.charAt(i);

            // A, D and T are copied as they are and F becomes '1'.
            if (c == 'A')
                sb.append('A');
            else if (c == 'D')
                sb.append('D');
            else if (c == 'T')
                sb.append('T');
            else if (c == 'F')
                sb.append('1');
            // This is outside the if/else chain, so a '0' follows every bar. The result is twice
            // the bar string's length: 132 characters for mode 0 and 156 for mode 1.
            sb.append('0');
        }

        // Set only after encoding succeeds, so an exception above means this call records no
        // encoded text.
        setEncodedText(codetext);
        return sb.toString();
    }

    private CodetextTables.CodetextFields buildFields(String codetext) {
        CodetextTables.CodetextFields fields = new CodetextTables.CodetextFields();
        // Slices are taken as (start, length). Their offsets tile the whole text: three single
        // digits, then fields of 2, 8 and 9 characters in mode 0 (22 in total) or 6, 8 and 9 in
        // mode 1 (26 in total).
        fields.setDigitA(DigitFormat.parse(StringHelper.substringRange(codetext, 0, 1)));
        // The second digit is stored minus one, so a '0' there yields -1.
        fields.setDigitB(DigitFormat.parse(StringHelper.substringRange(codetext, 1, 1)) - 1);
        fields.setDigitC(DigitFormat.parse(StringHelper.substringRange(codetext, 2, 1), 515));
        // Zeroed first so that an unmatched mode still leaves every field defined.
        fields.setDigitD(0);
        fields.setDigitE(0);
        fields.setRest(BigInteger.ZERO);

        if (mode == 0) {
            fields.setDigitD(DigitFormat.parse(StringHelper.substringRange(codetext, 3, 2)));
            fields.setDigitE(DigitFormat.parse(StringHelper.substringRange(codetext, 5, 8)));
            fields.setRest(encodePostcode(StringHelper.substringRange(codetext, 13, 9)));
        }

        if (mode == 1) {
            fields.setDigitD(DigitFormat.parse(StringHelper.substringRange(codetext, 3, 6)));
            fields.setDigitE(DigitFormat.parse(StringHelper.substringRange(codetext, 9, 8)));
            fields.setRest(encodePostcode(StringHelper.substringRange(codetext, 17, 9)));
        }

        return fields;
    }

    /**
     * Packs the fields in mixed radix: ((((rest·10^8 + E)·R + D)·15 + C)·5 + A)·4 + B, where R is
     * 100 in mode 0 and 10^6 in mode 1. For example, all fields zero except A = 1 gives 1·4 = 4.
     */
    private BigInteger toNumber(CodetextTables.CodetextFields fields) {
        BigInteger result = BigInteger.ZERO;
        result = result.add(fields.getRest());
        result = result.multiply(BigInteger.valueOf(100_000_000));
        result = result.add(BigInteger.valueOf(fields.getDigitE()));
        result = result.multiply(BigInteger.valueOf((mode == 0) ? 100 : 1_000_000));
        result = result.add(BigInteger.valueOf(fields.getDigitD()));
        result = result.multiply(BigInteger.valueOf(3 * 5));
        result = result.add(BigInteger.valueOf(fields.getDigitC()));
        result = result.multiply(BigInteger.valueOf(5));
        result = result.add(BigInteger.valueOf(fields.getDigitA()));
        result = result.multiply(BigInteger.valueOf(4));
        result = result.add(BigInteger.valueOf(fields.getDigitB()));

        // The range check rejects negative totals, such as all fields zero with a leading '0'
        // second digit giving -1. It also rejects totals above the fixed upper bound.
        if (result.compareTo(BigInteger.ZERO) < 0 || result.compareTo(new BigInteger("6233760000029999999999999999")) > 0)
            throw new BarCodeException("Incorrect codetext!");

        return result;
    }

    private BigInteger encodePostcode(String str) {
        // This exact nine-character value is given the reserved value zero before any format
        // check.
        if ("XY11     ".equals(str))
            return BigInteger.ZERO;
        String ft = "", temp;
        // Each character gets a class letter: F by default, L or N from the lookup tables, and S
        // for a space. The result is a format string with the same length as the input.
        for (int i = 0; i < str.length(); i++) {
            temp = "F";
            char c = str.charAt(i);
            // L is possible from position 4 onward, and at position 3 when positions 1 and 2 are
            // both N. Later tests override earlier ones, so N wins over L and a space wins over both.
            if (StringHelper.indexOfChar(CodetextTables.CharTable.lookup('L'), c) != -1 && (i > 3 || i == 3 && ft.endsWith("NN")))
                temp = "L";
            if (StringHelper.indexOfChar(CodetextTables.CharTable.lookup('N'), c) != -1)
                temp = "N";
            if (c == ' ') temp = "S";
            ft = StringHelper.concatAll(new String[]{ft, temp});
        }

        // The format is checked twice: once by FormatCheck and again by the chain below, which
        // throws if none of its six shapes match.
        if (!CodetextTables.FormatCheck.isValidFormat(ft))
            throw new BarCodeException("Wrong format of 'Destination Post Code plus DPS'.");

        // Each accepted format owns its own value band. The running base starts at 1 and grows by
        // each earlier format's offset, so a "FFNNLLNLS" code maps to 1 + offsetSmall + its
        // weighted value.
        BigInteger value = BigInteger.ONE;

        if ("FNFNLLNLS".equals(ft))
            return value.add(weightedValue(str, ft));
        value = value.add(CodetextTables.offsetSmall);

        if ("FFNNLLNLS".equals(ft))
            return value.add(weightedValue(str, ft));
        value = value.add(CodetextTables.offsetSmall);

        if ("FFNNNLLNL".equals(ft))
            return value.add(weightedValue(str, ft));
        value = value.add(CodetextTables.offsetMedium);

        if ("FFNFNLLNL".equals(ft))
            return value.add(weightedValue(str, ft));
        value = value.add(CodetextTables.offsetLarge);

        if ("FNNLLNLSS".equals(ft))
            return value.add(weightedValue(str, ft));
        value = value.add(CodetextTables.offsetXLarge);

        if ("FNNNLLNLS".equals(ft))
            return value.add(weightedValue(str, ft));
        throw new BarCodeException("Wrong format of 'Destination Post Code plus DPS'.");
    }

    /**
     * Reads the characters as a mixed-radix number, using each class's table length as the radix
     * and the character's index in that table as the digit. For classes F then N the result is
     * idxF·len(N) + idxN. Reading stops at the first S, so trailing spaces add nothing.
     */
    private BigInteger weightedValue(String str, String ft) {
        BigInteger value = BigInteger.ZERO;

        String temp;
        for (int i = 0; i < str.length(); i++) {
            if (ft.charAt(i) != 'S') {
                value = value.multiply(BigInteger.valueOf(CodetextTables.CharTable.lookup(ft.charAt(i)).length()));
                temp = CodetextTables.CharTable.lookup(ft.charAt(i));
                value = value.add(BigInteger.valueOf(StringHelper.indexOfChar(temp, str.charAt(i))));
            } else break;
        }

        return value;
    }

    /**
     * Splits the number from the least significant end. The last 8 columns (indices 18 to 11) are
     * base 32, the next 10 (indices 10 to 1) are base 30, and whatever quotient is left goes into
     * columns[0].
     */
    private int[] splitInto19(BigInteger number) {
        final int weight = 32;
        final int count = 19;
        int[] columns = new int[count];

        columns[count - 1] = number.mod(BigInteger.valueOf(weight)).intValue();
        number = number.divide(BigInteger.valueOf(weight));
        columns[count - 2] = number.mod(BigInteger.valueOf(weight)).intValue();
        number = number.divide(BigInteger.valueOf(weight));
        columns[count - 3] = number.mod(BigInteger.valueOf(weight)).intValue();
        number = number.divide(BigInteger.valueOf(weight));
        columns[count - 4] = number.mod(BigInteger.valueOf(weight)).intValue();
        number = number.divide(BigInteger.valueOf(weight));
        columns[count - 5] = number.mod(BigInteger.valueOf(weight)).intValue();
        number = number.divide(BigInteger.valueOf(weight));
        columns[count - 6] = number.mod(BigInteger.valueOf(weight)).intValue();
        number = number.divide(BigInteger.valueOf(weight));
        columns[count - 7] = number.mod(BigInteger.valueOf(weight)).intValue();
        number = number.divide(BigInteger.valueOf(weight));
        columns[count - 8] = number.mod(BigInteger.valueOf(weight)).intValue();

        // The split switches from base 32 to base 30 at this point; each later column keeps a
        // remainder below 30.
        number = number.divide(BigInteger.valueOf(weight));
        columns[count - 9] = number.mod(BigInteger.valueOf(30)).intValue();
        number = number.divide(BigInteger.valueOf(30));
        columns[count - 10] = number.mod(BigInteger.valueOf(30)).intValue();
        number = number.divide(BigInteger.valueOf(30));
        columns[count - 11] = number.mod(BigInteger.valueOf(30)).intValue();
        number = number.divide(BigInteger.valueOf(30));
        columns[count - 12] = number.mod(BigInteger.valueOf(30)).intValue();
        number = number.divide(BigInteger.valueOf(30));
        columns[count - 13] = number.mod(BigInteger.valueOf(30)).intValue();
        number = number.divide(BigInteger.valueOf(30));
        columns[count - 14] = number.mod(BigInteger.valueOf(30)).intValue();
        number = number.divide(BigInteger.valueOf(30));
        columns[count - 15] = number.mod(BigInteger.valueOf(30)).intValue();
        number = number.divide(BigInteger.valueOf(30));
        columns[count - 16] = number.mod(BigInteger.valueOf(30)).intValue();
        number = number.divide(BigInteger.valueOf(30));
        columns[count - 17] = number.mod(BigInteger.valueOf(30)).intValue();
        number = number.divide(BigInteger.valueOf(30));
        columns[count - 18] = number.mod(BigInteger.valueOf(30)).intValue();

        number = number.divide(BigInteger.valueOf(30));
        // No modulus is applied here, so the top column holds whatever is left, truncated to an
        // int.
        columns[0] = number.intValue();
        return columns;
    }

    /**
     * Same scheme as splitInto19 with 16 columns: 7 base-32 columns at indices 15 to 9, 8 base-30
     * columns at indices 8 to 1, and the leftover quotient in columns[0].
     */
    private int[] splitInto16(BigInteger number) {
        final int weight = 32, count = 16;

        int[] columns = new int[count];
        columns[column(count, 1)] = number.mod(BigInteger.valueOf(weight)).intValue();
        number = number.divide(BigInteger.valueOf(weight));
        columns[column(count, 2)] = number.mod(BigInteger.valueOf(weight)).intValue();
        number = number.divide(BigInteger.valueOf(weight));
        columns[column(count, 3)] = number.mod(BigInteger.valueOf(weight)).intValue();
        number = number.divide(BigInteger.valueOf(weight));
        columns[column(count, 4)] = number.mod(BigInteger.valueOf(weight)).intValue();
        number = number.divide(BigInteger.valueOf(weight));
        columns[column(count, 5)] = number.mod(BigInteger.valueOf(weight)).intValue();
        number = number.divide(BigInteger.valueOf(weight));
        columns[column(count, 6)] = number.mod(BigInteger.valueOf(weight)).intValue();
        number = number.divide(BigInteger.valueOf(weight));
        columns[column(count, 7)] = number.mod(BigInteger.valueOf(weight)).intValue();

        number = number.divide(BigInteger.valueOf(weight));
        columns[column(count, 8)] = number.mod(BigInteger.valueOf(30)).intValue();
        number = number.divide(BigInteger.valueOf(30));
        columns[column(count, 9)] = number.mod(BigInteger.valueOf(30)).intValue();
        number = number.divide(BigInteger.valueOf(30));
        columns[column(count, 10)] = number.mod(BigInteger.valueOf(30)).intValue();
        number = number.divide(BigInteger.valueOf(30));
        columns[column(count, 11)] = number.mod(BigInteger.valueOf(30)).intValue();
        number = number.divide(BigInteger.valueOf(30));
        columns[column(count, 12)] = number.mod(BigInteger.valueOf(30)).intValue();
        number = number.divide(BigInteger.valueOf(30));
        columns[column(count, 13)] = number.mod(BigInteger.valueOf(30)).intValue();
        number = number.divide(BigInteger.valueOf(30));
        columns[column(count, 14)] = number.mod(BigInteger.valueOf(30)).intValue();
        number = number.divide(BigInteger.valueOf(30));
        columns[column(count, 15)] = number.mod(BigInteger.valueOf(30)).intValue();

        number = number.divide(BigInteger.valueOf(30));
        columns[0] = number.intValue();
        return columns;
    }

    private int column(int count, int column) {
        return count - column;
    }

    // Maps the values to bar indexes and reorders them into the symbol layout.
    private int[] interleaveA(int[] columns, int[] codewords) {
        int n = columns.length + codewords.length;
        int[] input = new int[n];

        // The top column and the ten base-30 columns (indices 0–10) are mapped through digitTable.
        // The base-32 columns and all codewords are mapped through columnTable.
        for (int i = 0; i < 11; i++) input[i] = CodetextTables.digitTable.lookup(columns[i]);
        for (int i = 11; i < columns.length; i++) input[i] = CodetextTables.columnTable.lookup(columns[i]);
        for (int i = 0; i < codewords.length; i++) input[i + columns.length] = CodetextTables.columnTable.lookup(codewords[i]);
        // The output reads input indexes 0 to 25, each exactly once, so selectA must return at
        // least seven codewords.
        return new int[]{
                input[11], input[12], input[0],
                input[13], input[14], input[1],
                input[15], input[2], input[3],
                input[16], input[17], input[18], input[19],
                input[4], input[5], input[6], input[7],
                input[20], input[21], input[22], input[23],
                input[8], input[9], input[10],
                input[24], input[25],
        };
    }

    /**
     * Works like interleaveA for 16 columns. Indices 0–8 go through digitTable and the rest
     * through columnTable. The output reads input indexes 0 to 21 exactly once each, which needs
     * at least six codewords from selectB.
     */
    private int[] interleaveB(int[] columns, int[] codewords) {
        int n = columns.length + codewords.length;
        int[] input = new int[n];

        for (int i = 0; i < 9; i++) input[i] = CodetextTables.digitTable.lookup(columns[i]);
        for (int i = 9; i < columns.length; i++) input[i] = CodetextTables.columnTable.lookup(columns[i]);
        for (int i = 0; i < codewords.length; i++) input[i + columns.length] = CodetextTables.columnTable.lookup(codewords[i]);

        return new int[]{
                input[9], input[10], input[11],
                input[0],
                input[12], input[1],
                input[13], input[2], input[14],
                input[15], input[16], input[3],
                input[17], input[4], input[5],
                input[18], input[6], input[7],
                input[19], input[8], input[20],
                input[21]
        };
    }

    /**
     * Each index yields three bars, one per bit position from 2 down to 0, giving 66 bars in mode
     * 0 and 78 in mode 1.
     */
    private String toBarString(int[] indexes) {
        MutableText sb = new MutableText();

        byte upper, lower;
        boolean p1, p2;

        for (int i = 0; i < indexes.length; i++) {
            // upper takes bits 3 and up and lower takes bits 0–2. Only bits 0–2 of each are tested
            // below.
            upper = (byte) (indexes[i] >> 3);
            lower = (byte) (indexes[i] & 7);
            for (int b = 2; b >= 0; b--) {
                // Entries at even positions pair (upper, lower) bits and entries at odd positions
                // swap them. For index 43 (upper 101, lower 011) an even position gives ADF and an
                // odd position gives DAF.
                p1 = i % 2 != 0 ? bitSet(lower, b) : bitSet(upper, b);
                p2 = i % 2 != 0 ? bitSet(upper, b) : bitSet(lower, b);

                // Both bits set gives F, only the second gives D, only the first gives A, and
                // neither gives T.
                if (p1 && p2)
                    sb.append("F");
                else if (!p1 && p2)
                    sb.append("D");
                else if (p1 && !p2)
                    sb.append("A");
                else if (!p1 && !p2)
                    sb.append("T");
            }
        }

        return sb.toString();
    }

    private boolean bitSet(byte number, int position) {
        return (number & (1 << position)) != 0;
    }
}
