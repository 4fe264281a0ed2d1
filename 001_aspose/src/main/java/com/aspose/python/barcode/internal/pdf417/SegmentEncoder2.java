package com.aspose.python.barcode.internal.pdf417;

import com.aspose.python.barcode.internal.tuples.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * Character classes of PDF417 compaction and the split of a code text into numeric, text and
 * byte runs.
 */
public final class SegmentEncoder2 {
    private SegmentEncoder2() {
    }

    /**
     * The compaction a run of characters takes.
     */
    public enum EncodeDataType {
        NONE, NUMERIC, TEXT, BYTES
    }

    /**
     * Shortest digit run that is worth its own numeric compaction inside text.
     */
    private static final int MIN_NUMERIC_RUN = 13;

    public static boolean isDigit(char ch) {
        return ch >= '0' && ch <= '9';
    }

    /**
     * Characters text compaction can write: tab, line feed, carriage return and ASCII 32 to 126.
     */
    public static boolean isPrintable(char ch) {
        return (ch >= ' ' && ch <= '~') || ch == '\t' || ch == '\n' || ch == '\r';
    }

    /**
     * Number of digits from start on.
     */
    public static int countDigitRun(String text, int start) {
        int i = start;
        while (i < text.length() && isDigit(text.charAt(i))) {
            i++;
        }
        return i - start;
    }

    /**
     * Number of text compaction characters from start on.
     */
    public static int countPrintableRun(String text, int start) {
        int i = start;
        while (i < text.length() && isPrintable(text.charAt(i))) {
            i++;
        }
        return i - start;
    }

    /**
     * Splits the text into runs: digit runs of at least 13 digits are numeric, other printable
     * characters (shorter digit runs included) are text, and the rest are bytes.
     */
    public static List<Pair<EncodeDataType, String>> splitSegments(String text) {
        List<Pair<EncodeDataType, String>> result = new ArrayList<Pair<EncodeDataType, String>>();
        int i = 0;
        while (i < text.length()) {
            int digits = countDigitRun(text, i);
            if (digits >= MIN_NUMERIC_RUN) {
                add(result, EncodeDataType.NUMERIC, text.substring(i, i + digits));
                i += digits;
            } else if (isPrintable(text.charAt(i))) {
                int end = i;
                while (end < text.length() && isPrintable(text.charAt(end))
                        && countDigitRun(text, end) < MIN_NUMERIC_RUN) {
                    end += Math.max(1, countDigitRun(text, end));
                }
                add(result, EncodeDataType.TEXT, text.substring(i, end));
                i = end;
            } else {
                int end = i;
                while (end < text.length() && !isPrintable(text.charAt(end))) {
                    end++;
                }
                add(result, EncodeDataType.BYTES, text.substring(i, end));
                i = end;
            }
        }
        return result;
    }

    private static void add(List<Pair<EncodeDataType, String>> list, EncodeDataType type, String text) {
        if (!list.isEmpty() && list.get(list.size() - 1).first == type && type != EncodeDataType.NUMERIC) {
            Pair<EncodeDataType, String> last = list.get(list.size() - 1);
            last.second = last.second + text;
            return;
        }
        list.add(new Pair<EncodeDataType, String>(type, text));
    }
}
