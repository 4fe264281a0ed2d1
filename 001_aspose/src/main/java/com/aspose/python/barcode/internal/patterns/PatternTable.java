/*
 * List of PatternEntry objects with a lookup from a pattern to its value; addPattern and addEntry
 * both just append.
 */
package com.aspose.python.barcode.internal.patterns;

import com.aspose.python.barcode.internal.collections2.GenericList2;

import java.util.Iterator;

public class PatternTable extends GenericList2<PatternEntry>
{
	public int indexOfPattern(int[] pattern)
	{
			Iterator iterator = getIterator();
			while (iterator.hasNext())
			{
				PatternEntry entry = (PatternEntry) iterator.next();
				// Lengths are compared first, so the loop below never indexes past the stored
				// pattern; the scan follows insertion order, so the earliest added match wins, and
				// otherwise the result is -1.
				if (entry.getPattern().length != pattern.length)
				{
					continue;
				}

				boolean isMatch = true;
				for (int i = 0; i < pattern.length; i++)
				{
					if (pattern[i] != entry.getPattern()[i])
					{
						isMatch = false;
						break;
					}
				}

				if (isMatch)
				{
					return entry.getValue();
				}
			}

			return -1;
	}

	public void addPattern(PatternEntry entry)
	{
		add3(entry);
	}

	public void addEntry(PatternEntry entry)
	{
		add3(entry);
	}
}
