package com.aspose.python.barcode.internal.xmlwriter;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.exceptions.XmlException;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.util3.TypedBase;

/**
 * Unsigned magnitude in up to four 32-bit words kept in longs, word0 least significant, with a
 * separate sign flag. Byte fields are read with & 255 as unsigned values.
 */
public class SqlDecimal extends TypedBase {
	public byte wordCount;
	public byte precision;
	public byte scale;
	public byte negativeFlag;
	public long word0, word1, word2, word3;
	private static final byte MAX_PRECISION = 38;
	private static final byte MAX_PRECISION_ALT = 38;
	private static final byte MAX_PRECISION_EXT = 38;

	private static final int WORD_COUNT = 4;
	/**
	 * 65536 << 16 = 4294967296, which is 2^32.
	 */
	private static final long TWO_POW_32 = (long) 0x10000 << 16;
	private static final long TEN9_HIGH = NumberUtil.castTo(1, 9) << 32;
	private static final long TEN9_HIGH_MINUS_ONE = TEN9_HIGH - 1;

	public static final long MAX_VALUE = NumberUtil.castTo(Long.MAX_VALUE, 11);

	private static final double TWO_POW_32_DOUBLE = 4294967296d;
	private static final double TWO_POW_64_DOUBLE = TWO_POW_32_DOUBLE
			* TWO_POW_32_DOUBLE;
	private static final double TWO_POW_96_DOUBLE = TWO_POW_64_DOUBLE
			* TWO_POW_32_DOUBLE;

	/// <summary>10^i for i = 1 to 9.</summary>
	private static final long[] POWERS_OF_TEN = { 10, 100, 1000, 10000, 100000,
			1000000, 10000000, 100000000, 1000000000 };

	/// <summary>
	/// Word count for each precision from 1 to 38.
	/// </summary>
	private static final byte[] WORD_LENGTHS = { 1, 1, 1, 1, 1, 1, 1, 1, 1, 2,
			2, 2, 2, 2, 2, 2, 2, 2, 2, 3, 3, 3, 3, 3, 3, 3, 3, 3, 4, 4, 4, 4,
			4, 4, 4, 4, 4, 4

	};

	public SqlDecimal() {
	}

	/**
	 * Indicates whether the negative flag is clear.
	 */
	public final boolean isPositive() {
		return ((this.negativeFlag & 255) == 0);
	}

	/**
	 * Constructs SqlDecimal from serialized form.
	 */
	public SqlDecimal(byte[] serializedBytes, int offset, boolean trimTrailing) {
		// The first byte is 4 * wordCount + 3. For example, 0x0b = 11 = 4 * 2 + 3 means two words
		// follow.
		switch (serializedBytes[offset]) {
		case 0x07:
			wordCount = 1;
			break;
		case 0x0b:
			wordCount = 2;
			break;
		case 0x0f:
			wordCount = 3;
			break;
		case 0x13:
			wordCount = 4;
			break;
		default:
			throw new XmlException(
					"Unable to parse data as SQL_DECIMAL.",
					(String) null);
		}

		precision = serializedBytes[offset + 1];
		scale = serializedBytes[offset + 2];
		// The stored sign byte is 1 for positive values, so negativeFlag is set only when that
		// byte is 0. writeTo inverts it back.
		negativeFlag = ((byte) (0 == (serializedBytes[offset + 3] & 255) ? 1
				: 0));

		// Words start at offset + 4, four bytes each, low byte first. Words beyond wordCount are
		// set to zero and not read.
		word0 = readWord(serializedBytes, offset + 4);
		word1 = (wordCount & 255) > 1 ? readWord(serializedBytes,
				offset + 8) : 0;
		word2 = (wordCount & 255) > 2 ? readWord(serializedBytes,
				offset + 12) : 0;
		word3 = (wordCount & 255) > 3 ? readWord(serializedBytes,
				offset + 16) : 0;
		// count back corresponding to largest used word
		if ((wordCount & 255) == 4 && (word3 & 4294967295L) == 0)
			wordCount = 3;
		if ((wordCount & 255) == 3 && (word2 & 4294967295L) == 0)
			wordCount = 2;
		if ((wordCount & 255) == 2 && (word1 & 4294967295L) == 0)
			wordCount = 1;
		// validate runs on the untrimmed value first, then again after trimming.
		validate();

		if (trimTrailing) {
			trimTrailingZeros();
			validate();
		}
	}

	/**
	 * Serializes the value to the given stream in the same format the
	 * constructor reads.
	 * 
	 * @param spb
	 */
	public final void writeTo(ByteStream spb) {
		// For example, three words give 3 * 4 + 3 = 15 (0x0f), the code the constructor maps back
		// to three words.
		spb.writeByte((byte) (((wordCount & 255) * 4) + 3));
		spb.writeByte(precision);
		spb.writeByte(scale);
		spb.writeByte((byte) (0 == (negativeFlag & 255) ? 1 : 0));

		writeWord(word0, spb);
		if ((wordCount & 255) > 1) {
			writeWord(word1, spb);
			if ((wordCount & 255) > 2) {
				writeWord(word2, spb);
				if ((wordCount & 255) > 3) {
					writeWord(word3, spb);
				}
			}
		}
	}

	/**
	 * Writes a word, low byte first.
	 */
	private void writeWord(long word, ByteStream spb) {
		spb.writeByte(((byte) (((word & 4294967295L & 255L) & 4294967295L))));
		spb.writeByte(((byte) (((((word & 4294967295L) >> 8) & 4294967295L & 255L) & 4294967295L))));
		spb.writeByte(((byte) (((((word & 4294967295L) >> 16) & 4294967295L & 255L) & 4294967295L))));
		spb.writeByte(((byte) (((((word & 4294967295L) >> 24) & 4294967295L & 255L) & 4294967295L))));
	}

	/**
	 * Reads a word, low byte first.
	 */
	private static long readWord(byte[] bytes, int offset) {
		// For example, the bytes 01 02 03 04 read as 0x04030201.
		return (((((long) (bytes[offset] & 255) << 0x00) | ((long) (bytes[offset + 1] & 255) << 0x08)) | ((long) (bytes[offset + 2] & 255) << 0x10)) | ((long) (bytes[offset + 3] & 255) << 0x18)) & 0xFFFFFFFFL;

	}

	/**
	 * Macro: indicates whether the SqlDecimal contains exactly zero.
	 */
	private boolean isZeroWord() {
		// This relies on wordCount already being trimmed. Zero is one word holding 0.
		return ((this.word0 & 4294967295L) == 0 && ((this.wordCount & 255) <= 1));
	}

	/**
	 * Macro: set the words in the defined array order.
	 */
	private void setWords(long[] words) {
		word0 = words[0];
		word1 = words[1];
		word2 = words[2];
		word3 = words[3];
	}

	private boolean overflowsWords(long[] words) {
		// Compares words[3], then words[2], then words[1] against fixed bounds, highest word
		// first.
		return (((words[3] & 4294967295L) >= 1262177448)
				&& (((words[3] & 4294967295L) > 1262177448) || ((words[2] & 4294967295L) > 1518781562) || (((words[2] & 4294967295L) == 1518781562) && ((words[1] & 4294967295L) >= 160047680))));
	}

	/**
	 * Divides the wordCount words of 32 bits each by the given divisor.
	 */
	private static void divideWords(long[] words, int[] wordCount, long divisor,
			long[] remainder) {
		long remainderHigh = 0;
		long div64 = NumberUtil.castTo(divisor, 10);
		// Works from the highest word down, each step dividing (remainder << 32) + word. For
		// example, {5, 1} (2^32 + 5) divided by 10 gives word1 = 0 with remainder 1, then
		// 4294967301 / 10 = 429496730 with remainder 1.
		for (int ix = wordCount[0]; ix > 0;) {
			--ix;
			long dWord = (NumberUtil.castTo(remainderHigh, 10) << 32)
					+ NumberUtil.castTo(words[ix], 10);

			words[ix] = (dWord / div64) & 4294967295L;
			remainderHigh = ((dWord - (NumberUtil.castTo(words[ix], 10) * div64)) & 4294967295L);
		} // for ix
		remainder[0] = remainderHigh;
		// The trim keeps at least one word, so zero stays one word long.
		trimWords(words, wordCount);
	}

	private static void trimWords(long[] words, int[] wordCount) {
		while (wordCount[0] > 1 && (words[wordCount[0] - 1] & 4294967295L) == 0)
			--wordCount[0];
	}

	/**
	 * Shifts the value by the given number of decimal places and adjusts
	 * scale and precision. When digits are removed and round is set, the
	 * result is rounded up if the last removed digit group is at least half
	 * of its divisor.
	 *
	 * @param exponentTarget
	 *            - number of decimal places to shift by
	 * @param round
	 *            - determines whether number should be rounded or truncated
	 */
	public final void shift(int exponentTarget, boolean round) {
		boolean wasRounded = false;

		int expDiff = exponentTarget;

		// check for impossible truncation
		if (expDiff + (this.scale & 255) < 0) {
			throw new XmlException("Numeric arithmetic causes truncation.",
					(String) null);
		}

		// check for overflow
		if (expDiff + (this.scale & 255) > MAX_PRECISION_EXT) {
			throw new XmlException("Arithmetic Overflow.", (String) null);
		}

		// keep new exponent
		byte newExponentReported = (byte) (expDiff + (this.scale & 255));
		// Precision is clamped to 1..38. For example, precision 5 shifted by -7 gives max(1, -2) =
		// 1.
		byte newPrecision = (byte) MathHelper.min((int) MAX_PRECISION,
				MathHelper.max(1, expDiff + (this.precision & 255)));

		if (expDiff > 0) {
			scale = newExponentReported;
			this.precision = newPrecision;
			for (; expDiff > 0;) // while (expDiff > 0)
			{
				long multiplier;
				// The shift is done in steps of at most 10^9 so each multiplier fits in one 32-bit
				// word. For example, a shift of 12 multiplies by 10^9 and then by 10^3.
				if (expDiff >= 9) {
					multiplier = POWERS_OF_TEN[8];
					expDiff -= 9;
				} else {
					multiplier = POWERS_OF_TEN[expDiff - 1];
					expDiff = 0;
				}
				multiplyWord(multiplier);
			}
		}
		// expDiff < 0
		else if (expDiff < 0) {
			long divisor;
			long remainder;
			do {
				if (expDiff <= -9) {
					divisor = POWERS_OF_TEN[8];
					expDiff += 9;
				} else {
					divisor = POWERS_OF_TEN[-expDiff - 1];
					expDiff = 0;
				}
				remainder = divideByLong(divisor);
			} while (expDiff < 0);
			// only the remainder of the last division decides rounding
			wasRounded = (remainder & 4294967295L) >= (((divisor & 4294967295L) / 2) & 4294967295L);
			scale = newExponentReported;
			this.precision = newPrecision;
		}
		validate();
		if (wasRounded && round) {
			addWord(1);
		} else if (isZeroWord())
			this.negativeFlag = 0; // Zero is not negative
	}

	/**
	 * Adds the unsigned value of a given word to this SqlDecimal. This is used
	 * only internally and not for general arithmetic.
	 *
	 * @param word
	 */
	private void addWord(long word) {
		long carry = NumberUtil.castTo(word, 10);
		int actualWordCount = this.wordCount & 255;
		int ix = 0;
		long[] words = { this.word0, this.word1, this.word2, this.word3 };

		do {
			carry += NumberUtil.castTo(words[ix], 10);
			// The carry moves up one word at a time. If it leaves the top used word, a new word is
			// added, and at four words it throws.
			words[ix] = carry & 4294967295L;
			carry = carry >>> 32;
			if (0 == carry) {
				setWords(words);
				return;
			}
			++ix;
		} while (ix < actualWordCount);
		if (ix == WORD_COUNT) {
			throw new XmlException("Arithmetic Overflow.", (String) null);
		}

		words[ix] = carry & 4294967295L;
		this.wordCount++;
		if (overflowsWords(words)) {
			throw new XmlException("Arithmetic Overflow.", (String) null);
		}
		setWords(words);
	}

	/**
	 * Multiplies the unsigned value of a given word with this value.
	 */
	private void multiplyWord(long word) {
		int actualWordCount = (this.wordCount & 255);
		long carry = 0;
		long carryHigh = 0;
		long[] words = { this.word0, this.word1, this.word2, this.word3 };

		for (int ix = 0; ix < actualWordCount; ++ix) {
			long product = NumberUtil.castTo(words[ix], 10)
					* NumberUtil.castTo(word, 10);
			long longSum = (carry + product);
			long longcarry = 0;
			if (longSum < (product)) {
				longcarry = TEN9_HIGH;
			} else
				longcarry = 0;
			words[ix] = longSum & 4294967295L;
			// carry holds the bits above 32 of this step for the next word.
			carry = longcarry + (longSum >> 32);
		}

		if (carry != 0) {
			if (actualWordCount == WORD_COUNT) {
				// overflow
				throw new XmlException("Arithmetic Overflow.", (String) null);
			}

			carryHigh = carry;
			words[actualWordCount] = carryHigh & 4294967295L;
			// wordCount grows by one only when a carry leaves the top word.
			wordCount++;
		}
		if (overflowsWords(words)) {
			throw new XmlException("Arithmetic Overflow.", (String) null);
		}
		setWords(words);
	}

	/**
	 * Divides this value by a given long. The remainder is returned. The
	 * quotient is normalized as needed. This is used only internally and
	 * not for general arithmetic.
	 *
	 * @param divisor
	 * @return remainder
	 */
	public final long divideByLong(long divisor) {
		long divisor64 = NumberUtil.castTo(divisor, 10);
		// A zero divisor throws before any word is changed.
		if (divisor64 == 0)
			throw new XmlException("Divide by zero error encountered.",
					(String) null);
		long remainderHigh = 0;
		boolean leadingZeros = true;
		long[] words = { this.word0, this.word1, this.word2, this.word3 };
		for (int ix = (this.wordCount & 255); ix > 0; --ix) {
			long dWord = (remainderHigh << 32)
					+ NumberUtil.castTo(words[ix - 1], 10);
			words[ix - 1] = (dWord / divisor64) & 4294967295L;

			remainderHigh = dWord % divisor64;
			// wordCount drops for each zero quotient word from the top. If every word is zero, it
			// is reset to 1 below.
			if (leadingZeros && ((words[ix - 1] & 4294967295L) == 0))
				--this.wordCount;
			else
				leadingZeros = false;
		} // for ix
		setWords(words);
		if (leadingZeros)
			this.wordCount = 1; // number has to be at least 1 word long

		validate();
		return (remainderHigh & 4294967295L);
	}

	/**
	 * Returns the length in number of 32 bit words for given precision.
	 *
	 * @param precision
	 * @return length for precision
	 */
	private static byte wordLength(byte precision) {
		// precision must be 1..38. A precision of 0 would index -1 and throw.
		return WORD_LENGTHS[(precision & 255) - 1];
	}

	/**
	 * Returns the character for a single digit.
	 * 
	 * @param digit
	 * @return char for digit
	 */
	private static char digitChar(long digit) {
		// digit must be 0..9 to give '0'..'9'.
		return (char) ((digit & 4294967295L) - 0 + '0');
	}

	/**
	 * Conversion to Decimal; throws in every case.
	 * 
	 * @return Decimal value
	 */
	public final com.aspose.python.barcode.internal.arrays.Decimal toDecimal() {
		// This never returns. It throws NotImplementedException when word3 is 0 and scale <= 28,
		// and an overflow XmlException otherwise.
		if (((int) word3) == 0 && (this.scale & 255) <= 28) {
			throw new NotImplementedException("Decimal");
		} else // Overflow
		{
			throw new XmlException(
					"Arithmetic Overflow.", (String) null);
		}
	}

	/**
	 * Removes low-significant zeros from the value and adjusts the scaling if
	 * necessary.
	 */
	private void trimTrailingZeros() {
		long[] words = { this.word0, this.word1, this.word2, this.word3 };
		int actualWordCount = (this.wordCount & 255);
		long remainder = (0);

		// Leave at least one zero - number is ultimately zero
		if (actualWordCount == 1 && (words[0] & 4294967295L) == 0) {
			this.scale = (byte) 0;
			return;
		}

		// generate out trailing zeros
		while ((this.scale & 255) > 0
				&& (actualWordCount > 1 || (words[0] & 4294967295L) != 0)) {
			int[] actualWordCount_ref = new int[] { actualWordCount };

			long[] remainder_ref = new long[] { remainder };

			divideWords(words, actualWordCount_ref, (long) 10, remainder_ref);

			actualWordCount = actualWordCount_ref[0];
			remainder = remainder_ref[0];
			if ((remainder & 4294967295L) != 0) {
				break;
			}
			this.word0 = words[0];
			this.word1 = words[1];
			this.word2 = words[2];
			this.word3 = words[3];
			--this.scale;
		} // while trimming zeros
			// update wordcount
		if ((this.wordCount & 255) == 4 && (this.word3 & 4294967295L) == 0)
			this.wordCount = 3;
		if ((this.wordCount & 255) == 3 && (this.word2 & 4294967295L) == 0)
			this.wordCount = 2;
		if ((this.wordCount & 255) == 2 && (this.word1 & 4294967295L) == 0)
			this.wordCount = 1;
	}

	/**
	 * Converts the value to string representation. Uses divideWords for
	 * repetitive dividing by 10.
	 *
	 * @return string representation of value
	 */
	@Override
	public String toString() {
		validate();
		int actualWordCount = (this.wordCount & 255);
		long remainder = (0);

		long[] words = { this.word0, this.word1, this.word2, this.word3 };
		// 38 digits plus one padding zero in front of the decimal point.
		char[] charBuf = new char[(int) MAX_PRECISION_ALT + 1];
		int iBuf = 0;
		// Digits come out least significant first and are reversed below.
		while (actualWordCount > 1 || (words[0] & 4294967295L) != 0) {
			int[] actualWordCount_ref = new int[] { actualWordCount };
			long[] remainder_ref = new long[] { remainder };
			divideWords(words, actualWordCount_ref, (long) 10, remainder_ref);
			actualWordCount = actualWordCount_ref[0];
			remainder = remainder_ref[0];
			charBuf[iBuf++] = digitChar(remainder);
		}
		// pad with zeros so there is a digit before the decimal point
		while (iBuf <= (this.scale & 255))
			charBuf[iBuf++] = digitChar((0));

		// allocate result string
		boolean positive = this.isPositive();
		int signLength = (positive ? 0 : 1);
		// The extra length is for the decimal point when scale > 0.
		signLength += ((this.scale & 255) > 0 ? 1 : 0);
		char[] resultBuf = new char[iBuf + signLength];
		int iResult = 0;
		if (!positive)
			resultBuf[iResult++] = '-';
		while (iBuf > 0) {
			if (iBuf-- == (this.scale & 255))
				resultBuf[iResult++] = '.'; // decimal point
			resultBuf[iResult++] = charBuf[iBuf];
		}
		validate();
		return StringHelper.fromCharArray(resultBuf);
	}

	/**
	 * Looks at the highest used word; has no effect.
	 */
	private void validate() {
		long[] words = { this.word0, this.word1, this.word2, this.word3 };
		if ((words[(this.wordCount & 255) - 1] & 4294967295L) == 0) {
		}
	}

	public void copyTo(SqlDecimal target) {
		if (target == null)
			target = new SqlDecimal();

		target.wordCount = this.wordCount;
		target.precision = this.precision;
		target.scale = this.scale;
		target.negativeFlag = this.negativeFlag;
		target.word0 = this.word0;
		target.word1 = this.word1;
		target.word2 = this.word2;
		target.word3 = this.word3;
	}

	public SqlDecimal copy() {
		SqlDecimal target = new SqlDecimal();
		this.copyTo(target);

		return target;
	}

	@Override
	public Object clone() {
		return this.copy();
	}

	/**
	 * This compares the representation, not the numeric value, so 10 with scale 1 (1.0) is not
	 * equal to 1 with scale 0.
	 */
	private boolean equalsFields(SqlDecimal other) {
		// we use strict equality - identical fields

		return (other.wordCount == this.wordCount
				&& other.precision == this.precision
				&& other.scale == this.scale
				&& other.negativeFlag == this.negativeFlag
				&& other.word0 == this.word0 && other.word1 == this.word1
				&& other.word2 == this.word2 && other.word3 == this.word3);
	}

	@Override
	public boolean equals(Object obj) {
		if (TypeHelper.isSameReference(null, obj))
			return false;

		if (TypeHelper.isSameReference(this, obj))
			return true;

		if (!(obj instanceof SqlDecimal))
			return false;

		return this.equalsFields((SqlDecimal) obj);
	}

	public static boolean equal(SqlDecimal left, SqlDecimal right) {

		// left must not be null. right may be null, which gives false.
		return left.equals(right);
	}

	@Override
	public Object Clone() {
		return this.copy();
	}

	@Override
	public void CloneTo(Object target) {
		this.copyTo((SqlDecimal) target);
	}
}
