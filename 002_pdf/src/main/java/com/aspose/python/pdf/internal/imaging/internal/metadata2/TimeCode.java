/*
 * Holds a time as three ints (hours, minutes, seconds) and converts between that, a ShortTime and
 * a six-byte array. In the byte form each field is an unsigned 16-bit value at offsets 0, 2 and 4.
 * The int setters and constructor accept any value without range checks, and toShortTime keeps
 * only the low 16 bits of each field. Equality and hashing use all three fields.
 */
package com.aspose.python.pdf.internal.imaging.internal.metadata2;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.codec4.ByteWriter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteConverter;
import com.aspose.python.pdf.internal.ms.System.DeepCloneable;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ShortTime;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.TypeNameHelper;

public class TimeCode implements DeepCloneable {
	/**
	 * Three two-byte fields make six bytes.
	 */
	public static final int SIZE = 6;

	private static final int hoursOffset = 0;

	private static final int minutesOffset = hoursOffset + 2;

	/**
	 * The offsets work out as hours 0, minutes 2, seconds 4.
	 */
	private static final int secondsOffset = minutesOffset + 2;

	private int hours = 0;

	private int minutes = 0;

	private int seconds = 0;

	// region Constructors

	public TimeCode() {
	}

	public TimeCode(ShortTime shortTime) {
		hours = TypeChecks.toInt32(shortTime.getHours());
		// Masking keeps the low 16 bits as an unsigned value, so -1 becomes 65535.
		minutes = shortTime.getMinutes() & 0xFFFF;
		seconds = shortTime.getSeconds() & 0xFFFF;
	}

	/**
	 * No range check is made, so values such as 25 hours or a negative count are stored as given.
	 */
	public TimeCode(int hours, int minutes, int seconds) {
		this.hours = hours;
		this.minutes = minutes;
		this.seconds = seconds;
	}

	public TimeCode(byte[] timeBytes) {
		if (timeBytes == null) {
			throw new ArgumentNullException("timeBytes");
		}

		if (timeBytes.length != TimeCode.SIZE) {
			throw new ArgumentOutOfRangeException(
					StringHelper.concat(new String[] { "timeBytes must be equal ", IntFormatter.format(
							TimeCode.SIZE), "." }));
		}

		// Each field is read as unsigned 16-bit, so it falls in 0..65535.
		hours = ByteConverter.toUInt16(timeBytes, hoursOffset);
		minutes = ByteConverter.toUInt16(timeBytes, minutesOffset);
		seconds = ByteConverter.toUInt16(timeBytes, secondsOffset);
	}

	// endregion

	// region Public Properties

	public final int getHours() {
		return this.hours;
	}

	public final void setHours(int value) {
		this.hours = value;
	}

	public final int getMinutes() {
		return this.minutes;
	}

	public final void setMinutes(int value) {
		this.minutes = value;
	}

	public final int getSeconds() {
		return this.seconds;
	}

	public final void setSeconds(int value) {
		this.seconds = value;
	}

	// endregion

	// region Equality

	public static boolean isEqual(TimeCode a, TimeCode b) {
		if (ObjectHelper.referenceEquals(a, null))
			return ObjectHelper.referenceEquals(b, null);
		else if (ObjectHelper.referenceEquals(b, null))
			return ObjectHelper.referenceEquals(a, null);
		else
			return a.isEqualTo(b);
	}

	public static boolean isNotEqual(TimeCode a, TimeCode b) {
		return !isEqual(a, b);
	}

	@Override
	public boolean equals(Object other) {
		if (this == other)
			return true;
		else if (other instanceof TimeCode)
			return isEqualTo((TimeCode) other);
		else
			return false;
	}

	public final boolean isEqualTo(TimeCode other) {
		return this.hours == other.hours && this.minutes == other.minutes && this.seconds == other.seconds;
	}

	@Override
	public int hashCode() {
		int hashCode = 17;
		// The hash starts at 17 and, for each field, multiplies by 23 and adds that field's hash:
		// hours, then minutes, then seconds.
		hashCode = hashCode * 23 + TypeNameHelper.getHashCode(this.hours);
		hashCode = hashCode * 23 + TypeNameHelper.getHashCode(this.minutes);
		hashCode = hashCode * 23 + TypeNameHelper.getHashCode(this.seconds);
		return hashCode;
	}

	// endregion

	// region Methods

	public final TimeCode copy() {
		return new TimeCode(this.hours, this.minutes, this.seconds);
	}

	public final byte[] toBytes() {
		// The fields are appended in the order hours, minutes, seconds, the same order the
		// byte-array constructor reads them back.
		return new ByteWriter()
			.appendAll(8, new Object[] { Integer.valueOf(this.hours), Integer.valueOf(this.minutes),
					Integer.valueOf(this.seconds) })
			.toByteArray();
	}

	public final ShortTime toShortTime() {
		// Values outside 0..65535 wrap: 65536 becomes 0 and -1 becomes 65535.
		return new ShortTime(this.hours & 0xFFFF, this.minutes & 0xFFFF, this.seconds & 0xFFFF);
	}

	// endregion

	// region DeepCloneable

	@Override
	public Object deepClone() {
		return copy();
	}

	// endregion
}
