/*
 * Holds the odd square side lengths 9 to 49 that a symbol may have and matches dimensions to them.
 * forSize needs an exact square match, and the other lookups accept measured sizes within a
 * per-axis tolerance and rank them by Euclidean distance.
 */
package com.aspose.python.barcode.internal.datamatrix3;

import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.tuples.Pair;

import java.util.Comparator;

public class SymbolSize {
	/**
	 * Width and height come from the same entry, so every instance is square.
	 */
	protected SymbolSize(int index) {
		this.width = sizes[index];
		this.height = sizes[index];
	}

	private static int[] sizes = new int[] { 9, 11, 13, 15, 17, 19, 21, 23, 25, 27, 29, 31, 33, 35, 37, 39, 41, 43, 45, 47, 49 };

	public int width;
	public int height;

	/**
	 * Returns null for unequal sides or a side not in the list.
	 */
	public static SymbolSize forSize(int width, int height) {
		if (width != height) {
			return null;
		}
		for (int i = 0; i < sizes.length; i++) {
			if (width == sizes[i]) {
				return new SymbolSize(i);
			}
		}
		return null;
	}

	/**
	 * Keeps the smallest distance, and a tie keeps the smaller size. For 10.4x10.4 with
	 * maxDistance 1, size 9 is rejected (1.4 per axis), while 11 is kept at about 0.85.
	 */
	public static Pair<SymbolSize, Double> nearest(double width, double height, double maxDistance) {
		Pair<Integer, Double> best = null;
		for (int i = 0; i < sizes.length; i++) {
			Pair<Integer, Double> candidate = distanceToSize(width, height, i, maxDistance);
			if (null != candidate) {
				if (null == best) {
					best = candidate;
				}
				if (candidate.second < best.second) {
					best = candidate;
				}
			}
		}
		return new Pair<SymbolSize, Double>(new SymbolSize((int) best.first), best.second);
	}

	public static GenericList2<Pair<SymbolSize, Double>> candidatesWithin(double width, double height, double maxDistance) {
		GenericList2<Pair<SymbolSize, Double>> candidates = new GenericList2<Pair<SymbolSize, Double>>();
		for (int i = 0; i < sizes.length; i++) {
			Pair<Integer, Double> candidate = distanceToSize(width, height, i, maxDistance);
			if (null != candidate) {
				candidates.add(new Pair(new SymbolSize((int) candidate.first), (double) candidate.second));
			}
		}
		// Orders candidates by ascending distance, so the closest size comes first.
		candidates.sort(new DistanceComparator());
		return candidates;
	}

	private static Pair<Integer, Double> distanceToSize(double width, double height, int sizeIndex, double maxEps) {
		double size = sizes[sizeIndex];
		double dWidth = Math.abs(width - sizes[sizeIndex]);
		double dHeight = Math.abs(height - size);
		// Rejection uses the larger per-axis deviation rather than the Euclidean distance, and a
		// deviation exactly equal to maxEps is kept.
		if (maxEps < Math.max(dWidth, dHeight)) {
			return null;
		}
		double distance = Math.sqrt(dWidth * dWidth + dHeight * dHeight);
		return new Pair<Integer, Double>(sizeIndex, distance);
	}

	private static class DistanceComparator implements Comparator {

		public int compareDistance(Pair<SymbolSize, Double> s1, Pair<SymbolSize, Double> s2) {
			return s1.second.compareTo(s2.second);
		}

		@Override
		public int compare(Object o1, Object o2) {
			return compareDistance((Pair<SymbolSize, Double>) o1, (Pair<SymbolSize, Double>) o2);
		}
	}
}
