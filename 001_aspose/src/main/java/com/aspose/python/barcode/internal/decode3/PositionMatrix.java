package com.aspose.python.barcode.internal.decode3;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.collections3.MapWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * A table of whole-width patterns that all have the same element and module counts, such as two
 * adjacent symbols read as one. PatternFinder.matchTable tries every combination of whole widths
 * between minWidths and maxWidths and looks the combination up by its patternKey. Each value can
 * list the values it may stand for instead (lookup); a value added alone stands only for itself.
 */
public class PositionMatrix
{
	public SingleDecodeType decodeType = DecodeType.NONE;

	public int elementCount;

	public int moduleCount;

	/**
	 * The narrowest and widest width each element takes in any pattern of the table.
	 */
	public byte[] minWidths;

	public byte[] maxWidths;

	/**
	 * patternKey of the widths to the value.
	 */
	public HashDictionary<Integer, Integer> valueMap = new HashDictionary<Integer, Integer>();

	/**
	 * Each value to the values it can be read as, itself first.
	 */
	public MapWrapper<Integer, List<Integer>> lookup = new MapWrapper<Integer, List<Integer>>();

	public PositionMatrix(SingleDecodeType decodeType, int elementCount, int moduleCount)
	{
		this.decodeType = decodeType;
		this.elementCount = elementCount;
		this.moduleCount = moduleCount;
		this.minWidths = new byte[elementCount];
		this.maxWidths = new byte[elementCount];
		for (int i = 0; i < elementCount; i++)
		{
			this.minWidths[i] = (byte) 255;
		}
	}

	/**
	 * The widths as a bit value, bars set, so a table of up to 31 modules keys every pattern apart.
	 */
	public int patternKey(byte[] widths)
	{
		return PatternFinder.patternValue(widths, this.moduleCount);
	}

	/**
	 * Adds a pattern of elementCount widths summing to moduleCount.
	 */
	public void add(byte[] widths, int value)
	{
		for (int i = 0; i < this.elementCount; i++)
		{
			int width = widths[i] & 0xFF;
			if (width < (this.minWidths[i] & 0xFF))
			{
				this.minWidths[i] = (byte) width;
			}
			if ((this.maxWidths[i] & 0xFF) < width)
			{
				this.maxWidths[i] = (byte) width;
			}
		}
		this.valueMap.set(Integer.valueOf(patternKey(widths)), Integer.valueOf(value));
		List<Integer> positions = new ArrayList<Integer>();
		positions.add(Integer.valueOf(value));
		this.lookup.put(Integer.valueOf(value), positions);
	}
}
