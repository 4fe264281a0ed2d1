/*
 * Static helpers for collections. They count and track maximum values in integer dictionaries,
 * group items into lists keyed by index, and join integers into text. They also find the keys that
 * share the top value and test whether a byte pattern appears at an offset. The dictionary helpers
 * change the passed dictionary in place.
 */
package com.aspose.python.barcode.internal.util;

import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.collections2.GenericList;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CollectionUtils {
	// Collection manipulation utilities

	public static <TKey> void increment(HashDictionary<TKey, Integer> d, TKey key) {
		// A missing key is first added with 0, so its first increment stores 1.
		if (!d.containsKey(key))

			d.add(key, 0);
		d.set(key, d.get(key) + 1);
	}

	/**
	 * A new key takes val as given; an existing key changes only if val is strictly larger.
	 */
	public static <TKey> void setMax(HashDictionary<TKey, Integer> d, TKey key, int val) {
		if (!d.containsKey(key))

			d.add(key, val);
		else if (val > d.get(key))

			d.set(key, val);
	}

	public static <TValueItem> void addToGroup(HashDictionary<Integer, ArrayList<TValueItem>> groups,
			int groupIndex, TValueItem value) {
		if (!groups.containsKey(groupIndex))

			groups.add(groupIndex, new ArrayList<TValueItem>());
		groups.get(groupIndex).add(value);
	}

	/**
	 * Every value is followed by ", ", so [1, 2] gives "1, 2, " with the trailing separator kept.
	 */
	public static String joinInts(GenericList<Integer> collection) {
		MutableText res = new MutableText();
		for (int val:collection)

			res.append(StringHelper.concatAll(new String[]{DigitFormat.format(val), ", "}));
		return res.toString();
	}

	/**
	 * The maximum starts at 0, so {5: 2, 7: 4, 9: 4} yields [7, 9] in key-iteration order. An
	 * empty dictionary yields an empty list, and one where every value is negative also yields an
	 * empty list.
	 */
	public static List<Integer> keysWithMaxValue(HashDictionary<Integer, Integer> frequencies) {
		List<Integer> result = new ArrayList<Integer>();
		int max = 0;
		Iterator keys = frequencies.getKeys().iterator();
		while (keys.hasNext()) {
			int key = (Integer) keys.next();
			if (frequencies.get(key) > max)

				max = frequencies.get(key);
		}
		Iterator sameKeys = frequencies.getKeys().iterator();
		while (sameKeys.hasNext()) {
			int key = (Integer) sameKeys.next();
			if (frequencies.get(key) == max)

				result.add(key);
		}
		return result;
	}

	/**
	 * Checks whether the specified byte array contains the specified pattern
	 * at the specified offset.
	 */
	public static boolean matchesAt(byte[] data, int offset, byte[] pattern) {
		for (int j = 0; j < pattern.length; j++)

			if (data[offset + j] != pattern[j])

				return false;
		return true;
	}
}
