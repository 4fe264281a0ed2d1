/*
 * Pairs one RssPattern with grouping data: rank, a private index copy, a flag, and optional edge
 * candidates. fromPatterns builds one symbol per decode result.
 */
package com.aspose.python.barcode.internal.layout;

import com.aspose.python.barcode.internal.micropdf.Candidate;
import com.aspose.python.barcode.internal.scan.DecodeResult;

import java.util.ArrayList;
import java.util.List;

/// Single detected pattern together with its classified index and optional edges.
public class RssSymbol {
	public ScanLine candidate = null;
	public RssPattern pattern;
	/**
	 * Stays -1 until RssHelper.assignRanks finds a cluster for the pattern index.
	 */
	public int rank = -1;
	/**
	 * Taken from the pattern index at construction; findNeighbors uses it to scale the allowed
	 * distance.
	 */
	int index = -1;
	boolean flagged = false;
	public Candidate leftEdge = null;
	public Candidate rightEdge = null;

	RssSymbol(DecodeResult pattern) {
		this.pattern = new RssPattern(pattern);
		this.index = this.pattern.index;
	}

	RssSymbol(RssSymbol source) {
		// Pattern and edges are duplicated so their type can be changed separately, and candidate
		// is left null.
		this.pattern = new RssPattern(source.pattern);
		this.rank = source.rank;
		this.index = source.index;
		this.flagged = source.flagged;
		if (null != source.leftEdge) {
			this.leftEdge = new Candidate(source.leftEdge);
		}

		if (null != source.rightEdge) {
			this.rightEdge = new Candidate(source.rightEdge);
		}
	}

	public static List<RssSymbol> fromPatterns(List<DecodeResult> patterns) {
		List<RssSymbol> symbols = new ArrayList<>();
		for (int i = 0; i < patterns.size(); i++) {
			symbols.add(new RssSymbol(patterns.get(i)));
		}

		return symbols;
	}
}
