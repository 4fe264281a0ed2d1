package com.aspose.python.barcode.internal.decoding3;

import com.aspose.python.barcode.internal.decoderesult.DecodeResult;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.IntSize;

import java.util.List;

/// 
/// Holds information about requested file page.
/// 
public class PageInfo 
{
	/// The size of the page.
	public IntSize size = new IntSize();
	/// The region within the image represented by the current document.
	public IntRect region = new IntRect();
	/// 
	/// Gets the index of the page - the zero-based index inside the document, or zero-based index of the region within the page.
	/// 
	public int index;
	/// Gets the count of regions.
	public int count;
	
	/// Shifts the location points of the supplied decode <see cref="DecodeResult"/> by the top-left of the region as those points are assumed to be relative the region.
	public final void shiftResult(DecodeResult result)
	{
		// The points are replaced in place, so shifting the same result twice adds the offset
		// twice.
		int count = result.location.cornerCount();

		for (int i = 0; i < count; i++)
		{
			IntPoint point = this.shiftPoint(result.location.getCorner(i));
			result.location.setCorner(i, point);
		}
	}
	
	/// Shifts the location points of all supplied decode <see cref="DecodeResult"/> by the top-left of the region as those points are assumed to be relative the region.
	public final void shiftResults(List<DecodeResult> results)
	{
		int count = results.size();

		for (int i = 0; i < count; i++)
		{
			this.shiftResult(results.get(i));
		}
	}
	
	/// Shifts the supplied point by the top-left of the region as the point is assumed to be relative the region.
	public final IntPoint shiftPoint(IntPoint point)
	{
		// With region left 10 and top 20, the point (3, 4) becomes (13, 24).
		return new IntPoint(this.region.getLeft() + point.getX(), this.region.getTop() + point.getY());
	}

}
