package com.aspose.python.barcode.internal.decoder2;

import com.aspose.python.barcode.internal.patterns.PatternEntry;
import com.aspose.python.barcode.internal.patterns.PatternTable;

import java.util.HashMap;
import java.util.Map;

/**
 * The PDF417 codeword patterns of clusters 0, 3 and 6, keyed by their pattern code: the eight bar
 * and space widths read as decimal digits, first width most significant (5,1,1,1,1,1,1,6 gives
 * 51111116). Built from patterns.PatternTables when the class loads.
 */
class PatternTables
{
	/**
	 * The codeword value of each pattern code of one cluster.
	 */
	static class CodeTable
	{
		private final Map<Integer, Integer> values = new HashMap<Integer, Integer>();

		CodeTable(PatternTable source)
		{
			for (int i = 0; i < source.size(); i++)
			{
				PatternEntry entry = source.get(i);
				int code = 0;
				for (int width : entry.getPattern())
				{
					code = code * 10 + width;
				}
				this.values.put(code, entry.getValue());
			}
		}

		public boolean contains(int code)
		{
			return this.values.containsKey(code);
		}

		/**
		 * Puts the value of the code into value[0] and returns true, or returns false and leaves
		 * value untouched.
		 */
		public boolean tryGetValue(int code, Integer[] value)
		{
			Integer found = this.values.get(code);
			if (null == found)
			{
				return false;
			}
			value[0] = found;
			return true;
		}
	}

	/**
	 * Index k holds cluster 3k.
	 */
	static final CodeTable[] tables = new CodeTable[]
	{
		new CodeTable(com.aspose.python.barcode.internal.patterns.PatternTables.getCluster0()),
		new CodeTable(com.aspose.python.barcode.internal.patterns.PatternTables.getCluster1()),
		new CodeTable(com.aspose.python.barcode.internal.patterns.PatternTables.getCluster2())
	};
}
