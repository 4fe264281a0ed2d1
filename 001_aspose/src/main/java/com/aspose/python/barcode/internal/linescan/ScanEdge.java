/*
 * Represents each finder candidate as two locatable ends: one placed at its segment start when
 * forward is true, one at its segment end otherwise. It can then map a list of these ends back to
 * the distinct finders they came from.
 */
package com.aspose.python.barcode.internal.linescan;

import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.geometry2.Candidate2;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.spatial.Locatable;

import java.util.ArrayList;
import java.util.List;

public class ScanEdge implements Locatable
{
	public Candidate2 finder;
	public boolean forward;
	protected IntPoint origin;

	@Override
	public final IntPoint getLocation()
	{
		return this.origin;
	}

	public ScanEdge(Candidate2 finder, boolean forward)
	{
		this.origin = new IntPoint();
		this.finder = finder;
		this.forward = forward;

		if(forward)
			this.origin = this.finder.segment.start.copy();
		else
			this.origin = this.finder.segment.end.copy();
	}

	/**
	 * Produces two edges per finder, forward first, so n finders yield 2n edges.
	 */
	public static List<ScanEdge> fromFinders(List<Candidate2> finders)
	{
		List<ScanEdge> edges = new ArrayList<ScanEdge>();

		for(int i = 0; i < finders.size(); i++)
		{
			Candidate2 view = finders.get(i);
			edges.add(new ScanEdge(view, true));
			edges.add(new ScanEdge(view, false));
		}

		return edges;
	}

	/**
	 * Keeps first-seen order and keeps each finder once, comparing them as HashDictionary keys, so
	 * a finder's two edges yield it a single time.
	 */
	public static List<Candidate2> uniqueEdges(List<ScanEdge> edges)
	{
		List<Candidate2> finders = new ArrayList<Candidate2>();
		HashDictionary<Candidate2, Candidate2> visit = new HashDictionary<Candidate2, Candidate2>(edges.size());

		for(int i = 0; i < edges.size(); i++)
		{
			ScanEdge edge = edges.get(i);

			if(!visit.containsKey(edge.finder))
			{
				finders.add(edge.finder);
				visit.add(edge.finder, edge.finder);
			}
		}

		return finders;
	}
}
