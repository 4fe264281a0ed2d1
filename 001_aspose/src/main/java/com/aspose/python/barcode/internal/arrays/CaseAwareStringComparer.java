/*
 * Compares, tests equality of and hashes strings either exactly or ignoring case, as fixed at
 * construction. The Object overloads cast their arguments to String and forward to the string
 * methods, so a non-string argument raises ClassCastException.
 */
package com.aspose.python.barcode.internal.arrays;

import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;

final class CaseAwareStringComparer extends StringComparer {
	private boolean ignoreCase;

	public CaseAwareStringComparer(boolean ignoreCase) {
		this.ignoreCase = ignoreCase;
	}

	@Override
	public int compareStrings(String s1, String s2) {
		if (ignoreCase) {
			return s1.compareToIgnoreCase(s2);
		} else {
			return s1.compareTo(s2);
		}
	}

	@Override
	public boolean equalsStrings(String s1, String s2) {
		if (ignoreCase) {
			// With case ignored, equality is defined through compareToIgnoreCase, so "Abc" and
			// "aBC" are equal.
			return compareStrings(s1, s2) == 0;
		} else {
			return StringHelper.equalsString(s1, s2);
		}
	}

	@Override
	public int hashString(String str) {
		if (str == null) {
			throw new ArgumentNullException("s");
		}
		if (ignoreCase)
			return str.toLowerCase().hashCode();
		else
			return str.hashCode();
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compareStrings((String) o1, (String) o2);
	}

	@Override
	public int hashOf(Object obj) {
		return hashString((String) obj);
	}

	@Override
	public boolean valuesEqual(Object obj1, Object obj2) {
		return equalsStrings((String) obj1, (String) obj2);
	}
}
