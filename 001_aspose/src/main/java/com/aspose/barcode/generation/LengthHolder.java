/*
 * Wraps one Length and takes its hash code and text from it.
 */
package com.aspose.barcode.generation;

import com.aspose.python.barcode.internal.arrays.StringHelper;

import lombok.Getter;
import lombok.Setter;

/**
 * Contains barcode length data.
 */

@Setter()
@Getter()
public class LengthHolder {

	/**
	 * Length parameters.
	 */
	private Length length;

	LengthHolder() {

	}

	public final int hashCode() {
		int rv = -214972706;
		// Requires a length to be set first; the constructor leaves it null, and a null length
		// throws NullPointerException.
		rv = rv + getLength().hashCode();
		return rv;
	}

	@Override
	public String toString() {
		return StringHelper.format("{0}", new Object[] { getLength() });
	}
}
