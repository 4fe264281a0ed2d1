/*
 * Compares objects with culture-aware rules for strings and natural ordering for everything else,
 * placing null before any non-null value. Two shared instances are built once, when the class
 * loads, from the current and the invariant culture. Non-string pairs need at least one Comparable
 * side.
 */
package com.aspose.python.pdf.internal.imaging.internal.collections;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.globalization.CompareInfo;
import com.aspose.python.pdf.internal.imaging.internal.globalization.Culture;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

import java.util.Comparator;

@MarkerAnnotation
public final class CultureComparer implements Comparator {
	public final static CultureComparer CURRENT_CULTURE = new CultureComparer(Culture.getCurrentCulture());
	public final static CultureComparer INVARIANT_CULTURE = new CultureComparer(Culture.getInvariantCulture());
	private final CompareInfo comparer;

	public CultureComparer(Culture culture) {
		if (culture == null) {
			throw new ArgumentNullException("culture");
		}
		this.comparer = culture.getCompareInfo();
	}

	@Override
	public int compare(Object a, Object b) {
		if (a == b)
			return 0;
		if (a == null)
			return -1;
		if (b == null)
			return 1;
		// Strings go to the culture's CompareInfo; if the culture supplied none, they fall through
		// to String's own ordering below.
		if ((comparer != null) && (a instanceof String) && (b instanceof String)) {
			return comparer.compare((String) a, (String) b);	
		}
		
		try {
			if (a instanceof Comparable) {
				Comparable ca = (Comparable) a;
				return ca.compareTo(b);
			} else if (b instanceof Comparable) {
				Comparable cb = (Comparable) b;
				return -Integer.signum(cb.compareTo(a));
			}
		} catch (ClassCastException e) {
			throw new ArgumentException("value A is not of the same type as B");
		}
		throw new ArgumentException("At least one object must implement Comparable.");
	}
}
