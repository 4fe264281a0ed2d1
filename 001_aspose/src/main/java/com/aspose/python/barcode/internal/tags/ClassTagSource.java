package com.aspose.python.barcode.internal.tags;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.collections2.GenericList;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSettings;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/** 
 Provides Tag enumeration's values.
*/
public class ClassTagSource implements TagSource
{
	/** 
	 Returns tags supported for reading.
	 
	 @return tags supported for reading.
	*/
	@Override
	public final GenericList<Integer> getTags()
	{
		// The tag list is built from the values of the PixelSettings enumeration, so adding a
		// value there changes what is reported.
		return SystemArray.<Integer>asList(EnumBase.getValues(NumberUtil.typeOf(PixelSettings.class)));
	}
}
