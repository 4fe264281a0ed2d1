package com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/**
 * Array utils.
 * 
 */
public class ArrayUtils {

	/**
	 * Compares two arrays of bytes by value.
	 * 
	 * @param first The first array to compare.
	 * @param second The second array to compare.
	 * @return true if arrays are equal.
	 */
	public static boolean arrayEquals(byte[] first, byte[] second) {
		// A null array is treated as length 0, so null equals null and also equals an empty array.
		int l1 = (first == null ? 0 : first.length);
		int l2 = (second == null ? 0 : second.length);
		if (l1 != l2) {
			return false;
		}

		// Both arrays are non-null here, because l1 == l2 > 0.
		if (l1 > 0) {
			for (int i = 0; i < first.length; i++) {
				if (NumberUtil.convert(Byte.valueOf(first[i]), 6) != NumberUtil.convert(Byte.valueOf(second[i]), 6)) {
					return false;
				}
			}
		}

		return true;
	}

	/**
	 * Compares two arrays of floats by value.
	 * 
	 * @param first The first array to compare.
	 * @param second The second array to compare.
	 * @return true if arrays are equal.
	 */
	public static boolean arrayEquals(float[] first, float[] second) {
		int l1 = (first == null ? 0 : first.length);
		int l2 = (second == null ? 0 : second.length);
		if (l1 != l2) {
			return false;
		}

		if (l1 > 0) {
			for (int i = 0; i < first.length; i++) {
				// Uses primitive !=, so any NaN element makes the arrays unequal, while 0.0f and
				// -0.0f match.
				if (first[i] != second[i]) {
					return false;
				}
			}
		}

		return true;
	}

	/**
	 * Compares two arrays of int's by value.
	 * 
	 * @param first The first array to compare.
	 * @param second The second array to compare.
	 * @return true if arrays are equal.
	 */
	public static boolean arrayEquals(int[] first, int[] second) {
		int l1 = (first == null ? 0 : first.length);
		int l2 = (second == null ? 0 : second.length);
		if (l1 != l2) {
			return false;
		}

		if (l1 > 0) {
			for (int i = 0; i < first.length; i++) {
				if (first[i] != second[i]) {
					return false;
				}
			}
		}

		return true;
	}

	/**
	 * Checks if the index lies outside the bounds of the array.
	 * 
	 * @param array The array.
	 * @param index The index value.
	 * @param count The number of items.
	 */
	public static void checkRange(com.aspose.python.barcode.internal.arrays.SystemArray array, int index,
			int count) {
		// Uses the default names "array", "offset" and "count" in any exception thrown.
		checkRange(array, index, count, "array", "offset", "count");
	}

	/**
	 * Checks if the index lies outside the bounds of the array.
	 * 
	 * @param array The array.
	 * @param index The index value.
	 * @param count The number of items.
	 * @param arrayArgumentName The array argument name.
	 * @param indexArgumentName The index argument name.
	 * @param countArgumentName The count argument name.
	 */
	public static void checkRange(com.aspose.python.barcode.internal.arrays.SystemArray array, int index, int count,
			String arrayArgumentName, String indexArgumentName, String countArgumentName) {
		// The null check runs first so length() is never called on null. count is checked before
		// index, so when both are negative the error names the count argument.
		checkNotNull(array, arrayArgumentName);

		checkNonNegative(count, countArgumentName);
		checkNonNegative(index, indexArgumentName);

		// An index equal to the length is rejected unless it is 0, so an empty array still accepts
		// index 0 with count 0. Example: with length 5, index 5 throws even when count is 0.
		if (array.length() <= index && index != 0) {
			throw new com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException(indexArgumentName,
					"The specified starting offset lies outside of the array bounds.");
		}

		// The range must end within the array. Example: with length 5 and index 3, count 2 passes
		// and count 3 throws.
		if (array.length() < index + count) {
			throw new com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException(countArgumentName,
					"The specified ending offset lies outside of the array bounds.");
		}
	}

	/**
	 * Checks if the value is not less than 0.
	 * 
	 * @param value The value.
	 * @param argumentName The argument name.
	 */
	public static void checkNonNegative(int value, String argumentName) {
		if (value < 0) {
			throw new com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException(argumentName,
					"Non-negative number required.");
		}

	}

	/**
	 * Checks if the value is not less than 0.
	 * 
	 * @param value The value.
	 * @param argumentName The argument name.
	 */
	public static void checkNonNegative(long value, String argumentName) {
		if (value < 0) {
			throw new com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException(argumentName,
					"Non-negative number required.");
		}
	}

	/**
	 * Checks if the value is not null.
	 * 
	 * @param value The value.
	 * @param argumentName The argument name.
	 */
	public static void checkNotNull(com.aspose.python.barcode.internal.arrays.SystemArray value, String argumentName) {
		if (value == null) {
			throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException(argumentName);
		}
	}

	/**
	 * Creates a copy of the passed array.
	 * 
	 * @param source The source array.
	 * @return The copy of the passed array or {@code null} if passed array is {@code null}.
	 */
	public static byte[] copyArray(byte[] source) {
		// A null source gives null; an empty source gives a new empty array.
		byte[] copy = null;

		if (source != null) {
			copy = new byte[source.length];
			System.arraycopy(source, 0, copy, 0, copy.length);
		}

		return copy;
	}

	public static short[] copyArray(short[] source) {
		short[] copy = null;

		if (source != null) {
			copy = new short[source.length];
			System.arraycopy(source, 0, copy, 0, copy.length);
		}

		return copy;
	}

	public static int[] copyArray(int[] source) {
		int[] copy = null;

		if (source != null) {
			copy = new int[source.length];
			System.arraycopy(source, 0, copy, 0, copy.length);
		}

		return copy;
	}

	/**
	 * Behaves the same as copyArray(int[]).
	 */
	public static int[] copyArray2(int[] source) {
		int[] copy = null;

		if (source != null) {
			copy = new int[source.length];
			System.arraycopy(source, 0, copy, 0, copy.length);
		}

		return copy;
	}

	public static long[] copyArray(long[] source) {
		long[] copy = null;

		if (source != null) {
			copy = new long[source.length];
			System.arraycopy(source, 0, copy, 0, copy.length);
		}

		return copy;
	}

	/**
	 * Behaves the same as copyArray(byte[]).
	 */
	public static byte[] copyArray2(byte[] source) {
		byte[] copy = null;

		if (source != null) {
			copy = new byte[source.length];
			System.arraycopy(source, 0, copy, 0, copy.length);
		}

		return copy;
	}

	public static float[] copyArray(float[] source) {
		float[] copy = null;

		if (source != null) {
			copy = new float[source.length];
			System.arraycopy(source, 0, copy, 0, copy.length);
		}

		return copy;
	}

	public static double[] copyArray(double[] source) {
		double[] copy = null;

		if (source != null) {
			copy = new double[source.length];
			System.arraycopy(source, 0, copy, 0, copy.length);
		}

		return copy;
	}
}
