package com.aspose.python.barcode.internal.patterns;

import com.aspose.python.barcode.internal.collections2.GenericList2;

import java.util.Comparator;
import java.util.Iterator;

public class PatternTables
{
	// Orders records by row count, then by data capacity.
	public static class DimensionRecordComparator implements Comparator
	{
		/**
		 * Explicit comparisons return only -1, 0 or 1 and cannot overflow the way subtracting the
		 * two values could. Records equal in both rows and capacity compare as 0. A null record
		 * throws NullPointerException.
		 */
		public int compareRecords(DimensionRecord e1, DimensionRecord e2)
		{
			int result = e1.getRows() > e2.getRows() ? 1 : e1.getRows() == e2.getRows() ? 0 : -1;
			if (result == 0)
			{
				result = e1.getDataCapacity() > e2.getDataCapacity() ? 1 : e1.getDataCapacity() == e2.getDataCapacity() ? 0 : -1;
			}
			return result;
		}

		@Override
		public int compare(Object o, Object o1)
		{
			// Raw Comparator: any argument that is not a DimensionRecord fails the cast with
			// ClassCastException.
			return compareRecords((DimensionRecord)o, (DimensionRecord)o1);
		}
	}

	public static final int LEFT_INDICATOR = 21;
	public static final int SMALL_LIMIT = 6;
	public static final int CLUSTER_EIGHT = 8;
	public static final int LARGE_LIMIT = 10;
	public static final int CLUSTER_COUNT = 17;

	/**
	 * These static tables are built once during class initialization, in declaration order. The
	 * getters return these same shared instances, so a caller that changes one changes it for
	 * every later caller.
	 */
	private static final PatternTables.GroupTable CLUSTER_GROUPS = new PatternTables.GroupTable();

	private static final PatternTables.CodewordEntryTable ENTRY_TABLE = new PatternTables.CodewordEntryTable();

	private static final PatternTables.ClusterTable HOLDER = new PatternTables.ClusterTable();

	private static final PatternTables.PatternLoader CLUSTER_BUILDER = new PatternTables.PatternLoader();

	public static PatternIndex getGroup0()
	{
		return PatternTables.CLUSTER_GROUPS.allPatterns;
	}

	/**
	 * The group numbers are offset from the field names: group 1 is cluster0Patterns and group 2
	 * is cluster1Patterns. Group 0 is allPatterns.
	 */
	public static PatternIndex getGroup1()
	{
		return PatternTables.CLUSTER_GROUPS.cluster0Patterns;
	}

	public static PatternIndex getGroup2()
	{
		return PatternTables.CLUSTER_GROUPS.cluster1Patterns;
	}

	public static GenericList2<DimensionRecord> getEntries() { return ENTRY_TABLE.codewordEntries; }

	/**
	 * This is a linear scan over every entry, so it does not depend on the list being sorted. It
	 * returns -1 when no entry has the given row count. For example, entries (rows 10, capacity 5)
	 * and (rows 10, capacity 8) give 8 for rows 10 and -1 for rows 11.
	 */
	public static int findMaxDataCapacity(int rows)
	{
		int maxDataCapacity = -1;

		for (Iterator iterator = getEntries().iterator(); iterator.hasNext();)
		{
			DimensionRecord e1 = (DimensionRecord)iterator.next();
			if (e1.getRows() == rows)
			{
				// The strict comparison keeps the first of equal maxima, which changes nothing
				// since only the capacity value is returned.
				if (maxDataCapacity < e1.getDataCapacity())
					maxDataCapacity = e1.getDataCapacity();
			}
		}

		return maxDataCapacity;
	}

	/**
	 * This returns the clusterPatterns list of HOLDER, the same list object on every call.
	 */
	public static GenericList2<PdfLayoutSpec> getRows()
	{
		return HOLDER.clusterPatterns;
	}

	public static PatternTable getCluster0()
	{
		return CLUSTER_BUILDER.cluster0;
	}

	/**
	 * Cluster 1 comes from the field named table, and cluster 2 from table2. Only cluster 0 uses a
	 * matching field name.
	 */
	public static PatternTable getCluster1()
	{
		return CLUSTER_BUILDER.table;
	}

	public static PatternTable getCluster2()
	{
		return CLUSTER_BUILDER.table2;
	}

	private static class PatternLoader
	{
		public PatternTable cluster0;
		public PatternTable table;
		public PatternTable table2;

		/**
		 * Construction runs initClusters, then buildPatternTables, then build, once, when
		 * PatternTables initializes its static CLUSTER_BUILDER. cluster0 is already created and
		 * filled before the later two steps start.
		 */
		public PatternLoader()
		{
			cluster0 = null;
			table = null;
			table2 = null;
			initClusters();
			buildPatternTables();
			build();
		}

		/**
		 * cluster0 is created first, then fillCluster0 adds its entries in ascending
		 * first-argument order, before the remaining loaders run.
		 */
		private void initClusters()
		{
			// The constructor nulls cluster0 just before this, so the table has to exist before
			// fillCluster0 adds to it. Otherwise the first addPattern call throws
			// NullPointerException.
			cluster0 = new PatternTable();
			fillCluster0();
			addPatterns();
			appendPatterns();
			populateCluster0();
			loadPatterns3();
			populateCluster();
			loadPatterns4();
			populate2();
			loadPrimaryPatterns();
			loadSecondaryPatterns();
		}

		// Cluster 0 codeword patterns: eight bar/space widths, 17 modules in total.
		private void fillCluster0()
		{
			// Every width row sums to 17 (for example 3+1+1+1+1+1+3+6 = 17, and 5+1+1+1+6+1+1+1 =
			// 17). The first argument runs 0 to 99 in insertion order, and the second is always 0
			// in this method. Editing a row without keeping the sum at 17 breaks that shared rule.
			cluster0.addPattern(new PatternEntry(0, 0, new int[] { 3, 1, 1, 1, 1, 1, 3, 6 }));
			cluster0.addPattern(new PatternEntry(1, 0, new int[] { 4, 1, 1, 1, 1, 1, 4, 4 }));
			cluster0.addPattern(new PatternEntry(2, 0, new int[] { 5, 1, 1, 1, 1, 1, 5, 2 }));
			cluster0.addPattern(new PatternEntry(3, 0, new int[] { 3, 1, 1, 1, 1, 2, 3, 5 }));
			cluster0.addPattern(new PatternEntry(4, 0, new int[] { 4, 1, 1, 1, 1, 2, 4, 3 }));
			cluster0.addPattern(new PatternEntry(5, 0, new int[] { 5, 1, 1, 1, 1, 2, 5, 1 }));
			cluster0.addPattern(new PatternEntry(6, 0, new int[] { 2, 1, 1, 1, 1, 3, 2, 6 }));
			cluster0.addPattern(new PatternEntry(7, 0, new int[] { 3, 1, 1, 1, 1, 3, 3, 4 }));
			cluster0.addPattern(new PatternEntry(8, 0, new int[] { 2, 1, 1, 1, 1, 4, 2, 5 }));
			cluster0.addPattern(new PatternEntry(9, 0, new int[] { 1, 1, 1, 1, 1, 5, 1, 6 }));
			cluster0.addPattern(new PatternEntry(10, 0, new int[] { 2, 1, 1, 1, 1, 5, 2, 4 }));
			cluster0.addPattern(new PatternEntry(11, 0, new int[] { 1, 1, 1, 1, 1, 6, 1, 5 }));
			cluster0.addPattern(new PatternEntry(12, 0, new int[] { 2, 1, 1, 1, 2, 1, 3, 6 }));
			cluster0.addPattern(new PatternEntry(13, 0, new int[] { 3, 1, 1, 1, 2, 1, 4, 4 }));
			cluster0.addPattern(new PatternEntry(14, 0, new int[] { 4, 1, 1, 1, 2, 1, 5, 2 }));
			cluster0.addPattern(new PatternEntry(15, 0, new int[] { 2, 1, 1, 1, 2, 2, 3, 5 }));
			cluster0.addPattern(new PatternEntry(16, 0, new int[] { 3, 1, 1, 1, 2, 2, 4, 3 }));
			cluster0.addPattern(new PatternEntry(17, 0, new int[] { 4, 1, 1, 1, 2, 2, 5, 1 }));
			cluster0.addPattern(new PatternEntry(18, 0, new int[] { 1, 1, 1, 1, 2, 3, 2, 6 }));
			cluster0.addPattern(new PatternEntry(19, 0, new int[] { 2, 1, 1, 1, 2, 3, 3, 4 }));
			cluster0.addPattern(new PatternEntry(20, 0, new int[] { 1, 1, 1, 1, 2, 4, 2, 5 }));
			cluster0.addPattern(new PatternEntry(21, 0, new int[] { 1, 1, 1, 1, 3, 1, 3, 6 }));
			cluster0.addPattern(new PatternEntry(22, 0, new int[] { 2, 1, 1, 1, 3, 1, 4, 4 }));
			cluster0.addPattern(new PatternEntry(23, 0, new int[] { 3, 1, 1, 1, 3, 1, 5, 2 }));
			cluster0.addPattern(new PatternEntry(24, 0, new int[] { 1, 1, 1, 1, 3, 2, 3, 5 }));
			cluster0.addPattern(new PatternEntry(25, 0, new int[] { 2, 1, 1, 1, 3, 2, 4, 3 }));
			cluster0.addPattern(new PatternEntry(26, 0, new int[] { 3, 1, 1, 1, 3, 2, 5, 1 }));
			cluster0.addPattern(new PatternEntry(27, 0, new int[] { 1, 1, 1, 1, 3, 3, 3, 4 }));
			cluster0.addPattern(new PatternEntry(28, 0, new int[] { 2, 1, 1, 1, 3, 3, 4, 2 }));
			cluster0.addPattern(new PatternEntry(29, 0, new int[] { 1, 1, 1, 1, 4, 1, 4, 4 }));
			cluster0.addPattern(new PatternEntry(30, 0, new int[] { 2, 1, 1, 1, 4, 1, 5, 2 }));
			cluster0.addPattern(new PatternEntry(31, 0, new int[] { 1, 1, 1, 1, 4, 2, 4, 3 }));
			cluster0.addPattern(new PatternEntry(32, 0, new int[] { 2, 1, 1, 1, 4, 2, 5, 1 }));
			cluster0.addPattern(new PatternEntry(33, 0, new int[] { 1, 1, 1, 1, 5, 1, 5, 2 }));
			cluster0.addPattern(new PatternEntry(34, 0, new int[] { 5, 1, 1, 1, 6, 1, 1, 1 }));
			cluster0.addPattern(new PatternEntry(35, 0, new int[] { 3, 1, 1, 2, 1, 1, 3, 5 }));
			cluster0.addPattern(new PatternEntry(36, 0, new int[] { 4, 1, 1, 2, 1, 1, 4, 3 }));
			cluster0.addPattern(new PatternEntry(37, 0, new int[] { 5, 1, 1, 2, 1, 1, 5, 1 }));
			cluster0.addPattern(new PatternEntry(38, 0, new int[] { 2, 1, 1, 2, 1, 2, 2, 6 }));
			cluster0.addPattern(new PatternEntry(39, 0, new int[] { 3, 1, 1, 2, 1, 2, 3, 4 }));
			cluster0.addPattern(new PatternEntry(40, 0, new int[] { 4, 1, 1, 2, 1, 2, 4, 2 }));
			cluster0.addPattern(new PatternEntry(41, 0, new int[] { 2, 1, 1, 2, 1, 3, 2, 5 }));
			cluster0.addPattern(new PatternEntry(42, 0, new int[] { 3, 1, 1, 2, 1, 3, 3, 3 }));
			cluster0.addPattern(new PatternEntry(43, 0, new int[] { 1, 1, 1, 2, 1, 4, 1, 6 }));
			cluster0.addPattern(new PatternEntry(44, 0, new int[] { 2, 1, 1, 2, 1, 4, 2, 4 }));
			cluster0.addPattern(new PatternEntry(45, 0, new int[] { 3, 1, 1, 2, 1, 4, 3, 2 }));
			cluster0.addPattern(new PatternEntry(46, 0, new int[] { 1, 1, 1, 2, 1, 5, 1, 5 }));
			cluster0.addPattern(new PatternEntry(47, 0, new int[] { 2, 1, 1, 2, 1, 5, 2, 3 }));
			cluster0.addPattern(new PatternEntry(48, 0, new int[] { 1, 1, 1, 2, 1, 6, 1, 4 }));
			cluster0.addPattern(new PatternEntry(49, 0, new int[] { 2, 1, 1, 2, 2, 1, 3, 5 }));
			cluster0.addPattern(new PatternEntry(50, 0, new int[] { 3, 1, 1, 2, 2, 1, 4, 3 }));
			cluster0.addPattern(new PatternEntry(51, 0, new int[] { 4, 1, 1, 2, 2, 1, 5, 1 }));
			cluster0.addPattern(new PatternEntry(52, 0, new int[] { 1, 1, 1, 2, 2, 2, 2, 6 }));
			cluster0.addPattern(new PatternEntry(53, 0, new int[] { 2, 1, 1, 2, 2, 2, 3, 4 }));
			cluster0.addPattern(new PatternEntry(54, 0, new int[] { 3, 1, 1, 2, 2, 2, 4, 2 }));
			cluster0.addPattern(new PatternEntry(55, 0, new int[] { 1, 1, 1, 2, 2, 3, 2, 5 }));
			cluster0.addPattern(new PatternEntry(56, 0, new int[] { 2, 1, 1, 2, 2, 3, 3, 3 }));
			cluster0.addPattern(new PatternEntry(57, 0, new int[] { 3, 1, 1, 2, 2, 3, 4, 1 }));
			cluster0.addPattern(new PatternEntry(58, 0, new int[] { 1, 1, 1, 2, 2, 4, 2, 4 }));
			cluster0.addPattern(new PatternEntry(59, 0, new int[] { 2, 1, 1, 2, 2, 4, 3, 2 }));
			cluster0.addPattern(new PatternEntry(60, 0, new int[] { 1, 1, 1, 2, 3, 1, 3, 5 }));
			cluster0.addPattern(new PatternEntry(61, 0, new int[] { 2, 1, 1, 2, 3, 1, 4, 3 }));
			cluster0.addPattern(new PatternEntry(62, 0, new int[] { 3, 1, 1, 2, 3, 1, 5, 1 }));
			cluster0.addPattern(new PatternEntry(63, 0, new int[] { 1, 1, 1, 2, 3, 2, 3, 4 }));
			cluster0.addPattern(new PatternEntry(64, 0, new int[] { 2, 1, 1, 2, 3, 2, 4, 2 }));
			cluster0.addPattern(new PatternEntry(65, 0, new int[] { 1, 1, 1, 2, 3, 3, 3, 3 }));
			cluster0.addPattern(new PatternEntry(66, 0, new int[] { 2, 1, 1, 2, 3, 3, 4, 1 }));
			cluster0.addPattern(new PatternEntry(67, 0, new int[] { 1, 1, 1, 2, 4, 1, 4, 3 }));
			cluster0.addPattern(new PatternEntry(68, 0, new int[] { 2, 1, 1, 2, 4, 1, 5, 1 }));
			cluster0.addPattern(new PatternEntry(69, 0, new int[] { 1, 1, 1, 2, 4, 2, 4, 2 }));
			cluster0.addPattern(new PatternEntry(70, 0, new int[] { 1, 1, 1, 2, 4, 3, 4, 1 }));
			cluster0.addPattern(new PatternEntry(71, 0, new int[] { 2, 1, 1, 3, 1, 1, 2, 6 }));
			cluster0.addPattern(new PatternEntry(72, 0, new int[] { 3, 1, 1, 3, 1, 1, 3, 4 }));
			cluster0.addPattern(new PatternEntry(73, 0, new int[] { 4, 1, 1, 3, 1, 1, 4, 2 }));
			cluster0.addPattern(new PatternEntry(74, 0, new int[] { 2, 1, 1, 3, 1, 2, 2, 5 }));
			cluster0.addPattern(new PatternEntry(75, 0, new int[] { 3, 1, 1, 3, 1, 2, 3, 3 }));
			cluster0.addPattern(new PatternEntry(76, 0, new int[] { 4, 1, 1, 3, 1, 2, 4, 1 }));
			cluster0.addPattern(new PatternEntry(77, 0, new int[] { 1, 1, 1, 3, 1, 3, 1, 6 }));
			cluster0.addPattern(new PatternEntry(78, 0, new int[] { 2, 1, 1, 3, 1, 3, 2, 4 }));
			cluster0.addPattern(new PatternEntry(79, 0, new int[] { 3, 1, 1, 3, 1, 3, 3, 2 }));
			cluster0.addPattern(new PatternEntry(80, 0, new int[] { 1, 1, 1, 3, 1, 4, 1, 5 }));
			cluster0.addPattern(new PatternEntry(81, 0, new int[] { 2, 1, 1, 3, 1, 4, 2, 3 }));
			cluster0.addPattern(new PatternEntry(82, 0, new int[] { 1, 1, 1, 3, 1, 5, 1, 4 }));
			cluster0.addPattern(new PatternEntry(83, 0, new int[] { 1, 1, 1, 3, 1, 6, 1, 3 }));
			cluster0.addPattern(new PatternEntry(84, 0, new int[] { 1, 1, 1, 3, 2, 1, 2, 6 }));
			cluster0.addPattern(new PatternEntry(85, 0, new int[] { 2, 1, 1, 3, 2, 1, 3, 4 }));
			cluster0.addPattern(new PatternEntry(86, 0, new int[] { 3, 1, 1, 3, 2, 1, 4, 2 }));
			cluster0.addPattern(new PatternEntry(87, 0, new int[] { 1, 1, 1, 3, 2, 2, 2, 5 }));
			cluster0.addPattern(new PatternEntry(88, 0, new int[] { 2, 1, 1, 3, 2, 2, 3, 3 }));
			cluster0.addPattern(new PatternEntry(89, 0, new int[] { 3, 1, 1, 3, 2, 2, 4, 1 }));
			cluster0.addPattern(new PatternEntry(90, 0, new int[] { 1, 1, 1, 3, 2, 3, 2, 4 }));
			cluster0.addPattern(new PatternEntry(91, 0, new int[] { 2, 1, 1, 3, 2, 3, 3, 2 }));
			cluster0.addPattern(new PatternEntry(92, 0, new int[] { 1, 1, 1, 3, 2, 4, 2, 3 }));
			cluster0.addPattern(new PatternEntry(93, 0, new int[] { 1, 1, 1, 3, 2, 5, 2, 2 }));
			cluster0.addPattern(new PatternEntry(94, 0, new int[] { 1, 1, 1, 3, 3, 1, 3, 4 }));
			cluster0.addPattern(new PatternEntry(95, 0, new int[] { 2, 1, 1, 3, 3, 1, 4, 2 }));
			cluster0.addPattern(new PatternEntry(96, 0, new int[] { 1, 1, 1, 3, 3, 2, 3, 3 }));
			cluster0.addPattern(new PatternEntry(97, 0, new int[] { 2, 1, 1, 3, 3, 2, 4, 1 }));
			cluster0.addPattern(new PatternEntry(98, 0, new int[] { 1, 1, 1, 3, 3, 3, 3, 2 }));
			cluster0.addPattern(new PatternEntry(99, 0, new int[] { 1, 1, 1, 3, 4, 1, 4, 2 }));
		}
	}
}
