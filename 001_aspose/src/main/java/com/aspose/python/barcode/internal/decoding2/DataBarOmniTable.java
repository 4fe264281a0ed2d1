package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.python.barcode.internal.bitmap.IntBitmap2;
import com.aspose.python.barcode.internal.codewords.CodewordList;
import com.aspose.python.barcode.internal.decode3.BarElement;
import com.aspose.python.barcode.internal.decode3.DecodeSettings;
import com.aspose.python.barcode.internal.symbology2.OmniDirectionalEncoder;

import java.util.HashMap;
import java.util.Map;

/**
 * Tables of the DataBar Omnidirectional reader, read from the generator's tables
 * (OmniDirectionalEncoder): the nine finder patterns, the character groups and the check
 * weights. A finder read in the symbol's direction (left half) starts with a space and has the
 * values 0 to 8; read against it (right half, whose elements are mirrored) it starts with a bar
 * and has the values 10 to 18.
 */
class DataBarOmniTable extends BarcodeDecoderBase
{
	protected static final DataBarOmniTable prototype = new DataBarOmniTable();

	private DecodeSettings combinations = null;

	private Map<Integer, DecodeSettings> finders = null;

	private ElementList groups = null;

	private IntBitmap2 weights = null;

	public float threshold = 0.7F;

	@Override
	public DecodeSettings getOutput()
	{
		return prototype.output;
	}

	/** The finder patterns of the right half. */
	public DecodeSettings getCombinations()
	{
		return prototype.combinations;
	}

	@Override
	public ElementList getElementList()
	{
		return prototype.groups;
	}

	@Override
	public IntBitmap2 getIntBitmap()
	{
		return prototype.weights;
	}

	/** The settings holding the one finder pattern of the given value. */
	static DecodeSettings getElementPattern(int value)
	{
		return prototype.finders.get(value);
	}

	public DataBarOmniTable(DecodeOptions options)
	{
		super(options);
		this.decodeType = DecodeType.DATABAR_OMNI_DIRECTIONAL;
		if (options == null)
		{
			return;
		}
		this.moduleHeight = 22F;
		switch (options.qualityMode)
		{
			case HIGH:
				this.minScale = 0.85F;
				this.threshold = 0.71F;
				this.moduleWidth = 10F;
				break;
			case NORMAL:
				this.minScale = 0.85F;
				this.threshold = 0.65F;
				this.moduleWidth = 5F;
				break;
			case LOW:
				this.minScale = 0.8F;
				this.threshold = 0.7F;
				this.moduleWidth = 2F;
				break;
		}
	}

	private DataBarOmniTable()
	{
		this.decodeType = DecodeType.DATABAR_OMNI_DIRECTIONAL;
		this.output = new DecodeSettings();
		this.combinations = new DecodeSettings();
		this.finders = new HashMap<Integer, DecodeSettings>();
		OmniDirectionalEncoder.ChecksumTables checks = OmniDirectionalEncoder.ChecksumTables.getInstance();
		for (int value = 0; value < 9; value++)
		{
			CodewordList widths = checks.getPattern(value);
			int[] w = new int[widths.size()];
			for (int i = 0; i < w.length; i++)
			{
				w[i] = widths.get(i);
			}
			BarElement left = new BarElement(w, value, false);
			BarElement right = new BarElement(w, value + 10, true);
			this.output.addElement(left);
			this.combinations.addElement(right);
			this.finders.put(value, single(left));
			this.finders.put(value + 10, single(right));
		}
		this.output.setDecodeType(this.decodeType);
		this.combinations.setDecodeType(this.decodeType);
		this.groups = new ElementList();
		for (OmniDirectionalEncoder.RangeEntry range : OmniDirectionalEncoder.RangeTable.getInstance().ranges)
		{
			this.groups.add(new Group(range));
		}
		this.weights = new IntBitmap2(8, 4);
		for (int row = 1; row <= 4; row++)
		{
			for (int position = 1; position <= 8; position++)
			{
				this.weights.set(position - 1, row - 1, checks.getWeight(row, position));
			}
		}
	}

	private DecodeSettings single(BarElement element)
	{
		DecodeSettings settings = new DecodeSettings();
		settings.addElement(element);
		settings.setDecodeType(this.decodeType);
		return settings;
	}

	/**
	 * A character group: kind is the character's module count (16 outside, 15 inside), the
	 * centre the odd and even module sums, the end the widest odd and even element, radius and
	 * tolerance the odd and even combination counts, height the group's first value.
	 */
	static class Group extends Element2
	{
		private final boolean outside;

		Group(OmniDirectionalEncoder.RangeEntry range)
		{
			super(range.modules + range.evenModules, range.group, range.rangeMin, range.rangeMax, range.valueBase,
				range.modules, range.evenModules, range.oddModules, range.slotBase, range.evenDivisor, range.oddDivisor);
			this.outside = range.odd;
		}

		/**
		 * The character value of the odd and even widths' values: outside characters count the
		 * even value within each odd value, inside characters the odd value within each even one.
		 */
		@Override
		public int calculate(int oddValue, int evenValue)
		{
			if (outside)
			{
				return oddValue * this.tolerance + evenValue + this.height;
			}
			return evenValue * this.radius + oddValue + this.height;
		}
	}
}
