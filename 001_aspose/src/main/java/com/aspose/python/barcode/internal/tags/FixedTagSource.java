/*
 * Supplies a hard-coded list of fourteen TIFF tag numbers, among them 273 and 279 for strip
 * offsets and byte counts; each call wraps the same instance array as a list.
 */
package com.aspose.python.barcode.internal.tags;

import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.collections2.GenericList;

public class FixedTagSource implements TagSource
{
	private int[] tags = new int[] { 256, 257, 259, 262, 258, 277, 338, 278, 320, 273, 279, 296, 282, 283 };
	/** 
	 Returns tags supported for reading.
	 
	 @return tags supported for reading.
	*/
	@Override
	public final GenericList<Integer> getTags()
	{
		return SystemArray.<Integer>asList(SystemArray.<Integer>wrap(this.tags));
	}
}
