/*
 * Base for scanners that read regions from a region reader and report its region count as their
 * level count. splitIntoSegments cuts a rectangle into horizontal bands for them.
 */
package com.aspose.python.barcode.internal.filter2;

import com.aspose.barcode.barcoderecognition.DecodeOptions;
import com.aspose.python.barcode.internal.decoding3.RegionReader;
import com.aspose.python.barcode.internal.decoding3.RegionRequest;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.timing.BoolCheck;

abstract class SegmentedScanner extends FilterBase
{
	protected RegionReader input;

	@Override
	public int getLevelCount()
	{
		return this.input.getRegionCount();
	}
	
	public SegmentedScanner(RegionReader input, DecodeOptions hints, BoolCheck context)
	{
		super(hints, context);
		this.input = input;
	}

	/**
	 * The band count is the fragment's area divided by area, at most one band per 5 rows and at
	 * least 1; area must be non-zero. Neighbouring bands share their boundary row. Example: 100 x
	 * 50 with area 1000 gives 5 bands with a step of 10, covering rows 0-10, 10-20, up to 40-49,
	 * and each band's index is its start row.
	 */
	protected static GenericList2<RegionRequest> splitIntoSegments(IntRect fragment, int area)
	{
		GenericList2<RegionRequest> inputs = new GenericList2 <RegionRequest> ();
		int count = MathHelper.max(MathHelper.min(fragment.getHeight() * fragment.getWidth() / area, fragment.getHeight() / 5), 1);
		int step = fragment.getHeight() / count;
		int startY = 0;
		for (int i = 0; i < count; i++)
		{
			int endY = startY + step;
			if (i == count - 1)
			{
				endY = fragment.getHeight() - 1;
			}
			if (fragment.getHeight() - 1 < endY)
			{
				endY = fragment.getHeight() - 1;
			}
			RegionRequest input = new RegionRequest();
			input.region = new IntRect(fragment.getLeft(), fragment.getTop() + startY, fragment.getWidth(), (endY - startY) + 1);
			input.index = startY;
			startY = endY;
			inputs.add3(input);
		}
		return inputs;
	}
}
