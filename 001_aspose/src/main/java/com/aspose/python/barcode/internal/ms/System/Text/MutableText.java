package com.aspose.python.barcode.internal.ms.System.Text;

import com.aspose.python.barcode.internal.arrays.Decimal;
import com.aspose.python.barcode.internal.arrays.EnvironmentHelper;
import com.aspose.python.barcode.internal.arrays.CultureProvider;
import com.aspose.python.barcode.internal.arrays.Immutable;
import com.aspose.python.barcode.internal.arrays.SingleUtil;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.calendar.Culture;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.IndexOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.exceptions.NullReferenceException;
import com.aspose.python.barcode.internal.common2.Description;

import java.util.Arrays;

@Immutable
public final class MutableText {
    private int length;
    private char[] chars;
    private String cached;
    private int maxCapacity;
    private static final int DEFAULT_CAPACITY = 16;

    public MutableText(String value, int startIndex, int length, int capacity) {
        this(value, startIndex, length, capacity, Integer.MAX_VALUE);
    }

    private MutableText(String value, int startIndex, int length, int capacity, int maxCapacity) {
        if (null == value) {
            value = "";
        }
        if (startIndex < 0) {
            throw new ArgumentOutOfRangeException("startIndex", Integer.valueOf(startIndex), "StartIndex cannot be less than zero.");
        } else if (length < 0) {
            throw new ArgumentOutOfRangeException("length", Integer.valueOf(length), "Length cannot be less than zero.");
        } else if (capacity < 0) {
            throw new ArgumentOutOfRangeException("capacity", Integer.valueOf(capacity), "capacity must be greater than zero.");
        } else if (maxCapacity < 1) {
            throw new ArgumentOutOfRangeException("maxCapacity", "maxCapacity is less than one.");
        } else if (capacity > maxCapacity) {
            throw new ArgumentOutOfRangeException("capacity", "Capacity exceeds maximum capacity.");
        } else if (startIndex > value.length() - length) {
            throw new ArgumentOutOfRangeException("startIndex", Integer.valueOf(startIndex), "StartIndex and length must refer to a location within the string.");
        } else {
            if (capacity == 0) {
                if (maxCapacity > DEFAULT_CAPACITY) {
                    capacity = DEFAULT_CAPACITY;
                } else {
                    this.chars = new char[0];
                    this.cached = StringHelper.empty;
                }
            }

            this.maxCapacity = maxCapacity;
            if (this.chars == null) {
                this.chars = new char[length > capacity ? length : capacity];
            }

            if (length > 0) {
                this.writeString(0, value, startIndex, length);
            }

            this.length = length;
        }
    }

    public MutableText() {
        this((String)null);
    }

    public MutableText(int capacity) {
        this(StringHelper.empty, 0, 0, capacity);
    }

    public MutableText(int capacity, int maxCapacity) {
        this(StringHelper.empty, 0, 0, capacity, maxCapacity);
    }

    public MutableText(String value) {
        if (value == null) {
            value = StringHelper.empty;
        }

        this.length = value.length();
        this.chars = value.toCharArray();
        this.cached = value;
        this.maxCapacity = Integer.MAX_VALUE;
    }

    public MutableText(String value, int capacity) {
        this(value == null ? "" : value, 0, value == null ? 0 : value.length(), capacity);
    }

    public int getMaxCapacity() {
        return this.maxCapacity;
    }

    public int getCapacity() {
        return this.chars.length == 0 ? Math.min(this.maxCapacity, DEFAULT_CAPACITY) : this.chars.length;
    }

    public void setCapacity(int capacity) {
        if (capacity < this.length) {
            throw new ArgumentException("Capacity must be larger than length");
        } else if (capacity > this.maxCapacity) {
            throw new ArgumentOutOfRangeException("value", "Should be less than or equal to MaxCapacity");
        } else {
            this.grow(capacity);
        }
    }

    public int getLength() {
        return this.length;
    }

    public void setLength(int length) {
        if (length >= 0 && length <= this.maxCapacity) {
            if (length != this.length) {
                if (length < this.length) {
                    this.grow(length);
                    this.length = length;
                } else {
                    this.appendRepeat('\u0000', length - this.length);
                }

            }
        } else {
            throw new ArgumentOutOfRangeException();
        }
    }

    @Deprecated
    public char getChar(int index) {
        return this.charAt(index);
    }

    @Description("Chars")
    public char charAt(int index) {
        if (index < this.length && index >= 0) {
            return this.chars[index];
        } else {
            throw new IndexOutOfRangeException();
        }
    }

    @Deprecated
    public void setChar(int index, char value) {
        this.setCharAt(index, value);
    }

    @Description("Chars")
    public void setCharAt(int index, char value) {
        if (index < this.length && index >= 0) {
            if (this.cached != null) {
                this.grow(this.length);
            }

            this.setCharUnchecked(index, value);
        } else {
            throw new IndexOutOfRangeException();
        }
    }

    @Override
    public String toString() {
        if (this.length == 0) {
            return StringHelper.empty;
        } else {
            if (this.cached == null) {
                this.cached = this.chars.length == this.length ? new String(this.chars) : new String(this.chars, 0, this.length);
            }

            return this.cached;
        }
    }

    public String substring(int startIndex, int count) {
        if (startIndex >= 0 && count >= 0 && startIndex <= this.length - count) {
            String s = this.toString();
            return startIndex == 0 && count == this.length ? s : StringHelper.substringRange(s, startIndex, count);
        } else {
            throw new ArgumentOutOfRangeException();
        }
    }

    public int ensureCapacity(int capacity) {
        if (capacity < 0) {
            throw new ArgumentOutOfRangeException("Capacity must be greater than 0.");
        } else if (capacity <= this.chars.length) {
            return this.chars.length;
        } else {
            this.grow(capacity);
            return this.chars.length;
        }
    }

    public boolean contentEquals(MutableText other) {
        if (other == null) {
            return false;
        } else {
            return this.length == other.getLength() && StringHelper.equalsString(this.toString(), other.toString());

        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
                return this.contentEquals((MutableText)o);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = this.length;
        // only the used part of the buffer, so that equal contents hash alike
        result = 31 * result + (this.chars != null ? Arrays.hashCode(Arrays.copyOf(this.chars, this.length)) : 0);
        return result;
    }

    public MutableText remove(int startIndex, int count) {
        if (startIndex >= 0 && count >= 0 && startIndex <= this.length - count) {
            if (this.cached != null) {
                this.grow(this.length);
            }

            if (this.length - (startIndex + count) > 0) {
                this.writeChars(startIndex, this.chars, startIndex + count, this.length - (startIndex + count));
            }

            this.length -= count;
            return this;
        } else {
            throw new ArgumentOutOfRangeException();
        }
    }

    public MutableText replaceChar(char oldChar, char newChar) {
        return this.replaceChar(oldChar, newChar, 0, this.length);
    }

    public MutableText replaceChar(char oldChar, char newChar, int startIndex, int count) {
        if (startIndex <= this.length - count && startIndex >= 0 && count >= 0) {
            if (this.cached != null) {
                this.grow(this.chars.length);
            }

            for(int idx = startIndex; idx < startIndex + count; ++idx) {
                if (this.chars[idx] == oldChar) {
                    this.setCharUnchecked(idx, newChar);
                }
            }

            return this;
        } else {
            throw new ArgumentOutOfRangeException();
        }
    }

    public MutableText replace(String oldValue, String newValue) {
        return this.replace(oldValue, newValue, 0, this.length);
    }

    public MutableText replace(String oldValue, String newValue, int startIndex, int count) {
        if (oldValue == null) {
            throw new ArgumentNullException("The old value cannot be null.");
        } else if (startIndex >= 0 && count >= 0 && startIndex <= this.length - count) {
            if (oldValue.length() == 0) {
                throw new ArgumentException("The old value cannot be zero length.");
            } else {
                char[] buffer = new char[count];
                System.arraycopy(this.chars, startIndex, buffer, 0, count);
                String segment = new String(buffer);
                String replaced = StringHelper.replaceString(segment, oldValue, newValue);
                if (StringHelper.equalsString(replaced, segment)) {
                    return this;
                } else {
                    this.grow(replaced.length() + (this.length - count));
                    if (replaced.length() < count) {
                        this.writeChars(startIndex + replaced.length(), this.chars, startIndex+count, this.length-startIndex-count);
                    } else if(replaced.length() > count) {
                        this.shiftChars(startIndex+replaced.length(), this.chars, startIndex+count, this.length-startIndex-count);
                    }

                    this.writeString(startIndex, replaced, 0, replaced.length());
                    this.length = replaced.length() + (this.length - count);
                    return this;
                }
            }
        } else {
            throw new ArgumentOutOfRangeException();
        }
    }

    public MutableText append(char[] value) {
        if (value == null) {
            return this;
        } else {
            int newLength = this.length + value.length;
            if (this.cached != null || this.chars.length < newLength) {
                this.grow(newLength);
            }

            this.writeChars(this.length, value, 0, value.length);
            this.length = newLength;
            return this;
        }
    }

    public MutableText append(String value) {
        if (value == null) {
            return this;
        } else {
            if (this.length == 0 && value.length() < this.maxCapacity && value.length() > this.chars.length) {
                this.length = value.length();
                this.chars = value.toCharArray();
                this.cached = value;
            } else {
                int newLength = this.length + value.length();
                if (this.cached != null || this.chars.length < newLength) {
                    this.grow(newLength);
                }

                this.writeString(this.length, value, 0, value.length());
                this.length = newLength;
            }

            return this;
        }
    }

    public MutableText append(boolean value) {
        return this.append(Boolean.toString(value));
    }

    public MutableText append(Decimal value) {
        return this.append(value.toString());
    }

    public MutableText append(double value) {
        return this.append(Double.toString(value));
    }

    public MutableText append(short value) {
        return this.append(Short.toString(value));
    }

    public MutableText appendInt(int value) {
        return this.append(Integer.toString(value));
    }

    public MutableText append(long value) {
        return this.append(Long.toString(value));
    }

    public MutableText append(Object value) {
        return value == null ? this : this.append(value.toString());
    }

    public MutableText append(byte value) {
        return this.append(Byte.toString(value));
    }

    public MutableText append(float value) {
        return this.append(SingleUtil.formatGeneral(value));
    }

    public MutableText append(char value) {
        int newLength = this.length + 1;
        if (this.cached != null || this.chars.length < newLength) {
            this.grow(newLength);
        }

        this.setCharUnchecked(this.length, value);
        this.length = newLength;
        return this;
    }

    public MutableText appendRepeat(char value, int count) {
        if (count < 0) {
            throw new ArgumentOutOfRangeException();
        } else {
            this.grow(this.length + count);

            for(int index = 0; index < count; ++index) {
                this.setCharUnchecked(this.length++, value);
            }

            return this;
        }
    }

    public MutableText append(char[] value, int startIndex, int count) {
        if (value == null) {
            if (startIndex == 0 && count == 0) {
                return this;
            } else {
                throw new ArgumentNullException("value");
            }
        } else if (count < 0) {
            throw new ArgumentOutOfRangeException();
        } else if (startIndex >= 0 && startIndex <= value.length - count) {
            int newLength = this.length + count;
            this.grow(newLength);
            this.writeChars(this.length, value, startIndex, count);
            this.length = newLength;
            return this;
        } else {
            throw new ArgumentOutOfRangeException();
        }
    }

    public MutableText append(String value, int startIndex, int count) {
        if (value == null) {
            if (startIndex != 0 || count != 0) {
                throw new ArgumentNullException("value");
            }
            return this;
        } else {
            if (count < 0) {
                throw new ArgumentOutOfRangeException();
            }

            if (startIndex >= 0 && startIndex <= value.length() - count) {
                int newLength = this.length + count;
                if (this.cached != null || this.chars.length < newLength) {
                    this.grow(newLength);
                }

                this.writeString(this.length, value, startIndex, count);
                this.length = newLength;
                return this;
            }
        }

        throw new ArgumentOutOfRangeException();
    }

    public MutableText appendNewLine() {
        return this.append(EnvironmentHelper.newLine);
    }

    public MutableText appendLine(String value) {
        return this.append(value).append(EnvironmentHelper.newLine);
    }

    public MutableText appendFormat(String format, Object... args) {
        return this.appendFormat((CultureProvider) null, format, args);
    }

    public static MutableText format(MutableText builder, CultureProvider provider, String format, Object... args) {
        if (builder == null) {
            throw new NullReferenceException();
        }
        else if (provider == Culture.getCurrent()) {
            return builder.appendFormat(format, args);
        } else {
            throw new NotImplementedException();
        }
    }

    public static MutableText format(MutableText builder, String format, Object... args) {
        if (builder == null) {
            throw new NullReferenceException();
        }

        if (format == null || args == null)
            throw new ArgumentNullException(format == null ? "format" : "args");

        return  builder.appendFormat(format, args);
    }

    public static MutableText replace(MutableText builder, String oldValue, String newValue) {
        if (builder == null) {
            throw new NullReferenceException();
        }

        if (oldValue == null) {
            throw new ArgumentNullException("oldStr");
        }

        if ("".equals(oldValue)) {
            throw new ArgumentException("oldStr");
        }

        if (newValue == null) {
            newValue = "";
        }

        return builder.replace(oldValue, newValue);
    }

    public MutableText appendFormat(CultureProvider provider, String format, Object... args) {
        StringHelper.formatInto(this, provider, format, args);
        return this;
    }

    public MutableText insert(int index, char[] value) {
        return this.insert(index, new String(value));
    }

    public MutableText insert(int index, String value) {
        if (index <= this.length && index >= 0) {
            if (value != null && value.length() != 0) {
                this.grow(this.length + value.length());
                this.shiftChars(index + value.length(), this.chars, index, this.length - index);
                this.writeString(index, value, 0, value.length());
                this.length += value.length();
                return this;
            } else {
                return this;
            }
        } else {
            throw new ArgumentOutOfRangeException();
        }
    }

    public MutableText insert(int index, boolean value) {
        return this.insert(index, Boolean.toString(value));
    }

    public MutableText insertChar(int index, char value) {
        if (index <= this.length && index >= 0) {
            this.grow(this.length + 1);
            this.shiftChars(index + 1, this.chars, index, this.length - index);
            this.setCharUnchecked(index, value);
            ++this.length;
            return this;
        } else {
            throw new ArgumentOutOfRangeException("index");
        }
    }

    public MutableText insert(int index, Decimal value) {
        return this.insert(index, value.toString());
    }

    public MutableText insert(int index, double value) {
        return this.insert(index, Double.toString(value));
    }

    public MutableText insert(int index, short value) {
        return this.insert(index, Short.toString(value));
    }

    public MutableText insertInt(int index, int value) {
        return this.insert(index, Integer.toString(value));
    }

    public MutableText insert(int index, long value) {
        return this.insert(index, Long.toString(value));
    }

    public MutableText insert(int index, Object value) {
        return this.insert(index, value.toString());
    }

    public MutableText insert(int index, byte value) {
        return this.insert(index, Byte.toString(value));
    }

    public MutableText insert(int index, float value) {
        return this.insert(index, SingleUtil.formatGeneral(value));
    }

    public MutableText insertRepeat(int index, String value, int count) {
        if (count < 0) {
            throw new ArgumentOutOfRangeException();
        } else {
            if (value != null && !StringHelper.equalsString(value, StringHelper.empty)) {
                for(int k = 0; k < count; ++k) {
                    this.insert(index, value);
                }
            }

            return this;
        }
    }

    public MutableText insert(int index, char[] value, int startIndex, int charCount) {
        if (value == null) {
            if (startIndex == 0 && charCount == 0) {
                return this;
            } else {
                throw new ArgumentNullException("value");
            }
        } else if (charCount >= 0 && startIndex >= 0 && startIndex <= value.length - charCount) {
            return this.insert(index, StringHelper.fromCharRange(value, startIndex, charCount));
        } else {
            throw new ArgumentOutOfRangeException();
        }
    }

    private void grow(int capacity) {
        if (capacity > chars.length) {
            int newCapacity = chars.length;

            if (capacity > newCapacity)
            {
                if (newCapacity < MutableText.DEFAULT_CAPACITY)
                    newCapacity = MutableText.DEFAULT_CAPACITY;
                newCapacity = newCapacity << 1;
                if (capacity > newCapacity)
                    newCapacity = capacity;
                if (newCapacity >= Integer.MAX_VALUE || newCapacity < 0)
                    newCapacity = Integer.MAX_VALUE;
                if (newCapacity > this.maxCapacity && capacity <= this.maxCapacity)
                    newCapacity = this.maxCapacity;

                if (newCapacity > this.maxCapacity)
                {
                    throw new ArgumentOutOfRangeException("size", "capacity was less than " + "the current size.");
                }
            }

            char[] oldChars = chars;

            chars = new char[newCapacity];
            if (length > 0)
                writeChars(0, oldChars, 0, length);
        }

        cached = null;
    }

    public void copyTo(int sourceIndex, char[] destination, int destinationIndex, int count) {
        if(destination == null) {
            throw new ArgumentNullException("destination");
        }

        if (this.getLength() - count >= sourceIndex && destination.length - count >= destinationIndex && sourceIndex >= 0 && destinationIndex >= 0 && count >= 0) {
            for(int k = 0; k < count; ++k) {
                destination[destinationIndex + k] = this.chars[sourceIndex + k];
            }

        } else {
            throw new ArgumentOutOfRangeException();
        }
    }

    private void writeString(int index, String value, int startIndex, int count) {
        writeChars(index, value.toCharArray(), startIndex, count);
    }

    private void writeChars(int index, char[] value, int startIndex, int count) {
        System.arraycopy(value, startIndex, chars, index, count);
    }

    private void shiftChars(int index, char[] value, int startIndex, int count) {
        System.arraycopy(value, startIndex, chars, index, count);
    }

    private void setCharUnchecked(int index, char value) {
        if (index > chars.length) {
            throw new ArgumentOutOfRangeException("idx");
        }

        chars[index] = value;
    }
}
