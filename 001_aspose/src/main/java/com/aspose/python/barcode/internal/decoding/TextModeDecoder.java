/*
 * Decodes a run of text-mode codewords into characters that are appended to context.byteBuffer.
 * Each codeword is split into two base-30 indices, and each index is looked up in one of the
 * Pdf417Decoder.CHAR_TABLES. position and length are single-element arrays that act as cursors
 * shared with the caller and decodeSymbol, and this method advances them one codeword at a time.
 * Latches and one-character shifts are tracked in curTable and the pushedTables stack. That stack
 * is parked in context.pendingText when decoding leaves for ECI or byte-shift mode, so the next
 * call resumes in the same table.
 */
package com.aspose.python.barcode.internal.decoding;

import com.aspose.python.barcode.internal.collections2.ObjectList;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class TextModeDecoder implements StateHandler {
    @Override
    public EncodingMode decode(int[] codewords, int[] position, int[] length, DecodingContext context, EncodingMode mode) {
        // Table 3 is the start table unless an earlier call parked state. In that case the last
        // element pushed is the table to resume in, and anything left below it is a shift that is
        // still pending.
        int curTable = 3;
        ObjectList pushedTables = new ObjectList();
        if (context.pendingText != null) {
            pushedTables = context.pendingText;
            Object value = pushedTables.removeLast();
            curTable = (int) value;
        }
        while (length[0] >= 0) {
            EncodingMode[] nextModeHolder = new EncodingMode[1];
            // decodeSymbol gets the first look at each codeword. A true result ends this mode, and
            // nextModeHolder then gives the mode to continue in.
            if (Pdf417Decoder.decodeSymbol(codewords, position, length, context, nextModeHolder)) {
                EncodingMode nextMode = nextModeHolder[0];
                if (nextMode == EncodingMode.ECILatchMode || nextMode == EncodingMode.ByteShiftMode) {
                    pushedTables.add(curTable);
                    context.pendingText = pushedTables;
                } else {
                    context.pendingText = null;
                }
                mode = nextMode;
                break;
            }
            // Each codeword holds two indices, read high then low: for example, 47 gives table0 1
            // and table1 17.
            int symbols = codewords[position[0]];
            int table1 = symbols % 30;
            int table0 = symbols / 30;
            char[] table = Pdf417Decoder.CHAR_TABLES[curTable];
            int[] symbolValues = new int[]{table0, table1};
            for (int j = 0; j < 2; j++) {
                char value = table[symbolValues[j]];
                // after codeword 913 the codeword itself is taken as the character
                if (position[0] > 0 && codewords[position[0] - 1] == 913) {
                    j++;
                    value = (char) symbols;
                }
                // Restoring the pushed table after value has been read makes a shift cover exactly
                // one character. The shift pushed the old table, the next value comes from the
                // shifted table, and the old table is back in place before that value is handled.
                if (pushedTables.size() > 0) {
                    curTable = NumberUtil.convert(pushedTables.removeLast(), int.class);
                    table = Pdf417Decoder.CHAR_TABLES[curTable];
                }
                // values from U+FFF0 to U+FFF5 switch the character table instead of producing output
                if (value == '\ufff0') {
                    curTable = 0;
                    table = Pdf417Decoder.CHAR_TABLES[curTable];
                } else if (value == '\ufff4') {
                    curTable = 3;
                    table = Pdf417Decoder.CHAR_TABLES[curTable];
                } else if (value == '\ufff1') {
                    curTable = 1;
                    table = Pdf417Decoder.CHAR_TABLES[curTable];
                } else if (value == '\ufff3') {
                    pushedTables.add(NumberUtil.box(curTable));
                    curTable = 3;
                    table = Pdf417Decoder.CHAR_TABLES[curTable];
                } else if (value == '\ufff5') {
                    curTable = 2;
                    table = Pdf417Decoder.CHAR_TABLES[curTable];
                } else if (value == '\ufff2') {
                    // This shift is skipped only on the second index when a following codeword
                    // exists and is 913. In every other case the current table is pushed and table
                    // 2 applies to the next character.
                    if (1 >= length[0] || codewords[position[0] + 1] != 913 || 1 != j) {
                        pushedTables.add(curTable);
                        curTable = 2;
                        table = Pdf417Decoder.CHAR_TABLES[curTable];
                    }
                } else {
                    context.byteBuffer.append(value);
                }
            }
            position[0]++;
            length[0]--;
        }
        return mode;
    }
}
