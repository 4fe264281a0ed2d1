package com.aspose.python.barcode.internal.hanxin;

import java.util.ArrayList;
import java.util.List;

/**
 * A pattern pair while candidates are merged: used is set once the pair joins a group.
 */
public class CandidateHolder
{
	public PatternPair candidate;

	public boolean used = false;

	public CandidateHolder(PatternPair candidate)
	{
		this.candidate = candidate;
	}

	/**
	 * Fresh holders, all unused, in the order of the candidates.
	 */
	public static List<CandidateHolder> wrapAll(List<PatternPair> candidates)
	{
		List<CandidateHolder> result = new ArrayList<CandidateHolder>(candidates.size());
		for (int i = 0; i < candidates.size(); i++)
		{
			result.add(new CandidateHolder(candidates.get(i)));
		}
		return result;
	}
}
