/*
 * Static string helpers that give java.lang.String a set of argument-checked operations: composite
 * formatting, searching, trimming, splitting, joining, padding, comparison and case mapping. Most
 * public methods first check their arguments. A null receiver string raises
 * NullReferenceException, and other bad arguments raise ArgumentNullException,
 * ArgumentOutOfRangeException or ArgumentException. They then delegate either to String or
 * StringBuilder, or to a CompareInfo taken from Culture.invariant() or Culture.current().
 * Formatting runs format, then formatWith, then formatInto, which calls parseFormatItem and
 * parseIndex for each brace item. Char splitting funnels into splitCore, and whitespaceChars is
 * the shared default set for trimming and splitting. In the families that take a short comparison
 * code, codes 0 to 5 choose a culture or an ordinal path and an option value, and other codes
 * throw ArgumentException.
 */
package com.aspose.python.barcode.internal.arrays;

import com.aspose.python.barcode.internal.calendar.Culture;
import com.aspose.python.barcode.internal.collections.IEnumerable;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.IndexOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.InvalidFormatException;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.exceptions.NullReferenceException;
import com.aspose.python.barcode.internal.parsing.ByteFormatter;
import com.aspose.python.barcode.internal.ms.System.Text.Encoding;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.Iterator;

/**
 * Holds only static members; the private constructor blocks instances.
 */
@TypeMarker
public final class StringHelper {


	/**
	 * Runtime type of CustomFormatter, computed once at class load and passed to
	 * provider.getService in formatInto so that a culture provider can supply its own formatter
	 * for every item.
	 */
	private static final RuntimeType formatterKey = NumberUtil
            .typeOf(CustomFormatter.class);

    /**
     * Returned by many methods for null or empty results and compared with equals in splitCore to
     * detect empty pieces. It is not final, so reassigning it changes what all of those methods
     * return and treat as empty.
     */
    public static String empty = "";
    public static final String EMPTY = "";
    public static final String Empty = "";
    /**
     * Default set for trim, trimStart and char splitting when no separators are given.
     * skipWhitespace tests the same code points with hard-coded ranges, so any change here must be
     * mirrored there for trimStartChars and trimEnd without chars to agree with trim.
     */
    static final char[] whitespaceChars = { (char) 0x0009, (char) 0x000A, (char) 0x000B, (char) 0x000C, (char) 0x000D, (char) 0x0020, (char) 0x0085 ,
            (char) 0x00A0, (char) 0x1680, (char) 0x2000, (char) 0x2001, (char) 0x2002, (char) 0x2003, (char) 0x2004, (char) 0x2005, (char) 0x2006,
            (char) 0x2007, (char) 0x2008, (char) 0x2009, (char) 0x200A, (char) 0x200B, (char) 0x2028, (char) 0x2029, (char) 0x3000, (char) 0xFEFF };
    private StringHelper() {
    }


    /**
     * Always throws NotImplementedException. The signature argument is not read, and no String is
     * ever returned.
     */
    public static String unsupported(String signature)
    {
        throw new NotImplementedException();
    }

    /**
     * Null becomes the empty string. Other values go through toString, and the text is wrapped in
     * a new String, so the result is a distinct object from the one toString returned.
     */
    public static String toSafeString(Object value) {
        if (value == null) {
			return empty;
		} else if (value.getClass() == byte.class) {
			return fromByte((Byte) value);
		}
        return new String(value.toString());
    }

	/**
	 * Decodes the single byte through the String(byte[]) constructor, which uses the platform
	 * default charset, so a byte outside ASCII need not map to exactly one char.
	 */
	public static String fromByte(byte value) {
		return new String(new byte[] { value });
	}

	/**
	 * Checks length and startIndex for sign before the null check, so a negative argument is
	 * reported even when value is null.
	 */
	public static String fromCharRange(char[] value, int startIndex, int length) {
		if (length < 0) {
			throw new ArgumentOutOfRangeException("length");
		}
		if (startIndex < 0) {
			throw new ArgumentOutOfRangeException("startIndex");
		}
		if (value == null) {
			throw new ArgumentNullException("value");
		}
		// The sum is widened to long so that values near Integer.MAX_VALUE cannot wrap to a
		// negative int and slip past the check. For example, 2147483647 + 1 becomes 2147483648,
		// which is larger than any array length.
		if ((long) startIndex + (long) length > (long) value.length) {
			throw new ArgumentOutOfRangeException("startIndex");
		}
		return new String(value, startIndex, length);
	}

	/**
	 * Unlike fromCharRange, a null array is tolerated and yields the empty string.
	 */
	public static String fromCharArray(char[] chars) {
		if (chars == null) {
			return empty;
		}
		return new String(chars);
	}

	/**
	 * The byte is wrapped in a one-element array, so only the (startIndex, length) pairs (0,0),
	 * (0,1) and (1,0) pass the checks. The first and last give an empty string, and (0,1) decodes
	 * the byte with the default charset.
	 */
	public static String fromByteRange(byte value, int startIndex, int length) {
		byte[] data = new byte[] { value };

		if (length < 0) {
			throw new ArgumentOutOfRangeException("length");
		}

		if (startIndex < 0) {
			throw new ArgumentOutOfRangeException("startIndex");
		}

		if (startIndex + length > data.length) {
			throw new ArgumentOutOfRangeException("startIndex");
		}

		return new String(data, startIndex, length);
	}

	public static boolean isNullOrEmpty(String chars) {
		return (chars == null) || chars.length() == 0;
	}

	/**
	 * A null value is accepted only as an empty request: startIndex and length must both be zero
	 * and encoding must be non-null, and the result is the empty string. A non-null value follows
	 * the same one-byte range rules as fromByteRange.
	 */
	public static String fromNullableByte(Byte value, int startIndex, int length, Encoding encoding) {
		if (length < 0) {
			throw new ArgumentOutOfRangeException("length");
		}

		if (startIndex < 0) {
			throw new ArgumentOutOfRangeException("startIndex");
		}
		if (value == null) {
			if (length > 0 || startIndex > 0) {
				throw new ArgumentNullException("value");
			}

			if (encoding == null) {
				throw new ArgumentNullException("value");
			}

			return empty;
		}

		byte[] data = new byte[] { value };
		if (startIndex + length > data.length) {
			throw new ArgumentOutOfRangeException("startIndex");
		}

		return new String(data, startIndex, length);
	}

	/**
	 * A zero count returns the literal empty string without allocating. Otherwise the method fills
	 * a char array of exactly count slots, so ('-', 3) gives "---".
	 */
	public static String repeatChar(char value, int count) {
		if (count < 0) {
			throw new ArgumentOutOfRangeException("count");
		}

		if (count == 0) {
			return "";
		}

		char[] result = new char[count];
		for (int i = 0; i < count; i++) {
			result[i] = value;
		}

		return new String(result);
	}

    public static String removeRange(String str, int index, int count)
    {
        if(str==null) throw new NullReferenceException();
        if(index<0) throw new ArgumentOutOfRangeException("startIndex", "Cannot be negative.");
        if(count<0) throw new ArgumentOutOfRangeException("count", "Cannot be negative.");
        // Written as index > length - count rather than index + count > length so that a huge
        // count cannot overflow. For example, "abcdef" with index 2 and count 3 passes (2 <= 3)
        // and yields "abf".
        if (index > str.length() - count)
            throw new ArgumentOutOfRangeException("count", "startIndex + count > this.length");
        return new StringBuilder(str).delete(index, index + count).toString();
    }

    /**
     * Keeps only the prefix before startIndex by removing everything from there to the end through
     * removeRange, so ("hello", 2) gives "he". A startIndex equal to the length is rejected here,
     * unlike in substringFromIndex.
     */
    public static String substringFrom(String str, int startIndex)
    {
        if (str == null)
        {
            throw new NullReferenceException();
        }
        if(startIndex <0) throw new ArgumentOutOfRangeException("startIndex", "StartIndex can not be less than zero");
        if(startIndex >=str.length()) throw new ArgumentOutOfRangeException("startIndex", "StartIndex must be less than the length of the string");
        return removeRange(str, startIndex, str.length() - startIndex);
    }

    /**
     * Replaces every occurrence of oldChar. String.replace returns the same instance when oldChar
     * does not occur.
     */
    public static String replaceChar(String str, char oldChar, char newChar)
    {
        if (str == null)
        {
            throw new NullReferenceException();
        }
        return str.replace(oldChar, newChar);
    }

    /**
     * An empty oldValue is rejected with ArgumentException. An empty str is returned as is, before
     * newValue is looked at. A null newValue is treated as empty, so matches are deleted.
     * Non-overlapping matches are replaced from left to right by String.replace.
     */
    public static String replaceString(String str, String oldValue, String newValue)
    {
        if (str == null) throw new NullReferenceException();
        if (oldValue == null) throw new ArgumentNullException("oldValue");
        if (oldValue.length() == 0) throw new ArgumentException("oldValue is the empty string.");
        if (str.length() == 0) return str;
        if (newValue == null) newValue = StringHelper.empty;
        return str.replace((CharSequence)oldValue, (CharSequence)newValue);
    }

    /**
     * Entry point with no culture provider, so formatInto skips the custom-formatter lookup. It
     * checks its arguments, then lets formatWith collect the text.
     */
    public static String format(String format, Object... args) {
        if (format == null) {
			throw new ArgumentNullException("format");
		}

		if (args == null) {
			throw new ArgumentNullException("args");
		}

		return formatWith(null, format, args);
	}

	/**
	 * Passing a null destination makes formatInto allocate a fresh MutableText, whose text becomes
	 * the returned string.
	 */
	public static String formatWith(CultureProvider provider, String format, Object... args) {
		return formatInto(null, provider, format, args).toString();
	}

	/**
	 * Scans format once, copying literal runs into dest and replacing each
	 * {index[,alignment][:spec]} item with its formatted argument. {{ and }} produce single
	 * braces, and a lone } throws InvalidFormatException. When dest is supplied, the output is
	 * appended to it and that same object is returned.
	 */
	public static MutableText formatInto(MutableText dest, CultureProvider provider, String format, Object... args) {
		if (format == null) {
			throw new ArgumentNullException("format");
		}

		if (args == null) {
			throw new ArgumentNullException("args");
		}

		// A new buffer is presized only when every argument is a String. Its capacity is the sum
		// of their lengths plus the format length, so args "ab" and "cde" with a 10-char format
		// give 15. The first non-String argument ends the loop early and selects the default-size
		// buffer.
		if (dest == null) {
			int capacity = 0;
			int i;
			for (i = 0; i < args.length; i++) {
				Object o = args[i];

				String formattable = (o instanceof String) ? (String) o : null;

				if (formattable == null) {
					break;
				}

				capacity += formattable.length();
			}
			if (i == args.length) {
				dest = new MutableText(capacity + format.length());
			} else {
				dest = new MutableText();
			}
		}

		// last marks the start of the literal run not yet copied to dest, and pos is the next char
		// to read.
		int pos = 0;
		int last = pos;

		while (pos < format.length()) {
			char ch = format.charAt(pos++);
			if (ch == '{') {
				// Copies the literal text before this '{'. The count is pos - last - 1 because pos
				// has already moved past the brace.
				dest.append(format, last, (pos - last) - 1);
				// Doubled brace: last is set to the second '{' so that it is copied as literal
				// text with the next run, and pos steps over it. For "a{{b", "a" is emitted here
				// and "{b" later.
				if (format.charAt(pos) == '{') {
					last = pos++;
					continue;
				}

				int index = 0;
				int align = 0;
				boolean alignLeft = false;
				String formatSpec = null;
				// One-element arrays act as out parameters, so parseFormatItem can hand back the
				// new scan position and the parsed index, width, side and spec together.
				int[] posBoxes = { pos };
				int[] indexBoxes = { index };
				int[] alignBoxes = { align };
				boolean[] left = { alignLeft };
				String[] fmtBoxes = { formatSpec };
				parseFormatItem(format, posBoxes, indexBoxes, alignBoxes, left, fmtBoxes);
				pos = posBoxes[0];
				index = indexBoxes[0];
				align = alignBoxes[0];
				alignLeft = left[0];
				formatSpec = fmtBoxes[0];

				// Only an index past the end of args is checked here; parseFormatItem has already
				// rejected a missing or negative index.
				if (index >= args.length) {
					throw new InvalidFormatException(
							"Index (zero based) must be greater than or equal to zero and less than the size of the argument list.");
				}

				Object arg = args[index];
				String formatted = null;

				CustomFormatter formatter = null;

				// When the provider yields a CustomFormatter, it takes precedence over every other
				// formatting path for non-null arguments.
				if (provider != null) {
					formatter = (CustomFormatter) provider.getService(formatterKey);
				}

				// Dispatch order: a null argument prints as empty, then the provider's formatter
				// is tried, then boxed numbers go to ByteFormatter with the spec and provider,
				// then FormattableValue is used, and finally toString, which ignores the spec.
				if (arg == null) {
					formatted = empty;
				} else if (formatter != null) {
					formatted = formatter.format(formatSpec, arg, provider);
				} else if (isNumeric(arg)) {
					formatted = ByteFormatter.format(arg, formatSpec, provider);
				} else if (arg instanceof FormattableValue) {
					formatted = ((FormattableValue) arg).format(formatSpec, provider);
				} else {
					formatted = arg.toString();
				}

				if (formatted == null) {
					formatted = empty;
				}

				// Pads with spaces only when the text is shorter than the width, and a '-' before
				// the width selects left alignment. "ab" with {0,5} gives "   ab", and with {0,-5}
				// gives "ab   ". Text at least as long as the width is written unchanged.
				if (align > formatted.length()) {
					char paddingChar = 32;
					int padsNeeded = align - formatted.length();

					if (alignLeft) {
						dest.append(formatted);
						dest.appendRepeat(paddingChar, padsNeeded);
					} else {
						dest.appendRepeat(paddingChar, padsNeeded);
						dest.append(formatted);
					}
				} else {
					dest.append(formatted);
				}

				// The item is fully consumed, so the next literal run starts just after its
				// closing brace.
				last = pos;
				continue;
			}

			// Doubled closing brace: the text before the first '}' is copied, and last is set at
			// the second so that one '}' survives into the next run. For "x}}", "x" is emitted
			// here and "}" by the final flush.
			if (ch == '}' && pos < format.length() && format.charAt(pos) == '}') {
				dest.append(format, last, pos - last - 1);
				last = pos++;
				continue;
			}

			// A single '}' outside any item is malformed.
			if (ch == '}') {
				throw new InvalidFormatException("Input string was not in a correct format.");
			}
		}

		// Flushes the literal tail after the last brace or item.
		if (last < format.length()) {
			dest.append(format, last, format.length() - last);
		}

		return dest;
	}

    /**
     * Parses one item starting just after its '{': an index, then an optional comma with optional
     * whitespace, '-' and a width, then an optional ':' spec. Results come back through the
     * one-element arrays, and i is left just past the closing brace. For "0,-5}" it sets index 0,
     * alignLeft true, align 5 and fmt null. Missing digits, or a missing closing brace, throw
     * InvalidFormatException.
     */
    private static void parseFormatItem(String str, int[] i,
            int[] index, int[] align, boolean[] alignLeft, String[] fmt) {
        int len = str.length();

        index[0] = parseIndex(str, i);
        if (index[0] < 0) {
            throw new InvalidFormatException("Input string was not in a correct format.");
        }

        if ((i[0] < len) && (str.charAt(i[0]) == ',')) {
            i[0] += 1;

            while ((i[0] < len) && CharHelper.isWhiteSpace(str.charAt(i[0])))
                i[0] += 1;

            int from = i[0];
            fmt[0] = substringRange(str, from, i[0] - from);

            alignLeft[0] = ((i[0] < len) && (str.charAt(i[0]) == '-'));
            if (alignLeft[0]) {
                i[0] += 1;
            }

            align[0] = parseIndex(str, i);
            if (align[0] < 0) {
                throw new InvalidFormatException("Input string was not in a correct format.");
            }
        } else {
            align[0] = 0;
            alignLeft[0] = false;

            fmt[0] = empty;
        }

        // The spec is every char after ':' up to the first '}', so a spec can never contain '}'.
        // Without ':', fmt is null rather than empty, and the formatters receive that null.
        if ((i[0] < len) && (str.charAt(i[0]) == ':')) {
            int from = ++i[0];

            while ((i[0] < len) && (str.charAt(i[0]) != '}')) {
                i[0] += 1;
            }

            fmt[0] = concat2(fmt[0], substringRange(str, from, i[0] - from));
        } else {
            fmt[0] = null;
        }

        // Consumes the closing brace. Running off the end of the string also counts as malformed.
        if ((i[0] >= len) || (str.charAt(i[0]++) != '}')) {
            throw new InvalidFormatException("Input string was not in a correct format.");
        }
    }

    /**
     * Reads a run of ASCII digits from i[0] and builds the decimal value as index * 10 + digit,
     * where subtracting 48 maps '0'..'9' to 0..9. "12}" gives 12 and advances i[0] to the '}'. It
     * returns -1 and leaves i[0] unchanged when no digit is found, or when the digits run to the
     * end of the string, since a closing brace must still follow.
     */
    private static int parseIndex(String str, int[] i) {
        int index = 0;

        int from = i[0];
        int to = str.length();

        while (from < to) {
            char ch = str.charAt(from);

            if ((ch < '0') || ('9' < ch)) {
                break;
            }

            index = (index * 10) + ch - 48;

            from += 1;
        }

        if ((from == i[0]) || (from == to)) {
            return -1;
        }

        i[0] = from;
        return index;
    }

    /**
     * Every bound is checked in subtraction form so the sums cannot overflow, then count chars are
     * copied with String.getChars. Copying 3 chars from index 1 of "hello" into a 5-slot array at
     * index 2 fills slots 2 to 4 with "ell".
     */
    public static void copyChars(String this_, int sourceIndex, char[] dest, int destIndex, int count)
    {
        if (this_ == null)
            throw new NullReferenceException();
        if (dest == null)
            throw new ArgumentNullException("destination");
        if (sourceIndex < 0)
            throw new ArgumentOutOfRangeException("sourceIndex", "Cannot be negative");
        if (destIndex < 0)
            throw new ArgumentOutOfRangeException("destinationIndex", "Cannot be negative.");
        if (count < 0)
            throw new ArgumentOutOfRangeException("count", "Cannot be negative.");
        if (sourceIndex > this_.length() - count)
            throw new ArgumentOutOfRangeException("sourceIndex", "sourceIndex + count > Length");
        if (destIndex > dest.length - count)
            throw new ArgumentOutOfRangeException("destinationIndex",
                    "destinationIndex + count > destination.Length");
        this_.getChars(sourceIndex, sourceIndex + count, dest, destIndex);
    }

    /**
     * index may equal the length, which appends at the end. Inserting an empty string returns
     * this_, and inserting into an empty string returns other, both without building a new string.
     */
    public static String insertAt(String this_, int index, String other)
    {
        if (this_ == null)
            throw new NullReferenceException();
        if (other == null)
            throw new ArgumentNullException("value");
        if(index <0 || index >this_.length()) throw new ArgumentOutOfRangeException("startIndex", "Cannot be negative and must be less than or equal to length of string.");
        if (other.length() == 0)
            return this_;
        if (this_.length() == 0)
            return other;
        return new StringBuilder(this_).insert(index, other).toString();
    }

    /**
     * An empty string returns -1 before the search; otherwise the whole string is searched from
     * index 0.
     */
    public static int indexOfAny(String str, char[] chars)
    {
        if (str == null)
            throw new NullReferenceException();
        if (chars == null)
            throw new ArgumentNullException();
        if (str.length() == 0)
            return -1;
        return indexOfAnyFrom(str, chars, 0);
    }
    /**
     * startIndex may equal the length; that case and an empty chars array give -1. Other ranges
     * search the rest of the string through indexOfAnyInRange.
     */
    public static int indexOfAnyFrom(String str, char[] chars, int startIndex)
    {
        if (str == null)
            throw new NullReferenceException();
        if (chars == null)
            throw new ArgumentNullException();
        if (startIndex <0 || startIndex > str.length())
            throw new ArgumentOutOfRangeException();
        if (isNullOrEmpty(str) || chars==null||chars.length==0 || startIndex > str.length())
        {
            return -1;
        }
        return indexOfAnyInRange(str, chars, startIndex, str.length() - startIndex);
    }

    /**
     * Returns the first position in [startIndex, startIndex + count) holding any char of chars,
     * trying chars in array order at each position. end is the last position of the range and
     * tells the loop whether a following char exists for a surrogate pair.
     */
    public static int indexOfAnyInRange(String str, char[] chars, int startIndex, int count)
    {
        if (str == null)
            throw new NullReferenceException();
        if (chars == null)
            throw new ArgumentNullException();
        if(startIndex <0 || startIndex> str.length()) throw new ArgumentOutOfRangeException();
        if(count <0 || startIndex > str.length()-count) throw new ArgumentOutOfRangeException("count", "Count cannot be negative, and startIndex + count must be less than length of the string.");
        int end = startIndex + count - 1;
        for (int i = startIndex, charsLength = chars.length, endLength = charsLength - 1; i < startIndex + count; i++)
        {
            char ch = str.charAt(i);

            int num = 0;
            while (num < charsLength)
            {
                // The pair rule is skipped when the hit is at the last position of the range or on
                // the last entry of chars; in those cases a matching high surrogate is accepted
                // alone.
                if (chars[num] == ch)
                {
                    // a matched high surrogate also needs the next char to match
                    if ((i >= end) || (num >= endLength)||!Character.isHighSurrogate(ch)||(chars[num+1]==str.charAt(i+1)))
                        return i;

                }
                num++;
            }
        }
        return -1;
    }

    /**
     * Scans from the last char backwards and returns the first hit, which is the highest index
     * holding any char of chars. For example, "a,b;c" with {',', ';'} gives 3.
     */
    public static int lastIndexOfAny(String str, char[] chars)
    {
        if (str == null)
            throw new NullReferenceException();
        if (chars == null)
            throw new ArgumentNullException();
        if (str.length() == 0)
            return -1;
        for (int i = str.length() - 1; i >= 0; i--)
        {
            for (int j = 0; j < chars.length; j++)
            {
                if (str.charAt(i) == chars[j])
                {
                    return i;
                }
            }
        }
        return -1;
    }
    /**
     * Searches backwards from startIndex down to 0, and startIndex must address an existing char.
     * For example, ("a,b,c", {','}, 2) tests index 2, then finds ',' at 1.
     */
    public static int lastIndexOfAnyFrom(String str, char[] chars, int startIndex)
    {
        if (str == null)
            throw new NullReferenceException();
        if (chars == null)
            throw new ArgumentNullException();
        if (str.length() == 0)
            return -1;
        if (startIndex < 0 || startIndex >= str.length())
            throw new ArgumentOutOfRangeException("startIndex", "Cannot be negative, and should be less than length of string.");
        if (str.length() == 0)
            return -1;
        if (startIndex > str.length() - 1)
            startIndex = str.length() -   1;
        for (int i = startIndex; i >= 0; i--)
        {
            for (int j = 0; j < chars.length; j++)
            {
                if (str.charAt(i) == chars[j])
                {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Examines count chars ending at startIndex, going backwards, so startIndex 5 and count 3 test
     * positions 5, 4 and 3. startIndex - count + 1 must not be negative, so the window never
     * starts before index 0.
     */
    public static int lastIndexOfAnyInRange(String str, char[] chars,int startIndex, int count)
    {
        if (str == null)
            throw new NullReferenceException();
        if (chars == null)
            throw new ArgumentNullException();
        if (str.length() == 0)
            return -1;
        if (startIndex < 0 || startIndex >= str.length())
            throw new ArgumentOutOfRangeException("startIndex", "< 0 || > this.Length");
        if (count < 0 || count >str.length())
            throw new ArgumentOutOfRangeException("count", "< 0 || > this.Length");
        if (startIndex - count + 1 < 0)
            throw new ArgumentOutOfRangeException("startIndex - count + 1 < 0");
        if (str.length() == 0)
            return -1;
        if (startIndex > str.length() - 1)
            startIndex = str.length() -   1;
        for (int i = startIndex; i >= 0 && i > (startIndex - count); i--)
        {
            for (int j = 0; j < chars.length; j++)
            {
                if (str.charAt(i) == chars[j])
                {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Removes chars of whitespaceChars from both ends by way of trimChars.
     */
    public static String trim(String str)
    {
        if (str == null)
            throw new NullReferenceException();
        return trimChars(str, whitespaceChars);
    }

    /**
     * right moves forward past leading trim chars and strLen moves back past trailing ones,
     * stopping when they meet. "xxabxx" with 'x' gives right 2 and strLen 4, so the result is
     * "ab". When every char is trimmed, right reaches the length and the result is empty. A string
     * with nothing trimmed is returned as the same instance.
     */
    public static String trimChars(String str, char... trimChars)
    {
        if (str == null)
            throw new NullReferenceException();
        if (trimChars == null||trimChars.length==0)
            return trim(str);
        if (str.length() == 0)
            return empty;
        int strLen = str.length();
        int right = 0;
        for (; right < strLen; right++)
        {
            if (!containsChar(trimChars, str.charAt(right)))
            {
                break;
            }
        }
        for (; right < strLen; strLen--)
        {
            if (!containsChar(trimChars, str.charAt(strLen - 1)))
            {
                break;
            }
        }
        if ((right <= 0) && (strLen >= str.length()))
            return str;
        return str.substring(right, strLen).toString();
    }

    public static String trimStart(String str)
    {
        if (str == null)
            throw new NullReferenceException();
        return trimStartChars(str, whitespaceChars);
    }

    /**
     * Without trim chars, skipWhitespace returns the first non-whitespace index, or the length
     * when all chars are whitespace, so "   " becomes empty. With chars, i counts the leading
     * members of trimChars. The original string is returned when nothing is cut.
     */
    public static String trimStartChars(String str, char... trimChars)
    {
        if (str == null)
            throw new NullReferenceException();
        if (str.length() == 0)
            return empty;
        int strLen = str.length();
        int i = 0;

        if (trimChars == null||trimChars.length==0)
        {
            i = skipWhitespace(str, 0, str.length(), 1);
        }
        else
        {
            for (; i < strLen; i++)
                if (!containsChar(trimChars, str.charAt(i))) break;

        }

        if (i > 0)
            return str.substring(i);
        return str;
    }

    /**
     * i stays 0, and j becomes the exclusive end of the kept text. The original string is returned
     * when j still equals the length.
     */
    public static String trimEnd(String str, char... trimChars)
    {
        if (str == null)
            throw new NullReferenceException();
        if (str.length() == 0)
            return empty;
        int i = 0;
        int j = str.length();
        if (trimChars == null||trimChars.length==0)
        {
            // Walks back from the last index with step -1 and returns the last non-whitespace
            // index, or -1 when all chars are whitespace. The increment turns it into an exclusive
            // end, so "ab  " gives 1, then 2, and the result is "ab".
            j = skipWhitespace(str, str.length() - 1, -1, -1);


            j++;
        }
        else
        {
            for (; i < j; j--)
                if (!containsChar(trimChars, str.charAt(j - 1))) break;

        }

        if (j < str.length())
            return str.substring(i, j);
        return str;
    }

    /**
     * Steps from offset toward endIndex by forward (1 or -1) and returns the first index whose
     * char is not whitespace, or endIndex if none is found. Below 0x85, only space and 0x09..0x0D
     * count as whitespace. Above that, 0x85, 0xA0, 0x1680, 0x2000..0x200B, 0x2028, 0x2029, 0x3000
     * and 0xFEFF count, the same members as whitespaceChars.
     */
    private static int skipWhitespace(String str, int offset, int endIndex, int forward)
    {
        int i = offset;
        int j = endIndex;
        for (; i != j; i += forward)
        {
            char ch = str.charAt(i);
            if (ch < 0x0085)
            {
                if ((ch != ' ') && ((ch < 0x0009) || (ch > 0x000D)))
                {
                    return i;
                }
            }
            else if ((ch != 0x00A0) && (ch != 0xFEFF) && (ch != 0x3000) && (ch != 0x0085)
                    && (ch != 0x1680) && (ch != 0x2028) && (ch != 0x2029)
                    && ((ch < 0x2000) || (ch > 0x200B)))
            {
                return i;
            }
        }
        return i;
    }
    private static boolean containsChar(char[] chars, char ch)
    {
        for (int i = 0; i < chars.length; i++)
            if (chars[i] == ch) return true;
        return false;
    }
    /**
     * The separator goes before every value except the first, and a null separator joins with
     * nothing. (",", 1, 2, 3) gives "1,2,3", and no values give the empty string.
     */
    public static String joinInts(String separator, int... values)
    {
        if (separator == null) separator = "";
        StringBuilder sb = new StringBuilder();
        boolean isFirst = true;
        for (int i: values)
        {
            if (isFirst) isFirst = false;
            else
                sb.append(separator);
            sb.append(i);
        }
        return sb.toString();
    }

    /**
     * Null elements contribute no text but keep their separators, so ("-", {"a", null, "b"}) gives
     * "a--b".
     */
    public static String joinStrings(String separator, String[] values)
    {
        if (values == null)
            throw new ArgumentNullException("value");
        if (separator == null)
            separator = "";
        StringBuilder sb = new StringBuilder();
        boolean isFirst = true;
        for (String s: values)
        {
            if (isFirst) isFirst = false;
            else
                sb.append(separator);
            if (s != null)
                sb.append(s);
        }
        return sb.toString();
    }

    /**
     * Walks the Iterator returned by en.enumerator(), appending each element's string form. As in
     * joinStrings, a null element leaves an empty slot between its separators.
     */
    public static String joinIterable(String separator, IEnumerable en)
    {
        if (en == null) throw new ArgumentNullException("value");
        if (separator == null) separator = "";
        StringBuilder sb = new StringBuilder();
        boolean isFirst = true;
        Iterator<Object> iterator = en.enumerator();
        while(iterator.hasNext())
        {
            Object o = iterator.next();
            if (isFirst) isFirst = false;
            else
                sb.append(separator);
            if (o != null)
                sb.append(o);
        }
        return sb.toString();
    }

    /**
     * Joins values[startIndex] through values[startIndex + count - 1], copying the first element
     * with copyString and adding each later one with concatAll after the separator. A startIndex
     * equal to the array length returns empty at once, and a count of 0 also ends with empty
     * because the loop never runs.
     */
    public static String joinRange(String separator, String[] values, int startIndex, int count)
    {
        if (values == null)
            throw new ArgumentNullException("value");
        if (startIndex <0)
            throw new ArgumentOutOfRangeException("startIndex", "< 0");
        if (count <0)
            throw new ArgumentOutOfRangeException("count", "< 0");
        if (startIndex > values.length - count)
            throw new ArgumentOutOfRangeException("startIndex", "startIndex + count > value.length");
        if (startIndex == values.length) {
            return empty;
        }

        if (separator == null)
            separator = empty;

        String str = empty;
        boolean isFirst = true;
        for (int i = startIndex; i < (startIndex + count); i++)
        {

            String v = values[i];
            if (v == null)
                v = empty;
            if (isFirst)
            {
                isFirst = false;
                str = copyString(values[i]);
            }
            else
            {
                str = concatAll(str, separator,v);
            }
        }
        return str;
    }

    /**
     * Records every delimiter position in buf, sized to the length because at most every char can
     * be a delimiter, then cuts between those positions. Empty pieces are kept: "a,,b" gives {"a",
     * "", "b"} and ",a" gives {"", "a"}. Without a delimiter, the whole string is the only
     * element.
     */
    public static String[] splitChar(String str, char delimeter)
    {
        if (str == null)
            throw new NullReferenceException();
        int length = str.length();
        int[] buf = new int[length];
        int count = 0;
        for (int i = 0; i < length; i++)
        {
            if (str.charAt(i) == delimeter)
            {
                buf[(count++)]=(i);
            }
        }
        String[] result = new String[count + 1];
        if (count == 0)
        {
            result[0]=(str);
            return result;
        }
        int prev = 0;
        int index = 0;
        for (int i = 0; i < count; i++)
        {
            int len = buf[i];
            result[(index++)]=(str.substring(prev, len));
            prev = len + 1;
        }
        result[index]=(str.substring(prev, length));
        return result;
    }

    /**
     * A null separator array makes splitCore fall back to whitespaceChars, and empty pieces are
     * kept.
     */
    public static String[] splitWhitespace(String str)
    {
        if (str == null)
            throw new NullReferenceException();
        return splitChars(str, (char[])null);
    }

    /**
     * Places no cap on the number of pieces. The third argument is forwarded as the empty-entry
     * option, so it must be 0 or 1.
     */
    public static String[] splitAny(String str, String[] separator, int maxSplit)
    {
        if (str == null)
            throw new NullReferenceException();
        return splitAnyWithOptions(str, separator, Integer.MAX_VALUE, maxSplit);
    }

    /**
     * At each position, finds the earliest occurrence of any non-empty separator, using comparison
     * code 4 of indexOfComparisonInRange. On a tie, the separator listed first wins, because only
     * a strictly smaller index replaces the match. A null or empty separator array falls back to
     * whitespace splitting in splitCore.
     */
    public static String[] splitAnyWithOptions(String str, String[] separator, int maxStrings, int removeEmptyEntries)
    {
        if (str == null)
            throw new NullReferenceException();
        if (maxStrings < 0)
            throw new ArgumentOutOfRangeException("count", "Count cannot be less than zero.");
        if ((removeEmptyEntries != 0) && (removeEmptyEntries != 1))
            throw new ArgumentException(concatObjects(new Object[]{ "Illegal enum value: ", Integer.valueOf(removeEmptyEntries), "." }));
        // A maxStrings of 0 returns no pieces, and 1 returns the whole string without searching.
        if (maxStrings <= 1)
            return maxStrings == 0 ? new String[0] : new String[] { str };
        boolean ignoreEmpty = (removeEmptyEntries & 1) != 0;
        if ((separator == null) || (separator.length == 0))
            return splitCore(str, null, maxStrings, ignoreEmpty);
        if ((str.length() == 0) && ignoreEmpty)
            return new String[0];
        GenericList2<String> list = new GenericList2<String>();
        int currIndex = 0;
        int parts = 0;
        while (currIndex < str.length()) {
            int matchValue = Integer.MAX_VALUE;
            int matchIndex = -1;
            for (int i = 0; i < separator.length; i++)
            {
                if (((separator[i] != null) && (separator[i].length() != 0)))
                {
                    int index = indexOfComparisonInRange(str, separator[i], currIndex, str.length() - currIndex, (short) 4);
                    if ((index >= 0) && (index < matchValue))
                    {
                        matchIndex = i;
                        matchValue = index;
                    }

                }
            }
            if (matchIndex == -1)
                break;
            // A separator right at currIndex gives an empty piece, which is dropped when
            // ignoreEmpty is set. Once maxStrings - 1 pieces exist, the loop stops and the rest,
            // separators included, becomes the last piece. "a--b" with {"-"} and maxStrings 2
            // gives {"a", "-b"}, and without a cap gives {"a", "", "b"}.
            if ((matchValue != currIndex) || (!ignoreEmpty))
            {
                if (list.size() == maxStrings - 1)
                    break;
                list.add3(substringRange(str, currIndex, matchValue - currIndex));
            }
            currIndex = matchValue + separator[matchIndex].length();
            parts++;
        }
        // No separator was found, so the whole string is the single piece.
        if (parts == 0)
            return new String[]{ str };
        // The string consisted only of separators and empty pieces were dropped, so nothing is
        // returned.
        if (ignoreEmpty && (parts != 0) && (currIndex == str.length()) && (list.size() == 0))
            return new String[0];
        // The tail after the last separator is added unless it is empty while empty pieces are
        // being dropped.
        if ((!ignoreEmpty) || (currIndex != str.length()))
            list.add3(substringFromIndex(str, currIndex));
        return list.toArray(new String[0]);
    }

    public static String[] splitChars(String str, char... separator)
    {
        if (str == null)
            throw new NullReferenceException();

        return splitCharsWithOptions(str, separator, Integer.MAX_VALUE, 0);
    }

    /**
     * removeEmptyEntries must be 0 or 1, where 1 drops empty pieces. An empty input with 1 gives
     * an empty array before maxStrings is looked at. maxStrings 0 gives no pieces and 1 gives the
     * whole string.
     */
    public static String[] splitCharsWithOptions(String str, char[] separator, int maxStrings, int removeEmptyEntries)
    {
        if (str == null)
            throw new NullReferenceException();
        if (maxStrings < 0)
            throw new ArgumentOutOfRangeException("count", "Count cannot be less than zero.");
        if ((removeEmptyEntries != 0) && (removeEmptyEntries != 1))
            throw new ArgumentException(concatObjects(new Object[]{ "Illegal enum value: ", Integer.valueOf(removeEmptyEntries), "." }));
        if ((str.length() == 0) && ((removeEmptyEntries & 1) != 0))
            return new String[0];

        if (maxStrings <= 1)
            return maxStrings == 0 ? new String[0] : new String[] { str };
        return splitCore(str, separator, maxStrings, removeEmptyEntries != 0);
    }

    /**
     * Collects every position holding any separator char (whitespaceChars when none are given),
     * then cuts the string between those positions. At most maxStrings pieces are kept when a cap
     * is set. The last piece takes the rest of the string, with its leading separators removed by
     * stripLeadingDelimiter.
     */
    private static String[] splitCore(String str, char[] separator, int maxStrings, boolean ignoreEmpty)
    {
        if (separator == null || separator.length == 0)
            separator = whitespaceChars;

        int strLength = str.length();
        int[] buf = new int[strLength];
        int count = 0;
        for (int i = 0; i < strLength; i++)
        {
            for (int j = 0; j < separator.length; j++)
            {
                if (str.charAt(i) == separator[j])
                {
                    buf[(count++)]=(i);
                    break;
                }
            }
        }
        // Every char is a separator, so with ignoreEmpty there is nothing to return.
        if ((count == strLength) && ignoreEmpty)
            return new String[0];


        // parts2 limits how many separator positions are used when the cap is below the separator
        // count. The result array has one extra slot for the tail.
        int parts2 = count;
        if ((maxStrings != Integer.MAX_VALUE) && (maxStrings < count))
            parts2 = maxStrings;
        String[] result = new String[parts2 + 1];
        if (count == 0)
        {
            result[0]=(str);
            return result;
        }
        int arrPosition = 0;
        int prev = 0;
        // With a cap, at most maxStrings - 1 cuts are made so that the tail can be the final
        // piece. "a,b,c" with ',' and maxStrings 2 cuts "a" once and leaves "b,c" as the tail.
        for (int i = 0; (i < parts2) && ((maxStrings == Integer.MAX_VALUE) || (i < maxStrings - 1)); i++)
        {
            int index = buf[i];
            String substr = str.substring(prev, index);
            if ((!substr.equals(empty)) || (!ignoreEmpty))
                result[(arrPosition++)]= substr;
            prev = index + 1;
        }
        String lastSubstr = str.substring(prev, strLength);
        if ((!ignoreEmpty) || (!lastSubstr.equals(empty)))
        {
            if (lastSubstr.length() > 0) {
                lastSubstr = stripLeadingDelimiter(lastSubstr, separator);

            }

            result[arrPosition]=(lastSubstr);
        }
        // Without ignoreEmpty, the array can have more slots than maxStrings (its length is parts2
        // + 1), so it is cut to the first maxStrings entries. For "a,b,c" capped at 2, the slots
        // {"a", "b,c", null} become {"a", "b,c"}.
        if ((result.length > maxStrings) && (!ignoreEmpty))
        {
            String[] tempArr = new String[maxStrings];
            SystemArray.copy(result, 0, tempArr, 0, maxStrings);
            return tempArr;
        }
        // With ignoreEmpty, null slots and empty strings are squeezed out. emptyPosition records
        // the indexes of the entries that remain, and those entries are then copied in order into
        // temp.
        if (ignoreEmpty)
        {
            int emptyNum = 0;
            int arrPostition = 0;
            int[] emptyPosition = new int[result.length];
            for (String s : result)
            {
                if ((s != null) && (!s.equals(empty)))
                    emptyPosition[(emptyNum++)]=(arrPostition);
                arrPostition++;
            }
            if (emptyNum > 0)
            {
                String[] temp = new String[emptyNum];
                for (int i = 0; i < emptyNum; i++)
                    temp[i]=(result[emptyPosition[i]]);

                // When fewer than maxStrings pieces remain and the last one still contains a
                // separator, that piece is split again. A single remaining piece is re-split with
                // the full cap, and otherwise with the budget left after the earlier pieces.
                if (emptyNum < maxStrings && indexOfAny(temp[(emptyNum - 1)], separator) != -1)
                {
                    if (emptyNum == 1)
                        return splitCore(temp[(emptyNum - 1)], separator, maxStrings, ignoreEmpty);

                    String[] upTemp = splitCore(temp[(emptyNum - 1)], separator, maxStrings - emptyNum, ignoreEmpty);
                    for (int i = 0; i < upTemp.length; i++)
                        temp[(emptyNum - 1 + i)]=(upTemp[0]);

                    return temp;
                }

                return temp;

            }

            return new String[0];

        }

        return result;

    }
    /**
     * Drops separator chars from the front one at a time until the first char is not a separator
     * or the string is empty, where indexOfAny returns -1.
     */
    private static String stripLeadingDelimiter(String temp, char[] separator)
    {
        String output = temp;
        while (indexOfAny(output, separator) == 0)
        {
            output = substringFromIndex(output, 1);
        }
        return output;
    }

    public static String[] splitCharsMax(String str, char[] separator, int maxSplit)
    {
        if (str == null)
            throw new NullReferenceException();
        return splitCharsWithOptions(str, separator, maxSplit, 0);
    }

    /**
     * The short option is widened to int and must be 0 or 1.
     */
    public static String[] splitCharsByOption(String str, char[] separator, short option)
    {
        if (str == null)
            throw new NullReferenceException();
        return splitCharsWithOptions(str, separator, Integer.MAX_VALUE, option);
    }

    /**
     * Null operands are treated as empty, so the result is never null.
     */
    public static String concat2(String x, String y)
    {
        if (x == null) x = "";
        if (y == null) y = "";
        return x + y;
    }

    public static String appendChar(String x, char y)
    {
        if (x == null) x = "";
        return x + y;
    }

    public static String appendInt(String x, int y)
    {
        if (x == null) x = "";
        return x + y;
    }

    public static String appendBuilder(String x, StringBuilder y)
    {
        if (x == null) x = "";
        return x + y;
    }

    /**
     * A null x becomes empty, while a null y is rendered as "null" by Java string concatenation.
     */
    public static String appendObject(String x, Object y)
    {
        if (x == null) x = "";
        return x +"" + y;
    }
    /**
     * Uses the current culture when one is set, and otherwise falls back to the invariant culture
     * through toLowerCase.
     */
    public static String toLowerCurrent(String str)
    {
        if (str == null)
            throw new NullReferenceException();
        return Culture.current() != null ? toLowerCulture(str, Culture.current())
                : toLowerCase(str);
    }

    /**
     * Prefix test with the invariant culture's CompareInfo and option value 0.
     */
    public static boolean startsWith(String str,String other)
    {
        if (str == null)
            throw new NullReferenceException();
        if (other == null)
            throw new ArgumentNullException("value");
        return Culture.invariant().getCompareInfo().startsWith(str,other, 0);
    }

    /**
     * A null culture means invariant. ignoreCase maps to option value 1, otherwise 0. value is
     * passed on without a null check here.
     */
    public static boolean startsWithCulture(String str,String value, boolean ignoreCase, Culture culture)
    {
        if (str == null)
            throw new NullReferenceException();
        if (culture == null)
            culture = Culture.invariant();
        return culture.getCompareInfo().startsWith(str,value, ignoreCase ? 1 : 0);
    }

    /**
     * Codes 0 and 1 use the invariant culture and codes 2 and 3 the current culture, with the odd
     * code of each pair passing option 1 instead of 0. Codes 4 and 5 use the invariant culture
     * with option values 1 << 30 and 1 << 28. Any other code throws ArgumentException naming
     * comparisonType.
     */
    public static boolean startsWithComparison(String str,String value, short comparisonType)
    {
        if (str == null)
            throw new NullReferenceException();
        if (value == null)
            throw new ArgumentNullException("value");
        boolean result = false;
        switch (comparisonType)
        {
            case 0:
                result = Culture.invariant().getCompareInfo().startsWith(str,value, 0);
                break;
            case 1:
                result = Culture.invariant().getCompareInfo().startsWith(str,value, 1);
                break;
            case 2:
                result = Culture.current().getCompareInfo().startsWith(str,value, 0);
                break;
            case 3:
                result = Culture.current().getCompareInfo().startsWith(str,value, 1);
                break;
            case 4:
                result = Culture.invariant().getCompareInfo().startsWith(str,value, 0x40000000);
                break;
            case 5:
                result = Culture.invariant().getCompareInfo().startsWith(str,value, 1 << 28);
                break;
            default:
                String message = format("Invalid value '{0}' for StringComparison", new Object[]{ comparisonType });

                throw new ArgumentException(message, "comparisonType");
        }
        return result;
    }

    /**
     * A null culture means invariant, and ignoreCase maps to option value 1, otherwise 0. Unlike
     * startsWithCulture, a null value is rejected.
     */
    public static boolean endsWithCulture(String str, String value, boolean ignoreCase, Culture culture)
    {
        if (str == null)
            throw new NullReferenceException();
        if (value == null)
            throw new ArgumentNullException("value");
        if (culture == null)
            culture = Culture.invariant();
        return culture.getCompareInfo().endsWith(str, value,ignoreCase ?  1 : 0);
    }

    /**
     * Uses the same code table as startsWithComparison, applied to endsWith; codes outside 0..5
     * fall out of the switch and throw ArgumentException.
     */
    public static boolean endsWithComparison(String str,String value, short comparisonType)
    {
        if (str == null)
            throw new NullReferenceException();
        if (value == null)
            throw new ArgumentNullException("value");
        switch (comparisonType)
        {
            case 0:
                return Culture.invariant().getCompareInfo().endsWith(str, value, 0);
            case 1:
                return Culture.invariant().getCompareInfo().endsWith(str,value, 1);
            case 2:
                return Culture.current().getCompareInfo().endsWith(str,value, 0);
            case 3:
                return Culture.current().getCompareInfo().endsWith(str,value, 1);
            case 4:
                return Culture.invariant().getCompareInfo().endsWith(str,value, 0x40000000);
            case 5:
                return Culture.invariant().getCompareInfo().endsWith(str,value, 1 << 28);
        }
        throw new ArgumentException(format("Invalid value '{0}' for StringComparison",  new Object[]{ comparisonType }), "comparisonType");
    }

    /**
     * Always lower-cases with the invariant culture, through toLowerCulture.
     */
    public static String toLowerCase(String str)
    {
        if (str == null)
            throw new NullReferenceException();
        return toLowerCulture(str, Culture.invariant());
    }
    /**
     * Compares with the invariant culture's CompareInfo, using option 1 when ignoreCase and 0
     * otherwise. No null checks are made here.
     */
    public static int compareIgnoreCase(String str,String value, boolean ignoreCase)
    {
        return Culture.invariant().getCompareInfo().compare(str, value, ignoreCase ?  1 : 0);
    }
    public static boolean endsWith(String str, String value)
    {
        if (str == null)
            throw new NullReferenceException();
        if (value == null)
            throw new ArgumentNullException("value");
        return Culture.invariant().getCompareInfo().endsWith(str, value, 0);
    }
    /**
     * Reference equality covers two nulls or the same instance; otherwise String.equals compares
     * char by char.
     */
    public static boolean equalsString(String str, String value)
    {
        return (str == value) || ((str != null) && (str.equals(value)));
    }

    /**
     * True only for the same reference, or a String with equal chars. Other types never match
     * because String.equals returns false for them.
     */
    public static boolean equalsObject(String str, Object obj)
    {
        return (str == obj) || ((str != null) && (str.equals(obj)));
    }

    /**
     * Two nulls are equal and one null is unequal. Otherwise compareComparison with the given code
     * must return 0.
     */
    public static boolean equalsComparison(String str, String value, short comparisonType)
    {
        return (str == value) || ((str != null) && (value != null) && (compareComparison(str, value, comparisonType) == 0));
    }
    /**
     * Converts the culture with Culture.toLocale and applies Java's locale-aware toLowerCase.
     */
    public static String toLowerCulture(String s, Culture culture)
    {
        if (s == null)
            throw new NullReferenceException();
        if (culture == null)
            throw new ArgumentNullException("culture");
        return s.toLowerCase(Culture.toLocale(culture));

    }

    /**
     * Builds a string of size copies of padChar, and a size of 0 gives the empty string.
     */
    private static String repeatCharCount(int size, char padChar) throws IndexOutOfBoundsException
    {

        if (size < 0) {
            throw new IndexOutOfBoundsException("Cannot pad a negative amount: " + size);
        }
        char[] buffer = new char[size];
        for (int i = 0; i < buffer.length; i++) {
            buffer[i] = padChar;
        }
        return new String(buffer);

    }

    /**
     * pads is the shortfall, so "ab" with totalWidth 5 needs 3 padding chars. A string already at
     * least totalWidth long is returned unchanged.
     */
    public static String padLeft(String str, int totalWidth, char paddingChar)
    {
        if (str == null)
            throw new NullReferenceException();
        if (totalWidth < 0)
            throw new ArgumentOutOfRangeException("totalWidth", "< 0");

        if (str == null) {
            return null;
        }
        int pads = totalWidth - str.length();
        if (pads <= 0) {
            return str;
        }
        return str.concat(repeatCharCount(pads, paddingChar));
    }

    public static String padLeftSpaces(String str, int totalWidth)
    {
        if (str == null)
            throw new NullReferenceException();
        return padLeft(str, totalWidth, ' ');
    }

    /**
     * pads is the shortfall, so "abc" with totalWidth 4 needs one padding char. A string already
     * at least totalWidth long is returned unchanged.
     */
    public static String padRight(String str, int totalWidth, char paddingChar)
    {
        if (str == null)
            throw new NullReferenceException();
        if (totalWidth < 0)
            throw new ArgumentOutOfRangeException("totalWidth", "< 0");
        if (str == null) {
            return null;
        }
        int pads = totalWidth - str.length();
        if (pads <= 0) {
            return str;
        }
        return repeatCharCount(pads, paddingChar).concat(str);

    }

    public static String  padRightSpaces(String str, int totalWidth)
    {
        if (str == null)
            throw new NullReferenceException();
        return padRight(str, totalWidth, ' ');
    }

    /**
     * Builds a new String from a char copy, so the result equals str but is a separate object. A
     * null str is rejected with ArgumentNullException rather than NullReferenceException.
     */
    public static String copyString(String str)
    {
        if (str == null)
            throw new ArgumentNullException("str");
        int length = str.length();
        char[] value = str.toCharArray();
        return new String(value, 0, length);
    }

    /**
     * Searches the whole string backwards: startIndex is the last index and count is the full
     * length.
     */
    public static int lastIndexOfString(String str, String value)
    {
        if (str==null) throw new NullReferenceException();
        return lastIndexOfInRange(str,value,str.length()-1,str.length());
    }

    /**
     * An empty str is answered directly: 0 for an empty value, otherwise -1.
     */
    public static int lastIndexOfComparison(String str,String value,short comparisonType) {
        if(str==null) throw new NullReferenceException();
        if (str.length()==0)
            return value.length() == 0 ? 0 : -1;
        return lastIndexOfComparisonInRange(str, value, str.length()-1, str.length(), comparisonType);
    }

    /**
     * A count of startIndex + 1 covers every position from startIndex back to index 0.
     */
    public static int lastIndexOfFrom(String str,String value,int startIndex,short comparisonType){
        if(str==null) throw new NullReferenceException();
        return lastIndexOfComparisonInRange(str, value, startIndex, startIndex+1, comparisonType);
    }

    /**
     * count is startIndex + 1 when startIndex addresses a char, or startIndex itself when it
     * equals the length. Either way the window reaches index 0, and lastIndexOfInRange moves a
     * startIndex equal to the length back onto the last char.
     */
    public static int lastIndexOfFromIndex(String str,String value,int startIndex){
        if(str==null) throw new NullReferenceException();
        int i = startIndex;
        if ((i < str.length()))
            i++;
        return lastIndexOfInRange(str, value, startIndex, i);
    }

    /**
     * Searches backwards over count chars ending at startIndex with the invariant culture.
     * startIndex may range from -1 to the length, and count may be at most startIndex + 1.
     */
    public static int lastIndexOfInRange(String str,String value,int startIndex, int count){
        if (str == null)
            throw new NullReferenceException();
        if (value == null)
            throw new ArgumentNullException("value");
        if (str.length() == 0)
            return value.length() == 0 ? 0 : -1;
        if (startIndex < -1 || startIndex > str.length())
            throw new ArgumentOutOfRangeException("startIndex", "< 0 || > this.Length");
        if ((count < 0) || (count > str.length()))
            throw new ArgumentOutOfRangeException("count", "< 0 || > this.Length");
        if (((startIndex - count) + 1) < 0)
            throw new ArgumentOutOfRangeException("startIndex - count + 1 < 0");
        // An empty value matches at the smaller of the last index and startIndex, so "abc" with
        // startIndex 3 gives 2.
        if (value.length() == 0)
            return Math.min(str.length() - 1, startIndex);
        if ((startIndex == 0) && (str.length() == 0))
            return -1;
        if ((str.length() == 0) && (value.length() > 0))
            return -1;
        if (count == 0)
            return -1;
        // A startIndex equal to the length is moved onto the last char before searching.
        if (startIndex == str.length())
            startIndex--;
        return Culture.invariant().getCompareInfo().lastIndexOf(str,  value, startIndex, count);

    }

    /**
     * Codes outside 0..5 are rejected before the empty-value shortcut. count may be at most
     * startIndex + 1, so the window never starts before index 0. Codes 0 and 1 pass options 0 and
     * 1 to the invariant culture, and codes 2 to 5 pass 0, 1, 1 << 30 and 1 << 28 to the current
     * culture.
     */
    public static int lastIndexOfComparisonInRange(String str, String value, int startIndex, int count,short comparisonType){

        if(str==null) throw new NullReferenceException();
        if(value==null) throw new ArgumentNullException("value");
        if(str.length()==0) return value.length()==0 ? 0 : -1;
        if(comparisonType <0 || comparisonType >5) throw new ArgumentException("comparisonType");
        if(value.length()==0) return Math.min(str.length()-1, startIndex);
        if(startIndex <0||startIndex> str.length()) throw new ArgumentOutOfRangeException("startIndex");
        if(count<0||startIndex<count-1) throw new ArgumentOutOfRangeException("count");
        int retIndex = -1;
        switch (comparisonType)
        {
            case 0:
                retIndex = Culture.invariant().getCompareInfo().lastIndexOf(str, value,startIndex, count, 0);
                break;
            case 1:
                retIndex = Culture.invariant().getCompareInfo().lastIndexOf(str, value,startIndex, count, 1);
                break;
            case 2:
                retIndex = Culture.current().getCompareInfo().lastIndexOf(str,value,startIndex, count, 0);
                break;
            case 3:
                retIndex = Culture.current().getCompareInfo().lastIndexOf(str,value,startIndex, count, 1);
                break;
            case 4:
                retIndex = Culture.current().getCompareInfo().lastIndexOf(str,value,startIndex, count, 1 << 30);
                break;
            case 5:
                retIndex = Culture.current().getCompareInfo().lastIndexOf(str,value,startIndex, count, 1 << 28);
                break;
            default:
                String message = format("Invalid value '{0}' for StringComparison",new Object[]{ comparisonType });
                throw new ArgumentException(message, "comparisonType");
        }
        return retIndex;
    }

    /**
     * An empty string gives -1; otherwise the whole string is searched backwards from its last
     * char.
     */
    public static int lastIndexOfChar(String str, char value)
    {
        if(str==null) throw new NullReferenceException();
        if(str.length()==0) return -1;
        return lastIndexOfCharInRange(str, value, str.length()-1, str.length());
    }

    /**
     * A count of startIndex + 1 covers every position from startIndex back to index 0.
     */
    public static int lastIndexOfCharFrom(String str, char value, int startIndex)
    {
        if(str==null) throw new NullReferenceException();
        return lastIndexOfCharInRange(str, value, startIndex, startIndex+1);
    }

    public static int lastIndexOfCharInRange(String str, char value, int startIndex, int count)
    {
        if (str == null) throw new NullReferenceException();
        if (str.length() == 0)  return -1;
        if (startIndex < 0 || startIndex >= str.length()) throw new ArgumentOutOfRangeException("startIndex", "< 0 || >= this.Length");
        if ((count < 0) || (count > str.length())) throw new ArgumentOutOfRangeException("count", "< 0 || > this.Length");
        if (startIndex - count + 1 < 0)  throw new ArgumentOutOfRangeException("startIndex - count + 1 < 0");

        // Searches only the window from startIndex - count + 1 to startIndex by taking it as a
        // substring, then shifts a hit back to a position in str. For "abcabc", 'b', startIndex 4
        // and count 3, the window is "cab" starting at 2, the hit is at 2, and the result is 4.
        int windowStart = startIndex - count + 1;
        int index = str.substring(windowStart, startIndex + 1).lastIndexOf(value, count - 1);
        if (index >= 0)
            index += windowStart;
        return index;


    }

    public static int indexOfChar(String str, char value)
    {
        if (str == null)
            throw new NullReferenceException();
        return indexOfCharFrom(str, value, 0);
    }

    /**
     * A startIndex equal to the length is allowed and yields -1.
     */
    public static int indexOfCharFrom(String str, char value, int startIndex)
    {
        if (str == null)
            throw new NullReferenceException();
        if (startIndex < 0)
            throw new ArgumentOutOfRangeException("startIndex", "< 0");
        if (startIndex > str.length())
            throw new ArgumentOutOfRangeException("startIndex", "startIndex > this.length");
        if (((startIndex == 0) && (str.length() == 0)) || (startIndex == str.length())) {
            return -1;
        }
        return str.indexOf(value, startIndex);
    }

    /**
     * String.indexOf searches to the end of the string, so a hit at or beyond startIndex + count
     * is discarded. For "abcabc", 'c', startIndex 0 and count 2, indexOf gives 2, which lies
     * outside the range, so the result is -1.
     */
    public static int indexOfCharInRange(String str,char value,int startIndex, int count)
    {
        if(str==null) throw new NullReferenceException();
        if ((startIndex < 0) || (startIndex > str.length()))
            throw new ArgumentOutOfRangeException("startIndex", "Cannot be negative and must be< 0");
        if (count < 0)
            throw new ArgumentOutOfRangeException("count", "< 0");
        if (startIndex > str.length() - count)
            throw new ArgumentOutOfRangeException("count", "startIndex + count > this.length");
        if (((startIndex == 0) && (str.length() == 0)) || (startIndex == str.length()) || (count == 0))
            return -1;
        int result = str.indexOf(value, startIndex);
        return result >= (startIndex + count) ? -1 : result;

    }

    /**
     * Searches the whole string with the given comparison code.
     */
    public static int indexOfComparison(String str,String value,short comparisonType){
        if(str==null) throw new NullReferenceException();
        return indexOfComparisonInRange(str, value, 0, str.length(), comparisonType);
    }

    /**
     * The count runs from startIndex to the end of the string.
     */
    public static int indexOfComparisonFrom(String str,String value, int startIndex, short comparisonType)
    {
        if(str==null) throw new NullReferenceException();
        return indexOfComparisonInRange(str, value, startIndex, str.length()-startIndex, comparisonType);
    }

    /**
     * This method makes no range or null-value checks of its own. Codes 0 and 1 pass options 0 and
     * 1 to the invariant culture, codes 2 to 5 pass 0, 1, 1 << 30 and 1 << 28 to the current
     * culture, and other codes throw.
     */
    public static int indexOfComparisonInRange(String str, String value, int startIndex, int count, short comparisonType)
    {
        if(str==null)throw new NullReferenceException();
        switch (comparisonType)
        {
            case 0:return Culture.invariant().getCompareInfo().indexOf(str,value, startIndex, count, 0);
            case 1:return Culture.invariant().getCompareInfo().indexOf(str,value, startIndex, count, 1);
            case 2:return  Culture.current().getCompareInfo().indexOf(str,value, startIndex, count, 0);
            case 3:return Culture.current().getCompareInfo().indexOf(str,value, startIndex, count, 1);
            case 4:return Culture.current().getCompareInfo().indexOf(str,value, startIndex, count, 1 << 30);
            case 5:return Culture.current().getCompareInfo().indexOf(str,value, startIndex, count, 1 << 28);
            default:
                String message = format("Invalid value '{0}' for StringComparison", new Object[]{ comparisonType });
                throw new ArgumentException(message, "comparisonType");
        }
    }

    public static int indexOfStringFrom(String x,String y,int fromIndex)
    {
        if(x==null) throw new NullReferenceException();
        return indexOfStringInRange(x,y,fromIndex,x.length()-fromIndex);
    }

    /**
     * An empty value matches at startIndex, even at the end of the string. Otherwise an empty
     * string or an empty range gives -1 before the invariant culture search runs.
     */
    public static int indexOfStringInRange(String x,String y, int startIndex, int count) {
        if (x == null) throw new NullReferenceException();
        if (y == null) throw new ArgumentNullException("value");
        if (startIndex < 0 || startIndex > x.length())
            throw new ArgumentOutOfRangeException("startIndex", "Cannot be negative, and should not exceed length of string.");
        if (count < 0 || startIndex > x.length() - count)
            throw new ArgumentOutOfRangeException("count", "Cannot be negative, and should point to location in string.");
        if (y.length() == 0) return startIndex;
        if (startIndex == 0 && x.length() == 0) return -1;
        if (count == 0) return -1;
        return Culture.invariant().getCompareInfo().indexOf(x, y, startIndex, count);
    }
    /**
     * An empty y is found at 0, and then an empty x gives -1. Otherwise the invariant culture
     * searches the whole of x with option 1 << 30.
     */
    public static int indexOfString(String x,String y)
    {
        if (x == null) throw new NullReferenceException();
        if (y == null) throw new ArgumentNullException("value");
        return y.length() == 0 ? 0 :( x.length()==0 ? -1: Culture.invariant().getCompareInfo().indexOf(x,y,0,x.length(),(1 << 30)));
    }

    /**
     * True when indexOfString finds y, so an empty y is always contained.
     */
    public static boolean containsString(String x,String y)
    {
        if (x == null) throw new NullReferenceException();
        return indexOfString(x, y) != -1;

    }

    /**
     * Compares with the invariant culture's CompareInfo and option value 0.
     */
    public static int compareCurrent(String x,String y){
        return Culture.invariant().getCompareInfo().compare(x,y,0);
    }

    /**
     * Passes options straight to the culture's CompareInfo.
     */
    public static int compareWithOptions(String x,String y,Culture culture,long options){
        if (culture == null) throw new ArgumentNullException("culture");
        return culture.getCompareInfo().compare(x,y,options);
    }

    /**
     * ignoreCase maps to option value 1, otherwise 0.
     */
    public static int compareWithCulture(String strA,String strB, boolean ignoreCase,Culture culture)
    {
        if (culture == null) throw new ArgumentNullException("culture");
        return culture.getCompareInfo().compare(strA,strB,ignoreCase ? 1 : 0);
    }

    /**
     * Case-sensitive range comparison with the invariant culture.
     */
    public static int compareRange(String str,int curPos, String value,int startPos, int len)
    {
        return compareRangeWithCulture(str,curPos,value,startPos,len,false,Culture.invariant());
    }

    public static  int compareRangeIgnoreCase(String str,int curPos, String value,int startPos, int len,boolean ignoreCase)
    {
        return compareRangeWithCulture(str,curPos,value,startPos,len,ignoreCase,Culture.invariant());
    }

    /**
     * A len of 0 compares as equal before nulls are looked at, and a null string sorts before any
     * non-null one. Each side's length is clamped to what remains after its start, so strA "hello"
     * with startA 3 and len 5 compares only the 2 chars "lo".
     */
    public static int compareRangeWithCulture(String strA,int startA,String strB,int startB,int len,boolean ignoreCase,Culture culture)
    {
        if(culture ==null) throw new ArgumentNullException("culture");
        if(len==0) return 0;
        if(strA==null) return strB==null?0:-1;
        if(strB==null) return 1;
        if(startA>strA.length()||startB>strB.length()||startA<0||startB<0||len<0) throw new ArgumentException();
        long compareOption = ignoreCase ?  1 : 0;
        int min_lengthA = len;
        int min_lengthB = len;
        if(len>strA.length()-startA) min_lengthA = strA.length()-startA;
        if(len>strB.length()-startB) min_lengthB = strB.length()-startB;
        return culture.getCompareInfo().compareRange(strA,startA,min_lengthA,strB,startB,min_lengthB,compareOption);
    }

    /**
     * Same null handling and length clamping as compareRangeWithCulture, but the options are
     * passed through and the len-zero shortcut and bound checks are not made.
     */
    public static int compareRangeWithOptions(String strA,int startA,String strB,int startB,int len,Culture culture,long options){

        if(culture ==null) throw new ArgumentNullException("culture");
        if(strA==null) return strB==null?0:-1;
        if(strB==null) return 1;
        int min_lengthA = len;
        int min_lengthB = len;
        if(len>strA.length()-startA) min_lengthA = strA.length()-startA;
        if(len>strB.length()-startB) min_lengthB = strB.length()-startB;
        return culture.getCompareInfo().compareRange(strA,startA,min_lengthA,strB,startB,min_lengthB,options);

    }

    /**
     * Codes 0 to 3 go to compareRangeWithCulture with the invariant or current culture, with or
     * without ignoring case. Code 4 uses compareOrdinalRange and code 5 uses
     * compareIgnoreCaseRange.
     */
    public static int compareRangeComparison(String str1,int start1,String str2,int start2,int len,short comparisonType)
    {
        switch (comparisonType)
        {
            case 0:
                return compareRangeWithCulture(str1,start1,str2,start2,len,false,Culture.invariant());
            case 1:
                return compareRangeWithCulture(str1,start1,str2,start2,len,true,Culture.invariant());
            case 2:
                return compareRangeWithCulture(str1,start1,str2,start2,len,false,Culture.current());
            case 3:
                return compareRangeWithCulture(str1,start1,str2,start2,len,true,Culture.current());
            case 4:
                return compareOrdinalRange(str1,start1,str2,start2,len);
            case 5:
                return compareIgnoreCaseRange(str1,start1,str2,start2,len);
            default:
                String message = format("Invalid value '{0}' for StringComparison", new Object[]{ comparisonType });
                throw new ArgumentException((message + "\r\nParameter name: ") + "comparisonType");
        }
    }

    /**
     * Codes 0 to 3 go to compareWithCulture with the invariant or current culture, with or without
     * ignoring case. Code 4 uses compareOrdinal and code 5 uses compareIgnoreCaseOrdinal.
     */
    public static int compareComparison(String str1, String str2, short comparisonType)
    {
        switch (comparisonType)
        {
            case 0:
                return compareWithCulture(str1, str2, false, Culture.invariant());
            case 1:
                return compareWithCulture(str1, str2, true, Culture.invariant());
            case 2:
                return compareWithCulture(str1, str2, false, Culture.current());
            case 3:
                return compareWithCulture(str1, str2, true, Culture.current());
            case 4:
                return compareOrdinal(str1, str2);
            case 5:
                return compareIgnoreCaseOrdinal(str1, str2);
            default:
                String str = format("Invalid value '{0}' for StringComparison", new Object[] { comparisonType });
                throw new ArgumentException((str + "\r\nParameter name: ") + "comparisonType");
        }
    }

    /**
     * Null sorts first. Otherwise String.compareTo returns the difference of the first differing
     * chars, or of the lengths, not just -1, 0 or 1.
     */
    public static int compareOrdinal(String strA,String strB)
    {
        if(strA==null) return strB==null?0:-1;
        if(strB==null) return 1;
        return strA.compareTo(strB);
    }

    /**
     * Each side is cut to at most len chars, stopping at its string's end. ("abcdef", 4, "xyef",
     * 2, 5) compares "ef" with "ef" and gives 0.
     */
    public static int compareOrdinalRange(String strA,int startA,String strB,int startB,int len)
    {
        if(strA==null) return strB==null?0:-1;
        if(strB==null) return 1;
        if(startA>strA.length()||startB>strB.length()||startA<0||startB<0||len<0) throw new ArgumentException();
        return strA.substring(startA,Math.min(startA+len,strA.length())).compareTo(strB.substring(startB,Math.min(startB+len,strB.length())));
    }
    /**
     * Null sorts first; otherwise String.compareToIgnoreCase is used.
     */
    private static int compareIgnoreCaseOrdinal(String str1, String str2)
    {
        if (str1 == null)
        {
            return str2 == null ? 0 : -1;
        }
        if (str2 == null)
            return 1;
        return str1.compareToIgnoreCase(str2);
    }

    /**
     * Same bounds and clamping as compareOrdinalRange, but the two slices are compared with
     * compareToIgnoreCase.
     */
    private static int compareIgnoreCaseRange(String str1, int start1, String str2, int start2, int len)
    {
        if (str1 == null)
            return str2 == null ? 0 : -1;
        if (str2 == null)
            return 1;
        if ((start1 > str1.length()) || (start2 > str2.length()) || (start1 < 0) || (start2 < 0)
                || (len < 0))
        {
            throw new ArgumentException();
        }
        return str1.substring(start1, Math.min(start1 + len, str1.length())).compareToIgnoreCase(
                str2.substring(start2, Math.min(start2 + len, str2.length())));
    }

    /**
     * A fresh copy is interned, so the result is non-null only when str itself is the pooled
     * instance. If no equal string was pooled yet, the copy becomes the pooled one and null is
     * returned.
     */
    public static String internIdentity(String str)
    {
        if (str == null)
            throw new ArgumentNullException("str");
        String iStr = new String(str).intern();
        return str == iStr ? iStr : null;
    }

    /**
     * Returns the canonical pooled instance equal to str.
     */
    public static String intern2(String str)
    {
        if (str == null)
            throw new ArgumentNullException("str");
        return str.intern();
    }

    /**
     * An index of 0 returns s itself before any range check, and an index equal to the length
     * gives the empty string.
     */
    public static String substringFromIndex(String s,int index){
        if(s==null) throw new NullReferenceException();
        if(index==0) return s;
        if(index<0||index>s.length()) throw new ArgumentOutOfRangeException("startIndex");
        return s.substring(index);
    }

    /**
     * The end check subtracts instead of adding, so a huge length cannot overflow. A full-range
     * request returns s itself, and ("hello", 1, 3) gives "ell".
     */
    public static String substringRange(String s,int index, int length){
        if (s == null)
        { throw new NullReferenceException(); }
        if (length < 0)
        { throw new ArgumentOutOfRangeException("length", "Cannot be negative."); }
        if (index < 0) { throw new ArgumentOutOfRangeException("startIndex", "Cannot be negative."); }
        if (index > s.length()) { throw new ArgumentOutOfRangeException("startIndex", "Cannot exceed length of string."); }
        if (index > (s.length() - length))
        { throw new ArgumentOutOfRangeException("length", "startIndex + length cannot exceed length of string."); }
        if ((index == 0) && (length == s.length())) { return s; }
        return s.substring(index, index + length);


    }

    /**
     * Returns a new array holding all chars of s.
     */
    public static char[] toCharArray(String s)
    {
        if (s == null)
        { throw new NullReferenceException(); }
        return toCharArrayRange(s, 0, s.length());
    }

    /**
     * Copies length chars from startIndex into a new array of exactly that length, taken from a
     * full toCharArray of s. ("hello", 1, 3) gives {'e', 'l', 'l'}.
     */
    public static char[] toCharArrayRange(String s, int startIndex, int length)
    {
        if (s == null)
        {
            throw new NullReferenceException();
        }
        if (startIndex < 0)
        {
            throw new ArgumentOutOfRangeException("startIndex", "< 0");
        }
        if (length < 0)
        {
            throw new ArgumentOutOfRangeException("length", "< 0");
        }
        if (startIndex > (s.length() - length))
        {
            throw new ArgumentOutOfRangeException("startIndex", "Must be greater than the length of the string.");
        }
        char[] retArr = new char[length];


        SystemArray.copy(s.toCharArray(),  startIndex, retArr, 0, length);
        return retArr;
    }

    /**
     * Returns str itself after the null check.
     */
    public static String identity(String str)
    {
        if (str == null)
            throw new NullReferenceException();
        return str;
    }

    /**
     * Upper-cases with Culture.invariant() through toUpperCulture.
     */
    public static String toUpperCurrent(String str){
        if(str==null) throw new NullReferenceException();
        return toUpperCulture(str, Culture.invariant());
    }

    /**
     * Converts the culture with Culture.toLocale and applies Java's locale-aware toUpperCase.
     */
    public static String toUpperCulture(String s,Culture culture)
    {
        if(s==null) throw new NullReferenceException();
        if(culture==null) throw new ArgumentNullException("culture");
        return s.toUpperCase(Culture.toLocale(culture));
    }

    /**
     * Upper-cases with Culture.current() through toUpperCulture.
     */
    public static String toUpperInvariant(String str)
    {
        if(str==null) throw new NullReferenceException();
        return toUpperCulture(str,Culture.current());
    }
    @Deprecated
    public static char charAtLegacy(String s, int index) {
        return charAt(s, index);
    }

    /**
     * Unlike String.charAt, an index out of range raises IndexOutOfRangeException, and a null
     * string raises ArgumentNullException.
     */
    public static char charAt(String s, int index) {
        if (s == null) {
            throw new ArgumentNullException("str");
        }

        if ((index < 0) || (index >= s.length())) {
            throw new IndexOutOfRangeException();
        }

        return s.charAt(index);
    }

    /**
     * Boxed integral and floating types, plus Decimal, are sent to ByteFormatter in formatInto.
     * Character, Boolean and other types fall through to the later branches.
     */
    private static boolean isNumeric(Object obj) {
        boolean isNumeric = false;

        if ((obj instanceof Byte) || (obj instanceof Short) || (obj instanceof Integer)
                || (obj instanceof Long) || (obj instanceof Double) || (obj instanceof Float)
                || (obj instanceof Decimal)) {
            isNumeric = true;
        }

        return isNumeric;
    }


    /**
     * For String arguments Java picks this overload as the more specific one. A null array gives
     * null.
     */
    public static String concat(String... values)
    {
        return concatAll(values);
    }

    public static String concat(Object... values)
    {
        return concatObjects(values);
    }

    /**
     * A null array gives null and an empty one gives the empty string; null elements are skipped.
     */
    public static String concatAll(String... values)
    {
        if (values == null)
        {
            return null;
        }
        if (values.length == 0)
        {
            return "";
        }
        return concatToBuilder(values).toString();
    }

    /**
     * Null elements become empty strings and others use toString, so {"n=", 5, null} gives "n=5".
     */
    public static String concatObjects(Object... values)
    {
        if (values == null)
        {
            return null;
        }
        if (values.length == 0)
        {
            return "";
        }
        return concatToBuilder(toStringArray(values)).toString();
    }

    /**
     * Maps each element to its toString text, with null mapped to the empty string.
     */
    private static String[] toStringArray(Object[] values)
    {
        String[] arr = new String[values.length];
        for (int i = 0, len= values.length; i < len; i++) {
            arr[i]=(values[i]== null ? empty :values[i].toString());
        }
        return arr;
    }

    /**
     * Uses two passes: the first sums the lengths of the non-null strings so the StringBuilder is
     * allocated once at its final size, and the second appends them in order.
     */
    private static StringBuilder concatToBuilder(String[] values)
    {
        int totalLength = 0;
        for (String str : values) {
            if (str != null)
                totalLength += str.length();
        }
        StringBuilder sb = new StringBuilder( totalLength);
        for (String str : values) {
            if (str != null)
                sb.append( str);
        }
        return sb;
    }
}
