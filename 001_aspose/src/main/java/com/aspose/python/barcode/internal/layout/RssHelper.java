/*
 * Query helpers over layout groups. neighborValues gives findNeighbors the cyclic indexes on each
 * side of a row. pickBestGroup chooses the row list by the first symbol's type, and
 * pickBestGroupFrom scores each group by distinct-index mismatches. filterByGroup and assignRanks
 * select and rank symbols against a single group.
 */
package com.aspose.python.barcode.internal.layout;

import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.tuples.Pair;

import java.util.ArrayList;
import java.util.List;

/// Helper queries used when matching symbols against layout groups.
class RssHelper {
	protected static final int SYMBOL_COUNT = 52;

	static Pair<List<Integer>, List<Integer>> neighborValues(int number, int maxCount) {
		List<Integer> leftValues = new ArrayList<>();
		List<Integer> rightValues = new ArrayList<>();
		int left = number;
		for (int i = 0; i < maxCount; i++) {
			// Indexes run cyclically from 1 to 52. Number 2 with maxCount 4 gives left [1, 52, 51,
			// 50] and right [3, 4, 5, 6].
			if (--left < 1) {
				left = SYMBOL_COUNT;
			}

			leftValues.add(left);
		}

		int right = number;
		for (int i = 0; i < maxCount; i++) {
			if (SYMBOL_COUNT < ++right) {
				right = 1;
			}

			rightValues.add(right);
		}

		return new Pair<List<Integer>, List<Integer>>(leftValues, rightValues);
	}

	static List<RssSymbol> filterByGroup(List<RssSymbol> symbols, SymbolGroup group) {
		List<RssSymbol> result = new ArrayList<>();
		for (int i = 0; i < symbols.size(); i++) {
			RssSymbol candidate = symbols.get(i);
			// Both the group's codeType and an entry for the pattern index are required.
			if (candidate.pattern.type != group.codeType || !group.entries.containsKey(candidate.pattern.index)) {
				continue;
			}

			result.add(candidate);
		}

		return result;
	}

	static void assignRanks(List<RssSymbol> symbols, SymbolGroup group) {
		for (int i = 0; i < symbols.size(); i++) {
			RssSymbol candidate = symbols.get(i);
			if (candidate.pattern.type != group.codeType) {
				continue;
			}

			// Symbols with no entry for their index keep their current rank.
			candidate.rank = group.clusterOrDefault(candidate.pattern.index, candidate.rank);
		}
	}

	/// Chooses the best layout group for the current candidate set.
	public static Pair<SymbolGroup, Integer> pickBestGroup(List<RssSymbol> symbols, RowGroupBuilder layout) {
		if (symbols.size() <= 0) {
			return null;
		}

		List<SymbolGroup> groups;
		// Type 2 uses rightRows, type 3 leftRows and type 4 centralRows; other types, like an
		// empty list, give null.
		switch (symbols.get(0).pattern.type) {
		case 2:
			groups = layout.rightRows;
			break;
		case 3:
			groups = layout.leftRows;
			break;
		case 4:
			groups = layout.centralRows;
			break;
		default:
			return null;
		}

		return pickBestGroupFrom(symbols, groups);
	}

	public static Pair<SymbolGroup, Integer> pickBestGroupFrom(List<RssSymbol> symbols, List<SymbolGroup> groups) {
		Pair<SymbolGroup, Integer>[] groupDiffs = new Pair[groups.size()];
		for (int i = 0; i < groupDiffs.length; i++) {
			// A score starts at the group's count. Each distinct symbol index lowers it by one
			// when the group has an entry for that index and the same codeType, and raises it by
			// one otherwise. A group of count 4 with 2 of 3 distinct indexes matched ends at 3.
			// Strict comparison keeps the earliest of tied groups.
			groupDiffs[i] = new Pair<SymbolGroup, Integer>(groups.get(i), groups.get(i).count);
		}

		HashDictionary<Integer, Integer> uniqueSymbols = new HashDictionary<>();
		for (int i = 0; i < symbols.size(); i++) {
			RssSymbol symbol = symbols.get(i);
			if (uniqueSymbols.containsKey(symbol.pattern.index)) {
				continue;
			}

			uniqueSymbols.add(symbol.pattern.index, symbol.pattern.index);
			for (int j = 0; j < groupDiffs.length; j++) {
				Pair<SymbolGroup, Integer> difference = groupDiffs[j];
				if (difference.first.entries.containsKey(symbol.pattern.index) && difference.first.codeType == symbol.pattern.type) {
					difference.second = difference.second - 1;
					continue;
				}

				difference.second = difference.second + 1;
			}
		}

		Pair<SymbolGroup, Integer> bestGroup = groupDiffs[0];
		for (int i = 0; i < groupDiffs.length; i++) {
			if (groupDiffs[i].second < bestGroup.second) {
				bestGroup = groupDiffs[i];
			}
		}

		return bestGroup;
	}
}
