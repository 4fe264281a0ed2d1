/*
 * Holds an immutable value made of color mode, compression method and bit count, used to pick a
 * layer loader. Two keys are equal when all three fields match, which is what lets freshly built
 * keys find registry entries.
 */
package com.aspose.python.pdf.internal.imaging.internal.psd;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class ColorCompressionKey {
	private final short colorMode;
	private final short compressionMethod;
	private final int bitsCount;

	public ColorCompressionKey(short colorMode, short compressionMethod, int bitsCount) {
		this.colorMode = colorMode;
		this.compressionMethod = compressionMethod;
		this.bitsCount = bitsCount;
	}

	public short getColorMode() {
		return this.colorMode;
	}

	public short getCompressionMethod() {
		return this.compressionMethod;
	}

	public int getBitsCount() {
		return this.bitsCount;
	}

	/**
	 * Treats two nulls as the same key and a null paired with a non-null key as different.
	 * Otherwise it compares all three fields.
	 */
	public static boolean isSameKey(ColorCompressionKey first, ColorCompressionKey second) {
		boolean equals = false;
		if (ObjectHelper.referenceEquals(first, second)) {
			equals = true;
		} else if (TypeChecks.tryCast(first, Object.class) != null && TypeChecks.tryCast(second, Object.class) != null) {
			equals = (first.colorMode == second.colorMode) && (first.compressionMethod == second.compressionMethod) && (
					first.bitsCount == second.bitsCount);
		} else if (TypeChecks.tryCast(first, Object.class) == null && TypeChecks.tryCast(second, Object.class) == null) {
			equals = true;
		}

		return equals;
	}

	public static boolean isDifferentKey(ColorCompressionKey first, ColorCompressionKey second) {
		return !isSameKey(first, second);
	}

	@Override
	public boolean equals(final Object o) {
		ColorCompressionKey key = TypeChecks.tryCast(o, ColorCompressionKey.class);
		// A null, or an object of another type, makes tryCast return null, so the result is false.
		return (key != null) && (key.colorMode == this.colorMode) && (key.compressionMethod == this.compressionMethod) && (key.bitsCount ==
				this.bitsCount);
	}

	@Override
	public int hashCode() {
		// Packs the compression method into bits 0–1, the low four bits of the color mode into
		// bits 2–5, and the bit count from bit 6 up. For example, mode 3, compression 1 and 8 bits
		// give (3<<2)|1|(8<<6) = 12|1|512 = 525. Keys that differ only in dropped high bits share
		// a hash, but equals still tells them apart.
		return (this.colorMode & 0xF) << 2 | (this.compressionMethod & 3) | (this.bitsCount << 6);
	}

	@Override
	public String toString() {
		return StringHelper.format("Color mode:{0} Compression method:{1} Bits count:{2}", new Object[] {
				this.colorMode,
				this.compressionMethod,
				this.bitsCount
		});
	}
}
