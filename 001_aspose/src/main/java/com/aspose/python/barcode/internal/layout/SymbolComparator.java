/*
 * Orders symbols by the position their pattern index has in the group, for use in sorting.
 */
package com.aspose.python.barcode.internal.layout;

import com.aspose.python.barcode.internal.arrays.DigitFormat;

import java.util.Comparator;

/// Orders symbols by their position inside a symbol group.
class SymbolComparator implements Comparator<RssSymbol> {
	private SymbolGroup group;

	public SymbolComparator(SymbolGroup group) {
		this.group = group;
	}

	@Override
	public int compare(RssSymbol a, RssSymbol b) {
		return compareByIndex(a, b);
	}

	public int compareByIndex(RssSymbol a, RssSymbol b) {
		if (null == a && null == b) {
			return 0;
		}

		if (null != a && null != b) {
			// Indexes with no entry compare as position -1, so they sort first; a null symbol
			// sorts before any non-null one.
			return DigitFormat.compare(this.group.indexOrDefault(a.pattern.index, -1), this.group.indexOrDefault(b.pattern.index, -1));
		}

		if (null == a) {
			return -1;
		}

		return 1;
	}
}
