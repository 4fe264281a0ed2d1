package com.aspose.python.barcode.internal.decode3;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * A pattern table of one symbology and the searches built from it. The patterns are grouped by
 * element count, module count and starting color, and each group becomes one SearchPattern whose
 * table rows hold the widths of its patterns. The searches are rebuilt whenever the table
 * changes.
 */
public class DecodeSettings
{
	public SingleDecodeType decodeType = DecodeType.NONE;

	/**
	 * The patterns, in the order they were added.
	 */
	public List<BarElement> patterns = new ArrayList<BarElement>();

	/**
	 * The searches over the patterns, one per group, in the order the groups first appear.
	 */
	public List<SearchPattern> pattern = new ArrayList<SearchPattern>();

	public void setDecodeType(SingleDecodeType decodeType)
	{
		this.decodeType = decodeType;
		build();
	}

	public void addElements(List<BarElement> elements)
	{
		this.patterns.addAll(elements);
		build();
	}

	public void addElement(BarElement element)
	{
		this.patterns.add(element);
		build();
	}

	public void addElement(int[] widths, int value, boolean inverted)
	{
		addElement(new BarElement(widths, value, inverted));
	}

	public void addElement(byte[] widths, int value, boolean inverted)
	{
		addElement(new BarElement(widths, value, inverted));
	}

	/**
	 * Rebuilds the searches from the patterns. Patterns without widths take no part in a search.
	 */
	public void build()
	{
		List<SearchPattern> groups = new ArrayList<SearchPattern>();
		for (int i = 0; i < this.patterns.size(); i++)
		{
			BarElement element = this.patterns.get(i);
			if (element.bits.length == 0)
			{
				continue;
			}
			PatternBase key = new PatternBase(element, this.decodeType);
			SearchPattern group = null;
			for (int g = 0; g < groups.size(); g++)
			{
				SearchPattern candidate = groups.get(g);
				if (candidate.elementCount == key.elementCount && candidate.moduleCount == key.moduleCount
						&& candidate.inverted == key.inverted)
				{
					group = candidate;
					break;
				}
			}
			if (null == group)
			{
				group = new SearchPattern(element, this.decodeType);
				group.minWidth = Integer.MAX_VALUE;
				group.maxWidth = 0;
				groups.add(group);
			}
			group.entries.add(element);
			group.valueMap.set(PatternFinder.patternValue(element.bits, group.moduleCount), element.count);
			for (int w = 0; w < element.bits.length; w++)
			{
				int width = element.bits[w] & 0xFF;
				group.minWidth = Math.min(group.minWidth, width);
				group.maxWidth = Math.max(group.maxWidth, width);
			}
		}
		for (int g = 0; g < groups.size(); g++)
		{
			SearchPattern group = groups.get(g);
			group.table = new ByteBitmap(group.elementCount, group.entries.size());
			for (int row = 0; row < group.entries.size(); row++)
			{
				System.arraycopy(group.entries.get(row).bits, 0, group.table.data, row * group.elementCount, group.elementCount);
			}
		}
		this.pattern = groups;
	}
}
