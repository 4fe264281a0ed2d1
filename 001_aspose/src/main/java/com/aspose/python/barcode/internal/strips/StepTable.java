package com.aspose.python.barcode.internal.strips;

/** 
 A table of evenly stepped offsets which is searched by binary search.
*/
public class StepTable
{
	private final int[] table;
	/** 
	 Builds the table of offsets of strips or tiles.
	 
	 @param lastValue the value stored as the last entry.
	 @param count the number of stepped entries before the last one.
	 @param step the offset step.
	*/
	public StepTable(int lastValue, int count, int step)
	{
		// Entry 0 is always 0; entries 1 to count-1 are i*step, and the final entry is replaced by
		// lastValue. For example, (100, 3, 16) gives {0, 16, 32, 100}.
		int[] values = new int[count + 1];
		for (int i = 0; i < values.length - 1; i++)
		{
			values[i + 1] = values[i] + step;
		}
		values[values.length - 1] = lastValue;
		this.table = values;
	}

	/** 
	 Gets table length.
	*/
	public final int size()
	{
		return table.length;
	}

	/** 
	 Returns the offset at the specified position.
	 
	 @param at the position of requested offset.
	 @return the offset.
	*/
	public final int valueAt(int at)
	{
		return table[at];
	}

	/** 
	 Returns the position of the specified offset in the table.
	 
	 @param n The offset.
	 @return The position of the last entry not greater than the specified offset.
	*/
	public final int indexOf(int n)
	{
		int low = 0;
		int high = table.length;
		// The binary search needs ascending entries. A value below entry 0 still yields 0.
		while (high - low > 1)
		{
			int cd = low + high >> 1;
			if (n == table[cd])
			{
				low = cd;
				break;
			}
			else if (n < table[cd])
			{
				high = cd;
			}
			else
			{
				low = cd;
			}
		}
		return low;
	}
}
