/*
 * Holds an image blob as two header bytes (kind, format) followed by a payload, and converts
 * between that layout and a single byte array. The array constructor splits the header from the
 * payload, and toBytes joins them again through a ByteWriter in the same order. Reading and
 * replacing the payload reference, and hashing over it, take a private lock; the other members
 * read the field directly. Equality compares both header bytes and the payload's content.
 */
package com.aspose.python.pdf.internal.imaging.internal.metadata2;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteArrayCopier;
import com.aspose.python.pdf.internal.imaging.internal.codec4.ByteWriter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteFormatter;
import com.aspose.python.pdf.internal.ms.System.DeepCloneable;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

public class ByteImage implements DeepCloneable {
	/**
	 * Kind sits at index 0 and format at index 1; the payload starts right after them.
	 */
	private static final int HEADER_LENGTH = 2;

	//lock object for getting data and setting data.
	private final Object lock = new Object();
	/**
	 * Stays null when no payload is given, for example after the no-argument constructor or an
	 * input of exactly two bytes.
	 */
	private byte[] data = null;

	private byte format = (byte) 0;

	private byte kind = (byte) 0;

	// region Constructors

	public ByteImage() {
	}

	public ByteImage(byte[] bytes) {
		if (bytes == null) {
			throw new ArgumentNullException("imageBytes");
		}

		// Two bytes is the minimum. Exactly two gives kind and format with a null payload, and
		// five bytes give a three-byte payload.
		if (bytes.length < ByteImage.HEADER_LENGTH) {
			throw new ArgumentOutOfRangeException(
					StringHelper.concat(new String[] { "imageBytes Length must be >= ", IntFormatter.format(
							ByteImage.HEADER_LENGTH), "." }));
		}

		kind = bytes[0];
		format = bytes[1];
		if (bytes.length > ByteImage.HEADER_LENGTH) {
			// The payload starts at index 2 and its length is the total length minus 2, so the
			// header bytes are never part of it.
			data = ByteArrayCopier.copyRange(bytes, ByteImage.HEADER_LENGTH, bytes.length - ByteImage.HEADER_LENGTH);
		}
	}

	public ByteImage(byte kind, byte format, byte[] data) {
		if (data == null) {
			throw new ArgumentNullException("imageBytes");
		}

		this.kind = kind;
		this.format = format;
		// The caller's array is stored as given, so later changes the caller makes to it show up
		// in this instance.
		this.data = data;
	}

	// endregion

	// region Public Properties

    /// <summary>
    /// Get image data
    /// </summary>
	public final byte[] getData() {
		// The lock covers only reading the reference. The caller gets the stored array itself, and
		// changes to its contents happen outside the lock.
		synchronized (lock) {
			return this.data;
		}
	}

    /// <summary>
    /// set image data
    /// </summary>
	public final void setData(byte[] value) {
		synchronized (lock) {
			this.data = value;
		}
	}

	public final byte getFormat() {
		return this.format;
	}

	public final void setFormat(byte value) {
		this.format = value;
	}

	public final byte getKind() {
		return this.kind;
	}

	public final void setKind(byte value) {
		this.kind = value;
	}

	// endregion

	// region Equality

	public static boolean isEqual(ByteImage a, ByteImage b) {
		if (ObjectHelper.referenceEquals(a, null))
			return ObjectHelper.referenceEquals(b, null);
		else if (ObjectHelper.referenceEquals(b, null))
			return ObjectHelper.referenceEquals(a, null);
		else
			return a.isEqualTo(b);
	}

	public static boolean isNotEqual(ByteImage a, ByteImage b) {
		return !isEqual(a, b);
	}

	@Override
	public boolean equals(Object other) {
		if (this == other)
			return true;
		else if (other instanceof ByteImage)
			return isEqualTo((ByteImage) other);
		else
			return false;
	}

	public final boolean isEqualTo(ByteImage other) {
		// The payload is compared by content through ByteArrayCopier.areEqual, not by reference.
		// Other must be non-null.
		return this.kind == other.kind && this.format == other.format
				&& ByteArrayCopier.areEqual(this.data, other.data);
	}

	@Override
	public int hashCode() {
		// The hash starts at 17 and, for each value, multiplies by 23 and adds that value's hash:
		// kind, then format, then each payload byte in order.
		int hashCode = 17;

		hashCode = hashCode * 23 + ByteFormatter.getHashCode(this.kind);
		hashCode = hashCode * 23 + ByteFormatter.getHashCode(this.format);

		// Holding the lock keeps setData from swapping the array between the null check and the
		// loop's reads.
		synchronized (lock) {
			// A null payload adds nothing to the hash, so a null payload and an empty payload hash
			// the same.
			if (this.data != null) {
				for (int i = 0; i < this.data.length; i++) {
					hashCode = hashCode * 23 + ByteFormatter.getHashCode(this.data[i]);
				}
			}
		}

		return hashCode;
	}

	// endregion

	// region Methods

	public final ByteImage copy() {
		// The payload is rebuilt through a ByteWriter rather than passing this.data, which would
		// share the array with the copy.
		return new ByteImage(kind, format, new ByteWriter()
				.appendValues(new Object[] { this.data })
				.toByteArray());
	}

	public final byte[] toBytes() {
		// Kind, format and payload are written in the same order the byte-array constructor reads
		// them back.
		return new ByteWriter()
			.appendValues(new Object[] { Byte.valueOf(this.kind), Byte.valueOf(this.format), this.data })
			.toByteArray();
	}

	// endregion

	// region DeepCloneable

	@Override
	public Object deepClone() {
		return copy();
	}

	// endregion
}
