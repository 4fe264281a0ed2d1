/*
 * Holds an index, a weight and a size taken from another Candidate, from a
 * BarcodeCandidate.Summary (index, x, count) or from a BarcodeCandidate (length, width, result
 * count); only the last constructor sets fromSource.
 */
package com.aspose.python.barcode.internal.decoding2;

public class Candidate {
	public int index = 0;
	public float weight = 0.0f;
	public int size = 0;
	public boolean fromSource = false;

	public Candidate(Candidate other)
	{
		index = other.index;
		weight = other.weight;
		size = other.size;
	}

	public Candidate(BarcodeCandidate.Summary other)
	{
		index = other.index;
		weight = other.x;
		size = other.count;
	}

	public Candidate(BarcodeCandidate other)
	{
		index = other.length;
		weight = other.width;
		size = other.results.size();
		fromSource = true;
	}

}
