/*
 * Builds a fixed set of lookup tables once, when the class is first used, and hands them out
 * through static getters. There are four groups: a list of 34 DimensionRecord values with a search
 * for the largest capacity, a matching list of 34 PdfLayoutSpec values, 104 six-width
 * PatternRecord values split into two more indexes, and three PatternTable objects. Each
 * PatternTable holds 929 eight-width entries numbered 0 to 928 and tagged 0, 3 and 6. Four private
 * nested holders fill their data in their constructors, and the static fields holding them are set
 * in declaration order. Every getter returns the field itself, so all callers share one fully
 * built instance.
 */
package com.aspose.python.barcode.internal.patterns;

import com.aspose.python.barcode.internal.collections2.GenericList2;

import java.util.Comparator;
import java.util.Iterator;

/**
 * Has no instance fields. Every table lives in a private static final holder, and the public
 * surface is only the constants and the static getters. The first use of any static member runs
 * class initialization. That builds all four holders, including 2,787 PatternEntry objects and
 * their arrays, before the member is returned. The JVM runs this initialization once, even when
 * several threads reach the class at the same time.
 */
public class PatternTables
{
	// Orders records by row count, then by data capacity.
	public static class DimensionRecordComparator implements Comparator
	{
		/**
		 * Compares key by key and only ever returns -1, 0 or 1. Example: two records with the same
		 * getRows() value and getDataCapacity() values of 9 and 11 give -1, so the record with 9
		 * sorts first. When the getRows() values differ, getDataCapacity() is never called.
		 */
		public int compareRecords(DimensionRecord e1, DimensionRecord e2)
		{
			// Uses > and == instead of subtracting one value from the other. The sign therefore
			// stays correct even for operands near Integer.MIN_VALUE or Integer.MAX_VALUE, where a
			// difference would overflow and flip the order.
			int result = e1.getRows() > e2.getRows() ? 1 : e1.getRows() == e2.getRows() ? 0 : -1;
			// Only a tie on the first key reaches the second key. A final result of 0 means the
			// records agree on both keys, and a sort then treats them as equal whatever else they
			// hold. A stable sort keeps their original order.
			if (result == 0)
			{
				// Capacity is compared the same overflow-free way and also ascending, so within
				// one row count the smaller capacity comes first.
				result = e1.getDataCapacity() > e2.getDataCapacity() ? 1 : e1.getDataCapacity() == e2.getDataCapacity() ? 0 : -1;
			}
			return result;
		}

		/**
		 * Bridges the raw interface method to the typed compareRecords. Sorting routines call this
		 * overload, never compareRecords directly.
		 */
		@Override
		public int compare(Object o, Object o1)
		{
			// A cast lets null through, so a null argument fails a moment later with
			// NullPointerException when compareRecords calls getRows(). An object of any other
			// type fails right here with ClassCastException.
			return compareRecords((DimensionRecord)o, (DimensionRecord)o1);
		}
	}

	/**
	 * These public int fields are compile-time constants, so javac copies their values into every
	 * class that reads them. After one is changed, any class that uses it keeps the old value
	 * until that class is recompiled too.
	 */
	public static final int LEFT_INDICATOR = 21;
	/**
	 * Passed as the second PatternEntry argument in six of the ten blocks that fill table2:
	 * addAllPatterns, populate, loadPatterns, loadPatterns2, addFirstGroup and addSecondGroup. The
	 * other four, populateTable, addCodeTable, populateCodewords and loadEntries, write the
	 * literal 6. Both spellings give 6 today. Changing this constant alone would change only the
	 * first six blocks, so table2 would end up with two different tags.
	 */
	public static final int SMALL_LIMIT = 6;
	public static final int CLUSTER_EIGHT = 8;
	public static final int LARGE_LIMIT = 10;
	public static final int CLUSTER_COUNT = 17;

	/**
	 * Static fields are set in the order they are declared, so this holder is built first.
	 * GroupTable reads no other static state, so its position in this list does not affect its
	 * contents.
	 */
	private static final PatternTables.GroupTable CLUSTER_GROUPS = new PatternTables.GroupTable();

	/**
	 * Built second. It holds the 34 DimensionRecord values that getEntries returns and
	 * findMaxDataCapacity scans. Its constructor depends on nothing built before it.
	 */
	private static final PatternTables.CodewordEntryTable ENTRY_TABLE = new PatternTables.CodewordEntryTable();

	/**
	 * Built third. It holds the 34 PdfLayoutSpec values that getRows returns, created in the same
	 * order as the records in ENTRY_TABLE.
	 */
	private static final PatternTables.ClusterTable HOLDER = new PatternTables.ClusterTable();

	/**
	 * Built last and by far the largest, since its constructor fills three 929-entry tables. The
	 * field is assigned only after that constructor returns, so the three cluster getters never
	 * see a half-filled loader. If a fill step threw, class initialization would fail with
	 * ExceptionInInitializerError, and later uses of PatternTables would get NoClassDefFoundError.
	 * The only outside value it reads is SMALL_LIMIT, a compile-time constant that is available
	 * before any initializer runs.
	 */
	private static final PatternTables.PatternLoader CLUSTER_BUILDER = new PatternTables.PatternLoader();

	/**
	 * Returns the index of all 104 PatternRecord values, two for each number from 1 to 52. It
	 * returns the field itself, so every caller shares one instance, and anything a caller adds to
	 * it is visible to every later caller.
	 */
	public static PatternIndex getGroup0()
	{
		return PatternTables.CLUSTER_GROUPS.allPatterns;
	}

	/**
	 * Returns the sublist of records whose getCluster() was 0 when GroupTable split the master
	 * index. It keeps the order those records have in allPatterns, and it is shared across callers
	 * like the master index.
	 */
	public static PatternIndex getGroup1()
	{
		return PatternTables.CLUSTER_GROUPS.cluster0Patterns;
	}

	/**
	 * Returns the sublist of records whose getCluster() was 1 during the split. It is filled by
	 * the same single pass as the other sublist, so the two never hold the same record.
	 */
	public static PatternIndex getGroup2()
	{
		return PatternTables.CLUSTER_GROUPS.cluster1Patterns;
	}

	/**
	 * Returns the shared list of 34 records, in the order CodewordEntryTable added them. Nothing
	 * in this class sorts the list; a caller that needs DimensionRecordComparator order has to
	 * sort a list of its own.
	 */
	public static GenericList2<DimensionRecord> getEntries() { return ENTRY_TABLE.codewordEntries; }

	/**
	 * Finds the largest getDataCapacity() among records whose getRows() equals rows. It makes one
	 * linear pass over all 34 entries and returns -1 when none match. A caller that uses the
	 * result as a size without checking for -1 would get a negative size. Example: if the matching
	 * records report capacities 12, 14 and 16, the result is 16.
	 */
	public static int findMaxDataCapacity(int rows)
	{
		// Any matching record with a capacity of 0 or more replaces this starting value. If
		// nothing matches, -1 is what comes back.
		int maxDataCapacity = -1;

		// Iterates with a raw Iterator, which is why each element needs the explicit cast on the
		// next line.
		for (Iterator iterator = getEntries().iterator(); iterator.hasNext();)
		{
			// The cast assumes the list holds only DimensionRecord values, which
			// CodewordEntryTable guarantees, because it is the only code here that adds to the
			// list.
			DimensionRecord e1 = (DimensionRecord)iterator.next();
			// Only exact matches count; there is no fallback to the nearest row count. Example:
			// matches with capacities 12, 14 and 16 move the running maximum from -1 to 12, then
			// 14, then 16.
			if (e1.getRows() == rows)
			{
				// Uses a strict greater-than, so an equal capacity leaves the value unchanged.
				// That gives the same result, because only the number is returned and not the
				// record it came from.
				if (maxDataCapacity < e1.getDataCapacity())
					maxDataCapacity = e1.getDataCapacity();
			}
		}

		// The loop never exits early, so the answer does not depend on the order of the list or on
		// whether it is sorted.
		return maxDataCapacity;
	}

	/**
	 * Returns ClusterTable's shared list of 34 PdfLayoutSpec values. Position i in this list was
	 * created with the same first two values as position i in getEntries(), as long as neither
	 * list is reordered.
	 */
	public static GenericList2<PdfLayoutSpec> getRows()
	{
		return HOLDER.clusterPatterns;
	}

	/**
	 * Returns the table filled by initClusters. All 929 entries were created with 0 as their
	 * second constructor value.
	 */
	public static PatternTable getCluster0()
	{
		return CLUSTER_BUILDER.cluster0;
	}

	/**
	 * Returns the table filled by buildPatternTables, whose entries were all created with 3 as
	 * their second constructor value.
	 */
	public static PatternTable getCluster1()
	{
		return CLUSTER_BUILDER.table;
	}

	/**
	 * Returns the table filled by build, whose entries were all created with 6 as their second
	 * constructor value. Some blocks write it as SMALL_LIMIT and some as the literal 6.
	 */
	public static PatternTable getCluster2()
	{
		return CLUSTER_BUILDER.table2;
	}

    /**
     * Builds the DimensionRecord list once, inside its constructor. The records come in four runs
     * by their first constructor value, 1, 2, 3 and 4, of 6, 7, 10 and 11 records, 34 in all.
     * ClusterTable creates its specs with the same first two values in the same order, so the two
     * lists line up index by index.
     */
    private static class CodewordEntryTable {

        /**
         * Public so that the outer class can read it directly. It starts as null and is replaced
         * inside the constructor, so no reader outside construction ever sees null.
         */
        public GenericList2<DimensionRecord> codewordEntries = null;

        /**
         * All the work happens here; there is no lazy filling. Constructing the holder is what
         * fills the list.
         */
        public CodewordEntryTable() {
            initCodewordEntries();
        }

        private void initCodewordEntries() {

            // A new list is made on each call, so calling this method a second time would replace
            // the earlier records rather than duplicate them.
            codewordEntries = new GenericList2<DimensionRecord>();

            // First run: the first value is 1, the second values go 11, 14, 17, 20, 24, 28, and
            // the third values go 7, 7, 7, 8, 8, 8. Within every run here, neither the second nor
            // the third value ever decreases from one record to the next.
            codewordEntries.add3(new DimensionRecord(1, 11, 7));
            codewordEntries.add3(new DimensionRecord(1, 14, 7));
            codewordEntries.add3(new DimensionRecord(1, 17, 7));
            codewordEntries.add3(new DimensionRecord(1, 20, 8));
            codewordEntries.add3(new DimensionRecord(1, 24, 8));
            codewordEntries.add3(new DimensionRecord(1, 28, 8));

            // Second run: seven records. The second values step by 3, from 8 through 11, 14, 17,
            // 20 and 23 to 26, and the third values rise from 8 to 15.
            codewordEntries.add3(new DimensionRecord(2, 8, 8));
            codewordEntries.add3(new DimensionRecord(2, 11, 9));
            codewordEntries.add3(new DimensionRecord(2, 14, 9));
            codewordEntries.add3(new DimensionRecord(2, 17, 10));
            codewordEntries.add3(new DimensionRecord(2, 20, 11));
            codewordEntries.add3(new DimensionRecord(2, 23, 13));
            codewordEntries.add3(new DimensionRecord(2, 26, 15));

            // Third run: ten records. In this run each third value is the second value plus 6, for
            // example 6 gives 12, 15 gives 21 and 44 gives 50. The first two runs do not follow
            // that rule: (11, 7) and (8, 8) are counterexamples.
            codewordEntries.add3(new DimensionRecord(3, 6, 12));
            codewordEntries.add3(new DimensionRecord(3, 8, 14));
            codewordEntries.add3(new DimensionRecord(3, 10, 16));
            codewordEntries.add3(new DimensionRecord(3, 12, 18));
            codewordEntries.add3(new DimensionRecord(3, 15, 21));
            codewordEntries.add3(new DimensionRecord(3, 20, 26));
            codewordEntries.add3(new DimensionRecord(3, 26, 32));
            codewordEntries.add3(new DimensionRecord(3, 32, 38));
            codewordEntries.add3(new DimensionRecord(3, 38, 44));
            codewordEntries.add3(new DimensionRecord(3, 44, 50));

            // Fourth run: eleven records. Apart from its first record (4, 4, 8), it repeats the
            // third run's second and third values exactly, from (6, 12) through (44, 50).
            codewordEntries.add3(new DimensionRecord(4, 4, 8));
            codewordEntries.add3(new DimensionRecord(4, 6, 12));
            codewordEntries.add3(new DimensionRecord(4, 8, 14));
            codewordEntries.add3(new DimensionRecord(4, 10, 16));
            codewordEntries.add3(new DimensionRecord(4, 12, 18));
            codewordEntries.add3(new DimensionRecord(4, 15, 21));
            codewordEntries.add3(new DimensionRecord(4, 20, 26));
            codewordEntries.add3(new DimensionRecord(4, 26, 32));
            codewordEntries.add3(new DimensionRecord(4, 32, 38));
            codewordEntries.add3(new DimensionRecord(4, 38, 44));
            codewordEntries.add3(new DimensionRecord(4, 44, 50));

        }
    }

    /**
     * Builds the 34 PdfLayoutSpec values once. Specs whose first value is 1 or 2 take six
     * constructor values: the leading two plus two pairs. Specs with 3 or 4 take eight: the
     * leading two plus three pairs. Every pair here, counted inclusively and wrapping from 52 back
     * to 1, covers exactly as many numbers as the spec's second value. cs6 below is the worked
     * case of a wrap.
     */
    private static class ClusterTable {

        /**
         * Starts as null and is assigned inside the constructor, so the getter never sees null.
         */
        public GenericList2<PdfLayoutSpec> clusterPatterns = null;

        /**
         * All work happens during construction, which runs once through the HOLDER field.
         */
        public ClusterTable() {
            initClusterPatterns();
        }

        private void initClusterPatterns() {

            // A fresh list, so rerunning this method would replace its contents rather than add
            // duplicates.
            clusterPatterns = new GenericList2<PdfLayoutSpec>();

            // cs1 has the pairs (1, 11) and (9, 19). 11 − 1 + 1 = 11 and 19 − 9 + 1 = 11, both
            // equal to its second value, 11.
            PdfLayoutSpec cs1 = new PdfLayoutSpec(1, 11, 1, 11, 9, 19);
            PdfLayoutSpec cs2 = new PdfLayoutSpec(1, 14, 8, 21, 8, 21);
            // cs3 repeats the pair (36, 52): 52 − 36 + 1 = 17, which matches its second value, 17.
            // A spec may hold the same pair more than once.
            PdfLayoutSpec cs3 = new PdfLayoutSpec(1, 17, 36, 52, 36, 52);
            PdfLayoutSpec cs4 = new PdfLayoutSpec(1, 20, 19, 38, 19, 38);
            // cs5 has the pairs (9, 32) and (17, 40). Each spans 24 numbers, matching its second
            // value, and neither wraps.
            PdfLayoutSpec cs5 = new PdfLayoutSpec(1, 24, 9, 32, 17, 40);
            // cs6 wraps. The pair (25, 52) spans 52 − 25 + 1 = 28. The pair (33, 8) ends below
            // where it starts, so its span is 52 − 33 + 1 = 20, plus 8, which is 28. Code that
            // reads these pairs cannot assume the second number is larger than the first.
            PdfLayoutSpec cs6 = new PdfLayoutSpec(1, 28, 25, 52, 33, 8);
            // Specs with first value 2 repeat the pair data of first value 1 wherever the second
            // value matches. cs8 equals cs1 after the leading number, and the same holds for 14,
            // 17 and 20. The second values 8, 23 and 26 appear only in this run.
            PdfLayoutSpec cs7 = new PdfLayoutSpec(2, 8, 1, 8, 1, 8);
            PdfLayoutSpec cs8 = new PdfLayoutSpec(2, 11, 1, 11, 9, 19);
            PdfLayoutSpec cs9 = new PdfLayoutSpec(2, 14, 8, 21, 8, 21);
            PdfLayoutSpec cs10 = new PdfLayoutSpec(2, 17, 36, 52, 36, 52);
            PdfLayoutSpec cs11 = new PdfLayoutSpec(2, 20, 19, 38, 19, 38);
            // cs13 has the pairs (9, 31) and (17, 39), each spanning 23 numbers to match its
            // second value, 23.
            PdfLayoutSpec cs13 = new PdfLayoutSpec(2, 23, 9, 31, 17, 39);
            // cs14 wraps: (27, 52) spans 26 numbers, and (35, 8) spans 18 + 8 = 26.
            PdfLayoutSpec cs14 = new PdfLayoutSpec(2, 26, 27, 52, 35, 8);
            // First eight-value form. cs16 holds the pair (1, 6) three times, and each copy covers
            // 6 numbers.
            PdfLayoutSpec cs16 = new PdfLayoutSpec(3, 6, 1, 6, 1, 6, 1, 6);
            PdfLayoutSpec cs17 = new PdfLayoutSpec(3, 8, 7, 14, 7, 14, 7, 14);
            PdfLayoutSpec cs18 = new PdfLayoutSpec(3, 10, 15, 24, 15, 24, 15, 24);
            PdfLayoutSpec cs20 = new PdfLayoutSpec(3, 12, 25, 36, 25, 36, 25, 36);
            PdfLayoutSpec cs21 = new PdfLayoutSpec(3, 15, 37, 51, 37, 51, 37, 51);
            // cs22 holds the pairs (1, 20), (33, 52) and (17, 36). Each spans 20 numbers, and none
            // wraps, because the highest end, 52, is the limit itself.
            PdfLayoutSpec cs22 = new PdfLayoutSpec(3, 20, 1, 20, 33, 52, 17, 36);
            PdfLayoutSpec cs23 = new PdfLayoutSpec(3, 26, 1, 26, 17, 42, 9, 34);
            // cs24 wraps twice. (21, 52) spans 32. (37, 16) spans 16 + 16 = 32. (29, 8) spans 24 +
            // 8 = 32. All three match its second value, 32.
            PdfLayoutSpec cs24 = new PdfLayoutSpec(3, 32, 21, 52, 37, 16, 29, 8);
            PdfLayoutSpec cs25 = new PdfLayoutSpec(3, 38, 15, 52, 47, 32, 31, 16);
            // cs26: (1, 44) spans 44. (49, 40) spans 4 + 40 = 44. (25, 16) spans 28 + 16 = 44.
            PdfLayoutSpec cs26 = new PdfLayoutSpec(3, 44, 1, 44, 49, 40, 25, 16);
            // cs27 is the only spec whose second value is 4. Its pairs (47, 50), (43, 46) and (19,
            // 22) each cover 4 numbers, and none of them starts at 1.
            PdfLayoutSpec cs27 = new PdfLayoutSpec(4, 4, 47, 50, 43, 46, 19, 22);
            // From here through cs37 the pair data repeat cs16 through cs26 exactly, one for one.
            // A change to one of those earlier specs would need the same change here to keep the
            // two runs identical.
            PdfLayoutSpec cs28 = new PdfLayoutSpec(4, 6, 1, 6, 1, 6, 1, 6);
            PdfLayoutSpec cs29 = new PdfLayoutSpec(4, 8, 7, 14, 7, 14, 7, 14);
            PdfLayoutSpec cs30 = new PdfLayoutSpec(4, 10, 15, 24, 15, 24, 15, 24);
            PdfLayoutSpec cs31 = new PdfLayoutSpec(4, 12, 25, 36, 25, 36, 25, 36);
            PdfLayoutSpec cs32 = new PdfLayoutSpec(4, 15, 37, 51, 37, 51, 37, 51);
            PdfLayoutSpec cs33 = new PdfLayoutSpec(4, 20, 1, 20, 33, 52, 17, 36);
            PdfLayoutSpec cs34 = new PdfLayoutSpec(4, 26, 1, 26, 17, 42, 9, 34);
            PdfLayoutSpec cs35 = new PdfLayoutSpec(4, 32, 21, 52, 37, 16, 29, 8);
            PdfLayoutSpec cs36 = new PdfLayoutSpec(4, 38, 15, 52, 47, 32, 31, 16);
            PdfLayoutSpec cs37 = new PdfLayoutSpec(4, 44, 1, 44, 49, 40, 25, 16);

            // Adds the specs in the order the variables were created, which is also the order of
            // the DimensionRecord list. Reordering these lines would stop the two lists from
            // lining up by index.
            clusterPatterns.add3(cs1);
            clusterPatterns.add3(cs2);
            clusterPatterns.add3(cs3);
            clusterPatterns.add3(cs4);
            clusterPatterns.add3(cs5);
            clusterPatterns.add3(cs6);
            clusterPatterns.add3(cs7);
            clusterPatterns.add3(cs8);
            clusterPatterns.add3(cs9);
            clusterPatterns.add3(cs10);
            clusterPatterns.add3(cs11);
            clusterPatterns.add3(cs13);
            clusterPatterns.add3(cs14);
            clusterPatterns.add3(cs16);
            clusterPatterns.add3(cs17);
            clusterPatterns.add3(cs18);
            clusterPatterns.add3(cs20);
            clusterPatterns.add3(cs21);
            clusterPatterns.add3(cs22);
            clusterPatterns.add3(cs23);
            clusterPatterns.add3(cs24);
            clusterPatterns.add3(cs25);
            clusterPatterns.add3(cs26);
            clusterPatterns.add3(cs27);
            clusterPatterns.add3(cs28);
            clusterPatterns.add3(cs29);
            clusterPatterns.add3(cs30);
            clusterPatterns.add3(cs31);
            clusterPatterns.add3(cs32);
            clusterPatterns.add3(cs33);
            clusterPatterns.add3(cs34);
            clusterPatterns.add3(cs35);
            clusterPatterns.add3(cs36);
            clusterPatterns.add3(cs37);

        }
    }

    /**
     * Builds one master PatternIndex of 104 six-width PatternRecord values, then derives two
     * sublists from it according to getCluster(). The sublists are built only once the master is
     * complete, so anything added to allPatterns later never reaches them.
     */
    private static class GroupTable {
        /**
         * The master index. It is filled first and is the only source for the two sublists.
         */
        public PatternIndex allPatterns = null;
        /**
         * Filled by the split loop with the records whose getCluster() is 0.
         */
        public PatternIndex cluster0Patterns = null;
        /**
         * Filled by the split loop with the records whose getCluster() is 1.
         */
        public PatternIndex cluster1Patterns = null;

        public GroupTable() {
            initPatterns();
        }

        private void initPatterns() {

            // Filled in pairs. For each number from 1 to 52, the record built with second value 0
            // comes first and the one built with second value 1 follows, so the master index ends
            // with 104 entries.
            allPatterns = new PatternIndex();

            // Each width array in this method has six elements that add up to 10; for this first
            // record, 2 + 2 + 1 + 3 + 1 + 1 = 10. The arrays passed with 0 all start with a width
            // of 2 or more, and the arrays passed with 1 all start with 1.
            allPatterns.add3(new PatternRecord(1, 0, new int[]{2, 2, 1, 3, 1, 1}));
            allPatterns.add3(new PatternRecord(1, 1, new int[]{1, 1, 2, 2, 3, 1}));
            allPatterns.add3(new PatternRecord(2, 0, new int[]{3, 1, 1, 3, 1, 1}));
            allPatterns.add3(new PatternRecord(2, 1, new int[]{1, 2, 1, 2, 3, 1}));
            allPatterns.add3(new PatternRecord(3, 0, new int[]{3, 1, 2, 2, 1, 1}));
            allPatterns.add3(new PatternRecord(3, 1, new int[]{1, 2, 2, 1, 3, 1}));
            allPatterns.add3(new PatternRecord(4, 0, new int[]{2, 2, 2, 2, 1, 1}));
            allPatterns.add3(new PatternRecord(4, 1, new int[]{1, 3, 1, 1, 3, 1}));
            allPatterns.add3(new PatternRecord(5, 0, new int[]{2, 1, 3, 2, 1, 1}));
            allPatterns.add3(new PatternRecord(5, 1, new int[]{1, 3, 1, 2, 2, 1}));
            allPatterns.add3(new PatternRecord(6, 0, new int[]{2, 1, 4, 1, 1, 1}));
            allPatterns.add3(new PatternRecord(6, 1, new int[]{1, 3, 2, 1, 2, 1}));
            allPatterns.add3(new PatternRecord(7, 0, new int[]{2, 2, 3, 1, 1, 1}));
            allPatterns.add3(new PatternRecord(7, 1, new int[]{1, 4, 1, 1, 2, 1}));
            // Record 8 with second value 0, {3, 1, 3, 1, 1, 1}, sums to 10 like its neighbours.
            // Its first width, 3, keeps it within the 2-or-more rule for records built with 0.
            allPatterns.add3(new PatternRecord(8, 0, new int[]{3, 1, 3, 1, 1, 1}));
            allPatterns.add3(new PatternRecord(8, 1, new int[]{1, 4, 1, 2, 1, 1}));
            allPatterns.add3(new PatternRecord(9, 0, new int[]{3, 2, 2, 1, 1, 1}));
            allPatterns.add3(new PatternRecord(9, 1, new int[]{1, 4, 2, 1, 1, 1}));
            allPatterns.add3(new PatternRecord(10, 0, new int[]{4, 1, 2, 1, 1, 1}));
            allPatterns.add3(new PatternRecord(10, 1, new int[]{1, 3, 3, 1, 1, 1}));
            allPatterns.add3(new PatternRecord(11, 0, new int[]{4, 2, 1, 1, 1, 1}));
            allPatterns.add3(new PatternRecord(11, 1, new int[]{1, 3, 2, 2, 1, 1}));
            allPatterns.add3(new PatternRecord(12, 0, new int[]{3, 3, 1, 1, 1, 1}));
            allPatterns.add3(new PatternRecord(12, 1, new int[]{1, 3, 1, 3, 1, 1}));
            allPatterns.add3(new PatternRecord(13, 0, new int[]{2, 4, 1, 1, 1, 1}));
            allPatterns.add3(new PatternRecord(13, 1, new int[]{1, 2, 2, 3, 1, 1}));
            allPatterns.add3(new PatternRecord(14, 0, new int[]{2, 3, 2, 1, 1, 1}));
            allPatterns.add3(new PatternRecord(14, 1, new int[]{1, 2, 3, 2, 1, 1}));
            allPatterns.add3(new PatternRecord(15, 0, new int[]{2, 3, 1, 2, 1, 1}));
            allPatterns.add3(new PatternRecord(15, 1, new int[]{1, 2, 4, 1, 1, 1}));
            allPatterns.add3(new PatternRecord(16, 0, new int[]{3, 2, 1, 2, 1, 1}));
            // Across all 104 arrays the widths range from 1 to 5, and 5 occurs only here, in
            // record 16 with second value 1: {1, 1, 5, 1, 1, 1}, still totalling 10.
            allPatterns.add3(new PatternRecord(16, 1, new int[]{1, 1, 5, 1, 1, 1}));
            allPatterns.add3(new PatternRecord(17, 0, new int[]{4, 1, 1, 2, 1, 1}));
            allPatterns.add3(new PatternRecord(17, 1, new int[]{1, 1, 4, 2, 1, 1}));
            allPatterns.add3(new PatternRecord(18, 0, new int[]{4, 1, 1, 1, 2, 1}));
            allPatterns.add3(new PatternRecord(18, 1, new int[]{1, 1, 4, 1, 2, 1}));
            allPatterns.add3(new PatternRecord(19, 0, new int[]{4, 1, 1, 1, 1, 2}));
            allPatterns.add3(new PatternRecord(19, 1, new int[]{1, 2, 3, 1, 2, 1}));
            allPatterns.add3(new PatternRecord(20, 0, new int[]{3, 2, 1, 1, 1, 2}));
            allPatterns.add3(new PatternRecord(20, 1, new int[]{1, 2, 3, 1, 1, 2}));
            allPatterns.add3(new PatternRecord(21, 0, new int[]{3, 1, 2, 1, 1, 2}));
            allPatterns.add3(new PatternRecord(21, 1, new int[]{1, 2, 2, 2, 1, 2}));
            allPatterns.add3(new PatternRecord(22, 0, new int[]{3, 1, 1, 2, 1, 2}));
            allPatterns.add3(new PatternRecord(22, 1, new int[]{1, 2, 2, 2, 2, 1}));
            allPatterns.add3(new PatternRecord(23, 0, new int[]{3, 1, 1, 2, 2, 1}));
            allPatterns.add3(new PatternRecord(23, 1, new int[]{1, 2, 1, 3, 2, 1}));
            allPatterns.add3(new PatternRecord(24, 0, new int[]{3, 1, 1, 1, 3, 1}));
            allPatterns.add3(new PatternRecord(24, 1, new int[]{1, 2, 1, 4, 1, 1}));
            allPatterns.add3(new PatternRecord(25, 0, new int[]{3, 1, 1, 1, 2, 2}));
            allPatterns.add3(new PatternRecord(25, 1, new int[]{1, 1, 2, 4, 1, 1}));
            // Record 26 with second value 0 ends in a width of 3: 3 + 1 + 1 + 1 + 1 + 3 = 10. A
            // large last width is allowed, since only the total stays fixed.
            allPatterns.add3(new PatternRecord(26, 0, new int[]{3, 1, 1, 1, 1, 3}));
            allPatterns.add3(new PatternRecord(26, 1, new int[]{1, 1, 3, 3, 1, 1}));
            allPatterns.add3(new PatternRecord(27, 0, new int[]{2, 2, 1, 1, 1, 3}));
            allPatterns.add3(new PatternRecord(27, 1, new int[]{1, 1, 3, 2, 2, 1}));
            allPatterns.add3(new PatternRecord(28, 0, new int[]{2, 2, 1, 1, 2, 2}));
            allPatterns.add3(new PatternRecord(28, 1, new int[]{1, 1, 3, 2, 1, 2}));
            allPatterns.add3(new PatternRecord(29, 0, new int[]{2, 2, 1, 1, 3, 1}));
            allPatterns.add3(new PatternRecord(29, 1, new int[]{1, 1, 3, 1, 2, 2}));
            allPatterns.add3(new PatternRecord(30, 0, new int[]{2, 2, 1, 2, 2, 1}));
            allPatterns.add3(new PatternRecord(30, 1, new int[]{1, 2, 2, 1, 2, 2}));
            allPatterns.add3(new PatternRecord(31, 0, new int[]{2, 2, 2, 1, 2, 1}));
            allPatterns.add3(new PatternRecord(31, 1, new int[]{1, 3, 1, 1, 2, 2}));
            allPatterns.add3(new PatternRecord(32, 0, new int[]{3, 1, 2, 1, 2, 1}));
            allPatterns.add3(new PatternRecord(32, 1, new int[]{1, 3, 1, 1, 1, 3}));
            allPatterns.add3(new PatternRecord(33, 0, new int[]{3, 2, 1, 1, 2, 1}));
            allPatterns.add3(new PatternRecord(33, 1, new int[]{1, 2, 2, 1, 1, 3}));
            allPatterns.add3(new PatternRecord(34, 0, new int[]{2, 3, 1, 1, 2, 1}));
            allPatterns.add3(new PatternRecord(34, 1, new int[]{1, 1, 3, 1, 1, 3}));
            allPatterns.add3(new PatternRecord(35, 0, new int[]{2, 3, 1, 1, 1, 2}));
            allPatterns.add3(new PatternRecord(35, 1, new int[]{1, 1, 2, 2, 1, 3}));
            allPatterns.add3(new PatternRecord(36, 0, new int[]{2, 2, 2, 1, 1, 2}));
            allPatterns.add3(new PatternRecord(36, 1, new int[]{1, 1, 2, 2, 2, 2}));
            allPatterns.add3(new PatternRecord(37, 0, new int[]{2, 1, 3, 1, 1, 2}));
            allPatterns.add3(new PatternRecord(37, 1, new int[]{1, 1, 2, 3, 1, 2}));
            allPatterns.add3(new PatternRecord(38, 0, new int[]{2, 1, 2, 2, 1, 2}));
            allPatterns.add3(new PatternRecord(38, 1, new int[]{1, 1, 2, 3, 2, 1}));
            allPatterns.add3(new PatternRecord(39, 0, new int[]{2, 1, 2, 2, 2, 1}));
            allPatterns.add3(new PatternRecord(39, 1, new int[]{1, 1, 1, 4, 2, 1}));
            allPatterns.add3(new PatternRecord(40, 0, new int[]{2, 1, 2, 1, 3, 1}));
            allPatterns.add3(new PatternRecord(40, 1, new int[]{1, 1, 1, 3, 3, 1}));
            allPatterns.add3(new PatternRecord(41, 0, new int[]{2, 1, 2, 1, 2, 2}));
            allPatterns.add3(new PatternRecord(41, 1, new int[]{1, 1, 1, 3, 2, 2}));
            allPatterns.add3(new PatternRecord(42, 0, new int[]{2, 1, 2, 1, 1, 3}));
            allPatterns.add3(new PatternRecord(42, 1, new int[]{1, 1, 1, 2, 3, 2}));
            allPatterns.add3(new PatternRecord(43, 0, new int[]{2, 1, 1, 2, 1, 3}));
            allPatterns.add3(new PatternRecord(43, 1, new int[]{1, 1, 1, 2, 2, 3}));
            allPatterns.add3(new PatternRecord(44, 0, new int[]{2, 1, 1, 1, 2, 3}));
            allPatterns.add3(new PatternRecord(44, 1, new int[]{1, 1, 1, 1, 3, 3}));
            allPatterns.add3(new PatternRecord(45, 0, new int[]{2, 1, 1, 1, 3, 2}));
            // Record 45 with second value 1, {1, 1, 1, 1, 2, 4}, puts all its spare width at the
            // end: 1 + 1 + 1 + 1 + 2 + 4 = 10.
            allPatterns.add3(new PatternRecord(45, 1, new int[]{1, 1, 1, 1, 2, 4}));
            allPatterns.add3(new PatternRecord(46, 0, new int[]{2, 1, 1, 1, 4, 1}));
            allPatterns.add3(new PatternRecord(46, 1, new int[]{1, 1, 1, 2, 1, 4}));
            allPatterns.add3(new PatternRecord(47, 0, new int[]{2, 1, 1, 2, 3, 1}));
            allPatterns.add3(new PatternRecord(47, 1, new int[]{1, 1, 2, 1, 1, 4}));
            allPatterns.add3(new PatternRecord(48, 0, new int[]{2, 1, 1, 2, 2, 2}));
            allPatterns.add3(new PatternRecord(48, 1, new int[]{1, 2, 1, 1, 1, 4}));
            allPatterns.add3(new PatternRecord(49, 0, new int[]{2, 1, 1, 3, 1, 2}));
            allPatterns.add3(new PatternRecord(49, 1, new int[]{1, 2, 1, 1, 2, 3}));
            allPatterns.add3(new PatternRecord(50, 0, new int[]{2, 1, 1, 3, 2, 1}));
            allPatterns.add3(new PatternRecord(50, 1, new int[]{1, 2, 1, 1, 3, 2}));
            allPatterns.add3(new PatternRecord(51, 0, new int[]{2, 1, 1, 4, 1, 1}));
            allPatterns.add3(new PatternRecord(51, 1, new int[]{1, 1, 2, 1, 3, 2}));
            allPatterns.add3(new PatternRecord(52, 0, new int[]{2, 1, 2, 3, 1, 1}));
            // The last pair, number 52. After this the master index holds 104 records and is not
            // added to again.
            allPatterns.add3(new PatternRecord(52, 1, new int[]{1, 1, 2, 1, 4, 1}));

            // Both sublists are created only after allPatterns is complete, so the loop below sees
            // all 104 records.
            cluster0Patterns = new PatternIndex();
            cluster1Patterns = new PatternIndex();

            // Split the patterns by their cluster number.
            for (PatternRecord p : allPatterns) {
                // Each record goes to at most one sublist. A record whose getCluster() is neither
                // 0 nor 1 would stay only in allPatterns. Each sublist keeps allPatterns' order,
                // because the loop walks the master index once from the start.
                if (p.getCluster() == 0) {
                    cluster0Patterns.add3(p);
                } else if (p.getCluster() == 1) {
                    cluster1Patterns.add3(p);
                }
            }

        }
    }

	/**
	 * Owns the three 929-entry PatternTable objects. Each table has one driver: initClusters fills
	 * cluster0, buildPatternTables fills table, and build fills table2. Each driver first assigns
	 * a fresh table to its field, then calls ten fill methods that each append one hundred
	 * consecutive numbers, except the last, which appends 29. The drivers are independent of each
	 * other, but every fill method needs its driver to have assigned the field first.
	 */
	private static class PatternLoader
	{
		/**
		 * Every entry here is created with 0 as its second constructor value.
		 */
		public PatternTable cluster0;
		/**
		 * Every entry here is created with 3 as its second constructor value.
		 */
		public PatternTable table;
		/**
		 * Every entry here is created with 6 as its second constructor value, written as
		 * SMALL_LIMIT or as the literal 6.
		 */
		public PatternTable table2;

		public PatternLoader()
		{
			// These explicit nulls match the fields' default values. Each field gets its real
			// table from the driver that runs next.
			cluster0 = null;
			table = null;
			table2 = null;
			// The three drivers write separate fields, so their order here does not change any
			// table's contents; swapping them only changes which table is built first.
			initClusters();
			buildPatternTables();
			build();
		}

		private void initClusters()
		{
			// Creates cluster0 before anything writes to it. Every fill method below dereferences
			// cluster0, so calling one of them before this line would throw NullPointerException.
			cluster0 = new PatternTable();
			// The ten calls run in ascending order of entry number: 0–99, 100–199, and so on up to
			// 900–928. Entries therefore reach the table in numeric order, and each number appears
			// in this table once.
			fillCluster0();
			// addPatterns stores through addEntry, fillCluster0 through addPattern, and the eight
			// later blocks through add. All ten build their entries the same way: a number, the
			// tag 0 and a fresh eight-element array.
			addPatterns();
			appendPatterns();
			populateCluster0();
			loadPatterns3();
			populateCluster();
			loadPatterns4();
			populate2();
			loadPrimaryPatterns();
			// The last block, 900 to 928, brings cluster0 to 929 entries.
			loadSecondaryPatterns();
		}

		// Cluster 0 codeword patterns: eight bar/space widths, 17 modules in total.
		private void fillCluster0()
		{
			// Entry 0: 3 + 1 + 1 + 1 + 1 + 1 + 3 + 6 = 17. The next two rows show the stepping
			// rule used throughout these tables: the first and seventh widths each rise by one
			// while the eighth drops by two, giving {4,1,1,1,1,1,4,4} and {5,1,1,1,1,1,5,2}, so
			// the total stays at 17.
			cluster0.addPattern(new PatternEntry(0, 0, new int[] { 3, 1, 1, 1, 1, 1, 3, 6 }));
			cluster0.addPattern(new PatternEntry(1, 0, new int[] { 4, 1, 1, 1, 1, 1, 4, 4 }));
			cluster0.addPattern(new PatternEntry(2, 0, new int[] { 5, 1, 1, 1, 1, 1, 5, 2 }));
			// The sixth width becomes 2 here, so the eighth starts one lower, at 5: 3 + 1 + 1 + 1
			// + 1 + 2 + 3 + 5 = 17. Entries 4 and 5 then apply the same first-and-seventh-up,
			// eighth-down step.
			cluster0.addPattern(new PatternEntry(3, 0, new int[] { 3, 1, 1, 1, 1, 2, 3, 5 }));
			cluster0.addPattern(new PatternEntry(4, 0, new int[] { 4, 1, 1, 1, 1, 2, 4, 3 }));
			cluster0.addPattern(new PatternEntry(5, 0, new int[] { 5, 1, 1, 1, 1, 2, 5, 1 }));
			cluster0.addPattern(new PatternEntry(6, 0, new int[] { 2, 1, 1, 1, 1, 3, 2, 6 }));
			cluster0.addPattern(new PatternEntry(7, 0, new int[] { 3, 1, 1, 1, 1, 3, 3, 4 }));
			cluster0.addPattern(new PatternEntry(8, 0, new int[] { 2, 1, 1, 1, 1, 4, 2, 5 }));
			// Entries 9 and 11 start at the minimum first width of 1 and push the space into the
			// sixth element: 1 + 1 + 1 + 1 + 1 + 5 + 1 + 6 = 17, and 1 + 1 + 1 + 1 + 1 + 6 + 1 + 5
			// = 17.
			cluster0.addPattern(new PatternEntry(9, 0, new int[] { 1, 1, 1, 1, 1, 5, 1, 6 }));
			cluster0.addPattern(new PatternEntry(10, 0, new int[] { 2, 1, 1, 1, 1, 5, 2, 4 }));
			cluster0.addPattern(new PatternEntry(11, 0, new int[] { 1, 1, 1, 1, 1, 6, 1, 5 }));
			// From entry 12 the fifth width becomes 2 and the cycle over the sixth width starts
			// again. Entries 12, 13 and 14 step as {2,…,3,6}, {3,…,4,4}, {4,…,5,2}, each totalling
			// 17.
			cluster0.addPattern(new PatternEntry(12, 0, new int[] { 2, 1, 1, 1, 2, 1, 3, 6 }));
			cluster0.addPattern(new PatternEntry(13, 0, new int[] { 3, 1, 1, 1, 2, 1, 4, 4 }));
			cluster0.addPattern(new PatternEntry(14, 0, new int[] { 4, 1, 1, 1, 2, 1, 5, 2 }));
			cluster0.addPattern(new PatternEntry(15, 0, new int[] { 2, 1, 1, 1, 2, 2, 3, 5 }));
			cluster0.addPattern(new PatternEntry(16, 0, new int[] { 3, 1, 1, 1, 2, 2, 4, 3 }));
			cluster0.addPattern(new PatternEntry(17, 0, new int[] { 4, 1, 1, 1, 2, 2, 5, 1 }));
			cluster0.addPattern(new PatternEntry(18, 0, new int[] { 1, 1, 1, 1, 2, 3, 2, 6 }));
			cluster0.addPattern(new PatternEntry(19, 0, new int[] { 2, 1, 1, 1, 2, 3, 3, 4 }));
			cluster0.addPattern(new PatternEntry(20, 0, new int[] { 1, 1, 1, 1, 2, 4, 2, 5 }));
			// Entry 21 moves to a fifth width of 3: 1 + 1 + 1 + 1 + 3 + 1 + 3 + 6 = 17.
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
			// Entry 34, {5,1,1,1,6,1,1,1}, ends the run in which the second, third and fourth
			// widths are all 1; it still totals 17. Entries are ordered by number, not by shape,
			// so a row can look unlike its neighbours.
			cluster0.addPattern(new PatternEntry(34, 0, new int[] { 5, 1, 1, 1, 6, 1, 1, 1 }));
			// From entry 35 through entry 70 the fourth width is 2. Example: 3 + 1 + 1 + 2 + 1 + 1
			// + 3 + 5 = 17, one less in the eighth width than entry 0, to make room for the larger
			// fourth.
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
			// Entry 52, {1,1,1,2,2,2,2,6}, has five elements of 2 or less and a final 6, for a
			// total of 17.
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
			// From entry 71 the fourth width is 3, and it stays 3 through entry 99. Here 2 + 1 + 1
			// + 3 + 1 + 1 + 2 + 6 = 17.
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
			// Entry 83, {1,1,1,3,1,6,1,3}, reaches the largest width seen in this block, 6, in the
			// sixth position: 1 + 1 + 1 + 3 + 1 + 6 + 1 + 3 = 17.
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
			// Entry 99: 1 + 1 + 1 + 3 + 4 + 1 + 4 + 2 = 17. addPatterns continues the sequence at
			// 100 with a fourth width of 4.
			cluster0.addPattern(new PatternEntry(99, 0, new int[] { 1, 1, 1, 3, 4, 1, 4, 2 }));
		}

        /**
         * Appends entries 100 to 199 to cluster0 with the tag 0, through addEntry. The fourth
         * width keeps climbing: 4 for entries 100–123, 5 for 124–137 and 6 for 138–142. From entry
         * 143 the second width becomes 2 and the fourth falls back to 1.
         */
        private void addPatterns() {
            // Entry 100: 2 + 1 + 1 + 4 + 1 + 1 + 2 + 5 = 17. Entries 101 and 102 apply the usual
            // step, giving {3,…,3,3} and {4,…,4,1}.
            cluster0.addEntry(new PatternEntry(100, 0, new int[]{2, 1, 1, 4, 1, 1, 2, 5}));
            cluster0.addEntry(new PatternEntry(101, 0, new int[]{3, 1, 1, 4, 1, 1, 3, 3}));
            cluster0.addEntry(new PatternEntry(102, 0, new int[]{4, 1, 1, 4, 1, 1, 4, 1}));
            cluster0.addEntry(new PatternEntry(103, 0, new int[]{1, 1, 1, 4, 1, 2, 1, 6}));
            cluster0.addEntry(new PatternEntry(104, 0, new int[]{2, 1, 1, 4, 1, 2, 2, 4}));
            cluster0.addEntry(new PatternEntry(105, 0, new int[]{3, 1, 1, 4, 1, 2, 3, 2}));
            cluster0.addEntry(new PatternEntry(106, 0, new int[]{1, 1, 1, 4, 1, 3, 1, 5}));
            cluster0.addEntry(new PatternEntry(107, 0, new int[]{2, 1, 1, 4, 1, 3, 2, 3}));
            cluster0.addEntry(new PatternEntry(108, 0, new int[]{3, 1, 1, 4, 1, 3, 3, 1}));
            cluster0.addEntry(new PatternEntry(109, 0, new int[]{1, 1, 1, 4, 1, 4, 1, 4}));
            cluster0.addEntry(new PatternEntry(110, 0, new int[]{2, 1, 1, 4, 1, 4, 2, 2}));
            cluster0.addEntry(new PatternEntry(111, 0, new int[]{1, 1, 1, 4, 1, 5, 1, 3}));
            cluster0.addEntry(new PatternEntry(112, 0, new int[]{2, 1, 1, 4, 1, 5, 2, 1}));
            cluster0.addEntry(new PatternEntry(113, 0, new int[]{1, 1, 1, 4, 2, 1, 2, 5}));
            cluster0.addEntry(new PatternEntry(114, 0, new int[]{2, 1, 1, 4, 2, 1, 3, 3}));
            cluster0.addEntry(new PatternEntry(115, 0, new int[]{3, 1, 1, 4, 2, 1, 4, 1}));
            cluster0.addEntry(new PatternEntry(116, 0, new int[]{1, 1, 1, 4, 2, 2, 2, 4}));
            cluster0.addEntry(new PatternEntry(117, 0, new int[]{2, 1, 1, 4, 2, 2, 3, 2}));
            cluster0.addEntry(new PatternEntry(118, 0, new int[]{1, 1, 1, 4, 2, 3, 2, 3}));
            cluster0.addEntry(new PatternEntry(119, 0, new int[]{2, 1, 1, 4, 2, 3, 3, 1}));
            cluster0.addEntry(new PatternEntry(120, 0, new int[]{1, 1, 1, 4, 2, 4, 2, 2}));
            cluster0.addEntry(new PatternEntry(121, 0, new int[]{1, 1, 1, 4, 2, 5, 2, 1}));
            cluster0.addEntry(new PatternEntry(122, 0, new int[]{2, 1, 1, 4, 3, 1, 4, 1}));
            cluster0.addEntry(new PatternEntry(123, 0, new int[]{1, 1, 1, 4, 3, 3, 3, 1}));
            // Entry 124 begins the run with a fourth width of 5: 1 + 1 + 1 + 5 + 1 + 1 + 1 + 6 =
            // 17.
            cluster0.addEntry(new PatternEntry(124, 0, new int[]{1, 1, 1, 5, 1, 1, 1, 6}));
            cluster0.addEntry(new PatternEntry(125, 0, new int[]{2, 1, 1, 5, 1, 1, 2, 4}));
            cluster0.addEntry(new PatternEntry(126, 0, new int[]{3, 1, 1, 5, 1, 1, 3, 2}));
            cluster0.addEntry(new PatternEntry(127, 0, new int[]{1, 1, 1, 5, 1, 2, 1, 5}));
            cluster0.addEntry(new PatternEntry(128, 0, new int[]{2, 1, 1, 5, 1, 2, 2, 3}));
            cluster0.addEntry(new PatternEntry(129, 0, new int[]{3, 1, 1, 5, 1, 2, 3, 1}));
            cluster0.addEntry(new PatternEntry(130, 0, new int[]{1, 1, 1, 5, 1, 3, 1, 4}));
            cluster0.addEntry(new PatternEntry(131, 0, new int[]{2, 1, 1, 5, 1, 3, 2, 2}));
            cluster0.addEntry(new PatternEntry(132, 0, new int[]{1, 1, 1, 5, 1, 4, 1, 3}));
            cluster0.addEntry(new PatternEntry(133, 0, new int[]{2, 1, 1, 5, 1, 4, 2, 1}));
            cluster0.addEntry(new PatternEntry(134, 0, new int[]{1, 1, 1, 5, 1, 5, 1, 2}));
            cluster0.addEntry(new PatternEntry(135, 0, new int[]{1, 1, 1, 5, 2, 1, 2, 4}));
            cluster0.addEntry(new PatternEntry(136, 0, new int[]{1, 1, 1, 5, 2, 2, 2, 3}));
            cluster0.addEntry(new PatternEntry(137, 0, new int[]{1, 1, 1, 5, 2, 3, 2, 2}));
            // Entry 138 begins the short run with a fourth width of 6: 1 + 1 + 1 + 6 + 1 + 1 + 1 +
            // 5 = 17. The run holds five entries, 138 to 142.
            cluster0.addEntry(new PatternEntry(138, 0, new int[]{1, 1, 1, 6, 1, 1, 1, 5}));
            cluster0.addEntry(new PatternEntry(139, 0, new int[]{3, 1, 1, 6, 1, 1, 3, 1}));
            cluster0.addEntry(new PatternEntry(140, 0, new int[]{2, 1, 1, 6, 1, 2, 2, 2}));
            cluster0.addEntry(new PatternEntry(141, 0, new int[]{2, 1, 1, 6, 1, 3, 2, 1}));
            cluster0.addEntry(new PatternEntry(142, 0, new int[]{1, 1, 1, 6, 1, 5, 1, 1}));
            // From entry 143 the second width is 2. Entries 143, 144 and 145 step as {3,2,…,3,5},
            // {4,2,…,4,3}, {5,2,…,5,1}, each totalling 17.
            cluster0.addEntry(new PatternEntry(143, 0, new int[]{3, 2, 1, 1, 1, 1, 3, 5}));
            cluster0.addEntry(new PatternEntry(144, 0, new int[]{4, 2, 1, 1, 1, 1, 4, 3}));
            cluster0.addEntry(new PatternEntry(145, 0, new int[]{5, 2, 1, 1, 1, 1, 5, 1}));
            cluster0.addEntry(new PatternEntry(146, 0, new int[]{2, 2, 1, 1, 1, 2, 2, 6}));
            cluster0.addEntry(new PatternEntry(147, 0, new int[]{3, 2, 1, 1, 1, 2, 3, 4}));
            cluster0.addEntry(new PatternEntry(148, 0, new int[]{4, 2, 1, 1, 1, 2, 4, 2}));
            cluster0.addEntry(new PatternEntry(149, 0, new int[]{2, 2, 1, 1, 1, 3, 2, 5}));
            cluster0.addEntry(new PatternEntry(150, 0, new int[]{3, 2, 1, 1, 1, 3, 3, 3}));
            cluster0.addEntry(new PatternEntry(151, 0, new int[]{4, 2, 1, 1, 1, 3, 4, 1}));
            cluster0.addEntry(new PatternEntry(152, 0, new int[]{1, 2, 1, 1, 1, 4, 1, 6}));
            cluster0.addEntry(new PatternEntry(153, 0, new int[]{2, 2, 1, 1, 1, 4, 2, 4}));
            cluster0.addEntry(new PatternEntry(154, 0, new int[]{1, 2, 1, 1, 1, 5, 1, 5}));
            cluster0.addEntry(new PatternEntry(155, 0, new int[]{2, 2, 1, 1, 2, 1, 3, 5}));
            cluster0.addEntry(new PatternEntry(156, 0, new int[]{3, 2, 1, 1, 2, 1, 4, 3}));
            cluster0.addEntry(new PatternEntry(157, 0, new int[]{4, 2, 1, 1, 2, 1, 5, 1}));
            cluster0.addEntry(new PatternEntry(158, 0, new int[]{1, 2, 1, 1, 2, 2, 2, 6}));
            cluster0.addEntry(new PatternEntry(159, 0, new int[]{2, 2, 1, 1, 2, 2, 3, 4}));
            cluster0.addEntry(new PatternEntry(160, 0, new int[]{3, 2, 1, 1, 2, 2, 4, 2}));
            cluster0.addEntry(new PatternEntry(161, 0, new int[]{1, 2, 1, 1, 2, 3, 2, 5}));
            cluster0.addEntry(new PatternEntry(162, 0, new int[]{2, 2, 1, 1, 2, 3, 3, 3}));
            cluster0.addEntry(new PatternEntry(163, 0, new int[]{1, 2, 1, 1, 2, 4, 2, 4}));
            cluster0.addEntry(new PatternEntry(164, 0, new int[]{1, 2, 1, 1, 2, 5, 2, 3}));
            cluster0.addEntry(new PatternEntry(165, 0, new int[]{1, 2, 1, 1, 3, 1, 3, 5}));
            cluster0.addEntry(new PatternEntry(166, 0, new int[]{2, 2, 1, 1, 3, 1, 4, 3}));
            cluster0.addEntry(new PatternEntry(167, 0, new int[]{3, 2, 1, 1, 3, 1, 5, 1}));
            cluster0.addEntry(new PatternEntry(168, 0, new int[]{1, 2, 1, 1, 3, 2, 3, 4}));
            cluster0.addEntry(new PatternEntry(169, 0, new int[]{2, 2, 1, 1, 3, 2, 4, 2}));
            cluster0.addEntry(new PatternEntry(170, 0, new int[]{1, 2, 1, 1, 3, 3, 3, 3}));
            cluster0.addEntry(new PatternEntry(171, 0, new int[]{1, 2, 1, 1, 3, 4, 3, 2}));
            cluster0.addEntry(new PatternEntry(172, 0, new int[]{1, 2, 1, 1, 4, 1, 4, 3}));
            cluster0.addEntry(new PatternEntry(173, 0, new int[]{2, 2, 1, 1, 4, 1, 5, 1}));
            cluster0.addEntry(new PatternEntry(174, 0, new int[]{1, 2, 1, 1, 4, 2, 4, 2}));
            cluster0.addEntry(new PatternEntry(175, 0, new int[]{1, 2, 1, 1, 5, 1, 5, 1}));
            // Entry 176 switches to a second width of 1 and a third width of 2: 3 + 1 + 2 + 1 + 1
            // + 1 + 2 + 6 = 17. Entries 177 and 178 step to {4,…,3,4} and {5,…,4,2}.
            cluster0.addEntry(new PatternEntry(176, 0, new int[]{3, 1, 2, 1, 1, 1, 2, 6}));
            cluster0.addEntry(new PatternEntry(177, 0, new int[]{4, 1, 2, 1, 1, 1, 3, 4}));
            cluster0.addEntry(new PatternEntry(178, 0, new int[]{5, 1, 2, 1, 1, 1, 4, 2}));
            cluster0.addEntry(new PatternEntry(179, 0, new int[]{3, 1, 2, 1, 1, 2, 2, 5}));
            cluster0.addEntry(new PatternEntry(180, 0, new int[]{4, 1, 2, 1, 1, 2, 3, 3}));
            cluster0.addEntry(new PatternEntry(181, 0, new int[]{5, 1, 2, 1, 1, 2, 4, 1}));
            cluster0.addEntry(new PatternEntry(182, 0, new int[]{2, 1, 2, 1, 1, 3, 1, 6}));
            cluster0.addEntry(new PatternEntry(183, 0, new int[]{3, 1, 2, 1, 1, 3, 2, 4}));
            cluster0.addEntry(new PatternEntry(184, 0, new int[]{4, 1, 2, 1, 1, 3, 3, 2}));
            cluster0.addEntry(new PatternEntry(185, 0, new int[]{2, 1, 2, 1, 1, 4, 1, 5}));
            cluster0.addEntry(new PatternEntry(186, 0, new int[]{3, 1, 2, 1, 1, 4, 2, 3}));
            cluster0.addEntry(new PatternEntry(187, 0, new int[]{4, 1, 2, 1, 1, 4, 3, 1}));
            cluster0.addEntry(new PatternEntry(188, 0, new int[]{2, 1, 2, 1, 1, 5, 1, 4}));
            cluster0.addEntry(new PatternEntry(189, 0, new int[]{3, 1, 2, 1, 1, 5, 2, 2}));
            cluster0.addEntry(new PatternEntry(190, 0, new int[]{2, 2, 1, 2, 1, 1, 2, 6}));
            cluster0.addEntry(new PatternEntry(191, 0, new int[]{3, 2, 1, 2, 1, 1, 3, 4}));
            cluster0.addEntry(new PatternEntry(192, 0, new int[]{4, 2, 1, 2, 1, 1, 4, 2}));
            // Entries 190 to 199 alternate between two shapes, one starting {x,2,1,2,…} and one
            // starting {x,1,2,1,…}. Entry 193 is 2 + 1 + 2 + 1 + 2 + 1 + 2 + 6 = 17.
            cluster0.addEntry(new PatternEntry(193, 0, new int[]{2, 1, 2, 1, 2, 1, 2, 6}));
            cluster0.addEntry(new PatternEntry(194, 0, new int[]{2, 2, 1, 2, 1, 2, 2, 5}));
            cluster0.addEntry(new PatternEntry(195, 0, new int[]{3, 2, 1, 2, 1, 2, 3, 3}));
            cluster0.addEntry(new PatternEntry(196, 0, new int[]{4, 2, 1, 2, 1, 2, 4, 1}));
            cluster0.addEntry(new PatternEntry(197, 0, new int[]{2, 1, 2, 1, 2, 2, 2, 5}));
            cluster0.addEntry(new PatternEntry(198, 0, new int[]{3, 1, 2, 1, 2, 2, 3, 3}));
            // Entry 199: 4 + 1 + 2 + 1 + 2 + 2 + 4 + 1 = 17. This closes the second hundred, and
            // appendPatterns continues at 200.
            cluster0.addEntry(new PatternEntry(199, 0, new int[]{4, 1, 2, 1, 2, 2, 4, 1}));
        }

        // Registers the bar/space width patterns for values 200 to 299.
        private void appendPatterns() {
            // Appends to cluster0 through add with the tag 0. The blank lines split entries 200 to
            // 231 into pairs, but the pairs have no separate meaning; numbering simply continues.
            // Entry 200: 1 + 1 + 2 + 1 + 2 + 3 + 1 + 6 = 17. Entry 201: 1 + 2 + 1 + 2 + 1 + 4 + 1
            // + 5 = 17.
            cluster0.add(new PatternEntry(200, 0, new int[]{1, 1, 2, 1, 2, 3, 1, 6}));
            cluster0.add(new PatternEntry(201, 0, new int[]{1, 2, 1, 2, 1, 4, 1, 5}));

            cluster0.add(new PatternEntry(202, 0, new int[]{2, 2, 1, 2, 1, 4, 2, 3}));
            cluster0.add(new PatternEntry(203, 0, new int[]{3, 2, 1, 2, 1, 4, 3, 1}));

            cluster0.add(new PatternEntry(204, 0, new int[]{1, 1, 2, 1, 2, 4, 1, 5}));
            cluster0.add(new PatternEntry(205, 0, new int[]{2, 1, 2, 1, 2, 4, 2, 3}));

            cluster0.add(new PatternEntry(206, 0, new int[]{1, 1, 2, 1, 2, 5, 1, 4}));
            cluster0.add(new PatternEntry(207, 0, new int[]{1, 2, 1, 2, 2, 1, 2, 6}));

            cluster0.add(new PatternEntry(208, 0, new int[]{2, 2, 1, 2, 2, 1, 3, 4}));
            cluster0.add(new PatternEntry(209, 0, new int[]{3, 2, 1, 2, 2, 1, 4, 2}));

            // Entry 210, {1,1,2,1,3,1,2,6}, sits between rows of the {x,2,1,2,…} shape. The two
            // shapes keep interleaving through entry 231.
            cluster0.add(new PatternEntry(210, 0, new int[]{1, 1, 2, 1, 3, 1, 2, 6}));
            cluster0.add(new PatternEntry(211, 0, new int[]{1, 2, 1, 2, 2, 2, 2, 5}));

            cluster0.add(new PatternEntry(212, 0, new int[]{2, 2, 1, 2, 2, 2, 3, 3}));
            cluster0.add(new PatternEntry(213, 0, new int[]{3, 2, 1, 2, 2, 2, 4, 1}));

            cluster0.add(new PatternEntry(214, 0, new int[]{1, 1, 2, 1, 3, 2, 2, 5}));
            cluster0.add(new PatternEntry(215, 0, new int[]{2, 1, 2, 1, 3, 2, 3, 3}));

            cluster0.add(new PatternEntry(216, 0, new int[]{3, 1, 2, 1, 3, 2, 4, 1}));
            cluster0.add(new PatternEntry(217, 0, new int[]{1, 1, 2, 1, 3, 3, 2, 4}));

            cluster0.add(new PatternEntry(218, 0, new int[]{1, 2, 1, 2, 2, 4, 2, 3}));
            cluster0.add(new PatternEntry(219, 0, new int[]{1, 1, 2, 1, 3, 4, 2, 3}));

            cluster0.add(new PatternEntry(220, 0, new int[]{1, 2, 1, 2, 3, 1, 3, 4}));
            cluster0.add(new PatternEntry(221, 0, new int[]{2, 2, 1, 2, 3, 1, 4, 2}));

            cluster0.add(new PatternEntry(222, 0, new int[]{1, 1, 2, 1, 4, 1, 3, 4}));
            cluster0.add(new PatternEntry(223, 0, new int[]{1, 2, 1, 2, 3, 2, 3, 3}));

            cluster0.add(new PatternEntry(224, 0, new int[]{2, 2, 1, 2, 3, 2, 4, 1}));
            cluster0.add(new PatternEntry(225, 0, new int[]{1, 1, 2, 1, 4, 2, 3, 3}));

            cluster0.add(new PatternEntry(226, 0, new int[]{2, 1, 2, 1, 4, 2, 4, 1}));
            cluster0.add(new PatternEntry(227, 0, new int[]{1, 1, 2, 1, 4, 3, 3, 2}));

            cluster0.add(new PatternEntry(228, 0, new int[]{1, 2, 1, 2, 4, 1, 4, 2}));
            cluster0.add(new PatternEntry(229, 0, new int[]{1, 1, 2, 1, 5, 1, 4, 2}));

            cluster0.add(new PatternEntry(230, 0, new int[]{1, 2, 1, 2, 4, 2, 4, 1}));
            cluster0.add(new PatternEntry(231, 0, new int[]{1, 1, 2, 1, 5, 2, 4, 1}));


            // From entry 232 the fourth width is 2 in both shapes: 3 + 1 + 2 + 2 + 1 + 1 + 2 + 5 =
            // 17.
            cluster0.add(new PatternEntry(232, 0, new int[]{3, 1, 2, 2, 1, 1, 2, 5}));
            cluster0.add(new PatternEntry(233, 0, new int[]{4, 1, 2, 2, 1, 1, 3, 3}));
            cluster0.add(new PatternEntry(234, 0, new int[]{5, 1, 2, 2, 1, 1, 4, 1}));
            cluster0.add(new PatternEntry(235, 0, new int[]{2, 1, 2, 2, 1, 2, 1, 6}));
            cluster0.add(new PatternEntry(236, 0, new int[]{3, 1, 2, 2, 1, 2, 2, 4}));
            cluster0.add(new PatternEntry(237, 0, new int[]{4, 1, 2, 2, 1, 2, 3, 2}));
            cluster0.add(new PatternEntry(238, 0, new int[]{2, 1, 2, 2, 1, 3, 1, 5}));
            cluster0.add(new PatternEntry(239, 0, new int[]{3, 1, 2, 2, 1, 3, 2, 3}));
            cluster0.add(new PatternEntry(240, 0, new int[]{4, 1, 2, 2, 1, 3, 3, 1}));
            cluster0.add(new PatternEntry(241, 0, new int[]{2, 1, 2, 2, 1, 4, 1, 4}));
            cluster0.add(new PatternEntry(242, 0, new int[]{3, 1, 2, 2, 1, 4, 2, 2}));
            cluster0.add(new PatternEntry(243, 0, new int[]{2, 1, 2, 2, 1, 5, 1, 3}));
            cluster0.add(new PatternEntry(244, 0, new int[]{2, 1, 2, 2, 1, 6, 1, 2}));
            cluster0.add(new PatternEntry(245, 0, new int[]{2, 2, 1, 3, 1, 1, 2, 5}));
            cluster0.add(new PatternEntry(246, 0, new int[]{3, 2, 1, 3, 1, 1, 3, 3}));
            cluster0.add(new PatternEntry(247, 0, new int[]{4, 2, 1, 3, 1, 1, 4, 1}));
            cluster0.add(new PatternEntry(248, 0, new int[]{2, 1, 2, 2, 2, 1, 2, 5}));
            cluster0.add(new PatternEntry(249, 0, new int[]{2, 2, 1, 3, 1, 2, 2, 4}));
            cluster0.add(new PatternEntry(250, 0, new int[]{3, 2, 1, 3, 1, 2, 3, 2}));
            cluster0.add(new PatternEntry(251, 0, new int[]{1, 1, 2, 2, 2, 2, 1, 6}));


            // Entry 252: 1 + 2 + 1 + 3 + 1 + 3 + 1 + 5 = 17. Rows with a fourth width of 3 now
            // alternate with rows whose fourth width is 2.
            cluster0.add(new PatternEntry(252, 0, new int[]{1, 2, 1, 3, 1, 3, 1, 5}));
            cluster0.add(new PatternEntry(253, 0, new int[]{3, 1, 2, 2, 2, 2, 3, 2}));
            cluster0.add(new PatternEntry(254, 0, new int[]{3, 2, 1, 3, 1, 3, 3, 1}));
            cluster0.add(new PatternEntry(255, 0, new int[]{1, 1, 2, 2, 2, 3, 1, 5}));
            cluster0.add(new PatternEntry(256, 0, new int[]{1, 2, 1, 3, 1, 4, 1, 4}));
            cluster0.add(new PatternEntry(257, 0, new int[]{2, 2, 1, 3, 1, 4, 2, 2}));
            cluster0.add(new PatternEntry(258, 0, new int[]{1, 1, 2, 2, 2, 4, 1, 4}));
            cluster0.add(new PatternEntry(259, 0, new int[]{2, 1, 2, 2, 2, 4, 2, 2}));
            cluster0.add(new PatternEntry(260, 0, new int[]{2, 2, 1, 3, 1, 5, 2, 1}));
            cluster0.add(new PatternEntry(261, 0, new int[]{1, 2, 1, 3, 1, 6, 1, 2}));
            cluster0.add(new PatternEntry(262, 0, new int[]{1, 2, 1, 3, 2, 1, 2, 5}));
            cluster0.add(new PatternEntry(263, 0, new int[]{2, 2, 1, 3, 2, 1, 3, 3}));
            cluster0.add(new PatternEntry(264, 0, new int[]{3, 2, 1, 3, 2, 1, 4, 1}));
            cluster0.add(new PatternEntry(265, 0, new int[]{1, 1, 2, 2, 3, 1, 2, 5}));
            cluster0.add(new PatternEntry(266, 0, new int[]{1, 2, 1, 3, 2, 2, 2, 4}));
            cluster0.add(new PatternEntry(267, 0, new int[]{2, 2, 1, 3, 2, 2, 3, 2}));
            cluster0.add(new PatternEntry(268, 0, new int[]{1, 1, 2, 2, 3, 2, 2, 4}));
            cluster0.add(new PatternEntry(269, 0, new int[]{2, 1, 2, 2, 3, 2, 3, 2}));
            cluster0.add(new PatternEntry(270, 0, new int[]{2, 2, 1, 3, 2, 3, 3, 1}));

            cluster0.add(new PatternEntry(271, 0, new int[]{1, 1, 2, 2, 3, 3, 2, 3}));
            cluster0.add(new PatternEntry(272, 0, new int[]{1, 2, 1, 3, 2, 4, 2, 2}));
            cluster0.add(new PatternEntry(273, 0, new int[]{1, 2, 1, 3, 2, 5, 2, 1}));
            cluster0.add(new PatternEntry(274, 0, new int[]{1, 2, 1, 3, 3, 1, 3, 3}));
            cluster0.add(new PatternEntry(275, 0, new int[]{2, 2, 1, 3, 3, 1, 4, 1}));
            cluster0.add(new PatternEntry(276, 0, new int[]{1, 1, 2, 2, 4, 1, 3, 3}));
            cluster0.add(new PatternEntry(277, 0, new int[]{1, 2, 1, 3, 3, 2, 3, 2}));
            cluster0.add(new PatternEntry(278, 0, new int[]{1, 1, 2, 2, 4, 2, 3, 2}));
            cluster0.add(new PatternEntry(279, 0, new int[]{1, 2, 1, 3, 3, 3, 3, 1}));
            cluster0.add(new PatternEntry(280, 0, new int[]{1, 1, 2, 2, 4, 3, 3, 1}));
            cluster0.add(new PatternEntry(281, 0, new int[]{1, 1, 2, 2, 5, 1, 4, 1}));

            // Entry 282: 2 + 1 + 2 + 3 + 1 + 1 + 1 + 6 = 17. Both shapes now move up one more step
            // in the fourth width.
            cluster0.add(new PatternEntry(282, 0, new int[]{2, 1, 2, 3, 1, 1, 1, 6}));
            cluster0.add(new PatternEntry(283, 0, new int[]{3, 1, 2, 3, 1, 1, 2, 4}));
            cluster0.add(new PatternEntry(284, 0, new int[]{4, 1, 2, 3, 1, 1, 3, 2}));
            cluster0.add(new PatternEntry(285, 0, new int[]{2, 1, 2, 3, 1, 2, 1, 5}));
            cluster0.add(new PatternEntry(286, 0, new int[]{3, 1, 2, 3, 1, 2, 2, 3}));
            cluster0.add(new PatternEntry(287, 0, new int[]{4, 1, 2, 3, 1, 2, 3, 1}));
            cluster0.add(new PatternEntry(288, 0, new int[]{2, 1, 2, 3, 1, 3, 1, 4}));
            cluster0.add(new PatternEntry(289, 0, new int[]{3, 1, 2, 3, 1, 3, 2, 2}));
            cluster0.add(new PatternEntry(290, 0, new int[]{2, 1, 2, 3, 1, 4, 1, 3}));
            cluster0.add(new PatternEntry(291, 0, new int[]{3, 1, 2, 3, 1, 4, 2, 1}));
            cluster0.add(new PatternEntry(292, 0, new int[]{2, 1, 2, 3, 1, 5, 1, 2}));
            cluster0.add(new PatternEntry(293, 0, new int[]{2, 1, 2, 3, 1, 6, 1, 1}));
            cluster0.add(new PatternEntry(294, 0, new int[]{1, 2, 1, 4, 1, 1, 1, 6}));
            cluster0.add(new PatternEntry(295, 0, new int[]{2, 2, 1, 4, 1, 1, 2, 4}));
            cluster0.add(new PatternEntry(296, 0, new int[]{3, 2, 1, 4, 1, 1, 3, 2}));
            cluster0.add(new PatternEntry(297, 0, new int[]{1, 1, 2, 3, 2, 1, 1, 6}));
            cluster0.add(new PatternEntry(298, 0, new int[]{1, 2, 1, 4, 1, 2, 1, 5}));
            // Entry 299, {2,2,1,4,1,2,2,3}, is the middle of a three-row step that spans two
            // methods: 298 is {1,…,1,5} and 300 is {3,…,3,1}. All three total 17.
            cluster0.add(new PatternEntry(299, 0, new int[]{2, 2, 1, 4, 1, 2, 2, 3}));

        }

        // Registers the bar/space width patterns for values 300 to 399.
        private void populateCluster0()
        {
            // Appends entries 300 to 399 to cluster0 through add with the tag 0. Entry 300,
            // {3,2,1,4,1,2,3,1}, finishes the step begun at 298 in appendPatterns: first and
            // seventh widths 3, eighth width 1, total 17.
            cluster0.add(new PatternEntry(300, 0, new int[] { 3, 2, 1, 4, 1, 2, 3, 1 }));
            cluster0.add(new PatternEntry(301, 0, new int[] { 1, 1, 2, 3, 2, 2, 1, 5 }));
            cluster0.add(new PatternEntry(302, 0, new int[] { 2, 1, 2, 3, 2, 2, 2, 3 }));
            cluster0.add(new PatternEntry(303, 0, new int[] { 3, 1, 2, 3, 2, 2, 3, 1 }));
            cluster0.add(new PatternEntry(304, 0, new int[] { 1, 1, 2, 3, 2, 3, 1, 4 }));
            cluster0.add(new PatternEntry(305, 0, new int[] { 1, 2, 1, 4, 1, 4, 1, 3 }));
            cluster0.add(new PatternEntry(306, 0, new int[] { 2, 2, 1, 4, 1, 4, 2, 1 }));
            cluster0.add(new PatternEntry(307, 0, new int[] { 1, 1, 2, 3, 2, 4, 1, 3 }));
            cluster0.add(new PatternEntry(308, 0, new int[] { 2, 1, 2, 3, 2, 4, 2, 1 }));
            cluster0.add(new PatternEntry(309, 0, new int[] { 1, 1, 2, 3, 2, 5, 1, 2 }));
            cluster0.add(new PatternEntry(310, 0, new int[] { 1, 2, 1, 4, 2, 1, 2, 4 }));
            cluster0.add(new PatternEntry(311, 0, new int[] { 2, 2, 1, 4, 2, 1, 3, 2 }));
            cluster0.add(new PatternEntry(312, 0, new int[] { 1, 1, 2, 3, 3, 1, 2, 4 }));
            cluster0.add(new PatternEntry(313, 0, new int[] { 1, 2, 1, 4, 2, 2, 2, 3 }));
            cluster0.add(new PatternEntry(314, 0, new int[] { 2, 2, 1, 4, 2, 2, 3, 1 }));
            cluster0.add(new PatternEntry(315, 0, new int[] { 1, 1, 2, 3, 3, 2, 2, 3 }));
            cluster0.add(new PatternEntry(316, 0, new int[] { 2, 1, 2, 3, 3, 2, 3, 1 }));
            cluster0.add(new PatternEntry(317, 0, new int[] { 1, 1, 2, 3, 3, 3, 2, 2 }));
            cluster0.add(new PatternEntry(318, 0, new int[] { 1, 2, 1, 4, 2, 4, 2, 1 }));
            cluster0.add(new PatternEntry(319, 0, new int[] { 1, 1, 2, 3, 3, 4, 2, 1 }));
            cluster0.add(new PatternEntry(320, 0, new int[] { 1, 1, 2, 3, 4, 1, 3, 2 }));
            cluster0.add(new PatternEntry(321, 0, new int[] { 1, 1, 2, 3, 4, 2, 3, 1 }));
            cluster0.add(new PatternEntry(322, 0, new int[] { 2, 1, 2, 4, 1, 1, 1, 5 }));
            cluster0.add(new PatternEntry(323, 0, new int[] { 3, 1, 2, 4, 1, 1, 2, 3 }));
            cluster0.add(new PatternEntry(324, 0, new int[] { 4, 1, 2, 4, 1, 1, 3, 1 }));
            cluster0.add(new PatternEntry(325, 0, new int[] { 2, 1, 2, 4, 1, 2, 1, 4 }));
            cluster0.add(new PatternEntry(326, 0, new int[] { 3, 1, 2, 4, 1, 2, 2, 2 }));
            cluster0.add(new PatternEntry(327, 0, new int[] { 2, 1, 2, 4, 1, 3, 1, 3 }));
            cluster0.add(new PatternEntry(328, 0, new int[] { 3, 1, 2, 4, 1, 3, 2, 1 }));
            cluster0.add(new PatternEntry(329, 0, new int[] { 2, 1, 2, 4, 1, 4, 1, 2 }));
            cluster0.add(new PatternEntry(330, 0, new int[] { 2, 1, 2, 4, 1, 5, 1, 1 }));
            // Entry 331: 1 + 2 + 1 + 5 + 1 + 1 + 1 + 5 = 17. The fourth width reaches 5 in the
            // {x,2,1,…} shape.
            cluster0.add(new PatternEntry(331, 0, new int[] { 1, 2, 1, 5, 1, 1, 1, 5 }));
            cluster0.add(new PatternEntry(332, 0, new int[] { 2, 2, 1, 5, 1, 1, 2, 3 }));
            cluster0.add(new PatternEntry(333, 0, new int[] { 3, 2, 1, 5, 1, 1, 3, 1 }));
            cluster0.add(new PatternEntry(334, 0, new int[] { 1, 1, 2, 4, 2, 1, 1, 5 }));
            cluster0.add(new PatternEntry(335, 0, new int[] { 1, 2, 1, 5, 1, 2, 1, 4 }));
            cluster0.add(new PatternEntry(336, 0, new int[] { 2, 2, 1, 5, 1, 2, 2, 2 }));
            cluster0.add(new PatternEntry(337, 0, new int[] { 1, 1, 2, 4, 2, 2, 1, 4 }));
            cluster0.add(new PatternEntry(338, 0, new int[] { 2, 1, 2, 4, 2, 2, 2, 2 }));
            cluster0.add(new PatternEntry(339, 0, new int[] { 2, 2, 1, 5, 1, 3, 2, 1 }));
            cluster0.add(new PatternEntry(340, 0, new int[] { 1, 1, 2, 4, 2, 3, 1, 3 }));
            cluster0.add(new PatternEntry(341, 0, new int[] { 1, 2, 1, 5, 1, 4, 1, 2 }));
            cluster0.add(new PatternEntry(342, 0, new int[] { 1, 1, 2, 4, 2, 4, 1, 2 }));
            cluster0.add(new PatternEntry(343, 0, new int[] { 1, 2, 1, 5, 1, 5, 1, 1 }));
            cluster0.add(new PatternEntry(344, 0, new int[] { 1, 2, 1, 5, 2, 1, 2, 3 }));
            cluster0.add(new PatternEntry(345, 0, new int[] { 1, 1, 2, 4, 3, 1, 2, 3 }));
            cluster0.add(new PatternEntry(346, 0, new int[] { 1, 1, 2, 4, 3, 2, 2, 2 }));
            cluster0.add(new PatternEntry(347, 0, new int[] { 1, 1, 2, 4, 3, 3, 2, 1 }));
            cluster0.add(new PatternEntry(348, 0, new int[] { 3, 1, 2, 5, 1, 1, 2, 2 }));
            cluster0.add(new PatternEntry(349, 0, new int[] { 3, 1, 2, 5, 1, 2, 2, 1 }));
            cluster0.add(new PatternEntry(350, 0, new int[] { 2, 1, 2, 5, 1, 4, 1, 1 }));
            cluster0.add(new PatternEntry(351, 0, new int[] { 2, 2, 1, 6, 1, 1, 2, 2 }));
            cluster0.add(new PatternEntry(352, 0, new int[] { 1, 2, 1, 6, 1, 2, 1, 3 }));
            cluster0.add(new PatternEntry(353, 0, new int[] { 1, 1, 2, 5, 2, 2, 1, 3 }));
            cluster0.add(new PatternEntry(354, 0, new int[] { 1, 1, 2, 5, 2, 3, 1, 2 }));
            cluster0.add(new PatternEntry(355, 0, new int[] { 1, 1, 2, 5, 2, 4, 1, 1 }));
            // From entry 356 the second width is 3: 2 + 3 + 1 + 1 + 1 + 1 + 2 + 6 = 17. Entries
            // 357 and 358 step to {3,3,…,3,4} and {4,3,…,4,2}.
            cluster0.add(new PatternEntry(356, 0, new int[] { 2, 3, 1, 1, 1, 1, 2, 6 }));
            cluster0.add(new PatternEntry(357, 0, new int[] { 3, 3, 1, 1, 1, 1, 3, 4 }));
            cluster0.add(new PatternEntry(358, 0, new int[] { 4, 3, 1, 1, 1, 1, 4, 2 }));
            cluster0.add(new PatternEntry(359, 0, new int[] { 2, 3, 1, 1, 1, 2, 2, 5 }));
            cluster0.add(new PatternEntry(360, 0, new int[] { 3, 3, 1, 1, 1, 2, 3, 3 }));
            cluster0.add(new PatternEntry(361, 0, new int[] { 1, 3, 1, 1, 1, 3, 1, 6 }));
            cluster0.add(new PatternEntry(362, 0, new int[] { 2, 3, 1, 1, 1, 3, 2, 4 }));
            cluster0.add(new PatternEntry(363, 0, new int[] { 3, 3, 1, 1, 1, 3, 3, 2 }));
            cluster0.add(new PatternEntry(364, 0, new int[] { 1, 3, 1, 1, 1, 4, 1, 5 }));
            cluster0.add(new PatternEntry(365, 0, new int[] { 2, 3, 1, 1, 1, 4, 2, 3 }));
            cluster0.add(new PatternEntry(366, 0, new int[] { 1, 3, 1, 1, 1, 5, 1, 4 }));
            cluster0.add(new PatternEntry(367, 0, new int[] { 1, 3, 1, 1, 1, 6, 1, 3 }));
            cluster0.add(new PatternEntry(368, 0, new int[] { 1, 3, 1, 1, 2, 1, 2, 6 }));
            cluster0.add(new PatternEntry(369, 0, new int[] { 2, 3, 1, 1, 2, 1, 3, 4 }));
            cluster0.add(new PatternEntry(370, 0, new int[] { 3, 3, 1, 1, 2, 1, 4, 2 }));
            cluster0.add(new PatternEntry(371, 0, new int[] { 1, 3, 1, 1, 2, 2, 2, 5 }));
            cluster0.add(new PatternEntry(372, 0, new int[] { 2, 3, 1, 1, 2, 2, 3, 3 }));
            cluster0.add(new PatternEntry(373, 0, new int[] { 3, 3, 1, 1, 2, 2, 4, 1 }));
            cluster0.add(new PatternEntry(374, 0, new int[] { 1, 3, 1, 1, 2, 3, 2, 4 }));
            cluster0.add(new PatternEntry(375, 0, new int[] { 2, 3, 1, 1, 2, 3, 3, 2 }));
            cluster0.add(new PatternEntry(376, 0, new int[] { 1, 3, 1, 1, 2, 4, 2, 3 }));
            cluster0.add(new PatternEntry(377, 0, new int[] { 1, 3, 1, 1, 2, 5, 2, 2 }));
            cluster0.add(new PatternEntry(378, 0, new int[] { 1, 3, 1, 1, 3, 1, 3, 4 }));
            cluster0.add(new PatternEntry(379, 0, new int[] { 2, 3, 1, 1, 3, 1, 4, 2 }));
            cluster0.add(new PatternEntry(380, 0, new int[] { 1, 3, 1, 1, 3, 2, 3, 3 }));
            cluster0.add(new PatternEntry(381, 0, new int[] { 2, 3, 1, 1, 3, 2, 4, 1 }));
            cluster0.add(new PatternEntry(382, 0, new int[] { 1, 3, 1, 1, 3, 3, 3, 2 }));
            cluster0.add(new PatternEntry(383, 0, new int[] { 1, 3, 1, 1, 4, 1, 4, 2 }));
            cluster0.add(new PatternEntry(384, 0, new int[] { 1, 3, 1, 1, 4, 2, 4, 1 }));
            // Entry 385 moves to a second width of 2 and a third width of 2: 3 + 2 + 2 + 1 + 1 + 1
            // + 2 + 5 = 17. Entry 387, {5,2,2,1,1,1,4,1}, is the end of that step.
            cluster0.add(new PatternEntry(385, 0, new int[] { 3, 2, 2, 1, 1, 1, 2, 5 }));
            cluster0.add(new PatternEntry(386, 0, new int[] { 4, 2, 2, 1, 1, 1, 3, 3 }));
            cluster0.add(new PatternEntry(387, 0, new int[] { 5, 2, 2, 1, 1, 1, 4, 1 }));
            cluster0.add(new PatternEntry(388, 0, new int[] { 2, 2, 2, 1, 1, 2, 1, 6 }));
            cluster0.add(new PatternEntry(389, 0, new int[] { 3, 2, 2, 1, 1, 2, 2, 4 }));
            cluster0.add(new PatternEntry(390, 0, new int[] { 4, 2, 2, 1, 1, 2, 3, 2 }));
            cluster0.add(new PatternEntry(391, 0, new int[] { 2, 2, 2, 1, 1, 3, 1, 5 }));
            cluster0.add(new PatternEntry(392, 0, new int[] { 3, 2, 2, 1, 1, 3, 2, 3 }));
            cluster0.add(new PatternEntry(393, 0, new int[] { 4, 2, 2, 1, 1, 3, 3, 1 }));
            cluster0.add(new PatternEntry(394, 0, new int[] { 2, 2, 2, 1, 1, 4, 1, 4 }));
            cluster0.add(new PatternEntry(395, 0, new int[] { 3, 2, 2, 1, 1, 4, 2, 2 }));
            cluster0.add(new PatternEntry(396, 0, new int[] { 2, 2, 2, 1, 1, 5, 1, 3 }));
            cluster0.add(new PatternEntry(397, 0, new int[] { 3, 2, 2, 1, 1, 5, 2, 1 }));
            cluster0.add(new PatternEntry(398, 0, new int[] { 2, 3, 1, 2, 1, 1, 2, 5 }));
            // Entry 399: 3 + 3 + 1 + 2 + 1 + 1 + 3 + 3 = 17. The step it belongs to finishes at
            // 400, in loadPatterns3.
            cluster0.add(new PatternEntry(399, 0, new int[] { 3, 3, 1, 2, 1, 1, 3, 3 }));
        }

        // Registers the bar width patterns with values 400 to 499 in the primary table.
        private void loadPatterns3() {
            // Only a local alias. primaryTable refers to the same object as cluster0, so every add
            // below writes into cluster0.
            PatternTable primaryTable = cluster0;
            // Entry 400, {4,3,1,2,1,1,4,1}, completes the step from 398 and 399: first and seventh
            // widths 4, eighth width 1, total 17.
            primaryTable.add(new PatternEntry(400, 0, new int[]{4, 3, 1, 2, 1, 1, 4, 1}));
            primaryTable.add(new PatternEntry(401, 0, new int[]{2, 2, 2, 1, 2, 1, 2, 5}));
            primaryTable.add(new PatternEntry(402, 0, new int[]{2, 3, 1, 2, 1, 2, 2, 4}));
            primaryTable.add(new PatternEntry(403, 0, new int[]{3, 3, 1, 2, 1, 2, 3, 2}));
            primaryTable.add(new PatternEntry(404, 0, new int[]{1, 2, 2, 1, 2, 2, 1, 6}));
            primaryTable.add(new PatternEntry(405, 0, new int[]{1, 3, 1, 2, 1, 3, 1, 5}));
            primaryTable.add(new PatternEntry(406, 0, new int[]{3, 2, 2, 1, 2, 2, 3, 2}));
            primaryTable.add(new PatternEntry(407, 0, new int[]{3, 3, 1, 2, 1, 3, 3, 1}));
            primaryTable.add(new PatternEntry(408, 0, new int[]{1, 2, 2, 1, 2, 3, 1, 5}));
            primaryTable.add(new PatternEntry(409, 0, new int[]{2, 2, 2, 1, 2, 3, 2, 3}));
            primaryTable.add(new PatternEntry(410, 0, new int[]{2, 3, 1, 2, 1, 4, 2, 2}));
            primaryTable.add(new PatternEntry(411, 0, new int[]{1, 2, 2, 1, 2, 4, 1, 4}));
            primaryTable.add(new PatternEntry(412, 0, new int[]{1, 3, 1, 2, 1, 5, 1, 3}));
            primaryTable.add(new PatternEntry(413, 0, new int[]{1, 2, 2, 1, 2, 5, 1, 3}));
            primaryTable.add(new PatternEntry(414, 0, new int[]{1, 3, 1, 2, 2, 1, 2, 5}));
            primaryTable.add(new PatternEntry(415, 0, new int[]{2, 3, 1, 2, 2, 1, 3, 3}));
            primaryTable.add(new PatternEntry(416, 0, new int[]{3, 3, 1, 2, 2, 1, 4, 1}));
            primaryTable.add(new PatternEntry(417, 0, new int[]{1, 2, 2, 1, 3, 1, 2, 5}));
            primaryTable.add(new PatternEntry(418, 0, new int[]{1, 3, 1, 2, 2, 2, 2, 4}));
            primaryTable.add(new PatternEntry(419, 0, new int[]{3, 2, 2, 1, 3, 1, 4, 1}));
            primaryTable.add(new PatternEntry(420, 0, new int[]{1, 2, 2, 1, 3, 2, 2, 4}));
            primaryTable.add(new PatternEntry(421, 0, new int[]{2, 2, 2, 1, 3, 2, 3, 2}));
            primaryTable.add(new PatternEntry(422, 0, new int[]{2, 3, 1, 2, 2, 3, 3, 1}));
            primaryTable.add(new PatternEntry(423, 0, new int[]{1, 2, 2, 1, 3, 3, 2, 3}));
            primaryTable.add(new PatternEntry(424, 0, new int[]{1, 3, 1, 2, 2, 4, 2, 2}));
            primaryTable.add(new PatternEntry(425, 0, new int[]{1, 2, 2, 1, 3, 4, 2, 2}));
            primaryTable.add(new PatternEntry(426, 0, new int[]{1, 3, 1, 2, 3, 1, 3, 3}));
            primaryTable.add(new PatternEntry(427, 0, new int[]{2, 3, 1, 2, 3, 1, 4, 1}));
            primaryTable.add(new PatternEntry(428, 0, new int[]{1, 2, 2, 1, 4, 1, 3, 3}));
            primaryTable.add(new PatternEntry(429, 0, new int[]{1, 3, 1, 2, 3, 2, 3, 2}));
            primaryTable.add(new PatternEntry(430, 0, new int[]{1, 2, 2, 1, 4, 2, 3, 2}));
            primaryTable.add(new PatternEntry(431, 0, new int[]{1, 3, 1, 2, 3, 3, 3, 1}));
            primaryTable.add(new PatternEntry(432, 0, new int[]{1, 3, 1, 2, 4, 1, 4, 1}));
            primaryTable.add(new PatternEntry(433, 0, new int[]{1, 2, 2, 1, 5, 1, 4, 1}));
            // From entry 434 the third width is 3: 3 + 1 + 3 + 1 + 1 + 1 + 1 + 6 = 17. Entries 435
            // and 436 step to {4,…,2,4} and {5,…,3,2}.
            primaryTable.add(new PatternEntry(434, 0, new int[]{3, 1, 3, 1, 1, 1, 1, 6}));
            primaryTable.add(new PatternEntry(435, 0, new int[]{4, 1, 3, 1, 1, 1, 2, 4}));
            primaryTable.add(new PatternEntry(436, 0, new int[]{5, 1, 3, 1, 1, 1, 3, 2}));
            primaryTable.add(new PatternEntry(437, 0, new int[]{3, 1, 3, 1, 1, 2, 1, 5}));
            primaryTable.add(new PatternEntry(438, 0, new int[]{4, 1, 3, 1, 1, 2, 2, 3}));
            primaryTable.add(new PatternEntry(439, 0, new int[]{5, 1, 3, 1, 1, 2, 3, 1}));
            primaryTable.add(new PatternEntry(440, 0, new int[]{3, 1, 3, 1, 1, 3, 1, 4}));
            primaryTable.add(new PatternEntry(441, 0, new int[]{4, 1, 3, 1, 1, 3, 2, 2}));
            primaryTable.add(new PatternEntry(442, 0, new int[]{3, 1, 3, 1, 1, 4, 1, 3}));
            primaryTable.add(new PatternEntry(443, 0, new int[]{4, 1, 3, 1, 1, 4, 2, 1}));
            primaryTable.add(new PatternEntry(444, 0, new int[]{3, 1, 3, 1, 1, 5, 1, 2}));
            primaryTable.add(new PatternEntry(445, 0, new int[]{2, 2, 2, 2, 1, 1, 1, 6}));
            primaryTable.add(new PatternEntry(446, 0, new int[]{3, 2, 2, 2, 1, 1, 2, 4}));
            primaryTable.add(new PatternEntry(447, 0, new int[]{4, 2, 2, 2, 1, 1, 3, 2}));
            primaryTable.add(new PatternEntry(448, 0, new int[]{2, 1, 3, 1, 2, 1, 1, 6}));
            primaryTable.add(new PatternEntry(449, 0, new int[]{2, 2, 2, 2, 1, 2, 1, 5}));
            primaryTable.add(new PatternEntry(450, 0, new int[]{4, 1, 3, 1, 2, 1, 3, 2}));
            primaryTable.add(new PatternEntry(451, 0, new int[]{4, 2, 2, 2, 1, 2, 3, 1}));
            primaryTable.add(new PatternEntry(452, 0, new int[]{2, 1, 3, 1, 2, 2, 1, 5}));
            primaryTable.add(new PatternEntry(453, 0, new int[]{3, 1, 3, 1, 2, 2, 2, 3}));
            primaryTable.add(new PatternEntry(454, 0, new int[]{4, 1, 3, 1, 2, 2, 3, 1}));
            primaryTable.add(new PatternEntry(455, 0, new int[]{2, 1, 3, 1, 2, 3, 1, 4}));
            primaryTable.add(new PatternEntry(456, 0, new int[]{2, 2, 2, 2, 1, 4, 1, 3}));
            primaryTable.add(new PatternEntry(457, 0, new int[]{3, 2, 2, 2, 1, 4, 2, 1}));
            primaryTable.add(new PatternEntry(458, 0, new int[]{2, 1, 3, 1, 2, 4, 1, 3}));
            primaryTable.add(new PatternEntry(459, 0, new int[]{3, 1, 3, 1, 2, 4, 2, 1}));
            primaryTable.add(new PatternEntry(460, 0, new int[]{2, 2, 2, 2, 1, 6, 1, 1}));
            primaryTable.add(new PatternEntry(461, 0, new int[]{1, 3, 1, 3, 1, 1, 1, 6}));
            primaryTable.add(new PatternEntry(462, 0, new int[]{2, 3, 1, 3, 1, 1, 2, 4}));
            primaryTable.add(new PatternEntry(463, 0, new int[]{3, 3, 1, 3, 1, 1, 3, 2}));
            primaryTable.add(new PatternEntry(464, 0, new int[]{1, 2, 2, 2, 2, 1, 1, 6}));
            primaryTable.add(new PatternEntry(465, 0, new int[]{1, 3, 1, 3, 1, 2, 1, 5}));
            primaryTable.add(new PatternEntry(466, 0, new int[]{2, 3, 1, 3, 1, 2, 2, 3}));
            primaryTable.add(new PatternEntry(467, 0, new int[]{3, 3, 1, 3, 1, 2, 3, 1}));
            primaryTable.add(new PatternEntry(468, 0, new int[]{1, 1, 3, 1, 3, 1, 1, 6}));
            primaryTable.add(new PatternEntry(469, 0, new int[]{1, 2, 2, 2, 2, 2, 1, 5}));
            // Entry 470 is almost uniform: seven widths of 2 and a last width of 3, so 7 × 2 + 3 =
            // 17.
            primaryTable.add(new PatternEntry(470, 0, new int[]{2, 2, 2, 2, 2, 2, 2, 3}));
            primaryTable.add(new PatternEntry(471, 0, new int[]{3, 2, 2, 2, 2, 2, 3, 1}));
            primaryTable.add(new PatternEntry(472, 0, new int[]{1, 1, 3, 1, 3, 2, 1, 5}));
            primaryTable.add(new PatternEntry(473, 0, new int[]{2, 1, 3, 1, 3, 2, 2, 3}));
            primaryTable.add(new PatternEntry(474, 0, new int[]{3, 1, 3, 1, 3, 2, 3, 1}));
            primaryTable.add(new PatternEntry(475, 0, new int[]{2, 3, 1, 3, 1, 4, 2, 1}));
            primaryTable.add(new PatternEntry(476, 0, new int[]{1, 1, 3, 1, 3, 3, 1, 4}));
            primaryTable.add(new PatternEntry(477, 0, new int[]{1, 2, 2, 2, 2, 4, 1, 3}));
            primaryTable.add(new PatternEntry(478, 0, new int[]{2, 2, 2, 2, 2, 4, 2, 1}));
            primaryTable.add(new PatternEntry(479, 0, new int[]{1, 1, 3, 1, 3, 4, 1, 3}));
            primaryTable.add(new PatternEntry(480, 0, new int[]{1, 3, 1, 3, 1, 6, 1, 1}));
            primaryTable.add(new PatternEntry(481, 0, new int[]{1, 3, 1, 3, 2, 1, 2, 4}));
            primaryTable.add(new PatternEntry(482, 0, new int[]{2, 3, 1, 3, 2, 1, 3, 2}));
            primaryTable.add(new PatternEntry(483, 0, new int[]{1, 2, 2, 2, 3, 1, 2, 4}));
            primaryTable.add(new PatternEntry(484, 0, new int[]{1, 3, 1, 3, 2, 2, 2, 3}));
            primaryTable.add(new PatternEntry(485, 0, new int[]{2, 3, 1, 3, 2, 2, 3, 1}));
            primaryTable.add(new PatternEntry(486, 0, new int[]{1, 1, 3, 1, 4, 1, 2, 4}));
            primaryTable.add(new PatternEntry(487, 0, new int[]{1, 2, 2, 2, 3, 2, 2, 3}));
            primaryTable.add(new PatternEntry(488, 0, new int[]{2, 2, 2, 2, 3, 2, 3, 1}));
            primaryTable.add(new PatternEntry(489, 0, new int[]{1, 1, 3, 1, 4, 2, 2, 3}));
            primaryTable.add(new PatternEntry(490, 0, new int[]{2, 1, 3, 1, 4, 2, 3, 1}));
            primaryTable.add(new PatternEntry(491, 0, new int[]{1, 3, 1, 3, 2, 4, 2, 1}));
            primaryTable.add(new PatternEntry(492, 0, new int[]{1, 2, 2, 2, 3, 4, 2, 1}));
            primaryTable.add(new PatternEntry(493, 0, new int[]{1, 3, 1, 3, 3, 1, 3, 2}));
            primaryTable.add(new PatternEntry(494, 0, new int[]{1, 2, 2, 2, 4, 1, 3, 2}));
            primaryTable.add(new PatternEntry(495, 0, new int[]{1, 3, 1, 3, 3, 2, 3, 1}));
            primaryTable.add(new PatternEntry(496, 0, new int[]{1, 1, 3, 1, 5, 1, 3, 2}));
            primaryTable.add(new PatternEntry(497, 0, new int[]{1, 2, 2, 2, 4, 2, 3, 1}));
            primaryTable.add(new PatternEntry(498, 0, new int[]{3, 1, 3, 2, 1, 1, 1, 5}));
            // Entry 499: 4 + 1 + 3 + 2 + 1 + 1 + 2 + 3 = 17. Its step finishes at 500 in
            // populateCluster.
            primaryTable.add(new PatternEntry(499, 0, new int[]{4, 1, 3, 2, 1, 1, 2, 3}));
        }

        // Adds the entries 500 to 599, each with eight widths, to the first table.
        private void populateCluster() {
            // Appends entries 500 to 599 to cluster0 through add with the tag 0. Entry 500,
            // {5,1,3,2,1,1,3,1}, ends the step that 498 and 499 started: 5 + 1 + 3 + 2 + 1 + 1 + 3
            // + 1 = 17.
            this.cluster0.add(new PatternEntry(500, 0, new int[] { 5, 1, 3, 2, 1, 1, 3, 1}));
            this.cluster0.add(new PatternEntry(501, 0, new int[] { 3, 1, 3, 2, 1, 2, 1, 4}));
            this.cluster0.add(new PatternEntry(502, 0, new int[] { 4, 1, 3, 2, 1, 2, 2, 2}));
            this.cluster0.add(new PatternEntry(503, 0, new int[] { 3, 1, 3, 2, 1, 3, 1, 3}));
            this.cluster0.add(new PatternEntry(504, 0, new int[] { 4, 1, 3, 2, 1, 3, 2, 1}));
            this.cluster0.add(new PatternEntry(505, 0, new int[] { 3, 1, 3, 2, 1, 4, 1, 2}));
            this.cluster0.add(new PatternEntry(506, 0, new int[] { 3, 1, 3, 2, 1, 5, 1, 1}));
            this.cluster0.add(new PatternEntry(507, 0, new int[] { 2, 2, 2, 3, 1, 1, 1, 5}));
            this.cluster0.add(new PatternEntry(508, 0, new int[] { 3, 2, 2, 3, 1, 1, 2, 3}));
            this.cluster0.add(new PatternEntry(509, 0, new int[] { 4, 2, 2, 3, 1, 1, 3, 1}));
            this.cluster0.add(new PatternEntry(510, 0, new int[] { 2, 1, 3, 2, 2, 1, 1, 5}));
            this.cluster0.add(new PatternEntry(511, 0, new int[] { 2, 2, 2, 3, 1, 2, 1, 4}));
            this.cluster0.add(new PatternEntry(512, 0, new int[] { 4, 1, 3, 2, 2, 1, 3, 1}));
            this.cluster0.add(new PatternEntry(513, 0, new int[] { 2, 1, 3, 2, 2, 2, 1, 4}));
            this.cluster0.add(new PatternEntry(514, 0, new int[] { 3, 1, 3, 2, 2, 2, 2, 2}));
            this.cluster0.add(new PatternEntry(515, 0, new int[] { 3, 2, 2, 3, 1, 3, 2, 1}));
            this.cluster0.add(new PatternEntry(516, 0, new int[] { 2, 1, 3, 2, 2, 3, 1, 3}));
            this.cluster0.add(new PatternEntry(517, 0, new int[] { 2, 2, 2, 3, 1, 4, 1, 2}));
            this.cluster0.add(new PatternEntry(518, 0, new int[] { 2, 1, 3, 2, 2, 4, 1, 2}));
            this.cluster0.add(new PatternEntry(519, 0, new int[] { 2, 2, 2, 3, 1, 5, 1, 1}));
            this.cluster0.add(new PatternEntry(520, 0, new int[] { 2, 1, 3, 2, 2, 5, 1, 1}));
            this.cluster0.add(new PatternEntry(521, 0, new int[] { 1, 3, 1, 4, 1, 1, 1, 5}));
            this.cluster0.add(new PatternEntry(522, 0, new int[] { 2, 3, 1, 4, 1, 1, 2, 3}));
            this.cluster0.add(new PatternEntry(523, 0, new int[] { 3, 3, 1, 4, 1, 1, 3, 1}));
            this.cluster0.add(new PatternEntry(524, 0, new int[] { 1, 2, 2, 3, 2, 1, 1, 5}));
            this.cluster0.add(new PatternEntry(525, 0, new int[] { 1, 3, 1, 4, 1, 2, 1, 4}));
            this.cluster0.add(new PatternEntry(526, 0, new int[] { 2, 3, 1, 4, 1, 2, 2, 2}));
            this.cluster0.add(new PatternEntry(527, 0, new int[] { 1, 1, 3, 2, 3, 1, 1, 5}));
            this.cluster0.add(new PatternEntry(528, 0, new int[] { 1, 2, 2, 3, 2, 2, 1, 4}));
            // Entry 529, {2,2,2,3,2,2,2,2}, has no width of 1 at all: 2 × 7 + 3 = 17.
            this.cluster0.add(new PatternEntry(529, 0, new int[] { 2, 2, 2, 3, 2, 2, 2, 2}));
            this.cluster0.add(new PatternEntry(530, 0, new int[] { 2, 3, 1, 4, 1, 3, 2, 1}));
            this.cluster0.add(new PatternEntry(531, 0, new int[] { 1, 1, 3, 2, 3, 2, 1, 4}));
            this.cluster0.add(new PatternEntry(532, 0, new int[] { 2, 1, 3, 2, 3, 2, 2, 2}));
            this.cluster0.add(new PatternEntry(533, 0, new int[] { 1, 3, 1, 4, 1, 4, 1, 2}));
            this.cluster0.add(new PatternEntry(534, 0, new int[] { 1, 1, 3, 2, 3, 3, 1, 3}));
            this.cluster0.add(new PatternEntry(535, 0, new int[] { 1, 2, 2, 3, 2, 4, 1, 2}));
            this.cluster0.add(new PatternEntry(536, 0, new int[] { 1, 3, 1, 4, 1, 5, 1, 1}));
            this.cluster0.add(new PatternEntry(537, 0, new int[] { 1, 2, 2, 3, 2, 5, 1, 1}));
            this.cluster0.add(new PatternEntry(538, 0, new int[] { 1, 3, 1, 4, 2, 1, 2, 3}));
            this.cluster0.add(new PatternEntry(539, 0, new int[] { 2, 3, 1, 4, 2, 1, 3, 1}));
            this.cluster0.add(new PatternEntry(540, 0, new int[] { 1, 2, 2, 3, 3, 1, 2, 3}));
            this.cluster0.add(new PatternEntry(541, 0, new int[] { 1, 3, 1, 4, 2, 2, 2, 2}));
            this.cluster0.add(new PatternEntry(542, 0, new int[] { 1, 1, 3, 2, 4, 1, 2, 3}));
            this.cluster0.add(new PatternEntry(543, 0, new int[] { 1, 2, 2, 3, 3, 2, 2, 2}));
            this.cluster0.add(new PatternEntry(544, 0, new int[] { 1, 3, 1, 4, 2, 3, 2, 1}));
            this.cluster0.add(new PatternEntry(545, 0, new int[] { 1, 1, 3, 2, 4, 2, 2, 2}));
            this.cluster0.add(new PatternEntry(546, 0, new int[] { 1, 2, 2, 3, 3, 3, 2, 1}));
            this.cluster0.add(new PatternEntry(547, 0, new int[] { 1, 3, 1, 4, 3, 1, 3, 1}));
            this.cluster0.add(new PatternEntry(548, 0, new int[] { 1, 1, 3, 2, 5, 1, 3, 1}));
            this.cluster0.add(new PatternEntry(549, 0, new int[] { 3, 1, 3, 3, 1, 1, 1, 4}));
            this.cluster0.add(new PatternEntry(550, 0, new int[] { 4, 1, 3, 3, 1, 1, 2, 2}));
            this.cluster0.add(new PatternEntry(551, 0, new int[] { 3, 1, 3, 3, 1, 2, 1, 3}));
            this.cluster0.add(new PatternEntry(552, 0, new int[] { 4, 1, 3, 3, 1, 2, 2, 1}));
            this.cluster0.add(new PatternEntry(553, 0, new int[] { 3, 1, 3, 3, 1, 3, 1, 2}));
            this.cluster0.add(new PatternEntry(554, 0, new int[] { 3, 1, 3, 3, 1, 4, 1, 1}));
            this.cluster0.add(new PatternEntry(555, 0, new int[] { 2, 2, 2, 4, 1, 1, 1, 4}));
            this.cluster0.add(new PatternEntry(556, 0, new int[] { 3, 2, 2, 4, 1, 1, 2, 2}));
            this.cluster0.add(new PatternEntry(557, 0, new int[] { 2, 1, 3, 3, 2, 1, 1, 4}));
            this.cluster0.add(new PatternEntry(558, 0, new int[] { 2, 2, 2, 4, 1, 2, 1, 3}));
            this.cluster0.add(new PatternEntry(559, 0, new int[] { 3, 2, 2, 4, 1, 2, 2, 1}));
            this.cluster0.add(new PatternEntry(560, 0, new int[] { 2, 1, 3, 3, 2, 2, 1, 3}));
            this.cluster0.add(new PatternEntry(561, 0, new int[] { 3, 1, 3, 3, 2, 2, 2, 1}));
            this.cluster0.add(new PatternEntry(562, 0, new int[] { 2, 1, 3, 3, 2, 3, 1, 2}));
            this.cluster0.add(new PatternEntry(563, 0, new int[] { 2, 2, 2, 4, 1, 4, 1, 1}));
            this.cluster0.add(new PatternEntry(564, 0, new int[] { 2, 1, 3, 3, 2, 4, 1, 1}));
            this.cluster0.add(new PatternEntry(565, 0, new int[] { 1, 3, 1, 5, 1, 1, 1, 4}));
            this.cluster0.add(new PatternEntry(566, 0, new int[] { 2, 3, 1, 5, 1, 1, 2, 2}));
            this.cluster0.add(new PatternEntry(567, 0, new int[] { 1, 2, 2, 4, 2, 1, 1, 4}));
            this.cluster0.add(new PatternEntry(568, 0, new int[] { 1, 3, 1, 5, 1, 2, 1, 3}));
            this.cluster0.add(new PatternEntry(569, 0, new int[] { 2, 3, 1, 5, 1, 2, 2, 1}));
            this.cluster0.add(new PatternEntry(570, 0, new int[] { 1, 1, 3, 3, 3, 1, 1, 4}));
            this.cluster0.add(new PatternEntry(571, 0, new int[] { 1, 2, 2, 4, 2, 2, 1, 3}));
            this.cluster0.add(new PatternEntry(572, 0, new int[] { 2, 2, 2, 4, 2, 2, 2, 1}));
            this.cluster0.add(new PatternEntry(573, 0, new int[] { 1, 1, 3, 3, 3, 2, 1, 3}));
            this.cluster0.add(new PatternEntry(574, 0, new int[] { 2, 1, 3, 3, 3, 2, 2, 1}));
            this.cluster0.add(new PatternEntry(575, 0, new int[] { 1, 3, 1, 5, 1, 4, 1, 1}));
            this.cluster0.add(new PatternEntry(576, 0, new int[] { 1, 1, 3, 3, 3, 3, 1, 2}));
            this.cluster0.add(new PatternEntry(577, 0, new int[] { 1, 2, 2, 4, 2, 4, 1, 1}));
            this.cluster0.add(new PatternEntry(578, 0, new int[] { 1, 1, 3, 3, 3, 4, 1, 1}));
            this.cluster0.add(new PatternEntry(579, 0, new int[] { 1, 2, 2, 4, 3, 1, 2, 2}));
            this.cluster0.add(new PatternEntry(580, 0, new int[] { 1, 1, 3, 3, 4, 1, 2, 2}));
            this.cluster0.add(new PatternEntry(581, 0, new int[] { 1, 1, 3, 3, 4, 2, 2, 1}));
            // Entry 582: 4 + 1 + 3 + 4 + 1 + 1 + 2 + 1 = 17. The rows near the end of this hundred
            // have short tails, mostly ending in 1 or 2.
            this.cluster0.add(new PatternEntry(582, 0, new int[] { 4, 1, 3, 4, 1, 1, 2, 1}));
            this.cluster0.add(new PatternEntry(583, 0, new int[] { 3, 1, 3, 4, 1, 3, 1, 1}));
            this.cluster0.add(new PatternEntry(584, 0, new int[] { 3, 2, 2, 5, 1, 1, 2, 1}));
            this.cluster0.add(new PatternEntry(585, 0, new int[] { 2, 2, 2, 5, 1, 2, 1, 2}));
            this.cluster0.add(new PatternEntry(586, 0, new int[] { 2, 2, 2, 5, 1, 3, 1, 1}));
            this.cluster0.add(new PatternEntry(587, 0, new int[] { 1, 3, 1, 6, 1, 1, 1, 3}));
            this.cluster0.add(new PatternEntry(588, 0, new int[] { 1, 2, 2, 5, 2, 1, 1, 3}));
            this.cluster0.add(new PatternEntry(589, 0, new int[] { 1, 1, 3, 4, 3, 1, 1, 3}));
            this.cluster0.add(new PatternEntry(590, 0, new int[] { 1, 3, 1, 6, 1, 3, 1, 1}));
            this.cluster0.add(new PatternEntry(591, 0, new int[] { 1, 2, 2, 5, 2, 3, 1, 1}));
            // From entry 592 the second width is 4: 2 + 4 + 1 + 1 + 1 + 1 + 2 + 5 = 17. This shape
            // continues into loadPatterns4.
            this.cluster0.add(new PatternEntry(592, 0, new int[] { 2, 4, 1, 1, 1, 1, 2, 5}));
            this.cluster0.add(new PatternEntry(593, 0, new int[] { 1, 4, 1, 1, 1, 2, 1, 6}));
            this.cluster0.add(new PatternEntry(594, 0, new int[] { 2, 4, 1, 1, 1, 2, 2, 4}));
            this.cluster0.add(new PatternEntry(595, 0, new int[] { 1, 4, 1, 1, 1, 3, 1, 5}));
            this.cluster0.add(new PatternEntry(596, 0, new int[] { 2, 4, 1, 1, 1, 3, 2, 3}));
            this.cluster0.add(new PatternEntry(597, 0, new int[] { 3, 4, 1, 1, 1, 3, 3, 1}));
            this.cluster0.add(new PatternEntry(598, 0, new int[] { 1, 4, 1, 1, 1, 4, 1, 4}));
            // Entry 599: 2 + 4 + 1 + 1 + 1 + 4 + 2 + 2 = 17. Numbering continues at 600 in
            // loadPatterns4.
            this.cluster0.add(new PatternEntry(599, 0, new int[] { 2, 4, 1, 1, 1, 4, 2, 2}));
        }

      // Adds the cluster0 pattern entries 600 to 699.
      private void loadPatterns4()
      {
         // Appends entries 600 to 699 to cluster0 through add with the tag 0. Entry 600 keeps the
         // second width of 4 begun at 592: 1 + 4 + 1 + 1 + 1 + 5 + 1 + 3 = 17.
         this.cluster0.add(new PatternEntry(600, 0, new int[] {1, 4, 1, 1, 1, 5, 1, 3}));
         this.cluster0.add(new PatternEntry(601, 0, new int[] {2, 4, 1, 1, 1, 5, 2, 1}));
         this.cluster0.add(new PatternEntry(602, 0, new int[] {1, 4, 1, 1, 2, 1, 2, 5}));
         this.cluster0.add(new PatternEntry(603, 0, new int[] {2, 4, 1, 1, 2, 1, 3, 3}));
         this.cluster0.add(new PatternEntry(604, 0, new int[] {3, 4, 1, 1, 2, 1, 4, 1}));
         this.cluster0.add(new PatternEntry(605, 0, new int[] {1, 4, 1, 1, 2, 2, 2, 4}));
         this.cluster0.add(new PatternEntry(606, 0, new int[] {2, 4, 1, 1, 2, 2, 3, 2}));
         this.cluster0.add(new PatternEntry(607, 0, new int[] {1, 4, 1, 1, 2, 3, 2, 3}));
         this.cluster0.add(new PatternEntry(608, 0, new int[] {2, 4, 1, 1, 2, 3, 3, 1}));
         this.cluster0.add(new PatternEntry(609, 0, new int[] {1, 4, 1, 1, 2, 4, 2, 2}));
         this.cluster0.add(new PatternEntry(610, 0, new int[] {1, 4, 1, 1, 2, 5, 2, 1}));
         this.cluster0.add(new PatternEntry(611, 0, new int[] {1, 4, 1, 1, 3, 1, 3, 3}));
         this.cluster0.add(new PatternEntry(612, 0, new int[] {2, 4, 1, 1, 3, 1, 4, 1}));
         this.cluster0.add(new PatternEntry(613, 0, new int[] {1, 4, 1, 1, 3, 2, 3, 2}));
         this.cluster0.add(new PatternEntry(614, 0, new int[] {1, 4, 1, 1, 3, 3, 3, 1}));
         this.cluster0.add(new PatternEntry(615, 0, new int[] {1, 4, 1, 1, 4, 1, 4, 1}));
         // From entry 616 the second width is 3 and the third is 2: 2 + 3 + 2 + 1 + 1 + 1 + 1 + 6
         // = 17. Entries 617 and 618 step to {3,…,2,4} and {4,…,3,2}.
         this.cluster0.add(new PatternEntry(616, 0, new int[] {2, 3, 2, 1, 1, 1, 1, 6}));
         this.cluster0.add(new PatternEntry(617, 0, new int[] {3, 3, 2, 1, 1, 1, 2, 4}));
         this.cluster0.add(new PatternEntry(618, 0, new int[] {4, 3, 2, 1, 1, 1, 3, 2}));
         this.cluster0.add(new PatternEntry(619, 0, new int[] {2, 3, 2, 1, 1, 2, 1, 5}));
         this.cluster0.add(new PatternEntry(620, 0, new int[] {3, 3, 2, 1, 1, 2, 2, 3}));
         this.cluster0.add(new PatternEntry(621, 0, new int[] {2, 3, 2, 1, 1, 3, 1, 4}));
         this.cluster0.add(new PatternEntry(622, 0, new int[] {3, 3, 2, 1, 1, 3, 2, 2}));
         this.cluster0.add(new PatternEntry(623, 0, new int[] {2, 3, 2, 1, 1, 4, 1, 3}));
         this.cluster0.add(new PatternEntry(624, 0, new int[] {3, 3, 2, 1, 1, 4, 2, 1}));
         this.cluster0.add(new PatternEntry(625, 0, new int[] {2, 3, 2, 1, 1, 5, 1, 2}));
         this.cluster0.add(new PatternEntry(626, 0, new int[] {1, 4, 1, 2, 1, 1, 1, 6}));
         this.cluster0.add(new PatternEntry(627, 0, new int[] {2, 4, 1, 2, 1, 1, 2, 4}));
         this.cluster0.add(new PatternEntry(628, 0, new int[] {3, 4, 1, 2, 1, 1, 3, 2}));
         this.cluster0.add(new PatternEntry(629, 0, new int[] {1, 3, 2, 1, 2, 1, 1, 6}));
         this.cluster0.add(new PatternEntry(630, 0, new int[] {1, 4, 1, 2, 1, 2, 1, 5}));
         this.cluster0.add(new PatternEntry(631, 0, new int[] {3, 3, 2, 1, 2, 1, 3, 2}));
         this.cluster0.add(new PatternEntry(632, 0, new int[] {3, 4, 1, 2, 1, 2, 3, 1}));
         this.cluster0.add(new PatternEntry(633, 0, new int[] {1, 3, 2, 1, 2, 2, 1, 5}));
         this.cluster0.add(new PatternEntry(634, 0, new int[] {2, 3, 2, 1, 2, 2, 2, 3}));
         this.cluster0.add(new PatternEntry(635, 0, new int[] {3, 3, 2, 1, 2, 2, 3, 1}));
         this.cluster0.add(new PatternEntry(636, 0, new int[] {1, 3, 2, 1, 2, 3, 1, 4}));
         this.cluster0.add(new PatternEntry(637, 0, new int[] {1, 4, 1, 2, 1, 4, 1, 3}));
         this.cluster0.add(new PatternEntry(638, 0, new int[] {2, 4, 1, 2, 1, 4, 2, 1}));
         this.cluster0.add(new PatternEntry(639, 0, new int[] {1, 3, 2, 1, 2, 4, 1, 3}));
         this.cluster0.add(new PatternEntry(640, 0, new int[] {2, 3, 2, 1, 2, 4, 2, 1}));
         this.cluster0.add(new PatternEntry(641, 0, new int[] {1, 4, 1, 2, 1, 6, 1, 1}));
         this.cluster0.add(new PatternEntry(642, 0, new int[] {1, 4, 1, 2, 2, 1, 2, 4}));
         this.cluster0.add(new PatternEntry(643, 0, new int[] {2, 4, 1, 2, 2, 1, 3, 2}));
         this.cluster0.add(new PatternEntry(644, 0, new int[] {1, 3, 2, 1, 3, 1, 2, 4}));
         this.cluster0.add(new PatternEntry(645, 0, new int[] {1, 4, 1, 2, 2, 2, 2, 3}));
         this.cluster0.add(new PatternEntry(646, 0, new int[] {2, 4, 1, 2, 2, 2, 3, 1}));
         this.cluster0.add(new PatternEntry(647, 0, new int[] {1, 3, 2, 1, 3, 2, 2, 3}));
         this.cluster0.add(new PatternEntry(648, 0, new int[] {2, 3, 2, 1, 3, 2, 3, 1}));
         this.cluster0.add(new PatternEntry(649, 0, new int[] {1, 3, 2, 1, 3, 3, 2, 2}));
         this.cluster0.add(new PatternEntry(650, 0, new int[] {1, 4, 1, 2, 2, 4, 2, 1}));
         this.cluster0.add(new PatternEntry(651, 0, new int[] {1, 4, 1, 2, 3, 1, 3, 2}));
         this.cluster0.add(new PatternEntry(652, 0, new int[] {1, 3, 2, 1, 4, 1, 3, 2}));
         this.cluster0.add(new PatternEntry(653, 0, new int[] {1, 4, 1, 2, 3, 2, 3, 1}));
         this.cluster0.add(new PatternEntry(654, 0, new int[] {1, 3, 2, 1, 4, 2, 3, 1}));
         // Entry 655 shifts to a second width of 2 and a third width of 3: 3 + 2 + 3 + 1 + 1 + 1 +
         // 1 + 5 = 17. Entry 657, {5,2,3,1,1,1,3,1}, ends that step.
         this.cluster0.add(new PatternEntry(655, 0, new int[] {3, 2, 3, 1, 1, 1, 1, 5}));
         this.cluster0.add(new PatternEntry(656, 0, new int[] {4, 2, 3, 1, 1, 1, 2, 3}));
         this.cluster0.add(new PatternEntry(657, 0, new int[] {5, 2, 3, 1, 1, 1, 3, 1}));
         this.cluster0.add(new PatternEntry(658, 0, new int[] {3, 2, 3, 1, 1, 2, 1, 4}));
         this.cluster0.add(new PatternEntry(659, 0, new int[] {4, 2, 3, 1, 1, 2, 2, 2}));
         this.cluster0.add(new PatternEntry(660, 0, new int[] {3, 2, 3, 1, 1, 3, 1, 3}));
         this.cluster0.add(new PatternEntry(661, 0, new int[] {4, 2, 3, 1, 1, 3, 2, 1}));
         this.cluster0.add(new PatternEntry(662, 0, new int[] {3, 2, 3, 1, 1, 4, 1, 2}));
         this.cluster0.add(new PatternEntry(663, 0, new int[] {3, 2, 3, 1, 1, 5, 1, 1}));
         this.cluster0.add(new PatternEntry(664, 0, new int[] {2, 3, 2, 2, 1, 1, 1, 5}));
         this.cluster0.add(new PatternEntry(665, 0, new int[] {3, 3, 2, 2, 1, 1, 2, 3}));
         this.cluster0.add(new PatternEntry(666, 0, new int[] {2, 2, 3, 1, 2, 1, 1, 5}));
         this.cluster0.add(new PatternEntry(667, 0, new int[] {2, 3, 2, 2, 1, 2, 1, 4}));
         this.cluster0.add(new PatternEntry(668, 0, new int[] {3, 3, 2, 2, 1, 2, 2, 2}));
         this.cluster0.add(new PatternEntry(669, 0, new int[] {2, 2, 3, 1, 2, 2, 1, 4}));
         this.cluster0.add(new PatternEntry(670, 0, new int[] {3, 2, 3, 1, 2, 2, 2, 2}));
         this.cluster0.add(new PatternEntry(671, 0, new int[] {3, 3, 2, 2, 1, 3, 2, 1}));
         this.cluster0.add(new PatternEntry(672, 0, new int[] {2, 2, 3, 1, 2, 3, 1, 3}));
         this.cluster0.add(new PatternEntry(673, 0, new int[] {2, 3, 2, 2, 1, 4, 1, 2}));
         this.cluster0.add(new PatternEntry(674, 0, new int[] {2, 2, 3, 1, 2, 4, 1, 2}));
         this.cluster0.add(new PatternEntry(675, 0, new int[] {2, 3, 2, 2, 1, 5, 1, 1}));
         this.cluster0.add(new PatternEntry(676, 0, new int[] {2, 2, 3, 1, 2, 5, 1, 1}));
         this.cluster0.add(new PatternEntry(677, 0, new int[] {1, 4, 1, 3, 1, 1, 1, 5}));
         this.cluster0.add(new PatternEntry(678, 0, new int[] {2, 4, 1, 3, 1, 1, 2, 3}));
         this.cluster0.add(new PatternEntry(679, 0, new int[] {1, 3, 2, 2, 2, 1, 1, 5}));
         this.cluster0.add(new PatternEntry(680, 0, new int[] {1, 4, 1, 3, 1, 2, 1, 4}));
         this.cluster0.add(new PatternEntry(681, 0, new int[] {3, 3, 2, 2, 2, 1, 3, 1}));
         this.cluster0.add(new PatternEntry(682, 0, new int[] {1, 2, 3, 1, 3, 1, 1, 5}));
         this.cluster0.add(new PatternEntry(683, 0, new int[] {1, 3, 2, 2, 2, 2, 1, 4}));
         // Entry 684, {2,3,2,2,2,2,2,2}, again has no width of 1: 2 + 3 + 2 × 6 = 17.
         this.cluster0.add(new PatternEntry(684, 0, new int[] {2, 3, 2, 2, 2, 2, 2, 2}));
         this.cluster0.add(new PatternEntry(685, 0, new int[] {2, 4, 1, 3, 1, 3, 2, 1}));
         this.cluster0.add(new PatternEntry(686, 0, new int[] {1, 2, 3, 1, 3, 2, 1, 4}));
         this.cluster0.add(new PatternEntry(687, 0, new int[] {2, 2, 3, 1, 3, 2, 2, 2}));
         this.cluster0.add(new PatternEntry(688, 0, new int[] {1, 4, 1, 3, 1, 4, 1, 2}));
         this.cluster0.add(new PatternEntry(689, 0, new int[] {1, 2, 3, 1, 3, 3, 1, 3}));
         this.cluster0.add(new PatternEntry(690, 0, new int[] {1, 3, 2, 2, 2, 4, 1, 2}));
         this.cluster0.add(new PatternEntry(691, 0, new int[] {1, 4, 1, 3, 1, 5, 1, 1}));
         this.cluster0.add(new PatternEntry(692, 0, new int[] {1, 3, 2, 2, 2, 5, 1, 1}));
         this.cluster0.add(new PatternEntry(693, 0, new int[] {1, 4, 1, 3, 2, 1, 2, 3}));
         this.cluster0.add(new PatternEntry(694, 0, new int[] {2, 4, 1, 3, 2, 1, 3, 1}));
         this.cluster0.add(new PatternEntry(695, 0, new int[] {1, 3, 2, 2, 3, 1, 2, 3}));
         this.cluster0.add(new PatternEntry(696, 0, new int[] {1, 4, 1, 3, 2, 2, 2, 2}));
         this.cluster0.add(new PatternEntry(697, 0, new int[] {1, 2, 3, 1, 4, 1, 2, 3}));
         this.cluster0.add(new PatternEntry(698, 0, new int[] {1, 3, 2, 2, 3, 2, 2, 2}));
         // Entry 699: 1 + 4 + 1 + 3 + 2 + 3 + 2 + 1 = 17. populate2 continues at 700.
         this.cluster0.add(new PatternEntry(699, 0, new int[] {1, 4, 1, 3, 2, 3, 2, 1}));
      }

        // Registers entries 700 to 799, each with its eight element widths.
        private void populate2() {
            // Appends entries 700 to 799 to cluster0 through add with the tag 0. Entry 700: 1 + 2
            // + 3 + 1 + 4 + 2 + 2 + 2 = 17.
            cluster0.add(new PatternEntry(700, 0, new int[] { 1, 2, 3, 1, 4, 2, 2, 2 }));
            cluster0.add(new PatternEntry(701, 0, new int[] { 1, 3, 2, 2, 3, 3, 2, 1 }));
            cluster0.add(new PatternEntry(702, 0, new int[] { 1, 4, 1, 3, 3, 1, 3, 1 }));
            cluster0.add(new PatternEntry(703, 0, new int[] { 1, 3, 2, 2, 4, 1, 3, 1 }));
            cluster0.add(new PatternEntry(704, 0, new int[] { 1, 2, 3, 1, 5, 1, 3, 1 }));
            // From entry 705 the third width is 4: 4 + 1 + 4 + 1 + 1 + 1 + 1 + 4 = 17. Entry 706
            // applies the usual step, {5,…,2,2}, which also totals 17.
            cluster0.add(new PatternEntry(705, 0, new int[] { 4, 1, 4, 1, 1, 1, 1, 4 }));
            cluster0.add(new PatternEntry(706, 0, new int[] { 5, 1, 4, 1, 1, 1, 2, 2 }));
            cluster0.add(new PatternEntry(707, 0, new int[] { 4, 1, 4, 1, 1, 2, 1, 3 }));
            cluster0.add(new PatternEntry(708, 0, new int[] { 5, 1, 4, 1, 1, 2, 2, 1 }));
            cluster0.add(new PatternEntry(709, 0, new int[] { 4, 1, 4, 1, 1, 3, 1, 2 }));
            cluster0.add(new PatternEntry(710, 0, new int[] { 4, 1, 4, 1, 1, 4, 1, 1 }));
            cluster0.add(new PatternEntry(711, 0, new int[] { 3, 2, 3, 2, 1, 1, 1, 4 }));
            cluster0.add(new PatternEntry(712, 0, new int[] { 4, 2, 3, 2, 1, 1, 2, 2 }));
            cluster0.add(new PatternEntry(713, 0, new int[] { 3, 1, 4, 1, 2, 1, 1, 4 }));
            cluster0.add(new PatternEntry(714, 0, new int[] { 4, 1, 4, 1, 2, 1, 2, 2 }));
            cluster0.add(new PatternEntry(715, 0, new int[] { 4, 2, 3, 2, 1, 2, 2, 1 }));
            cluster0.add(new PatternEntry(716, 0, new int[] { 3, 1, 4, 1, 2, 2, 1, 3 }));
            cluster0.add(new PatternEntry(717, 0, new int[] { 4, 1, 4, 1, 2, 2, 2, 1 }));
            cluster0.add(new PatternEntry(718, 0, new int[] { 3, 1, 4, 1, 2, 3, 1, 2 }));
            cluster0.add(new PatternEntry(719, 0, new int[] { 3, 2, 3, 2, 1, 4, 1, 1 }));
            cluster0.add(new PatternEntry(720, 0, new int[] { 3, 1, 4, 1, 2, 4, 1, 1 }));
            cluster0.add(new PatternEntry(721, 0, new int[] { 2, 3, 2, 3, 1, 1, 1, 4 }));
            cluster0.add(new PatternEntry(722, 0, new int[] { 3, 3, 2, 3, 1, 1, 2, 2 }));
            cluster0.add(new PatternEntry(723, 0, new int[] { 2, 2, 3, 2, 2, 1, 1, 4 }));
            cluster0.add(new PatternEntry(724, 0, new int[] { 2, 3, 2, 3, 1, 2, 1, 3 }));
            cluster0.add(new PatternEntry(725, 0, new int[] { 3, 3, 2, 3, 1, 2, 2, 1 }));
            cluster0.add(new PatternEntry(726, 0, new int[] { 2, 1, 4, 1, 3, 1, 1, 4 }));
            cluster0.add(new PatternEntry(727, 0, new int[] { 2, 2, 3, 2, 2, 2, 1, 3 }));
            cluster0.add(new PatternEntry(728, 0, new int[] { 3, 2, 3, 2, 2, 2, 2, 1 }));
            cluster0.add(new PatternEntry(729, 0, new int[] { 2, 1, 4, 1, 3, 2, 1, 3 }));
            cluster0.add(new PatternEntry(730, 0, new int[] { 3, 1, 4, 1, 3, 2, 2, 1 }));
            cluster0.add(new PatternEntry(731, 0, new int[] { 2, 3, 2, 3, 1, 4, 1, 1 }));
            cluster0.add(new PatternEntry(732, 0, new int[] { 2, 1, 4, 1, 3, 3, 1, 2 }));
            cluster0.add(new PatternEntry(733, 0, new int[] { 2, 2, 3, 2, 2, 4, 1, 1 }));
            cluster0.add(new PatternEntry(734, 0, new int[] { 2, 1, 4, 1, 3, 4, 1, 1 }));
            cluster0.add(new PatternEntry(735, 0, new int[] { 1, 4, 1, 4, 1, 1, 1, 4 }));
            cluster0.add(new PatternEntry(736, 0, new int[] { 2, 4, 1, 4, 1, 1, 2, 2 }));
            cluster0.add(new PatternEntry(737, 0, new int[] { 1, 3, 2, 3, 2, 1, 1, 4 }));
            cluster0.add(new PatternEntry(738, 0, new int[] { 1, 4, 1, 4, 1, 2, 1, 3 }));
            cluster0.add(new PatternEntry(739, 0, new int[] { 2, 4, 1, 4, 1, 2, 2, 1 }));
            cluster0.add(new PatternEntry(740, 0, new int[] { 1, 2, 3, 2, 3, 1, 1, 4 }));
            cluster0.add(new PatternEntry(741, 0, new int[] { 1, 3, 2, 3, 2, 2, 1, 3 }));
            cluster0.add(new PatternEntry(742, 0, new int[] { 2, 3, 2, 3, 2, 2, 2, 1 }));
            cluster0.add(new PatternEntry(743, 0, new int[] { 1, 1, 4, 1, 4, 1, 1, 4 }));
            cluster0.add(new PatternEntry(744, 0, new int[] { 1, 2, 3, 2, 3, 2, 1, 3 }));
            cluster0.add(new PatternEntry(745, 0, new int[] { 2, 2, 3, 2, 3, 2, 2, 1 }));
            // Entry 746 alternates 1 and 4 before two closing 1s: 1 + 4 + 1 + 4 + 1 + 4 + 1 + 1 =
            // 17.
            cluster0.add(new PatternEntry(746, 0, new int[] { 1, 4, 1, 4, 1, 4, 1, 1 }));
            cluster0.add(new PatternEntry(747, 0, new int[] { 1, 1, 4, 1, 4, 2, 1, 3 }));
            cluster0.add(new PatternEntry(748, 0, new int[] { 2, 1, 4, 1, 4, 2, 2, 1 }));
            cluster0.add(new PatternEntry(749, 0, new int[] { 1, 3, 2, 3, 2, 4, 1, 1 }));
            cluster0.add(new PatternEntry(750, 0, new int[] { 1, 1, 4, 1, 4, 3, 1, 2 }));
            cluster0.add(new PatternEntry(751, 0, new int[] { 1, 4, 1, 4, 2, 1, 2, 2 }));
            cluster0.add(new PatternEntry(752, 0, new int[] { 1, 3, 2, 3, 3, 1, 2, 2 }));
            cluster0.add(new PatternEntry(753, 0, new int[] { 1, 4, 1, 4, 2, 2, 2, 1 }));
            cluster0.add(new PatternEntry(754, 0, new int[] { 1, 2, 3, 2, 4, 1, 2, 2 }));
            cluster0.add(new PatternEntry(755, 0, new int[] { 1, 3, 2, 3, 3, 2, 2, 1 }));
            cluster0.add(new PatternEntry(756, 0, new int[] { 1, 1, 4, 1, 5, 1, 2, 2 }));
            cluster0.add(new PatternEntry(757, 0, new int[] { 1, 2, 3, 2, 4, 2, 2, 1 }));
            cluster0.add(new PatternEntry(758, 0, new int[] { 1, 1, 4, 1, 5, 2, 2, 1 }));
            // Entry 759: 4 + 1 + 4 + 2 + 1 + 1 + 1 + 3 = 17. The fourth width has moved up to 2
            // with the third width still 4.
            cluster0.add(new PatternEntry(759, 0, new int[] { 4, 1, 4, 2, 1, 1, 1, 3 }));
            cluster0.add(new PatternEntry(760, 0, new int[] { 5, 1, 4, 2, 1, 1, 2, 1 }));
            cluster0.add(new PatternEntry(761, 0, new int[] { 4, 1, 4, 2, 1, 2, 1, 2 }));
            cluster0.add(new PatternEntry(762, 0, new int[] { 4, 1, 4, 2, 1, 3, 1, 1 }));
            cluster0.add(new PatternEntry(763, 0, new int[] { 3, 2, 3, 3, 1, 1, 1, 3 }));
            cluster0.add(new PatternEntry(764, 0, new int[] { 4, 2, 3, 3, 1, 1, 2, 1 }));
            cluster0.add(new PatternEntry(765, 0, new int[] { 3, 1, 4, 2, 2, 1, 1, 3 }));
            cluster0.add(new PatternEntry(766, 0, new int[] { 4, 1, 4, 2, 2, 1, 2, 1 }));
            cluster0.add(new PatternEntry(767, 0, new int[] { 3, 1, 4, 2, 2, 2, 1, 2 }));
            cluster0.add(new PatternEntry(768, 0, new int[] { 3, 2, 3, 3, 1, 3, 1, 1 }));
            cluster0.add(new PatternEntry(769, 0, new int[] { 3, 1, 4, 2, 2, 3, 1, 1 }));
            cluster0.add(new PatternEntry(770, 0, new int[] { 2, 3, 2, 4, 1, 1, 1, 3 }));
            cluster0.add(new PatternEntry(771, 0, new int[] { 3, 3, 2, 4, 1, 1, 2, 1 }));
            cluster0.add(new PatternEntry(772, 0, new int[] { 2, 2, 3, 3, 2, 1, 1, 3 }));
            cluster0.add(new PatternEntry(773, 0, new int[] { 2, 3, 2, 4, 1, 2, 1, 2 }));
            cluster0.add(new PatternEntry(774, 0, new int[] { 2, 1, 4, 2, 3, 1, 1, 3 }));
            cluster0.add(new PatternEntry(775, 0, new int[] { 2, 2, 3, 3, 2, 2, 1, 2 }));
            cluster0.add(new PatternEntry(776, 0, new int[] { 2, 3, 2, 4, 1, 3, 1, 1 }));
            cluster0.add(new PatternEntry(777, 0, new int[] { 2, 1, 4, 2, 3, 2, 1, 2 }));
            cluster0.add(new PatternEntry(778, 0, new int[] { 2, 2, 3, 3, 2, 3, 1, 1 }));
            cluster0.add(new PatternEntry(779, 0, new int[] { 2, 1, 4, 2, 3, 3, 1, 1 }));
            cluster0.add(new PatternEntry(780, 0, new int[] { 1, 4, 1, 5, 1, 1, 1, 3 }));
            cluster0.add(new PatternEntry(781, 0, new int[] { 2, 4, 1, 5, 1, 1, 2, 1 }));
            cluster0.add(new PatternEntry(782, 0, new int[] { 1, 3, 2, 4, 2, 1, 1, 3 }));
            cluster0.add(new PatternEntry(783, 0, new int[] { 2, 3, 2, 4, 2, 1, 2, 1 }));
            cluster0.add(new PatternEntry(784, 0, new int[] { 1, 2, 3, 3, 3, 1, 1, 3 }));
            cluster0.add(new PatternEntry(785, 0, new int[] { 1, 3, 2, 4, 2, 2, 1, 2 }));
            cluster0.add(new PatternEntry(786, 0, new int[] { 1, 4, 1, 5, 1, 3, 1, 1 }));
            cluster0.add(new PatternEntry(787, 0, new int[] { 1, 1, 4, 2, 4, 1, 1, 3 }));
            cluster0.add(new PatternEntry(788, 0, new int[] { 1, 2, 3, 3, 3, 2, 1, 2 }));
            cluster0.add(new PatternEntry(789, 0, new int[] { 1, 3, 2, 4, 2, 3, 1, 1 }));
            cluster0.add(new PatternEntry(790, 0, new int[] { 1, 1, 4, 2, 4, 2, 1, 2 }));
            cluster0.add(new PatternEntry(791, 0, new int[] { 1, 2, 3, 3, 3, 3, 1, 1 }));
            cluster0.add(new PatternEntry(792, 0, new int[] { 1, 1, 4, 2, 4, 3, 1, 1 }));
            cluster0.add(new PatternEntry(793, 0, new int[] { 1, 3, 2, 4, 3, 1, 2, 1 }));
            cluster0.add(new PatternEntry(794, 0, new int[] { 1, 1, 4, 2, 5, 1, 2, 1 }));
            cluster0.add(new PatternEntry(795, 0, new int[] { 4, 1, 4, 3, 1, 2, 1, 1 }));
            cluster0.add(new PatternEntry(796, 0, new int[] { 3, 1, 4, 3, 2, 1, 1, 2 }));
            cluster0.add(new PatternEntry(797, 0, new int[] { 3, 1, 4, 3, 2, 2, 1, 1 }));
            cluster0.add(new PatternEntry(798, 0, new int[] { 2, 2, 3, 4, 2, 1, 1, 2 }));
            // Entry 799: 2 + 1 + 4 + 3 + 3 + 1 + 1 + 2 = 17. loadPrimaryPatterns continues at 800.
            cluster0.add(new PatternEntry(799, 0, new int[] { 2, 1, 4, 3, 3, 1, 1, 2 }));
        }

        // Registers the element-width patterns for codewords 800 to 899.
        private void loadPrimaryPatterns() {
            // Appends entries 800 to 899 to cluster0 through add with the tag 0. Entry 800: 2 + 1
            // + 4 + 3 + 3 + 2 + 1 + 1 = 17.
            cluster0.add(new PatternEntry(800, 0, new int[]{2, 1, 4, 3, 3, 2, 1, 1}));
            cluster0.add(new PatternEntry(801, 0, new int[]{1, 3, 2, 5, 2, 1, 1, 2}));
            cluster0.add(new PatternEntry(802, 0, new int[]{1, 2, 3, 4, 3, 1, 1, 2}));
            cluster0.add(new PatternEntry(803, 0, new int[]{1, 1, 4, 3, 4, 1, 1, 2}));
            cluster0.add(new PatternEntry(804, 0, new int[]{1, 1, 4, 3, 4, 2, 1, 1}));
            // From entry 805 the second width is 5, the largest second width in cluster0: 1 + 5 +
            // 1 + 1 + 1 + 1 + 1 + 6 = 17.
            cluster0.add(new PatternEntry(805, 0, new int[]{1, 5, 1, 1, 1, 1, 1, 6}));
            cluster0.add(new PatternEntry(806, 0, new int[]{1, 5, 1, 1, 1, 2, 1, 5}));
            cluster0.add(new PatternEntry(807, 0, new int[]{2, 5, 1, 1, 1, 2, 2, 3}));
            cluster0.add(new PatternEntry(808, 0, new int[]{1, 5, 1, 1, 1, 3, 1, 4}));
            cluster0.add(new PatternEntry(809, 0, new int[]{1, 5, 1, 1, 1, 4, 1, 3}));
            cluster0.add(new PatternEntry(810, 0, new int[]{1, 5, 1, 1, 1, 5, 1, 2}));
            cluster0.add(new PatternEntry(811, 0, new int[]{1, 5, 1, 1, 2, 1, 2, 4}));
            cluster0.add(new PatternEntry(812, 0, new int[]{1, 5, 1, 1, 2, 2, 2, 3}));
            cluster0.add(new PatternEntry(813, 0, new int[]{1, 5, 1, 1, 2, 3, 2, 2}));
            cluster0.add(new PatternEntry(814, 0, new int[]{1, 5, 1, 1, 2, 4, 2, 1}));
            cluster0.add(new PatternEntry(815, 0, new int[]{1, 5, 1, 1, 3, 1, 3, 2}));
            cluster0.add(new PatternEntry(816, 0, new int[]{1, 5, 1, 1, 3, 2, 3, 1}));
            cluster0.add(new PatternEntry(817, 0, new int[]{2, 4, 2, 1, 1, 1, 1, 5}));
            cluster0.add(new PatternEntry(818, 0, new int[]{2, 4, 2, 1, 1, 2, 1, 4}));
            cluster0.add(new PatternEntry(819, 0, new int[]{3, 4, 2, 1, 1, 2, 2, 2}));
            cluster0.add(new PatternEntry(820, 0, new int[]{2, 4, 2, 1, 1, 3, 1, 3}));
            cluster0.add(new PatternEntry(821, 0, new int[]{3, 4, 2, 1, 1, 3, 2, 1}));
            cluster0.add(new PatternEntry(822, 0, new int[]{2, 4, 2, 1, 1, 4, 1, 2}));
            cluster0.add(new PatternEntry(823, 0, new int[]{2, 4, 2, 1, 1, 5, 1, 1}));
            cluster0.add(new PatternEntry(824, 0, new int[]{1, 5, 1, 2, 1, 1, 1, 5}));
            cluster0.add(new PatternEntry(825, 0, new int[]{2, 5, 1, 2, 1, 1, 2, 3}));
            cluster0.add(new PatternEntry(826, 0, new int[]{1, 4, 2, 1, 2, 1, 1, 5}));
            cluster0.add(new PatternEntry(827, 0, new int[]{2, 4, 2, 1, 2, 1, 2, 3}));
            cluster0.add(new PatternEntry(828, 0, new int[]{2, 5, 1, 2, 1, 2, 2, 2}));
            cluster0.add(new PatternEntry(829, 0, new int[]{1, 4, 2, 1, 2, 2, 1, 4}));
            cluster0.add(new PatternEntry(830, 0, new int[]{2, 4, 2, 1, 2, 2, 2, 2}));
            cluster0.add(new PatternEntry(831, 0, new int[]{1, 4, 2, 1, 2, 3, 1, 3}));
            cluster0.add(new PatternEntry(832, 0, new int[]{2, 4, 2, 1, 2, 3, 2, 1}));
            cluster0.add(new PatternEntry(833, 0, new int[]{1, 4, 2, 1, 2, 4, 1, 2}));
            cluster0.add(new PatternEntry(834, 0, new int[]{1, 5, 1, 2, 1, 5, 1, 1}));
            cluster0.add(new PatternEntry(835, 0, new int[]{1, 4, 2, 1, 2, 5, 1, 1}));
            cluster0.add(new PatternEntry(836, 0, new int[]{1, 5, 1, 2, 2, 1, 2, 3}));
            cluster0.add(new PatternEntry(837, 0, new int[]{2, 5, 1, 2, 2, 1, 3, 1}));
            cluster0.add(new PatternEntry(838, 0, new int[]{1, 4, 2, 1, 3, 1, 2, 3}));
            cluster0.add(new PatternEntry(839, 0, new int[]{2, 4, 2, 1, 3, 1, 3, 1}));
            cluster0.add(new PatternEntry(840, 0, new int[]{1, 4, 2, 1, 3, 2, 2, 2}));
            cluster0.add(new PatternEntry(841, 0, new int[]{1, 5, 1, 2, 2, 3, 2, 1}));
            cluster0.add(new PatternEntry(842, 0, new int[]{1, 4, 2, 1, 3, 3, 2, 1}));
            cluster0.add(new PatternEntry(843, 0, new int[]{1, 5, 1, 2, 3, 1, 3, 1}));
            cluster0.add(new PatternEntry(844, 0, new int[]{1, 4, 2, 1, 4, 1, 3, 1}));
            // Entry 845 has three leading widths of 3: 3 + 3 + 3 + 1 + 1 + 1 + 1 + 4 = 17.
            cluster0.add(new PatternEntry(845, 0, new int[]{3, 3, 3, 1, 1, 1, 1, 4}));
            cluster0.add(new PatternEntry(846, 0, new int[]{3, 3, 3, 1, 1, 2, 1, 3}));
            cluster0.add(new PatternEntry(847, 0, new int[]{3, 3, 3, 1, 1, 3, 1, 2}));
            cluster0.add(new PatternEntry(848, 0, new int[]{3, 3, 3, 1, 1, 4, 1, 1}));
            cluster0.add(new PatternEntry(849, 0, new int[]{2, 4, 2, 2, 1, 1, 1, 4}));
            cluster0.add(new PatternEntry(850, 0, new int[]{2, 3, 3, 1, 2, 1, 1, 4}));
            cluster0.add(new PatternEntry(851, 0, new int[]{3, 3, 3, 1, 2, 1, 2, 2}));
            cluster0.add(new PatternEntry(852, 0, new int[]{3, 4, 2, 2, 1, 2, 2, 1}));
            cluster0.add(new PatternEntry(853, 0, new int[]{2, 3, 3, 1, 2, 2, 1, 3}));
            cluster0.add(new PatternEntry(854, 0, new int[]{3, 3, 3, 1, 2, 2, 2, 1}));
            cluster0.add(new PatternEntry(855, 0, new int[]{2, 3, 3, 1, 2, 3, 1, 2}));
            cluster0.add(new PatternEntry(856, 0, new int[]{2, 4, 2, 2, 1, 4, 1, 1}));
            cluster0.add(new PatternEntry(857, 0, new int[]{2, 3, 3, 1, 2, 4, 1, 1}));
            cluster0.add(new PatternEntry(858, 0, new int[]{1, 5, 1, 3, 1, 1, 1, 4}));
            cluster0.add(new PatternEntry(859, 0, new int[]{1, 4, 2, 2, 2, 1, 1, 4}));
            cluster0.add(new PatternEntry(860, 0, new int[]{1, 5, 1, 3, 1, 2, 1, 3}));
            cluster0.add(new PatternEntry(861, 0, new int[]{2, 5, 1, 3, 1, 2, 2, 1}));
            cluster0.add(new PatternEntry(862, 0, new int[]{1, 3, 3, 1, 3, 1, 1, 4}));
            cluster0.add(new PatternEntry(863, 0, new int[]{1, 4, 2, 2, 2, 2, 1, 3}));
            cluster0.add(new PatternEntry(864, 0, new int[]{1, 5, 1, 3, 1, 3, 1, 2}));
            cluster0.add(new PatternEntry(865, 0, new int[]{1, 3, 3, 1, 3, 2, 1, 3}));
            cluster0.add(new PatternEntry(866, 0, new int[]{1, 4, 2, 2, 2, 3, 1, 2}));
            cluster0.add(new PatternEntry(867, 0, new int[]{1, 5, 1, 3, 1, 4, 1, 1}));
            cluster0.add(new PatternEntry(868, 0, new int[]{1, 3, 3, 1, 3, 3, 1, 2}));
            cluster0.add(new PatternEntry(869, 0, new int[]{1, 4, 2, 2, 2, 4, 1, 1}));
            cluster0.add(new PatternEntry(870, 0, new int[]{1, 5, 1, 3, 2, 1, 2, 2}));
            cluster0.add(new PatternEntry(871, 0, new int[]{1, 4, 2, 2, 3, 1, 2, 2}));
            cluster0.add(new PatternEntry(872, 0, new int[]{1, 5, 1, 3, 2, 2, 2, 1}));
            cluster0.add(new PatternEntry(873, 0, new int[]{1, 3, 3, 1, 4, 1, 2, 2}));
            cluster0.add(new PatternEntry(874, 0, new int[]{1, 4, 2, 2, 3, 2, 2, 1}));
            cluster0.add(new PatternEntry(875, 0, new int[]{1, 3, 3, 1, 4, 2, 2, 1}));
            // Entry 876: 4 + 2 + 4 + 1 + 1 + 1 + 1 + 3 = 17. The run through 878 shortens only the
            // eighth width while the sixth rises.
            cluster0.add(new PatternEntry(876, 0, new int[]{4, 2, 4, 1, 1, 1, 1, 3}));
            cluster0.add(new PatternEntry(877, 0, new int[]{4, 2, 4, 1, 1, 2, 1, 2}));
            cluster0.add(new PatternEntry(878, 0, new int[]{4, 2, 4, 1, 1, 3, 1, 1}));
            cluster0.add(new PatternEntry(879, 0, new int[]{3, 3, 3, 2, 1, 1, 1, 3}));
            cluster0.add(new PatternEntry(880, 0, new int[]{3, 2, 4, 1, 2, 1, 1, 3}));
            cluster0.add(new PatternEntry(881, 0, new int[]{4, 2, 4, 1, 2, 1, 2, 1}));
            cluster0.add(new PatternEntry(882, 0, new int[]{3, 2, 4, 1, 2, 2, 1, 2}));
            cluster0.add(new PatternEntry(883, 0, new int[]{3, 3, 3, 2, 1, 3, 1, 1}));
            cluster0.add(new PatternEntry(884, 0, new int[]{3, 2, 4, 1, 2, 3, 1, 1}));
            cluster0.add(new PatternEntry(885, 0, new int[]{2, 4, 2, 3, 1, 1, 1, 3}));
            cluster0.add(new PatternEntry(886, 0, new int[]{3, 4, 2, 3, 1, 1, 2, 1}));
            cluster0.add(new PatternEntry(887, 0, new int[]{2, 3, 3, 2, 2, 1, 1, 3}));
            cluster0.add(new PatternEntry(888, 0, new int[]{3, 3, 3, 2, 2, 1, 2, 1}));
            cluster0.add(new PatternEntry(889, 0, new int[]{2, 2, 4, 1, 3, 1, 1, 3}));
            cluster0.add(new PatternEntry(890, 0, new int[]{2, 3, 3, 2, 2, 2, 1, 2}));
            cluster0.add(new PatternEntry(891, 0, new int[]{2, 4, 2, 3, 1, 3, 1, 1}));
            cluster0.add(new PatternEntry(892, 0, new int[]{2, 2, 4, 1, 3, 2, 1, 2}));
            cluster0.add(new PatternEntry(893, 0, new int[]{2, 3, 3, 2, 2, 3, 1, 1}));
            cluster0.add(new PatternEntry(894, 0, new int[]{2, 2, 4, 1, 3, 3, 1, 1}));
            cluster0.add(new PatternEntry(895, 0, new int[]{1, 5, 1, 4, 1, 1, 1, 3}));
            cluster0.add(new PatternEntry(896, 0, new int[]{2, 5, 1, 4, 1, 1, 2, 1}));
            cluster0.add(new PatternEntry(897, 0, new int[]{1, 4, 2, 3, 2, 1, 1, 3}));
            cluster0.add(new PatternEntry(898, 0, new int[]{2, 4, 2, 3, 2, 1, 2, 1}));
            // Entry 899: 1 + 3 + 3 + 2 + 3 + 1 + 1 + 3 = 17. loadSecondaryPatterns continues at
            // 900.
            cluster0.add(new PatternEntry(899, 0, new int[]{1, 3, 3, 2, 3, 1, 1, 3}));
        }

        // Registers the element-width patterns for codewords 900 to 928.
        private void loadSecondaryPatterns() {
            // Appends the last 29 entries, 900 to 928, to cluster0 through add with the tag 0.
            // Entry 900: 1 + 4 + 2 + 3 + 2 + 2 + 1 + 2 = 17.
            cluster0.add(new PatternEntry(900, 0, new int[]{1, 4, 2, 3, 2, 2, 1, 2}));
            cluster0.add(new PatternEntry(901, 0, new int[]{1, 5, 1, 4, 1, 3, 1, 1}));
            cluster0.add(new PatternEntry(902, 0, new int[]{1, 2, 4, 1, 4, 1, 1, 3}));
            cluster0.add(new PatternEntry(903, 0, new int[]{1, 3, 3, 2, 3, 2, 1, 2}));
            cluster0.add(new PatternEntry(904, 0, new int[]{1, 4, 2, 3, 2, 3, 1, 1}));
            cluster0.add(new PatternEntry(905, 0, new int[]{1, 2, 4, 1, 4, 2, 1, 2}));
            cluster0.add(new PatternEntry(906, 0, new int[]{1, 3, 3, 2, 3, 3, 1, 1}));
            cluster0.add(new PatternEntry(907, 0, new int[]{1, 5, 1, 4, 2, 1, 2, 1}));
            cluster0.add(new PatternEntry(908, 0, new int[]{1, 4, 2, 3, 3, 1, 2, 1}));
            cluster0.add(new PatternEntry(909, 0, new int[]{1, 3, 3, 2, 4, 1, 2, 1}));
            cluster0.add(new PatternEntry(910, 0, new int[]{1, 2, 4, 1, 5, 1, 2, 1}));
            // Entry 911 has two widths of 5: 5 + 1 + 5 + 1 + 1 + 1 + 1 + 2 = 17.
            cluster0.add(new PatternEntry(911, 0, new int[]{5, 1, 5, 1, 1, 1, 1, 2}));
            cluster0.add(new PatternEntry(912, 0, new int[]{5, 1, 5, 1, 1, 2, 1, 1}));
            cluster0.add(new PatternEntry(913, 0, new int[]{4, 2, 4, 2, 1, 1, 1, 2}));
            cluster0.add(new PatternEntry(914, 0, new int[]{4, 1, 5, 1, 2, 1, 1, 2}));
            cluster0.add(new PatternEntry(915, 0, new int[]{4, 2, 4, 2, 1, 2, 1, 1}));
            cluster0.add(new PatternEntry(916, 0, new int[]{4, 1, 5, 1, 2, 2, 1, 1}));
            // Entry 917 has four widths of 3 followed by small values: 3 × 4 + 1 + 1 + 1 + 2 = 17.
            cluster0.add(new PatternEntry(917, 0, new int[]{3, 3, 3, 3, 1, 1, 1, 2}));
            cluster0.add(new PatternEntry(918, 0, new int[]{3, 2, 4, 2, 2, 1, 1, 2}));
            cluster0.add(new PatternEntry(919, 0, new int[]{3, 3, 3, 3, 1, 2, 1, 1}));
            cluster0.add(new PatternEntry(920, 0, new int[]{3, 1, 5, 1, 3, 1, 1, 2}));
            cluster0.add(new PatternEntry(921, 0, new int[]{3, 2, 4, 2, 2, 2, 1, 1}));
            cluster0.add(new PatternEntry(922, 0, new int[]{3, 1, 5, 1, 3, 2, 1, 1}));
            cluster0.add(new PatternEntry(923, 0, new int[]{2, 4, 2, 4, 1, 1, 1, 2}));
            cluster0.add(new PatternEntry(924, 0, new int[]{2, 3, 3, 3, 2, 1, 1, 2}));
            cluster0.add(new PatternEntry(925, 0, new int[]{2, 4, 2, 4, 1, 2, 1, 1}));
            cluster0.add(new PatternEntry(926, 0, new int[]{2, 2, 4, 2, 3, 1, 1, 2}));
            cluster0.add(new PatternEntry(927, 0, new int[]{2, 3, 3, 3, 2, 2, 1, 1}));
            // Entry 928: 2 + 1 + 5 + 1 + 4 + 1 + 1 + 2 = 17. After this row, cluster0 holds 929
            // entries, numbered 0 to 928.
            cluster0.add(new PatternEntry(928, 0, new int[]{2, 1, 5, 1, 4, 1, 1, 2}));
        }

        // Creates the pattern table and fills it block by block.
        private void buildPatternTables()
        {
            // A fresh table replaces any earlier one, so calling buildPatternTables again rebuilds the
            // contents instead of appending duplicates.
            table = new PatternTable();
            // Same shape as initClusters: table is assigned just above, then ten blocks append
            // numbers 0 to 928 in ascending order. The fill methods read the field directly, so
            // this call order must stay after the assignment.
            addSymbolPatterns();
            addSymbolPatterns2();
            addSymbolPatterns3();
            addSymbolPatterns4();
            addSymbolPatterns5();
            addSymbolPatterns6();
            addSymbolPatterns7();
            addSymbolPatterns8();
            addSymbolPatterns9();
            // The last block, 900 to 928, brings table to 929 entries.
            addSymbolPatterns10();
        }

        /**
         * Appends numbers 0 to 99 to table through addEntry, each with the tag 3. The same numbers
         * exist in cluster0 and table2 with different widths. Number 0 is {3,1,1,1,1,1,3,6} in
         * cluster0, {5,1,1,1,1,1,2,5} here and {2,1,1,1,1,1,5,5} in table2. The number alone
         * therefore does not identify a width array across the three tables.
         */
        private void addSymbolPatterns()
        {
            // Entry 0: 5 + 1 + 1 + 1 + 1 + 1 + 2 + 5 = 17. Entry 1 applies the usual step, first
            // and seventh widths up by one and eighth width down by two, giving {6,1,1,1,1,1,3,3}.
            table.addEntry(new PatternEntry(0, 3, new int[]{5, 1, 1, 1, 1, 1, 2, 5}));
            table.addEntry(new PatternEntry(1, 3, new int[]{6, 1, 1, 1, 1, 1, 3, 3}));
            // Entry 2 restarts at a sixth width of 2: 4 + 1 + 1 + 1 + 1 + 2 + 1 + 6 = 17. In this
            // table the fourth width stays 1 through entry 65.
            table.addEntry(new PatternEntry(2, 3, new int[]{4, 1, 1, 1, 1, 2, 1, 6}));
            table.addEntry(new PatternEntry(3, 3, new int[]{5, 1, 1, 1, 1, 2, 2, 4}));
            table.addEntry(new PatternEntry(4, 3, new int[]{6, 1, 1, 1, 1, 2, 3, 2}));
            table.addEntry(new PatternEntry(5, 3, new int[]{4, 1, 1, 1, 1, 3, 1, 5}));
            table.addEntry(new PatternEntry(6, 3, new int[]{5, 1, 1, 1, 1, 3, 2, 3}));
            table.addEntry(new PatternEntry(7, 3, new int[]{6, 1, 1, 1, 1, 3, 3, 1}));
            table.addEntry(new PatternEntry(8, 3, new int[]{4, 1, 1, 1, 1, 4, 1, 4}));
            table.addEntry(new PatternEntry(9, 3, new int[]{5, 1, 1, 1, 1, 4, 2, 2}));
            table.addEntry(new PatternEntry(10, 3, new int[]{4, 1, 1, 1, 1, 5, 1, 3}));
            table.addEntry(new PatternEntry(11, 3, new int[]{5, 1, 1, 1, 1, 5, 2, 1}));
            table.addEntry(new PatternEntry(12, 3, new int[]{4, 1, 1, 1, 1, 6, 1, 2}));
            // From entry 13 the fifth width is 2. Entries 13, 14 and 15 step as {4,…,2,5},
            // {5,…,3,3}, {6,…,4,1}, each totalling 17.
            table.addEntry(new PatternEntry(13, 3, new int[]{4, 1, 1, 1, 2, 1, 2, 5}));
            table.addEntry(new PatternEntry(14, 3, new int[]{5, 1, 1, 1, 2, 1, 3, 3}));
            table.addEntry(new PatternEntry(15, 3, new int[]{6, 1, 1, 1, 2, 1, 4, 1}));
            table.addEntry(new PatternEntry(16, 3, new int[]{3, 1, 1, 1, 2, 2, 1, 6}));
            table.addEntry(new PatternEntry(17, 3, new int[]{4, 1, 1, 1, 2, 2, 2, 4}));
            table.addEntry(new PatternEntry(18, 3, new int[]{5, 1, 1, 1, 2, 2, 3, 2}));
            table.addEntry(new PatternEntry(19, 3, new int[]{3, 1, 1, 1, 2, 3, 1, 5}));
            table.addEntry(new PatternEntry(20, 3, new int[]{4, 1, 1, 1, 2, 3, 2, 3}));
            table.addEntry(new PatternEntry(21, 3, new int[]{5, 1, 1, 1, 2, 3, 3, 1}));
            table.addEntry(new PatternEntry(22, 3, new int[]{3, 1, 1, 1, 2, 4, 1, 4}));
            table.addEntry(new PatternEntry(23, 3, new int[]{4, 1, 1, 1, 2, 4, 2, 2}));
            table.addEntry(new PatternEntry(24, 3, new int[]{3, 1, 1, 1, 2, 5, 1, 3}));
            table.addEntry(new PatternEntry(25, 3, new int[]{4, 1, 1, 1, 2, 5, 2, 1}));
            table.addEntry(new PatternEntry(26, 3, new int[]{3, 1, 1, 1, 2, 6, 1, 2}));
            table.addEntry(new PatternEntry(27, 3, new int[]{3, 1, 1, 1, 3, 1, 2, 5}));
            table.addEntry(new PatternEntry(28, 3, new int[]{4, 1, 1, 1, 3, 1, 3, 3}));
            table.addEntry(new PatternEntry(29, 3, new int[]{5, 1, 1, 1, 3, 1, 4, 1}));
            table.addEntry(new PatternEntry(30, 3, new int[]{2, 1, 1, 1, 3, 2, 1, 6}));
            table.addEntry(new PatternEntry(31, 3, new int[]{3, 1, 1, 1, 3, 2, 2, 4}));
            table.addEntry(new PatternEntry(32, 3, new int[]{4, 1, 1, 1, 3, 2, 3, 2}));
            table.addEntry(new PatternEntry(33, 3, new int[]{2, 1, 1, 1, 3, 3, 1, 5}));
            table.addEntry(new PatternEntry(34, 3, new int[]{3, 1, 1, 1, 3, 3, 2, 3}));
            table.addEntry(new PatternEntry(35, 3, new int[]{4, 1, 1, 1, 3, 3, 3, 1}));
            table.addEntry(new PatternEntry(36, 3, new int[]{2, 1, 1, 1, 3, 4, 1, 4}));
            table.addEntry(new PatternEntry(37, 3, new int[]{3, 1, 1, 1, 3, 4, 2, 2}));
            table.addEntry(new PatternEntry(38, 3, new int[]{2, 1, 1, 1, 3, 5, 1, 3}));
            table.addEntry(new PatternEntry(39, 3, new int[]{3, 1, 1, 1, 3, 5, 2, 1}));
            table.addEntry(new PatternEntry(40, 3, new int[]{2, 1, 1, 1, 3, 6, 1, 2}));
            table.addEntry(new PatternEntry(41, 3, new int[]{2, 1, 1, 1, 4, 1, 2, 5}));
            table.addEntry(new PatternEntry(42, 3, new int[]{3, 1, 1, 1, 4, 1, 3, 3}));
            table.addEntry(new PatternEntry(43, 3, new int[]{4, 1, 1, 1, 4, 1, 4, 1}));
            // Entry 44: 1 + 1 + 1 + 1 + 4 + 2 + 1 + 6 = 17. The fifth width has reached 4 while
            // the first width drops to 1.
            table.addEntry(new PatternEntry(44, 3, new int[]{1, 1, 1, 1, 4, 2, 1, 6}));
            table.addEntry(new PatternEntry(45, 3, new int[]{2, 1, 1, 1, 4, 2, 2, 4}));
            table.addEntry(new PatternEntry(46, 3, new int[]{3, 1, 1, 1, 4, 2, 3, 2}));
            table.addEntry(new PatternEntry(47, 3, new int[]{1, 1, 1, 1, 4, 3, 1, 5}));
            table.addEntry(new PatternEntry(48, 3, new int[]{2, 1, 1, 1, 4, 3, 2, 3}));
            table.addEntry(new PatternEntry(49, 3, new int[]{3, 1, 1, 1, 4, 3, 3, 1}));
            table.addEntry(new PatternEntry(50, 3, new int[]{1, 1, 1, 1, 4, 4, 1, 4}));
            table.addEntry(new PatternEntry(51, 3, new int[]{2, 1, 1, 1, 4, 4, 2, 2}));
            table.addEntry(new PatternEntry(52, 3, new int[]{1, 1, 1, 1, 4, 5, 1, 3}));
            table.addEntry(new PatternEntry(53, 3, new int[]{2, 1, 1, 1, 4, 5, 2, 1}));
            table.addEntry(new PatternEntry(54, 3, new int[]{1, 1, 1, 1, 5, 1, 2, 5}));
            table.addEntry(new PatternEntry(55, 3, new int[]{2, 1, 1, 1, 5, 1, 3, 3}));
            table.addEntry(new PatternEntry(56, 3, new int[]{3, 1, 1, 1, 5, 1, 4, 1}));
            table.addEntry(new PatternEntry(57, 3, new int[]{1, 1, 1, 1, 5, 2, 2, 4}));
            table.addEntry(new PatternEntry(58, 3, new int[]{2, 1, 1, 1, 5, 2, 3, 2}));
            table.addEntry(new PatternEntry(59, 3, new int[]{1, 1, 1, 1, 5, 3, 2, 3}));
            table.addEntry(new PatternEntry(60, 3, new int[]{2, 1, 1, 1, 5, 3, 3, 1}));
            table.addEntry(new PatternEntry(61, 3, new int[]{1, 1, 1, 1, 5, 4, 2, 2}));
            // Entry 62 reaches a fifth width of 6: 1 + 1 + 1 + 1 + 6 + 1 + 3 + 3 = 17.
            table.addEntry(new PatternEntry(62, 3, new int[]{1, 1, 1, 1, 6, 1, 3, 3}));
            table.addEntry(new PatternEntry(63, 3, new int[]{2, 1, 1, 1, 6, 1, 4, 1}));
            table.addEntry(new PatternEntry(64, 3, new int[]{1, 1, 1, 1, 6, 2, 3, 2}));
            table.addEntry(new PatternEntry(65, 3, new int[]{1, 1, 1, 1, 6, 3, 3, 1}));
            // From entry 66 the fourth width is 2, and it stays 2 through entry 120. Entries 66,
            // 67 and 68 step as {4,…,1,6}, {5,…,2,4}, {6,…,3,2}.
            table.addEntry(new PatternEntry(66, 3, new int[]{4, 1, 1, 2, 1, 1, 1, 6}));
            table.addEntry(new PatternEntry(67, 3, new int[]{5, 1, 1, 2, 1, 1, 2, 4}));
            table.addEntry(new PatternEntry(68, 3, new int[]{6, 1, 1, 2, 1, 1, 3, 2}));
            table.addEntry(new PatternEntry(69, 3, new int[]{4, 1, 1, 2, 1, 2, 1, 5}));
            table.addEntry(new PatternEntry(70, 3, new int[]{5, 1, 1, 2, 1, 2, 2, 3}));
            table.addEntry(new PatternEntry(71, 3, new int[]{6, 1, 1, 2, 1, 2, 3, 1}));
            table.addEntry(new PatternEntry(72, 3, new int[]{4, 1, 1, 2, 1, 3, 1, 4}));
            table.addEntry(new PatternEntry(73, 3, new int[]{5, 1, 1, 2, 1, 3, 2, 2}));
            table.addEntry(new PatternEntry(74, 3, new int[]{4, 1, 1, 2, 1, 4, 1, 3}));
            table.addEntry(new PatternEntry(75, 3, new int[]{5, 1, 1, 2, 1, 4, 2, 1}));
            table.addEntry(new PatternEntry(76, 3, new int[]{4, 1, 1, 2, 1, 5, 1, 2}));
            table.addEntry(new PatternEntry(77, 3, new int[]{4, 1, 1, 2, 1, 6, 1, 1}));
            table.addEntry(new PatternEntry(78, 3, new int[]{3, 1, 1, 2, 2, 1, 1, 6}));
            table.addEntry(new PatternEntry(79, 3, new int[]{4, 1, 1, 2, 2, 1, 2, 4}));
            table.addEntry(new PatternEntry(80, 3, new int[]{5, 1, 1, 2, 2, 1, 3, 2}));
            table.addEntry(new PatternEntry(81, 3, new int[]{3, 1, 1, 2, 2, 2, 1, 5}));
            table.addEntry(new PatternEntry(82, 3, new int[]{4, 1, 1, 2, 2, 2, 2, 3}));
            table.addEntry(new PatternEntry(83, 3, new int[]{5, 1, 1, 2, 2, 2, 3, 1}));
            table.addEntry(new PatternEntry(84, 3, new int[]{3, 1, 1, 2, 2, 3, 1, 4}));
            table.addEntry(new PatternEntry(85, 3, new int[]{4, 1, 1, 2, 2, 3, 2, 2}));
            table.addEntry(new PatternEntry(86, 3, new int[]{3, 1, 1, 2, 2, 4, 1, 3}));
            table.addEntry(new PatternEntry(87, 3, new int[]{4, 1, 1, 2, 2, 4, 2, 1}));
            table.addEntry(new PatternEntry(88, 3, new int[]{3, 1, 1, 2, 2, 5, 1, 2}));
            table.addEntry(new PatternEntry(89, 3, new int[]{3, 1, 1, 2, 2, 6, 1, 1}));
            table.addEntry(new PatternEntry(90, 3, new int[]{2, 1, 1, 2, 3, 1, 1, 6}));
            table.addEntry(new PatternEntry(91, 3, new int[]{3, 1, 1, 2, 3, 1, 2, 4}));
            table.addEntry(new PatternEntry(92, 3, new int[]{4, 1, 1, 2, 3, 1, 3, 2}));
            table.addEntry(new PatternEntry(93, 3, new int[]{2, 1, 1, 2, 3, 2, 1, 5}));
            table.addEntry(new PatternEntry(94, 3, new int[]{3, 1, 1, 2, 3, 2, 2, 3}));
            table.addEntry(new PatternEntry(95, 3, new int[]{4, 1, 1, 2, 3, 2, 3, 1}));
            table.addEntry(new PatternEntry(96, 3, new int[]{2, 1, 1, 2, 3, 3, 1, 4}));
            table.addEntry(new PatternEntry(97, 3, new int[]{3, 1, 1, 2, 3, 3, 2, 2}));
            table.addEntry(new PatternEntry(98, 3, new int[]{2, 1, 1, 2, 3, 4, 1, 3}));
            // Entry 99: 3 + 1 + 1 + 2 + 3 + 4 + 2 + 1 = 17. addSymbolPatterns2 continues at 100.
            table.addEntry(new PatternEntry(99, 3, new int[]{3, 1, 1, 2, 3, 4, 2, 1}));
        }

        // Registers the bar/space width patterns for codes 100 to 199.
        private void addSymbolPatterns2()
        {
            // Appends 100 to 199 to table through add with the tag 3. The fourth width is 2
            // through entry 120, 3 for 121–161, 4 for 162–187, and 5 from 188 on. Entry 100: 2 + 1
            // + 1 + 2 + 3 + 5 + 1 + 2 = 17.
            table.add(new PatternEntry(100, 3, new int[] {2, 1, 1, 2, 3, 5, 1, 2}));
            table.add(new PatternEntry(101, 3, new int[] {2, 1, 1, 2, 3, 6, 1, 1}));
            table.add(new PatternEntry(102, 3, new int[] {1, 1, 1, 2, 4, 1, 1, 6}));
            table.add(new PatternEntry(103, 3, new int[] {2, 1, 1, 2, 4, 1, 2, 4}));
            table.add(new PatternEntry(104, 3, new int[] {3, 1, 1, 2, 4, 1, 3, 2}));
            table.add(new PatternEntry(105, 3, new int[] {1, 1, 1, 2, 4, 2, 1, 5}));
            table.add(new PatternEntry(106, 3, new int[] {2, 1, 1, 2, 4, 2, 2, 3}));
            table.add(new PatternEntry(107, 3, new int[] {3, 1, 1, 2, 4, 2, 3, 1}));
            table.add(new PatternEntry(108, 3, new int[] {1, 1, 1, 2, 4, 3, 1, 4}));
            table.add(new PatternEntry(109, 3, new int[] {2, 1, 1, 2, 4, 3, 2, 2}));
            table.add(new PatternEntry(110, 3, new int[] {1, 1, 1, 2, 4, 4, 1, 3}));
            table.add(new PatternEntry(111, 3, new int[] {2, 1, 1, 2, 4, 4, 2, 1}));
            table.add(new PatternEntry(112, 3, new int[] {1, 1, 1, 2, 4, 5, 1, 2}));
            table.add(new PatternEntry(113, 3, new int[] {1, 1, 1, 2, 5, 1, 2, 4}));
            table.add(new PatternEntry(114, 3, new int[] {2, 1, 1, 2, 5, 1, 3, 2}));
            table.add(new PatternEntry(115, 3, new int[] {1, 1, 1, 2, 5, 2, 2, 3}));
            table.add(new PatternEntry(116, 3, new int[] {2, 1, 1, 2, 5, 2, 3, 1}));
            table.add(new PatternEntry(117, 3, new int[] {1, 1, 1, 2, 5, 3, 2, 2}));
            table.add(new PatternEntry(118, 3, new int[] {1, 1, 1, 2, 5, 4, 2, 1}));
            table.add(new PatternEntry(119, 3, new int[] {1, 1, 1, 2, 6, 1, 3, 2}));
            table.add(new PatternEntry(120, 3, new int[] {1, 1, 1, 2, 6, 2, 3, 1}));
            // Entry 121 starts the run with a fourth width of 3: 4 + 1 + 1 + 3 + 1 + 1 + 1 + 5 =
            // 17. Entries 122 and 123 step to {5,…,2,3} and {6,…,3,1}.
            table.add(new PatternEntry(121, 3, new int[] {4, 1, 1, 3, 1, 1, 1, 5}));
            table.add(new PatternEntry(122, 3, new int[] {5, 1, 1, 3, 1, 1, 2, 3}));
            table.add(new PatternEntry(123, 3, new int[] {6, 1, 1, 3, 1, 1, 3, 1}));
            table.add(new PatternEntry(124, 3, new int[] {4, 1, 1, 3, 1, 2, 1, 4}));
            table.add(new PatternEntry(125, 3, new int[] {5, 1, 1, 3, 1, 2, 2, 2}));
            table.add(new PatternEntry(126, 3, new int[] {4, 1, 1, 3, 1, 3, 1, 3}));
            table.add(new PatternEntry(127, 3, new int[] {5, 1, 1, 3, 1, 3, 2, 1}));
            table.add(new PatternEntry(128, 3, new int[] {4, 1, 1, 3, 1, 4, 1, 2}));
            table.add(new PatternEntry(129, 3, new int[] {4, 1, 1, 3, 1, 5, 1, 1}));
            table.add(new PatternEntry(130, 3, new int[] {3, 1, 1, 3, 2, 1, 1, 5}));
            table.add(new PatternEntry(131, 3, new int[] {4, 1, 1, 3, 2, 1, 2, 3}));
            table.add(new PatternEntry(132, 3, new int[] {5, 1, 1, 3, 2, 1, 3, 1}));
            table.add(new PatternEntry(133, 3, new int[] {3, 1, 1, 3, 2, 2, 1, 4}));
            table.add(new PatternEntry(134, 3, new int[] {4, 1, 1, 3, 2, 2, 2, 2}));
            table.add(new PatternEntry(135, 3, new int[] {3, 1, 1, 3, 2, 3, 1, 3}));
            table.add(new PatternEntry(136, 3, new int[] {4, 1, 1, 3, 2, 3, 2, 1}));
            table.add(new PatternEntry(137, 3, new int[] {3, 1, 1, 3, 2, 4, 1, 2}));
            table.add(new PatternEntry(138, 3, new int[] {3, 1, 1, 3, 2, 5, 1, 1}));
            table.add(new PatternEntry(139, 3, new int[] {2, 1, 1, 3, 3, 1, 1, 5}));
            table.add(new PatternEntry(140, 3, new int[] {3, 1, 1, 3, 3, 1, 2, 3}));
            table.add(new PatternEntry(141, 3, new int[] {4, 1, 1, 3, 3, 1, 3, 1}));
            table.add(new PatternEntry(142, 3, new int[] {2, 1, 1, 3, 3, 2, 1, 4}));
            table.add(new PatternEntry(143, 3, new int[] {3, 1, 1, 3, 3, 2, 2, 2}));
            table.add(new PatternEntry(144, 3, new int[] {2, 1, 1, 3, 3, 3, 1, 3}));
            table.add(new PatternEntry(145, 3, new int[] {3, 1, 1, 3, 3, 3, 2, 1}));
            table.add(new PatternEntry(146, 3, new int[] {2, 1, 1, 3, 3, 4, 1, 2}));
            table.add(new PatternEntry(147, 3, new int[] {2, 1, 1, 3, 3, 5, 1, 1}));
            table.add(new PatternEntry(148, 3, new int[] {1, 1, 1, 3, 4, 1, 1, 5}));
            table.add(new PatternEntry(149, 3, new int[] {2, 1, 1, 3, 4, 1, 2, 3}));
            table.add(new PatternEntry(150, 3, new int[] {3, 1, 1, 3, 4, 1, 3, 1}));
            table.add(new PatternEntry(151, 3, new int[] {1, 1, 1, 3, 4, 2, 1, 4}));
            table.add(new PatternEntry(152, 3, new int[] {2, 1, 1, 3, 4, 2, 2, 2}));
            table.add(new PatternEntry(153, 3, new int[] {1, 1, 1, 3, 4, 3, 1, 3}));
            table.add(new PatternEntry(154, 3, new int[] {2, 1, 1, 3, 4, 3, 2, 1}));
            table.add(new PatternEntry(155, 3, new int[] {1, 1, 1, 3, 4, 4, 1, 2}));
            table.add(new PatternEntry(156, 3, new int[] {1, 1, 1, 3, 4, 5, 1, 1}));
            table.add(new PatternEntry(157, 3, new int[] {1, 1, 1, 3, 5, 1, 2, 3}));
            table.add(new PatternEntry(158, 3, new int[] {2, 1, 1, 3, 5, 1, 3, 1}));
            table.add(new PatternEntry(159, 3, new int[] {1, 1, 1, 3, 5, 2, 2, 2}));
            table.add(new PatternEntry(160, 3, new int[] {1, 1, 1, 3, 5, 3, 2, 1}));
            table.add(new PatternEntry(161, 3, new int[] {1, 1, 1, 3, 6, 1, 3, 1}));
            // Entry 162 starts the run with a fourth width of 4: 4 + 1 + 1 + 4 + 1 + 1 + 1 + 4 =
            // 17.
            table.add(new PatternEntry(162, 3, new int[] {4, 1, 1, 4, 1, 1, 1, 4}));
            table.add(new PatternEntry(163, 3, new int[] {5, 1, 1, 4, 1, 1, 2, 2}));
            table.add(new PatternEntry(164, 3, new int[] {4, 1, 1, 4, 1, 2, 1, 3}));
            table.add(new PatternEntry(165, 3, new int[] {5, 1, 1, 4, 1, 2, 2, 1}));
            table.add(new PatternEntry(166, 3, new int[] {4, 1, 1, 4, 1, 3, 1, 2}));
            table.add(new PatternEntry(167, 3, new int[] {4, 1, 1, 4, 1, 4, 1, 1}));
            table.add(new PatternEntry(168, 3, new int[] {3, 1, 1, 4, 2, 1, 1, 4}));
            table.add(new PatternEntry(169, 3, new int[] {4, 1, 1, 4, 2, 1, 2, 2}));
            table.add(new PatternEntry(170, 3, new int[] {3, 1, 1, 4, 2, 2, 1, 3}));
            table.add(new PatternEntry(171, 3, new int[] {4, 1, 1, 4, 2, 2, 2, 1}));
            table.add(new PatternEntry(172, 3, new int[] {3, 1, 1, 4, 2, 3, 1, 2}));
            table.add(new PatternEntry(173, 3, new int[] {3, 1, 1, 4, 2, 4, 1, 1}));
            table.add(new PatternEntry(174, 3, new int[] {2, 1, 1, 4, 3, 1, 1, 4}));
            table.add(new PatternEntry(175, 3, new int[] {3, 1, 1, 4, 3, 1, 2, 2}));
            table.add(new PatternEntry(176, 3, new int[] {2, 1, 1, 4, 3, 2, 1, 3}));
            table.add(new PatternEntry(177, 3, new int[] {3, 1, 1, 4, 3, 2, 2, 1}));
            table.add(new PatternEntry(178, 3, new int[] {2, 1, 1, 4, 3, 3, 1, 2}));
            table.add(new PatternEntry(179, 3, new int[] {2, 1, 1, 4, 3, 4, 1, 1}));
            table.add(new PatternEntry(180, 3, new int[] {1, 1, 1, 4, 4, 1, 1, 4}));
            table.add(new PatternEntry(181, 3, new int[] {2, 1, 1, 4, 4, 1, 2, 2}));
            table.add(new PatternEntry(182, 3, new int[] {1, 1, 1, 4, 4, 2, 1, 3}));
            table.add(new PatternEntry(183, 3, new int[] {2, 1, 1, 4, 4, 2, 2, 1}));
            table.add(new PatternEntry(184, 3, new int[] {1, 1, 1, 4, 4, 3, 1, 2}));
            table.add(new PatternEntry(185, 3, new int[] {1, 1, 1, 4, 4, 4, 1, 1}));
            table.add(new PatternEntry(186, 3, new int[] {1, 1, 1, 4, 5, 1, 2, 2}));
            table.add(new PatternEntry(187, 3, new int[] {1, 1, 1, 4, 5, 2, 2, 1}));
            // Entry 188 starts the run with a fourth width of 5: 4 + 1 + 1 + 5 + 1 + 1 + 1 + 3 =
            // 17. The run continues past this method, up to entry 203.
            table.add(new PatternEntry(188, 3, new int[] {4, 1, 1, 5, 1, 1, 1, 3}));
            table.add(new PatternEntry(189, 3, new int[] {5, 1, 1, 5, 1, 1, 2, 1}));
            table.add(new PatternEntry(190, 3, new int[] {4, 1, 1, 5, 1, 2, 1, 2}));
            table.add(new PatternEntry(191, 3, new int[] {4, 1, 1, 5, 1, 3, 1, 1}));
            table.add(new PatternEntry(192, 3, new int[] {3, 1, 1, 5, 2, 1, 1, 3}));
            table.add(new PatternEntry(193, 3, new int[] {4, 1, 1, 5, 2, 1, 2, 1}));
            table.add(new PatternEntry(194, 3, new int[] {3, 1, 1, 5, 2, 2, 1, 2}));
            table.add(new PatternEntry(195, 3, new int[] {3, 1, 1, 5, 2, 3, 1, 1}));
            table.add(new PatternEntry(196, 3, new int[] {2, 1, 1, 5, 3, 1, 1, 3}));
            table.add(new PatternEntry(197, 3, new int[] {3, 1, 1, 5, 3, 1, 2, 1}));
            table.add(new PatternEntry(198, 3, new int[] {2, 1, 1, 5, 3, 2, 1, 2}));
            // Entry 199: 2 + 1 + 1 + 5 + 3 + 3 + 1 + 1 = 17. addSymbolPatterns3 continues at 200.
            table.add(new PatternEntry(199, 3, new int[] {2, 1, 1, 5, 3, 3, 1, 1}));
        }

    // Adds the width patterns for values 200 to 299.
    private void addSymbolPatterns3() {
      // Entry 200 still has a fourth width of 5: 1 + 1 + 1 + 5 + 4 + 1 + 1 + 3 = 17. Entries 204
      // to 209 then use a fourth width of 6. This block stores through addPattern.
      table.addPattern(new PatternEntry(200, 3, new int[] {1, 1, 1, 5, 4, 1, 1, 3}));
      table.addPattern(new PatternEntry(201, 3, new int[] {2, 1, 1, 5, 4, 1, 2, 1}));
      table.addPattern(new PatternEntry(202, 3, new int[] {1, 1, 1, 5, 4, 2, 1, 2}));
      table.addPattern(new PatternEntry(203, 3, new int[] {1, 1, 1, 5, 4, 3, 1, 1}));
      table.addPattern(new PatternEntry(204, 3, new int[] {4, 1, 1, 6, 1, 1, 1, 2}));
      table.addPattern(new PatternEntry(205, 3, new int[] {4, 1, 1, 6, 1, 2, 1, 1}));
      table.addPattern(new PatternEntry(206, 3, new int[] {3, 1, 1, 6, 2, 1, 1, 2}));
      table.addPattern(new PatternEntry(207, 3, new int[] {3, 1, 1, 6, 2, 2, 1, 1}));
      table.addPattern(new PatternEntry(208, 3, new int[] {2, 1, 1, 6, 3, 1, 1, 2}));
      table.addPattern(new PatternEntry(209, 3, new int[] {2, 1, 1, 6, 3, 2, 1, 1}));
      // From entry 210 the second width is 2 and the fourth falls back to 1: 4 + 2 + 1 + 1 + 1 + 1
      // + 1 + 6 = 17. Entries 211 and 212 step to {5,…,2,4} and {6,…,3,2}.
      table.addPattern(new PatternEntry(210, 3, new int[] {4, 2, 1, 1, 1, 1, 1, 6}));
      table.addPattern(new PatternEntry(211, 3, new int[] {5, 2, 1, 1, 1, 1, 2, 4}));
      table.addPattern(new PatternEntry(212, 3, new int[] {6, 2, 1, 1, 1, 1, 3, 2}));
      table.addPattern(new PatternEntry(213, 3, new int[] {4, 2, 1, 1, 1, 2, 1, 5}));
      table.addPattern(new PatternEntry(214, 3, new int[] {5, 2, 1, 1, 1, 2, 2, 3}));
      table.addPattern(new PatternEntry(215, 3, new int[] {6, 2, 1, 1, 1, 2, 3, 1}));
      table.addPattern(new PatternEntry(216, 3, new int[] {4, 2, 1, 1, 1, 3, 1, 4}));
      table.addPattern(new PatternEntry(217, 3, new int[] {5, 2, 1, 1, 1, 3, 2, 2}));
      table.addPattern(new PatternEntry(218, 3, new int[] {4, 2, 1, 1, 1, 4, 1, 3}));
      table.addPattern(new PatternEntry(219, 3, new int[] {5, 2, 1, 1, 1, 4, 2, 1}));
      table.addPattern(new PatternEntry(220, 3, new int[] {4, 2, 1, 1, 1, 5, 1, 2}));
      table.addPattern(new PatternEntry(221, 3, new int[] {4, 2, 1, 1, 1, 6, 1, 1}));
      table.addPattern(new PatternEntry(222, 3, new int[] {3, 2, 1, 1, 2, 1, 1, 6}));
      table.addPattern(new PatternEntry(223, 3, new int[] {4, 2, 1, 1, 2, 1, 2, 4}));
      table.addPattern(new PatternEntry(224, 3, new int[] {5, 2, 1, 1, 2, 1, 3, 2}));
      table.addPattern(new PatternEntry(225, 3, new int[] {3, 2, 1, 1, 2, 2, 1, 5}));
      table.addPattern(new PatternEntry(226, 3, new int[] {4, 2, 1, 1, 2, 2, 2, 3}));
      table.addPattern(new PatternEntry(227, 3, new int[] {5, 2, 1, 1, 2, 2, 3, 1}));
      table.addPattern(new PatternEntry(228, 3, new int[] {3, 2, 1, 1, 2, 3, 1, 4}));
      table.addPattern(new PatternEntry(229, 3, new int[] {4, 2, 1, 1, 2, 3, 2, 2}));
      table.addPattern(new PatternEntry(230, 3, new int[] {3, 2, 1, 1, 2, 4, 1, 3}));
      table.addPattern(new PatternEntry(231, 3, new int[] {4, 2, 1, 1, 2, 4, 2, 1}));
      table.addPattern(new PatternEntry(232, 3, new int[] {3, 2, 1, 1, 2, 5, 1, 2}));
      table.addPattern(new PatternEntry(233, 3, new int[] {3, 2, 1, 1, 2, 6, 1, 1}));
      table.addPattern(new PatternEntry(234, 3, new int[] {2, 2, 1, 1, 3, 1, 1, 6}));
      table.addPattern(new PatternEntry(235, 3, new int[] {3, 2, 1, 1, 3, 1, 2, 4}));
      table.addPattern(new PatternEntry(236, 3, new int[] {4, 2, 1, 1, 3, 1, 3, 2}));
      table.addPattern(new PatternEntry(237, 3, new int[] {2, 2, 1, 1, 3, 2, 1, 5}));
      table.addPattern(new PatternEntry(238, 3, new int[] {3, 2, 1, 1, 3, 2, 2, 3}));
      table.addPattern(new PatternEntry(239, 3, new int[] {4, 2, 1, 1, 3, 2, 3, 1}));
      table.addPattern(new PatternEntry(240, 3, new int[] {2, 2, 1, 1, 3, 3, 1, 4}));
      table.addPattern(new PatternEntry(241, 3, new int[] {3, 2, 1, 1, 3, 3, 2, 2}));
      table.addPattern(new PatternEntry(242, 3, new int[] {2, 2, 1, 1, 3, 4, 1, 3}));
      table.addPattern(new PatternEntry(243, 3, new int[] {3, 2, 1, 1, 3, 4, 2, 1}));
      table.addPattern(new PatternEntry(244, 3, new int[] {2, 2, 1, 1, 3, 5, 1, 2}));
      table.addPattern(new PatternEntry(245, 3, new int[] {2, 2, 1, 1, 3, 6, 1, 1}));
      table.addPattern(new PatternEntry(246, 3, new int[] {1, 2, 1, 1, 4, 1, 1, 6}));
      table.addPattern(new PatternEntry(247, 3, new int[] {2, 2, 1, 1, 4, 1, 2, 4}));
      table.addPattern(new PatternEntry(248, 3, new int[] {3, 2, 1, 1, 4, 1, 3, 2}));
      table.addPattern(new PatternEntry(249, 3, new int[] {1, 2, 1, 1, 4, 2, 1, 5}));
      table.addPattern(new PatternEntry(250, 3, new int[] {2, 2, 1, 1, 4, 2, 2, 3}));
      table.addPattern(new PatternEntry(251, 3, new int[] {3, 2, 1, 1, 4, 2, 3, 1}));
      table.addPattern(new PatternEntry(252, 3, new int[] {1, 2, 1, 1, 4, 3, 1, 4}));
      table.addPattern(new PatternEntry(253, 3, new int[] {2, 2, 1, 1, 4, 3, 2, 2}));
      table.addPattern(new PatternEntry(254, 3, new int[] {1, 2, 1, 1, 4, 4, 1, 3}));
      table.addPattern(new PatternEntry(255, 3, new int[] {2, 2, 1, 1, 4, 4, 2, 1}));
      table.addPattern(new PatternEntry(256, 3, new int[] {1, 2, 1, 1, 4, 5, 1, 2}));
      table.addPattern(new PatternEntry(257, 3, new int[] {1, 2, 1, 1, 5, 1, 2, 4}));
      table.addPattern(new PatternEntry(258, 3, new int[] {2, 2, 1, 1, 5, 1, 3, 2}));
      table.addPattern(new PatternEntry(259, 3, new int[] {1, 2, 1, 1, 5, 2, 2, 3}));
      table.addPattern(new PatternEntry(260, 3, new int[] {2, 2, 1, 1, 5, 2, 3, 1}));
      table.addPattern(new PatternEntry(261, 3, new int[] {1, 2, 1, 1, 5, 3, 2, 2}));
      table.addPattern(new PatternEntry(262, 3, new int[] {1, 2, 1, 1, 5, 4, 2, 1}));
      table.addPattern(new PatternEntry(263, 3, new int[] {1, 2, 1, 1, 6, 1, 3, 2}));
      table.addPattern(new PatternEntry(264, 3, new int[] {1, 2, 1, 1, 6, 2, 3, 1}));
      // From entry 265 the third width is 2: 5 + 1 + 2 + 1 + 1 + 1 + 1 + 5 = 17.
      table.addPattern(new PatternEntry(265, 3, new int[] {5, 1, 2, 1, 1, 1, 1, 5}));
      table.addPattern(new PatternEntry(266, 3, new int[] {6, 1, 2, 1, 1, 1, 2, 3}));
      // Entry 267, {1,1,2,1,1,1,6,4}, comes between rows starting with 6 and 5, yet still totals
      // 17. Entries are kept in numeric order, not grouped by leading width, so a row that looks
      // out of place is not a sign of a misplaced number.
      table.addPattern(new PatternEntry(267, 3, new int[] {1, 1, 2, 1, 1, 1, 6, 4}));
      table.addPattern(new PatternEntry(268, 3, new int[] {5, 1, 2, 1, 1, 2, 1, 4}));
      table.addPattern(new PatternEntry(269, 3, new int[] {6, 1, 2, 1, 1, 2, 2, 2}));
      table.addPattern(new PatternEntry(270, 3, new int[] {1, 1, 2, 1, 1, 2, 6, 3}));
      table.addPattern(new PatternEntry(271, 3, new int[] {5, 1, 2, 1, 1, 3, 1, 3}));
      table.addPattern(new PatternEntry(272, 3, new int[] {6, 1, 2, 1, 1, 3, 2, 1}));
      table.addPattern(new PatternEntry(273, 3, new int[] {1, 1, 2, 1, 1, 3, 6, 2}));
      table.addPattern(new PatternEntry(274, 3, new int[] {5, 1, 2, 1, 1, 4, 1, 2}));
      table.addPattern(new PatternEntry(275, 3, new int[] {5, 1, 2, 1, 1, 5, 1, 1}));
      table.addPattern(new PatternEntry(276, 3, new int[] {4, 2, 1, 2, 1, 1, 1, 5}));
      table.addPattern(new PatternEntry(277, 3, new int[] {5, 2, 1, 2, 1, 1, 2, 3}));
      table.addPattern(new PatternEntry(278, 3, new int[] {6, 2, 1, 2, 1, 1, 3, 1}));
      table.addPattern(new PatternEntry(279, 3, new int[] {4, 1, 2, 1, 2, 1, 1, 5}));
      table.addPattern(new PatternEntry(280, 3, new int[] {4, 2, 1, 2, 1, 2, 1, 4}));
      table.addPattern(new PatternEntry(281, 3, new int[] {6, 1, 2, 1, 2, 1, 3, 1}));
      table.addPattern(new PatternEntry(282, 3, new int[] {4, 1, 2, 1, 2, 2, 1, 4}));
      table.addPattern(new PatternEntry(283, 3, new int[] {5, 1, 2, 1, 2, 2, 2, 2}));
      table.addPattern(new PatternEntry(284, 3, new int[] {5, 2, 1, 2, 1, 3, 2, 1}));
      table.addPattern(new PatternEntry(285, 3, new int[] {4, 1, 2, 1, 2, 3, 1, 3}));
      table.addPattern(new PatternEntry(286, 3, new int[] {4, 2, 1, 2, 1, 4, 1, 2}));
      table.addPattern(new PatternEntry(287, 3, new int[] {4, 1, 2, 1, 2, 4, 1, 2}));
      table.addPattern(new PatternEntry(288, 3, new int[] {4, 2, 1, 2, 1, 5, 1, 1}));
      table.addPattern(new PatternEntry(289, 3, new int[] {4, 1, 2, 1, 2, 5, 1, 1}));
      table.addPattern(new PatternEntry(290, 3, new int[] {3, 2, 1, 2, 2, 1, 1, 5}));
      table.addPattern(new PatternEntry(291, 3, new int[] {4, 2, 1, 2, 2, 1, 2, 3}));
      table.addPattern(new PatternEntry(292, 3, new int[] {5, 2, 1, 2, 2, 1, 3, 1}));
      table.addPattern(new PatternEntry(293, 3, new int[] {3, 1, 2, 1, 3, 1, 1, 5}));
      table.addPattern(new PatternEntry(294, 3, new int[] {3, 2, 1, 2, 2, 2, 1, 4}));
      table.addPattern(new PatternEntry(295, 3, new int[] {4, 2, 1, 2, 2, 2, 2, 2}));
      table.addPattern(new PatternEntry(296, 3, new int[] {3, 1, 2, 1, 3, 2, 1, 4}));
      table.addPattern(new PatternEntry(297, 3, new int[] {4, 1, 2, 1, 3, 2, 2, 2}));
      table.addPattern(new PatternEntry(298, 3, new int[] {4, 2, 1, 2, 2, 3, 2, 1}));
      // Entry 299: 3 + 1 + 2 + 1 + 3 + 3 + 1 + 3 = 17. addSymbolPatterns4 continues at 300.
      table.addPattern(new PatternEntry(299, 3, new int[] {3, 1, 2, 1, 3, 3, 1, 3}));
    }

        // Registers the patterns with ids 300 to 399.
        private void addSymbolPatterns4() {
            // Appends 300 to 399 to table through addPattern with the tag 3. Entry 300: 3 + 2 + 1
            // + 2 + 2 + 4 + 1 + 2 = 17.
            table.addPattern(new PatternEntry(300,3, new int[] { 3, 2, 1, 2, 2, 4, 1, 2 }));
            table.addPattern(new PatternEntry(301,3, new int[] { 3, 1, 2, 1, 3, 4, 1, 2 }));
            table.addPattern(new PatternEntry(302,3, new int[] { 3, 2, 1, 2, 2, 5, 1, 1 }));
            table.addPattern(new PatternEntry(303,3, new int[] { 3, 1, 2, 1, 3, 5, 1, 1 }));
            table.addPattern(new PatternEntry(304,3, new int[] { 2, 2, 1, 2, 3, 1, 1, 5 }));
            table.addPattern(new PatternEntry(305,3, new int[] { 3, 2, 1, 2, 3, 1, 2, 3 }));
            table.addPattern(new PatternEntry(306,3, new int[] { 4, 2, 1, 2, 3, 1, 3, 1 }));
            table.addPattern(new PatternEntry(307,3, new int[] { 2, 1, 2, 1, 4, 1, 1, 5 }));
            table.addPattern(new PatternEntry(308,3, new int[] { 2, 2, 1, 2, 3, 2, 1, 4 }));
            table.addPattern(new PatternEntry(309,3, new int[] { 3, 2, 1, 2, 3, 2, 2, 2 }));
            table.addPattern(new PatternEntry(310,3, new int[] { 2, 1, 2, 1, 4, 2, 1, 4 }));
            table.addPattern(new PatternEntry(311,3, new int[] { 3, 1, 2, 1, 4, 2, 2, 2 }));
            table.addPattern(new PatternEntry(312,3, new int[] { 3, 2, 1, 2, 3, 3, 2, 1 }));
            table.addPattern(new PatternEntry(313,3, new int[] { 2, 1, 2, 1, 4, 3, 1, 3 }));
            table.addPattern(new PatternEntry(314,3, new int[] { 2, 2, 1, 2, 3, 4, 1, 2 }));
            table.addPattern(new PatternEntry(315,3, new int[] { 2, 1, 2, 1, 4, 4, 1, 2 }));
            table.addPattern(new PatternEntry(316,3, new int[] { 2, 2, 1, 2, 3, 5, 1, 1 }));
            table.addPattern(new PatternEntry(317,3, new int[] { 2, 1, 2, 1, 4, 5, 1, 1 }));
            table.addPattern(new PatternEntry(318,3, new int[] { 1, 2, 1, 2, 4, 1, 1, 5 }));
            table.addPattern(new PatternEntry(319,3, new int[] { 2, 2, 1, 2, 4, 1, 2, 3 }));
            table.addPattern(new PatternEntry(320,3, new int[] { 3, 2, 1, 2, 4, 1, 3, 1 }));
            // Entry 321: 1 + 1 + 2 + 1 + 5 + 1 + 1 + 5 = 17. Two widths of 5 share the fifth and
            // last positions.
            table.addPattern(new PatternEntry(321,3, new int[] { 1, 1, 2, 1, 5, 1, 1, 5 }));
            table.addPattern(new PatternEntry(322,3, new int[] { 1, 2, 1, 2, 4, 2, 1, 4 }));
            table.addPattern(new PatternEntry(323,3, new int[] { 2, 2, 1, 2, 4, 2, 2, 2 }));
            table.addPattern(new PatternEntry(324,3, new int[] { 1, 1, 2, 1, 5, 2, 1, 4 }));
            table.addPattern(new PatternEntry(325,3, new int[] { 2, 1, 2, 1, 5, 2, 2, 2 }));
            table.addPattern(new PatternEntry(326,3, new int[] { 2, 2, 1, 2, 4, 3, 2, 1 }));
            table.addPattern(new PatternEntry(327,3, new int[] { 1, 1, 2, 1, 5, 3, 1, 3 }));
            table.addPattern(new PatternEntry(328,3, new int[] { 1, 2, 1, 2, 4, 4, 1, 2 }));
            table.addPattern(new PatternEntry(329,3, new int[] { 1, 1, 2, 1, 5, 4, 1, 2 }));
            table.addPattern(new PatternEntry(330,3, new int[] { 1, 2, 1, 2, 4, 5, 1, 1 }));
            table.addPattern(new PatternEntry(331,3, new int[] { 1, 2, 1, 2, 5, 1, 2, 3 }));
            table.addPattern(new PatternEntry(332,3, new int[] { 2, 2, 1, 2, 5, 1, 3, 1 }));
            table.addPattern(new PatternEntry(333,3, new int[] { 1, 1, 2, 1, 6, 1, 2, 3 }));
            table.addPattern(new PatternEntry(334,3, new int[] { 1, 2, 1, 2, 5, 2, 2, 2 }));
            table.addPattern(new PatternEntry(335,3, new int[] { 1, 1, 2, 1, 6, 2, 2, 2 }));
            table.addPattern(new PatternEntry(336,3, new int[] { 1, 2, 1, 2, 5, 3, 2, 1 }));
            table.addPattern(new PatternEntry(337,3, new int[] { 1, 1, 2, 1, 6, 3, 2, 1 }));
            table.addPattern(new PatternEntry(338,3, new int[] { 1, 2, 1, 2, 6, 1, 3, 1 }));
            // From entry 339 the fourth width is 2 in the {x,1,2,…} shape: 5 + 1 + 2 + 2 + 1 + 1 +
            // 1 + 4 = 17.
            table.addPattern(new PatternEntry(339,3, new int[] { 5, 1, 2, 2, 1, 1, 1, 4 }));
            table.addPattern(new PatternEntry(340,3, new int[] { 6, 1, 2, 2, 1, 1, 2, 2 }));
            // Entry 341, {1,1,2,2,1,1,6,3}, is another row whose large width sits in the seventh
            // position: 1 + 1 + 2 + 2 + 1 + 1 + 6 + 3 = 17.
            table.addPattern(new PatternEntry(341,3, new int[] { 1, 1, 2, 2, 1, 1, 6, 3 }));
            table.addPattern(new PatternEntry(342,3, new int[] { 5, 1, 2, 2, 1, 2, 1, 3 }));
            table.addPattern(new PatternEntry(343,3, new int[] { 6, 1, 2, 2, 1, 2, 2, 1 }));
            table.addPattern(new PatternEntry(344,3, new int[] { 1, 1, 2, 2, 1, 2, 6, 2 }));
            table.addPattern(new PatternEntry(345,3, new int[] { 5, 1, 2, 2, 1, 3, 1, 2 }));
            table.addPattern(new PatternEntry(346,3, new int[] { 1, 1, 2, 2, 1, 3, 6, 1 }));
            table.addPattern(new PatternEntry(347,3, new int[] { 5, 1, 2, 2, 1, 4, 1, 1 }));
            table.addPattern(new PatternEntry(348,3, new int[] { 4, 2, 1, 3, 1, 1, 1, 4 }));
            table.addPattern(new PatternEntry(349,3, new int[] { 5, 2, 1, 3, 1, 1, 2, 2 }));
            table.addPattern(new PatternEntry(350,3, new int[] { 4, 1, 2, 2, 2, 1, 1, 4 }));
            table.addPattern(new PatternEntry(351,3, new int[] { 4, 2, 1, 3, 1, 2, 1, 3 }));
            table.addPattern(new PatternEntry(352,3, new int[] { 5, 2, 1, 3, 1, 2, 2, 1 }));
            table.addPattern(new PatternEntry(353,3, new int[] { 4, 1, 2, 2, 2, 2, 1, 3 }));
            table.addPattern(new PatternEntry(354,3, new int[] { 5, 1, 2, 2, 2, 2, 2, 1 }));
            table.addPattern(new PatternEntry(355,3, new int[] { 4, 1, 2, 2, 2, 3, 1, 2 }));
            table.addPattern(new PatternEntry(356,3, new int[] { 4, 2, 1, 3, 1, 4, 1, 1 }));
            table.addPattern(new PatternEntry(357,3, new int[] { 4, 1, 2, 2, 2, 4, 1, 1 }));
            table.addPattern(new PatternEntry(358,3, new int[] { 3, 2, 1, 3, 2, 1, 1, 4 }));
            table.addPattern(new PatternEntry(359,3, new int[] { 4, 2, 1, 3, 2, 1, 2, 2 }));
            table.addPattern(new PatternEntry(360,3, new int[] { 3, 1, 2, 2, 3, 1, 1, 4 }));
            table.addPattern(new PatternEntry(361,3, new int[] { 3, 2, 1, 3, 2, 2, 1, 3 }));
            table.addPattern(new PatternEntry(362,3, new int[] { 4, 2, 1, 3, 2, 2, 2, 1 }));
            table.addPattern(new PatternEntry(363,3, new int[] { 3, 1, 2, 2, 3, 2, 1, 3 }));
            table.addPattern(new PatternEntry(364,3, new int[] { 4, 1, 2, 2, 3, 2, 2, 1 }));
            table.addPattern(new PatternEntry(365,3, new int[] { 3, 1, 2, 2, 3, 3, 1, 2 }));
            table.addPattern(new PatternEntry(366,3, new int[] { 3, 2, 1, 3, 2, 4, 1, 1 }));
            table.addPattern(new PatternEntry(367,3, new int[] { 3, 1, 2, 2, 3, 4, 1, 1 }));
            table.addPattern(new PatternEntry(368,3, new int[] { 2, 2, 1, 3, 3, 1, 1, 4 }));
            table.addPattern(new PatternEntry(369,3, new int[] { 3, 2, 1, 3, 3, 1, 2, 2 }));
            table.addPattern(new PatternEntry(370,3, new int[] { 2, 1, 2, 2, 4, 1, 1, 4 }));
            table.addPattern(new PatternEntry(371,3, new int[] { 2, 2, 1, 3, 3, 2, 1, 3 }));
            table.addPattern(new PatternEntry(372,3, new int[] { 3, 2, 1, 3, 3, 2, 2, 1 }));
            table.addPattern(new PatternEntry(373,3, new int[] { 2, 1, 2, 2, 4, 2, 1, 3 }));
            table.addPattern(new PatternEntry(374,3, new int[] { 3, 1, 2, 2, 4, 2, 2, 1 }));
            table.addPattern(new PatternEntry(375,3, new int[] { 2, 1, 2, 2, 4, 3, 1, 2 }));
            table.addPattern(new PatternEntry(376,3, new int[] { 2, 2, 1, 3, 3, 4, 1, 1 }));
            table.addPattern(new PatternEntry(377,3, new int[] { 2, 1, 2, 2, 4, 4, 1, 1 }));
            table.addPattern(new PatternEntry(378,3, new int[] { 1, 2, 1, 3, 4, 1, 1, 4 }));
            table.addPattern(new PatternEntry(379,3, new int[] { 2, 2, 1, 3, 4, 1, 2, 2 }));
            table.addPattern(new PatternEntry(380,3, new int[] { 1, 1, 2, 2, 5, 1, 1, 4 }));
            table.addPattern(new PatternEntry(381,3, new int[] { 1, 2, 1, 3, 4, 2, 1, 3 }));
            table.addPattern(new PatternEntry(382,3, new int[] { 2, 2, 1, 3, 4, 2, 2, 1 }));
            table.addPattern(new PatternEntry(383,3, new int[] { 1, 1, 2, 2, 5, 2, 1, 3 }));
            table.addPattern(new PatternEntry(384,3, new int[] { 2, 1, 2, 2, 5, 2, 2, 1 }));
            table.addPattern(new PatternEntry(385,3, new int[] { 1, 1, 2, 2, 5, 3, 1, 2 }));
            table.addPattern(new PatternEntry(386,3, new int[] { 1, 2, 1, 3, 4, 4, 1, 1 }));
            table.addPattern(new PatternEntry(387,3, new int[] { 1, 1, 2, 2, 5, 4, 1, 1 }));
            table.addPattern(new PatternEntry(388,3, new int[] { 1, 2, 1, 3, 5, 1, 2, 2 }));
            table.addPattern(new PatternEntry(389,3, new int[] { 1, 1, 2, 2, 6, 1, 2, 2 }));
            table.addPattern(new PatternEntry(390,3, new int[] { 1, 2, 1, 3, 5, 2, 2, 1 }));
            table.addPattern(new PatternEntry(391,3, new int[] { 1, 1, 2, 2, 6, 2, 2, 1 }));
            // Entry 392: 5 + 1 + 2 + 3 + 1 + 1 + 1 + 3 = 17. The fourth width has risen to 3 in
            // this shape.
            table.addPattern(new PatternEntry(392,3, new int[] { 5, 1, 2, 3, 1, 1, 1, 3 }));
            table.addPattern(new PatternEntry(393,3, new int[] { 6, 1, 2, 3, 1, 1, 2, 1 }));
            table.addPattern(new PatternEntry(394,3, new int[] { 1, 1, 2, 3, 1, 1, 6, 2 }));
            table.addPattern(new PatternEntry(395,3, new int[] { 5, 1, 2, 3, 1, 2, 1, 2 }));
            table.addPattern(new PatternEntry(396,3, new int[] { 1, 1, 2, 3, 1, 2, 6, 1 }));
            table.addPattern(new PatternEntry(397,3, new int[] { 5, 1, 2, 3, 1, 3, 1, 1 }));
            table.addPattern(new PatternEntry(398,3, new int[] { 4, 2, 1, 4, 1, 1, 1, 3 }));
            // Entry 399: 5 + 2 + 1 + 4 + 1 + 1 + 2 + 1 = 17. addSymbolPatterns5 continues at 400.
            table.addPattern(new PatternEntry(399,3, new int[] { 5, 2, 1, 4, 1, 1, 2, 1 }));          
        }           

        // Registers the eight-element patterns for codes 400 to 499.
        private void addSymbolPatterns5()
        {
            // Appends 400 to 499 to table through add with the tag 3. Entry 400: 4 + 1 + 2 + 3 + 2
            // + 1 + 1 + 3 = 17.
            table.add(new PatternEntry(400, 3, new int[] {4, 1, 2, 3, 2, 1, 1, 3 }));
            table.add(new PatternEntry(401, 3, new int[] {5, 1, 2, 3, 2, 1, 2, 1 }));
            table.add(new PatternEntry(402, 3, new int[] {4, 1, 2, 3, 2, 2, 1, 2 }));
            table.add(new PatternEntry(403, 3, new int[] {4, 2, 1, 4, 1, 3, 1, 1 }));
            table.add(new PatternEntry(404, 3, new int[] {4, 1, 2, 3, 2, 3, 1, 1 }));
            table.add(new PatternEntry(405, 3, new int[] {3, 2, 1, 4, 2, 1, 1, 3 }));
            table.add(new PatternEntry(406, 3, new int[] {4, 2, 1, 4, 2, 1, 2, 1 }));
            table.add(new PatternEntry(407, 3, new int[] {3, 1, 2, 3, 3, 1, 1, 3 }));
            table.add(new PatternEntry(408, 3, new int[] {3, 2, 1, 4, 2, 2, 1, 2 }));
            table.add(new PatternEntry(409, 3, new int[] {3, 1, 2, 3, 3, 2, 1, 2 }));
            table.add(new PatternEntry(410, 3, new int[] {3, 2, 1, 4, 2, 3, 1, 1 }));
            table.add(new PatternEntry(411, 3, new int[] {3, 1, 2, 3, 3, 3, 1, 1 }));
            table.add(new PatternEntry(412, 3, new int[] {2, 2, 1, 4, 3, 1, 1, 3 }));
            table.add(new PatternEntry(413, 3, new int[] {3, 2, 1, 4, 3, 1, 2, 1 }));
            table.add(new PatternEntry(414, 3, new int[] {2, 1, 2, 3, 4, 1, 1, 3 }));
            table.add(new PatternEntry(415, 3, new int[] {3, 1, 2, 3, 4, 1, 2, 1 }));
            table.add(new PatternEntry(416, 3, new int[] {2, 1, 2, 3, 4, 2, 1, 2 }));
            table.add(new PatternEntry(417, 3, new int[] {2, 2, 1, 4, 3, 3, 1, 1 }));
            table.add(new PatternEntry(418, 3, new int[] {2, 1, 2, 3, 4, 3, 1, 1 }));
            table.add(new PatternEntry(419, 3, new int[] {1, 2, 1, 4, 4, 1, 1, 3 }));
            table.add(new PatternEntry(420, 3, new int[] {2, 2, 1, 4, 4, 1, 2, 1 }));
            table.add(new PatternEntry(421, 3, new int[] {1, 1, 2, 3, 5, 1, 1, 3 }));
            table.add(new PatternEntry(422, 3, new int[] {1, 2, 1, 4, 4, 2, 1, 2 }));
            table.add(new PatternEntry(423, 3, new int[] {1, 1, 2, 3, 5, 2, 1, 2 }));
            table.add(new PatternEntry(424, 3, new int[] {1, 2, 1, 4, 4, 3, 1, 1 }));
            table.add(new PatternEntry(425, 3, new int[] {1, 1, 2, 3, 5, 3, 1, 1 }));
            table.add(new PatternEntry(426, 3, new int[] {1, 2, 1, 4, 5, 1, 2, 1 }));
            table.add(new PatternEntry(427, 3, new int[] {1, 1, 2, 3, 6, 1, 2, 1 }));
            // Entry 428: 5 + 1 + 2 + 4 + 1 + 1 + 1 + 2 = 17. The fourth width reaches 4 in the
            // {x,1,2,…} shape.
            table.add(new PatternEntry(428, 3, new int[] {5, 1, 2, 4, 1, 1, 1, 2 }));
            table.add(new PatternEntry(429, 3, new int[] {1, 1, 2, 4, 1, 1, 6, 1 }));
            table.add(new PatternEntry(430, 3, new int[] {5, 1, 2, 4, 1, 2, 1, 1 }));
            table.add(new PatternEntry(431, 3, new int[] {4, 2, 1, 5, 1, 1, 1, 2 }));
            table.add(new PatternEntry(432, 3, new int[] {4, 1, 2, 4, 2, 1, 1, 2 }));
            table.add(new PatternEntry(433, 3, new int[] {4, 2, 1, 5, 1, 2, 1, 1 }));
            table.add(new PatternEntry(434, 3, new int[] {4, 1, 2, 4, 2, 2, 1, 1 }));
            table.add(new PatternEntry(435, 3, new int[] {3, 2, 1, 5, 2, 1, 1, 2 }));
            table.add(new PatternEntry(436, 3, new int[] {3, 1, 2, 4, 3, 1, 1, 2 }));
            table.add(new PatternEntry(437, 3, new int[] {3, 2, 1, 5, 2, 2, 1, 1 }));
            table.add(new PatternEntry(438, 3, new int[] {3, 1, 2, 4, 3, 2, 1, 1 }));
            table.add(new PatternEntry(439, 3, new int[] {2, 2, 1, 5, 3, 1, 1, 2 }));
            table.add(new PatternEntry(440, 3, new int[] {2, 1, 2, 4, 4, 1, 1, 2 }));
            table.add(new PatternEntry(441, 3, new int[] {2, 2, 1, 5, 3, 2, 1, 1 }));
            table.add(new PatternEntry(442, 3, new int[] {2, 1, 2, 4, 4, 2, 1, 1 }));
            table.add(new PatternEntry(443, 3, new int[] {1, 2, 1, 5, 4, 1, 1, 2 }));
            table.add(new PatternEntry(444, 3, new int[] {1, 1, 2, 4, 5, 1, 1, 2 }));
            table.add(new PatternEntry(445, 3, new int[] {1, 2, 1, 5, 4, 2, 1, 1 }));
            table.add(new PatternEntry(446, 3, new int[] {1, 1, 2, 4, 5, 2, 1, 1 }));
            // Entry 447 ends in four widths of 1: 5 + 1 + 2 + 5 + 1 + 1 + 1 + 1 = 17.
            table.add(new PatternEntry(447, 3, new int[] {5, 1, 2, 5, 1, 1, 1, 1 }));
            table.add(new PatternEntry(448, 3, new int[] {4, 2, 1, 6, 1, 1, 1, 1 }));
            table.add(new PatternEntry(449, 3, new int[] {4, 1, 2, 5, 2, 1, 1, 1 }));
            table.add(new PatternEntry(450, 3, new int[] {3, 2, 1, 6, 2, 1, 1, 1 }));
            table.add(new PatternEntry(451, 3, new int[] {3, 1, 2, 5, 3, 1, 1, 1 }));
            table.add(new PatternEntry(452, 3, new int[] {2, 2, 1, 6, 3, 1, 1, 1 }));
            table.add(new PatternEntry(453, 3, new int[] {2, 1, 2, 5, 4, 1, 1, 1 }));
            // From entry 454 the second width is 3: 4 + 3 + 1 + 1 + 1 + 1 + 1 + 5 = 17. Entries
            // 455 and 456 step to {5,…,2,3} and {6,…,3,1}.
            table.add(new PatternEntry(454, 3, new int[] {4, 3, 1, 1, 1, 1, 1, 5 }));
            table.add(new PatternEntry(455, 3, new int[] {5, 3, 1, 1, 1, 1, 2, 3 }));
            table.add(new PatternEntry(456, 3, new int[] {6, 3, 1, 1, 1, 1, 3, 1 }));
            table.add(new PatternEntry(457, 3, new int[] {4, 3, 1, 1, 1, 2, 1, 4 }));
            table.add(new PatternEntry(458, 3, new int[] {5, 3, 1, 1, 1, 2, 2, 2 }));
            table.add(new PatternEntry(459, 3, new int[] {4, 3, 1, 1, 1, 3, 1, 3 }));
            table.add(new PatternEntry(460, 3, new int[] {5, 3, 1, 1, 1, 3, 2, 1 }));
            table.add(new PatternEntry(461, 3, new int[] {4, 3, 1, 1, 1, 4, 1, 2 }));
            table.add(new PatternEntry(462, 3, new int[] {4, 3, 1, 1, 1, 5, 1, 1 }));
            table.add(new PatternEntry(463, 3, new int[] {3, 3, 1, 1, 2, 1, 1, 5 }));
            table.add(new PatternEntry(464, 3, new int[] {4, 3, 1, 1, 2, 1, 2, 3 }));
            table.add(new PatternEntry(465, 3, new int[] {5, 3, 1, 1, 2, 1, 3, 1 }));
            table.add(new PatternEntry(466, 3, new int[] {3, 3, 1, 1, 2, 2, 1, 4 }));
            table.add(new PatternEntry(467, 3, new int[] {4, 3, 1, 1, 2, 2, 2, 2 }));
            table.add(new PatternEntry(468, 3, new int[] {3, 3, 1, 1, 2, 3, 1, 3 }));
            table.add(new PatternEntry(469, 3, new int[] {4, 3, 1, 1, 2, 3, 2, 1 }));
            table.add(new PatternEntry(470, 3, new int[] {3, 3, 1, 1, 2, 4, 1, 2 }));
            table.add(new PatternEntry(471, 3, new int[] {3, 3, 1, 1, 2, 5, 1, 1 }));
            table.add(new PatternEntry(472, 3, new int[] {2, 3, 1, 1, 3, 1, 1, 5 }));
            table.add(new PatternEntry(473, 3, new int[] {3, 3, 1, 1, 3, 1, 2, 3 }));
            table.add(new PatternEntry(474, 3, new int[] {4, 3, 1, 1, 3, 1, 3, 1 }));
            table.add(new PatternEntry(475, 3, new int[] {2, 3, 1, 1, 3, 2, 1, 4 }));
            table.add(new PatternEntry(476, 3, new int[] {3, 3, 1, 1, 3, 2, 2, 2 }));
            table.add(new PatternEntry(477, 3, new int[] {2, 3, 1, 1, 3, 3, 1, 3 }));
            table.add(new PatternEntry(478, 3, new int[] {3, 3, 1, 1, 3, 3, 2, 1 }));
            table.add(new PatternEntry(479, 3, new int[] {2, 3, 1, 1, 3, 4, 1, 2 }));
            table.add(new PatternEntry(480, 3, new int[] {2, 3, 1, 1, 3, 5, 1, 1 }));
            table.add(new PatternEntry(481, 3, new int[] {1, 3, 1, 1, 4, 1, 1, 5 }));
            table.add(new PatternEntry(482, 3, new int[] {2, 3, 1, 1, 4, 1, 2, 3 }));
            table.add(new PatternEntry(483, 3, new int[] {3, 3, 1, 1, 4, 1, 3, 1 }));
            table.add(new PatternEntry(484, 3, new int[] {1, 3, 1, 1, 4, 2, 1, 4 }));
            table.add(new PatternEntry(485, 3, new int[] {2, 3, 1, 1, 4, 2, 2, 2 }));
            table.add(new PatternEntry(486, 3, new int[] {1, 3, 1, 1, 4, 3, 1, 3 }));
            table.add(new PatternEntry(487, 3, new int[] {2, 3, 1, 1, 4, 3, 2, 1 }));
            table.add(new PatternEntry(488, 3, new int[] {1, 3, 1, 1, 4, 4, 1, 2 }));
            table.add(new PatternEntry(489, 3, new int[] {1, 3, 1, 1, 4, 5, 1, 1 }));
            table.add(new PatternEntry(490, 3, new int[] {1, 3, 1, 1, 5, 1, 2, 3 }));
            table.add(new PatternEntry(491, 3, new int[] {2, 3, 1, 1, 5, 1, 3, 1 }));
            table.add(new PatternEntry(492, 3, new int[] {1, 3, 1, 1, 5, 2, 2, 2 }));
            table.add(new PatternEntry(493, 3, new int[] {1, 3, 1, 1, 5, 3, 2, 1 }));
            table.add(new PatternEntry(494, 3, new int[] {1, 3, 1, 1, 6, 1, 3, 1 }));
            table.add(new PatternEntry(495, 3, new int[] {5, 2, 2, 1, 1, 1, 1, 4 }));
            table.add(new PatternEntry(496, 3, new int[] {6, 2, 2, 1, 1, 1, 2, 2 }));
            table.add(new PatternEntry(497, 3, new int[] {1, 2, 2, 1, 1, 1, 6, 3 }));
            table.add(new PatternEntry(498, 3, new int[] {5, 2, 2, 1, 1, 2, 1, 3 }));
            // Entry 499: 6 + 2 + 2 + 1 + 1 + 2 + 2 + 1 = 17. addSymbolPatterns6 continues at 500.
            table.add(new PatternEntry(499, 3, new int[] {6, 2, 2, 1, 1, 2, 2, 1 }));
        }

        /**
         * Adds the entries with codes 500 to 599 to the table.
         */
        private void addSymbolPatterns6() {
            // Entry 500 places its 6 in the seventh position: 1 + 2 + 2 + 1 + 1 + 2 + 6 + 2 = 17.
            // This block stores through add with the tag 3.
            table.add(new PatternEntry(500, 3, new int[] { 1, 2, 2, 1, 1, 2, 6, 2 }));
            table.add(new PatternEntry(501, 3, new int[] { 5, 2, 2, 1, 1, 3, 1, 2 }));
            table.add(new PatternEntry(502, 3, new int[] { 1, 2, 2, 1, 1, 3, 6, 1 }));
            table.add(new PatternEntry(503, 3, new int[] { 5, 2, 2, 1, 1, 4, 1, 1 }));
            table.add(new PatternEntry(504, 3, new int[] { 4, 3, 1, 2, 1, 1, 1, 4 }));
            table.add(new PatternEntry(505, 3, new int[] { 5, 3, 1, 2, 1, 1, 2, 2 }));
            table.add(new PatternEntry(506, 3, new int[] { 4, 2, 2, 1, 2, 1, 1, 4 }));
            table.add(new PatternEntry(507, 3, new int[] { 4, 3, 1, 2, 1, 2, 1, 3 }));
            table.add(new PatternEntry(508, 3, new int[] { 5, 3, 1, 2, 1, 2, 2, 1 }));
            table.add(new PatternEntry(509, 3, new int[] { 4, 2, 2, 1, 2, 2, 1, 3 }));
            table.add(new PatternEntry(510, 3, new int[] { 5, 2, 2, 1, 2, 2, 2, 1 }));
            table.add(new PatternEntry(511, 3, new int[] { 4, 2, 2, 1, 2, 3, 1, 2 }));
            table.add(new PatternEntry(512, 3, new int[] { 4, 3, 1, 2, 1, 4, 1, 1 }));
            table.add(new PatternEntry(513, 3, new int[] { 4, 2, 2, 1, 2, 4, 1, 1 }));
            table.add(new PatternEntry(514, 3, new int[] { 3, 3, 1, 2, 2, 1, 1, 4 }));
            table.add(new PatternEntry(515, 3, new int[] { 4, 3, 1, 2, 2, 1, 2, 2 }));
            table.add(new PatternEntry(516, 3, new int[] { 3, 2, 2, 1, 3, 1, 1, 4 }));
            table.add(new PatternEntry(517, 3, new int[] { 3, 3, 1, 2, 2, 2, 1, 3 }));
            table.add(new PatternEntry(518, 3, new int[] { 4, 3, 1, 2, 2, 2, 2, 1 }));
            table.add(new PatternEntry(519, 3, new int[] { 3, 2, 2, 1, 3, 2, 1, 3 }));
            table.add(new PatternEntry(520, 3, new int[] { 4, 2, 2, 1, 3, 2, 2, 1 }));
            table.add(new PatternEntry(521, 3, new int[] { 3, 2, 2, 1, 3, 3, 1, 2 }));
            table.add(new PatternEntry(522, 3, new int[] { 3, 3, 1, 2, 2, 4, 1, 1 }));
            table.add(new PatternEntry(523, 3, new int[] { 3, 2, 2, 1, 3, 4, 1, 1 }));
            table.add(new PatternEntry(524, 3, new int[] { 2, 3, 1, 2, 3, 1, 1, 4 }));
            table.add(new PatternEntry(525, 3, new int[] { 3, 3, 1, 2, 3, 1, 2, 2 }));
            table.add(new PatternEntry(526, 3, new int[] { 2, 2, 2, 1, 4, 1, 1, 4 }));
            table.add(new PatternEntry(527, 3, new int[] { 2, 3, 1, 2, 3, 2, 1, 3 }));
            table.add(new PatternEntry(528, 3, new int[] { 3, 3, 1, 2, 3, 2, 2, 1 }));
            table.add(new PatternEntry(529, 3, new int[] { 2, 2, 2, 1, 4, 2, 1, 3 }));
            table.add(new PatternEntry(530, 3, new int[] { 3, 2, 2, 1, 4, 2, 2, 1 }));
            table.add(new PatternEntry(531, 3, new int[] { 2, 2, 2, 1, 4, 3, 1, 2 }));
            table.add(new PatternEntry(532, 3, new int[] { 2, 3, 1, 2, 3, 4, 1, 1 }));
            table.add(new PatternEntry(533, 3, new int[] { 2, 2, 2, 1, 4, 4, 1, 1 }));
            table.add(new PatternEntry(534, 3, new int[] { 1, 3, 1, 2, 4, 1, 1, 4 }));
            table.add(new PatternEntry(535, 3, new int[] { 2, 3, 1, 2, 4, 1, 2, 2 }));
            table.add(new PatternEntry(536, 3, new int[] { 1, 2, 2, 1, 5, 1, 1, 4 }));
            table.add(new PatternEntry(537, 3, new int[] { 1, 3, 1, 2, 4, 2, 1, 3 }));
            table.add(new PatternEntry(538, 3, new int[] { 2, 3, 1, 2, 4, 2, 2, 1 }));
            table.add(new PatternEntry(539, 3, new int[] { 1, 2, 2, 1, 5, 2, 1, 3 }));
            table.add(new PatternEntry(540, 3, new int[] { 2, 2, 2, 1, 5, 2, 2, 1 }));
            table.add(new PatternEntry(541, 3, new int[] { 1, 2, 2, 1, 5, 3, 1, 2 }));
            table.add(new PatternEntry(542, 3, new int[] { 1, 3, 1, 2, 4, 4, 1, 1 }));
            table.add(new PatternEntry(543, 3, new int[] { 1, 2, 2, 1, 5, 4, 1, 1 }));
            table.add(new PatternEntry(544, 3, new int[] { 1, 3, 1, 2, 5, 1, 2, 2 }));
            table.add(new PatternEntry(545, 3, new int[] { 1, 2, 2, 1, 6, 1, 2, 2 }));
            table.add(new PatternEntry(546, 3, new int[] { 1, 3, 1, 2, 5, 2, 2, 1 }));
            table.add(new PatternEntry(547, 3, new int[] { 1, 2, 2, 1, 6, 2, 2, 1 }));
            // From entry 548 the third width is 3: 6 + 1 + 3 + 1 + 1 + 1 + 1 + 3 = 17.
            table.add(new PatternEntry(548, 3, new int[] { 6, 1, 3, 1, 1, 1, 1, 3 }));
            // Entry 549, {1,1,3,1,1,1,5,4}, follows a row starting with 6 and totals 17 as well.
            // The 6-first and 1-first shapes alternate for several rows.
            table.add(new PatternEntry(549, 3, new int[] { 1, 1, 3, 1, 1, 1, 5, 4 }));
            table.add(new PatternEntry(550, 3, new int[] { 2, 1, 3, 1, 1, 1, 6, 2 }));
            table.add(new PatternEntry(551, 3, new int[] { 6, 1, 3, 1, 1, 2, 1, 2 }));
            table.add(new PatternEntry(552, 3, new int[] { 1, 1, 3, 1, 1, 2, 5, 3 }));
            table.add(new PatternEntry(553, 3, new int[] { 2, 1, 3, 1, 1, 2, 6, 1 }));
            table.add(new PatternEntry(554, 3, new int[] { 6, 1, 3, 1, 1, 3, 1, 1 }));
            table.add(new PatternEntry(555, 3, new int[] { 1, 1, 3, 1, 1, 3, 5, 2 }));
            table.add(new PatternEntry(556, 3, new int[] { 1, 1, 3, 1, 1, 4, 5, 1 }));
            table.add(new PatternEntry(557, 3, new int[] { 5, 2, 2, 2, 1, 1, 1, 3 }));
            table.add(new PatternEntry(558, 3, new int[] { 6, 2, 2, 2, 1, 1, 2, 1 }));
            table.add(new PatternEntry(559, 3, new int[] { 1, 2, 2, 2, 1, 1, 6, 2 }));
            table.add(new PatternEntry(560, 3, new int[] { 5, 1, 3, 1, 2, 1, 1, 3 }));
            table.add(new PatternEntry(561, 3, new int[] { 6, 1, 3, 1, 2, 1, 2, 1 }));
            table.add(new PatternEntry(562, 3, new int[] { 1, 1, 3, 1, 2, 1, 6, 2 }));
            table.add(new PatternEntry(563, 3, new int[] { 1, 2, 2, 2, 1, 2, 6, 1 }));
            table.add(new PatternEntry(564, 3, new int[] { 5, 1, 3, 1, 2, 2, 1, 2 }));
            table.add(new PatternEntry(565, 3, new int[] { 5, 2, 2, 2, 1, 3, 1, 1 }));
            table.add(new PatternEntry(566, 3, new int[] { 1, 1, 3, 1, 2, 2, 6, 1 }));
            table.add(new PatternEntry(567, 3, new int[] { 5, 1, 3, 1, 2, 3, 1, 1 }));
            table.add(new PatternEntry(568, 3, new int[] { 4, 3, 1, 3, 1, 1, 1, 3 }));
            table.add(new PatternEntry(569, 3, new int[] { 5, 3, 1, 3, 1, 1, 2, 1 }));
            table.add(new PatternEntry(570, 3, new int[] { 4, 2, 2, 2, 2, 1, 1, 3 }));
            table.add(new PatternEntry(571, 3, new int[] { 4, 3, 1, 3, 1, 2, 1, 2 }));
            table.add(new PatternEntry(572, 3, new int[] { 4, 1, 3, 1, 3, 1, 1, 3 }));
            table.add(new PatternEntry(573, 3, new int[] { 5, 1, 3, 1, 3, 1, 2, 1 }));
            table.add(new PatternEntry(574, 3, new int[] { 4, 3, 1, 3, 1, 3, 1, 1 }));
            table.add(new PatternEntry(575, 3, new int[] { 4, 1, 3, 1, 3, 2, 1, 2 }));
            table.add(new PatternEntry(576, 3, new int[] { 4, 2, 2, 2, 2, 3, 1, 1 }));
            table.add(new PatternEntry(577, 3, new int[] { 4, 1, 3, 1, 3, 3, 1, 1 }));
            table.add(new PatternEntry(578, 3, new int[] { 3, 3, 1, 3, 2, 1, 1, 3 }));
            table.add(new PatternEntry(579, 3, new int[] { 4, 3, 1, 3, 2, 1, 2, 1 }));
            table.add(new PatternEntry(580, 3, new int[] { 3, 2, 2, 2, 3, 1, 1, 3 }));
            table.add(new PatternEntry(581, 3, new int[] { 3, 3, 1, 3, 2, 2, 1, 2 }));
            table.add(new PatternEntry(582, 3, new int[] { 3, 1, 3, 1, 4, 1, 1, 3 }));
            table.add(new PatternEntry(583, 3, new int[] { 3, 2, 2, 2, 3, 2, 1, 2 }));
            table.add(new PatternEntry(584, 3, new int[] { 3, 3, 1, 3, 2, 3, 1, 1 }));
            table.add(new PatternEntry(585, 3, new int[] { 3, 1, 3, 1, 4, 2, 1, 2 }));
            table.add(new PatternEntry(586, 3, new int[] { 3, 2, 2, 2, 3, 3, 1, 1 }));
            table.add(new PatternEntry(587, 3, new int[] { 3, 1, 3, 1, 4, 3, 1, 1 }));
            table.add(new PatternEntry(588, 3, new int[] { 2, 3, 1, 3, 3, 1, 1, 3 }));
            table.add(new PatternEntry(589, 3, new int[] { 3, 3, 1, 3, 3, 1, 2, 1 }));
            table.add(new PatternEntry(590, 3, new int[] { 2, 2, 2, 2, 4, 1, 1, 3 }));
            table.add(new PatternEntry(591, 3, new int[] { 2, 3, 1, 3, 3, 2, 1, 2 }));
            table.add(new PatternEntry(592, 3, new int[] { 2, 1, 3, 1, 5, 1, 1, 3 }));
            table.add(new PatternEntry(593, 3, new int[] { 2, 2, 2, 2, 4, 2, 1, 2 }));
            table.add(new PatternEntry(594, 3, new int[] { 2, 3, 1, 3, 3, 3, 1, 1 }));
            table.add(new PatternEntry(595, 3, new int[] { 2, 1, 3, 1, 5, 2, 1, 2 }));
            table.add(new PatternEntry(596, 3, new int[] { 2, 2, 2, 2, 4, 3, 1, 1 }));
            table.add(new PatternEntry(597, 3, new int[] { 2, 1, 3, 1, 5, 3, 1, 1 }));
            table.add(new PatternEntry(598, 3, new int[] { 1, 3, 1, 3, 4, 1, 1, 3 }));
            // Entry 599: 2 + 3 + 1 + 3 + 4 + 1 + 2 + 1 = 17. addSymbolPatterns7 continues at 600.
            table.add(new PatternEntry(599, 3, new int[] { 2, 3, 1, 3, 4, 1, 2, 1 }));
        }

            /**
             * Appends 600 to 699 to table through add with the tag 3. Like the other blocks here,
             * it relies on buildPatternTables having already assigned table.
             */
            private void addSymbolPatterns7()
            {
                // Entry 600: 1 + 2 + 2 + 2 + 5 + 1 + 1 + 3 = 17.
                this.table.add(new PatternEntry(600, 3, new int[] {1, 2, 2, 2, 5, 1, 1, 3}));
                this.table.add(new PatternEntry(601, 3, new int[] {1, 3, 1, 3, 4, 2, 1, 2}));
                this.table.add(new PatternEntry(602, 3, new int[] {1, 1, 3, 1, 6, 1, 1, 3}));
                this.table.add(new PatternEntry(603, 3, new int[] {1, 2, 2, 2, 5, 2, 1, 2}));
                this.table.add(new PatternEntry(604, 3, new int[] {1, 3, 1, 3, 4, 3, 1, 1}));
                this.table.add(new PatternEntry(605, 3, new int[] {1, 1, 3, 1, 6, 2, 1, 2}));
                this.table.add(new PatternEntry(606, 3, new int[] {1, 2, 2, 2, 5, 3, 1, 1}));
                this.table.add(new PatternEntry(607, 3, new int[] {1, 1, 3, 1, 6, 3, 1, 1}));
                this.table.add(new PatternEntry(608, 3, new int[] {1, 3, 1, 3, 5, 1, 2, 1}));
                this.table.add(new PatternEntry(609, 3, new int[] {1, 2, 2, 2, 6, 1, 2, 1}));
                this.table.add(new PatternEntry(610, 3, new int[] {6, 1, 3, 2, 1, 1, 1, 2}));
                this.table.add(new PatternEntry(611, 3, new int[] {1, 1, 3, 2, 1, 1, 5, 3}));
                this.table.add(new PatternEntry(612, 3, new int[] {2, 1, 3, 2, 1, 1, 6, 1}));
                this.table.add(new PatternEntry(613, 3, new int[] {6, 1, 3, 2, 1, 2, 1, 1}));
                this.table.add(new PatternEntry(614, 3, new int[] {1, 1, 3, 2, 1, 2, 5, 2}));
                this.table.add(new PatternEntry(615, 3, new int[] {1, 1, 3, 2, 1, 3, 5, 1}));
                this.table.add(new PatternEntry(616, 3, new int[] {5, 2, 2, 3, 1, 1, 1, 2}));
                this.table.add(new PatternEntry(617, 3, new int[] {1, 2, 2, 3, 1, 1, 6, 1}));
                this.table.add(new PatternEntry(618, 3, new int[] {5, 1, 3, 2, 2, 1, 1, 2}));
                this.table.add(new PatternEntry(619, 3, new int[] {5, 2, 2, 3, 1, 2, 1, 1}));
                this.table.add(new PatternEntry(620, 3, new int[] {1, 1, 3, 2, 2, 1, 6, 1}));
                this.table.add(new PatternEntry(621, 3, new int[] {5, 1, 3, 2, 2, 2, 1, 1}));
                this.table.add(new PatternEntry(622, 3, new int[] {4, 3, 1, 4, 1, 1, 1, 2}));
                this.table.add(new PatternEntry(623, 3, new int[] {4, 2, 2, 3, 2, 1, 1, 2}));
                this.table.add(new PatternEntry(624, 3, new int[] {4, 3, 1, 4, 1, 2, 1, 1}));
                this.table.add(new PatternEntry(625, 3, new int[] {4, 1, 3, 2, 3, 1, 1, 2}));
                this.table.add(new PatternEntry(626, 3, new int[] {4, 2, 2, 3, 2, 2, 1, 1}));
                this.table.add(new PatternEntry(627, 3, new int[] {4, 1, 3, 2, 3, 2, 1, 1}));
                this.table.add(new PatternEntry(628, 3, new int[] {3, 3, 1, 4, 2, 1, 1, 2}));
                this.table.add(new PatternEntry(629, 3, new int[] {3, 2, 2, 3, 3, 1, 1, 2}));
                this.table.add(new PatternEntry(630, 3, new int[] {3, 3, 1, 4, 2, 2, 1, 1}));
                this.table.add(new PatternEntry(631, 3, new int[] {3, 1, 3, 2, 4, 1, 1, 2}));
                this.table.add(new PatternEntry(632, 3, new int[] {3, 2, 2, 3, 3, 2, 1, 1}));
                this.table.add(new PatternEntry(633, 3, new int[] {3, 1, 3, 2, 4, 2, 1, 1}));
                this.table.add(new PatternEntry(634, 3, new int[] {2, 3, 1, 4, 3, 1, 1, 2}));
                this.table.add(new PatternEntry(635, 3, new int[] {2, 2, 2, 3, 4, 1, 1, 2}));
                this.table.add(new PatternEntry(636, 3, new int[] {2, 3, 1, 4, 3, 2, 1, 1}));
                this.table.add(new PatternEntry(637, 3, new int[] {2, 1, 3, 2, 5, 1, 1, 2}));
                this.table.add(new PatternEntry(638, 3, new int[] {2, 2, 2, 3, 4, 2, 1, 1}));
                this.table.add(new PatternEntry(639, 3, new int[] {2, 1, 3, 2, 5, 2, 1, 1}));
                this.table.add(new PatternEntry(640, 3, new int[] {1, 3, 1, 4, 4, 1, 1, 2}));
                this.table.add(new PatternEntry(641, 3, new int[] {1, 2, 2, 3, 5, 1, 1, 2}));
                this.table.add(new PatternEntry(642, 3, new int[] {1, 3, 1, 4, 4, 2, 1, 1}));
                this.table.add(new PatternEntry(643, 3, new int[] {1, 1, 3, 2, 6, 1, 1, 2}));
                this.table.add(new PatternEntry(644, 3, new int[] {1, 2, 2, 3, 5, 2, 1, 1}));
                this.table.add(new PatternEntry(645, 3, new int[] {1, 1, 3, 2, 6, 2, 1, 1}));
                // Entry 646: 6 + 1 + 3 + 3 + 1 + 1 + 1 + 1 = 17. The run that follows ends mostly
                // in 1s, as spare width moves to the front.
                this.table.add(new PatternEntry(646, 3, new int[] {6, 1, 3, 3, 1, 1, 1, 1}));
                this.table.add(new PatternEntry(647, 3, new int[] {1, 1, 3, 3, 1, 1, 5, 2}));
                this.table.add(new PatternEntry(648, 3, new int[] {1, 1, 3, 3, 1, 2, 5, 1}));
                this.table.add(new PatternEntry(649, 3, new int[] {5, 2, 2, 4, 1, 1, 1, 1}));
                this.table.add(new PatternEntry(650, 3, new int[] {5, 1, 3, 3, 2, 1, 1, 1}));
                this.table.add(new PatternEntry(651, 3, new int[] {4, 3, 1, 5, 1, 1, 1, 1}));
                this.table.add(new PatternEntry(652, 3, new int[] {4, 2, 2, 4, 2, 1, 1, 1}));
                this.table.add(new PatternEntry(653, 3, new int[] {4, 1, 3, 3, 3, 1, 1, 1}));
                this.table.add(new PatternEntry(654, 3, new int[] {3, 3, 1, 5, 2, 1, 1, 1}));
                this.table.add(new PatternEntry(655, 3, new int[] {3, 2, 2, 4, 3, 1, 1, 1}));
                this.table.add(new PatternEntry(656, 3, new int[] {3, 1, 3, 3, 4, 1, 1, 1}));
                this.table.add(new PatternEntry(657, 3, new int[] {2, 3, 1, 5, 3, 1, 1, 1}));
                this.table.add(new PatternEntry(658, 3, new int[] {2, 2, 2, 4, 4, 1, 1, 1}));
                this.table.add(new PatternEntry(659, 3, new int[] {2, 1, 3, 3, 5, 1, 1, 1}));
                this.table.add(new PatternEntry(660, 3, new int[] {1, 3, 1, 5, 4, 1, 1, 1}));
                this.table.add(new PatternEntry(661, 3, new int[] {1, 2, 2, 4, 5, 1, 1, 1}));
                this.table.add(new PatternEntry(662, 3, new int[] {1, 1, 3, 3, 6, 1, 1, 1}));
                this.table.add(new PatternEntry(663, 3, new int[] {1, 1, 3, 4, 1, 1, 5, 1}));
                // From entry 664 the second width is 4: 4 + 4 + 1 + 1 + 1 + 1 + 1 + 4 = 17. Entry
                // 665 applies the step, giving {5,4,…,2,2}.
                this.table.add(new PatternEntry(664, 3, new int[] {4, 4, 1, 1, 1, 1, 1, 4}));
                this.table.add(new PatternEntry(665, 3, new int[] {5, 4, 1, 1, 1, 1, 2, 2}));
                this.table.add(new PatternEntry(666, 3, new int[] {4, 4, 1, 1, 1, 2, 1, 3}));
                this.table.add(new PatternEntry(667, 3, new int[] {5, 4, 1, 1, 1, 2, 2, 1}));
                this.table.add(new PatternEntry(668, 3, new int[] {4, 4, 1, 1, 1, 3, 1, 2}));
                this.table.add(new PatternEntry(669, 3, new int[] {4, 4, 1, 1, 1, 4, 1, 1}));
                this.table.add(new PatternEntry(670, 3, new int[] {3, 4, 1, 1, 2, 1, 1, 4}));
                this.table.add(new PatternEntry(671, 3, new int[] {4, 4, 1, 1, 2, 1, 2, 2}));
                this.table.add(new PatternEntry(672, 3, new int[] {3, 4, 1, 1, 2, 2, 1, 3}));
                this.table.add(new PatternEntry(673, 3, new int[] {4, 4, 1, 1, 2, 2, 2, 1}));
                this.table.add(new PatternEntry(674, 3, new int[] {3, 4, 1, 1, 2, 3, 1, 2}));
                this.table.add(new PatternEntry(675, 3, new int[] {3, 4, 1, 1, 2, 4, 1, 1}));
                this.table.add(new PatternEntry(676, 3, new int[] {2, 4, 1, 1, 3, 1, 1, 4}));
                this.table.add(new PatternEntry(677, 3, new int[] {3, 4, 1, 1, 3, 1, 2, 2}));
                this.table.add(new PatternEntry(678, 3, new int[] {2, 4, 1, 1, 3, 2, 1, 3}));
                this.table.add(new PatternEntry(679, 3, new int[] {3, 4, 1, 1, 3, 2, 2, 1}));
                this.table.add(new PatternEntry(680, 3, new int[] {2, 4, 1, 1, 3, 3, 1, 2}));
                this.table.add(new PatternEntry(681, 3, new int[] {2, 4, 1, 1, 3, 4, 1, 1}));
                this.table.add(new PatternEntry(682, 3, new int[] {1, 4, 1, 1, 4, 1, 1, 4}));
                this.table.add(new PatternEntry(683, 3, new int[] {2, 4, 1, 1, 4, 1, 2, 2}));
                this.table.add(new PatternEntry(684, 3, new int[] {1, 4, 1, 1, 4, 2, 1, 3}));
                this.table.add(new PatternEntry(685, 3, new int[] {2, 4, 1, 1, 4, 2, 2, 1}));
                this.table.add(new PatternEntry(686, 3, new int[] {1, 4, 1, 1, 4, 3, 1, 2}));
                this.table.add(new PatternEntry(687, 3, new int[] {1, 4, 1, 1, 4, 4, 1, 1}));
                this.table.add(new PatternEntry(688, 3, new int[] {1, 4, 1, 1, 5, 1, 2, 2}));
                this.table.add(new PatternEntry(689, 3, new int[] {1, 4, 1, 1, 5, 2, 2, 1}));
                this.table.add(new PatternEntry(690, 3, new int[] {5, 3, 2, 1, 1, 1, 1, 3}));
                this.table.add(new PatternEntry(691, 3, new int[] {6, 3, 2, 1, 1, 1, 2, 1}));
                this.table.add(new PatternEntry(692, 3, new int[] {1, 3, 2, 1, 1, 1, 6, 2}));
                this.table.add(new PatternEntry(693, 3, new int[] {5, 3, 2, 1, 1, 2, 1, 2}));
                this.table.add(new PatternEntry(694, 3, new int[] {1, 3, 2, 1, 1, 2, 6, 1}));
                this.table.add(new PatternEntry(695, 3, new int[] {5, 3, 2, 1, 1, 3, 1, 1}));
                this.table.add(new PatternEntry(696, 3, new int[] {4, 4, 1, 2, 1, 1, 1, 3}));
                this.table.add(new PatternEntry(697, 3, new int[] {5, 4, 1, 2, 1, 1, 2, 1}));
                this.table.add(new PatternEntry(698, 3, new int[] {4, 3, 2, 1, 2, 1, 1, 3}));
                // Entry 699: 4 + 4 + 1 + 2 + 1 + 2 + 1 + 2 = 17. addSymbolPatterns8 continues at
                // 700.
                this.table.add(new PatternEntry(699, 3, new int[] {4, 4, 1, 2, 1, 2, 1, 2}));
            }

        // Registers the eight-element width patterns for codes 700 to 799.
        private void addSymbolPatterns8()
        {
            // Appends 700 to 799 to table through add with the tag 3. The blank lines group the
            // rows in threes for reading only; numbering runs straight through. Entry 700: 4 + 3 +
            // 2 + 1 + 2 + 2 + 1 + 2 = 17.
            table.add(new PatternEntry(700, 3, new int[] {4, 3, 2, 1, 2, 2, 1, 2}));
            table.add(new PatternEntry(701, 3, new int[] {4, 4, 1, 2, 1, 3, 1, 1}));
            table.add(new PatternEntry(702, 3, new int[] {4, 3, 2, 1, 2, 3, 1, 1}));

            table.add(new PatternEntry(703, 3, new int[] {3, 4, 1, 2, 2, 1, 1, 3}));
            table.add(new PatternEntry(704, 3, new int[] {4, 4, 1, 2, 2, 1, 2, 1}));
            table.add(new PatternEntry(705, 3, new int[] {3, 3, 2, 1, 3, 1, 1, 3}));
            table.add(new PatternEntry(706, 3, new int[] {3, 4, 1, 2, 2, 2, 1, 2}));
            table.add(new PatternEntry(707, 3, new int[] {3, 3, 2, 1, 3, 2, 1, 2}));
            table.add(new PatternEntry(708, 3, new int[] {3, 4, 1, 2, 2, 3, 1, 1}));
            table.add(new PatternEntry(709, 3, new int[] {3, 3, 2, 1, 3, 3, 1, 1}));

            table.add(new PatternEntry(710, 3, new int[] {2, 4, 1, 2, 3, 1, 1, 3}));
            table.add(new PatternEntry(711, 3, new int[] {3, 4, 1, 2, 3, 1, 2, 1}));
            table.add(new PatternEntry(712, 3, new int[] {2, 3, 2, 1, 4, 1, 1, 3}));
            table.add(new PatternEntry(713, 3, new int[] {2, 4, 1, 2, 3, 2, 1, 2}));
            table.add(new PatternEntry(714, 3, new int[] {2, 3, 2, 1, 4, 2, 1, 2}));
            table.add(new PatternEntry(715, 3, new int[] {2, 4, 1, 2, 3, 3, 1, 1}));
            table.add(new PatternEntry(716, 3, new int[] {2, 3, 2, 1, 4, 3, 1, 1}));

            table.add(new PatternEntry(717, 3, new int[] {1, 4, 1, 2, 4, 1, 1, 3}));
            table.add(new PatternEntry(718, 3, new int[] {2, 4, 1, 2, 4, 1, 2, 1}));
            table.add(new PatternEntry(719, 3, new int[] {1, 3, 2, 1, 5, 1, 1, 3}));
            table.add(new PatternEntry(720, 3, new int[] {1, 4, 1, 2, 4, 2, 1, 2}));
            table.add(new PatternEntry(721, 3, new int[] {1, 3, 2, 1, 5, 2, 1, 2}));
            table.add(new PatternEntry(722, 3, new int[] {1, 4, 1, 2, 4, 3, 1, 1}));
            table.add(new PatternEntry(723, 3, new int[] {1, 3, 2, 1, 5, 3, 1, 1}));

            table.add(new PatternEntry(724, 3, new int[] {1, 4, 1, 2, 5, 1, 2, 1}));
            table.add(new PatternEntry(725, 3, new int[] {1, 3, 2, 1, 6, 1, 2, 1}));

            // Entry 726: 6 + 2 + 3 + 1 + 1 + 1 + 1 + 2 = 17. It sits alone between blank lines,
            // but it is an ordinary entry.
            table.add(new PatternEntry(726, 3, new int[] {6, 2, 3, 1, 1, 1, 1, 2}));

            table.add(new PatternEntry(727, 3, new int[] {1, 2, 3, 1, 1, 1, 5, 3}));
            table.add(new PatternEntry(728, 3, new int[] {2, 2, 3, 1, 1, 1, 6, 1}));
            table.add(new PatternEntry(729, 3, new int[] {6, 2, 3, 1, 1, 2, 1, 1}));

            table.add(new PatternEntry(730, 3, new int[] {1, 2, 3, 1, 1, 2, 5, 2}));
            table.add(new PatternEntry(731, 3, new int[] {1, 2, 3, 1, 1, 3, 5, 1}));
            table.add(new PatternEntry(732, 3, new int[] {5, 3, 2, 2, 1, 1, 1, 2}));

            table.add(new PatternEntry(733, 3, new int[] {1, 3, 2, 2, 1, 1, 6, 1}));
            table.add(new PatternEntry(734, 3, new int[] {5, 2, 3, 1, 2, 1, 1, 2}));
            table.add(new PatternEntry(735, 3, new int[] {5, 3, 2, 2, 1, 2, 1, 1}));

            table.add(new PatternEntry(736, 3, new int[] {1, 2, 3, 1, 2, 1, 6, 1}));
            table.add(new PatternEntry(737, 3, new int[] {5, 2, 3, 1, 2, 2, 1, 1}));
            table.add(new PatternEntry(738, 3, new int[] {4, 4, 1, 3, 1, 1, 1, 2}));

            table.add(new PatternEntry(739, 3, new int[] {4, 3, 2, 2, 2, 1, 1, 2}));
            table.add(new PatternEntry(740, 3, new int[] {4, 4, 1, 3, 1, 2, 1, 1}));
            table.add(new PatternEntry(741, 3, new int[] {4, 2, 3, 1, 3, 1, 1, 2}));

            table.add(new PatternEntry(742, 3, new int[] {4, 3, 2, 2, 2, 2, 1, 1}));
            table.add(new PatternEntry(743, 3, new int[] {4, 2, 3, 1, 3, 2, 1, 1}));
            table.add(new PatternEntry(744, 3, new int[] {3, 4, 1, 3, 2, 1, 1, 2}));

            table.add(new PatternEntry(745, 3, new int[] {3, 3, 2, 2, 3, 1, 1, 2}));
            table.add(new PatternEntry(746, 3, new int[] {3, 4, 1, 3, 2, 2, 1, 1}));
            table.add(new PatternEntry(747, 3, new int[] {3, 2, 3, 1, 4, 1, 1, 2}));

            table.add(new PatternEntry(748, 3, new int[] {3, 3, 2, 2, 3, 2, 1, 1}));
            table.add(new PatternEntry(749, 3, new int[] {3, 2, 3, 1, 4, 2, 1, 1}));
            table.add(new PatternEntry(750, 3, new int[] {2, 4, 1, 3, 3, 1, 1, 2}));

            table.add(new PatternEntry(751, 3, new int[] {2, 3, 2, 2, 4, 1, 1, 2}));
            table.add(new PatternEntry(752, 3, new int[] {2, 4, 1, 3, 3, 2, 1, 1}));
            table.add(new PatternEntry(753, 3, new int[] {2, 2, 3, 1, 5, 1, 1, 2}));

            table.add(new PatternEntry(754, 3, new int[] {2, 3, 2, 2, 4, 2, 1, 1}));
            table.add(new PatternEntry(755, 3, new int[] {2, 2, 3, 1, 5, 2, 1, 1}));
            table.add(new PatternEntry(756, 3, new int[] {1, 4, 1, 3, 4, 1, 1, 2}));

            table.add(new PatternEntry(757, 3, new int[] {1, 3, 2, 2, 5, 1, 1, 2}));
            table.add(new PatternEntry(758, 3, new int[] {1, 4, 1, 3, 4, 2, 1, 1}));
            table.add(new PatternEntry(759, 3, new int[] {1, 2, 3, 1, 6, 1, 1, 2}));

            table.add(new PatternEntry(760, 3, new int[] {1, 3, 2, 2, 5, 2, 1, 1}));
            table.add(new PatternEntry(761, 3, new int[] {1, 2, 3, 1, 6, 2, 1, 1}));
            // From entry 762 the third width is 4: 1 + 1 + 4 + 1 + 1 + 1 + 4 + 4 = 17.
            table.add(new PatternEntry(762, 3, new int[] {1, 1, 4, 1, 1, 1, 4, 4}));

            table.add(new PatternEntry(763, 3, new int[] {2, 1, 4, 1, 1, 1, 5, 2}));
            table.add(new PatternEntry(764, 3, new int[] {1, 1, 4, 1, 1, 2, 4, 3}));
            table.add(new PatternEntry(765, 3, new int[] {2, 1, 4, 1, 1, 2, 5, 1}));

            table.add(new PatternEntry(766, 3, new int[] {1, 1, 4, 1, 1, 3, 4, 2}));
            table.add(new PatternEntry(767, 3, new int[] {1, 1, 4, 1, 1, 4, 4, 1}));
            table.add(new PatternEntry(768, 3, new int[] {6, 2, 3, 2, 1, 1, 1, 1}));

            table.add(new PatternEntry(769, 3, new int[] {1, 2, 3, 2, 1, 1, 5, 2}));
            table.add(new PatternEntry(770, 3, new int[] {6, 1, 4, 1, 2, 1, 1, 1}));
            table.add(new PatternEntry(771, 3, new int[] {1, 1, 4, 1, 2, 1, 5, 2}));

            table.add(new PatternEntry(772, 3, new int[] {1, 2, 3, 2, 1, 2, 5, 1}));
            table.add(new PatternEntry(773, 3, new int[] {1, 1, 4, 1, 2, 2, 5, 1}));
            table.add(new PatternEntry(774, 3, new int[] {5, 3, 2, 3, 1, 1, 1, 1}));

            table.add(new PatternEntry(775, 3, new int[] {5, 2, 3, 2, 2, 1, 1, 1}));
            table.add(new PatternEntry(776, 3, new int[] {5, 1, 4, 1, 3, 1, 1, 1}));
            // Entry 777 has two widths of 4 followed by five 1s except the fourth element: 4 + 4 +
            // 1 + 4 + 1 + 1 + 1 + 1 = 17.
            table.add(new PatternEntry(777, 3, new int[] {4, 4, 1, 4, 1, 1, 1, 1}));

            table.add(new PatternEntry(778, 3, new int[] {4, 3, 2, 3, 2, 1, 1, 1}));
            table.add(new PatternEntry(779, 3, new int[] {4, 2, 3, 2, 3, 1, 1, 1}));
            table.add(new PatternEntry(780, 3, new int[] {4, 1, 4, 1, 4, 1, 1, 1}));

            table.add(new PatternEntry(781, 3, new int[] {3, 4, 1, 4, 2, 1, 1, 1}));
            table.add(new PatternEntry(782, 3, new int[] {3, 3, 2, 3, 3, 1, 1, 1}));
            table.add(new PatternEntry(783, 3, new int[] {3, 2, 3, 2, 4, 1, 1, 1}));

            table.add(new PatternEntry(784, 3, new int[] {3, 1, 4, 1, 5, 1, 1, 1}));
            table.add(new PatternEntry(785, 3, new int[] {2, 4, 1, 4, 3, 1, 1, 1}));
            table.add(new PatternEntry(786, 3, new int[] {2, 3, 2, 3, 4, 1, 1, 1}));

            table.add(new PatternEntry(787, 3, new int[] {2, 2, 3, 2, 5, 1, 1, 1}));
            table.add(new PatternEntry(788, 3, new int[] {2, 1, 4, 1, 6, 1, 1, 1}));
            table.add(new PatternEntry(789, 3, new int[] {1, 4, 1, 4, 4, 1, 1, 1}));

            table.add(new PatternEntry(790, 3, new int[] {1, 3, 2, 3, 5, 1, 1, 1}));
            table.add(new PatternEntry(791, 3, new int[] {1, 2, 3, 2, 6, 1, 1, 1}));
            table.add(new PatternEntry(792, 3, new int[] {1, 1, 4, 2, 1, 1, 4, 3}));

            table.add(new PatternEntry(793, 3, new int[] {2, 1, 4, 2, 1, 1, 5, 1}));
            table.add(new PatternEntry(794, 3, new int[] {1, 1, 4, 2, 1, 2, 4, 2}));
            table.add(new PatternEntry(795, 3, new int[] {1, 1, 4, 2, 1, 3, 4, 1}));

            table.add(new PatternEntry(796, 3, new int[] {1, 2, 3, 3, 1, 1, 5, 1}));
            table.add(new PatternEntry(797, 3, new int[] {1, 1, 4, 2, 2, 1, 5, 1}));
            table.add(new PatternEntry(798, 3, new int[] {1, 1, 4, 3, 1, 1, 4, 2}));

            // Entry 799: 1 + 1 + 4 + 3 + 1 + 2 + 4 + 1 = 17. addSymbolPatterns9 continues at 800.
            table.add(new PatternEntry(799, 3, new int[] {1, 1, 4, 3, 1, 2, 4, 1}));
        }

        // Registers the bar/space width patterns for values 800 to 899.
        private void addSymbolPatterns9()
        {
            // Appends 800 to 899 to table through add with the tag 3. Entry 800: 1 + 1 + 4 + 4 + 1
            // + 1 + 4 + 1 = 17.
            table.add(new PatternEntry(800, 3, new int[] { 1, 1, 4, 4, 1, 1, 4, 1 }));
            // From entry 801 the second width is 5: 4 + 5 + 1 + 1 + 1 + 1 + 1 + 3 = 17.
            table.add(new PatternEntry(801, 3, new int[] { 4, 5, 1, 1, 1, 1, 1, 3 }));
            table.add(new PatternEntry(802, 3, new int[] { 4, 5, 1, 1, 1, 2, 1, 2 }));
            table.add(new PatternEntry(803, 3, new int[] { 4, 5, 1, 1, 1, 3, 1, 1 }));
            table.add(new PatternEntry(804, 3, new int[] { 3, 5, 1, 1, 2, 1, 1, 3 }));
            table.add(new PatternEntry(805, 3, new int[] { 4, 5, 1, 1, 2, 1, 2, 1 }));
            table.add(new PatternEntry(806, 3, new int[] { 3, 5, 1, 1, 2, 2, 1, 2 }));
            table.add(new PatternEntry(807, 3, new int[] { 3, 5, 1, 1, 2, 3, 1, 1 }));
            table.add(new PatternEntry(808, 3, new int[] { 2, 5, 1, 1, 3, 1, 1, 3 }));
            table.add(new PatternEntry(809, 3, new int[] { 3, 5, 1, 1, 3, 1, 2, 1 }));
            table.add(new PatternEntry(810, 3, new int[] { 2, 5, 1, 1, 3, 2, 1, 2 }));
            table.add(new PatternEntry(811, 3, new int[] { 2, 5, 1, 1, 3, 3, 1, 1 }));
            table.add(new PatternEntry(812, 3, new int[] { 1, 5, 1, 1, 4, 1, 1, 3 }));
            table.add(new PatternEntry(813, 3, new int[] { 2, 5, 1, 1, 4, 1, 2, 1 }));
            table.add(new PatternEntry(814, 3, new int[] { 1, 5, 1, 1, 4, 2, 1, 2 }));
            table.add(new PatternEntry(815, 3, new int[] { 1, 5, 1, 1, 4, 3, 1, 1 }));
            table.add(new PatternEntry(816, 3, new int[] { 1, 5, 1, 1, 5, 1, 2, 1 }));
            table.add(new PatternEntry(817, 3, new int[] { 5, 4, 2, 1, 1, 1, 1, 2 }));
            table.add(new PatternEntry(818, 3, new int[] { 1, 4, 2, 1, 1, 1, 6, 1 }));
            table.add(new PatternEntry(819, 3, new int[] { 5, 4, 2, 1, 1, 2, 1, 1 }));
            table.add(new PatternEntry(820, 3, new int[] { 4, 5, 1, 2, 1, 1, 1, 2 }));
            table.add(new PatternEntry(821, 3, new int[] { 4, 4, 2, 1, 2, 1, 1, 2 }));
            table.add(new PatternEntry(822, 3, new int[] { 4, 5, 1, 2, 1, 2, 1, 1 }));
            table.add(new PatternEntry(823, 3, new int[] { 4, 4, 2, 1, 2, 2, 1, 1 }));
            table.add(new PatternEntry(824, 3, new int[] { 3, 5, 1, 2, 2, 1, 1, 2 }));
            table.add(new PatternEntry(825, 3, new int[] { 3, 4, 2, 1, 3, 1, 1, 2 }));
            table.add(new PatternEntry(826, 3, new int[] { 3, 5, 1, 2, 2, 2, 1, 1 }));
            table.add(new PatternEntry(827, 3, new int[] { 3, 4, 2, 1, 3, 2, 1, 1 }));
            table.add(new PatternEntry(828, 3, new int[] { 2, 5, 1, 2, 3, 1, 1, 2 }));
            table.add(new PatternEntry(829, 3, new int[] { 2, 4, 2, 1, 4, 1, 1, 2 }));
            table.add(new PatternEntry(830, 3, new int[] { 2, 5, 1, 2, 3, 2, 1, 1 }));
            table.add(new PatternEntry(831, 3, new int[] { 2, 4, 2, 1, 4, 2, 1, 1 }));
            table.add(new PatternEntry(832, 3, new int[] { 1, 5, 1, 2, 4, 1, 1, 2 }));
            table.add(new PatternEntry(833, 3, new int[] { 1, 4, 2, 1, 5, 1, 1, 2 }));
            table.add(new PatternEntry(834, 3, new int[] { 1, 5, 1, 2, 4, 2, 1, 1 }));
            table.add(new PatternEntry(835, 3, new int[] { 1, 4, 2, 1, 5, 2, 1, 1 }));
            // Entry 836: 6 + 3 + 3 + 1 + 1 + 1 + 1 + 1 = 17. Five trailing 1s is the most in this
            // block's examples.
            table.add(new PatternEntry(836, 3, new int[] { 6, 3, 3, 1, 1, 1, 1, 1 }));
            table.add(new PatternEntry(837, 3, new int[] { 1, 3, 3, 1, 1, 1, 5, 2 }));
            table.add(new PatternEntry(838, 3, new int[] { 1, 3, 3, 1, 1, 2, 5, 1 }));
            table.add(new PatternEntry(839, 3, new int[] { 5, 4, 2, 2, 1, 1, 1, 1 }));
            table.add(new PatternEntry(840, 3, new int[] { 5, 3, 3, 1, 2, 1, 1, 1 }));
            table.add(new PatternEntry(841, 3, new int[] { 4, 5, 1, 3, 1, 1, 1, 1 }));
            table.add(new PatternEntry(842, 3, new int[] { 4, 4, 2, 2, 2, 1, 1, 1 }));
            table.add(new PatternEntry(843, 3, new int[] { 4, 3, 3, 1, 3, 1, 1, 1 }));
            table.add(new PatternEntry(844, 3, new int[] { 3, 5, 1, 3, 2, 1, 1, 1 }));
            table.add(new PatternEntry(845, 3, new int[] { 3, 4, 2, 2, 3, 1, 1, 1 }));
            table.add(new PatternEntry(846, 3, new int[] { 3, 3, 3, 1, 4, 1, 1, 1 }));
            table.add(new PatternEntry(847, 3, new int[] { 2, 5, 1, 3, 3, 1, 1, 1 }));
            table.add(new PatternEntry(848, 3, new int[] { 2, 4, 2, 2, 4, 1, 1, 1 }));
            table.add(new PatternEntry(849, 3, new int[] { 2, 3, 3, 1, 5, 1, 1, 1 }));
            table.add(new PatternEntry(850, 3, new int[] { 1, 5, 1, 3, 4, 1, 1, 1 }));
            table.add(new PatternEntry(851, 3, new int[] { 1, 4, 2, 2, 5, 1, 1, 1 }));
            table.add(new PatternEntry(852, 3, new int[] { 1, 3, 3, 1, 6, 1, 1, 1 }));
            table.add(new PatternEntry(853, 3, new int[] { 1, 2, 4, 1, 1, 1, 4, 3 }));
            table.add(new PatternEntry(854, 3, new int[] { 2, 2, 4, 1, 1, 1, 5, 1 }));
            table.add(new PatternEntry(855, 3, new int[] { 1, 2, 4, 1, 1, 2, 4, 2 }));
            table.add(new PatternEntry(856, 3, new int[] { 1, 2, 4, 1, 1, 3, 4, 1 }));
            table.add(new PatternEntry(857, 3, new int[] { 1, 3, 3, 2, 1, 1, 5, 1 }));
            table.add(new PatternEntry(858, 3, new int[] { 1, 2, 4, 1, 2, 1, 5, 1 }));
            // From entry 859 the third width is 5: 1 + 1 + 5 + 1 + 1 + 1 + 3 + 4 = 17.
            table.add(new PatternEntry(859, 3, new int[] { 1, 1, 5, 1, 1, 1, 3, 4 }));
            table.add(new PatternEntry(860, 3, new int[] { 2, 1, 5, 1, 1, 1, 4, 2 }));
            table.add(new PatternEntry(861, 3, new int[] { 1, 1, 5, 1, 1, 2, 3, 3 }));
            table.add(new PatternEntry(862, 3, new int[] { 2, 1, 5, 1, 1, 2, 4, 1 }));
            table.add(new PatternEntry(863, 3, new int[] { 1, 1, 5, 1, 1, 3, 3, 2 }));
            table.add(new PatternEntry(864, 3, new int[] { 1, 1, 5, 1, 1, 4, 3, 1 }));
            table.add(new PatternEntry(865, 3, new int[] { 1, 2, 4, 2, 1, 1, 4, 2 }));
            table.add(new PatternEntry(866, 3, new int[] { 1, 1, 5, 1, 2, 1, 4, 2 }));
            table.add(new PatternEntry(867, 3, new int[] { 1, 2, 4, 2, 1, 2, 4, 1 }));
            table.add(new PatternEntry(868, 3, new int[] { 1, 1, 5, 1, 2, 2, 4, 1 }));
            table.add(new PatternEntry(869, 3, new int[] { 1, 1, 5, 2, 1, 1, 3, 3 }));
            table.add(new PatternEntry(870, 3, new int[] { 2, 1, 5, 2, 1, 1, 4, 1 }));
            table.add(new PatternEntry(871, 3, new int[] { 1, 1, 5, 2, 1, 2, 3, 2 }));
            table.add(new PatternEntry(872, 3, new int[] { 1, 1, 5, 2, 1, 3, 3, 1 }));
            table.add(new PatternEntry(873, 3, new int[] { 1, 2, 4, 3, 1, 1, 4, 1 }));
            table.add(new PatternEntry(874, 3, new int[] { 1, 1, 5, 2, 2, 1, 4, 1 }));
            table.add(new PatternEntry(875, 3, new int[] { 1, 1, 5, 3, 1, 1, 3, 2 }));
            table.add(new PatternEntry(876, 3, new int[] { 1, 1, 5, 3, 1, 2, 3, 1 }));
            table.add(new PatternEntry(877, 3, new int[] { 1, 1, 5, 4, 1, 1, 3, 1 }));
            // From entry 878 the second width is 6: 3 + 6 + 1 + 1 + 2 + 1 + 1 + 2 = 17.
            table.add(new PatternEntry(878, 3, new int[] { 3, 6, 1, 1, 2, 1, 1, 2 }));
            table.add(new PatternEntry(879, 3, new int[] { 3, 6, 1, 1, 2, 2, 1, 1 }));
            table.add(new PatternEntry(880, 3, new int[] { 2, 6, 1, 1, 3, 1, 1, 2 }));
            table.add(new PatternEntry(881, 3, new int[] { 2, 6, 1, 1, 3, 2, 1, 1 }));
            table.add(new PatternEntry(882, 3, new int[] { 1, 6, 1, 1, 4, 1, 1, 2 }));
            table.add(new PatternEntry(883, 3, new int[] { 1, 6, 1, 1, 4, 2, 1, 1 }));
            table.add(new PatternEntry(884, 3, new int[] { 4, 5, 2, 1, 2, 1, 1, 1 }));
            table.add(new PatternEntry(885, 3, new int[] { 3, 6, 1, 2, 2, 1, 1, 1 }));
            table.add(new PatternEntry(886, 3, new int[] { 3, 5, 2, 1, 3, 1, 1, 1 }));
            table.add(new PatternEntry(887, 3, new int[] { 2, 6, 1, 2, 3, 1, 1, 1 }));
            table.add(new PatternEntry(888, 3, new int[] { 2, 5, 2, 1, 4, 1, 1, 1 }));
            table.add(new PatternEntry(889, 3, new int[] { 1, 6, 1, 2, 4, 1, 1, 1 }));
            table.add(new PatternEntry(890, 3, new int[] { 1, 5, 2, 1, 5, 1, 1, 1 }));
            table.add(new PatternEntry(891, 3, new int[] { 1, 4, 3, 1, 1, 1, 5, 1 }));
            table.add(new PatternEntry(892, 3, new int[] { 1, 3, 4, 1, 1, 1, 4, 2 }));
            table.add(new PatternEntry(893, 3, new int[] { 1, 3, 4, 1, 1, 2, 4, 1 }));
            table.add(new PatternEntry(894, 3, new int[] { 1, 2, 5, 1, 1, 1, 3, 3 }));
            table.add(new PatternEntry(895, 3, new int[] { 2, 2, 5, 1, 1, 1, 4, 1 }));
            table.add(new PatternEntry(896, 3, new int[] { 1, 2, 5, 1, 1, 2, 3, 2 }));
            table.add(new PatternEntry(897, 3, new int[] { 1, 2, 5, 1, 1, 3, 3, 1 }));
            table.add(new PatternEntry(898, 3, new int[] { 1, 3, 4, 2, 1, 1, 4, 1 }));
            // Entry 899: 1 + 2 + 5 + 1 + 2 + 1 + 4 + 1 = 17. addSymbolPatterns10 continues at 900.
            table.add(new PatternEntry(899, 3, new int[] { 1, 2, 5, 1, 2, 1, 4, 1 }));

        }

        // Registers the bar/space width patterns for values 900 to 928.
        private void addSymbolPatterns10()
        {
            // Appends the last 29 entries of table, 900 to 928, through add with the tag 3. From
            // entry 900 the third width is 6: 1 + 1 + 6 + 1 + 1 + 1 + 2 + 4 = 17.
            table.add(new PatternEntry(900, 3, new int[] { 1, 1, 6, 1, 1, 1, 2, 4 }));
            table.add(new PatternEntry(901, 3, new int[] { 2, 1, 6, 1, 1, 1, 3, 2 }));
            table.add(new PatternEntry(902, 3, new int[] { 1, 1, 6, 1, 1, 2, 2, 3 }));
            table.add(new PatternEntry(903, 3, new int[] { 2, 1, 6, 1, 1, 2, 3, 1 }));
            table.add(new PatternEntry(904, 3, new int[] { 1, 1, 6, 1, 1, 3, 2, 2 }));
            table.add(new PatternEntry(905, 3, new int[] { 1, 1, 6, 1, 1, 4, 2, 1 }));
            table.add(new PatternEntry(906, 3, new int[] { 1, 2, 5, 2, 1, 1, 3, 2 }));
            table.add(new PatternEntry(907, 3, new int[] { 1, 1, 6, 1, 2, 1, 3, 2 }));
            table.add(new PatternEntry(908, 3, new int[] { 1, 2, 5, 2, 1, 2, 3, 1 }));
            table.add(new PatternEntry(909, 3, new int[] { 1, 1, 6, 1, 2, 2, 3, 1 }));
            table.add(new PatternEntry(910, 3, new int[] { 1, 1, 6, 2, 1, 1, 2, 3 }));
            table.add(new PatternEntry(911, 3, new int[] { 2, 1, 6, 2, 1, 1, 3, 1 }));
            table.add(new PatternEntry(912, 3, new int[] { 1, 1, 6, 2, 1, 2, 2, 2 }));
            table.add(new PatternEntry(913, 3, new int[] { 1, 1, 6, 2, 1, 3, 2, 1 }));
            table.add(new PatternEntry(914, 3, new int[] { 1, 2, 5, 3, 1, 1, 3, 1 }));
            table.add(new PatternEntry(915, 3, new int[] { 1, 1, 6, 2, 2, 1, 3, 1 }));
            table.add(new PatternEntry(916, 3, new int[] { 1, 1, 6, 3, 1, 1, 2, 2 }));
            table.add(new PatternEntry(917, 3, new int[] { 1, 1, 6, 3, 1, 2, 2, 1 }));
            // Entry 918: 1 + 4 + 4 + 1 + 1 + 1 + 4 + 1 = 17.
            table.add(new PatternEntry(918, 3, new int[] { 1, 4, 4, 1, 1, 1, 4, 1 }));
            table.add(new PatternEntry(919, 3, new int[] { 1, 3, 5, 1, 1, 1, 3, 2 }));
            table.add(new PatternEntry(920, 3, new int[] { 1, 3, 5, 1, 1, 2, 3, 1 }));
            table.add(new PatternEntry(921, 3, new int[] { 1, 2, 6, 1, 1, 1, 2, 3 }));
            table.add(new PatternEntry(922, 3, new int[] { 2, 2, 6, 1, 1, 1, 3, 1 }));
            table.add(new PatternEntry(923, 3, new int[] { 1, 2, 6, 1, 1, 2, 2, 2 }));
            table.add(new PatternEntry(924, 3, new int[] { 1, 2, 6, 1, 1, 3, 2, 1 }));
            table.add(new PatternEntry(925, 3, new int[] { 1, 3, 5, 2, 1, 1, 3, 1 }));
            table.add(new PatternEntry(926, 3, new int[] { 1, 2, 6, 1, 2, 1, 3, 1 }));
            table.add(new PatternEntry(927, 3, new int[] { 1, 2, 6, 2, 1, 1, 2, 2 }));
            // Entry 928: 1 + 2 + 6 + 2 + 1 + 2 + 2 + 1 = 17. After this row, table holds 929
            // entries, numbered 0 to 928.
            table.add(new PatternEntry(928, 3, new int[] { 1, 2, 6, 2, 1, 2, 2, 1 }));

        }

        /**
         * Creates the table and fills it with all pattern entries.
         */
        private void build() {
            // Assigns table2 before any block writes to it. Every block below dereferences table2,
            // so a block called before this line would throw NullPointerException, and rerunning
            // build replaces table2 rather than appending to it.
            table2 = new PatternTable();
            // The ten blocks run in ascending order, 0–99 through 900–928. They use three
            // PatternTable methods, addEntry, add and addPattern, and two spellings of the tag,
            // SMALL_LIMIT and 6, but every entry is built the same way.
            addAllPatterns();
            populateTable();
            addCodeTable();
            populate();
            loadPatterns();
            populateCodewords();
            loadEntries();
            loadPatterns2();
            addFirstGroup();
            // The last block, 900 to 928, brings table2 to 929 entries.
            addSecondGroup();
        }

        /**
         * Adds the pattern entries 0 to 99.
         */
        private void addAllPatterns() {
            // Appends 0 to 99 to table2 through addEntry, tagged with SMALL_LIMIT. The fourth
            // width is 1 for entries 0–47, 2 for 48–85 and 3 from 86. Entry 0: 2 + 1 + 1 + 1 + 1 +
            // 1 + 5 + 5 = 17, and entry 1 steps to {3,…,6,3}.
            table2.addEntry(new PatternEntry(0, SMALL_LIMIT, new int[]{2, 1, 1, 1, 1, 1, 5, 5}));
            table2.addEntry(new PatternEntry(1, SMALL_LIMIT, new int[]{3, 1, 1, 1, 1, 1, 6, 3}));
            table2.addEntry(new PatternEntry(2, SMALL_LIMIT, new int[]{1, 1, 1, 1, 1, 2, 4, 6}));
            table2.addEntry(new PatternEntry(3, SMALL_LIMIT, new int[]{2, 1, 1, 1, 1, 2, 5, 4}));
            table2.addEntry(new PatternEntry(4, SMALL_LIMIT, new int[]{3, 1, 1, 1, 1, 2, 6, 2}));
            table2.addEntry(new PatternEntry(5, SMALL_LIMIT, new int[]{1, 1, 1, 1, 1, 3, 4, 5}));
            table2.addEntry(new PatternEntry(6, SMALL_LIMIT, new int[]{2, 1, 1, 1, 1, 3, 5, 3}));
            table2.addEntry(new PatternEntry(7, SMALL_LIMIT, new int[]{3, 1, 1, 1, 1, 3, 6, 1}));
            table2.addEntry(new PatternEntry(8, SMALL_LIMIT, new int[]{1, 1, 1, 1, 1, 4, 4, 4}));
            table2.addEntry(new PatternEntry(9, SMALL_LIMIT, new int[]{2, 1, 1, 1, 1, 4, 5, 2}));
            table2.addEntry(new PatternEntry(10, SMALL_LIMIT, new int[]{1, 1, 1, 1, 1, 5, 4, 3}));
            // Entry 11 starts with a 6: 6 + 1 + 1 + 1 + 2 + 1 + 1 + 4 = 17. From here, 6-first and
            // 1-first rows interleave.
            table2.addEntry(new PatternEntry(11, SMALL_LIMIT, new int[]{6, 1, 1, 1, 2, 1, 1, 4}));
            table2.addEntry(new PatternEntry(12, SMALL_LIMIT, new int[]{1, 1, 1, 1, 2, 1, 5, 5}));
            table2.addEntry(new PatternEntry(13, SMALL_LIMIT, new int[]{2, 1, 1, 1, 2, 1, 6, 3}));
            table2.addEntry(new PatternEntry(14, SMALL_LIMIT, new int[]{6, 1, 1, 1, 2, 2, 1, 3}));
            table2.addEntry(new PatternEntry(15, SMALL_LIMIT, new int[]{1, 1, 1, 1, 2, 2, 5, 4}));
            table2.addEntry(new PatternEntry(16, SMALL_LIMIT, new int[]{2, 1, 1, 1, 2, 2, 6, 2}));
            table2.addEntry(new PatternEntry(17, SMALL_LIMIT, new int[]{6, 1, 1, 1, 2, 3, 1, 2}));
            table2.addEntry(new PatternEntry(18, SMALL_LIMIT, new int[]{1, 1, 1, 1, 2, 3, 5, 3}));
            table2.addEntry(new PatternEntry(19, SMALL_LIMIT, new int[]{2, 1, 1, 1, 2, 3, 6, 1}));
            table2.addEntry(new PatternEntry(20, SMALL_LIMIT, new int[]{6, 1, 1, 1, 2, 4, 1, 1}));
            table2.addEntry(new PatternEntry(21, SMALL_LIMIT, new int[]{1, 1, 1, 1, 2, 4, 5, 2}));
            table2.addEntry(new PatternEntry(22, SMALL_LIMIT, new int[]{5, 1, 1, 1, 3, 1, 1, 4}));
            table2.addEntry(new PatternEntry(23, SMALL_LIMIT, new int[]{6, 1, 1, 1, 3, 1, 2, 2}));
            table2.addEntry(new PatternEntry(24, SMALL_LIMIT, new int[]{1, 1, 1, 1, 3, 1, 6, 3}));
            table2.addEntry(new PatternEntry(25, SMALL_LIMIT, new int[]{5, 1, 1, 1, 3, 2, 1, 3}));
            table2.addEntry(new PatternEntry(26, SMALL_LIMIT, new int[]{6, 1, 1, 1, 3, 2, 2, 1}));
            table2.addEntry(new PatternEntry(27, SMALL_LIMIT, new int[]{1, 1, 1, 1, 3, 2, 6, 2}));
            table2.addEntry(new PatternEntry(28, SMALL_LIMIT, new int[]{5, 1, 1, 1, 3, 3, 1, 2}));
            table2.addEntry(new PatternEntry(29, SMALL_LIMIT, new int[]{1, 1, 1, 1, 3, 3, 6, 1}));
            table2.addEntry(new PatternEntry(30, SMALL_LIMIT, new int[]{5, 1, 1, 1, 3, 4, 1, 1}));
            table2.addEntry(new PatternEntry(31, SMALL_LIMIT, new int[]{4, 1, 1, 1, 4, 1, 1, 4}));
            table2.addEntry(new PatternEntry(32, SMALL_LIMIT, new int[]{5, 1, 1, 1, 4, 1, 2, 2}));
            table2.addEntry(new PatternEntry(33, SMALL_LIMIT, new int[]{4, 1, 1, 1, 4, 2, 1, 3}));
            table2.addEntry(new PatternEntry(34, SMALL_LIMIT, new int[]{5, 1, 1, 1, 4, 2, 2, 1}));
            table2.addEntry(new PatternEntry(35, SMALL_LIMIT, new int[]{4, 1, 1, 1, 4, 3, 1, 2}));
            table2.addEntry(new PatternEntry(36, SMALL_LIMIT, new int[]{4, 1, 1, 1, 4, 4, 1, 1}));
            table2.addEntry(new PatternEntry(37, SMALL_LIMIT, new int[]{3, 1, 1, 1, 5, 1, 1, 4}));
            table2.addEntry(new PatternEntry(38, SMALL_LIMIT, new int[]{4, 1, 1, 1, 5, 1, 2, 2}));
            table2.addEntry(new PatternEntry(39, SMALL_LIMIT, new int[]{3, 1, 1, 1, 5, 2, 1, 3}));
            table2.addEntry(new PatternEntry(40, SMALL_LIMIT, new int[]{4, 1, 1, 1, 5, 2, 2, 1}));
            table2.addEntry(new PatternEntry(41, SMALL_LIMIT, new int[]{3, 1, 1, 1, 5, 3, 1, 2}));
            table2.addEntry(new PatternEntry(42, SMALL_LIMIT, new int[]{3, 1, 1, 1, 5, 4, 1, 1}));
            table2.addEntry(new PatternEntry(43, SMALL_LIMIT, new int[]{2, 1, 1, 1, 6, 1, 1, 4}));
            table2.addEntry(new PatternEntry(44, SMALL_LIMIT, new int[]{3, 1, 1, 1, 6, 1, 2, 2}));
            table2.addEntry(new PatternEntry(45, SMALL_LIMIT, new int[]{2, 1, 1, 1, 6, 2, 1, 3}));
            table2.addEntry(new PatternEntry(46, SMALL_LIMIT, new int[]{3, 1, 1, 1, 6, 2, 2, 1}));
            table2.addEntry(new PatternEntry(47, SMALL_LIMIT, new int[]{2, 1, 1, 1, 6, 3, 1, 2}));
            // From entry 48 the fourth width is 2: 1 + 1 + 1 + 2 + 1 + 1 + 4 + 6 = 17. Entries 49
            // and 50 step to {2,…,5,4} and {3,…,6,2}.
            table2.addEntry(new PatternEntry(48, SMALL_LIMIT, new int[]{1, 1, 1, 2, 1, 1, 4, 6}));
            table2.addEntry(new PatternEntry(49, SMALL_LIMIT, new int[]{2, 1, 1, 2, 1, 1, 5, 4}));
            table2.addEntry(new PatternEntry(50, SMALL_LIMIT, new int[]{3, 1, 1, 2, 1, 1, 6, 2}));
            table2.addEntry(new PatternEntry(51, SMALL_LIMIT, new int[]{1, 1, 1, 2, 1, 2, 4, 5}));
            table2.addEntry(new PatternEntry(52, SMALL_LIMIT, new int[]{2, 1, 1, 2, 1, 2, 5, 3}));
            table2.addEntry(new PatternEntry(53, SMALL_LIMIT, new int[]{3, 1, 1, 2, 1, 2, 6, 1}));
            table2.addEntry(new PatternEntry(54, SMALL_LIMIT, new int[]{1, 1, 1, 2, 1, 3, 4, 4}));
            table2.addEntry(new PatternEntry(55, SMALL_LIMIT, new int[]{2, 1, 1, 2, 1, 3, 5, 2}));
            table2.addEntry(new PatternEntry(56, SMALL_LIMIT, new int[]{1, 1, 1, 2, 1, 4, 4, 3}));
            table2.addEntry(new PatternEntry(57, SMALL_LIMIT, new int[]{2, 1, 1, 2, 1, 4, 5, 1}));
            table2.addEntry(new PatternEntry(58, SMALL_LIMIT, new int[]{1, 1, 1, 2, 1, 5, 4, 2}));
            table2.addEntry(new PatternEntry(59, SMALL_LIMIT, new int[]{6, 1, 1, 2, 2, 1, 1, 3}));
            table2.addEntry(new PatternEntry(60, SMALL_LIMIT, new int[]{1, 1, 1, 2, 2, 1, 5, 4}));
            table2.addEntry(new PatternEntry(61, SMALL_LIMIT, new int[]{2, 1, 1, 2, 2, 1, 6, 2}));
            table2.addEntry(new PatternEntry(62, SMALL_LIMIT, new int[]{6, 1, 1, 2, 2, 2, 1, 2}));
            table2.addEntry(new PatternEntry(63, SMALL_LIMIT, new int[]{1, 1, 1, 2, 2, 2, 5, 3}));
            table2.addEntry(new PatternEntry(64, SMALL_LIMIT, new int[]{2, 1, 1, 2, 2, 2, 6, 1}));
            table2.addEntry(new PatternEntry(65, SMALL_LIMIT, new int[]{6, 1, 1, 2, 2, 3, 1, 1}));
            table2.addEntry(new PatternEntry(66, SMALL_LIMIT, new int[]{1, 1, 1, 2, 2, 3, 5, 2}));
            table2.addEntry(new PatternEntry(67, SMALL_LIMIT, new int[]{1, 1, 1, 2, 2, 4, 5, 1}));
            table2.addEntry(new PatternEntry(68, SMALL_LIMIT, new int[]{5, 1, 1, 2, 3, 1, 1, 3}));
            table2.addEntry(new PatternEntry(69, SMALL_LIMIT, new int[]{6, 1, 1, 2, 3, 1, 2, 1}));
            table2.addEntry(new PatternEntry(70, SMALL_LIMIT, new int[]{1, 1, 1, 2, 3, 1, 6, 2}));
            table2.addEntry(new PatternEntry(71, SMALL_LIMIT, new int[]{5, 1, 1, 2, 3, 2, 1, 2}));
            table2.addEntry(new PatternEntry(72, SMALL_LIMIT, new int[]{1, 1, 1, 2, 3, 2, 6, 1}));
            table2.addEntry(new PatternEntry(73, SMALL_LIMIT, new int[]{5, 1, 1, 2, 3, 3, 1, 1}));
            table2.addEntry(new PatternEntry(74, SMALL_LIMIT, new int[]{4, 1, 1, 2, 4, 1, 1, 3}));
            table2.addEntry(new PatternEntry(75, SMALL_LIMIT, new int[]{5, 1, 1, 2, 4, 1, 2, 1}));
            table2.addEntry(new PatternEntry(76, SMALL_LIMIT, new int[]{4, 1, 1, 2, 4, 2, 1, 2}));
            table2.addEntry(new PatternEntry(77, SMALL_LIMIT, new int[]{4, 1, 1, 2, 4, 3, 1, 1}));
            table2.addEntry(new PatternEntry(78, SMALL_LIMIT, new int[]{3, 1, 1, 2, 5, 1, 1, 3}));
            table2.addEntry(new PatternEntry(79, SMALL_LIMIT, new int[]{4, 1, 1, 2, 5, 1, 2, 1}));
            table2.addEntry(new PatternEntry(80, SMALL_LIMIT, new int[]{3, 1, 1, 2, 5, 2, 1, 2}));
            table2.addEntry(new PatternEntry(81, SMALL_LIMIT, new int[]{3, 1, 1, 2, 5, 3, 1, 1}));
            table2.addEntry(new PatternEntry(82, SMALL_LIMIT, new int[]{2, 1, 1, 2, 6, 1, 1, 3}));
            table2.addEntry(new PatternEntry(83, SMALL_LIMIT, new int[]{3, 1, 1, 2, 6, 1, 2, 1}));
            table2.addEntry(new PatternEntry(84, SMALL_LIMIT, new int[]{2, 1, 1, 2, 6, 2, 1, 2}));
            table2.addEntry(new PatternEntry(85, SMALL_LIMIT, new int[]{2, 1, 1, 2, 6, 3, 1, 1}));
            table2.addEntry(new PatternEntry(86, SMALL_LIMIT, new int[]{1, 1, 1, 3, 1, 1, 4, 5}));
            table2.addEntry(new PatternEntry(87, SMALL_LIMIT, new int[]{2, 1, 1, 3, 1, 1, 5, 3}));
            table2.addEntry(new PatternEntry(88, SMALL_LIMIT, new int[]{3, 1, 1, 3, 1, 1, 6, 1}));
            table2.addEntry(new PatternEntry(89, SMALL_LIMIT, new int[]{1, 1, 1, 3, 1, 2, 4, 4}));
            table2.addEntry(new PatternEntry(90, SMALL_LIMIT, new int[]{2, 1, 1, 3, 1, 2, 5, 2}));
            table2.addEntry(new PatternEntry(91, SMALL_LIMIT, new int[]{1, 1, 1, 3, 1, 3, 4, 3}));
            table2.addEntry(new PatternEntry(92, SMALL_LIMIT, new int[]{2, 1, 1, 3, 1, 3, 5, 1}));
            table2.addEntry(new PatternEntry(93, SMALL_LIMIT, new int[]{1, 1, 1, 3, 1, 4, 4, 2}));
            table2.addEntry(new PatternEntry(94, SMALL_LIMIT, new int[]{1, 1, 1, 3, 1, 5, 4, 1}));
            table2.addEntry(new PatternEntry(95, SMALL_LIMIT, new int[]{6, 1, 1, 3, 2, 1, 1, 2}));
            table2.addEntry(new PatternEntry(96, SMALL_LIMIT, new int[]{1, 1, 1, 3, 2, 1, 5, 3}));
            table2.addEntry(new PatternEntry(97, SMALL_LIMIT, new int[]{2, 1, 1, 3, 2, 1, 6, 1}));
            table2.addEntry(new PatternEntry(98, SMALL_LIMIT, new int[]{6, 1, 1, 3, 2, 2, 1, 1}));
            // Entry 99: 1 + 1 + 1 + 3 + 2 + 2 + 5 + 2 = 17. populateTable continues at 100.
            table2.addEntry(new PatternEntry(99, SMALL_LIMIT, new int[]{1, 1, 1, 3, 2, 2, 5, 2}));
        }

        // Registers the patterns with ids 100 to 199 in the second table.
        private void populateTable() {
            // Appends 100 to 199 to table2 through add, with the tag written as the literal 6. The
            // fourth width is 3 through entry 109, 4 for 110–121, 5 for 122–126 and 6 for 127–128.
            // Entry 100: 1 + 1 + 1 + 3 + 2 + 3 + 5 + 1 = 17.
            this.table2.add(new PatternEntry(100, 6, new int[] { 1, 1, 1, 3, 2, 3, 5, 1 }));
            this.table2.add(new PatternEntry(101, 6, new int[] { 5, 1, 1, 3, 3, 1, 1, 2 }));
            this.table2.add(new PatternEntry(102, 6, new int[] { 1, 1, 1, 3, 3, 1, 6, 1 }));
            this.table2.add(new PatternEntry(103, 6, new int[] { 5, 1, 1, 3, 3, 2, 1, 1 }));
            this.table2.add(new PatternEntry(104, 6, new int[] { 4, 1, 1, 3, 4, 1, 1, 2 }));
            this.table2.add(new PatternEntry(105, 6, new int[] { 4, 1, 1, 3, 4, 2, 1, 1 }));
            this.table2.add(new PatternEntry(106, 6, new int[] { 3, 1, 1, 3, 5, 1, 1, 2 }));
            this.table2.add(new PatternEntry(107, 6, new int[] { 3, 1, 1, 3, 5, 2, 1, 1 }));
            this.table2.add(new PatternEntry(108, 6, new int[] { 2, 1, 1, 3, 6, 1, 1, 2 }));
            this.table2.add(new PatternEntry(109, 6, new int[] { 2, 1, 1, 3, 6, 2, 1, 1 }));
            this.table2.add(new PatternEntry(110, 6, new int[] { 1, 1, 1, 4, 1, 1, 4, 4 }));
            this.table2.add(new PatternEntry(111, 6, new int[] { 2, 1, 1, 4, 1, 1, 5, 2 }));
            this.table2.add(new PatternEntry(112, 6, new int[] { 1, 1, 1, 4, 1, 2, 4, 3 }));
            this.table2.add(new PatternEntry(113, 6, new int[] { 2, 1, 1, 4, 1, 2, 5, 1 }));
            this.table2.add(new PatternEntry(114, 6, new int[] { 1, 1, 1, 4, 1, 3, 4, 2 }));
            this.table2.add(new PatternEntry(115, 6, new int[] { 1, 1, 1, 4, 1, 4, 4, 1 }));
            this.table2.add(new PatternEntry(116, 6, new int[] { 6, 1, 1, 4, 2, 1, 1, 1 }));
            this.table2.add(new PatternEntry(117, 6, new int[] { 1, 1, 1, 4, 2, 1, 5, 2 }));
            this.table2.add(new PatternEntry(118, 6, new int[] { 1, 1, 1, 4, 2, 2, 5, 1 }));
            this.table2.add(new PatternEntry(119, 6, new int[] { 5, 1, 1, 4, 3, 1, 1, 1 }));
            this.table2.add(new PatternEntry(120, 6, new int[] { 4, 1, 1, 4, 4, 1, 1, 1 }));
            this.table2.add(new PatternEntry(121, 6, new int[] { 3, 1, 1, 4, 5, 1, 1, 1 }));
            this.table2.add(new PatternEntry(122, 6, new int[] { 1, 1, 1, 5, 1, 1, 4, 3 }));
            this.table2.add(new PatternEntry(123, 6, new int[] { 2, 1, 1, 5, 1, 1, 5, 1 }));
            this.table2.add(new PatternEntry(124, 6, new int[] { 1, 1, 1, 5, 1, 2, 4, 2 }));
            this.table2.add(new PatternEntry(125, 6, new int[] { 1, 1, 1, 5, 1, 3, 4, 1 }));
            this.table2.add(new PatternEntry(126, 6, new int[] { 1, 1, 1, 5, 2, 1, 5, 1 }));
            // Entry 127 starts the short run with a fourth width of 6: 1 + 1 + 1 + 6 + 1 + 1 + 4 +
            // 2 = 17.
            this.table2.add(new PatternEntry(127, 6, new int[] { 1, 1, 1, 6, 1, 1, 4, 2 }));
            this.table2.add(new PatternEntry(128, 6, new int[] { 1, 1, 1, 6, 1, 2, 4, 1 }));
            // From entry 129 the second width is 2 and the fourth falls back to 1. Entries 129,
            // 130 and 131 step as {1,2,…,4,6}, {2,2,…,5,4}, {3,2,…,6,2}, each totalling 17.
            this.table2.add(new PatternEntry(129, 6, new int[] { 1, 2, 1, 1, 1, 1, 4, 6 }));
            this.table2.add(new PatternEntry(130, 6, new int[] { 2, 2, 1, 1, 1, 1, 5, 4 }));
            this.table2.add(new PatternEntry(131, 6, new int[] { 3, 2, 1, 1, 1, 1, 6, 2 }));
            this.table2.add(new PatternEntry(132, 6, new int[] { 1, 2, 1, 1, 1, 2, 4, 5 }));
            this.table2.add(new PatternEntry(133, 6, new int[] { 2, 2, 1, 1, 1, 2, 5, 3 }));
            this.table2.add(new PatternEntry(134, 6, new int[] { 3, 2, 1, 1, 1, 2, 6, 1 }));
            this.table2.add(new PatternEntry(135, 6, new int[] { 1, 2, 1, 1, 1, 3, 4, 4 }));
            this.table2.add(new PatternEntry(136, 6, new int[] { 2, 2, 1, 1, 1, 3, 5, 2 }));
            this.table2.add(new PatternEntry(137, 6, new int[] { 1, 2, 1, 1, 1, 4, 4, 3 }));
            this.table2.add(new PatternEntry(138, 6, new int[] { 2, 2, 1, 1, 1, 4, 5, 1 }));
            this.table2.add(new PatternEntry(139, 6, new int[] { 1, 2, 1, 1, 1, 5, 4, 2 }));
            this.table2.add(new PatternEntry(140, 6, new int[] { 6, 2, 1, 1, 2, 1, 1, 3 }));
            this.table2.add(new PatternEntry(141, 6, new int[] { 1, 2, 1, 1, 2, 1, 5, 4 }));
            this.table2.add(new PatternEntry(142, 6, new int[] { 2, 2, 1, 1, 2, 1, 6, 2 }));
            this.table2.add(new PatternEntry(143, 6, new int[] { 6, 2, 1, 1, 2, 2, 1, 2 }));
            this.table2.add(new PatternEntry(144, 6, new int[] { 1, 2, 1, 1, 2, 2, 5, 3 }));
            this.table2.add(new PatternEntry(145, 6, new int[] { 2, 2, 1, 1, 2, 2, 6, 1 }));
            this.table2.add(new PatternEntry(146, 6, new int[] { 6, 2, 1, 1, 2, 3, 1, 1 }));
            this.table2.add(new PatternEntry(147, 6, new int[] { 1, 2, 1, 1, 2, 3, 5, 2 }));
            this.table2.add(new PatternEntry(148, 6, new int[] { 1, 2, 1, 1, 2, 4, 5, 1 }));
            this.table2.add(new PatternEntry(149, 6, new int[] { 5, 2, 1, 1, 3, 1, 1, 3 }));
            this.table2.add(new PatternEntry(150, 6, new int[] { 6, 2, 1, 1, 3, 1, 2, 1 }));
            this.table2.add(new PatternEntry(151, 6, new int[] { 1, 2, 1, 1, 3, 1, 6, 2 }));
            this.table2.add(new PatternEntry(152, 6, new int[] { 5, 2, 1, 1, 3, 2, 1, 2 }));
            this.table2.add(new PatternEntry(153, 6, new int[] { 1, 2, 1, 1, 3, 2, 6, 1 }));
            this.table2.add(new PatternEntry(154, 6, new int[] { 5, 2, 1, 1, 3, 3, 1, 1 }));
            this.table2.add(new PatternEntry(155, 6, new int[] { 4, 2, 1, 1, 4, 1, 1, 3 }));
            this.table2.add(new PatternEntry(156, 6, new int[] { 5, 2, 1, 1, 4, 1, 2, 1 }));
            this.table2.add(new PatternEntry(157, 6, new int[] { 4, 2, 1, 1, 4, 2, 1, 2 }));
            this.table2.add(new PatternEntry(158, 6, new int[] { 4, 2, 1, 1, 4, 3, 1, 1 }));
            this.table2.add(new PatternEntry(159, 6, new int[] { 3, 2, 1, 1, 5, 1, 1, 3 }));
            this.table2.add(new PatternEntry(160, 6, new int[] { 4, 2, 1, 1, 5, 1, 2, 1 }));
            this.table2.add(new PatternEntry(161, 6, new int[] { 3, 2, 1, 1, 5, 2, 1, 2 }));
            this.table2.add(new PatternEntry(162, 6, new int[] { 3, 2, 1, 1, 5, 3, 1, 1 }));
            this.table2.add(new PatternEntry(163, 6, new int[] { 2, 2, 1, 1, 6, 1, 1, 3 }));
            this.table2.add(new PatternEntry(164, 6, new int[] { 3, 2, 1, 1, 6, 1, 2, 1 }));
            this.table2.add(new PatternEntry(165, 6, new int[] { 2, 2, 1, 1, 6, 2, 1, 2 }));
            this.table2.add(new PatternEntry(166, 6, new int[] { 2, 2, 1, 1, 6, 3, 1, 1 }));
            // From entry 167 the second width is 1 and the third is 2: 2 + 1 + 2 + 1 + 1 + 1 + 4 +
            // 5 = 17.
            this.table2.add(new PatternEntry(167, 6, new int[] { 2, 1, 2, 1, 1, 1, 4, 5 }));
            this.table2.add(new PatternEntry(168, 6, new int[] { 3, 1, 2, 1, 1, 1, 5, 3 }));
            this.table2.add(new PatternEntry(169, 6, new int[] { 4, 1, 2, 1, 1, 1, 6, 1 }));
            this.table2.add(new PatternEntry(170, 6, new int[] { 1, 1, 2, 1, 1, 2, 3, 6 }));
            this.table2.add(new PatternEntry(171, 6, new int[] { 2, 1, 2, 1, 1, 2, 4, 4 }));
            this.table2.add(new PatternEntry(172, 6, new int[] { 3, 1, 2, 1, 1, 2, 5, 2 }));
            this.table2.add(new PatternEntry(173, 6, new int[] { 1, 1, 2, 1, 1, 3, 3, 5 }));
            this.table2.add(new PatternEntry(174, 6, new int[] { 2, 1, 2, 1, 1, 3, 4, 3 }));
            this.table2.add(new PatternEntry(175, 6, new int[] { 3, 1, 2, 1, 1, 3, 5, 1 }));
            this.table2.add(new PatternEntry(176, 6, new int[] { 1, 1, 2, 1, 1, 4, 3, 4 }));
            this.table2.add(new PatternEntry(177, 6, new int[] { 2, 1, 2, 1, 1, 4, 4, 2 }));
            this.table2.add(new PatternEntry(178, 6, new int[] { 1, 1, 2, 1, 1, 5, 3, 3 }));
            this.table2.add(new PatternEntry(179, 6, new int[] { 2, 1, 2, 1, 1, 5, 4, 1 }));
            this.table2.add(new PatternEntry(180, 6, new int[] { 1, 1, 2, 1, 1, 6, 3, 2 }));
            this.table2.add(new PatternEntry(181, 6, new int[] { 1, 2, 1, 2, 1, 1, 4, 5 }));
            this.table2.add(new PatternEntry(182, 6, new int[] { 2, 2, 1, 2, 1, 1, 5, 3 }));
            this.table2.add(new PatternEntry(183, 6, new int[] { 3, 2, 1, 2, 1, 1, 6, 1 }));
            this.table2.add(new PatternEntry(184, 6, new int[] { 1, 1, 2, 1, 2, 1, 4, 5 }));
            this.table2.add(new PatternEntry(185, 6, new int[] { 1, 2, 1, 2, 1, 2, 4, 4 }));
            this.table2.add(new PatternEntry(186, 6, new int[] { 2, 2, 1, 2, 1, 2, 5, 2 }));
            this.table2.add(new PatternEntry(187, 6, new int[] { 1, 1, 2, 1, 2, 2, 4, 4 }));
            this.table2.add(new PatternEntry(188, 6, new int[] { 2, 1, 2, 1, 2, 2, 5, 2 }));
            this.table2.add(new PatternEntry(189, 6, new int[] { 2, 2, 1, 2, 1, 3, 5, 1 }));
            this.table2.add(new PatternEntry(190, 6, new int[] { 1, 1, 2, 1, 2, 3, 4, 3 }));
            this.table2.add(new PatternEntry(191, 6, new int[] { 1, 2, 1, 2, 1, 4, 4, 2 }));
            this.table2.add(new PatternEntry(192, 6, new int[] { 1, 1, 2, 1, 2, 4, 4, 2 }));
            this.table2.add(new PatternEntry(193, 6, new int[] { 1, 2, 1, 2, 1, 5, 4, 1 }));
            this.table2.add(new PatternEntry(194, 6, new int[] { 1, 1, 2, 1, 2, 5, 4, 1 }));
            this.table2.add(new PatternEntry(195, 6, new int[] { 6, 2, 1, 2, 2, 1, 1, 2 }));
            this.table2.add(new PatternEntry(196, 6, new int[] { 1, 2, 1, 2, 2, 1, 5, 3 }));
            this.table2.add(new PatternEntry(197, 6, new int[] { 2, 2, 1, 2, 2, 1, 6, 1 }));
            this.table2.add(new PatternEntry(198, 6, new int[] { 6, 1, 2, 1, 3, 1, 1, 2 }));
            // Entry 199: 6 + 2 + 1 + 2 + 2 + 2 + 1 + 1 = 17. addCodeTable continues at 200.
            this.table2.add(new PatternEntry(199, 6, new int[] { 6, 2, 1, 2, 2, 2, 1, 1 }));
    
        }

        // Registers the entries 200 to 299 in the second table.
        private void addCodeTable()
        {
            // Only a local alias. patternTable2 refers to the same object as table2, so every
            // addEntry below writes into table2, with the tag written as 6.
            PatternTable patternTable2 = table2;
            // Entry 200: 1 + 1 + 2 + 1 + 3 + 1 + 5 + 3 = 17.
            patternTable2.addEntry(new PatternEntry(200, 6, new int[]{1, 1, 2, 1, 3, 1, 5, 3 }));
            patternTable2.addEntry(new PatternEntry(201, 6, new int[]{1, 2, 1, 2, 2, 2, 5, 2 }));
            patternTable2.addEntry(new PatternEntry(202, 6, new int[]{6, 1, 2, 1, 3, 2, 1, 1 }));
            patternTable2.addEntry(new PatternEntry(203, 6, new int[]{1, 1, 2, 1, 3, 2, 5, 2 }));
            patternTable2.addEntry(new PatternEntry(204, 6, new int[]{1, 2, 1, 2, 2, 3, 5, 1 }));
            patternTable2.addEntry(new PatternEntry(205, 6, new int[]{1, 1, 2, 1, 3, 3, 5, 1 }));
            patternTable2.addEntry(new PatternEntry(206, 6, new int[]{5, 2, 1, 2, 3, 1, 1, 2 }));
            patternTable2.addEntry(new PatternEntry(207, 6, new int[]{1, 2, 1, 2, 3, 1, 6, 1 }));
            patternTable2.addEntry(new PatternEntry(208, 6, new int[]{5, 1, 2, 1, 4, 1, 1, 2 }));
            patternTable2.addEntry(new PatternEntry(209, 6, new int[]{5, 2, 1, 2, 3, 2, 1, 1 }));
            patternTable2.addEntry(new PatternEntry(210, 6, new int[]{1, 1, 2, 1, 4, 1, 6, 1 }));
            patternTable2.addEntry(new PatternEntry(211, 6, new int[]{5, 1, 2, 1, 4, 2, 1, 1 }));
            patternTable2.addEntry(new PatternEntry(212, 6, new int[]{4, 2, 1, 2, 4, 1, 1, 2 }));
            patternTable2.addEntry(new PatternEntry(213, 6, new int[]{4, 1, 2, 1, 5, 1, 1, 2 }));
            patternTable2.addEntry(new PatternEntry(214, 6, new int[]{4, 2, 1, 2, 4, 2, 1, 1 }));
            patternTable2.addEntry(new PatternEntry(215, 6, new int[]{4, 1, 2, 1, 5, 2, 1, 1 }));
            patternTable2.addEntry(new PatternEntry(216, 6, new int[]{3, 2, 1, 2, 5, 1, 1, 2 }));
            patternTable2.addEntry(new PatternEntry(217, 6, new int[]{3, 1, 2, 1, 6, 1, 1, 2 }));
            patternTable2.addEntry(new PatternEntry(218, 6, new int[]{3, 2, 1, 2, 5, 2, 1, 1 }));
            patternTable2.addEntry(new PatternEntry(219, 6, new int[]{3, 1, 2, 1, 6, 2, 1, 1 }));
            patternTable2.addEntry(new PatternEntry(220, 6, new int[]{2, 2, 1, 2, 6, 1, 1, 2 }));
            patternTable2.addEntry(new PatternEntry(221, 6, new int[]{2, 2, 1, 2, 6, 2, 1, 1 }));
            // From entry 222 the fourth width is 2 in the {x,1,2,…} shape: 1 + 1 + 2 + 2 + 1 + 1 +
            // 3 + 6 = 17.
            patternTable2.addEntry(new PatternEntry(222, 6, new int[]{1, 1, 2, 2, 1, 1, 3, 6 }));
            patternTable2.addEntry(new PatternEntry(223, 6, new int[]{2, 1, 2, 2, 1, 1, 4, 4 }));
            patternTable2.addEntry(new PatternEntry(224, 6, new int[]{3, 1, 2, 2, 1, 1, 5, 2 }));
            patternTable2.addEntry(new PatternEntry(225, 6, new int[]{1, 1, 2, 2, 1, 2, 3, 5 }));
            patternTable2.addEntry(new PatternEntry(226, 6, new int[]{2, 1, 2, 2, 1, 2, 4, 3 }));
            patternTable2.addEntry(new PatternEntry(227, 6, new int[]{3, 1, 2, 2, 1, 2, 5, 1 }));
            patternTable2.addEntry(new PatternEntry(228, 6, new int[]{1, 1, 2, 2, 1, 3, 3, 4 }));
            patternTable2.addEntry(new PatternEntry(229, 6, new int[]{2, 1, 2, 2, 1, 3, 4, 2 }));
            patternTable2.addEntry(new PatternEntry(230, 6, new int[]{1, 1, 2, 2, 1, 4, 3, 3 }));
            patternTable2.addEntry(new PatternEntry(231, 6, new int[]{2, 1, 2, 2, 1, 4, 4, 1 }));
            patternTable2.addEntry(new PatternEntry(232, 6, new int[]{1, 1, 2, 2, 1, 5, 3, 2 }));
            patternTable2.addEntry(new PatternEntry(233, 6, new int[]{1, 1, 2, 2, 1, 6, 3, 1 }));
            patternTable2.addEntry(new PatternEntry(234, 6, new int[]{1, 2, 1, 3, 1, 1, 4, 4 }));
            patternTable2.addEntry(new PatternEntry(235, 6, new int[]{2, 2, 1, 3, 1, 1, 5, 2 }));
            patternTable2.addEntry(new PatternEntry(236, 6, new int[]{1, 1, 2, 2, 2, 1, 4, 4 }));
            patternTable2.addEntry(new PatternEntry(237, 6, new int[]{1, 2, 1, 3, 1, 2, 4, 3 }));
            patternTable2.addEntry(new PatternEntry(238, 6, new int[]{2, 2, 1, 3, 1, 2, 5, 1 }));
            patternTable2.addEntry(new PatternEntry(239, 6, new int[]{1, 1, 2, 2, 2, 2, 4, 3 }));
            patternTable2.addEntry(new PatternEntry(240, 6, new int[]{2, 1, 2, 2, 2, 2, 5, 1 }));
            patternTable2.addEntry(new PatternEntry(241, 6, new int[]{1, 1, 2, 2, 2, 3, 4, 2 }));
            patternTable2.addEntry(new PatternEntry(242, 6, new int[]{1, 2, 1, 3, 1, 4, 4, 1 }));
            patternTable2.addEntry(new PatternEntry(243, 6, new int[]{1, 1, 2, 2, 2, 4, 4, 1 }));
            patternTable2.addEntry(new PatternEntry(244, 6, new int[]{6, 2, 1, 3, 2, 1, 1, 1 }));
            patternTable2.addEntry(new PatternEntry(245, 6, new int[]{1, 2, 1, 3, 2, 1, 5, 2 }));
            patternTable2.addEntry(new PatternEntry(246, 6, new int[]{6, 1, 2, 2, 3, 1, 1, 1 }));
            patternTable2.addEntry(new PatternEntry(247, 6, new int[]{1, 1, 2, 2, 3, 1, 5, 2 }));
            patternTable2.addEntry(new PatternEntry(248, 6, new int[]{1, 2, 1, 3, 2, 2, 5, 1 }));
            patternTable2.addEntry(new PatternEntry(249, 6, new int[]{1, 1, 2, 2, 3, 2, 5, 1 }));
            patternTable2.addEntry(new PatternEntry(250, 6, new int[]{5, 2, 1, 3, 3, 1, 1, 1 }));
            patternTable2.addEntry(new PatternEntry(251, 6, new int[]{5, 1, 2, 2, 4, 1, 1, 1 }));
            patternTable2.addEntry(new PatternEntry(252, 6, new int[]{4, 2, 1, 3, 4, 1, 1, 1 }));
            patternTable2.addEntry(new PatternEntry(253, 6, new int[]{4, 1, 2, 2, 5, 1, 1, 1 }));
            patternTable2.addEntry(new PatternEntry(254, 6, new int[]{3, 2, 1, 3, 5, 1, 1, 1 }));
            patternTable2.addEntry(new PatternEntry(255, 6, new int[]{3, 1, 2, 2, 6, 1, 1, 1 }));
            patternTable2.addEntry(new PatternEntry(256, 6, new int[]{2, 2, 1, 3, 6, 1, 1, 1 }));
            patternTable2.addEntry(new PatternEntry(257, 6, new int[]{1, 1, 2, 3, 1, 1, 3, 5 }));
            patternTable2.addEntry(new PatternEntry(258, 6, new int[]{2, 1, 2, 3, 1, 1, 4, 3 }));
            patternTable2.addEntry(new PatternEntry(259, 6, new int[]{3, 1, 2, 3, 1, 1, 5, 1 }));
            patternTable2.addEntry(new PatternEntry(260, 6, new int[]{1, 1, 2, 3, 1, 2, 3, 4 }));
            patternTable2.addEntry(new PatternEntry(261, 6, new int[]{2, 1, 2, 3, 1, 2, 4, 2 }));
            patternTable2.addEntry(new PatternEntry(262, 6, new int[]{1, 1, 2, 3, 1, 3, 3, 3 }));
            patternTable2.addEntry(new PatternEntry(263, 6, new int[]{2, 1, 2, 3, 1, 3, 4, 1 }));
            patternTable2.addEntry(new PatternEntry(264, 6, new int[]{1, 1, 2, 3, 1, 4, 3, 2 }));
            patternTable2.addEntry(new PatternEntry(265, 6, new int[]{1, 1, 2, 3, 1, 5, 3, 1 }));
            patternTable2.addEntry(new PatternEntry(266, 6, new int[]{1, 2, 1, 4, 1, 1, 4, 3 }));
            patternTable2.addEntry(new PatternEntry(267, 6, new int[]{2, 2, 1, 4, 1, 1, 5, 1 }));
            patternTable2.addEntry(new PatternEntry(268, 6, new int[]{1, 1, 2, 3, 2, 1, 4, 3 }));
            patternTable2.addEntry(new PatternEntry(269, 6, new int[]{1, 2, 1, 4, 1, 2, 4, 2 }));
            patternTable2.addEntry(new PatternEntry(270, 6, new int[]{1, 1, 2, 3, 2, 2, 4, 2 }));
            patternTable2.addEntry(new PatternEntry(271, 6, new int[]{1, 2, 1, 4, 1, 3, 4, 1 }));
            patternTable2.addEntry(new PatternEntry(272, 6, new int[]{1, 1, 2, 3, 2, 3, 4, 1 }));
            patternTable2.addEntry(new PatternEntry(273, 6, new int[]{1, 2, 1, 4, 2, 1, 5, 1 }));
            patternTable2.addEntry(new PatternEntry(274, 6, new int[]{1, 1, 2, 3, 3, 1, 5, 1 }));
            patternTable2.addEntry(new PatternEntry(275, 6, new int[]{1, 1, 2, 4, 1, 1, 3, 4 }));
            patternTable2.addEntry(new PatternEntry(276, 6, new int[]{2, 1, 2, 4, 1, 1, 4, 2 }));
            patternTable2.addEntry(new PatternEntry(277, 6, new int[]{1, 1, 2, 4, 1, 2, 3, 3 }));
            patternTable2.addEntry(new PatternEntry(278, 6, new int[]{2, 1, 2, 4, 1, 2, 4, 1 }));
            patternTable2.addEntry(new PatternEntry(279, 6, new int[]{1, 1, 2, 4, 1, 3, 3, 2 }));
            patternTable2.addEntry(new PatternEntry(280, 6, new int[]{1, 1, 2, 4, 1, 4, 3, 1 }));
            patternTable2.addEntry(new PatternEntry(281, 6, new int[]{1, 2, 1, 5, 1, 1, 4, 2 }));
            patternTable2.addEntry(new PatternEntry(282, 6, new int[]{1, 1, 2, 4, 2, 1, 4, 2 }));
            patternTable2.addEntry(new PatternEntry(283, 6, new int[]{1, 2, 1, 5, 1, 2, 4, 1 }));
            patternTable2.addEntry(new PatternEntry(284, 6, new int[]{1, 1, 2, 4, 2, 2, 4, 1 }));
            patternTable2.addEntry(new PatternEntry(285, 6, new int[]{1, 1, 2, 5, 1, 1, 3, 3 }));
            patternTable2.addEntry(new PatternEntry(286, 6, new int[]{2, 1, 2, 5, 1, 1, 4, 1 }));
            patternTable2.addEntry(new PatternEntry(287, 6, new int[]{1, 1, 2, 5, 1, 2, 3, 2 }));
            patternTable2.addEntry(new PatternEntry(288, 6, new int[]{1, 1, 2, 5, 1, 3, 3, 1 }));
            patternTable2.addEntry(new PatternEntry(289, 6, new int[]{1, 2, 1, 6, 1, 1, 4, 1 }));
            patternTable2.addEntry(new PatternEntry(290, 6, new int[]{1, 1, 2, 5, 2, 1, 4, 1 }));
            patternTable2.addEntry(new PatternEntry(291, 6, new int[]{1, 1, 2, 6, 1, 1, 3, 2 }));
            patternTable2.addEntry(new PatternEntry(292, 6, new int[]{1, 1, 2, 6, 1, 2, 3, 1 }));
            // From entry 293 the second width is 3: 1 + 3 + 1 + 1 + 1 + 1 + 4 + 5 = 17. Entries
            // 294 and 295 step to {2,…,5,3} and {3,…,6,1}.
            patternTable2.addEntry(new PatternEntry(293, 6, new int[]{1, 3, 1, 1, 1, 1, 4, 5 }));
            patternTable2.addEntry(new PatternEntry(294, 6, new int[]{2, 3, 1, 1, 1, 1, 5, 3 }));
            patternTable2.addEntry(new PatternEntry(295, 6, new int[]{3, 3, 1, 1, 1, 1, 6, 1 }));
            patternTable2.addEntry(new PatternEntry(296, 6, new int[]{1, 3, 1, 1, 1, 2, 4, 4 }));
            patternTable2.addEntry(new PatternEntry(297, 6, new int[]{2, 3, 1, 1, 1, 2, 5, 2 }));
            patternTable2.addEntry(new PatternEntry(298, 6, new int[]{1, 3, 1, 1, 1, 3, 4, 3 }));
            // Entry 299: 2 + 3 + 1 + 1 + 1 + 3 + 5 + 1 = 17. populate continues at 300.
            patternTable2.addEntry(new PatternEntry(299, 6, new int[]{2, 3, 1, 1, 1, 3, 5, 1 }));
        }

        /**
         * Appends 300 to 399 to table2 through add, tagged with SMALL_LIMIT. It continues the
         * second-width-3 run begun at 293.
         */
        private void populate()
        {
            // Entry 300: 1 + 3 + 1 + 1 + 1 + 4 + 4 + 2 = 17.
            table2.add(new PatternEntry(300, SMALL_LIMIT, new int[] { 1, 3, 1, 1, 1, 4, 4, 2 }));
            table2.add(new PatternEntry(301, SMALL_LIMIT, new int[] { 1, 3, 1, 1, 1, 5, 4, 1 }));
            table2.add(new PatternEntry(302, SMALL_LIMIT, new int[] { 6, 3, 1, 1, 2, 1, 1, 2 }));
            table2.add(new PatternEntry(303, SMALL_LIMIT, new int[] { 1, 3, 1, 1, 2, 1, 5, 3 }));
            table2.add(new PatternEntry(304, SMALL_LIMIT, new int[] { 2, 3, 1, 1, 2, 1, 6, 1 }));
            table2.add(new PatternEntry(305, SMALL_LIMIT, new int[] { 6, 3, 1, 1, 2, 2, 1, 1 }));
            table2.add(new PatternEntry(306, SMALL_LIMIT, new int[] { 1, 3, 1, 1, 2, 2, 5, 2 }));
            table2.add(new PatternEntry(307, SMALL_LIMIT, new int[] { 1, 3, 1, 1, 2, 3, 5, 1 }));
            table2.add(new PatternEntry(308, SMALL_LIMIT, new int[] { 5, 3, 1, 1, 3, 1, 1, 2 }));
            table2.add(new PatternEntry(309, SMALL_LIMIT, new int[] { 1, 3, 1, 1, 3, 1, 6, 1 }));
            table2.add(new PatternEntry(310, SMALL_LIMIT, new int[] { 5, 3, 1, 1, 3, 2, 1, 1 }));
            table2.add(new PatternEntry(311, SMALL_LIMIT, new int[] { 4, 3, 1, 1, 4, 1, 1, 2 }));
            table2.add(new PatternEntry(312, SMALL_LIMIT, new int[] { 4, 3, 1, 1, 4, 2, 1, 1 }));
            table2.add(new PatternEntry(313, SMALL_LIMIT, new int[] { 3, 3, 1, 1, 5, 1, 1, 2 }));
            table2.add(new PatternEntry(314, SMALL_LIMIT, new int[] { 3, 3, 1, 1, 5, 2, 1, 1 }));
            table2.add(new PatternEntry(315, SMALL_LIMIT, new int[] { 2, 3, 1, 1, 6, 1, 1, 2 }));
            table2.add(new PatternEntry(316, SMALL_LIMIT, new int[] { 2, 3, 1, 1, 6, 2, 1, 1 }));
            // From entry 317 the second and third widths are both 2: 1 + 2 + 2 + 1 + 1 + 1 + 3 + 6
            // = 17.
            table2.add(new PatternEntry(317, SMALL_LIMIT, new int[] { 1, 2, 2, 1, 1, 1, 3, 6 }));
            table2.add(new PatternEntry(318, SMALL_LIMIT, new int[] { 2, 2, 2, 1, 1, 1, 4, 4 }));
            table2.add(new PatternEntry(319, SMALL_LIMIT, new int[] { 3, 2, 2, 1, 1, 1, 5, 2 }));
            table2.add(new PatternEntry(320, SMALL_LIMIT, new int[] { 1, 2, 2, 1, 1, 2, 3, 5 }));
            table2.add(new PatternEntry(321, SMALL_LIMIT, new int[] { 2, 2, 2, 1, 1, 2, 4, 3 }));
            table2.add(new PatternEntry(322, SMALL_LIMIT, new int[] { 3, 2, 2, 1, 1, 2, 5, 1 }));
            table2.add(new PatternEntry(323, SMALL_LIMIT, new int[] { 1, 2, 2, 1, 1, 3, 3, 4 }));
            table2.add(new PatternEntry(324, SMALL_LIMIT, new int[] { 2, 2, 2, 1, 1, 3, 4, 2 }));
            table2.add(new PatternEntry(325, SMALL_LIMIT, new int[] { 1, 2, 2, 1, 1, 4, 3, 3 }));
            table2.add(new PatternEntry(326, SMALL_LIMIT, new int[] { 2, 2, 2, 1, 1, 4, 4, 1 }));
            table2.add(new PatternEntry(327, SMALL_LIMIT, new int[] { 1, 2, 2, 1, 1, 5, 3, 2 }));
            table2.add(new PatternEntry(328, SMALL_LIMIT, new int[] { 1, 2, 2, 1, 1, 6, 3, 1 }));
            table2.add(new PatternEntry(329, SMALL_LIMIT, new int[] { 1, 3, 1, 2, 1, 1, 4, 4 }));
            table2.add(new PatternEntry(330, SMALL_LIMIT, new int[] { 2, 3, 1, 2, 1, 1, 5, 2 }));
            table2.add(new PatternEntry(331, SMALL_LIMIT, new int[] { 1, 2, 2, 1, 2, 1, 4, 4 }));
            table2.add(new PatternEntry(332, SMALL_LIMIT, new int[] { 1, 3, 1, 2, 1, 2, 4, 3 }));
            table2.add(new PatternEntry(333, SMALL_LIMIT, new int[] { 2, 3, 1, 2, 1, 2, 5, 1 }));
            table2.add(new PatternEntry(334, SMALL_LIMIT, new int[] { 1, 2, 2, 1, 2, 2, 4, 3 }));
            table2.add(new PatternEntry(335, SMALL_LIMIT, new int[] { 2, 2, 2, 1, 2, 2, 5, 1 }));
            table2.add(new PatternEntry(336, SMALL_LIMIT, new int[] { 1, 2, 2, 1, 2, 3, 4, 2 }));
            table2.add(new PatternEntry(337, SMALL_LIMIT, new int[] { 1, 3, 1, 2, 1, 4, 4, 1 }));
            table2.add(new PatternEntry(338, SMALL_LIMIT, new int[] { 1, 2, 2, 1, 2, 4, 4, 1 }));
            table2.add(new PatternEntry(339, SMALL_LIMIT, new int[] { 6, 3, 1, 2, 2, 1, 1, 1 }));
            table2.add(new PatternEntry(340, SMALL_LIMIT, new int[] { 1, 3, 1, 2, 2, 1, 5, 2 }));
            table2.add(new PatternEntry(341, SMALL_LIMIT, new int[] { 6, 2, 2, 1, 3, 1, 1, 1 }));
            table2.add(new PatternEntry(342, SMALL_LIMIT, new int[] { 1, 2, 2, 1, 3, 1, 5, 2 }));
            table2.add(new PatternEntry(343, SMALL_LIMIT, new int[] { 1, 3, 1, 2, 2, 2, 5, 1 }));
            table2.add(new PatternEntry(344, SMALL_LIMIT, new int[] { 1, 2, 2, 1, 3, 2, 5, 1 }));
            table2.add(new PatternEntry(345, SMALL_LIMIT, new int[] { 5, 3, 1, 2, 3, 1, 1, 1 }));
            table2.add(new PatternEntry(346, SMALL_LIMIT, new int[] { 5, 2, 2, 1, 4, 1, 1, 1 }));
            table2.add(new PatternEntry(347, SMALL_LIMIT, new int[] { 4, 3, 1, 2, 4, 1, 1, 1 }));
            table2.add(new PatternEntry(348, SMALL_LIMIT, new int[] { 4, 2, 2, 1, 5, 1, 1, 1 }));
            table2.add(new PatternEntry(349, SMALL_LIMIT, new int[] { 3, 3, 1, 2, 5, 1, 1, 1 }));
            table2.add(new PatternEntry(350, SMALL_LIMIT, new int[] { 3, 2, 2, 1, 6, 1, 1, 1 }));
            table2.add(new PatternEntry(351, SMALL_LIMIT, new int[] { 2, 3, 1, 2, 6, 1, 1, 1 }));
            // From entry 352 the third width is 3: 2 + 1 + 3 + 1 + 1 + 1 + 3 + 5 = 17. Entries 353
            // and 354 step to {3,…,4,3} and {4,…,5,1}.
            table2.add(new PatternEntry(352, SMALL_LIMIT, new int[] { 2, 1, 3, 1, 1, 1, 3, 5 }));
            table2.add(new PatternEntry(353, SMALL_LIMIT, new int[] { 3, 1, 3, 1, 1, 1, 4, 3 }));
            table2.add(new PatternEntry(354, SMALL_LIMIT, new int[] { 4, 1, 3, 1, 1, 1, 5, 1 }));
            table2.add(new PatternEntry(355, SMALL_LIMIT, new int[] { 1, 1, 3, 1, 1, 2, 2, 6 }));
            table2.add(new PatternEntry(356, SMALL_LIMIT, new int[] { 2, 1, 3, 1, 1, 2, 3, 4 }));
            table2.add(new PatternEntry(357, SMALL_LIMIT, new int[] { 3, 1, 3, 1, 1, 2, 4, 2 }));
            table2.add(new PatternEntry(358, SMALL_LIMIT, new int[] { 1, 1, 3, 1, 1, 3, 2, 5 }));
            table2.add(new PatternEntry(359, SMALL_LIMIT, new int[] { 2, 1, 3, 1, 1, 3, 3, 3 }));
            table2.add(new PatternEntry(360, SMALL_LIMIT, new int[] { 3, 1, 3, 1, 1, 3, 4, 1 }));
            table2.add(new PatternEntry(361, SMALL_LIMIT, new int[] { 1, 1, 3, 1, 1, 4, 2, 4 }));
            table2.add(new PatternEntry(362, SMALL_LIMIT, new int[] { 2, 1, 3, 1, 1, 4, 3, 2 }));
            table2.add(new PatternEntry(363, SMALL_LIMIT, new int[] { 1, 1, 3, 1, 1, 5, 2, 3 }));
            table2.add(new PatternEntry(364, SMALL_LIMIT, new int[] { 2, 1, 3, 1, 1, 5, 3, 1 }));
            table2.add(new PatternEntry(365, SMALL_LIMIT, new int[] { 1, 1, 3, 1, 1, 6, 2, 2 }));
            table2.add(new PatternEntry(366, SMALL_LIMIT, new int[] { 1, 2, 2, 2, 1, 1, 3, 5 }));
            table2.add(new PatternEntry(367, SMALL_LIMIT, new int[] { 2, 2, 2, 2, 1, 1, 4, 3 }));
            table2.add(new PatternEntry(368, SMALL_LIMIT, new int[] { 3, 2, 2, 2, 1, 1, 5, 1 }));
            table2.add(new PatternEntry(369, SMALL_LIMIT, new int[] { 1, 1, 3, 1, 2, 1, 3, 5 }));
            table2.add(new PatternEntry(370, SMALL_LIMIT, new int[] { 1, 2, 2, 2, 1, 2, 3, 4 }));
            table2.add(new PatternEntry(371, SMALL_LIMIT, new int[] { 2, 2, 2, 2, 1, 2, 4, 2 }));
            table2.add(new PatternEntry(372, SMALL_LIMIT, new int[] { 1, 1, 3, 1, 2, 2, 3, 4 }));
            table2.add(new PatternEntry(373, SMALL_LIMIT, new int[] { 2, 1, 3, 1, 2, 2, 4, 2 }));
            table2.add(new PatternEntry(374, SMALL_LIMIT, new int[] { 2, 2, 2, 2, 1, 3, 4, 1 }));
            table2.add(new PatternEntry(375, SMALL_LIMIT, new int[] { 1, 1, 3, 1, 2, 3, 3, 3 }));
            table2.add(new PatternEntry(376, SMALL_LIMIT, new int[] { 1, 2, 2, 2, 1, 4, 3, 2 }));
            table2.add(new PatternEntry(377, SMALL_LIMIT, new int[] { 1, 1, 3, 1, 2, 4, 3, 2 }));
            table2.add(new PatternEntry(378, SMALL_LIMIT, new int[] { 1, 2, 2, 2, 1, 5, 3, 1 }));
            table2.add(new PatternEntry(379, SMALL_LIMIT, new int[] { 1, 1, 3, 1, 2, 5, 3, 1 }));
            table2.add(new PatternEntry(380, SMALL_LIMIT, new int[] { 1, 3, 1, 3, 1, 1, 4, 3 }));
            table2.add(new PatternEntry(381, SMALL_LIMIT, new int[] { 2, 3, 1, 3, 1, 1, 5, 1 }));
            table2.add(new PatternEntry(382, SMALL_LIMIT, new int[] { 1, 2, 2, 2, 2, 1, 4, 3 }));
            table2.add(new PatternEntry(383, SMALL_LIMIT, new int[] { 1, 3, 1, 3, 1, 2, 4, 2 }));
            table2.add(new PatternEntry(384, SMALL_LIMIT, new int[] { 1, 1, 3, 1, 3, 1, 4, 3 }));
            table2.add(new PatternEntry(385, SMALL_LIMIT, new int[] { 1, 2, 2, 2, 2, 2, 4, 2 }));
            table2.add(new PatternEntry(386, SMALL_LIMIT, new int[] { 1, 3, 1, 3, 1, 3, 4, 1 }));
            table2.add(new PatternEntry(387, SMALL_LIMIT, new int[] { 1, 1, 3, 1, 3, 2, 4, 2 }));
            table2.add(new PatternEntry(388, SMALL_LIMIT, new int[] { 1, 2, 2, 2, 2, 3, 4, 1 }));
            table2.add(new PatternEntry(389, SMALL_LIMIT, new int[] { 1, 1, 3, 1, 3, 3, 4, 1 }));
            table2.add(new PatternEntry(390, SMALL_LIMIT, new int[] { 1, 3, 1, 3, 2, 1, 5, 1 }));
            table2.add(new PatternEntry(391, SMALL_LIMIT, new int[] { 1, 2, 2, 2, 3, 1, 5, 1 }));
            table2.add(new PatternEntry(392, SMALL_LIMIT, new int[] { 1, 1, 3, 1, 4, 1, 5, 1 }));
            table2.add(new PatternEntry(393, SMALL_LIMIT, new int[] { 1, 1, 3, 2, 1, 1, 2, 6 }));
            table2.add(new PatternEntry(394, SMALL_LIMIT, new int[] { 2, 1, 3, 2, 1, 1, 3, 4 }));
            table2.add(new PatternEntry(395, SMALL_LIMIT, new int[] { 3, 1, 3, 2, 1, 1, 4, 2 }));
            table2.add(new PatternEntry(396, SMALL_LIMIT, new int[] { 1, 1, 3, 2, 1, 2, 2, 5 }));
            table2.add(new PatternEntry(397, SMALL_LIMIT, new int[] { 2, 1, 3, 2, 1, 2, 3, 3 }));
            table2.add(new PatternEntry(398, SMALL_LIMIT, new int[] { 3, 1, 3, 2, 1, 2, 4, 1 }));
            // Entry 399: 1 + 1 + 3 + 2 + 1 + 3 + 2 + 4 = 17. loadPatterns continues at 400.
            table2.add(new PatternEntry(399, SMALL_LIMIT, new int[] { 1, 1, 3, 2, 1, 3, 2, 4 }));

        }

        // Registers the bar/space width patterns for codewords 400 to 499.
        private void loadPatterns() {
            // Appends 400 to 499 to table2 through add, tagged with SMALL_LIMIT. Entry 400: 2 + 1
            // + 3 + 2 + 1 + 3 + 3 + 2 = 17.
            table2.add(new PatternEntry(400, SMALL_LIMIT, new int[]{2, 1, 3, 2, 1, 3, 3, 2}));
            table2.add(new PatternEntry(401, SMALL_LIMIT, new int[]{1, 1, 3, 2, 1, 4, 2, 3}));
            table2.add(new PatternEntry(402, SMALL_LIMIT, new int[]{2, 1, 3, 2, 1, 4, 3, 1}));
            table2.add(new PatternEntry(403, SMALL_LIMIT, new int[]{1, 1, 3, 2, 1, 5, 2, 2}));
            table2.add(new PatternEntry(404, SMALL_LIMIT, new int[]{1, 1, 3, 2, 1, 6, 2, 1}));
            table2.add(new PatternEntry(405, SMALL_LIMIT, new int[]{1, 2, 2, 3, 1, 1, 3, 4}));
            table2.add(new PatternEntry(406, SMALL_LIMIT, new int[]{2, 2, 2, 3, 1, 1, 4, 2}));
            table2.add(new PatternEntry(407, SMALL_LIMIT, new int[]{1, 1, 3, 2, 2, 1, 3, 4}));
            table2.add(new PatternEntry(408, SMALL_LIMIT, new int[]{1, 2, 2, 3, 1, 2, 3, 3}));
            table2.add(new PatternEntry(409, SMALL_LIMIT, new int[]{2, 2, 2, 3, 1, 2, 4, 1}));
            table2.add(new PatternEntry(410, SMALL_LIMIT, new int[]{1, 1, 3, 2, 2, 2, 3, 3}));
            table2.add(new PatternEntry(411, SMALL_LIMIT, new int[]{2, 1, 3, 2, 2, 2, 4, 1}));
            table2.add(new PatternEntry(412, SMALL_LIMIT, new int[]{1, 1, 3, 2, 2, 3, 3, 2}));
            table2.add(new PatternEntry(413, SMALL_LIMIT, new int[]{1, 2, 2, 3, 1, 4, 3, 1}));
            table2.add(new PatternEntry(414, SMALL_LIMIT, new int[]{1, 1, 3, 2, 2, 4, 3, 1}));
            table2.add(new PatternEntry(415, SMALL_LIMIT, new int[]{1, 3, 1, 4, 1, 1, 4, 2}));
            table2.add(new PatternEntry(416, SMALL_LIMIT, new int[]{1, 2, 2, 3, 2, 1, 4, 2}));
            table2.add(new PatternEntry(417, SMALL_LIMIT, new int[]{1, 3, 1, 4, 1, 2, 4, 1}));
            table2.add(new PatternEntry(418, SMALL_LIMIT, new int[]{1, 1, 3, 2, 3, 1, 4, 2}));
            table2.add(new PatternEntry(419, SMALL_LIMIT, new int[]{1, 2, 2, 3, 2, 2, 4, 1}));
            table2.add(new PatternEntry(420, SMALL_LIMIT, new int[]{1, 1, 3, 2, 3, 2, 4, 1}));
            // Entry 421 starts the fourth width of 3 in the {x,1,3,…} shape: 1 + 1 + 3 + 3 + 1 + 1
            // + 2 + 5 = 17.
            table2.add(new PatternEntry(421, SMALL_LIMIT, new int[]{1, 1, 3, 3, 1, 1, 2, 5}));
            table2.add(new PatternEntry(422, SMALL_LIMIT, new int[]{2, 1, 3, 3, 1, 1, 3, 3}));
            table2.add(new PatternEntry(423, SMALL_LIMIT, new int[]{3, 1, 3, 3, 1, 1, 4, 1}));
            table2.add(new PatternEntry(424, SMALL_LIMIT, new int[]{1, 1, 3, 3, 1, 2, 2, 4}));
            table2.add(new PatternEntry(425, SMALL_LIMIT, new int[]{2, 1, 3, 3, 1, 2, 3, 2}));
            table2.add(new PatternEntry(426, SMALL_LIMIT, new int[]{1, 1, 3, 3, 1, 3, 2, 3}));
            table2.add(new PatternEntry(427, SMALL_LIMIT, new int[]{2, 1, 3, 3, 1, 3, 3, 1}));
            table2.add(new PatternEntry(428, SMALL_LIMIT, new int[]{1, 1, 3, 3, 1, 4, 2, 2}));
            table2.add(new PatternEntry(429, SMALL_LIMIT, new int[]{1, 1, 3, 3, 1, 5, 2, 1}));
            table2.add(new PatternEntry(430, SMALL_LIMIT, new int[]{1, 2, 2, 4, 1, 1, 3, 3}));
            table2.add(new PatternEntry(431, SMALL_LIMIT, new int[]{2, 2, 2, 4, 1, 1, 4, 1}));
            table2.add(new PatternEntry(432, SMALL_LIMIT, new int[]{1, 1, 3, 3, 2, 1, 3, 3}));
            table2.add(new PatternEntry(433, SMALL_LIMIT, new int[]{1, 2, 2, 4, 1, 2, 3, 2}));
            table2.add(new PatternEntry(434, SMALL_LIMIT, new int[]{1, 1, 3, 3, 2, 2, 3, 2}));
            table2.add(new PatternEntry(435, SMALL_LIMIT, new int[]{1, 2, 2, 4, 1, 3, 3, 1}));
            table2.add(new PatternEntry(436, SMALL_LIMIT, new int[]{1, 1, 3, 3, 2, 3, 3, 1}));
            table2.add(new PatternEntry(437, SMALL_LIMIT, new int[]{1, 3, 1, 5, 1, 1, 4, 1}));
            table2.add(new PatternEntry(438, SMALL_LIMIT, new int[]{1, 2, 2, 4, 2, 1, 4, 1}));
            table2.add(new PatternEntry(439, SMALL_LIMIT, new int[]{1, 1, 3, 3, 3, 1, 4, 1}));
            table2.add(new PatternEntry(440, SMALL_LIMIT, new int[]{1, 1, 3, 4, 1, 1, 2, 4}));
            table2.add(new PatternEntry(441, SMALL_LIMIT, new int[]{2, 1, 3, 4, 1, 1, 3, 2}));
            table2.add(new PatternEntry(442, SMALL_LIMIT, new int[]{1, 1, 3, 4, 1, 2, 2, 3}));
            table2.add(new PatternEntry(443, SMALL_LIMIT, new int[]{2, 1, 3, 4, 1, 2, 3, 1}));
            table2.add(new PatternEntry(444, SMALL_LIMIT, new int[]{1, 1, 3, 4, 1, 3, 2, 2}));
            table2.add(new PatternEntry(445, SMALL_LIMIT, new int[]{1, 1, 3, 4, 1, 4, 2, 1}));
            table2.add(new PatternEntry(446, SMALL_LIMIT, new int[]{1, 2, 2, 5, 1, 1, 3, 2}));
            table2.add(new PatternEntry(447, SMALL_LIMIT, new int[]{1, 1, 3, 4, 2, 1, 3, 2}));
            table2.add(new PatternEntry(448, SMALL_LIMIT, new int[]{1, 2, 2, 5, 1, 2, 3, 1}));
            table2.add(new PatternEntry(449, SMALL_LIMIT, new int[]{1, 1, 3, 4, 2, 2, 3, 1}));
            table2.add(new PatternEntry(450, SMALL_LIMIT, new int[]{1, 1, 3, 5, 1, 1, 2, 3}));
            table2.add(new PatternEntry(451, SMALL_LIMIT, new int[]{2, 1, 3, 5, 1, 1, 3, 1}));
            table2.add(new PatternEntry(452, SMALL_LIMIT, new int[]{1, 1, 3, 5, 1, 2, 2, 2}));
            table2.add(new PatternEntry(453, SMALL_LIMIT, new int[]{1, 1, 3, 5, 1, 3, 2, 1}));
            table2.add(new PatternEntry(454, SMALL_LIMIT, new int[]{1, 2, 2, 6, 1, 1, 3, 1}));
            table2.add(new PatternEntry(455, SMALL_LIMIT, new int[]{1, 1, 3, 5, 2, 1, 3, 1}));
            table2.add(new PatternEntry(456, SMALL_LIMIT, new int[]{1, 1, 3, 6, 1, 1, 2, 2}));
            table2.add(new PatternEntry(457, SMALL_LIMIT, new int[]{1, 1, 3, 6, 1, 2, 2, 1}));
            // From entry 458 the second width is 4: 1 + 4 + 1 + 1 + 1 + 1 + 4 + 4 = 17.
            table2.add(new PatternEntry(458, SMALL_LIMIT, new int[]{1, 4, 1, 1, 1, 1, 4, 4}));
            table2.add(new PatternEntry(459, SMALL_LIMIT, new int[]{2, 4, 1, 1, 1, 1, 5, 2}));
            table2.add(new PatternEntry(460, SMALL_LIMIT, new int[]{1, 4, 1, 1, 1, 2, 4, 3}));
            table2.add(new PatternEntry(461, SMALL_LIMIT, new int[]{2, 4, 1, 1, 1, 2, 5, 1}));
            table2.add(new PatternEntry(462, SMALL_LIMIT, new int[]{1, 4, 1, 1, 1, 3, 4, 2}));
            table2.add(new PatternEntry(463, SMALL_LIMIT, new int[]{1, 4, 1, 1, 1, 4, 4, 1}));
            table2.add(new PatternEntry(464, SMALL_LIMIT, new int[]{1, 4, 1, 1, 2, 1, 5, 2}));
            table2.add(new PatternEntry(465, SMALL_LIMIT, new int[]{1, 4, 1, 1, 2, 2, 5, 1}));
            table2.add(new PatternEntry(466, SMALL_LIMIT, new int[]{5, 4, 1, 1, 3, 1, 1, 1}));
            table2.add(new PatternEntry(467, SMALL_LIMIT, new int[]{4, 4, 1, 1, 4, 1, 1, 1}));
            table2.add(new PatternEntry(468, SMALL_LIMIT, new int[]{3, 4, 1, 1, 5, 1, 1, 1}));
            table2.add(new PatternEntry(469, SMALL_LIMIT, new int[]{2, 4, 1, 1, 6, 1, 1, 1}));
            table2.add(new PatternEntry(470, SMALL_LIMIT, new int[]{1, 3, 2, 1, 1, 1, 3, 5}));
            table2.add(new PatternEntry(471, SMALL_LIMIT, new int[]{2, 3, 2, 1, 1, 1, 4, 3}));
            table2.add(new PatternEntry(472, SMALL_LIMIT, new int[]{3, 3, 2, 1, 1, 1, 5, 1}));
            table2.add(new PatternEntry(473, SMALL_LIMIT, new int[]{1, 3, 2, 1, 1, 2, 3, 4}));
            table2.add(new PatternEntry(474, SMALL_LIMIT, new int[]{2, 3, 2, 1, 1, 2, 4, 2}));
            table2.add(new PatternEntry(475, SMALL_LIMIT, new int[]{1, 3, 2, 1, 1, 3, 3, 3}));
            table2.add(new PatternEntry(476, SMALL_LIMIT, new int[]{2, 3, 2, 1, 1, 3, 4, 1}));
            table2.add(new PatternEntry(477, SMALL_LIMIT, new int[]{1, 3, 2, 1, 1, 4, 3, 2}));
            table2.add(new PatternEntry(478, SMALL_LIMIT, new int[]{1, 3, 2, 1, 1, 5, 3, 1}));
            table2.add(new PatternEntry(479, SMALL_LIMIT, new int[]{1, 4, 1, 2, 1, 1, 4, 3}));
            table2.add(new PatternEntry(480, SMALL_LIMIT, new int[]{2, 4, 1, 2, 1, 1, 5, 1}));
            table2.add(new PatternEntry(481, SMALL_LIMIT, new int[]{1, 3, 2, 1, 2, 1, 4, 3}));
            table2.add(new PatternEntry(482, SMALL_LIMIT, new int[]{1, 4, 1, 2, 1, 2, 4, 2}));
            table2.add(new PatternEntry(483, SMALL_LIMIT, new int[]{1, 3, 2, 1, 2, 2, 4, 2}));
            table2.add(new PatternEntry(484, SMALL_LIMIT, new int[]{1, 4, 1, 2, 1, 3, 4, 1}));
            table2.add(new PatternEntry(485, SMALL_LIMIT, new int[]{1, 3, 2, 1, 2, 3, 4, 1}));
            table2.add(new PatternEntry(486, SMALL_LIMIT, new int[]{1, 4, 1, 2, 2, 1, 5, 1}));
            table2.add(new PatternEntry(487, SMALL_LIMIT, new int[]{1, 3, 2, 1, 3, 1, 5, 1}));
            // From entry 488 the third width is 3 with a second width of 2: 1 + 2 + 3 + 1 + 1 + 1
            // + 2 + 6 = 17.
            table2.add(new PatternEntry(488, SMALL_LIMIT, new int[]{1, 2, 3, 1, 1, 1, 2, 6}));
            table2.add(new PatternEntry(489, SMALL_LIMIT, new int[]{2, 2, 3, 1, 1, 1, 3, 4}));
            table2.add(new PatternEntry(490, SMALL_LIMIT, new int[]{3, 2, 3, 1, 1, 1, 4, 2}));
            table2.add(new PatternEntry(491, SMALL_LIMIT, new int[]{1, 2, 3, 1, 1, 2, 2, 5}));
            table2.add(new PatternEntry(492, SMALL_LIMIT, new int[]{2, 2, 3, 1, 1, 2, 3, 3}));
            table2.add(new PatternEntry(493, SMALL_LIMIT, new int[]{3, 2, 3, 1, 1, 2, 4, 1}));
            table2.add(new PatternEntry(494, SMALL_LIMIT, new int[]{1, 2, 3, 1, 1, 3, 2, 4}));
            table2.add(new PatternEntry(495, SMALL_LIMIT, new int[]{2, 2, 3, 1, 1, 3, 3, 2}));
            table2.add(new PatternEntry(496, SMALL_LIMIT, new int[]{1, 2, 3, 1, 1, 4, 2, 3}));
            table2.add(new PatternEntry(497, SMALL_LIMIT, new int[]{2, 2, 3, 1, 1, 4, 3, 1}));
            table2.add(new PatternEntry(498, SMALL_LIMIT, new int[]{1, 2, 3, 1, 1, 5, 2, 2}));
            // Entry 499: 1 + 2 + 3 + 1 + 1 + 6 + 2 + 1 = 17. populateCodewords continues at 500.
            table2.add(new PatternEntry(499, SMALL_LIMIT, new int[]{1, 2, 3, 1, 1, 6, 2, 1}));
        }

        // Registers the patterns for codewords 500 to 599.
        private void populateCodewords()
        {
            // Appends 500 to 599 to table2 through addEntry, tagged with the literal 6. The blank
            // lines only separate groups visually. Entry 500: 1 + 3 + 2 + 2 + 1 + 1 + 3 + 4 = 17.
            table2.addEntry(new PatternEntry(500, 6, new int[]{1, 3, 2, 2, 1, 1, 3, 4}));
            table2.addEntry(new PatternEntry(501, 6, new int[]{2, 3, 2, 2, 1, 1, 4, 2}));
            table2.addEntry(new PatternEntry(502, 6, new int[]{1, 2, 3, 1, 2, 1, 3, 4}));
            table2.addEntry(new PatternEntry(503, 6, new int[]{1, 3, 2, 2, 1, 2, 3, 3}));
            table2.addEntry(new PatternEntry(504, 6, new int[]{2, 3, 2, 2, 1, 2, 4, 1}));
            table2.addEntry(new PatternEntry(505, 6, new int[]{1, 2, 3, 1, 2, 2, 3, 3}));

            table2.addEntry(new PatternEntry(506, 6, new int[]{1, 3, 2, 2, 1, 3, 3, 2}));
            table2.addEntry(new PatternEntry(507, 6, new int[]{1, 2, 3, 1, 2, 3, 3, 2}));

            table2.addEntry(new PatternEntry(508, 6, new int[]{1, 3, 2, 2, 1, 4, 3, 1}));
            table2.addEntry(new PatternEntry(509, 6, new int[]{1, 2, 3, 1, 2, 4, 3, 1}));
            table2.addEntry(new PatternEntry(510, 6, new int[]{1, 4, 1, 3, 1, 1, 4, 2}));
            table2.addEntry(new PatternEntry(511, 6, new int[]{1, 3, 2, 2, 2, 1, 4, 2}));
            table2.addEntry(new PatternEntry(512, 6, new int[]{1, 4, 1, 3, 1, 2, 4, 1}));
            table2.addEntry(new PatternEntry(513, 6, new int[]{1, 2, 3, 1, 3, 1, 4, 2}));
            table2.addEntry(new PatternEntry(514, 6, new int[]{1, 3, 2, 2, 2, 2, 4, 1}));
            table2.addEntry(new PatternEntry(515, 6, new int[]{1, 2, 3, 1, 3, 2, 4, 1}));

            // From entry 516 the third width is 4. Entries 516, 517 and 518 step as {2,…,2,5},
            // {3,…,3,3}, {4,…,4,1}, each totalling 17.
            table2.addEntry(new PatternEntry(516, 6, new int[]{2, 1, 4, 1, 1, 1, 2, 5}));
            table2.addEntry(new PatternEntry(517, 6, new int[]{3, 1, 4, 1, 1, 1, 3, 3}));
            table2.addEntry(new PatternEntry(518, 6, new int[]{4, 1, 4, 1, 1, 1, 4, 1}));
            table2.addEntry(new PatternEntry(519, 6, new int[]{1, 1, 4, 1, 1, 2, 1, 6}));
            table2.addEntry(new PatternEntry(520, 6, new int[]{2, 1, 4, 1, 1, 2, 2, 4}));
            table2.addEntry(new PatternEntry(521, 6, new int[]{3, 1, 4, 1, 1, 2, 3, 2}));
            table2.addEntry(new PatternEntry(522, 6, new int[]{1, 1, 4, 1, 1, 3, 1, 5}));
            table2.addEntry(new PatternEntry(523, 6, new int[]{2, 1, 4, 1, 1, 3, 2, 3}));
            table2.addEntry(new PatternEntry(524, 6, new int[]{3, 1, 4, 1, 1, 3, 3, 1}));
            table2.addEntry(new PatternEntry(525, 6, new int[]{1, 1, 4, 1, 1, 4, 1, 4}));
            table2.addEntry(new PatternEntry(526, 6, new int[]{2, 1, 4, 1, 1, 4, 2, 2}));
            table2.addEntry(new PatternEntry(527, 6, new int[]{1, 1, 4, 1, 1, 5, 1, 3}));
            table2.addEntry(new PatternEntry(528, 6, new int[]{2, 1, 4, 1, 1, 5, 2, 1}));
            table2.addEntry(new PatternEntry(529, 6, new int[]{1, 1, 4, 1, 1, 6, 1, 2}));
            table2.addEntry(new PatternEntry(530, 6, new int[]{1, 2, 3, 2, 1, 1, 2, 5}));
            table2.addEntry(new PatternEntry(531, 6, new int[]{2, 2, 3, 2, 1, 1, 3, 3}));
            table2.addEntry(new PatternEntry(532, 6, new int[]{3, 2, 3, 2, 1, 1, 4, 1}));
            table2.addEntry(new PatternEntry(533, 6, new int[]{1, 1, 4, 1, 2, 1, 2, 5}));
            table2.addEntry(new PatternEntry(534, 6, new int[]{1, 2, 3, 2, 1, 2, 2, 4}));
            table2.addEntry(new PatternEntry(535, 6, new int[]{2, 2, 3, 2, 1, 2, 3, 2}));
            table2.addEntry(new PatternEntry(536, 6, new int[]{1, 1, 4, 1, 2, 2, 2, 4}));
            table2.addEntry(new PatternEntry(537, 6, new int[]{2, 1, 4, 1, 2, 2, 3, 2}));
            table2.addEntry(new PatternEntry(538, 6, new int[]{2, 2, 3, 2, 1, 3, 3, 1}));
            table2.addEntry(new PatternEntry(539, 6, new int[]{1, 1, 4, 1, 2, 3, 2, 3}));
            table2.addEntry(new PatternEntry(540, 6, new int[]{1, 2, 3, 2, 1, 4, 2, 2}));
            table2.addEntry(new PatternEntry(541, 6, new int[]{1, 1, 4, 1, 2, 4, 2, 2}));
            table2.addEntry(new PatternEntry(542, 6, new int[]{1, 2, 3, 2, 1, 5, 2, 1}));
            table2.addEntry(new PatternEntry(543, 6, new int[]{1, 1, 4, 1, 2, 5, 2, 1}));
            table2.addEntry(new PatternEntry(544, 6, new int[]{1, 3, 2, 3, 1, 1, 3, 3}));
            table2.addEntry(new PatternEntry(545, 6, new int[]{2, 3, 2, 3, 1, 1, 4, 1}));
            table2.addEntry(new PatternEntry(546, 6, new int[]{1, 2, 3, 2, 2, 1, 3, 3}));
            table2.addEntry(new PatternEntry(547, 6, new int[]{1, 3, 2, 3, 1, 2, 3, 2}));
            table2.addEntry(new PatternEntry(548, 6, new int[]{1, 1, 4, 1, 3, 1, 3, 3}));
            table2.addEntry(new PatternEntry(549, 6, new int[]{1, 2, 3, 2, 2, 2, 3, 2}));
            table2.addEntry(new PatternEntry(550, 6, new int[]{1, 3, 2, 3, 1, 3, 3, 1}));
            table2.addEntry(new PatternEntry(551, 6, new int[]{1, 1, 4, 1, 3, 2, 3, 2}));
            table2.addEntry(new PatternEntry(552, 6, new int[]{1, 2, 3, 2, 2, 3, 3, 1}));
            table2.addEntry(new PatternEntry(553, 6, new int[]{1, 1, 4, 1, 3, 3, 3, 1}));
            table2.addEntry(new PatternEntry(554, 6, new int[]{1, 4, 1, 4, 1, 1, 4, 1}));
            table2.addEntry(new PatternEntry(555, 6, new int[]{1, 3, 2, 3, 2, 1, 4, 1}));
            table2.addEntry(new PatternEntry(556, 6, new int[]{1, 2, 3, 2, 3, 1, 4, 1}));
            table2.addEntry(new PatternEntry(557, 6, new int[]{1, 1, 4, 1, 4, 1, 4, 1}));
            // Entry 558 has a fourth width of 2 with the third width still 4: 1 + 1 + 4 + 2 + 1 +
            // 1 + 1 + 6 = 17.
            table2.addEntry(new PatternEntry(558, 6, new int[]{1, 1, 4, 2, 1, 1, 1, 6}));
            table2.addEntry(new PatternEntry(559, 6, new int[]{2, 1, 4, 2, 1, 1, 2, 4}));
            table2.addEntry(new PatternEntry(560, 6, new int[]{3, 1, 4, 2, 1, 1, 3, 2}));
            table2.addEntry(new PatternEntry(561, 6, new int[]{1, 1, 4, 2, 1, 2, 1, 5}));
            table2.addEntry(new PatternEntry(562, 6, new int[]{2, 1, 4, 2, 1, 2, 2, 3}));
            table2.addEntry(new PatternEntry(563, 6, new int[]{3, 1, 4, 2, 1, 2, 3, 1}));
            table2.addEntry(new PatternEntry(564, 6, new int[]{1, 1, 4, 2, 1, 3, 1, 4}));
            table2.addEntry(new PatternEntry(565, 6, new int[]{2, 1, 4, 2, 1, 3, 2, 2}));
            table2.addEntry(new PatternEntry(566, 6, new int[]{1, 1, 4, 2, 1, 4, 1, 3}));
            table2.addEntry(new PatternEntry(567, 6, new int[]{2, 1, 4, 2, 1, 4, 2, 1}));
            table2.addEntry(new PatternEntry(568, 6, new int[]{1, 1, 4, 2, 1, 5, 1, 2}));
            table2.addEntry(new PatternEntry(569, 6, new int[]{1, 1, 4, 2, 1, 6, 1, 1}));
            table2.addEntry(new PatternEntry(570, 6, new int[]{1, 2, 3, 3, 1, 1, 2, 4}));
            table2.addEntry(new PatternEntry(571, 6, new int[]{2, 2, 3, 3, 1, 1, 3, 2}));
            table2.addEntry(new PatternEntry(572, 6, new int[]{1, 1, 4, 2, 2, 1, 2, 4}));
            table2.addEntry(new PatternEntry(573, 6, new int[]{1, 2, 3, 3, 1, 2, 2, 3}));
            table2.addEntry(new PatternEntry(574, 6, new int[]{2, 2, 3, 3, 1, 2, 3, 1}));
            table2.addEntry(new PatternEntry(575, 6, new int[]{1, 1, 4, 2, 2, 2, 2, 3}));
            table2.addEntry(new PatternEntry(576, 6, new int[]{2, 1, 4, 2, 2, 2, 3, 1}));
            table2.addEntry(new PatternEntry(577, 6, new int[]{1, 1, 4, 2, 2, 3, 2, 2}));
            table2.addEntry(new PatternEntry(578, 6, new int[]{1, 2, 3, 3, 1, 4, 2, 1}));
            table2.addEntry(new PatternEntry(579, 6, new int[]{1, 1, 4, 2, 2, 4, 2, 1}));
            table2.addEntry(new PatternEntry(580, 6, new int[]{1, 3, 2, 4, 1, 1, 3, 2}));
            table2.addEntry(new PatternEntry(581, 6, new int[]{1, 2, 3, 3, 2, 1, 3, 2}));
            table2.addEntry(new PatternEntry(582, 6, new int[]{1, 3, 2, 4, 1, 2, 3, 1}));
            table2.addEntry(new PatternEntry(583, 6, new int[]{1, 1, 4, 2, 3, 1, 3, 2}));
            table2.addEntry(new PatternEntry(584, 6, new int[]{1, 2, 3, 3, 2, 2, 3, 1}));
            table2.addEntry(new PatternEntry(585, 6, new int[]{1, 1, 4, 2, 3, 2, 3, 1}));
            table2.addEntry(new PatternEntry(586, 6, new int[]{1, 1, 4, 3, 1, 1, 1, 5}));
            table2.addEntry(new PatternEntry(587, 6, new int[]{2, 1, 4, 3, 1, 1, 2, 3}));
            table2.addEntry(new PatternEntry(588, 6, new int[]{3, 1, 4, 3, 1, 1, 3, 1}));
            table2.addEntry(new PatternEntry(589, 6, new int[]{1, 1, 4, 3, 1, 2, 1, 4}));
            table2.addEntry(new PatternEntry(590, 6, new int[]{2, 1, 4, 3, 1, 2, 2, 2}));
            table2.addEntry(new PatternEntry(591, 6, new int[]{1, 1, 4, 3, 1, 3, 1, 3}));
            table2.addEntry(new PatternEntry(592, 6, new int[]{2, 1, 4, 3, 1, 3, 2, 1}));
            table2.addEntry(new PatternEntry(593, 6, new int[]{1, 1, 4, 3, 1, 4, 1, 2}));
            table2.addEntry(new PatternEntry(594, 6, new int[]{1, 1, 4, 3, 1, 5, 1, 1}));
            table2.addEntry(new PatternEntry(595, 6, new int[]{1, 2, 3, 4, 1, 1, 2, 3}));
            table2.addEntry(new PatternEntry(596, 6, new int[]{2, 2, 3, 4, 1, 1, 3, 1}));
            table2.addEntry(new PatternEntry(597, 6, new int[]{1, 1, 4, 3, 2, 1, 2, 3}));
            table2.addEntry(new PatternEntry(598, 6, new int[]{1, 2, 3, 4, 1, 2, 2, 2}));
            // Entry 599: 1 + 1 + 4 + 3 + 2 + 2 + 2 + 2 = 17. loadEntries continues at 600.
            table2.addEntry(new PatternEntry(599, 6, new int[]{1, 1, 4, 3, 2, 2, 2, 2}));
        }

        // Adds the bar/space width patterns for values 600 to 699.
        private void loadEntries() {
            // Appends 600 to 699 to table2 through addEntry, tagged with the literal 6. The blank
            // line after each row has no effect. Entry 600: 1 + 2 + 3 + 4 + 1 + 3 + 2 + 1 = 17.
            table2.addEntry(new PatternEntry(600, 6, new int[] {1, 2, 3, 4, 1, 3, 2, 1}));

            table2.addEntry(new PatternEntry(601, 6, new int[] {1, 1, 4, 3, 2, 3, 2, 1}));

            table2.addEntry(new PatternEntry(602, 6, new int[] {1, 3, 2, 5, 1, 1, 3, 1}));

            table2.addEntry(new PatternEntry(603, 6, new int[] {1, 2, 3, 4, 2, 1, 3, 1}));

            table2.addEntry(new PatternEntry(604, 6, new int[] {1, 1, 4, 3, 3, 1, 3, 1}));

            table2.addEntry(new PatternEntry(605, 6, new int[] {1, 1, 4, 4, 1, 1, 1, 4}));

            table2.addEntry(new PatternEntry(606, 6, new int[] {2, 1, 4, 4, 1, 1, 2, 2}));

            table2.addEntry(new PatternEntry(607, 6, new int[] {1, 1, 4, 4, 1, 2, 1, 3}));

            table2.addEntry(new PatternEntry(608, 6, new int[] {2, 1, 4, 4, 1, 2, 2, 1}));

            table2.addEntry(new PatternEntry(609, 6, new int[] {1, 1, 4, 4, 1, 3, 1, 2}));

            table2.addEntry(new PatternEntry(610, 6, new int[] {1, 1, 4, 4, 1, 4, 1, 1}));

            table2.addEntry(new PatternEntry(611, 6, new int[] {1, 2, 3, 5, 1, 1, 2, 2}));

            table2.addEntry(new PatternEntry(612, 6, new int[] {1, 1, 4, 4, 2, 1, 2, 2}));

            table2.addEntry(new PatternEntry(613, 6, new int[] {1, 2, 3, 5, 1, 2, 2, 1}));

            table2.addEntry(new PatternEntry(614, 6, new int[] {1, 1, 4, 4, 2, 2, 2, 1}));

            table2.addEntry(new PatternEntry(615, 6, new int[] {1, 1, 4, 5, 1, 1, 1, 3}));

            table2.addEntry(new PatternEntry(616, 6, new int[] {2, 1, 4, 5, 1, 1, 2, 1}));

            table2.addEntry(new PatternEntry(617, 6, new int[] {1, 1, 4, 5, 1, 2, 1, 2}));

            table2.addEntry(new PatternEntry(618, 6, new int[] {1, 1, 4, 5, 1, 3, 1, 1}));

            table2.addEntry(new PatternEntry(619, 6, new int[] {1, 2, 3, 6, 1, 1, 2, 1}));

            table2.addEntry(new PatternEntry(620, 6, new int[] {1, 1, 4, 5, 2, 1, 2, 1}));

            // From entry 621 the second width is 5: 1 + 5 + 1 + 1 + 1 + 1 + 4 + 3 = 17.
            table2.addEntry(new PatternEntry(621, 6, new int[] {1, 5, 1, 1, 1, 1, 4, 3}));

            table2.addEntry(new PatternEntry(622, 6, new int[] {2, 5, 1, 1, 1, 1, 5, 1}));

            table2.addEntry(new PatternEntry(623, 6, new int[] {1, 5, 1, 1, 1, 2, 4, 2}));

            table2.addEntry(new PatternEntry(624, 6, new int[] {1, 5, 1, 1, 1, 3, 4, 1}));

            table2.addEntry(new PatternEntry(625, 6, new int[] {1, 5, 1, 1, 2, 1, 5, 1}));

            table2.addEntry(new PatternEntry(626, 6, new int[] {1, 4, 2, 1, 1, 1, 3, 4}));

            table2.addEntry(new PatternEntry(627, 6, new int[] {2, 4, 2, 1, 1, 1, 4, 2}));

            table2.addEntry(new PatternEntry(628, 6, new int[] {1, 4, 2, 1, 1, 2, 3, 3}));

            table2.addEntry(new PatternEntry(629, 6, new int[] {2, 4, 2, 1, 1, 2, 4, 1}));

            table2.addEntry(new PatternEntry(630, 6, new int[] {1, 4, 2, 1, 1, 3, 3, 2}));

            table2.addEntry(new PatternEntry(631, 6, new int[] {1, 4, 2, 1, 1, 4, 3, 1}));

            table2.addEntry(new PatternEntry(632, 6, new int[] {1, 5, 1, 2, 1, 1, 4, 2}));

            table2.addEntry(new PatternEntry(633, 6, new int[] {1, 4, 2, 1, 2, 1, 4, 2}));

            table2.addEntry(new PatternEntry(634, 6, new int[] {1, 5, 1, 2, 1, 2, 4, 1}));

            table2.addEntry(new PatternEntry(635, 6, new int[] {1, 4, 2, 1, 2, 2, 4, 1}));

            // From entry 636 the second and third widths are both 3. Entries 636, 637 and 638 step
            // as {1,…,2,5}, {2,…,3,3}, {3,…,4,1}.
            table2.addEntry(new PatternEntry(636, 6, new int[] {1, 3, 3, 1, 1, 1, 2, 5}));

            table2.addEntry(new PatternEntry(637, 6, new int[] {2, 3, 3, 1, 1, 1, 3, 3}));

            table2.addEntry(new PatternEntry(638, 6, new int[] {3, 3, 3, 1, 1, 1, 4, 1}));

            table2.addEntry(new PatternEntry(639, 6, new int[] {1, 3, 3, 1, 1, 2, 2, 4}));

            table2.addEntry(new PatternEntry(640, 6, new int[] {2, 3, 3, 1, 1, 2, 3, 2}));

            table2.addEntry(new PatternEntry(641, 6, new int[] {1, 3, 3, 1, 1, 3, 2, 3}));

            table2.addEntry(new PatternEntry(642, 6, new int[] {2, 3, 3, 1, 1, 3, 3, 1}));

            table2.addEntry(new PatternEntry(643, 6, new int[] {1, 3, 3, 1, 1, 4, 2, 2}));

            table2.addEntry(new PatternEntry(644, 6, new int[] {1, 3, 3, 1, 1, 5, 2, 1}));

            table2.addEntry(new PatternEntry(645, 6, new int[] {1, 4, 2, 2, 1, 1, 3, 3}));

            table2.addEntry(new PatternEntry(646, 6, new int[] {2, 4, 2, 2, 1, 1, 4, 1}));

            table2.addEntry(new PatternEntry(647, 6, new int[] {1, 3, 3, 1, 2, 1, 3, 3}));

            table2.addEntry(new PatternEntry(648, 6, new int[] {1, 4, 2, 2, 1, 2, 3, 2}));

            table2.addEntry(new PatternEntry(649, 6, new int[] {1, 3, 3, 1, 2, 2, 3, 2}));

            table2.addEntry(new PatternEntry(650, 6, new int[] {1, 4, 2, 2, 1, 3, 3, 1}));

            table2.addEntry(new PatternEntry(651, 6, new int[] {1, 3, 3, 1, 2, 3, 3, 1}));

            table2.addEntry(new PatternEntry(652, 6, new int[] {1, 5, 1, 3, 1, 1, 4, 1}));

            table2.addEntry(new PatternEntry(653, 6, new int[] {1, 4, 2, 2, 2, 1, 4, 1}));

            table2.addEntry(new PatternEntry(654, 6, new int[] {1, 3, 3, 1, 3, 1, 4, 1}));

            // From entry 655 the third width is 4 with a second width of 2: 1 + 2 + 4 + 1 + 1 + 1
            // + 1 + 6 = 17.
            table2.addEntry(new PatternEntry(655, 6, new int[] {1, 2, 4, 1, 1, 1, 1, 6}));

            table2.addEntry(new PatternEntry(656, 6, new int[] {2, 2, 4, 1, 1, 1, 2, 4}));

            table2.addEntry(new PatternEntry(657, 6, new int[] {3, 2, 4, 1, 1, 1, 3, 2}));

            table2.addEntry(new PatternEntry(658, 6, new int[] {1, 2, 4, 1, 1, 2, 1, 5}));

            table2.addEntry(new PatternEntry(659, 6, new int[] {2, 2, 4, 1, 1, 2, 2, 3}));

            table2.addEntry(new PatternEntry(660, 6, new int[] {3, 2, 4, 1, 1, 2, 3, 1}));

            table2.addEntry(new PatternEntry(661, 6, new int[] {1, 2, 4, 1, 1, 3, 1, 4}));

            table2.addEntry(new PatternEntry(662, 6, new int[] {2, 2, 4, 1, 1, 3, 2, 2}));

            table2.addEntry(new PatternEntry(663, 6, new int[] {1, 2, 4, 1, 1, 4, 1, 3}));

            table2.addEntry(new PatternEntry(664, 6, new int[] {2, 2, 4, 1, 1, 4, 2, 1}));

            table2.addEntry(new PatternEntry(665, 6, new int[] {1, 2, 4, 1, 1, 5, 1, 2}));

            table2.addEntry(new PatternEntry(666, 6, new int[] {1, 2, 4, 1, 1, 6, 1, 1}));

            table2.addEntry(new PatternEntry(667, 6, new int[] {1, 3, 3, 2, 1, 1, 2, 4}));

            table2.addEntry(new PatternEntry(668, 6, new int[] {2, 3, 3, 2, 1, 1, 3, 2}));

            table2.addEntry(new PatternEntry(669, 6, new int[] {1, 2, 4, 1, 2, 1, 2, 4}));

            table2.addEntry(new PatternEntry(670, 6, new int[] {1, 3, 3, 2, 1, 2, 2, 3}));

            table2.addEntry(new PatternEntry(671, 6, new int[] {2, 3, 3, 2, 1, 2, 3, 1}));

            table2.addEntry(new PatternEntry(672, 6, new int[] {1, 2, 4, 1, 2, 2, 2, 3}));

            table2.addEntry(new PatternEntry(673, 6, new int[] {2, 2, 4, 1, 2, 2, 3, 1}));

            table2.addEntry(new PatternEntry(674, 6, new int[] {1, 2, 4, 1, 2, 3, 2, 2}));

            table2.addEntry(new PatternEntry(675, 6, new int[] {1, 3, 3, 2, 1, 4, 2, 1}));

            table2.addEntry(new PatternEntry(676, 6, new int[] {1, 2, 4, 1, 2, 4, 2, 1}));

            table2.addEntry(new PatternEntry(677, 6, new int[] {1, 4, 2, 3, 1, 1, 3, 2}));

            table2.addEntry(new PatternEntry(678, 6, new int[] {1, 3, 3, 2, 2, 1, 3, 2}));

            table2.addEntry(new PatternEntry(679, 6, new int[] {1, 4, 2, 3, 1, 2, 3, 1}));

            table2.addEntry(new PatternEntry(680, 6, new int[] {1, 2, 4, 1, 3, 1, 3, 2}));

            table2.addEntry(new PatternEntry(681, 6, new int[] {1, 3, 3, 2, 2, 2, 3, 1}));

            table2.addEntry(new PatternEntry(682, 6, new int[] {1, 2, 4, 1, 3, 2, 3, 1}));

            // From entry 683 the third width is 5. Entries 683, 684 and 685 step as {2,…,1,5},
            // {3,…,2,3}, {4,…,3,1}.
            table2.addEntry(new PatternEntry(683, 6, new int[] {2, 1, 5, 1, 1, 1, 1, 5}));

            table2.addEntry(new PatternEntry(684, 6, new int[] {3, 1, 5, 1, 1, 1, 2, 3}));

            table2.addEntry(new PatternEntry(685, 6, new int[] {4, 1, 5, 1, 1, 1, 3, 1}));

            table2.addEntry(new PatternEntry(686, 6, new int[] {2, 1, 5, 1, 1, 2, 1, 4}));

            table2.addEntry(new PatternEntry(687, 6, new int[] {3, 1, 5, 1, 1, 2, 2, 2}));

            table2.addEntry(new PatternEntry(688, 6, new int[] {2, 1, 5, 1, 1, 3, 1, 3}));

            table2.addEntry(new PatternEntry(689, 6, new int[] {3, 1, 5, 1, 1, 3, 2, 1}));

            table2.addEntry(new PatternEntry(690, 6, new int[] {2, 1, 5, 1, 1, 4, 1, 2}));

            table2.addEntry(new PatternEntry(691, 6, new int[] {2, 1, 5, 1, 1, 5, 1, 1}));

            table2.addEntry(new PatternEntry(692, 6, new int[] {1, 2, 4, 2, 1, 1, 1, 5}));

            table2.addEntry(new PatternEntry(693, 6, new int[] {2, 2, 4, 2, 1, 1, 2, 3}));

            table2.addEntry(new PatternEntry(694, 6, new int[] {3, 2, 4, 2, 1, 1, 3, 1}));

            table2.addEntry(new PatternEntry(695, 6, new int[] {1, 1, 5, 1, 2, 1, 1, 5}));

            table2.addEntry(new PatternEntry(696, 6, new int[] {1, 2, 4, 2, 1, 2, 1, 4}));

            table2.addEntry(new PatternEntry(697, 6, new int[] {2, 2, 4, 2, 1, 2, 2, 2}));

            table2.addEntry(new PatternEntry(698, 6, new int[] {1, 1, 5, 1, 2, 2, 1, 4}));

            // Entry 699: 2 + 1 + 5 + 1 + 2 + 2 + 2 + 2 = 17. loadPatterns2 continues at 700.
            table2.addEntry(new PatternEntry(699, 6, new int[] {2, 1, 5, 1, 2, 2, 2, 2}));
        }

        /**
         * Adds the patterns 700 to 799 to the second table.
         */
        private void loadPatterns2() {
            // Appends 700 to 799 to table2 through addPattern, tagged with SMALL_LIMIT. Entry 700:
            // 2 + 2 + 4 + 2 + 1 + 3 + 2 + 1 = 17.
            table2.addPattern(new PatternEntry(700, SMALL_LIMIT, new int[]{2, 2, 4, 2, 1, 3, 2, 1}));
            table2.addPattern(new PatternEntry(701, SMALL_LIMIT, new int[]{1, 1, 5, 1, 2, 3, 1, 3}));
            table2.addPattern(new PatternEntry(702, SMALL_LIMIT, new int[]{1, 2, 4, 2, 1, 4, 1, 2}));
            table2.addPattern(new PatternEntry(703, SMALL_LIMIT, new int[]{1, 1, 5, 1, 2, 4, 1, 2}));
            table2.addPattern(new PatternEntry(704, SMALL_LIMIT, new int[]{1, 2, 4, 2, 1, 5, 1, 1}));
            table2.addPattern(new PatternEntry(705, SMALL_LIMIT, new int[]{1, 1, 5, 1, 2, 5, 1, 1}));
            table2.addPattern(new PatternEntry(706, SMALL_LIMIT, new int[]{1, 3, 3, 3, 1, 1, 2, 3}));
            table2.addPattern(new PatternEntry(707, SMALL_LIMIT, new int[]{2, 3, 3, 3, 1, 1, 3, 1}));
            table2.addPattern(new PatternEntry(708, SMALL_LIMIT, new int[]{1, 2, 4, 2, 2, 1, 2, 3}));
            table2.addPattern(new PatternEntry(709, SMALL_LIMIT, new int[]{1, 3, 3, 3, 1, 2, 2, 2}));
            table2.addPattern(new PatternEntry(710, SMALL_LIMIT, new int[]{1, 1, 5, 1, 3, 1, 2, 3}));
            table2.addPattern(new PatternEntry(711, SMALL_LIMIT, new int[]{1, 2, 4, 2, 2, 2, 2, 2}));
            table2.addPattern(new PatternEntry(712, SMALL_LIMIT, new int[]{1, 3, 3, 3, 1, 3, 2, 1}));
            table2.addPattern(new PatternEntry(713, SMALL_LIMIT, new int[]{1, 1, 5, 1, 3, 2, 2, 2}));
            table2.addPattern(new PatternEntry(714, SMALL_LIMIT, new int[]{1, 2, 4, 2, 2, 3, 2, 1}));
            table2.addPattern(new PatternEntry(715, SMALL_LIMIT, new int[]{1, 1, 5, 1, 3, 3, 2, 1}));
            table2.addPattern(new PatternEntry(716, SMALL_LIMIT, new int[]{1, 4, 2, 4, 1, 1, 3, 1}));
            table2.addPattern(new PatternEntry(717, SMALL_LIMIT, new int[]{1, 3, 3, 3, 2, 1, 3, 1}));
            table2.addPattern(new PatternEntry(718, SMALL_LIMIT, new int[]{1, 2, 4, 2, 3, 1, 3, 1}));
            table2.addPattern(new PatternEntry(719, SMALL_LIMIT, new int[]{1, 1, 5, 1, 4, 1, 3, 1}));
            // From entry 720 the fourth width is 2 with a third width of 5: 2 + 1 + 5 + 2 + 1 + 1
            // + 1 + 4 = 17.
            table2.addPattern(new PatternEntry(720, SMALL_LIMIT, new int[]{2, 1, 5, 2, 1, 1, 1, 4}));
            table2.addPattern(new PatternEntry(721, SMALL_LIMIT, new int[]{3, 1, 5, 2, 1, 1, 2, 2}));
            table2.addPattern(new PatternEntry(722, SMALL_LIMIT, new int[]{2, 1, 5, 2, 1, 2, 1, 3}));
            table2.addPattern(new PatternEntry(723, SMALL_LIMIT, new int[]{3, 1, 5, 2, 1, 2, 2, 1}));
            table2.addPattern(new PatternEntry(724, SMALL_LIMIT, new int[]{2, 1, 5, 2, 1, 3, 1, 2}));
            table2.addPattern(new PatternEntry(725, SMALL_LIMIT, new int[]{2, 1, 5, 2, 1, 4, 1, 1}));
            table2.addPattern(new PatternEntry(726, SMALL_LIMIT, new int[]{1, 2, 4, 3, 1, 1, 1, 4}));
            table2.addPattern(new PatternEntry(727, SMALL_LIMIT, new int[]{2, 2, 4, 3, 1, 1, 2, 2}));
            table2.addPattern(new PatternEntry(728, SMALL_LIMIT, new int[]{1, 1, 5, 2, 2, 1, 1, 4}));
            table2.addPattern(new PatternEntry(729, SMALL_LIMIT, new int[]{1, 2, 4, 3, 1, 2, 1, 3}));
            table2.addPattern(new PatternEntry(730, SMALL_LIMIT, new int[]{2, 2, 4, 3, 1, 2, 2, 1}));
            table2.addPattern(new PatternEntry(731, SMALL_LIMIT, new int[]{1, 1, 5, 2, 2, 2, 1, 3}));
            table2.addPattern(new PatternEntry(732, SMALL_LIMIT, new int[]{2, 1, 5, 2, 2, 2, 2, 1}));
            table2.addPattern(new PatternEntry(733, SMALL_LIMIT, new int[]{1, 1, 5, 2, 2, 3, 1, 2}));
            table2.addPattern(new PatternEntry(734, SMALL_LIMIT, new int[]{1, 2, 4, 3, 1, 4, 1, 1}));
            table2.addPattern(new PatternEntry(735, SMALL_LIMIT, new int[]{1, 1, 5, 2, 2, 4, 1, 1}));
            table2.addPattern(new PatternEntry(736, SMALL_LIMIT, new int[]{1, 3, 3, 4, 1, 1, 2, 2}));
            table2.addPattern(new PatternEntry(737, SMALL_LIMIT, new int[]{1, 2, 4, 3, 2, 1, 2, 2}));
            table2.addPattern(new PatternEntry(738, SMALL_LIMIT, new int[]{1, 3, 3, 4, 1, 2, 2, 1}));
            table2.addPattern(new PatternEntry(739, SMALL_LIMIT, new int[]{1, 1, 5, 2, 3, 1, 2, 2}));
            table2.addPattern(new PatternEntry(740, SMALL_LIMIT, new int[]{1, 2, 4, 3, 2, 2, 2, 1}));
            table2.addPattern(new PatternEntry(741, SMALL_LIMIT, new int[]{1, 1, 5, 2, 3, 2, 2, 1}));
            table2.addPattern(new PatternEntry(742, SMALL_LIMIT, new int[]{2, 1, 5, 3, 1, 1, 1, 3}));
            table2.addPattern(new PatternEntry(743, SMALL_LIMIT, new int[]{3, 1, 5, 3, 1, 1, 2, 1}));
            table2.addPattern(new PatternEntry(744, SMALL_LIMIT, new int[]{2, 1, 5, 3, 1, 2, 1, 2}));
            table2.addPattern(new PatternEntry(745, SMALL_LIMIT, new int[]{2, 1, 5, 3, 1, 3, 1, 1}));
            table2.addPattern(new PatternEntry(746, SMALL_LIMIT, new int[]{1, 2, 4, 4, 1, 1, 1, 3}));
            table2.addPattern(new PatternEntry(747, SMALL_LIMIT, new int[]{2, 2, 4, 4, 1, 1, 2, 1}));
            table2.addPattern(new PatternEntry(748, SMALL_LIMIT, new int[]{1, 1, 5, 3, 2, 1, 1, 3}));
            table2.addPattern(new PatternEntry(749, SMALL_LIMIT, new int[]{1, 2, 4, 4, 1, 2, 1, 2}));
            table2.addPattern(new PatternEntry(750, SMALL_LIMIT, new int[]{1, 1, 5, 3, 2, 2, 1, 2}));
            table2.addPattern(new PatternEntry(751, SMALL_LIMIT, new int[]{1, 2, 4, 4, 1, 3, 1, 1}));
            table2.addPattern(new PatternEntry(752, SMALL_LIMIT, new int[]{1, 1, 5, 3, 2, 3, 1, 1}));
            table2.addPattern(new PatternEntry(753, SMALL_LIMIT, new int[]{1, 3, 3, 5, 1, 1, 2, 1}));
            table2.addPattern(new PatternEntry(754, SMALL_LIMIT, new int[]{1, 2, 4, 4, 2, 1, 2, 1}));
            table2.addPattern(new PatternEntry(755, SMALL_LIMIT, new int[]{1, 1, 5, 3, 3, 1, 2, 1}));
            table2.addPattern(new PatternEntry(756, SMALL_LIMIT, new int[]{2, 1, 5, 4, 1, 1, 1, 2}));
            table2.addPattern(new PatternEntry(757, SMALL_LIMIT, new int[]{2, 1, 5, 4, 1, 2, 1, 1}));
            table2.addPattern(new PatternEntry(758, SMALL_LIMIT, new int[]{1, 2, 4, 5, 1, 1, 1, 2}));
            table2.addPattern(new PatternEntry(759, SMALL_LIMIT, new int[]{1, 1, 5, 4, 2, 1, 1, 2}));
            table2.addPattern(new PatternEntry(760, SMALL_LIMIT, new int[]{1, 2, 4, 5, 1, 2, 1, 1}));
            table2.addPattern(new PatternEntry(761, SMALL_LIMIT, new int[]{1, 1, 5, 4, 2, 2, 1, 1}));
            // From entry 762 the second width is 6: 1 + 6 + 1 + 1 + 1 + 1 + 4 + 2 = 17.
            table2.addPattern(new PatternEntry(762, SMALL_LIMIT, new int[]{1, 6, 1, 1, 1, 1, 4, 2}));
            table2.addPattern(new PatternEntry(763, SMALL_LIMIT, new int[]{1, 6, 1, 1, 1, 2, 4, 1}));
            table2.addPattern(new PatternEntry(764, SMALL_LIMIT, new int[]{1, 5, 2, 1, 1, 1, 3, 3}));
            table2.addPattern(new PatternEntry(765, SMALL_LIMIT, new int[]{2, 5, 2, 1, 1, 1, 4, 1}));
            table2.addPattern(new PatternEntry(766, SMALL_LIMIT, new int[]{1, 5, 2, 1, 1, 2, 3, 2}));
            table2.addPattern(new PatternEntry(767, SMALL_LIMIT, new int[]{1, 5, 2, 1, 1, 3, 3, 1}));
            table2.addPattern(new PatternEntry(768, SMALL_LIMIT, new int[]{1, 6, 1, 2, 1, 1, 4, 1}));
            table2.addPattern(new PatternEntry(769, SMALL_LIMIT, new int[]{1, 5, 2, 1, 2, 1, 4, 1}));
            table2.addPattern(new PatternEntry(770, SMALL_LIMIT, new int[]{1, 4, 3, 1, 1, 1, 2, 4}));
            table2.addPattern(new PatternEntry(771, SMALL_LIMIT, new int[]{2, 4, 3, 1, 1, 1, 3, 2}));
            table2.addPattern(new PatternEntry(772, SMALL_LIMIT, new int[]{1, 4, 3, 1, 1, 2, 2, 3}));
            table2.addPattern(new PatternEntry(773, SMALL_LIMIT, new int[]{2, 4, 3, 1, 1, 2, 3, 1}));
            table2.addPattern(new PatternEntry(774, SMALL_LIMIT, new int[]{1, 4, 3, 1, 1, 3, 2, 2}));
            table2.addPattern(new PatternEntry(775, SMALL_LIMIT, new int[]{1, 4, 3, 1, 1, 4, 2, 1}));
            table2.addPattern(new PatternEntry(776, SMALL_LIMIT, new int[]{1, 5, 2, 2, 1, 1, 3, 2}));
            table2.addPattern(new PatternEntry(777, SMALL_LIMIT, new int[]{1, 4, 3, 1, 2, 1, 3, 2}));
            table2.addPattern(new PatternEntry(778, SMALL_LIMIT, new int[]{1, 5, 2, 2, 1, 2, 3, 1}));
            table2.addPattern(new PatternEntry(779, SMALL_LIMIT, new int[]{1, 4, 3, 1, 2, 2, 3, 1}));
            // From entry 780 the second width is 3 and the third is 4: 1 + 3 + 4 + 1 + 1 + 1 + 1 +
            // 5 = 17.
            table2.addPattern(new PatternEntry(780, SMALL_LIMIT, new int[]{1, 3, 4, 1, 1, 1, 1, 5}));
            table2.addPattern(new PatternEntry(781, SMALL_LIMIT, new int[]{2, 3, 4, 1, 1, 1, 2, 3}));
            table2.addPattern(new PatternEntry(782, SMALL_LIMIT, new int[]{3, 3, 4, 1, 1, 1, 3, 1}));
            table2.addPattern(new PatternEntry(783, SMALL_LIMIT, new int[]{1, 3, 4, 1, 1, 2, 1, 4}));
            table2.addPattern(new PatternEntry(784, SMALL_LIMIT, new int[]{2, 3, 4, 1, 1, 2, 2, 2}));
            table2.addPattern(new PatternEntry(785, SMALL_LIMIT, new int[]{1, 3, 4, 1, 1, 3, 1, 3}));
            table2.addPattern(new PatternEntry(786, SMALL_LIMIT, new int[]{2, 3, 4, 1, 1, 3, 2, 1}));
            table2.addPattern(new PatternEntry(787, SMALL_LIMIT, new int[]{1, 3, 4, 1, 1, 4, 1, 2}));
            table2.addPattern(new PatternEntry(788, SMALL_LIMIT, new int[]{1, 3, 4, 1, 1, 5, 1, 1}));
            table2.addPattern(new PatternEntry(789, SMALL_LIMIT, new int[]{1, 4, 3, 2, 1, 1, 2, 3}));
            table2.addPattern(new PatternEntry(790, SMALL_LIMIT, new int[]{2, 4, 3, 2, 1, 1, 3, 1}));
            table2.addPattern(new PatternEntry(791, SMALL_LIMIT, new int[]{1, 3, 4, 1, 2, 1, 2, 3}));
            table2.addPattern(new PatternEntry(792, SMALL_LIMIT, new int[]{2, 3, 4, 1, 2, 1, 3, 1}));
            table2.addPattern(new PatternEntry(793, SMALL_LIMIT, new int[]{1, 3, 4, 1, 2, 2, 2, 2}));
            table2.addPattern(new PatternEntry(794, SMALL_LIMIT, new int[]{1, 4, 3, 2, 1, 3, 2, 1}));
            table2.addPattern(new PatternEntry(795, SMALL_LIMIT, new int[]{1, 3, 4, 1, 2, 3, 2, 1}));
            table2.addPattern(new PatternEntry(796, SMALL_LIMIT, new int[]{1, 5, 2, 3, 1, 1, 3, 1}));
            table2.addPattern(new PatternEntry(797, SMALL_LIMIT, new int[]{1, 4, 3, 2, 2, 1, 3, 1}));
            table2.addPattern(new PatternEntry(798, SMALL_LIMIT, new int[]{1, 3, 4, 1, 3, 1, 3, 1}));
            // Entry 799: 2 + 2 + 5 + 1 + 1 + 1 + 1 + 4 = 17. Its step continues at 800 in
            // addFirstGroup.
            table2.addPattern(new PatternEntry(799, SMALL_LIMIT, new int[]{2, 2, 5, 1, 1, 1, 1, 4}));
        }

        /**
         * Adds the first group of base patterns. 
         */
        private void addFirstGroup() {
            // Appends 800 to 899 to table2 through addPattern, tagged with SMALL_LIMIT. Entry 800,
            // {3,2,5,1,1,1,2,2}, steps on from 799: first and seventh widths up by one, eighth
            // down by two, still 17.
            this.table2.addPattern(new PatternEntry(800, SMALL_LIMIT, new int[] { 3, 2, 5, 1, 1, 1, 2, 2 }));
            this.table2.addPattern(new PatternEntry(801, SMALL_LIMIT, new int[] { 2, 2, 5, 1, 1, 2, 1, 3 }));
            this.table2.addPattern(new PatternEntry(802, SMALL_LIMIT, new int[] { 3, 2, 5, 1, 1, 2, 2, 1 }));
            this.table2.addPattern(new PatternEntry(803, SMALL_LIMIT, new int[] { 2, 2, 5, 1, 1, 3, 1, 2 }));
            this.table2.addPattern(new PatternEntry(804, SMALL_LIMIT, new int[] { 2, 2, 5, 1, 1, 4, 1, 1 }));
            this.table2.addPattern(new PatternEntry(805, SMALL_LIMIT, new int[] { 1, 3, 4, 2, 1, 1, 1, 4 }));
            this.table2.addPattern(new PatternEntry(806, SMALL_LIMIT, new int[] { 2, 3, 4, 2, 1, 1, 2, 2 }));
            this.table2.addPattern(new PatternEntry(807, SMALL_LIMIT, new int[] { 1, 2, 5, 1, 2, 1, 1, 4 }));
            this.table2.addPattern(new PatternEntry(808, SMALL_LIMIT, new int[] { 2, 2, 5, 1, 2, 1, 2, 2 }));
            this.table2.addPattern(new PatternEntry(809, SMALL_LIMIT, new int[] { 2, 3, 4, 2, 1, 2, 2, 1 }));
            this.table2.addPattern(new PatternEntry(810, SMALL_LIMIT, new int[] { 1, 2, 5, 1, 2, 2, 1, 3 }));
            this.table2.addPattern(new PatternEntry(811, SMALL_LIMIT, new int[] { 1, 3, 4, 2, 1, 3, 1, 2 }));
            this.table2.addPattern(new PatternEntry(812, SMALL_LIMIT, new int[] { 1, 2, 5, 1, 2, 3, 1, 2 }));
            this.table2.addPattern(new PatternEntry(813, SMALL_LIMIT, new int[] { 1, 3, 4, 2, 1, 4, 1, 1 }));
            this.table2.addPattern(new PatternEntry(814, SMALL_LIMIT, new int[] { 1, 2, 5, 1, 2, 4, 1, 1 }));
            this.table2.addPattern(new PatternEntry(815, SMALL_LIMIT, new int[] { 1, 4, 3, 3, 1, 1, 2, 2 }));
            this.table2.addPattern(new PatternEntry(816, SMALL_LIMIT, new int[] { 1, 3, 4, 2, 2, 1, 2, 2 }));
            this.table2.addPattern(new PatternEntry(817, SMALL_LIMIT, new int[] { 1, 4, 3, 3, 1, 2, 2, 1 }));
            this.table2.addPattern(new PatternEntry(818, SMALL_LIMIT, new int[] { 1, 2, 5, 1, 3, 1, 2, 2 }));
            this.table2.addPattern(new PatternEntry(819, SMALL_LIMIT, new int[] { 1, 3, 4, 2, 2, 2, 2, 1 }));
            this.table2.addPattern(new PatternEntry(820, SMALL_LIMIT, new int[] { 1, 2, 5, 1, 3, 2, 2, 1 }));
            // From entry 821 the third width is 6. Entries 821 and 822 step as {3,…,1,3} and
            // {4,…,2,1}, each totalling 17.
            this.table2.addPattern(new PatternEntry(821, SMALL_LIMIT, new int[] { 3, 1, 6, 1, 1, 1, 1, 3 }));
            this.table2.addPattern(new PatternEntry(822, SMALL_LIMIT, new int[] { 4, 1, 6, 1, 1, 1, 2, 1 }));
            this.table2.addPattern(new PatternEntry(823, SMALL_LIMIT, new int[] { 3, 1, 6, 1, 1, 2, 1, 2 }));
            this.table2.addPattern(new PatternEntry(824, SMALL_LIMIT, new int[] { 3, 1, 6, 1, 1, 3, 1, 1 }));
            this.table2.addPattern(new PatternEntry(825, SMALL_LIMIT, new int[] { 2, 2, 5, 2, 1, 1, 1, 3 }));
            this.table2.addPattern(new PatternEntry(826, SMALL_LIMIT, new int[] { 3, 2, 5, 2, 1, 1, 2, 1 }));
            this.table2.addPattern(new PatternEntry(827, SMALL_LIMIT, new int[] { 2, 1, 6, 1, 2, 1, 1, 3 }));
            this.table2.addPattern(new PatternEntry(828, SMALL_LIMIT, new int[] { 2, 2, 5, 2, 1, 2, 1, 2 }));
            this.table2.addPattern(new PatternEntry(829, SMALL_LIMIT, new int[] { 2, 1, 6, 1, 2, 2, 1, 2 }));
            this.table2.addPattern(new PatternEntry(830, SMALL_LIMIT, new int[] { 2, 2, 5, 2, 1, 3, 1, 1 }));
            this.table2.addPattern(new PatternEntry(831, SMALL_LIMIT, new int[] { 2, 1, 6, 1, 2, 3, 1, 1 }));
            this.table2.addPattern(new PatternEntry(832, SMALL_LIMIT, new int[] { 1, 3, 4, 3, 1, 1, 1, 3 }));
            this.table2.addPattern(new PatternEntry(833, SMALL_LIMIT, new int[] { 2, 3, 4, 3, 1, 1, 2, 1 }));
            this.table2.addPattern(new PatternEntry(834, SMALL_LIMIT, new int[] { 1, 2, 5, 2, 2, 1, 1, 3 }));
            this.table2.addPattern(new PatternEntry(835, SMALL_LIMIT, new int[] { 1, 3, 4, 3, 1, 2, 1, 2 }));
            this.table2.addPattern(new PatternEntry(836, SMALL_LIMIT, new int[] { 1, 1, 6, 1, 3, 1, 1, 3 }));
            this.table2.addPattern(new PatternEntry(837, SMALL_LIMIT, new int[] { 1, 2, 5, 2, 2, 2, 1, 2 }));
            this.table2.addPattern(new PatternEntry(838, SMALL_LIMIT, new int[] { 1, 3, 4, 3, 1, 3, 1, 1 }));
            this.table2.addPattern(new PatternEntry(839, SMALL_LIMIT, new int[] { 1, 1, 6, 1, 3, 2, 1, 2 }));
            this.table2.addPattern(new PatternEntry(840, SMALL_LIMIT, new int[] { 1, 2, 5, 2, 2, 3, 1, 1 }));
            this.table2.addPattern(new PatternEntry(841, SMALL_LIMIT, new int[] { 1, 1, 6, 1, 3, 3, 1, 1 }));
            this.table2.addPattern(new PatternEntry(842, SMALL_LIMIT, new int[] { 1, 4, 3, 4, 1, 1, 2, 1 }));
            this.table2.addPattern(new PatternEntry(843, SMALL_LIMIT, new int[] { 1, 3, 4, 3, 2, 1, 2, 1 }));
            this.table2.addPattern(new PatternEntry(844, SMALL_LIMIT, new int[] { 1, 2, 5, 2, 3, 1, 2, 1 }));
            this.table2.addPattern(new PatternEntry(845, SMALL_LIMIT, new int[] { 1, 1, 6, 1, 4, 1, 2, 1 }));
            this.table2.addPattern(new PatternEntry(846, SMALL_LIMIT, new int[] { 3, 1, 6, 2, 1, 1, 1, 2 }));
            this.table2.addPattern(new PatternEntry(847, SMALL_LIMIT, new int[] { 3, 1, 6, 2, 1, 2, 1, 1 }));
            this.table2.addPattern(new PatternEntry(848, SMALL_LIMIT, new int[] { 2, 2, 5, 3, 1, 1, 1, 2 }));
            this.table2.addPattern(new PatternEntry(849, SMALL_LIMIT, new int[] { 2, 1, 6, 2, 2, 1, 1, 2 }));
            this.table2.addPattern(new PatternEntry(850, SMALL_LIMIT, new int[] { 2, 2, 5, 3, 1, 2, 1, 1 }));
            this.table2.addPattern(new PatternEntry(851, SMALL_LIMIT, new int[] { 2, 1, 6, 2, 2, 2, 1, 1 }));
            this.table2.addPattern(new PatternEntry(852, SMALL_LIMIT, new int[] { 1, 3, 4, 4, 1, 1, 1, 2 }));
            this.table2.addPattern(new PatternEntry(853, SMALL_LIMIT, new int[] { 1, 2, 5, 3, 2, 1, 1, 2 }));
            this.table2.addPattern(new PatternEntry(854, SMALL_LIMIT, new int[] { 1, 3, 4, 4, 1, 2, 1, 1 }));
            this.table2.addPattern(new PatternEntry(855, SMALL_LIMIT, new int[] { 1, 1, 6, 2, 3, 1, 1, 2 }));
            this.table2.addPattern(new PatternEntry(856, SMALL_LIMIT, new int[] { 1, 2, 5, 3, 2, 2, 1, 1 }));
            this.table2.addPattern(new PatternEntry(857, SMALL_LIMIT, new int[] { 1, 1, 6, 2, 3, 2, 1, 1 }));
            this.table2.addPattern(new PatternEntry(858, SMALL_LIMIT, new int[] { 3, 1, 6, 3, 1, 1, 1, 1 }));
            this.table2.addPattern(new PatternEntry(859, SMALL_LIMIT, new int[] { 2, 2, 5, 4, 1, 1, 1, 1 }));
            this.table2.addPattern(new PatternEntry(860, SMALL_LIMIT, new int[] { 2, 1, 6, 3, 2, 1, 1, 1 }));
            this.table2.addPattern(new PatternEntry(861, SMALL_LIMIT, new int[] { 1, 3, 4, 5, 1, 1, 1, 1 }));
            this.table2.addPattern(new PatternEntry(862, SMALL_LIMIT, new int[] { 1, 2, 5, 4, 2, 1, 1, 1 }));
            this.table2.addPattern(new PatternEntry(863, SMALL_LIMIT, new int[] { 1, 1, 6, 3, 3, 1, 1, 1 }));
            // From entry 864 the second width is 6 again: 1 + 6 + 2 + 1 + 1 + 1 + 3 + 2 = 17.
            this.table2.addPattern(new PatternEntry(864, SMALL_LIMIT, new int[] { 1, 6, 2, 1, 1, 1, 3, 2 }));
            this.table2.addPattern(new PatternEntry(865, SMALL_LIMIT, new int[] { 1, 6, 2, 1, 1, 2, 3, 1 }));
            this.table2.addPattern(new PatternEntry(866, SMALL_LIMIT, new int[] { 1, 5, 3, 1, 1, 1, 2, 3 }));
            this.table2.addPattern(new PatternEntry(867, SMALL_LIMIT, new int[] { 2, 5, 3, 1, 1, 1, 3, 1 }));
            this.table2.addPattern(new PatternEntry(868, SMALL_LIMIT, new int[] { 1, 5, 3, 1, 1, 2, 2, 2 }));
            this.table2.addPattern(new PatternEntry(869, SMALL_LIMIT, new int[] { 1, 5, 3, 1, 1, 3, 2, 1 }));
            this.table2.addPattern(new PatternEntry(870, SMALL_LIMIT, new int[] { 1, 6, 2, 2, 1, 1, 3, 1 }));
            this.table2.addPattern(new PatternEntry(871, SMALL_LIMIT, new int[] { 1, 5, 3, 1, 2, 1, 3, 1 }));
            this.table2.addPattern(new PatternEntry(872, SMALL_LIMIT, new int[] { 1, 4, 4, 1, 1, 1, 1, 4 }));
            this.table2.addPattern(new PatternEntry(873, SMALL_LIMIT, new int[] { 2, 4, 4, 1, 1, 1, 2, 2 }));
            this.table2.addPattern(new PatternEntry(874, SMALL_LIMIT, new int[] { 1, 4, 4, 1, 1, 2, 1, 3 }));
            this.table2.addPattern(new PatternEntry(875, SMALL_LIMIT, new int[] { 2, 4, 4, 1, 1, 2, 2, 1 }));
            this.table2.addPattern(new PatternEntry(876, SMALL_LIMIT, new int[] { 1, 4, 4, 1, 1, 3, 1, 2 }));
            this.table2.addPattern(new PatternEntry(877, SMALL_LIMIT, new int[] { 1, 4, 4, 1, 1, 4, 1, 1 }));
            this.table2.addPattern(new PatternEntry(878, SMALL_LIMIT, new int[] { 1, 5, 3, 2, 1, 1, 2, 2 }));
            this.table2.addPattern(new PatternEntry(879, SMALL_LIMIT, new int[] { 1, 4, 4, 1, 2, 1, 2, 2 }));
            this.table2.addPattern(new PatternEntry(880, SMALL_LIMIT, new int[] { 1, 5, 3, 2, 1, 2, 2, 1 }));
            this.table2.addPattern(new PatternEntry(881, SMALL_LIMIT, new int[] { 1, 4, 4, 1, 2, 2, 2, 1 }));
            this.table2.addPattern(new PatternEntry(882, SMALL_LIMIT, new int[] { 2, 3, 5, 1, 1, 1, 1, 3 }));
            this.table2.addPattern(new PatternEntry(883, SMALL_LIMIT, new int[] { 3, 3, 5, 1, 1, 1, 2, 1 }));
            this.table2.addPattern(new PatternEntry(884, SMALL_LIMIT, new int[] { 2, 3, 5, 1, 1, 2, 1, 2 }));
            this.table2.addPattern(new PatternEntry(885, SMALL_LIMIT, new int[] { 2, 3, 5, 1, 1, 3, 1, 1 }));
            this.table2.addPattern(new PatternEntry(886, SMALL_LIMIT, new int[] { 1, 4, 4, 2, 1, 1, 1, 3 }));
            this.table2.addPattern(new PatternEntry(887, SMALL_LIMIT, new int[] { 2, 4, 4, 2, 1, 1, 2, 1 }));
            this.table2.addPattern(new PatternEntry(888, SMALL_LIMIT, new int[] { 1, 3, 5, 1, 2, 1, 1, 3 }));
            this.table2.addPattern(new PatternEntry(889, SMALL_LIMIT, new int[] { 2, 3, 5, 1, 2, 1, 2, 1 }));
            this.table2.addPattern(new PatternEntry(890, SMALL_LIMIT, new int[] { 1, 3, 5, 1, 2, 2, 1, 2 }));
            this.table2.addPattern(new PatternEntry(891, SMALL_LIMIT, new int[] { 1, 4, 4, 2, 1, 3, 1, 1 }));
            this.table2.addPattern(new PatternEntry(892, SMALL_LIMIT, new int[] { 1, 3, 5, 1, 2, 3, 1, 1 }));
            this.table2.addPattern(new PatternEntry(893, SMALL_LIMIT, new int[] { 1, 5, 3, 3, 1, 1, 2, 1 }));
            this.table2.addPattern(new PatternEntry(894, SMALL_LIMIT, new int[] { 1, 4, 4, 2, 2, 1, 2, 1 }));
            this.table2.addPattern(new PatternEntry(895, SMALL_LIMIT, new int[] { 1, 3, 5, 1, 3, 1, 2, 1 }));
            this.table2.addPattern(new PatternEntry(896, SMALL_LIMIT, new int[] { 3, 2, 6, 1, 1, 1, 1, 2 }));
            this.table2.addPattern(new PatternEntry(897, SMALL_LIMIT, new int[] { 3, 2, 6, 1, 1, 2, 1, 1 }));
            this.table2.addPattern(new PatternEntry(898, SMALL_LIMIT, new int[] { 2, 3, 5, 2, 1, 1, 1, 2 }));
            // Entry 899: 2 + 2 + 6 + 1 + 2 + 1 + 1 + 2 = 17. addSecondGroup continues at 900.
            this.table2.addPattern(new PatternEntry(899, SMALL_LIMIT, new int[] { 2, 2, 6, 1, 2, 1, 1, 2 }));
        }

        /**
         * Adds the second group of base patterns.
         */
        private void addSecondGroup() {
            // Appends the last 29 entries of table2, 900 to 928, through addPattern, tagged with
            // SMALL_LIMIT. Entry 900: 2 + 3 + 5 + 2 + 1 + 2 + 1 + 1 = 17.
            this.table2.addPattern(new PatternEntry(900, SMALL_LIMIT, new int[] { 2, 3, 5, 2, 1, 2, 1, 1 }));
            this.table2.addPattern(new PatternEntry(901, SMALL_LIMIT, new int[] { 2, 2, 6, 1, 2, 2, 1, 1 }));
            this.table2.addPattern(new PatternEntry(902, SMALL_LIMIT, new int[] { 1, 4, 4, 3, 1, 1, 1, 2 }));
            this.table2.addPattern(new PatternEntry(903, SMALL_LIMIT, new int[] { 1, 3, 5, 2, 2, 1, 1, 2 }));
            this.table2.addPattern(new PatternEntry(904, SMALL_LIMIT, new int[] { 1, 4, 4, 3, 1, 2, 1, 1 }));
            this.table2.addPattern(new PatternEntry(905, SMALL_LIMIT, new int[] { 1, 2, 6, 1, 3, 1, 1, 2 }));
            this.table2.addPattern(new PatternEntry(906, SMALL_LIMIT, new int[] { 1, 3, 5, 2, 2, 2, 1, 1 }));
            this.table2.addPattern(new PatternEntry(907, SMALL_LIMIT, new int[] { 1, 2, 6, 1, 3, 2, 1, 1 }));
            this.table2.addPattern(new PatternEntry(908, SMALL_LIMIT, new int[] { 3, 2, 6, 2, 1, 1, 1, 1 }));
            this.table2.addPattern(new PatternEntry(909, SMALL_LIMIT, new int[] { 2, 3, 5, 3, 1, 1, 1, 1 }));
            this.table2.addPattern(new PatternEntry(910, SMALL_LIMIT, new int[] { 2, 2, 6, 2, 2, 1, 1, 1 }));
            this.table2.addPattern(new PatternEntry(911, SMALL_LIMIT, new int[] { 1, 4, 4, 4, 1, 1, 1, 1 }));
            this.table2.addPattern(new PatternEntry(912, SMALL_LIMIT, new int[] { 1, 3, 5, 3, 2, 1, 1, 1 }));
            this.table2.addPattern(new PatternEntry(913, SMALL_LIMIT, new int[] { 1, 2, 6, 2, 3, 1, 1, 1 }));
            // From entry 914 the second width is 6 and the third is 3: 1 + 6 + 3 + 1 + 1 + 1 + 2 +
            // 2 = 17.
            this.table2.addPattern(new PatternEntry(914, SMALL_LIMIT, new int[] { 1, 6, 3, 1, 1, 1, 2, 2 }));
            this.table2.addPattern(new PatternEntry(915, SMALL_LIMIT, new int[] { 1, 6, 3, 1, 1, 2, 2, 1 }));
            this.table2.addPattern(new PatternEntry(916, SMALL_LIMIT, new int[] { 1, 5, 4, 1, 1, 1, 1, 3 }));
            this.table2.addPattern(new PatternEntry(917, SMALL_LIMIT, new int[] { 2, 5, 4, 1, 1, 1, 2, 1 }));
            this.table2.addPattern(new PatternEntry(918, SMALL_LIMIT, new int[] { 1, 5, 4, 1, 1, 2, 1, 2 }));
            this.table2.addPattern(new PatternEntry(919, SMALL_LIMIT, new int[] { 1, 5, 4, 1, 1, 3, 1, 1 }));
            this.table2.addPattern(new PatternEntry(920, SMALL_LIMIT, new int[] { 1, 6, 3, 2, 1, 1, 2, 1 }));
            this.table2.addPattern(new PatternEntry(921, SMALL_LIMIT, new int[] { 1, 5, 4, 1, 2, 1, 2, 1 }));
            this.table2.addPattern(new PatternEntry(922, SMALL_LIMIT, new int[] { 2, 4, 5, 1, 1, 1, 1, 2 }));
            this.table2.addPattern(new PatternEntry(923, SMALL_LIMIT, new int[] { 2, 4, 5, 1, 1, 2, 1, 1 }));
            this.table2.addPattern(new PatternEntry(924, SMALL_LIMIT, new int[] { 1, 5, 4, 2, 1, 1, 1, 2 }));
            this.table2.addPattern(new PatternEntry(925, SMALL_LIMIT, new int[] { 1, 4, 5, 1, 2, 1, 1, 2 }));
            this.table2.addPattern(new PatternEntry(926, SMALL_LIMIT, new int[] { 1, 5, 4, 2, 1, 2, 1, 1 }));
            this.table2.addPattern(new PatternEntry(927, SMALL_LIMIT, new int[] { 1, 4, 5, 1, 2, 2, 1, 1 }));
            // Entry 928: 3 + 3 + 6 + 1 + 1 + 1 + 1 + 1 = 17. After this row, table2 holds 929
            // entries, numbered 0 to 928, and the loader's constructor finishes.
            this.table2.addPattern(new PatternEntry(928, SMALL_LIMIT, new int[] { 3, 3, 6, 1, 1, 1, 1, 1 }));
        }
	}
}
