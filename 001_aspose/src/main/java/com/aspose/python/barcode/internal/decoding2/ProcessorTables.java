package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.python.barcode.internal.bitmap.IntBitmap2;
import com.aspose.python.barcode.internal.codewords.CodewordList;
import com.aspose.python.barcode.internal.decode3.BarElement;
import com.aspose.python.barcode.internal.decode3.DecodeSettings;
import com.aspose.python.barcode.internal.symbology2.DataBarLimitedEncoder;

import java.util.ArrayList;
import java.util.List;

/**
 * Tables of the DataBar Limited reader, read from the generator's tables
 * (DataBarLimitedEncoder): the 89 check character patterns (18 modules, starting with a space,
 * valued by the check value), the character groups and the check weights.
 */
class ProcessorTables extends BarcodeDecoderBase
{
	protected static final ProcessorTables prototype = new ProcessorTables();

	private List<DecodeSettings> segments = null;

	private ElementList groups = null;

	private IntBitmap2 weights = null;

	/** Largest rounding error of the whole-module search of the check characters. */
	public float scanStep = 0.7F;

	@Override
	public DecodeSettings getOutput()
	{
		return prototype.output;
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

	/** The settings holding the one check character of the given value. */
	static DecodeSettings forSegment(int value)
	{
		return prototype.segments.get(value);
	}

	public ProcessorTables(DecodeOptions options)
	{
		super(options);
		this.decodeType = DecodeType.DATABAR_LIMITED;
		if (options == null)
		{
			return;
		}
		// The side characters are searched this many modules from the check character: the far
		// end of one lies 9 + 26 modules from the check character's centre.
		this.moduleHeight = 35F;
		switch (options.qualityMode)
		{
			case HIGH:
				this.minScale = 0.85F;
				this.scanStep = 0.71F;
				this.moduleWidth = 10F;
				break;
			case NORMAL:
				this.minScale = 0.85F;
				this.scanStep = 0.65F;
				this.moduleWidth = 5F;
				break;
			case LOW:
				this.minScale = 0.8F;
				this.scanStep = 0.7F;
				this.moduleWidth = 2F;
				break;
		}
	}

	private ProcessorTables()
	{
		this.decodeType = DecodeType.DATABAR_LIMITED;
		DataBarLimitedEncoder.ChecksumTable checks = DataBarLimitedEncoder.ChecksumTable.getInstance();
		this.output = new DecodeSettings();
		this.segments = new ArrayList<DecodeSettings>();
		for (int value = 0; value < 89; value++)
		{
			CodewordList widths = checks.getPattern(value);
			int[] w = new int[widths.size()];
			for (int i = 0; i < w.length; i++)
			{
				w[i] = widths.get(i);
			}
			BarElement element = new BarElement(w, value, false);
			this.output.addElement(element);
			DecodeSettings single = new DecodeSettings();
			single.addElement(element);
			single.setDecodeType(this.decodeType);
			this.segments.add(single);
		}
		this.output.setDecodeType(this.decodeType);
		this.groups = new ElementList();
		for (DataBarLimitedEncoder.GroupRange range : DataBarLimitedEncoder.GroupTable.getInstance().groups)
		{
			this.groups.add(new Group(range));
		}
		this.weights = new IntBitmap2(14, 2);
		for (int row = 1; row <= 2; row++)
		{
			for (int position = 1; position <= 14; position++)
			{
				this.weights.set(position - 1, row - 1, checks.getWeight(row, position));
			}
		}
	}

	/**
	 * A character group (26 modules): the centre holds the odd and even module sums, the end the
	 * widest odd and even element, radius and tolerance the odd and even combination counts,
	 * height the group's first value.
	 */
	static class Group extends Element2
	{
		Group(DataBarLimitedEncoder.GroupRange range)
		{
			super(range.oddWidth + range.evenWidth, range.groupId, range.lowerBound, range.upperBound, range.base,
				range.oddWidth, range.evenWidth, range.oddLimit, range.evenLimit, range.extra, range.divisor);
		}

		@Override
		public int calculate(int oddValue, int evenValue)
		{
			return oddValue * this.tolerance + evenValue + this.height;
		}
	}
}
