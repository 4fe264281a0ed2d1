/*
 * Turns runs of data codewords into decimal digit characters appended to result[0]. Up to 15
 * codewords at a time are read as one base-900 number, and its digits are written with the leading
 * digit left out. A run ends at the first codeword of 900 or more; offset is then left on the last
 * data codeword. encode always returns null.
 */
package com.aspose.python.barcode.internal.micropdf2;

import com.aspose.python.barcode.internal.codewords.CodewordList;

import java.math.BigInteger;
import java.util.Iterator;

public class NumericCompaction implements Encoder {
    public NumericCompaction(CompactionMode mode, Encoder next) {
        this.mode = mode;
        this.next = next;
    }

    private CompactionMode mode;
    private Encoder next;

    private static final int GroupSize = 15;

    @Override
    public Encoder encode(
        CodewordList codewords,
        int[/*@Out_Field*/] offset,
        StringBuilder[/*@Out_Field*/] result
    ) {
        BigInteger value = BigInteger.ZERO;
        int count = 0;

        while (offset[0] < codewords.size()) {
            int code = codewords.getItem(offset[0]);
            boolean isTextCompaction = code >= 900;
            boolean isEndOfStream = offset[0] == codewords.size() - 1;

            if (!isTextCompaction) {
                value = value.multiply(BigInteger.valueOf(900));
                value = value.add(BigInteger.valueOf(code));
                count++;
            }

            // A group is flushed at 15 codewords, at a mode codeword or at the last codeword; for
            // example, 1 then 12 give 912, and "12" is appended.
            if (count == GroupSize || isTextCompaction || isEndOfStream) {
                StringBuilder tmpBld = new StringBuilder();

                while (value.compareTo(BigInteger.ZERO) > 0) {
                    tmpBld.append(value.mod(BigInteger.valueOf(10)));
                    value = value.divide(BigInteger.valueOf(10));
                }

                // Digits were collected least significant first; reverse them, leaving out the most significant one
                String tmpStr = tmpBld.toString();
                CodewordList tmpCws = new CodewordList();

                for (int i = tmpStr.length() - 2; i > -1; i--) {
                    tmpCws.add((int) tmpStr.charAt(i));
                }

                Iterator iterator = tmpCws.getEnumerator();
                while (iterator.hasNext()) {
                    int cw = (Integer) iterator.next();
                    result[0].append((char) cw);
                }

                value = BigInteger.ZERO;
                count = 0;
            }

            if (isTextCompaction) {
                // The offset steps back so the caller's increment lands on the mode codeword.
                offset[0]--;
                break;
            }

            offset[0]++;
        }
        return null;
    }
}
