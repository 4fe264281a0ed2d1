/*
 * Declares a decoder that works on numbered regions of an image, where FilterPlanner calls decode
 * for every region under each filter type.
 */
package com.aspose.python.barcode.internal.decoding3;

import com.aspose.python.barcode.internal.pipeline2.Result;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.bitmap.IntBitmap;
import com.aspose.python.barcode.internal.filter2.FilterType;
import com.aspose.python.barcode.internal.graphics.IntSize;

public interface Decoder 
{
	 /**
	  * FilterPlanner passes region indices from zero up to this count minus one.
	  */
	 public int getRegionCount();
	 
	 public IntSize getSize();
	 
	 /**
	  * FilterPlanner calls this with threshold 0 and handled false, and discards the returned
	  * Result.
	  */
	 public Result decode(int region, FilterType filter, int threshold, boolean handled);
	 
	 public boolean isSupported(FilterType type);
	 
	 public ByteBitmap getByteBitmap(int region, FilterType filter, boolean ex);
	 
	 public IntBitmap getIntBitmap(int region, FilterType filter, boolean ex);
	 
	 public PageInfo getPageInfo(int size);
	 
	 public int getOrientation();
}
