/*
 * Keeps mutable text in a growable char array in which only the first length slots hold content,
 * and caches the String built from it. Before changing chars, the mutators call ensureBufferSize,
 * which grows the buffer when needed and always drops the cached string, so toString can hand back
 * the same String until the next change. Growth doubles from at least 16 and is capped by
 * maxCapacity, which is Integer.MAX_VALUE unless given through the two-int constructor. The
 * append, insert, remove and replace methods return this for chaining, and toString, equals and
 * hashCode all work on the live text only.
 */
package com.aspose.python.pdf.internal.encoding;

import com.aspose.python.pdf.internal.annotations.PropertyName;
import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3;
import com.aspose.python.pdf.internal.ms.System.Decimal;
import com.aspose.python.pdf.internal.ms.System.Environment;
import com.aspose.python.pdf.internal.ms.System.FloatFormatter;
import com.aspose.python.pdf.internal.ms.System.FormatProvider;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NullReferenceException;
import com.aspose.python.pdf.internal.ms.System.Serializable2;
import com.aspose.python.pdf.internal.ms.System.StringHelper;


/**
 * Invariant: 0 <= length <= chars.length. Slots past length may still hold characters left over
 * from truncation or removal, but toString, charAt and copyTo never read them.
 */
@Serializable2
public final class TextBuilder2 {
    /**
     * Minimum base for growth and the capacity reported for a zero-length buffer; a first append
     * of one char into a zero-length buffer grows it to 32, since 16 is doubled.
     */
    private static final int DEFAULT_CAPACITY = 16;
    private char[] chars;
    private int length;
    /**
     * Result of the last toString, or null once stale; the String constructor and the fast path of
     * append(String) set it directly to the given value.
     */
    private String cachedString;
    /**
     * Upper bound checked by ensureBufferSize, setCapacity and setLength.
     */
    private int maxCapacity;

    /**
     * Copies length characters of value, starting at startIndex, into a buffer of at least
     * capacity, with no capacity limit.
     */
    public TextBuilder2(String value, int startIndex, int length, int capacity) {
        this(value, startIndex, length, capacity, Integer.MAX_VALUE);
    }

    /**
     * A null value is read as empty. A capacity of 0 becomes 16 when maxCapacity allows it;
     * otherwise the buffer starts empty with the empty string cached. The buffer is sized
     * max(length, capacity), so new TextBuilder2("hello", 1, 3, 0) gets a 16-char buffer holding
     * "ell" with length 3.
     */
    private TextBuilder2(String value, int startIndex, int length, int capacity, int maxCapacity) {
        if (null == value) {
            value = "";
        }
        if (startIndex < 0) {
            throw new ArgumentOutOfRangeException3("startIndex", startIndex, "StartIndex cannot be less than zero.");
        }
        if (length < 0) {
            throw new ArgumentOutOfRangeException3("length", length, "Length cannot be less than zero.");
        }
        if (capacity < 0) {
            throw new ArgumentOutOfRangeException3("capacity", capacity, "capacity must be greater than zero.");
        }
        if (maxCapacity < 1) {
            throw new ArgumentOutOfRangeException3("maxCapacity", "maxCapacity is less than one.");
        }
        if (capacity > maxCapacity) {
            throw new ArgumentOutOfRangeException3("capacity", "Capacity exceeds maximum capacity.");
        }
        // The subtraction avoids overflow in startIndex + length and also rejects a length longer
        // than value, since the right side then goes negative; value "abc" with startIndex 2 and
        // length 2 fails because 2 > 3 - 2.
        if (startIndex > value.length() - length) {
            throw new ArgumentOutOfRangeException3("startIndex", startIndex,
                    "StartIndex and length must refer to a location within the string.");
        }
        if (capacity == 0) {
            if (maxCapacity > DEFAULT_CAPACITY) {
                capacity = DEFAULT_CAPACITY;
            } else {
                chars = new char[0];
                cachedString = StringHelper.EMPTY;
            }
        }
        this.maxCapacity = maxCapacity;
        if (chars == null) {
            chars = new char[length > capacity ? length : capacity];
        }
        if (length > 0) writeString(0, value, startIndex, length);
        this.length = length;
    }

    public TextBuilder2() {
        this((String) null);
    }

    public TextBuilder2(int capacity) {
        this(StringHelper.EMPTY, 0, 0, capacity);
    }

    public TextBuilder2(int capacity, int maxCapacity) {
        this(StringHelper.EMPTY, 0, 0, capacity, maxCapacity);
    }

    /**
     * Takes a char array of value and caches value itself, so toString returns that same instance
     * until the first change; the capacity equals the string length exactly.
     */
    public TextBuilder2(String value) {
        if (value == null) {
            value = StringHelper.EMPTY;
        }
        this.length = value.length();
        this.chars = value.toCharArray();
        this.cachedString = value;
        this.maxCapacity = Integer.MAX_VALUE;
    }

    /**
     * A null value gives an empty builder of the given capacity.
     */
    public TextBuilder2(String value, int capacity) {
        this(value == null ? "" : value, 0, value == null ? 0 : value.length(), capacity);
    }

    public int getMaxCapacity() {
        return maxCapacity;
    }

    /**
     * A zero-length buffer reports the smaller of maxCapacity and 16 rather than 0.
     */
    public int getCapacity() {
        if (chars.length == 0) {
            return Math.min(maxCapacity, DEFAULT_CAPACITY);
        } else {
            return chars.length;
        }
    }

    /**
     * Can only grow the buffer: ensureBufferSize ignores sizes at or below the current array
     * length. It may also round up, so setCapacity(21) on a 20-char buffer leaves getCapacity at
     * 40.
     */
    public void setCapacity(int capacity) {
        if (capacity < length) {
            throw new ArgumentException2("Capacity must be larger than length");
        }

        if (capacity > maxCapacity) {
            throw new ArgumentOutOfRangeException3("value", "Should be less than or equal to MaxCapacity");
        }

        ensureBufferSize(capacity);
    }

    public int getLength() {
        return length;
    }

    /**
     * Shrinking keeps the array and only moves length, after ensureBufferSize drops the cached
     * string; growing pads with '\0' through appendRepeated. Example: "abc" set to 5 reads
     * "abc\0\0", and set back to 1 it reads "a".
     */
    public void setLength(int newLength) {
        if (newLength < 0 || newLength > maxCapacity) {
            throw new ArgumentOutOfRangeException3();
        }

        if (newLength == length) return;

        if (newLength < length) {
            ensureBufferSize(newLength);
            length = newLength;
        } else {
            appendRepeated((char) 0, newLength - length);
        }
    }

    @PropertyName("Chars")
    public char charAt(int index) {
        if (index >= length || index < 0) {
            throw new ArgumentOutOfRangeException3();
        }
        return chars[index];
    }

    @PropertyName("Chars")
    public void setCharAt(int index, char c) {
        if (index >= length || index < 0) {
            throw new ArgumentOutOfRangeException3();
        }
        if (cachedString != null) {
            ensureBufferSize(length);
        }
        setChar(index, c);
    }

    /**
     * Builds the String from the live prefix once and caches it; an empty builder returns the
     * shared empty string without caching anything.
     */
    @Override
    public String toString() {
        if (length == 0) {
            return StringHelper.EMPTY;
        }

        if (cachedString == null) {
            cachedString = chars.length == length ? new String(chars) : new String(chars, 0, length);
        }
        return cachedString;
    }

    /**
     * The bounds test uses startIndex > length - count to avoid overflow; asking for the whole
     * text returns the cached toString instance itself.
     */
    public String substring(int startIndex, int count) {
        if (startIndex < 0 || count < 0 || startIndex > length - count) throw new ArgumentOutOfRangeException3();

        String str = toString();
        if (startIndex == 0 && count == length)
            return str;
        else
            return StringHelper.substring(str, startIndex, count);
    }

    /**
     * Returns the resulting array length, which may exceed the request because growth doubles:
     * with a 16-char buffer, ensureCapacity(17) returns 32. A request within the current size
     * returns early and, unlike other calls through ensureBufferSize, keeps the cached string.
     */
    public int ensureCapacity(int capacity) {
        if (capacity < 0) {
            throw new ArgumentOutOfRangeException3("Capacity must be greater than 0.");
        }

        if (capacity <= chars.length) {
            return chars.length;
        }

        ensureBufferSize(capacity);
        return chars.length;
    }

    /**
     * The length comparison is a cheap early exit before comparing the two toString results.
     */
    public boolean contentEquals(TextBuilder2 other) {
        if (other == null) {
            return false;
        } else if (length == other.getLength() && StringHelper.stringEquals(this.toString(), other.toString()))
            return true;
        else
            return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TextBuilder2 that = (TextBuilder2) o;
        return contentEquals(that);
    }

    /**
     * Mixes length with the string hash, so builders equal under contentEquals get equal hashes.
     */
    @Override
    public int hashCode() {
        int result = length;
        result = 31 * result + toString().hashCode();
        return result;
    }

    /**
     * Removes count chars by moving the tail left over them. Example: "abcdef".remove(1, 2) copies
     * "def" to index 1, leaving "adef" with length 4.
     */
    public TextBuilder2 remove(int startIndex, int count) {
        if (startIndex < 0 || count < 0 || startIndex > length - count)
            throw new ArgumentOutOfRangeException3();

        if (cachedString != null) {
            ensureBufferSize(length);
        }

        if (length - (startIndex + count) > 0) {
            copyChars(startIndex, chars, startIndex + count, length - (startIndex + count));
        }
        length -= count;
        return this;
    }

    public TextBuilder2 replaceChar(char oldChar, char newChar) {
        return replaceCharInRange(oldChar, newChar, 0, length);
    }

    /**
     * Replaces in place within [startIndex, startIndex + count); the buffer never grows, and
     * ensureBufferSize(chars.length) only clears a cached string.
     */
    public TextBuilder2 replaceCharInRange(char oldChar, char newChar, int startIndex, int count) {
        if (startIndex > this.length - count || startIndex < 0 || count < 0) {
            throw new ArgumentOutOfRangeException3();
        }

        if (cachedString != null) {
            ensureBufferSize(chars.length);
        }

        for (int i = startIndex; i < startIndex + count; i++) {
            if (chars[i] == oldChar) {
                setChar(i, newChar);
            }
        }
        return this;
    }

    public TextBuilder2 replace(String oldValue, String newValue) {
        return replaceInRange(oldValue, newValue, 0, length);
    }

    /**
     * Copies the range into a String, runs StringHelper.replace on it, then splices the result
     * back: the tail after the range moves by the size difference before res is written over the
     * range. Example: "aXbXc" with range (1, 2), which is "Xb", and X to YY gives "YYb"; the
     * buffer grows to hold 6, the tail "Xc" moves from index 3 to 4, and the text reads "aYYbXc".
     * An unchanged result returns early without touching the buffer.
     */
    public TextBuilder2 replaceInRange(String oldValue, String newValue, int startIndex, int count) {
        if (oldValue == null) {
            throw new ArgumentNullException2("The old value cannot be null.");
        }

        if (startIndex < 0 || count < 0 || startIndex > this.length - count) {
            throw new ArgumentOutOfRangeException3();
        }

        if (oldValue.length() == 0) {
            throw new ArgumentException2("The old value cannot be zero length.");
        }

        char[] range = new char[count];
        System.arraycopy(chars, startIndex, range, 0, count);
        String s = new String(range);
        String res = StringHelper.replace(s, oldValue, newValue);

        if (StringHelper.stringEquals(res, s)) return this;
        ensureBufferSize(res.length() + this.length - count);
        if (res.length() < count) {
            // Shorter result: pull the tail left so it sits right after the replacement.
            copyChars(startIndex + res.length(), chars, startIndex + count, length - startIndex - count);
        } else if (res.length() > count) {
            // Longer result: push the tail right first so writing res does not overwrite it.
            shiftChars(startIndex + res.length(), chars, startIndex + count, length - startIndex - count);
        }
        writeString(startIndex, res, 0, res.length());
        length = res.length() + length - count;

        return this;
    }

    /**
     * A null array is ignored. ensureBufferSize is called only when the buffer is too small or a
     * cached string must be dropped.
     */
    public TextBuilder2 append(char[] value) {
        if (value == null) {
            return this;
        }
        int newLen = length + value.length;
        if ((cachedString != null) || (chars.length < newLen)) {
            ensureBufferSize(newLen);
        }
        copyChars(length, value, 0, value.length);
        length = newLen;
        return this;
    }

    /**
     * Fast path: an empty builder whose buffer is too small takes value's char array and caches
     * value itself, bypassing the doubling, so new TextBuilder2().append(s) with a 40-char s ends
     * with capacity 40. Otherwise it grows or drops the cache as needed and copies value after the
     * current text.
     */
    public TextBuilder2 append(String value) {
        if (value == null) {
            return this;
        }

        if (length == 0 && value.length() < maxCapacity && value.length() > chars.length) {
            length = value.length();
            this.chars = value.toCharArray();
            cachedString = value;
            return this;
        }

        int newLen = length + value.length();
        if (((cachedString != null) || (chars.length < newLen))) {
            ensureBufferSize(newLen);
        }
        writeString(length, value, 0, value.length());
        length = newLen;
        return this;
    }

    public TextBuilder2 append(boolean value) {
        return append(Boolean.toString(value));
    }

    public TextBuilder2 append(Decimal value) {
        return append(value.toString());
    }

    public TextBuilder2 append(double value) {
        return append(Double.toString(value));
    }

    public TextBuilder2 append(short value) {
        return append(Short.toString(value));
    }

    public TextBuilder2 appendInt(int value) {
        return append(Integer.toString(value));
    }

    public TextBuilder2 append(long value) {
        return append(Long.toString(value));
    }

    public TextBuilder2 appendLong(long value) {
        return append(value);
    }

    /**
     * A null object appends nothing.
     */
    public TextBuilder2 append(Object value) {
        if (value == null) {
            return this;
        }
        return append(value.toString());
    }

    public TextBuilder2 append(byte value) {
        return append(Byte.toString(value));
    }

    /**
     * Floats are formatted through FloatFormatter, whereas doubles use Double.toString.
     */
    public TextBuilder2 append(float value) {
        return append(FloatFormatter.formatFloat(value));
    }

    /**
     * Writes the char at index length before advancing length; the buffer is grown first when
     * full.
     */
    public TextBuilder2 append(char value) {
        int newLen = length + 1;
        if ((cachedString != null) || (chars.length < newLen)) {
            ensureBufferSize(newLen);
        }
        setChar(length, value);
        length = newLen;
        return this;
    }

    public TextBuilder2 appendChar(char value) {
        return append(value);
    }

    /**
     * Always calls ensureBufferSize, so even a repeatCount of 0 drops the cached string; length
     * advances one char at a time as each is written.
     */
    public TextBuilder2 appendRepeated(char value, int repeatCount) {
        if (repeatCount < 0) {
            throw new ArgumentOutOfRangeException3();
        }
        ensureBufferSize(length + repeatCount);
        for (int i = 0; i < repeatCount; i++) {
            setChar(length++, value);
        }
        return this;
    }

    /**
     * A null array is accepted only as the empty slice (0, 0); the range test is written as
     * startIndex > value.length - charCount to avoid overflow.
     */
    public TextBuilder2 append(char[] value, int startIndex, int charCount) {
        if (value == null) {
            if ((startIndex == 0) && (charCount == 0)) {
                return this;
            }
            throw new ArgumentNullException2("value");
        }
        if ((charCount < 0) || (startIndex < 0)
                || (startIndex > value.length - charCount)) {
            throw new ArgumentOutOfRangeException3();
        }

        int newLen = length + charCount;
        ensureBufferSize(newLen);
        copyChars(length, value, startIndex, charCount);
        length = newLen;
        return this;
    }

    /**
     * With a null value this throws only when both startIndex and charCount are nonzero; any other
     * null call appends nothing.
     */
    public TextBuilder2 append(String value, int startIndex, int charCount) {
        if (value == null) {
            if ((startIndex != 0) && (charCount != 0)) {
                throw new ArgumentNullException2("value");
            }
            return this;
        }
        if ((charCount < 0) || (startIndex < 0)
                || (startIndex > value.length() - charCount)) {
            throw new ArgumentOutOfRangeException3();
        }

        int newLen = length + charCount;

        if ((cachedString != null) || (chars.length < newLen)) {
            ensureBufferSize(newLen);
        }
        writeString(length, value, startIndex, charCount);
        length = newLen;
        return this;
    }

    public TextBuilder2 appendLine() {
        return this.append(Environment.newLine);
    }

    public TextBuilder2 appendLine(String value) {
        return this.append(value).append(Environment.newLine);
    }

    /**
     * Checks builder, format and args for null, then formats with no provider.
     */
    public static TextBuilder2 appendFormat(TextBuilder2 builder, String format,
                                            Object... args) {
        if (builder == null) {
            throw new NullReferenceException();
        } else if (format == null || args == null) {
            throw new ArgumentNullException2(format == null ? "format" : "args");
        }

        return builder.appendFormat(format, args);
    }

    /**
     * Supports only the invariant culture, compared by identity; any other provider throws
     * NotSupportedException3.
     */
    public static TextBuilder2 appendFormat(TextBuilder2 builder,
                                            FormatProvider provider, String format, Object... args) {
        if (builder == null) {
            throw new NullReferenceException();
        }

        if (provider == CultureInfo.getInvariantCulture()) {
            return builder.appendFormat(format, args);
        } else {
            throw new NotSupportedException3();
        }
    }

    /**
     * Checks the arguments up front and maps a null newValue to empty before delegating, so the
     * instance replace always gets a non-null replacement.
     */
    public static TextBuilder2 replace(TextBuilder2 builder, String oldValue, String newValue) {
        if (builder == null) {
            throw new NullReferenceException();
        }

        if (oldValue == null)
            throw new ArgumentNullException2("oldStr");

        if ("".equals(oldValue))
            throw new ArgumentException2("oldStr");

        if (newValue == null)
            newValue = "";

        return builder.replace(oldValue, newValue);
    }

    /**
     * Passes this builder to StringHelper.formatInto as the output target, together with provider,
     * format and args.
     */
    public TextBuilder2 appendFormat(FormatProvider provider, String format,
                                     Object... args) {
        StringHelper.formatInto(this, provider, format, args);
        return this;
    }

    public TextBuilder2 appendFormat(String format, Object... args) {
        return appendFormat((FormatProvider) null, format, args);
    }

    public TextBuilder2 insert(int index, char[] value) {
        return insert(index, new String(value));
    }

    /**
     * Valid indexes run from 0 through length, so inserting at length appends. The method grows
     * the buffer, shifts the tail right by value's length and writes value into the gap:
     * "abc".insert(1, "XY") moves "bc" to index 3 and yields "aXYbc". A null or empty value
     * changes nothing, but the index is still checked first.
     */
    public TextBuilder2 insert(int index, String value) {
        if (index <= length && index >= 0) {
            if (value != null && value.length() != 0) {
                ensureBufferSize(length + value.length());
                shiftChars(index + value.length(), chars, index, length - index);
                writeString(index, value, 0, value.length());
                length += value.length();
            }
            return this;
        }
        throw new ArgumentOutOfRangeException3();
    }

    public TextBuilder2 insert(int index, boolean value) {
        return insert(index, Boolean.toString(value));
    }

    /**
     * Same steps as insert(int, String) for a single char, shifting the tail right by one.
     */
    public TextBuilder2 insertChar(int index, char value) {
        if (index <= length && index >= 0) {
            ensureBufferSize(length + 1);
            shiftChars(index + 1, chars, index, length - index);
            setChar(index, value);
            length++;
            return this;
        }
        throw new ArgumentOutOfRangeException3("index");
    }

    public TextBuilder2 insert(int index, Decimal value) {
        return insert(index, value.toString());
    }

    public TextBuilder2 insert(int index, double value) {
        return insert(index, Double.toString(value));
    }

    public TextBuilder2 insert(int index, short value) {
        return insert(index, Short.toString(value));
    }

    public TextBuilder2 insertInt(int index, int value) {
        return insert(index, Integer.toString(value));
    }

    public TextBuilder2 insert(int index, long value) {
        return insert(index, Long.toString(value));
    }

    public TextBuilder2 insert(int index, Object value) {
        return insert(index, value.toString());
    }

    public TextBuilder2 insert(int index, byte value) {
        return insert(index, Byte.toString(value));
    }

    public TextBuilder2 insert(int index, float value) {
        return insert(index, FloatFormatter.formatFloat(value));
    }

    /**
     * Inserts value repeatCount times at the same index; because every copy is identical, the
     * result is value repeated, e.g. "ab" with "-" three times at 1 gives "a---b". Each round
     * shifts the tail again. A null or empty value returns before the index is used.
     */
    public TextBuilder2 insertRepeated(int index, String value, int repeatCount) {
        if (repeatCount < 0) {
            throw new ArgumentOutOfRangeException3();
        }
        if (value == null || StringHelper.stringEquals(value, StringHelper.EMPTY)) {
            return this;
        }

        for (int i = 0; i < repeatCount; i++)
            insert(index, value);

        return this;
    }

    /**
     * Turns the slice into a String and leaves the index check and the write to insert(int,
     * String).
     */
    public TextBuilder2 insert(int index, char[] value, int startIndex, int charCount) {
        if (value == null) {
            if ((startIndex == 0) && (charCount == 0)) {
                return this;
            }
            throw new ArgumentNullException2("value");
        }
        if ((charCount < 0) || (startIndex < 0)
                || (startIndex > value.length - charCount)) {
            throw new ArgumentOutOfRangeException3();
        }

        return insert(index, StringHelper.fromChars(value, startIndex, charCount));
    }

    /**
     * value.toCharArray() copies the whole string even when only a short slice is written.
     */
    private void writeString(int index, String value, int startIndex, int count) {
        copyChars(index, value.toCharArray(), startIndex, count);
    }

    /**
     * Reads only the live text. Every bound is checked up front by subtraction, so nothing is
     * copied when any check fails.
     */
    public void copyTo(int sourceIndex, char[] destination, int destIndex,
                       int count) {
        if (destination == null) {
            throw new ArgumentNullException2("destination");
        }
        if (((getLength() - count) < sourceIndex)
                || (((destination.length - count) < destIndex) || ((sourceIndex < 0) || ((destIndex < 0) || (count < 0))))) {
            throw new ArgumentOutOfRangeException3();
        }
        for (int i = 0; i < count; i++) {
            destination[destIndex + i] = chars[sourceIndex + i];
        }
    }

    /**
     * copyChars and shiftChars both copy into chars with System.arraycopy, which behaves as if
     * through a temporary buffer when source and target overlap, so moving a tail left or right
     * inside chars works.
     */
    private void copyChars(int index, char[] source, int sourceIndex, int count) {
        System.arraycopy(source, sourceIndex, chars, index, count);
    }

    private void shiftChars(int index, char[] source, int sourceIndex, int count) {
        System.arraycopy(source, sourceIndex, chars, index, count);
    }

    private void setChar(int index, char value) {
        if (index > chars.length)
            throw new ArgumentOutOfRangeException3("idx");
        this.chars[index] = value;
    }

    /**
     * Grows to max(2 * max(chars.length, 16), neededCapacity), clamped to Integer.MAX_VALUE when
     * the shift overflows and then to maxCapacity when the request itself fits. Example: a 20-char
     * buffer needing 21 grows to 40, needing 100 it grows to 100, and with maxCapacity 30 and a
     * need of 21 it gets 30. Only the live prefix is copied. It always clears cachedString, even
     * when no growth is needed, which is why mutators call it just to drop the cache.
     */
    private void ensureBufferSize(int neededCapacity) {
        if (neededCapacity > chars.length) {
            int newSize;
            newSize = chars.length;

            if (neededCapacity > newSize) {
                if (newSize < DEFAULT_CAPACITY) {
                    newSize = DEFAULT_CAPACITY;
                }

                newSize = newSize << 1;
                if (neededCapacity > newSize) {
                    newSize = neededCapacity;
                }
                // A left shift past Integer.MAX_VALUE wraps to a negative size; this check catches
                // it.
                if (newSize >= Integer.MAX_VALUE || newSize < 0)
                    newSize = Integer.MAX_VALUE;
                if (newSize > maxCapacity && neededCapacity <= maxCapacity) newSize = maxCapacity;
                // Reached only when neededCapacity itself exceeds maxCapacity.
                if (newSize > maxCapacity)
                    throw new ArgumentOutOfRangeException3("size", "capacity was less than the current size.");
            }

            char[] newBuffer = chars;
            chars = new char[newSize];
            if (length > 0) {
                copyChars(0, newBuffer, 0, length);
            }
        }
        cachedString = null;
    }
}
