/*
 * Compares and searches strings for one Locale, choosing on each call between ordinal comparison
 * of UTF-16 code units and Collator comparison according to the option bits. The helpers
 * ignoresCase and isOrdinal both include ORDINAL_IGNORE_CASE in their masks, so that one option
 * turns on both behaviours. The range overloads check their bounds and then defer to compare, and
 * every search goes through regionMatches, so searches never use the collator. An instance holds
 * only its locale.
 */
package com.aspose.python.barcode.internal.calendar;

import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;

import java.text.Collator;
import java.util.Locale;

/**
 * String comparison and search for one culture, the .NET CompareInfo. The options are those of
 * CompareOptions: 0 none, 1 ignore case, 0x10000000 ordinal ignoring case, 0x40000000 ordinal.
 * Ordinal forms compare UTF-16 code units; the others compare by the culture's collation (with
 * ignore case at secondary strength). Searches compare code units, folding case when asked.
 */
public final class InvariantComparer {
    public static final long NONE = 0;
    public static final long IGNORE_CASE = 1;
    /**
     * Has its own bit rather than being ORDINAL | IGNORE_CASE, which is why each helper mask names
     * it separately.
     */
    public static final long ORDINAL_IGNORE_CASE = 0x10000000;
    public static final long ORDINAL = 0x40000000;

    /**
     * Used for collation and for non-ordinal sort keys; the ordinal paths fold case with
     * Locale.ROOT instead.
     */
    private final Locale locale;

    InvariantComparer(Locale locale) {
        this.locale = locale;
    }

    /**
     * Options 0x10000000 give true here and also in isOrdinal, while options 1 give true here
     * only.
     */
    private static boolean ignoresCase(long options) {
        return (options & (IGNORE_CASE | ORDINAL_IGNORE_CASE)) != 0;
    }

    private static boolean isOrdinal(long options) {
        return (options & (ORDINAL | ORDINAL_IGNORE_CASE)) != 0;
    }

    public int compare(String x, String y) {
        return compare(x, y, NONE);
    }

    /**
     * Negative, zero or positive as x sorts before, with or after y. Null sorts before any text.
     */
    public int compare(String x, String y, long options) {
        // Nulls are settled before any comparison, so neither the collator nor compareTo ever
        // receives null.
        if (x == null)
            return y == null ? 0 : -1;
        if (y == null)
            return 1;
        if (isOrdinal(options)) {
            // Both sides are upper-cased with Locale.ROOT so that the default locale cannot change
            // the folding; for example "abc" against "ABD" becomes "ABC" against "ABD", and signum
            // turns compareTo's -1 into -1.
            int c = ignoresCase(options) ? x.toUpperCase(Locale.ROOT).compareTo(y.toUpperCase(Locale.ROOT)) : x.compareTo(y);
            return Integer.signum(c);
        }
        Collator collator = Collator.getInstance(locale);
        // SECONDARY strength treats case differences as equal while accent differences still
        // count; TERTIARY counts case differences too.
        collator.setStrength(ignoresCase(options) ? Collator.SECONDARY : Collator.TERTIARY);
        return Integer.signum(collator.compare(x, y));
    }

    public int compareRange(String x, int startX, int lengthX, String y, int startY, int lengthY, long options) {
        // With a null on either side, the range arguments are not checked and the null ordering
        // decides the result.
        if (x == null || y == null)
            return compare(x, y, options);
        // Written as startX > length - lengthX so that no sum can overflow; with a string of
        // length 5, startX 3 and lengthX 3 throw because 3 > 2.
        if (startX < 0 || lengthX < 0 || startX > x.length() - lengthX)
            throw new ArgumentOutOfRangeException("offset1");
        if (startY < 0 || lengthY < 0 || startY > y.length() - lengthY)
            throw new ArgumentOutOfRangeException("offset2");
        return compare(x.substring(startX, startX + lengthX), y.substring(startY, startY + lengthY), options);
    }

    /**
     * A key that equal strings share under the options, for hashing.
     */
    public String getSortKey(String text, long options) {
        if (text == null)
            throw new ArgumentNullException("source");
        // With ordinal options the text is folded using Locale.ROOT, as compare does; culture
        // options fold with the instance locale; without a case option the text itself is the key.
        return ignoresCase(options) ? text.toUpperCase(isOrdinal(options) ? Locale.ROOT : locale) : text;
    }

    private static boolean regionMatches(String source, int offset, String value, long options) {
        // String.regionMatches compares char by char and, when ignoring case, accepts a pair whose
        // upper-case or lower-case forms match; it returns false when the region runs past the
        // source.
        return source.regionMatches(ignoresCase(options), offset, value, 0, value.length());
    }

    public boolean startsWith(String source, String prefix, long options) {
        if (source == null)
            throw new ArgumentNullException("source");
        if (prefix == null)
            throw new ArgumentNullException("prefix");
        // An empty prefix matches any source.
        return prefix.length() <= source.length() && regionMatches(source, 0, prefix, options);
    }

    public boolean endsWith(String source, String suffix, long options) {
        if (source == null)
            throw new ArgumentNullException("source");
        if (suffix == null)
            throw new ArgumentNullException("suffix");
        // The offset is negative when the suffix is longer than the source, and the && then
        // returns false without a call.
        int offset = source.length() - suffix.length();
        return offset >= 0 && regionMatches(source, offset, suffix, options);
    }

    public int indexOf(String source, String value, int startIndex, int count) {
        return indexOf(source, value, startIndex, count, NONE);
    }

    /**
     * The first index of value within source[startIndex, startIndex + count), or -1.
     */
    public int indexOf(String source, String value, int startIndex, int count, long options) {
        if (source == null)
            throw new ArgumentNullException("source");
        if (value == null)
            throw new ArgumentNullException("value");
        if (startIndex < 0 || startIndex > source.length())
            throw new ArgumentOutOfRangeException("startIndex");
        // Keeps the window inside source without computing startIndex + count; with length 10 and
        // startIndex 4, a count of 6 passes and 7 throws.
        if (count < 0 || startIndex > source.length() - count)
            throw new ArgumentOutOfRangeException("count");
        // last is the final start position at which value still fits in the window; startIndex 2,
        // count 5 and a value of length 3 give last 4, so 2, 3 and 4 are tried. A value longer
        // than the window makes the loop empty, so the method returns -1.
        int last = startIndex + count - value.length();
        for (int i = startIndex; i <= last; i++)
            if (regionMatches(source, i, value, options))
                return i;
        return -1;
    }

    public int lastIndexOf(String source, String value, int startIndex, int count) {
        return lastIndexOf(source, value, startIndex, count, NONE);
    }

    /**
     * The last index of value within the count characters that end at startIndex, or -1.
     */
    public int lastIndexOf(String source, String value, int startIndex, int count, long options) {
        if (source == null)
            throw new ArgumentNullException("source");
        if (value == null)
            throw new ArgumentNullException("value");
        // An empty source returns before any range check, so startIndex and count are not
        // validated in that case.
        if (source.length() == 0)
            return value.length() == 0 ? 0 : -1;
        if (startIndex < 0 || startIndex > source.length())
            throw new ArgumentOutOfRangeException("startIndex");
        // A startIndex equal to the length is accepted and moved onto the last char, with count
        // reduced by one so the window still starts at the same place; length 5, startIndex 5 and
        // count 5 become 4 and 4, covering indexes 0 to 4.
        if (startIndex == source.length()) {
            startIndex--;
            if (count > 0)
                count--;
        }
        if (count < 0 || startIndex - count + 1 < 0)
            throw new ArgumentOutOfRangeException("count");
        // first is the lowest index of the window; startIndex 4 and count 5 give first 0.
        int first = startIndex - count + 1;
        // Starts where value would end exactly at startIndex and steps down; startIndex 4 and a
        // value of length 2 start at 3. A value longer than the window starts below first, so the
        // method returns -1.
        for (int i = startIndex - value.length() + 1; i >= first; i--)
            if (regionMatches(source, i, value, options))
                return i;
        return -1;
    }
}
