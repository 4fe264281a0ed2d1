/*
 * Reads fields from a list of base-900 codewords into the SegmentInfo held at index 0 of an array.
 * A one-element int array serves as a shared cursor that every method moves in place.
 * decodeCodeword picks a field from the codeword under the cursor and hands off to a helper. Each
 * helper steps past the field code and then decodes digits or text by reusing NumericCompaction
 * and TextCompaction. Where more codewords follow, the readers leave the cursor on the last
 * codeword they consumed, so the caller's own increment moves past it.
 */
package com.aspose.python.barcode.internal.micropdf2;

import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.Int64Helper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.codewords.CodewordList;

import java.math.BigInteger;
import java.time.LocalDateTime;

public class MicroPdfDecoder {
    /**
     * Field codes are 0 text, 1 height, 2 time, 3 label, 4 caption, 5 rows and 6 columns.
     * segment[0] must be non-null, since every branch but the default writes through it.
     */
    public static void decodeCodeword(final CodewordList codewords, final int[/*@Out_Field*/] cursor, final SegmentInfo[/*@Out_Field*/] segment) {
        switch (codewords.get(cursor[0]).intValue()) {
        case 1:
            segment[0].setHeight(decodeNumber(codewords, cursor));
            break;
        case 2:
                segment[0].setTime(decodeTimestamp(codewords, cursor));
                break;
        case 3:
                segment[0].setLabel(decodeText(codewords, cursor));
                break;
        case 4:
                segment[0].setCaption(decodeText(codewords, cursor));
                break;
        case 5:
                segment[0].setRows(decodeInt(codewords, cursor));
                break;
        case 6:
                segment[0].setColumns(decodeInt(codewords, cursor));
                break;
        case 0:
            segment[0].setText(decodeText(codewords, cursor));
            break;
        default:
            // An unknown code below 900 is skipped along with the data codewords after it, up to
            // the next codeword of 900 or more or the end. An unknown code of 900 or more leaves
            // the cursor unchanged.
            while (cursor[0] < codewords.size() && codewords.get(cursor[0]).intValue() <= 899)
                cursor[0]++;
            break;
        }
    }

    /**
     * Width and type are preset to -1, and they stay that way when fewer than two codewords
     * remain; type also stays -1 when no type codewords follow.
     */
    public static void decodeTrailer(final CodewordList codewords, final int[/*@Out_Field*/] cursor, final SegmentInfo[/*@Out_Field*/] segment) {
        segment[0].setWidth(-1);
        segment[0].setType(-1);
        if (remaining(codewords, cursor[0]) < 2) {
            return;
        }
        BigInteger val = BigInteger.ZERO.multiply(BigInteger.valueOf(900));
        // The two codewords form one base-900 number; for 1 and 12 that is 912, and dropping its
        // leading digit gives a width of 12.
        val = val.add(BigInteger.valueOf(codewords.get(cursor[0]++).intValue()));
        val = val.multiply(BigInteger.valueOf(900));
        val = val.add(BigInteger.valueOf(codewords.get(cursor[0]++).intValue()));

        StringBuilder winStr = new StringBuilder();
        CodewordList winStrCws = new CodewordList();

        while (val.compareTo(BigInteger.ZERO) > 0) {
            winStr.append((val.mod(BigInteger.valueOf(10))));
            val = val.divide(BigInteger.valueOf(10));
        }

        // Digits were collected least significant first; reverse them, leaving out the most significant one
        String winStr2 = winStr.toString();
        for (int i = winStr2.length() - 2; i > -1; i--) { 
            winStrCws.add((int) winStr2.charAt(i));
        }

        String sWin = "";
        for (int i = 0; i < winStrCws.size(); i++)
            sWin += (char) winStrCws.get(i).intValue();

        StringBuilder typStr = new StringBuilder();
        CodewordList typCws = new CodewordList();

        // Type codewords run until a codeword of 900 or more or the end, and the cursor is left on
        // the stopping codeword.
        while (0 < remaining(codewords, cursor[0]) && 900 > (codewords.getItem(cursor[0])).intValue())
            typCws.addItem(codewords.getItem(cursor[0]++));

        // Each type codeword is padded to three characters with '0' by StringHelper.padRight, and
        // the pieces are concatenated; a codeword of 899 that is not last is combined with the
        // next, which the extra i++ consumes.
        for (int i = 0; i < typCws.size(); i++) {
            int typ = typCws.get(i);
            if (typ >= 899 && i != typCws.size() - 1) {
                typStr.append(typ + typCws.get(i + 1).intValue());
                i++;
            } else
                typStr.append(StringHelper.padRight(String.valueOf(typ), 3, '0'));
        }

        // The two width codewords must give a value of 10 or more; otherwise sWin is empty and
        // Integer.parseInt throws NumberFormatException.
        segment[0].setWidth(Integer.parseInt(sWin));
        if (typStr.length() > 0)
            segment[0].setType(Integer.parseInt(typStr.toString()));

        if (remaining(codewords, cursor[0]) <= 0)
            return;

        // The cursor steps back only when a mode codeword follows, so the caller's increment lands
        // on it.
        if (codewords.getItem(cursor[0]).intValue() >= 900)
            cursor[0]--;
    }

    private static int remaining(final CodewordList codewords, final int index) {
        return Math.max(codewords.size() - index, 0);
    }

    /**
     * Reads up to two data codewords after the field code as a base-900 number and keeps its
     * digits minus the leading one, so 1 and 12 give 912 and then 12. It stops early at a codeword
     * of 900 or more.
     */
    private static int decodeNumber(final CodewordList codewords, final int[/*@Out_Field*/] cursor) {
        BigInteger val = BigInteger.ZERO;
        cursor[0]++;
        for (int i = 0; i < 2; i++) {
            int code = codewords.getItem(cursor[0]).intValue();
            if (code <= 899) {
                val = val.multiply(BigInteger.valueOf(900));
                val = val.add(BigInteger.valueOf(codewords.get(cursor[0]++).intValue()));
            } else
                break;
        }

        StringBuilder valStr = new StringBuilder();
        CodewordList valStrCws = new CodewordList();

        while (val.compareTo(BigInteger.ZERO) > 0) { 
            valStr.append((val.mod(BigInteger.valueOf(10))));
            val = val.divide(BigInteger.valueOf(10));
        }

        String valStr2 = valStr.toString();
        for (int i = valStr2.length() - 2; i > -1; i--) {
            valStrCws.add((int) valStr2.charAt(i));
        }

        String sNum = "";
        for (int i = 0; i < valStrCws.size(); i++)
            sNum += (char) valStrCws.get(i).intValue();

        // This leaves the cursor on the last codeword consumed, or on the field code if none was
        // read.
        cursor[0]--;
        return DigitFormat.parseInt(sNum);
    }

    /**
     * A latched NumericCompaction appends digits until a mode codeword; an empty result or a value
     * outside int range makes Integer.parseInt throw.
     */
    private static int decodeInt(final CodewordList codewords, final int[/*@Out_Field*/] cursor) {
        cursor[0]++;
        StringBuilder[/*@Out_Field*/] textBuffer = new StringBuilder[] {new StringBuilder()};
        new NumericCompaction(CompactionMode.Latch, null).encode(codewords, cursor, textBuffer);
        return Integer.parseInt(textBuffer[0].toString());
    }

    /**
     * The digits count seconds added to 1970-01-01 00:00 with no time zone, so 90 gives
     * 1970-01-01T00:01:30.
     */
    private static LocalDateTime decodeTimestamp(final CodewordList codewords, final int[/*@Out_Field*/] cursor) {
        cursor[0]++;
        StringBuilder[/*@Out_Field*/] textBuffer = new StringBuilder[] {new StringBuilder()};
        new NumericCompaction(CompactionMode.Latch, null).encode(codewords, cursor, textBuffer);
        long val = Int64Helper.parse(textBuffer[0].toString());
        LocalDateTime minDate = LocalDateTime.of(1970, 1, 1, 0, 0);
        return minDate.plusSeconds(val);
    }

    /**
     * Decoding switches to a new encoder at each mode codeword and stops at 922, at 923 or at the
     * end. Whatever an encoder returns becomes sub, which is passed as next to the following
     * encoder.
     */
    private static String decodeText(final CodewordList codewords, final int[/*@Out_Field*/] cursor) {
        cursor[0]++;
        Encoder sub = new TextCompaction(CompactionMode.Latch, null);
        StringBuilder result = new StringBuilder();
        boolean isFirst = true;

        decodeLoop:
        for (; cursor[0] < codewords.size(); cursor[0]++) {
            Encoder next = null;
            switch (codewords.get(cursor[0]).intValue()) {
            case 900:
                next = new TextCompaction(CompactionMode.Latch, sub);
                break;
            case 901:
                next = new ByteCompactionEncoder(CompactionMode.Latch, sub, false);
                break;
            case 902:
                next = new NumericCompaction(CompactionMode.Latch, sub);
                break;
            case 913:
                next = new ByteCompactionEncoder(CompactionMode.Shift, sub, false);
                break;
            case 924:
                next = new ByteCompactionEncoder(CompactionMode.Latch, sub, true);
                break;
            case 922:
            case 923:
                break decodeLoop;
            case 925:
            case 926:
            case 927:
                int eciNumber = HighLevelEncoder.readEciValue(codewords, cursor);
                // The cursor steps back so the loop's increment does not move past where
                // readEciValue left it.
                cursor[0]--;
                // The ECI number is kept inline as the character 'ā' followed by a char holding
                // the number, and the whole text then goes through unwrapText.
                result.append('ā');
                result.append((char) eciNumber);
                break;
            default:
                // Only the first codeword that reaches this branch is decoded as implicit text; a
                // second one makes the method return an empty string.
                if (!isFirst)
                    return "";
                isFirst = false;
                // The cursor steps back so the increment below lands on this codeword again, and
                // text compaction then reads it as data.
                cursor[0]--;
                next = new TextCompaction(CompactionMode.Latch, sub);
                break;
            }
            if (null != next) {
                cursor[0]++;
                StringBuilder[/*@Out_Field*/] resultArr = new StringBuilder[] {result};
                sub = next.encode(codewords, cursor, resultArr);
                result = resultArr[0];
            }
        }

        // This leaves the cursor on the last codeword consumed; after a 922 or 923, that is the
        // codeword before it.
        cursor[0]--;
        return HighLevelEncoder.unwrapText(result.toString());
    }
}
