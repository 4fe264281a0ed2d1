/*
 * Guards method arguments against null: each overload throws ArgumentNullException with the given
 * message as the parameter name when the value is null, and returns with no effect otherwise. The
 * typed overloads behave exactly like the Object one, and the compiler picks the most specific
 * matching overload for each call.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.io.ByteStream;

class Preconditions {
	/**
	 * Verifies that the given object reference is not null.
	 *
	 * @throws ArgumentNullException
	 *             The given value is <tt>null</tt>; the message is used as the
	 *             parameter name.
	 */
	public static void requireNotNull(final Object value, final String message) {
		// Only null is rejected, so an empty string or empty array passes this check.
		if (value == null) {
			throw new ArgumentNullException(message);
		}
	}

	/**
	 * The message argument ends up as the exception's parameter name, so callers pass the
	 * argument's name here.
	 */
	public static void requireNotNull(final SystemArray value, final String message)
	{
		if (value == null) {
			throw new ArgumentNullException(message);
		}
	}

	public static void requireNotNull(final ByteStream value, final String message) {
		if (value == null) {
			throw new ArgumentNullException(message);
		}
	}

	public static void requireNotNull(final String value, final String message) {
		if (value == null) {
			throw new ArgumentNullException(message);
		}
	}

	public static void requireNotNull(final ItemState value, final String message) {
		if (value == null) {
			throw new ArgumentNullException(message);
		}
	}

	public static void requireNotNull(final ImageOptionsBase value, final String message) {
		if (value == null) {
			throw new ArgumentNullException(message);
		}
	}

	public static void requireNotNull(final RasterImage value, final String message) {
		if (value == null) {
			throw new ArgumentNullException(message);
		}
	}
}
