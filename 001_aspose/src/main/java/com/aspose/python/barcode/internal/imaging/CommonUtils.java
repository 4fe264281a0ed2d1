/*
 * Static helpers for image code: cutting a string at its first null character, a forward search
 * for a run of bytes inside a byte array, exact and tolerance-based byte comparison, and ceiling
 * division. The methods are independent of each other and need no call order. Shared static state
 * is one SubtractiveRandom, handed out by getContext, and one lock object used by checkLock.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.SubtractiveRandom;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.errors.ImageException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.IndexOutOfRangeException;
import com.aspose.python.barcode.internal.reflect.ResourceProvider;

public class CommonUtils {
	private static final Object lock = new Object();
	private static final HashDictionary<Object, String> nameCache = new HashDictionary<Object, String>();

	/**
	 * Created once when the class loads, so every getContext caller shares the same generator and
	 * its sequence.
	 */
	private static SubtractiveRandom context = new SubtractiveRandom();

	static SubtractiveRandom getContext() {
		return context;
	}

	/**
	 * Truncates string with null-termination character at null symbol.
	 *
	 * @param value Value.
	 * @return Truncated value.
	 */
	public static String truncateAtNull(final String value) {
		// Cuts at the first '\0', including when it is the first character; otherwise the value
		// is returned unchanged.
		final int result = StringHelper.indexOfChar(value, '\0');
		if (result >= 0)
			return StringHelper.substringRange(value, 0, result);

		return value;
	}

	public static int indexOfSubArray(final byte[] sourceArray, final int startIndex, final byte[] subArray, final int subArrayStartIndex, final int subArrayCountItems) {
		if (sourceArray == null || sourceArray.length == 0)
			throw new ArgumentNullException("sourceArray", "Argument can not be null or zero-length");

		if (subArray == null || subArray.length == 0)
			throw new ArgumentNullException("subArray", "Argument can not be null or zero-length");

		if (subArrayStartIndex < 0 || subArrayStartIndex >= subArray.length)
			throw new IndexOutOfRangeException("Subarray index must be between 0 and subArray.Length");

		if (startIndex < 0 || startIndex >= sourceArray.length)
			throw new IndexOutOfRangeException("Start index must be between 0 and sourceArray.Length");

		// The count must fit in subArray after subArrayStartIndex; with length 5 and start 2,
		// counts 1 to 3 pass.
		if (subArrayCountItems <= 0 || subArrayCountItems > subArray.length - subArrayStartIndex)
			throw new IndexOutOfRangeException("subArrayCountItems must be non negative and not greater than array length from subArrayStartIndex to end");

		final int maxIndex = sourceArray.length;
		int i = startIndex;
		// Each position is tried as a match start, and the scan restarts one past it on mismatch.
		// Searching {1,2,1,2,3} for {2,3} tries 0, 1 and 2, then matches at 3 and returns 3.
		while (i < maxIndex) {
			final int tempStart = i;
			int j = 0;
			// The i bound stops a partial match at the array end, leaving j short of the count, so
			// no match is reported there.
			while (j < subArrayCountItems && i < maxIndex && (sourceArray[i] == subArray[subArrayStartIndex + j])) {
				i++;
				j++;
			}

			if (j == subArrayCountItems)
				return tempStart;

			i = tempStart + 1;
		}

		return -1;
	}

	public static boolean equalBytes(final byte[] arr1, final byte[] arr2) {
		if (arr1.length != arr2.length)
			return false;

		final int length = arr1.length;
		for (int i = 0; i < length; i++) {
			if ((arr1[i] & 0xFF) != (arr2[i] & 0xFF))
				return false;
		}

		return true;
	}

	public static boolean equalWithinTolerance(final byte[] ptr1, final int offset1, final byte[] ptr2, final int offset2, final int length, final int tolerance) {
		if (offset1 + length > ptr1.length)
			throw new ImageException("Attempt to get data out of bounds of the first array.");
		if (offset2 + length > ptr2.length)
			throw new ImageException("Attempt to get data out of bounds of the second array.");

		for (int i = 0; i < length; i++) {
			// Bytes are compared as unsigned, so 0xFF and 0x01 differ by 254, not by 2.
			final int diff = MathHelper.abs((ptr1[offset1 + i] & 0xFF) - (ptr2[offset2 + i] & 0xFF));
			if (diff > tolerance)
				return false;
		}

		return true;
	}

	public static long ceilDiv(final long numerator, final int denominator) {
		// The result stays 1 unless denominator is positive and numerator exceeds it, so 0/5, 3/3
		// and 7/0 all give 1.
		long i = 1L;
		if (denominator > 0 && numerator > denominator) {
			// A remainder rounds the quotient up: 10/3 gives 4, while 9/3 gives 3.
			if (numerator % denominator != 0) {
				i = numerator / denominator + 1;
			} else {
				i = numerator / denominator;
			}
		}
		return i;
	}

	static boolean checkLock(final ResourceProvider obj) {
		// Waits only until the shared lock is free, then returns true.
		synchronized (lock) {
			return true;
		}
	}
}
