/*
 * Holds a version as a number plus a one-character suffix, built from a 3- or 4-character string,
 * from a 3-byte array or from values. In the string form the first three characters are parsed as
 * the number and an optional fourth character is the suffix. In the byte form the number is an
 * unsigned 16-bit value at offset 0 and the suffix is byte 2, decoded through the default code
 * page. A space is the default suffix, and toString treats it as absent. Instances have no
 * setters; copy, equality and hash use both fields.
 */
package com.aspose.python.pdf.internal.imaging.internal.metadata2;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.codec4.ByteWriter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteConverter;
import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.internal.ms.System.DeepCloneable;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.TypeNameHelper;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;

public class VersionNumber implements DeepCloneable {

	public static final int SIZE = 3;

	private static final int minStringLength = 3;

	/**
	 * The maximum length is 4: three digit characters plus one suffix character.
	 */
	private static final int maxStringLength = minStringLength + 1;

	private static final int numberOffset = 0;

	/**
	 * The offset works out as 0 + 3 - 1 = 2, the byte right after the two-byte number.
	 */
	private static final int suffixOffset = numberOffset + minStringLength - 1;

	private char suffix = (char) ' ';

	private int number = 0;

	// region Constructors

	public VersionNumber() {
	}

	public VersionNumber(String versionString) {
		if (versionString == null) {
			throw new ArgumentNullException("versionString");
		}
		// Only lengths 3 and 4 are accepted.
		if (versionString.length() < VersionNumber.minStringLength
				|| versionString.length() > VersionNumber.maxStringLength) {
			throw new ArgumentOutOfRangeException(
					"versionString Length must be equal " + minStringLength + " or " + maxStringLength + ".");
		}

		// A one-element array carries the parsed value out of tryParse. Whatever tryParse leaves
		// in it becomes number, even when the parse fails.
		int[] parsedNumber = { this.number };
		boolean result = TypeNameHelper.tryParse(StringHelper.substring(
				versionString, 0, minStringLength
				), parsedNumber);
		this.number = parsedNumber[0];

		// The fourth character becomes the suffix only if the first three parsed. Otherwise the
		// suffix stays a space, as in "abcx".
		if (result && versionString.length() == maxStringLength) {
			this.suffix = versionString.charAt(minStringLength);
		}
	}

	public VersionNumber(byte[] versionBytes) {
		if (versionBytes == null) {
			throw new ArgumentNullException("versionBytes");
		}

		if (versionBytes.length != VersionNumber.SIZE) {
			throw new ArgumentOutOfRangeException(
					StringHelper.concat(new String[] { "versionBytes Length must be equal ", IntFormatter
							.format(VersionNumber.SIZE), "." }));
		}

		// Bytes 0 and 1 give the number in 0..65535. Byte 2 is decoded alone, and the first
		// character of the result is the suffix.
		this.number = ByteConverter.toUInt16(versionBytes, numberOffset);
		this.suffix = CodePageEncoding.getDefault().getString(versionBytes, suffixOffset, 1)
				.charAt(0);
	}

	public VersionNumber(int number) {
		// Character 32 is a space, the same default suffix the field starts with.
		this(number, (char) 32);
	}

	public VersionNumber(int number, char suffix) {
		this.number = number;
		this.suffix = suffix;
	}

	// endregion

	// region Public Properties

	public final char getSuffix() {
		return this.suffix;
	}

	public final int getNumber() {
		return this.number;
	}

	// endregion

	// region Equality

	public static boolean isEqual(VersionNumber a, VersionNumber b) {
		if (ObjectHelper.referenceEquals(a, null))
			return ObjectHelper.referenceEquals(b, null);
		else if (ObjectHelper.referenceEquals(b, null))
			return ObjectHelper.referenceEquals(a, null);
		else
			return a.isEqualTo(b);
	}

	public static boolean isNotEqual(VersionNumber a, VersionNumber b) {
		return !isEqual(a, b);
	}

	@Override
	public boolean equals(Object other) {
		if (this == other)
			return true;
		else if (other instanceof VersionNumber)
			return isEqualTo((VersionNumber) other);
		else
			return false;
	}

	public final boolean isEqualTo(VersionNumber other) {
		return this.number == other.number && this.suffix == other.suffix;
	}

	@Override
	public int hashCode() {
		int hashCode = 17;

		hashCode = hashCode * 23 + TypeNameHelper.getHashCode(this.number);
		// The hash starts at 17 and, for each field, multiplies by 23 and adds that field's hash:
		// number, then suffix.
		hashCode = hashCode * 23 + CharHelper.getHashCode(this.suffix);

		return hashCode;
	}

	// endregion

	// region Methods

	public static byte[] toBytes(int number) {
		return toBytesWithSuffix(number, (char) ' ');
	}

	public static byte[] toBytesWithSuffix(int number, char suffix) {
		// The number is written first, then the suffix encoded with the default code page, the
		// same encoding the byte-array constructor decodes with.
		return new ByteWriter()
			.appendTyped(Integer.valueOf(number), 8)
			.appendValues(new Object[] { CodePageEncoding.getDefault().getBytes(CharHelper.toString(suffix)) })
			.toByteArray();
	}

	@Override
	public String toString() {
		String result = StringHelper.EMPTY;

		// The result is empty when the low 16 bits of the number are 0 and the suffix is a space.
		// For example, VersionNumber(0) and VersionNumber(65536) both give an empty string.
		if ((this.number & 0xffff) != 0 || this.suffix != (char) ' ') {
			// After formatting with the "000" pattern and appending the suffix, every space is
			// replaced by character 0, so a space suffix ends up as a NUL character.
			result = StringHelper.replace(StringHelper.concatObjects(new Object[] { TypeNameHelper.format(
					this.number, "000"), Character.valueOf(this.suffix) }), (char) ' ', (char) 0);
		}

		return result;
	}

	public final VersionNumber copy() {
		return new VersionNumber(this.number, this.suffix);
	}

	public final byte[] toBytes() {
		return VersionNumber.toBytesWithSuffix(this.number, this.suffix);
	}

	// endregion

	// region DeepCloneable

	@Override
	public Object deepClone() {
		return copy();
	}

	// endregion
}
