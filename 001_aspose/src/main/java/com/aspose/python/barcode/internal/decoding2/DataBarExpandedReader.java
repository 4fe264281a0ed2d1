/*
 * Sets up the recognition data for DataBar Expanded and answers lookups into it. A single static
 * prototype, built by the private constructor, owns the tables: the left and right element sets,
 * twelve one-element settings, the group list, an 8-by-24 GF bitmap and the order patterns.
 * Readers made through the public constructor only set the decode type and quality-dependent
 * limits. Their getters and lookups read the prototype's tables, so these readers share one copy.
 * Callers turn a pattern and a side into an element value with scaleIndex, fetch that element's
 * settings with getTable, and walk an expected order with lookupPattern and nextValue.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.python.barcode.internal.bitmap.IntBitmap2;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.decode3.BarElement;
import com.aspose.python.barcode.internal.decode3.DecodeSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * The internal for DataBar Expanded recognition
 */
class DataBarExpandedReader extends BarcodeDecoderBase {
	/**
	 * Created during class initialization by the private constructor. The public constructor does
	 * not fill the tables, so the getters below read them from this instance rather than from the
	 * current object.
	 */
	protected  static  final DataBarExpandedReader prototype = new DataBarExpandedReader();

	// settings for the even (right) elements
	private DecodeSettings evenTable;

	/**
	 * Holds twelve single-element settings, interleaved left then right, so position i holds the
	 * element whose value is i + 1. It is read through getTable.
	 */
	protected List<DecodeSettings> tables = null;

	/**
	 * Returns the prototype's left element settings, not this instance's, so it also works on
	 * readers made with options.
	 */
	@Override
	public DecodeSettings getOutput() { return  prototype.output; }

	public DecodeSettings getEvenTable() { return  prototype.evenTable; }



	@Override
	public ElementList getElementList() { return prototype.groupList; }

	@Override
	public IntBitmap2 getIntBitmap() { return prototype.gfTable;  }
	// group list
	private ElementList groupList = null;
	// gf table

	private IntBitmap2 gfTable = null;
	// element order patterns keyed by segment count
	private HashDictionary<Integer, int[]> nodeMap;

	/**
	 * Default match threshold. The option constructor replaces it for the quality modes listed in
	 * its switch.
	 */
	public float threshold = (float) 0.7;

	public DataBarExpandedReader(DecodeOptions option) {
		super(option);
		this.decodeType = DecodeType.DATABAR_EXPANDED;
		// With no options, only the decode type is set, and the module sizes, scale and threshold
		// keep their defaults.
		if (option == null) {
			return;
		}
		this.moduleHeight = 22f;

		// Higher quality uses a wider module and a higher minimum scale, and HIGH also uses the
		// largest threshold. A mode that is not listed keeps the values already set.
		switch (option.qualityMode)
		{
			case HIGH:
				this.minScale = 0.85f;
				this.threshold = (float) 0.71;
				this.moduleWidth = 10f;
				break;
			case NORMAL:
				this.minScale = 0.85f;
				this.threshold = (float) 0.65;
				this.moduleWidth = 5f;
				break;
			case LOW:
				this.minScale = 0.80f;
				this.threshold = 0.70f;
				this.moduleWidth = 2f;
				break;
		}



	}

	private DataBarExpandedReader() {
		{
			this.decodeType = DecodeType.DATABAR_EXPANDED;
			// Each element carries five widths and a value. Left elements take the odd values 1 to
			// 11 with the flag false, and right elements take the even values 2 to 12 with the
			// flag true. scaleIndex reproduces this numbering.
			List leftElements = new ArrayList<>();
			List rightElements = new ArrayList<>();
			leftElements.add(new BarElement(new int[] { 1,8,4,1,1 }, 1,false));
			leftElements.add(new BarElement(new int[] { 3,6,4,1,1 }, 3,false));
			leftElements.add(new BarElement(new int[] { 3,4,6,1,1 }, 5,false));
			leftElements.add(new BarElement(new int[] { 3,2,8,1,1 }, 7,false));
			leftElements.add(new BarElement(new int[] { 2,6,5,1,1 }, 9,false));
			leftElements.add(new BarElement(new int[] { 2,2,9,1,1 }, 11,false));
			rightElements.add(new BarElement(new int[] { 1,1,4,8,1 }, 2,true));
			rightElements.add(new BarElement(new int[] { 1,1,4,6,3 }, 4,true));
			rightElements.add(new BarElement(new int[] { 1,1,6,4,3 }, 6,true));
			rightElements.add(new BarElement(new int[] { 1,1,8,2,3 }, 8,true));
			rightElements.add(new BarElement(new int[] { 1,1,5,6,2 }, 10,true));
			rightElements.add(new BarElement(new int[] { 1,1,9,2,2 }, 12,true));
			this.output = new DecodeSettings();
			this.output.addElements(leftElements);
			this.output.setDecodeType(this.decodeType);
			this.evenTable = new DecodeSettings();
			this.evenTable.addElements(rightElements);
			this.evenTable.setDecodeType(this.decodeType);
			this.tables = new ArrayList<DecodeSettings>();
			// Adding left and then right for each i keeps the list ordered by element value.
			// Positions 0 and 1 hold values 1 and 2, and positions 10 and 11 hold values 11 and
			// 12.
			for (int i = 0; i < leftElements.size(); i++) {
				List leftTable = new ArrayList<>();
				leftTable.add(leftElements.get(i));
				{
					DecodeSettings settings = new DecodeSettings();
					settings.addElements(leftTable);
					settings.setDecodeType(this.decodeType);
					this.tables.add(settings);
				}
				List rightTable = new ArrayList<>();
				rightTable.add(rightElements.get(i));
				{
					DecodeSettings rSettings = new DecodeSettings();
					rSettings.addElements(rightTable);
					rSettings.setDecodeType(this.decodeType);
					this.tables.add(rSettings);

				}
			}

			// These assignments run after the field initializers that set groupList and gfTable to
			// null, so the built tables are what remains.
			this.gfTable = buildGfTable();
			this.groupList = buildGroups();
			this.nodeMap = buildPatternMap();
		}
	}

	/**
	 * Scales an index for a pattern value.
	 *
	 * @param pattern
	 *            The pattern value to scale.
	 * @param left
	 *            Whether index refers to left or right element.
	 * @return The scaled index.
	 */
	public static int scaleIndex(int pattern, boolean left)
	{
		// Maps a pattern number to an element value, odd for left and even for right. For example,
		// pattern 3 gives 5 on the left and 6 on the right, matching the values given to the
		// elements in the constructor.
		int result = pattern * 2;

		if (left) { result--; }

		return result;
	}

	/**
	 * Returns the pattern for specified index.
	 */
	public int[] lookupPattern(int index)
	{
		// A one-slot array receives the value from tryGetValue. Keys outside 4 to 22 give null.
		int[][] slot = new int[1][];
		boolean found = prototype.nodeMap.tryGetValue(index, slot);
		int[] value = slot[0];
		return (found ? value : null);
	}

	/**
	 * Returns the next expected value for specified pattern and current value. If
	 * a pattern does not contain current value to search 'next', -1 should be
	 * returned.
	 */
	public int nextValue(int pattern, int current)
	{
		int result = -1;
		int[] indexer = lookupPattern(pattern);

        if (null == indexer) {
            return result;
        }

        // Takes the entry after the first match of current, and entries are distinct within each
        // pattern. For key 9 ({1, 10, 3, 8, 5}), current 3 gives 8, while the last entry 5 or an
        // absent value gives -1.
        for (int i = 0; i < indexer.length; i++)
        {
            if (indexer[i] == current && i < indexer.length - 1)
            {
                result = indexer[i + 1];
                break;
            }
        }

		return result;
	}

	/**
	 * Builds the pattern HashTable.
	 */
	protected static HashDictionary<Integer, int[]> buildPatternMap()
	{
		HashDictionary<Integer, int[]> result = new HashDictionary<Integer, int[]>();

		// Key 4 stands alone; after it, keys come in pairs with identical orders (5 and 6, up to
		// 21 and 22), and each pair's order is one entry longer than the last. Every entry lies in
		// 1 to 12, so each can be passed to getTable.
		result.add(4, new int[] { 1, 2 });
		result.add(5, new int[] { 1, 4, 3 });
		result.add(6, new int[] { 1, 4, 3 });
		result.add(7, new int[] { 1, 6, 3, 8 });
		result.add(8, new int[] { 1, 6, 3, 8 });
		result.add(9, new int[] { 1, 10, 3, 8, 5 });
		result.add(10, new int[] { 1, 10, 3, 8, 5 });
		result.add(11, new int[] { 1, 10, 3, 8, 7, 12 });
		result.add(12, new int[] { 1, 10, 3, 8, 7, 12 });
		result.add(13, new int[] { 1, 10, 3, 8, 9, 12, 11 });
		result.add(14, new int[] { 1, 10, 3, 8, 9, 12, 11 });
		result.add(15, new int[] { 1, 2, 3, 4, 5, 6, 7, 8 });
		result.add(16, new int[] { 1, 2, 3, 4, 5, 6, 7, 8 });
		result.add(17, new int[] { 1, 2, 3, 4, 5, 6, 7, 10, 9 });
		result.add(18, new int[] { 1, 2, 3, 4, 5, 6, 7, 10, 9 });
		result.add(19, new int[] { 1, 2, 3, 4, 5, 6, 7, 10, 11, 12 });
		result.add(20, new int[] { 1, 2, 3, 4, 5, 6, 7, 10, 11, 12 });
		result.add(21, new int[] { 1, 2, 3, 4, 5, 8, 7, 10, 9, 12, 11 });
		result.add(22, new int[] { 1, 2, 3, 4, 5, 8, 7, 10, 9, 12, 11 });

		return result;
	}

	/**
	 * Filling the ElementList with Groups
	 */
	private static ElementList buildGroups()
	{
		ElementList groupList = new ElementList();

		// The third and fourth arguments form contiguous ranges from 0 to 4191, each starting one
		// past the previous end. The fifth argument repeats the third, and the last grows from 4
		// to 204 across the groups.
		groupList.add(new Group(17, 1, 0, 347, 0, 12, 5, 7, 2, 87, 4));
		groupList.add(new Group(17, 2, 348, 1387, 348, 10, 7, 5, 4, 52, 20));
		groupList.add(new Group(17, 3, 1388, 2947, 1388, 8, 9, 4, 5, 30, 52));
		groupList.add(new Group(17, 4, 2948, 3987, 2948, 6, 11, 3, 6, 10, 104));
		groupList.add(new Group(17, 5, 3988, 4191, 3988, 4, 13, 1, 8, 1, 204));

		return groupList;
	}

	/**
	 * Returns the GF IntBitmap.
	 */
	protected static IntBitmap2 buildGfTable()
	{
		// Rows are added as numbers 1 to 24 with eight values each, matching the 8-by-24 size. Row
		// 1 is all zeros.
		IntBitmap2 result = new IntBitmap2(8, 24);

		addDataRowToIntBitmap(1, result, new int[] { 0, 0, 0, 0, 0, 0, 0, 0 });
		addDataRowToIntBitmap(2, result, new int[] { 1, 3, 9, 27, 81, 32, 96, 77 });
		addDataRowToIntBitmap(3, result, new int[] { 20, 60, 180, 118, 143, 7, 21, 63 });
		addDataRowToIntBitmap(4, result, new int[] { 189, 145, 13, 39, 117, 140, 209, 205 });
		addDataRowToIntBitmap(5, result, new int[] { 193, 157, 49, 147, 19, 57, 171, 91 });
		addDataRowToIntBitmap(6, result, new int[] { 62, 186, 136, 197, 169, 85, 44, 132 });
		addDataRowToIntBitmap(7, result, new int[] { 185, 133, 188, 142, 4, 12, 36, 108 });
		addDataRowToIntBitmap(8, result, new int[] { 113, 128, 173, 97, 80, 29, 87, 50 });
		addDataRowToIntBitmap(9, result, new int[] { 150, 28, 84, 41, 123, 158, 52, 156 });
		addDataRowToIntBitmap(10, result, new int[] { 46, 138, 203, 187, 139, 206, 196, 166 });
		addDataRowToIntBitmap(11, result, new int[] { 76, 17, 51, 153, 37, 111, 122, 155 });
		addDataRowToIntBitmap(12, result, new int[] { 43, 129, 176, 106, 107, 110, 119, 146 });
		addDataRowToIntBitmap(13, result, new int[] { 16, 48, 144, 10, 30, 90, 59, 177 });
		addDataRowToIntBitmap(14, result, new int[] { 109, 116, 137, 200, 178, 112, 125, 164 });
		addDataRowToIntBitmap(15, result, new int[] { 70, 210, 208, 202, 184, 130, 179, 115 });
		addDataRowToIntBitmap(16, result, new int[] { 134, 191, 151, 31, 93, 68, 204, 190 });
		addDataRowToIntBitmap(17, result, new int[] { 148, 22, 66, 198, 172, 94, 71, 2 });
		addDataRowToIntBitmap(18, result, new int[] { 6, 18, 54, 162, 64, 192, 154, 40 });
		addDataRowToIntBitmap(19, result, new int[] { 120, 149, 25, 75, 14, 42, 126, 167 });
		addDataRowToIntBitmap(20, result, new int[] { 79, 26, 78, 23, 69, 207, 199, 175 });
		addDataRowToIntBitmap(21, result, new int[] { 103, 98, 83, 38, 114, 131, 182, 124 });
		addDataRowToIntBitmap(22, result, new int[] { 161, 61, 183, 127, 170, 88, 53, 159 });
		addDataRowToIntBitmap(23, result, new int[] { 55, 165, 73, 8, 24, 72, 5, 15 });
		addDataRowToIntBitmap(24, result, new int[] { 45, 135, 194, 160, 58, 174, 100, 89 });

		return result;
	}

	/**
	 * Returns the table at specified index.
	 */
	static DecodeSettings getTable(int index)
	{
		// Indices are element values 1 to 12. An index of 0, or anything above 12, makes the list
		// throw IndexOutOfBoundsException.
		return prototype.tables.get(index - 1);
	}

	/**
	 * The helper class for DataBar Expanded decoding.
	 */
	static class Group extends Element2
	{
		/**
		 * Passes all eleven arguments unchanged to Element2; only calculate is overridden.
		 */
		public Group(int modules, int number, int min, int max, int sMin, int sMax, int oEven, int oOdd, int width, int counter, int deff) {
			super( 	modules,number,min,max,sMin,sMax,oEven,oOdd,width,counter,deff);
		}

		/**
		 * The "calculate" method for calculating value.
		 *
		 * @return The calculated value.
		 */
		@Override
		public int calculate(int value0, int value1)
		{
			// The result is linear in value0, with value1 and the offset added unscaled: the
			// multiplier is the even combination count (tolerance), the offset the group's first
			// value (height).
			return (value0 * this.tolerance) + value1 + this.height;
		}
	}
}
