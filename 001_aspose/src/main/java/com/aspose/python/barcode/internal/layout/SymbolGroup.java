/*
 * Holds a layout row as parallel arrays of indexes and clusters, with a lookup from index to
 * entry. The constructor copies both arrays, checks their lengths and fills the lookup. The
 * OrDefault methods then answer cluster and position queries.
 */
package com.aspose.python.barcode.internal.layout;

import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;

/// Layout row group with its pattern indexes and clusters.
public class SymbolGroup {
	Standard standard = Standard.ISO_24728_Main;
	public int count;
	public int[] segment;
	public int codeType;
	public int[] clusters;
	public int[] rnaIndexes;
	public double weight = 0;
	public HashDictionary<Integer, SymbolGroup.Entry> entries = new HashDictionary<>();

	public int clusterOrDefault(int rnaIndex, int defaultValue) {
		SymbolGroup.Entry[] entryRef = {null};
		boolean doesNotExist = !this.entries.tryGetValue(rnaIndex, entryRef);
		SymbolGroup.Entry entry = entryRef[0];
		if (doesNotExist) {
			return defaultValue;
		}

		return entry.cluster;
	}

	public int indexOrDefault(int rnaIndex, int defaultValue) {
		SymbolGroup.Entry[] entryRef = {null};
		boolean doesNotExist = !this.entries.tryGetValue(rnaIndex, entryRef);
		SymbolGroup.Entry entry = entryRef[0];
		if (doesNotExist) {
			return defaultValue;
		}

		return entry.position;
	}

	public SymbolGroup(Standard standard, int codeType, int[] clusters, int[] rnaIndexes, int segment, double weight) {
		this.standard = standard;
		this.codeType = codeType;
		this.clusters = new int[clusters.length];
		System.arraycopy(clusters, 0, this.clusters, 0, this.clusters.length);
		this.rnaIndexes = new int[rnaIndexes.length];
		System.arraycopy(rnaIndexes, 0, this.rnaIndexes, 0, this.rnaIndexes.length);
		// count includes duplicate indexes, and RssHelper uses it as the starting mismatch score.
		this.count = this.rnaIndexes.length;
		this.weight = weight;
		this.segment = new int[]{segment};
		// Arrays of different length throw ArgumentException after both have been copied.
		if (this.clusters.length != this.rnaIndexes.length) {
			throw new ArgumentException("Clusters.Length != RNAIndexes.Length");
		}

		buildEntries();
	}

	protected void buildEntries() {
		for (int i = 0; i < this.rnaIndexes.length; i++) {
			// The first occurrence of an index wins: rnaIndexes {7, 3, 7} with clusters {0, 1, 2}
			// give 7 at position 0 with cluster 0, and 3 at position 1 with cluster 1.
			if (!this.entries.containsKey(this.rnaIndexes[i])) {
				this.entries.add(this.rnaIndexes[i], new SymbolGroup.Entry(this.rnaIndexes[i], i, this.clusters[i]));
			}
		}
	}

	static class Entry {
		public int rnaIndex;
		public int position;
		public int cluster;

		public Entry(int rnaIndex, int position, int cluster) {
			this.rnaIndex = rnaIndex;
			this.position = position;
			this.cluster = cluster;
		}
	}
}
