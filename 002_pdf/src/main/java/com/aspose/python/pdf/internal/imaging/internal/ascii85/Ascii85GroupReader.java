/*
 * Reads one Ascii85 group from a CharReader and returns its value as an unsigned 32-bit number.
 * The one-element byteCount array reports how many bytes the group yields. Leading whitespace is
 * skipped first. A 'z' or the end of input is then handled by readZShortcut, and otherwise
 * readDigits accumulates up to five base-85 digits.
 */
package com.aspose.python.pdf.internal.imaging.internal.ascii85;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.readerutils.CharReaderUtils;
import com.aspose.python.pdf.internal.imaging.internal.readers.CharReader;

public final class Ascii85GroupReader {
    /**
     * Place values for the five digits, most significant first, from 85^4 down to 85^0.
     */
    private static final long[] POWERS_85 = new long[]{52200625L, 614125L, 7225L, 85L, 1L};

    private Ascii85GroupReader() {
    }

    public static long readGroup(CharReader charReader, int[] byteCount) {
        if (charReader == null) {
            throw new ArgumentNullException("charReader");
        } else {
            CharReaderUtils.skipWhitespace(charReader);
            // At end of input readZShortcut returns true with byteCount 0, so the caller gets 0
            // and writes no bytes.
            return readZShortcut(charReader, byteCount) ? 0L : readDigits(charReader, byteCount);
        }
    }

    // 'z' stands for four zero bytes; also returns true at end of input
    private static boolean readZShortcut(CharReader charReader, int[] byteCount) {
        byteCount[0] = 0;
        char[] chars = new char[]{'\0'};
        boolean atEnd = !charReader.peek(chars);
        char next = chars[0];
        if (atEnd) {
            return true;
        } else if (next != 'z') {
            return false;
        } else {
            charReader.read(chars);
            byteCount[0] = 4;
            return true;
        }
    }

    private static long readDigits(CharReader charReader, int[] byteCount) {
        long value = 0L;
        byteCount[0] = 0;
        char[] chars = new char[]{'\0'};

        for(int i = 0; i < 5; ++i) {
            CharReaderUtils.skipWhitespace(charReader);
            // If the end comes at i = 0, byteCount becomes -1, which writeGroupBytes treats as no
            // bytes.
            if (!CharReaderUtils.hasMoreContent(charReader)) {
                // A partial group of n characters yields n - 1 bytes, e.g. 3 characters give 2;
                // missing digits contribute 84.
                byteCount[0] = i - 1;
                for (int j = i; j < 5; ++j) {
                    value = (value & 4294967295L) + (84L * POWERS_85[j] & 4294967295L) & 4294967295L;
                }
                break;
            }

            chars[0] = '\0';
            if (!charReader.read(chars)) {
                return value;
            }

            byteCount[0] = i;
            // Each character minus 33 is its digit, so '!' counts 0; e.g. "!!!!#" gives 2. The
            // masks keep the sum wrapped to 32 bits.
            value = (value & 4294967295L) + ((chars[0] - 33 & 4294967295L) * POWERS_85[i] & 4294967295L) & 4294967295L;
        }

        return value;
    }
}
