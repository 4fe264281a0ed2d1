/*
 * Reads the operands stored under key 1230 from a parsed DICT hashtable, or null when that key is
 * absent, which CffFont treats as not CID.
 */
package com.aspose.python.pdf.internal.imaging.internal.font;

import com.aspose.python.pdf.internal.hashtable.ObjectHashtable;
import com.aspose.python.pdf.internal.collections.ObjectList;

public class CffRosOperands
{
	/**
	 * 1200 + 30 matches how CffDictReader keys escape byte 12 followed by 30.
	 */
	private static final int rosKey = 1200 + 30;
	private final ObjectHashtable dictionary;

	public CffRosOperands(ObjectHashtable dict)
	{
		this.dictionary = dict;
	}

	public final ObjectList<Double> getRosOperands()
	{
		return (ObjectList<Double>)this.dictionary.get(Integer.valueOf(rosKey));
	}
}
