/*
 * Holds one colour as four separate signed bytes (alpha, red, green, blue) and converts it to and
 * from a Color2 and a four-byte array. Byte input is read as one 32-bit integer that Color2 splits
 * into channels, and output goes back through the packed integer from toArgb2, which also serves
 * as the hash. Equality compares the four bytes, and copies and deep clones build a new instance
 * from them.
 */
package com.aspose.python.pdf.internal.imaging.internal.metadata2;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteConverter;
import com.aspose.python.pdf.internal.ms.System.DeepCloneable;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.brushes.Color2;

public class ArgbColor implements DeepCloneable {
	public static final int SIZE = 4;

	private byte alpha = (byte) 0;

	private byte green = (byte) 0;

	private byte red = (byte) 0;

	/**
	 * Blue has no initializer, but Java gives byte fields a default of 0, so the no-argument
	 * constructor leaves all four channels at 0.
	 */
	private byte blue;

	// region Constructors

	public ArgbColor() {
	}

	public ArgbColor(byte a, byte r, byte g, byte b) {
		alpha = a;
		red = r;
		green = g;
		blue = b;
	}

	public ArgbColor(byte[] bytes) {
		if (bytes == null) {
			throw new ArgumentNullException("bytes");
		}

		// Only exactly SIZE (4) bytes are accepted; both shorter and longer arrays are rejected.
		if (bytes.length != ArgbColor.SIZE) {
			throw new ArgumentOutOfRangeException(
					StringHelper.concat(new String[] { "bytes Length must be equal ", IntFormatter.format(
							ArgbColor.SIZE), "!" }));
		}

		// The four bytes are read from offset 0 as one int, so which byte lands in which channel
		// follows ByteConverter's byte order and Color2's packing.
		Color2 color = Color2.fromArgb(ByteConverter.toInt32(bytes, 0));

		alpha = color.getA();
		red = color.getR();
		green = color.getG();
		blue = color.getB();
	}

	/**
	 * There is no null check here, so a null color throws NullPointerException at the first getter
	 * call.
	 */
	public ArgbColor(Color2 color) {
		alpha = color.getA();
		red = color.getR();
		green = color.getG();
		blue = color.getB();
	}

	// endregion

	// region Public Properties

	public final byte getAlpha() {
		return this.alpha;
	}

	public final void setAlpha(byte value) {
		this.alpha = value;
	}

	public final byte getBlue() {
		return this.blue;
	}

	public final void setBlue(byte value) {
		this.blue = value;
	}

	public final byte getGreen() {
		return this.green;
	}

	public final void setGreen(byte value) {
		this.green = value;
	}

	public final byte getRed() {
		return this.red;
	}

	public final void setRed(byte value) {
		this.red = value;
	}

	// endregion

	// region Equality

	public static boolean isEqual(ArgbColor a, ArgbColor b) {
		// Two nulls count as equal and one null as unequal; isEqualTo is reached only when both
		// are non-null, because it reads the argument's fields.
		if (ObjectHelper.referenceEquals(a, null))
			return ObjectHelper.referenceEquals(b, null);
		else if (ObjectHelper.referenceEquals(b, null))
			return ObjectHelper.referenceEquals(a, null);
		else
			return a.isEqualTo(b);
	}

	public static boolean isNotEqual(ArgbColor a, ArgbColor b) {
		return !isEqual(a, b);
	}

	@Override
	public boolean equals(Object other) {
		if (this == other)
			return true;
		else if (other instanceof ArgbColor)
			return isEqualTo((ArgbColor) other);
		else
			return false;
	}

	public final boolean isEqualTo(ArgbColor other) {
		return this.alpha == other.alpha && this.red == other.red && this.green == other.green
				&& this.blue == other.blue;
	}

	@Override
	public int hashCode() {
		// The hash is the packed ARGB value, so colours that match on all four channels produce
		// the same hash.
		return toArgb2();
	}

	// endregion

	// region Methods

	public final ArgbColor copy() {
		return new ArgbColor(this.alpha, this.red, this.green, this.blue);
	}

	public final byte[] toBytes() {
		// Takes the reverse of the byte-array constructor's path: the channels are packed to an
		// int, then split into bytes.
		return ByteConverter.getBytes(toArgb2());
	}

	public final Color2 toColor() {
		// Masking turns each signed byte into 0..255, so a stored byte of -1 is passed as 255, not
		// -1.
		return Color2.fromArgb(alpha & 0xFF, red & 0xFF, green & 0xFF, blue & 0xFF);
	}

	public final int toArgb2() {
		return toColor().toArgb();
	}

	// endregion

	// region DeepCloneable

	@Override
	public Object deepClone() {
		return copy();
	}

	// endregion
}
