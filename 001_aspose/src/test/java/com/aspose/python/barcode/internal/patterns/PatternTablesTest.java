package com.aspose.python.barcode.internal.patterns;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class PatternTablesTest
{
	@Test
	void clusterSixHoldsEachCodewordAtItsOwnPosition()
	{
		// Clusters 0 and 3 list codewords 0 to 928 in order; cluster 6 must line up with them.
		PatternTable table = PatternTables.getCluster2();
		for (int i = 0; i < table.size(); i++)
		{
			assertEquals(i, table.get(i).getValue());
		}
	}
}
